/*
 * Keeps the cursor in Profile's name field at the end of the text, both before and after each
 * edit.
 */
package com.peltarex.rummy;

import android.text.Editable;
import android.text.TextWatcher;

final class CursorToEndTextWatcher implements TextWatcher {
    private Profile profile;

    CursorToEndTextWatcher(Profile profile) {
        this.profile = profile;
    }

    public final void afterTextChanged(Editable editable) {
        // setSelection changes only the cursor, not the text, so it does not fire this watcher
        // again.
        this.profile.nameInput.setSelection(this.profile.nameInput.getText().length());
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        this.profile.nameInput.setSelection(this.profile.nameInput.getText().length());
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
