/*
 * Fills a statistics screen with per-type and cumulative counts, durations and failure counts that
 * it gets through HomePagePresenter. On startup, initData sends two requests, one for a per-type
 * list and one for a totals list, and each callback writes its numbers straight into the bound
 * TextViews. Tapping the date row builds a TimePickerView. The chosen date is shown in
 * tv_tomato_day, and a per-type request is sent for that day. On success, that response first
 * resets all twelve per-type views to zero. All three callbacks share one response-code scheme: 0
 * renders data, 100 or 901 opens LoginActivity, and -1 or any other code shows a toast.
 */
package com.belletia.aawork.activity.tomatoclock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.mvp.Entity.TomatoClockTodayListInfo;
import com.belletia.aawork.mvp.Entity.TomatoClockTotalListInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.HomePagePresenter;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.TimeUtils;
import com.belletia.aawork.util.ToastUtils;
import com.bigkoo.pickerview.TimePickerView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TomatoDataStatisticsActivity extends BaseActivity {

    @BindView(R.id.tv_title_name)
    TextView tv_title;
    @BindView(R.id.tv_cumulative_count)
    TextView tv_cumulative_count;
    @BindView(R.id.tv_cumulative_time)
    TextView tv_cumulative_time;
    @BindView(R.id.tv_cumulative_losercount)
    TextView tv_cumulative_losercount;
    @BindView(R.id.tv_work_count)
    TextView tv_work_count;
    @BindView(R.id.tv_work_time)
    TextView tv_work_time;
    @BindView(R.id.tv_work_losercount)
    TextView tv_work_losercount;
    @BindView(R.id.tv_read_count)
    TextView tv_read_count;
    @BindView(R.id.tv_read_time)
    TextView tv_read_time;
    @BindView(R.id.tv_read_losercount)
    TextView tv_read_losercount;
    @BindView(R.id.tv_reflect_count)
    TextView tv_reflect_count;
    @BindView(R.id.tv_reflect_time)
    TextView tv_reflect_time;
    @BindView(R.id.tv_reflect_losercount)
    TextView tv_reflect_losercount;
    @BindView(R.id.tv_sport_count)
    TextView tv_sport_count;
    @BindView(R.id.tv_sport_time)
    TextView tv_sport_time;
    @BindView(R.id.tv_sport_losercount)
    TextView tv_sport_losercount;
    /**
     * Written as soon as a date is picked, before the request for that day has returned.
     */
    @BindView(R.id.tv_tomato_day)
    TextView tv_tomato_day;
    /**
     * Assigned only in initPresenters, and every request in this class goes through it, so
     * initPresenters must have run before initData or a date tap.
     */
    HomePagePresenter homePagePresenter;
    /**
     * A new picker is built and assigned on every tap of ll_timepicker; the earlier instance is
     * not reused.
     */
    private TimePickerView timePickerView;
    Intent intent;
    /**
     * PAGE and PAGE_SIZE are concatenated with an empty string and sent as "1" and "1000", so each
     * request asks for up to 1000 entries from the first page.
     */
    private int PAGE = 1;
    private int PAGE_SIZE = 1000;

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.transportStatus(this);
        // The first child of android.R.id.content is the root of this activity's layout, and that
        // root is what changeStatusBar receives after transportStatus.
        StatusBarUtils.changeStatusBar(this, (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        tv_title.setText("数据统计");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The initial per-type request passes an empty date string, while the picker path passes a
        // yyyyMMdd date. Unlike that path, this callback does not reset rows to zero first, so a
        // type missing from the response keeps the text the layout starts with.
        homePagePresenter.requestGetTomatoClockTodayListInfo("", PAGE+"", PAGE_SIZE+"", new BaseModel.OnResult<TomatoClockTodayListInfo>() {

            @Override
            public void result(TomatoClockTodayListInfo data) throws UnsupportedEncodingException {
                if (data.getCode() == 0) {
                    if (data.getResult() != null) {
                        List<TomatoClockTodayListInfo.ResultBean> resultBean_tomatoclock = data.getResult();
                        // Each entry is routed to one row by getType: 0 to work, 1 to read, 2 to
                        // reflect, 3 to sport. Any other type is skipped, and if two entries share
                        // a type, the later one overwrites the earlier.
                        for (int i = 0; i < resultBean_tomatoclock.size(); i++) {
                            if (resultBean_tomatoclock.get(i).getType() == 0) {
                                tv_work_count.setText(resultBean_tomatoclock.get(i).getValidCount()+"次");
                                // Division binds tighter than string concatenation, so the length
                                // is integer-divided by 60 before the minute suffix is added: 150
                                // shows as "2分钟" and 59 as "0分钟".
                                tv_work_time.setText(resultBean_tomatoclock.get(i).getTimeLength() / 60+"分钟");
                                tv_work_losercount.setText(resultBean_tomatoclock.get(i).getInvalidCount()+"次");
                            } else if (resultBean_tomatoclock.get(i).getType() == 1) {
                                tv_read_count.setText(resultBean_tomatoclock.get(i).getValidCount()+"次");
                                tv_read_time.setText(resultBean_tomatoclock.get(i).getTimeLength() / 60+"分钟");
                                tv_read_losercount.setText(resultBean_tomatoclock.get(i).getInvalidCount()+"次");
                            } else if (resultBean_tomatoclock.get(i).getType() == 2) {
                                tv_reflect_count.setText(resultBean_tomatoclock.get(i).getValidCount()+"次");
                                tv_reflect_time.setText(resultBean_tomatoclock.get(i).getTimeLength() / 60+"分钟");
                                tv_reflect_losercount.setText(resultBean_tomatoclock.get(i).getInvalidCount()+"次");
                            } else if (resultBean_tomatoclock.get(i).getType() == 3) {
                                tv_sport_count.setText(resultBean_tomatoclock.get(i).getValidCount()+"次");
                                tv_sport_time.setText(resultBean_tomatoclock.get(i).getTimeLength() / 60+"分钟");
                                tv_sport_losercount.setText(resultBean_tomatoclock.get(i).getInvalidCount()+"次");
                            }
                        }
                    }
                } else if (data.getCode() == 100 || data.getCode() == 901) {
                    //请先登录
                    Intent intent = new Intent(context, LoginActivity.class);
                    // Codes 100 and 901 both start LoginActivity without finishing this activity,
                    // so it stays on the back stack.
                    startActivity(intent);
                } else if (data.getCode() == -1) {
                    //错误描述
                    if (data.getExtCode() != null && data.getExtDesc() != null) {
                        //显示error
                        ToastUtils.showToast("错误:[" + data.getExtCode() + ":" + data.getExtDesc() + "]");
                    } else {
                        // Reached for code -1 when extCode or extDesc is null; it falls back to
                        // the plain code and message, the same text as the final else branch.
                        ToastUtils.showToast("错误:[" + data.getCode() + ":" + data.getMessage() + "]");
                    }
                } else {
                    //显示error
                    ToastUtils.showToast("错误:[" + data.getCode() + ":" + data.getMessage() + "]");
                }
            }
        });
        // The totals request takes no date and reuses PAGE and PAGE_SIZE. Its callback writes only
        // the three cumulative views, disjoint from the per-type views, so the order in which the
        // two responses are handled does not change the result.
        homePagePresenter.requestGetTomatoClockTotalListInfo(PAGE+"", PAGE_SIZE+"", new BaseModel.OnResult<TomatoClockTotalListInfo>() {

            @Override
            public void result(TomatoClockTotalListInfo data) throws UnsupportedEncodingException {
                if (data.getCode() == 0) {
                    if (data.getResult() != null) {
                        List<TomatoClockTotalListInfo.ResultBean> resultBean_tomatoclock = data.getResult();
                        // There is no type check here: every entry writes the same three
                        // cumulative views, so the values shown are those of the last entry in the
                        // list.
                        for (int i = 0; i < resultBean_tomatoclock.size(); i++) {
                                tv_cumulative_count.setText(resultBean_tomatoclock.get(i).getValidCount()+"次");
                                tv_cumulative_time.setText(resultBean_tomatoclock.get(i).getTimeLength()  / 60+"分钟");
                                tv_cumulative_losercount.setText(resultBean_tomatoclock.get(i).getInvalidCount()+"次");
                        }
                    }
                } else if (data.getCode() == 100 || data.getCode() == 901) {
                    //请先登录
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                } else if (data.getCode() == -1) {
                    //错误描述
                    if (data.getExtCode() != null && data.getExtDesc() != null) {
                        //显示error
                        ToastUtils.showToast("错误:[" + data.getExtCode() + ":" + data.getExtDesc() + "]");
                    } else {
                        ToastUtils.showToast("错误:[" + data.getCode() + ":" + data.getMessage() + "]");
                    }
                } else {
                    //显示error
                    ToastUtils.showToast("错误:[" + data.getCode() + ":" + data.getMessage() + "]");
                }
            }
        });

    }

    /**
     * The binding class registers this method for all three ids, each wrapped in a debouncing
     * listener. ll_title_back and toolbar_message both finish the activity.
     */
    @OnClick({R.id.ll_title_back,R.id.toolbar_message,R.id.ll_timepicker})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_message:
                finish();
                break;
            case R.id.ll_title_back:
                finish();
                break;
            case R.id.ll_timepicker:
                timePickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The same Date is formatted twice: with slashes for display here, and as
                        // eight digits with no separators for the request below.
                        tv_tomato_day.setText(TimeUtils.getTime("yyyy/MM/dd",date.getTime()));
                        homePagePresenter.requestGetTomatoClockTodayListInfo(TimeUtils.getTime("yyyyMMdd",date.getTime()), PAGE+"", PAGE_SIZE+"", new BaseModel.OnResult<TomatoClockTodayListInfo>() {

                            @Override
                            public void result(TomatoClockTodayListInfo data) throws UnsupportedEncodingException {
                                // The twelve per-type views are zeroed only when the code is 0.
                                // This way a type absent from the chosen day's list shows zero
                                // instead of keeping the figures from the previous load.
                                if (data.getCode() == 0) {
                                    tv_work_count.setText("0次");
                                    tv_work_time.setText("0分钟");
                                    tv_work_losercount.setText("0次");
                                    tv_read_count.setText("0次");
                                    tv_read_time.setText("0分钟");
                                    tv_read_losercount.setText("0次");
                                    tv_reflect_count.setText("0次");
                                    tv_reflect_time.setText("0分钟");
                                    tv_reflect_losercount.setText("0次");
                                    tv_sport_count.setText("0次");
                                    tv_sport_time.setText("0分钟");
                                    tv_sport_losercount.setText("0次");
                                    if (data.getResult() != null) {
                                        List<TomatoClockTodayListInfo.ResultBean> resultBean_tomatoclock = data.getResult();
                                        // Uses the same type-to-row mapping and integer division
                                        // by 60 as the initial load, with j as the index.
                                        for (int j = 0; j < resultBean_tomatoclock.size(); j++) {
                                            if (resultBean_tomatoclock.get(j).getType() == 0) {
                                                tv_work_count.setText(resultBean_tomatoclock.get(j).getValidCount()+"次");
                                                tv_work_time.setText(resultBean_tomatoclock.get(j).getTimeLength() / 60+"分钟");
                                                tv_work_losercount.setText(resultBean_tomatoclock.get(j).getInvalidCount()+"次");
                                            } else if (resultBean_tomatoclock.get(j).getType() == 1) {
                                                tv_read_count.setText(resultBean_tomatoclock.get(j).getValidCount()+"次");
                                                tv_read_time.setText(resultBean_tomatoclock.get(j).getTimeLength() / 60+"分钟");
                                                tv_read_losercount.setText(resultBean_tomatoclock.get(j).getInvalidCount()+"次");
                                            } else if (resultBean_tomatoclock.get(j).getType() == 2) {
                                                tv_reflect_count.setText(resultBean_tomatoclock.get(j).getValidCount()+"次");
                                                tv_reflect_time.setText(resultBean_tomatoclock.get(j).getTimeLength() / 60+"分钟");
                                                tv_reflect_losercount.setText(resultBean_tomatoclock.get(j).getInvalidCount()+"次");
                                            } else if (resultBean_tomatoclock.get(j).getType() == 3) {
                                                tv_sport_count.setText(resultBean_tomatoclock.get(j).getValidCount()+"次");
                                                tv_sport_time.setText(resultBean_tomatoclock.get(j).getTimeLength() / 60+"分钟");
                                                tv_sport_losercount.setText(resultBean_tomatoclock.get(j).getInvalidCount()+"次");
                                            }
                                        }
                                    }
                                } else if (data.getCode() == 100 || data.getCode() == 901) {
                                    //请先登录
                                    Intent intent = new Intent(context, LoginActivity.class);
                                    startActivity(intent);
                                } else if (data.getCode() == -1) {
                                    //错误描述
                                    if (data.getExtCode() != null && data.getExtDesc() != null) {
                                        //显示error
                                        ToastUtils.showToast("错误:[" + data.getExtCode() + ":" + data.getExtDesc() + "]");
                                    } else {
                                        ToastUtils.showToast("错误:[" + data.getCode() + ":" + data.getMessage() + "]");
                                    }
                                } else {
                                    //显示error
                                    ToastUtils.showToast("错误:[" + data.getCode() + ":" + data.getMessage() + "]");
                                }
                            }
                        });
                    }
                }).build();
                // Showing the picker sends nothing by itself; the request goes out only when
                // onTimeSelect fires with a chosen date.
                timePickerView.show();
                break;
        }
    }

    @Override
    public List initPresenters() {
        // The returned list holds only homePagePresenter. Creating it here is what makes that
        // field non-null for initData and the date picker callback.
        List list = new ArrayList<>();
        homePagePresenter = new HomePagePresenter();
        list.add(homePagePresenter);
        return list;
    }

    @Override
    public int getLayoutId() {
        // This layout must contain every id that the binding class looks up with findRequiredView,
        // or binding fails when the activity is set up.
        return R.layout.activity_tomato_data_statistics;
    }

}
