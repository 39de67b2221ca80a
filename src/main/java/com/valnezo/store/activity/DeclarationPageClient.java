/*
 * WebView client for the terms screen that hides the empty layout once a page finishes. Link and
 * error handling come from its superclass.
 */
package com.valnezo.store.activity;

import android.webkit.WebView;

class DeclarationPageClient extends DTStoreServiceDeclarationActivity.DeclarationWebViewClient {
    final DTStoreServiceDeclarationActivity activity;

    DeclarationPageClient(DTStoreServiceDeclarationActivity activity) {
        // The superclass is an inner class, so the activity is passed as its enclosing instance.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        this.activity.emptyLayout.hide();
    }
}
