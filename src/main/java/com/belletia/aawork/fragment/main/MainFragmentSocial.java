/*
 * Shows a tab with a title bar whose back control is hidden, plus rows that open other screens.
 * initView sets the title. onClick, wired to the three rows, opens SocialCircleActivity with type
 * 1 and an empty uid, or opens ShopActivity with Default_Recharge_layout 0. The fragment builds no
 * presenters and loads no data.
 */
package com.belletia.aawork.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.CapitalDynamic.SocialCircleActivity;
import com.belletia.aawork.activity.course.ShopActivity;
import com.belletia.aawork.base.BaseMainFragment;
import com.belletia.aawork.util.StatusBarUtils;

import java.util.List;

public class MainFragmentSocial extends BaseMainFragment {
    @BindView(R.id.ll_title_back)
    LinearLayout ll_title_back;
    @BindView(R.id.tv_title_name)
    TextView tv_title;
    @BindView(R.id.ll_social_social)
    LinearLayout ll_social_social;
    @BindView(R.id.ll_social_sousuo)
    LinearLayout ll_social_sousuo;
    @BindView(R.id.ll_social_shop)
    LinearLayout ll_social_shop;
    /**
     * Shared by the onClick cases; each case replaces it before use.
     */
    Intent intent;

    public MainFragmentSocial() {
    }

    @Override
    public List initPresenters() {
        // Returns null rather than a list, since this fragment creates no presenters.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_fragment_social;
    }

    @Override
    public void getPermission() {

    }

    @Override
    protected void initView(View view) {
        StatusBarUtils.changeStatusBar(getActivity(), (ViewGroup) view.findViewById(R.id.ll_one));
        tv_title.setText("社会资本");
        ll_title_back.setVisibility(View.INVISIBLE);
    }

    @OnClick({R.id.ll_social_social, R.id.ll_social_sousuo, R.id.ll_social_shop})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_social_social:

                intent = new Intent(getActivity(), SocialCircleActivity.class);
                intent.putExtra("ZIBENQUAN_GETDETAIL_TYPE", 1);
                intent.putExtra("ZIBENQUAN_GETDETAIL_UID", "");
                startActivity(intent);
                break;
            case R.id.ll_social_shop:

                intent = new Intent(getActivity(), ShopActivity.class);
                intent.putExtra("Default_Recharge_layout", 0);
                startActivity(intent);

                break;
        }
    }
}
