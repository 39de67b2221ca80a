/*
 * Shows a single SocialCircleFragment in a container under a pull-to-refresh layout. initData
 * reuses the fragment the manager already holds in that container, or adds a new one with type 2
 * and the current user's id. It then hands the fragment the refresh layout. A pull-down switches
 * the header to its loading look and calls the fragment's refrensh with the layout and the
 * progress bar. createHeaderView must run before that, because it sets the header widgets those
 * callbacks use.
 */
package com.belletia.aawork.activity.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belletia.aawork.NewNim.uikit.common.ui.ptr2.SuperSwipeRefreshLayout;
import com.belletia.aawork.R;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.fragment.social.SocialCircleFragment;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.UserConfigManage;

/**
 * 我的分享: the dynamics I published to the capital circle (SocialCircleFragment, type 2 with my
 * user id).
 */
public class MineShareActivity extends BaseActivity {

    @BindView(R.id.swipe_refresh_layout)
    SuperSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_title_name)
    TextView tv_title;
    /**
     * Either the fragment found in fl_mine_share or the one added there, so onRefresh always calls
     * the instance on screen.
     */
    private SocialCircleFragment fragment;
    private ProgressBar progressBar;
    private TextView textView;
    private ImageView imageView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_share;
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.transportStatus(this);
        StatusBarUtils.changeStatusBar(this, (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        tv_title.setText("我的分享");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Looking in the container first avoids adding a second fragment when the manager has
        // restored one, for example after the activity is recreated. Only a newly made fragment
        // gets arguments.
        fragment = (SocialCircleFragment) getSupportFragmentManager().findFragmentById(R.id.fl_mine_share);
        if (fragment == null) {
            fragment = new SocialCircleFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("SocialCircle_Type", 2);
            bundle.putString("SocialCircle_UserId", UserConfigManage.getInstance().getUserId());
            fragment.setArguments(bundle);
            // commit runs asynchronously, so the fragment may not be attached yet when the next
            // line runs.
            getSupportFragmentManager().beginTransaction().add(R.id.fl_mine_share, fragment).commit();
        }
        // Called on both the found and the new fragment, so in either case the fragment receives
        // this activity's refresh layout.
        fragment.getSwipeRefreshLayout(swipeRefreshLayout);

        swipeRefreshLayout.setHeaderViewBackgroundColor(Color.WHITE);
        swipeRefreshLayout.setHeaderView(createHeaderView());
        swipeRefreshLayout.setTargetScrollWithLayout(true);
        swipeRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // Loading state: the text changes, the arrow is hidden and the progress bar is
                // shown. Then the single fragment is asked to reload; no page index is needed,
                // unlike the tabbed screens.
                textView.setText("正在刷新");
                imageView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                fragment.refrensh(swipeRefreshLayout, progressBar);
            }

            @Override
            public void onPullDistance(int distance) {
            }

            @Override
            public void onPullEnable(boolean enable) {
                // The arrow is turned 180 degrees when enable is true and back to 0 otherwise. It
                // is made visible again because onRefresh hides it.
                textView.setText(enable ? "松开刷新" : "下拉刷新");
                imageView.setVisibility(View.VISIBLE);
                imageView.setRotation(enable ? 180 : 0);
            }
        });
    }

    /**
     * Inflates with a null parent and keeps the three header widgets in fields for the listener.
     * It starts them in the idle state: the initial text, the down arrow visible and the progress
     * bar hidden.
     */
    private View createHeaderView() {
        View headerView = LayoutInflater.from(swipeRefreshLayout.getContext()).inflate(R.layout.custom_refreshview, null);
        progressBar = (ProgressBar) headerView.findViewById(R.id.pb_view);
        textView = (TextView) headerView.findViewById(R.id.text_view);
        textView.setText("下拉刷新");
        imageView = (ImageView) headerView.findViewById(R.id.image_view);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(R.mipmap.down_arrow);
        progressBar.setVisibility(View.GONE);
        return headerView;
    }

    @OnClick({R.id.ll_title_back})
    public void onClick(View v) {
        // Only the back row is bound to this method; any other id falls to default and does
        // nothing.
        switch (v.getId()) {
            case R.id.ll_title_back:
                finish();
                break;
            default:
                break;
        }
    }
}
