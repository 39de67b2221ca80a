/*
 * Lets the user pick a session type and a length in minutes, then starts TomatoDetailActivity with
 * them as the extras "tomato_create_type" and "tomato_create_time". The seek bar listener keeps
 * currentProgress in step with the bar. Each of the four type rows sets tomato_type and switches
 * the check images, so the tapped one shows checked and the other three unchecked. Both values are
 * read only when the start row is tapped. Other rows open the statistics and ranking screens, and
 * the back arrow and toolbar_message close this one.
 */
package com.belletia.aawork.activity.tomatoclock;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.morning.MorningAlwaysOldActivity;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.view.IndicatorSeekBar.SeekBarIndicated;

public class TomatoHomePageActivity extends BaseActivity {
    @BindView(R.id.mSeekBarIndicated)
    SeekBarIndicated mSeekBarIndicated;//进度条
    @BindView(R.id.tv_title_name)
    TextView tv_title;
    @BindView(R.id.tomato_iv_work)
    ImageView tomato_iv_work;//工作
    @BindView(R.id.tomato_iv_read)
    ImageView tomato_iv_read;//阅读
    @BindView(R.id.tomato_iv_reflect)
    ImageView tomato_iv_reflect;//冥想
    @BindView(R.id.tomato_iv_sport)
    ImageView tomato_iv_sport;//运动
    /**
     * Minutes sent to the detail screen; stays 25 until the seek bar reports a change.
     */
    private int currentProgress = 25;
    /**
     * Reused for every navigation in Onclick.
     */
    Intent intent;

    /**
     * Index 0 to 3 in the order work, read, reflect, sport, matching the labels the detail screen
     * sets; stays 0 until a row is tapped.
     */
    private int tomato_type = 0;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The listener object already exists here, because field initializers run before initData.
        mSeekBarIndicated.setOnSeekBarChangeListener(mSeekChange);
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.transportStatus(this);
        StatusBarUtils.changeStatusBar(this, (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        tv_title.setText("番茄钟");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tomato_home_page;
    }

    /**
     * Logs each event, but only onProgressChanged changes state.
     */
    private SeekBar.OnSeekBarChangeListener mSeekChange = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // SeekBarIndicated reports the chosen minutes, which replace the previous value.
            currentProgress = progress;
            Log.e("OnSeekBarChangeListener", "onProgressChanged=" + currentProgress);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            Log.e("OnSeekBarChangeListener", "onStartTrackingTouch=" + currentProgress);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            Log.e("OnSeekBarChangeListener", "onStopTrackingTouch=" + currentProgress);
        }
    };


    @OnClick({R.id.toolbar_message, R.id.ll_start_time, R.id.ll_title_back, R.id.ll_data_statistics, R.id.ll_morning_ranking,
            R.id.tomato_ll_work, R.id.tomato_ll_read, R.id.tomato_ll_reflect, R.id.tomato_ll_sport})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.ll_title_back:
            case R.id.toolbar_message:
                finish();
                break;
            case R.id.ll_start_time:
                // The detail screen reads both extras and falls back to type 0 and 25 minutes when
                // either is missing.
                intent = new Intent(this, TomatoDetailActivity.class);
                intent.putExtra("tomato_create_type", tomato_type);
                intent.putExtra("tomato_create_time", currentProgress);
                startActivity(intent);
                break;
            case R.id.ll_data_statistics:
                intent = new Intent(this, TomatoDataStatisticsActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_morning_ranking:
                intent = new Intent(this, MorningAlwaysOldActivity.class);
                startActivity(intent);
                break;
            case R.id.tomato_ll_work:
                // Each type row sets its index and redraws all four images, so whatever was chosen
                // before is shown unchecked.
                tomato_type = 0;
                tomato_iv_work.setImageResource(R.mipmap.tomato_checked);
                tomato_iv_read.setImageResource(R.mipmap.tomato_nochecked);
                tomato_iv_reflect.setImageResource(R.mipmap.tomato_nochecked);
                tomato_iv_sport.setImageResource(R.mipmap.tomato_nochecked);
                break;
            case R.id.tomato_ll_read:
                tomato_type = 1;
                tomato_iv_work.setImageResource(R.mipmap.tomato_nochecked);
                tomato_iv_read.setImageResource(R.mipmap.tomato_checked);
                tomato_iv_reflect.setImageResource(R.mipmap.tomato_nochecked);
                tomato_iv_sport.setImageResource(R.mipmap.tomato_nochecked);
                break;
            case R.id.tomato_ll_reflect:
                tomato_type = 2;
                tomato_iv_work.setImageResource(R.mipmap.tomato_nochecked);
                tomato_iv_read.setImageResource(R.mipmap.tomato_nochecked);
                tomato_iv_reflect.setImageResource(R.mipmap.tomato_checked);
                tomato_iv_sport.setImageResource(R.mipmap.tomato_nochecked);
                break;
            case R.id.tomato_ll_sport:
                tomato_type = 3;
                tomato_iv_work.setImageResource(R.mipmap.tomato_nochecked);
                tomato_iv_read.setImageResource(R.mipmap.tomato_nochecked);
                tomato_iv_reflect.setImageResource(R.mipmap.tomato_nochecked);
                tomato_iv_sport.setImageResource(R.mipmap.tomato_checked);
                break;
            default:
                break;


        }
    }
}
