/*
 * Handles a click on the terms screen's back button by running the activity's back navigation.
 */
package com.valnezo.store.activity;

import android.view.View;

class DeclarationBackListener implements View.OnClickListener {
    final DTStoreServiceDeclarationActivity activity;

    DeclarationBackListener(DTStoreServiceDeclarationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
