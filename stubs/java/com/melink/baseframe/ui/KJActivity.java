// Stand-in for the BQMM emoji SDK's KJActivity (com.melink.baseframe.ui, from KJFrame): an activity
// that builds itself in steps. onCreate runs initWidget, initEvent and initData, then d(); the
// obfuscated a(), b() and c() are the same three steps under the names the SDK's own screens use.
package com.melink.baseframe.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

public abstract class KJActivity extends Activity {
    public Activity d_3 = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initWidget();
        initEvent();
        initData();
        d();
    }

    public void initWidget() {
        a();
    }

    public void initEvent() {
        b();
    }

    public void initData() {
        c();
    }

    public void a() {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }

    /**
     * Opens another screen from this one.
     */
    public void a(Activity from, Intent intent) {
        from.startActivity(intent);
    }
}
