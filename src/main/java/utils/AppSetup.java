package utils;

import android.content.Context;

/**
 * One-time setup at launch: keeps the application context in GameConfig.
 */
public final class AppSetup {
    public static void initialize(Context context) {
        GameConfig.getInstance().appContext = context;
    }
}
