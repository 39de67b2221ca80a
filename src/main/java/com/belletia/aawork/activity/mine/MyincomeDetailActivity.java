/*
 * Opens an income-details screen from the activity_myincome_detail layout; initData loads nothing,
 * so the screen shows only what that layout declares.
 */
package com.belletia.aawork.activity.mine;

import android.os.Bundle;

import com.belletia.aawork.R;
import com.belletia.aawork.base.BaseActivity;

public class MyincomeDetailActivity extends BaseActivity {



    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_myincome_detail;
    }

}
