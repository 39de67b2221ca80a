// Stand-in for the BQMM emoji SDK's DeclarationViewFactory (com.melink.bqmmsdk.ui): builds the
// service terms screen in code. The tag maps declarationTitleView, declarationWebView,
// declarationFailedlLoadLayout and declarationEmptyLayout to view ids.
package com.melink.bqmmsdk.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.melink.bqmmsdk.resourceutil.ViewIds;
import com.melink.bqmmsdk.widget.state.EmptyLayout;
import com.melink.bqmmsdk.widget.state.FailedLayout;

import java.util.HashMap;

public final class DeclarationViewFactory {
    private DeclarationViewFactory() {
    }

    public static View create(Context context) {
        HashMap<String, Integer> ids = new HashMap<>();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        View title = com.melink.bqmmsdk.widget.StoreViewFactory.createTitleView(context);
        title.setId(ViewIds.generate());
        root.addView(title);
        ids.put("declarationTitleView", title.getId());

        FrameLayout body = new FrameLayout(context);
        root.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        FrameLayout.LayoutParams fill = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        WebView webView = new WebView(context);
        webView.setId(ViewIds.generate());
        body.addView(webView, fill);
        ids.put("declarationWebView", webView.getId());

        FailedLayout failed = new FailedLayout(context);
        failed.setId(ViewIds.generate());
        failed.setVisibility(View.GONE);
        body.addView(failed, new FrameLayout.LayoutParams(fill));
        ids.put("declarationFailedlLoadLayout", failed.getId());

        EmptyLayout empty = new EmptyLayout(context);
        empty.setId(ViewIds.generate());
        body.addView(empty, new FrameLayout.LayoutParams(fill));
        ids.put("declarationEmptyLayout", empty.getId());

        root.setTag(ids);
        return root;
    }
}
