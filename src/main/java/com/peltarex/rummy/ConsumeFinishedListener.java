/*
 * Callback that shows an error alert, with the result's text appended, whenever result.a() is
 * false; otherwise it does nothing.
 */
package com.peltarex.rummy;

final class ConsumeFinishedListener implements com.b.a.j {
    private Store store;

    ConsumeFinishedListener(Store store) {
        this.store = store;
    }

    public final void a(com.b.a.o result) {
        if (!result.a()) {
            this.store.showAlert(this.store.getResources().getString(R.string.ErrorConsuming) + ": " + result, false);
        }
    }
}
