/*
 * Handles the retry button: it hides the failed layout, then calls loadUrl, which shows the empty
 * layout and reloads the page.
 */
package com.valnezo.store.activity;

import android.view.View;

class DeclarationRetryListener implements View.OnClickListener {
    final DTStoreServiceDeclarationActivity activity;

    DeclarationRetryListener(DTStoreServiceDeclarationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.failedLayout.setVisibility(View.GONE);
        this.activity.loadUrl();
    }
}
