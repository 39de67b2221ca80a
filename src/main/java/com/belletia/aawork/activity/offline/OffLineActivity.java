/*
 * Builds the list screen in initData. It creates the fragment with type 0 in its arguments, hands
 * the fragment the refresh layout, places it into fl_line_list_content, and then installs a custom
 * pull header. The header's arrow, label and spinner are fields filled by createHeaderView and
 * shared with the pull listener. That listener switches them between the pull, release and
 * refreshing states, and on refresh it passes the layout and spinner to the fragment's refrensh.
 */
package com.belletia.aawork.activity.offline;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belletia.aawork.NewNim.uikit.common.ui.ptr2.SuperSwipeRefreshLayout;
import com.belletia.aawork.R;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.fragment.main.OffLineFragment;
import com.belletia.aawork.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * List of offline events (线下活动), opened from the Home tab. Hosts one OffLineFragment (type 0) under a pull-to-refresh
 * layout; the list pages itself on load-more and the pull refreshes page 1.
 */
public class OffLineActivity extends BaseActivity {
    @BindView(R.id.tv_title_name)
    TextView tv_title;
    @BindView(R.id.swipe_refresh_layout)
    SuperSwipeRefreshLayout swipeRefreshLayout;

    private OffLineFragment offLineFragment;

    /**
     * Header widgets, null until createHeaderView runs from initData; the pull listener uses them
     * afterwards.
     */
    private TextView textView;
    private ImageView imageView;
    private ProgressBar progressBar;

    /**
     * Returns an empty list: this activity supplies no presenters of its own.
     */
    @Override
    public List initPresenters() {
        return new ArrayList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_line_list;
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.transportStatus(this);
        // The title reads "offline events".
        tv_title.setText("线下活动");
    }

    @OnClick({R.id.ll_title_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_title_back:
                finish();
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        offLineFragment = new OffLineFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("Off_Line_Type", 0);
        offLineFragment.setArguments(bundle);
        // Gives the fragment the activity's refresh layout before the fragment is attached by the
        // transaction below.
        offLineFragment.getSwipeRefreshLayout(swipeRefreshLayout);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_line_list_content, offLineFragment).commit();

        swipeRefreshLayout.setHeaderViewBackgroundColor(Color.WHITE);
        // createHeaderView must run before the listener can fire, because it fills the textView,
        // imageView and progressBar fields that the listener uses.
        swipeRefreshLayout.setHeaderView(createHeaderView());
        swipeRefreshLayout.setTargetScrollWithLayout(true);
        swipeRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // Refreshing state: the label reads "refreshing", the arrow is hidden and the
                // spinner is shown while the fragment reloads.
                textView.setText("正在刷新");
                imageView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                offLineFragment.refrensh(swipeRefreshLayout, progressBar);
            }

            @Override
            public void onPullDistance(int distance) {
            }

            @Override
            public void onPullEnable(boolean enable) {
                // When enable is true the label reads "release to refresh" and the arrow turns 180
                // degrees; when it is false the label reads "pull down to refresh" and the arrow
                // turns back to 0.
                textView.setText(enable ? "松开刷新" : "下拉刷新");
                imageView.setVisibility(View.VISIBLE);
                imageView.setRotation(enable ? 180 : 0);
            }
        });
    }

    private View createHeaderView() {
        // Inflated with a null parent, so no container supplies layout params for the header here.
        View headerView = LayoutInflater.from(swipeRefreshLayout.getContext()).inflate(R.layout.custom_refreshview, null);
        progressBar = (ProgressBar) headerView.findViewById(R.id.pb_view);
        textView = (TextView) headerView.findViewById(R.id.text_view);
        textView.setText("下拉刷新");
        imageView = (ImageView) headerView.findViewById(R.id.image_view);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(R.mipmap.down_arrow);
        // The starting state matches pulling: the arrow is shown and the spinner is hidden.
        progressBar.setVisibility(View.GONE);
        return headerView;
    }
}
