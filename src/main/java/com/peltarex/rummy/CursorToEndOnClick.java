/*
 * Each tap on Profile's name field puts the cursor after the last character.
 */
package com.peltarex.rummy;

import android.view.View;

final class CursorToEndOnClick implements View.OnClickListener {
    private Profile profile;

    CursorToEndOnClick(Profile profile) {
        this.profile = profile;
    }

    public final void onClick(View v) {
        this.profile.nameInput.setSelection(this.profile.nameInput.getText().length());
    }
}
