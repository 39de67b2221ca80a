/*
 * Shows a speech ranking inside a SpeechRankingFragment. initData builds the fragment from two
 * Intent extras and adds it to fl_speechranking. A pull on the swipe layout asks that fragment to
 * reload. Back and the toolbar message view both close the screen.
 */
package com.belletia.aawork.activity.home;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belletia.aawork.R;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.fragment.main.SpeechRankingFragment;
import com.belletia.aawork.util.StatusBarUtils;

/**
 * 演讲排行: hosts the speech ranking of one speech plan ("SpeechRank_PlanId", a String), opened
 * from the "演讲排行" button of a speech plan's detail.
 */
public class SpeechRankingActivity extends BaseActivity {

    @BindView(R.id.tv_title_name)
    TextView tv_title;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipe_refresh_layout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_speech_ranking;
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.transportStatus(this);
        StatusBarUtils.changeStatusBar(this, (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        tv_title.setText("演讲排行");
        swipe_refresh_layout.setColorSchemeColors(ContextCompat.getColor(context, R.color.blue_textcolor));
        swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            // The fragment is looked up by container id at each pull instead of being kept in a
            // field, so after the activity is re-created the restored instance is the one
            // refreshed.
            @Override
            public void onRefresh() {
                ((SpeechRankingFragment) getSupportFragmentManager().findFragmentById(R.id.fl_speechranking)).refrensh(swipe_refresh_layout);
                // refrensh leaves the layout alone: the spinner stops here, so that the next pull reloads again
                swipe_refresh_layout.setRefreshing(false);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // On re-creation the fragment manager restores the fragment that was already added, so
        // adding another would put a second one in the container.
        if (savedInstanceState != null) {
            return;
        }
        SpeechRankingFragment fragment = new SpeechRankingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("SpeechRank_PlanId", getIntent().getStringExtra("SpeechRank_PlanId"));
        // SpeechRank_Type falls back to 0 when the extra is absent, and a missing
        // SpeechRank_PlanId is passed on as null.
        bundle.putInt("SpeechRank_Type", getIntent().getIntExtra("SpeechRank_Type", 0));
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_speechranking, fragment).commit();
    }

    @OnClick({R.id.ll_title_back, R.id.toolbar_message})
    public void onClick(View v) {
        // Any other id reaches default and does nothing.
        switch (v.getId()) {
            case R.id.ll_title_back:
            case R.id.toolbar_message:
                finish();
                break;
            default:
                break;
        }
    }
}
