/*
 * Keeps GameConfig.currentActivity on the activity that resumed most recently; every other
 * callback is left empty. This tracker never clears the field on pause or destroy, so it can still
 * point at an activity that has since left the screen or finished.
 */
package utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Registered by PreferenceManager; keeps GameConfig.currentActivity on the activity in front.
 */
final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    private Application application;

    ActivityLifecycleTracker(Application application) {
        this.application = application;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Set each time any of the app's activities resumes.
        GameConfig.getInstance().currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
