/*
 * Shows the signed-in user's member page. Each time the screen resumes, it loads the avatar and
 * level badge from UserConfigManage, then asks MinePresenter for today's plan progress and paints
 * three task tiles and a progress bar from the reply. The bar is sized across layout passes. A
 * global-layout listener waits for the background strip to be measured and sets the fill view's
 * width to the summed rate as a percentage of it. A second listener on the fill view then places
 * the percent label. The plan ids saved from the reply decide whether the reading and speech tiles
 * open a detail screen in onClick.
 */
package com.belletia.aawork.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.activity.home.InspirationalPlanDetailActivity;
import com.belletia.aawork.activity.morning.MorningAlwaysOldActivity;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.MinePresenter;
import com.belletia.aawork.mvp.Presenter.MyCurrentDayPlanProgress;
import com.belletia.aawork.util.DimenUtils;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.ToastUtils;
import com.belletia.aawork.util.UserConfigManage;
import com.belletia.aawork.view.DrawTextImageView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class MemberCenterActivity extends BaseActivity {
    @BindView(R.id.tv_title_name)
    TextView tv_title;
    @BindView(R.id.iv_progress)
    DrawTextImageView imageView;
    @BindView(R.id.iv_progress_back)
    ImageView iv_progress_back;
    @BindView(R.id.tv_progress)
    TextView tv_progress;
    @BindView(R.id.ll_morning_progress)
    LinearLayout ll_morning_progress;
    @BindView(R.id.ll_reading_progress)
    LinearLayout ll_reading_progress;
    @BindView(R.id.ll_speech_progress)
    LinearLayout ll_speech_progress;
    @BindView(R.id.tv_morning_progress)
    TextView tv_morning_progress;
    @BindView(R.id.tv_reading_progress)
    TextView tv_reading_progress;
    @BindView(R.id.tv_speech_progress)
    TextView tv_speech_progress;
    /**
     * Created in initPresenters and called directly in onResume, so onResume relies on it already
     * being set.
     */
    MinePresenter minePresenter;
    /**
     * Shared by the navigation branches of onClick; each branch overwrites it with a new Intent
     * before starting an activity.
     */
    Intent intent;
    /**
     * Sum of the morning, reading and speech rates from the last successful reply. The deferred
     * layout listeners read it, so it is assigned before they are registered.
     */
    private int totalprogress = 0;
    /**
     * Plan ids copied from the reply. A value of 0, which is also the starting value, makes
     * onClick show a toast instead of opening the detail screen, so a tap before the first reply
     * arrives also gets the toast.
     */
    private int readplanId = 0;
    private int speechplanId = 0;

    @BindView(R.id.tv_huiyuan_lv)
    TextView tv_huiyuan_lv;
    @BindView(R.id.iv_huiyuan_lv)
    ImageView iv_huiyuan_lv;
    @BindView(R.id.sdv_user_avatar)
    SimpleDraweeView sdv_user_avatar;
    @BindView(R.id.sdv_back)
    SimpleDraweeView sdv_back;


    /**
     * Left empty; all loading happens in onResume, so the page is refilled every time the user
     * returns to it.
     */
    @Override
    public void initData(Bundle savedInstanceState) {


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, so avatar and level values held by UserConfigManage at that
        // moment are shown.
        FrescoUtils.loadUrl(sdv_user_avatar, UserConfigManage.getInstance().getUserAvatar());
        // The level is compared as a trimmed string. "0" hides the badge and loads the no-level
        // background, and "1" to "5" each set their own badge and background at 334x115 dp. Any
        // other value leaves these views as the layout or an earlier resume left them.
        if (UserConfigManage.getInstance().getUserLevel().trim().equals("0")) {
            tv_huiyuan_lv.setText("普通用户");
            iv_huiyuan_lv.setVisibility(View.INVISIBLE);
            FrescoUtils.loadRes(sdv_back, R.mipmap.huiyuancenter_no_background, null, DimenUtils.dp2px(334), DimenUtils.dp2px(115), null);
        } else if (UserConfigManage.getInstance().getUserLevel().trim().equals("1")) {
            tv_huiyuan_lv.setText("v1会员");
            iv_huiyuan_lv.setImageResource(R.mipmap.huiyuan_v1);
            FrescoUtils.loadRes(sdv_back, R.mipmap.huiyuancenter_v1_background, null, DimenUtils.dp2px(334), DimenUtils.dp2px(115), null);
        } else if (UserConfigManage.getInstance().getUserLevel().trim().equals("2")) {
            tv_huiyuan_lv.setText("v2会员");
            iv_huiyuan_lv.setImageResource(R.mipmap.huiyuan_v2);
            FrescoUtils.loadRes(sdv_back, R.mipmap.huiyuancenter_v2_background, null, DimenUtils.dp2px(334), DimenUtils.dp2px(115), null);
        } else if (UserConfigManage.getInstance().getUserLevel().trim().equals("3")) {
            tv_huiyuan_lv.setText("v3会员");
            iv_huiyuan_lv.setImageResource(R.mipmap.huiyuan_v3);
            FrescoUtils.loadRes(sdv_back, R.mipmap.huiyuancenter_v3_background, null, DimenUtils.dp2px(334), DimenUtils.dp2px(115), null);
        } else if (UserConfigManage.getInstance().getUserLevel().trim().equals("4")) {
            tv_huiyuan_lv.setText("v4会员");
            iv_huiyuan_lv.setImageResource(R.mipmap.huiyuan_v4);
            FrescoUtils.loadRes(sdv_back, R.mipmap.huiyuancenter_v4_background, null, DimenUtils.dp2px(334), DimenUtils.dp2px(115), null);
        } else if (UserConfigManage.getInstance().getUserLevel().trim().equals("5")) {
            tv_huiyuan_lv.setText("v5会员");
            iv_huiyuan_lv.setImageResource(R.mipmap.huiyuan_v5);
            FrescoUtils.loadRes(sdv_back, R.mipmap.huiyuancenter_v5_background, null, DimenUtils.dp2px(334), DimenUtils.dp2px(115), null);
        }


        // Until the reply arrives, the fill view gets a placeholder "100%" label anchored at its
        // measured right edge. The listener removes itself, so it acts on one layout pass only.
        imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int width = imageView.getMeasuredWidth();
                int height = imageView.getMeasuredHeight();
                imageView.setDrawText("100%");
                imageView.setDrawLocalXY(width, DimenUtils.dp2px(10));//marginLeft,marginTop
                imageView.setDrawTextSize(DimenUtils.dp2px(9));
                imageView.setDrawTextColorResourse(R.color.white);

            }
        });
        // The callback branches on the reply code. 0 updates the tiles and bar, 100 or 901 open
        // the login screen, and -1 or any other code shows an error toast.
        minePresenter.requestMyCurrentDayPlanProgressInfo(new BaseModel.OnResult<MyCurrentDayPlanProgress>() {
            @Override
            public void result(MyCurrentDayPlanProgress myCurrentDayPlanProgress) throws UnsupportedEncodingException {
                if (myCurrentDayPlanProgress.getCode() == 0) {
                    // A code of 0 with a null result leaves the page and the stored plan ids
                    // unchanged.
                    if (myCurrentDayPlanProgress.getResult() != null) {
                        readplanId = myCurrentDayPlanProgress.getResult().getReadingPlanId();
                        speechplanId = myCurrentDayPlanProgress.getResult().getSpeechPlanId();
                        // Any nonzero rate marks a tile as done with the blue style and white
                        // text; only an exact 0 gets the white, gray-bordered pending style.
                        if (myCurrentDayPlanProgress.getResult().getMorningRate() != 0) {
                            ll_morning_progress.setBackgroundResource(R.drawable.shape_memberblue_radius_3d);
                            tv_morning_progress.setText("已完成");
                            tv_morning_progress.setTextColor(getResources().getColor(R.color.white));
                        } else {
                            ll_morning_progress.setBackgroundResource(R.drawable.shape_white_grayline_radius_3d);
                            tv_morning_progress.setText("待完成");
                            tv_morning_progress.setTextColor(getResources().getColor(R.color.gray_66));
                        }

                        if (myCurrentDayPlanProgress.getResult().getReadingRate() != 0) {
                            ll_reading_progress.setBackgroundResource(R.drawable.shape_memberblue_radius_3d);
                            tv_reading_progress.setText("已完成");
                            tv_reading_progress.setTextColor(getResources().getColor(R.color.white));
                        } else {
                            ll_reading_progress.setBackgroundResource(R.drawable.shape_white_grayline_radius_3d);
                            tv_reading_progress.setText("待完成");
                            tv_reading_progress.setTextColor(getResources().getColor(R.color.gray_66));
                        }

                        if (myCurrentDayPlanProgress.getResult().getSpeechRate() != 0) {
                            ll_speech_progress.setBackgroundResource(R.drawable.shape_memberblue_radius_3d);
                            tv_speech_progress.setText("已完成");
                            tv_speech_progress.setTextColor(getResources().getColor(R.color.white));
                        } else {
                            ll_speech_progress.setBackgroundResource(R.drawable.shape_white_grayline_radius_3d);
                            tv_speech_progress.setText("待完成");
                            tv_speech_progress.setTextColor(getResources().getColor(R.color.gray_66));
                        }

                        // Worked example: rates 40, 0 and 20 give 60, which is drawn as 60% of the
                        // bar.
                        totalprogress = myCurrentDayPlanProgress.getResult().getMorningRate() + myCurrentDayPlanProgress.getResult().getReadingRate() + myCurrentDayPlanProgress.getResult().getSpeechRate();

                        // The fill width depends on the strip's measured width, so the work waits
                        // for the strip's next layout pass and then unregisters itself.
                        iv_progress_back.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                iv_progress_back.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                int width = iv_progress_back.getMeasuredWidth();
                                int height = iv_progress_back.getMeasuredHeight();
                                // Example: totalprogress 60 and a 500 px strip give 60 / 100.0 *
                                // 500 = 300 px.
                                double widthvalue = (totalprogress) / 100.0f * width;
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();

                                // The cast truncates, so a computed 299.9 becomes 299 px.
                                layoutParams.width = (int) widthvalue;

                                imageView.setLayoutParams(layoutParams);

                                // New layout params cause another layout, and this listener waits
                                // for it so the label uses the fill view's updated width rather
                                // than the old one.
                                imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                        int width = imageView.getMeasuredWidth();
                                        int height = imageView.getMeasuredHeight();
                                        imageView.setDrawText(totalprogress + "%");

                                        // If the fill is narrower than 30 dp, the in-bar text size
                                        // becomes 0 and the percentage moves to tv_progress. If it
                                        // is wider, the label is drawn inside the fill and
                                        // tv_progress is hidden. A width of exactly 30 dp matches
                                        // neither branch and keeps the previous state.
                                        if (DimenUtils.dp2px(30) > width) {
                                            imageView.setDrawTextSize(DimenUtils.dp2px(0));
                                            tv_progress.setText(totalprogress + "%");
                                            tv_progress.setVisibility(View.VISIBLE);
                                        } else if (DimenUtils.dp2px(30) < width) {
                                            imageView.setDrawTextSize(DimenUtils.dp2px(9));
                                            tv_progress.setVisibility(View.GONE);
                                        }
                                        // The x value is the fill width, so the label sits at the
                                        // fill's right end, 10 dp from the top.
                                        imageView.setDrawLocalXY(width, DimenUtils.dp2px(10));//marginLeft,marginTop
                                        imageView.setDrawTextColorResourse(R.color.white);


                                    }
                                });

                            }
                        });
                    }

                } else if (myCurrentDayPlanProgress.getCode() == 100
                        || myCurrentDayPlanProgress.getCode() == 901) {
                    // This activity is not finished here, so it stays underneath the login screen.
                    Intent intent = new Intent(MemberCenterActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else if (myCurrentDayPlanProgress.getCode() == -1) {
                    // The extended code and description are used only when both are non-null;
                    // otherwise the toast falls back to the main code and message.
                    if (myCurrentDayPlanProgress.getExtCode() != null
                            && myCurrentDayPlanProgress.getExtDesc() != null) {
                        ToastUtils.showToast("错误:[" + myCurrentDayPlanProgress.getExtCode() + ":" + myCurrentDayPlanProgress.getExtDesc() + "]");
                    } else {
                        ToastUtils.showToast("错误:[" + myCurrentDayPlanProgress.getCode() + ":" + myCurrentDayPlanProgress.getMessage() + "]");
                    }
                } else {
                    ToastUtils.showToast("错误:[" + myCurrentDayPlanProgress.getCode() + ":" + myCurrentDayPlanProgress.getMessage() + "]");
                }
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        //沉浸式的状态栏设置
        StatusBarUtils.transportStatus(this);
        // The first child of the content frame is the root inflated from activity_member_center,
        // and it is handed to StatusBarUtils after the transparent status bar is set.
        StatusBarUtils.changeStatusBar(this, (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        tv_title.setText("会员中心");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_member_center;
    }

    @OnClick({R.id.toolbar_message, R.id.rl_toolbar_more, R.id.ll_morning_progress, R.id.ll_reading_progress, R.id.ll_speech_progress, R.id.ll_title_back, R.id.rl_tomemberconvert})
    public void onClick(View view) {
        switch (view.getId()) {
            // The message icon and the back button share this branch and both just close the page.
            case R.id.toolbar_message:
            case R.id.ll_title_back:
                finish();
                break;
            case R.id.rl_tomemberconvert:
                intent = new Intent(this, MemberConvertActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_morning_progress:
                intent = new Intent(this, MorningAlwaysOldActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_reading_progress:
                // The reading detail receives the plan id as a string, an empty name and type 1.
                // The speech branch below sends the same extras with type 2.
                if (readplanId != 0) {
                    intent = new Intent(this, InspirationalPlanDetailActivity.class);
                    intent.putExtra("INSPIRATIONALPLAN_CLASS_TYPE_DETAILID", "" + readplanId);
                    intent.putExtra("INSPIRATIONALPLAN_CLASS_TYPE_DETAILNAME", "");
                    intent.putExtra("INSPIRATIONALPLAN_CLASS_TYPE", 1);
                    startActivity(intent);
                } else {
                    ToastUtils.showToast("请先参与该类计划");
                }
                break;
            case R.id.ll_speech_progress:
                if (speechplanId != 0) {
                    intent = new Intent(this, InspirationalPlanDetailActivity.class);
                    intent.putExtra("INSPIRATIONALPLAN_CLASS_TYPE_DETAILID", "" + speechplanId);
                    intent.putExtra("INSPIRATIONALPLAN_CLASS_TYPE_DETAILNAME", "");
                    intent.putExtra("INSPIRATIONALPLAN_CLASS_TYPE", 2);
                    startActivity(intent);
                } else {
                    ToastUtils.showToast("请先参与该类计划");
                }
                break;

        }

    }

    @Override

    public List initPresenters() {
        // The returned list holds the same instance that is kept in minePresenter for onResume's
        // direct call.
        List list = new ArrayList();
        minePresenter = new MinePresenter();
        list.add(minePresenter);
        return list;
    }
}
