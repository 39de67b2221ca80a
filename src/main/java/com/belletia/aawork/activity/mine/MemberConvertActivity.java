/*
 * Runs the membership exchange screen, where the user trades remaining balance for a membership
 * level from v1 to v5. On load it fills the header from UserConfigManage. It then fetches spending
 * totals and, once those arrive, the per-level exchange prices, and uses both to draw a progress
 * bar across five level circles. Tapping a circle opens a confirm dialog showing the cost, the
 * balance afterwards and whether the level is reachable. Confirming sends the exchange, shows a
 * success dialog and fetches user and spending data again. The fields surplus, MayConversionLv and
 * convertV1..convertV5 are written by those callbacks and read later by the click handler and the
 * dialogs.
 */
package com.belletia.aawork.activity.mine;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.mvp.Entity.GetExchangeInfo;
import com.belletia.aawork.mvp.Entity.GetLevelDetailInfo;
import com.belletia.aawork.mvp.Entity.GetMyExpensiveInfo;
import com.belletia.aawork.mvp.Entity.GetUserDetailInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.MinePresenter;
import com.belletia.aawork.util.DimenUtils;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.TimeUtils;
import com.belletia.aawork.util.ToastUtils;
import com.belletia.aawork.util.UserConfigManage;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 会员兑换页
 */
public class MemberConvertActivity extends BaseActivity {
    @BindView(R.id.tv_title_name)
    TextView tv_title;//title
    @BindView(R.id.tv_username)
    TextView tv_username;//用户名
    /**
     * Badge image for the current level; the level "0" branch hides it.
     */
    @BindView(R.id.iv_userlv)
    ImageView iv_userlv;
    @BindView(R.id.tv_userlv)
    TextView tv_userlv;//用户等级
    @BindView(R.id.tv_surplusday)
    TextView tv_surplusday;//会员剩余日期
    @BindView(R.id.tv_cumulative)
    TextView tv_cumulative;//累计消费
    @BindView(R.id.tv_already)
    TextView tv_already;//已经兑换
    @BindView(R.id.tv_surplus)
    TextView tv_surplus;//剩余金额
    /**
     * Progress bar whose width in dp is recalculated from the remaining balance each time level
     * prices arrive.
     */
    @BindView(R.id.tv_lv_progress)
    TextView tv_lv_progress;
    /**
     * The five circles stand for levels 1 to 5; each is listed in the click handler, and its
     * background turns blue once the balance reaches that level.
     */
    @BindView(R.id.tv_circle_v1)
    TextView tv_circle_v1;
    @BindView(R.id.tv_circle_v2)
    TextView tv_circle_v2;
    @BindView(R.id.tv_circle_v3)
    TextView tv_circle_v3;
    @BindView(R.id.tv_circle_v4)
    TextView tv_circle_v4;
    @BindView(R.id.tv_circle_v5)
    TextView tv_circle_v5;
    /**
     * Views of the confirm dialog; they are looked up again and overwritten every time
     * CreateTwoDialog inflates a fresh layout.
     */
    private TextView tv_cumulative_dialog, tv_surplusconvertible_dialog, tv_convertneed_dialog, tv_convertbackavailable_dialog, tv_noenough_hint_dialog,
    tv_sure;
    /**
     * Assigned in initPresenters and used by every request in this class, including the ones fired
     * from dialog buttons.
     */
    MinePresenter minePresenter;
    Intent intent;
    /**
     * The three totals come from the spending-info response; surplus also drives the reachable
     * level, the bar width and the dialog arithmetic.
     */
    private int cumulative = 0;//累计消费
    private int already = 0;//已经兑换
    private int surplus = 0;//剩余金额
    /**
     * Holds the level of the last entry in the level list whose price is at most surplus, or 0 if
     * none qualifies. The click handler enables a circle only when this value is at least that
     * circle's level.
     */
    private int MayConversionLv = 0;//可兑换最高等级默认:0
    /**
     * The five prices are copied from the level list by position (index 0 to 4), not by each
     * entry's level field. A list shorter than five leaves the rest at 0, and entries past the
     * fifth are ignored.
     */
    private int convertV1 = 0;//v1兑换金额
    private int convertV2 = 0;//v2兑换金额
    private int convertV3 = 0;//v3兑换金额
    private int convertV4 = 0;//v4兑换金额
    private int convertV5 = 0;//v5兑换金额
    /**
     * Views of the success dialog, replaced each time CreateThreeDialog inflates it.
     */
    private LinearLayout ll_convert_back;
    private TextView tv_convert_content;
    private ImageView iv_convert_logo;

    /**
     * Only delegates to the base class, which supplies the layout, presenters and the init
     * callbacks.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Shows the stored name and level straight away, then sends two requests without waiting on
     * either one. The first is spending info, with level prices chained inside it, and it feeds
     * the numbers and the progress bar. The second is user detail, which feeds the remaining
     * membership days.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        tv_username.setText(UserConfigManage.getInstance().getUserName());//用户名
        // The stored level string is trimmed before comparing. A value other than "0" to "5"
        // matches no branch and leaves the level text and badge as the layout set them.
        if (UserConfigManage.getInstance().getUserLevel().trim().equals("0")){
            tv_userlv.setText("普通用户");
            // INVISIBLE rather than GONE, so the badge keeps its space and the level text does not
            // shift.
            iv_userlv.setVisibility(View.INVISIBLE);
        }else if (UserConfigManage.getInstance().getUserLevel().trim().equals("1")){
            tv_userlv.setText("v1会员");//用户等级
            iv_userlv.setImageResource(R.mipmap.huiyuan_v1);
        }else if (UserConfigManage.getInstance().getUserLevel().trim().equals("2")){
            tv_userlv.setText("v2会员");//用户等级
            iv_userlv.setImageResource(R.mipmap.huiyuan_v2);

        }else if (UserConfigManage.getInstance().getUserLevel().trim().equals("3")){
            tv_userlv.setText("v3会员");//用户等级
            iv_userlv.setImageResource(R.mipmap.huiyuan_v3);

        }else if (UserConfigManage.getInstance().getUserLevel().trim().equals("4")){
            tv_userlv.setText("v4会员");//用户等级
            iv_userlv.setImageResource(R.mipmap.huiyuan_v4);

        }else if (UserConfigManage.getInstance().getUserLevel().trim().equals("5")){
            tv_userlv.setText("v5会员");//用户等级
            iv_userlv.setImageResource(R.mipmap.huiyuan_v5);

        }
        //更新自己的消费信息
        minePresenter.requestGetMyExpensiveInfo(new BaseModel.OnResult<GetMyExpensiveInfo>() {
            @Override
            public void result(GetMyExpensiveInfo bean) throws UnsupportedEncodingException {
                // Every response in this class is handled the same way: 0 is success, 100 or 901
                // opens the login screen, -1 shows a toast with the extended error when present,
                // and any other code shows a toast with the code and message.
                if (bean.getCode() == 0) {//请求成功
                    cumulative = bean.getResult().getAccumulativeConsume();//累计消费;
                    already = bean.getResult().getAccumulativeExchange();//已经兑换;
                    surplus = bean.getResult().getValidBalance();//剩余金额;
                    tv_cumulative.setText(cumulative+"");
                    tv_already.setText(already+"");
                    tv_surplus.setText(surplus+"");
                    //获取各等级兑换所需金额
                    minePresenter.requestGetLevelDetailInfo(new BaseModel.OnResult<GetLevelDetailInfo>(){

                        @Override
                        public void result(GetLevelDetailInfo bean) throws UnsupportedEncodingException {
                            if (bean.getCode() == 0) {//请求成功
                                // Each entry whose price fits the balance overwrites
                                // MayConversionLv, so the result is the level of the last such
                                // entry in list order. Example: prices 100, 300, 600, 1000, 2000
                                // with surplus 650 match the first three entries, giving the third
                                // entry's level.
                                for (int i = 0; i < bean.getResult().size(); i++) {
                                    if (surplus >= bean.getResult().get(i).getEnjoyCoinAmount()){
                                        MayConversionLv = bean.getResult().get(i).getLevel();
                                    }
                                }
                                // The index decides which field gets the price, so the list order
                                // must match v1 to v5.
                                for (int i = 0; i < bean.getResult().size(); i++) {
                                    if (i == 0){
                                        convertV1 = bean.getResult().get(i).getEnjoyCoinAmount();
                                    }else if (i == 1){
                                        convertV2 = bean.getResult().get(i).getEnjoyCoinAmount();
                                    }else if (i == 2){
                                        convertV3 = bean.getResult().get(i).getEnjoyCoinAmount();
                                    }else if (i == 3){
                                        convertV4 = bean.getResult().get(i).getEnjoyCoinAmount();

                                    }else if (i == 4){
                                        convertV5 = bean.getResult().get(i).getEnjoyCoinAmount();

                                    }
                                }
                                // The cast requires the bar's parent in the layout to be a
                                // RelativeLayout; changing that parent type in the XML would throw
                                // here.
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv_lv_progress.getLayoutParams();

                                // Each reached level adds 62 dp. The part of the next segment is
                                // (surplus minus current price) divided by (price gap / 38), which
                                // is about 38 dp at most, all in integer division. Example:
                                // convertV1 100, convertV2 480, surplus 290 gives 380/38 = 10
                                // coins per dp, 190/10 = 19, so the width is 81 dp.
                                if (MayConversionLv ==1){
                                    layoutParams.width = DimenUtils.dp2px(62+(surplus - convertV1)/((convertV2-convertV1)/38));
                                    tv_lv_progress.setLayoutParams(layoutParams);
                                    tv_circle_v1.setBackgroundResource(R.drawable.shape_blue_circle);
                                }else if (MayConversionLv ==2){
                                    // Same formula with a 124 dp base for the two reached levels.
                                    layoutParams.width = DimenUtils.dp2px(62+62+(surplus - convertV2)/((convertV3-convertV2)/38));
                                    tv_lv_progress.setLayoutParams(layoutParams);
                                    tv_circle_v1.setBackgroundResource(R.drawable.shape_blue_circle);
                                    tv_circle_v2.setBackgroundResource(R.drawable.shape_blue_circle);
                                }else if (MayConversionLv ==3){
                                    // Same formula with a 186 dp base, measured between the v3 and
                                    // v4 prices.
                                    layoutParams.width = DimenUtils.dp2px(62+62+62+(surplus - convertV3)/((convertV4-convertV3)/38));
                                    tv_lv_progress.setLayoutParams(layoutParams);
                                    tv_circle_v1.setBackgroundResource(R.drawable.shape_blue_circle);
                                    tv_circle_v2.setBackgroundResource(R.drawable.shape_blue_circle);
                                    tv_circle_v3.setBackgroundResource(R.drawable.shape_blue_circle);

                                }else if (MayConversionLv ==4){
                                    // Same formula with a 248 dp base, measured between the v4 and
                                    // v5 prices.
                                    layoutParams.width = DimenUtils.dp2px(62+62+62+62+(surplus - convertV4)/((convertV5-convertV4)/38));
                                    tv_lv_progress.setLayoutParams(layoutParams);
                                    tv_circle_v1.setBackgroundResource(R.drawable.shape_blue_circle);
                                    tv_circle_v2.setBackgroundResource(R.drawable.shape_blue_circle);
                                    tv_circle_v3.setBackgroundResource(R.drawable.shape_blue_circle);
                                    tv_circle_v4.setBackgroundResource(R.drawable.shape_blue_circle);

                                }else if (MayConversionLv ==5){
                                    // At level 5 there is no next price, so the bar is set to a
                                    // fixed full width of 328 dp instead.
                                    layoutParams.width = DimenUtils.dp2px(322+6);
                                    tv_lv_progress.setLayoutParams(layoutParams);
                                    tv_circle_v1.setBackgroundResource(R.drawable.shape_blue_circle);
                                    tv_circle_v2.setBackgroundResource(R.drawable.shape_blue_circle);
                                    tv_circle_v3.setBackgroundResource(R.drawable.shape_blue_circle);
                                    tv_circle_v4.setBackgroundResource(R.drawable.shape_blue_circle);
                                    tv_circle_v5.setBackgroundResource(R.drawable.shape_blue_circle);
                                }
                            } else if (bean.getCode() == 100 || bean.getCode() == 901) {//需重新登录
                                Intent intent = new Intent(MemberConvertActivity.this, LoginActivity.class);
                                startActivity(intent);
                            } else  if (bean.getCode() ==-1){
                                // The extended code and description are used only when both are
                                // non-null; otherwise the toast falls back to the main code and
                                // message.
                                if (bean.getExtCode() != null&& bean.getExtDesc() != null) {
                                    ToastUtils.showToast("错误:[" + bean.getExtCode() + ":"
                                            + bean.getExtDesc() + "]");
                                } else {
                                    ToastUtils.showToast("错误:[" + bean.getCode() + ":"
                                            + bean.getMessage() + "]");
                                }
                            }else{
                                ToastUtils.showToast("错误:[" + bean.getCode() + ":" + bean.getMessage() + "]");
                            }
                        }
                    });
                } else if (bean.getCode() == 100 || bean.getCode() == 901) {//需重新登录
                    Intent intent = new Intent(MemberConvertActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else  if (bean.getCode() ==-1){
                    if (bean.getExtCode() != null&& bean.getExtDesc() != null) {
                        ToastUtils.showToast("错误:[" + bean.getExtCode() + ":"
                                + bean.getExtDesc() + "]");
                    } else {
                        ToastUtils.showToast("错误:[" + bean.getCode() + ":"
                                + bean.getMessage() + "]");
                    }
                }else{
                    ToastUtils.showToast("错误:[" + bean.getCode() + ":" + bean.getMessage() + "]");
                }
            }
        });

        // Sent right after the spending request without waiting for it. It only touches the
        // remaining-days text, so its timing does not affect the bar or the prices.
        minePresenter.requestGetUserDetailInfo(new BaseModel.OnResult<GetUserDetailInfo>(){
            @Override
            public void result(GetUserDetailInfo bean) throws UnsupportedEncodingException {
                if(bean.getCode() ==0){//请求成功
                    // With no VIP record the remaining-days text keeps its layout default.
                    if (bean.getResult().getUserVipInfo()!=null) {
                        // Today and the end timestamp are cut down to a yyyy-MM-dd string and
                        // parsed back, which drops the time of day. The difference therefore counts
                        // whole calendar days from today to the end date.
                        String endday = TimeUtils.timestamp2Date(bean.getResult().getUserVipInfo().getEndTime() + "", "yyyy-MM-dd");
                        try {
                            SimpleDateFormat myFmt2 = new SimpleDateFormat("yyyy-MM-dd");
                            java.util.Date date1 = myFmt2.parse(myFmt2.format(new java.util.Date()));
                            java.util.Date date2 = myFmt2.parse(endday);
                            long diff = date2.getTime() - date1.getTime();
                            // A day is 86,400,000 ms, and the division truncates. Example: an end
                            // date two calendar days after today gives 172,800,000 ms and shows
                            // 2天. An end date already passed gives a negative count.
                            long day = diff / (24 * 60 * 60 * 1000);
                            tv_surplusday.setText(day+"天");//会员剩余天数
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (bean.getCode() == 100 || bean.getCode() == 901) {//需重新登录
                    Intent intent = new Intent(MemberConvertActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else  if (bean.getCode() ==-1){
                    if (bean.getExtCode() != null&& bean.getExtDesc() != null) {
                        ToastUtils.showToast("错误:[" + bean.getExtCode() + ":"
                                + bean.getExtDesc() + "]");
                    } else {
                        ToastUtils.showToast("错误:[" + bean.getCode() + ":"
                                + bean.getMessage() + "]");
                    }
                }else{
                    ToastUtils.showToast("错误:[" + bean.getCode() + ":" + bean.getMessage() + "]");
                }
            }
        });
    }

    /**
     * Builds and shows a fixed-size informational dialog whose two controls, the acknowledge
     * button and the close icon, both just dismiss it.
     */
    public void CreateOneDialog(){
        // Every call creates a new Dialog and overwrites mOneDialog, so dismissmOneDialog acts
        // only on the most recent one.
        mOneDialog = new Dialog(MemberConvertActivity.this, R.style.NotFloatTransparentDialogStyle);
        Window window = mOneDialog.getWindow();
        // 去掉dialog距屏幕边的默认间隙
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attr = window.getAttributes();
        WindowManager m = (WindowManager) getSystemService(WINDOW_SERVICE);
        // Width and height are given in dp and converted to pixels, so the dialog keeps the same
        // physical size across screen densities.
        attr.width = DimenUtils.dp2px(310);
        attr.height = DimenUtils.dp2px(302);
        window.setAttributes(attr);

        View outerView = View.inflate(MemberConvertActivity.this, R.layout.dialog_memberconvert_one, null);
        outerView.findViewById(R.id.tv_iknow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissmOneDialog() ;
            }
        });
        outerView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissmOneDialog() ;
            }
        });
        mOneDialog.setContentView(outerView);
        if(!mOneDialog.isShowing()) {
            mOneDialog.show();
        }
    }

    /**
     * Each field keeps the latest dialog of its kind so that the matching dismiss method can reach
     * it.
     */
    private Dialog mOneDialog;
    private Dialog mTwoDialog;
    private Dialog mThreeDialog;

    /**
     * Null-checked, so it is a no-op before the dialog was ever created or once it is already
     * hidden.
     */
    public void dismissmOneDialog() {
        if (mOneDialog != null && mOneDialog.isShowing()) {
            mOneDialog.dismiss();
        }
    }


    /**
     * convert is the price shown and subtracted, convert_sureok decides whether the confirm button
     * works, and exchangelv is the level sent to the server. The caller sets convert_sureok from
     * MayConversionLv, not from comparing convert with surplus here.
     */
    public void CreateTwoDialog(int convert,boolean convert_sureok,int exchangelv){//兑换所需金额，金额是否足够，兑换等级
        mTwoDialog = new Dialog(MemberConvertActivity.this, R.style.NotFloatTransparentDialogStyle);
        Window window = mTwoDialog.getWindow();
        // 去掉dialog距屏幕边的默认间隙
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attr = window.getAttributes();
        WindowManager m = (WindowManager) getSystemService(WINDOW_SERVICE);
        attr.width = DimenUtils.dp2px(310);
        attr.height = DimenUtils.dp2px(430);
        window.setAttributes(attr);

        // A fresh layout is inflated on every call, so the dialog fields below always point at the
        // views of the dialog now showing.
        View outerView = View.inflate(MemberConvertActivity.this, R.layout.dialog_memberconvert_two, null);
        tv_cumulative_dialog = (TextView) outerView.findViewById(R.id.tv_cumulative);
        tv_surplusconvertible_dialog = (TextView) outerView.findViewById(R.id.tv_surplusconvertible);
        tv_convertneed_dialog = (TextView) outerView.findViewById(R.id.tv_convertneed);
        tv_convertbackavailable_dialog = (TextView) outerView.findViewById(R.id.tv_convertbackavailable);
        tv_noenough_hint_dialog = (TextView) outerView.findViewById(R.id.tv_noenough_hint);
        tv_sure = (TextView) outerView.findViewById(R.id.tv_iknow);

        tv_cumulative_dialog.setText(cumulative+"加油币");
        tv_surplusconvertible_dialog.setText(surplus+"加油币");
        tv_convertneed_dialog.setText(convert+"加油币");
        // Not clamped: with surplus 250 and convert 300 the line reads -50加油币.
        tv_convertbackavailable_dialog.setText((surplus-convert)+"加油币");
        // When the balance is short, the hint names the required amount and the button is greyed
        // out. The click listener below also returns early, since setClickable(false) alone would
        // be undone by setting the listener.
        if (!convert_sureok){
            tv_noenough_hint_dialog.setText("您的消费金额不足\n请消费满"+convert+"加油币后再来兑换等级会员");
            tv_sure.setBackgroundColor(getResources().getColor(R.color.gray_cc));
            tv_sure.setClickable(false);

        }
        outerView.findViewById(R.id.tv_iknow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setOnClickListener makes the view clickable again, so the disabled state is checked here
                if (!convert_sureok) {
                    return;
                }
                // The level goes to the server as a string. Nothing in this dialog stops a second
                // tap from sending another request while the first one is still pending.
                minePresenter.requestGetExchangeInfo(exchangelv+"",new BaseModel.OnResult<GetExchangeInfo>(){
                    @Override
                    public void result(GetExchangeInfo bean) throws UnsupportedEncodingException {
                        // On success the confirm dialog closes before the success dialog opens, so
                        // only one of them is on screen. Both screen sections are then fetched
                        // again.
                        if (bean.getCode()==0){
                             dismissmTwoDialog();
                            CreateThreeDialog(exchangelv);
                            // Fetches the user detail again so the stored level and the header
                            // reflect the level just bought.
                            minePresenter.requestGetUserDetailInfo(new BaseModel.OnResult<GetUserDetailInfo>(){
                                @Override
                                public void result(GetUserDetailInfo bean) throws UnsupportedEncodingException {
                                    if (bean.getCode() ==0){//获取用户信息成功
                                        // The start date is read only for the log line further
                                        // down; the end date feeds the same whole-day count used
                                        // on first load.
                                        String startday = TimeUtils.timestamp2Date(bean.getResult().getUserVipInfo().getStartTime() + "", "yyyy-MM-dd");
                                        String endday = TimeUtils.timestamp2Date(bean.getResult().getUserVipInfo().getEndTime() + "", "yyyy-MM-dd");
                                        try {
                                            SimpleDateFormat myFmt2 = new SimpleDateFormat("yyyy-MM-dd");
                                            java.util.Date date1 = myFmt2.parse(myFmt2.format(new java.util.Date()));
                                            java.util.Date date2 = myFmt2.parse(endday);
                                            long diff = date2.getTime() - date1.getTime();
                                            long day = diff / (24 * 60 * 60 * 1000);
                                            tv_surplusday.setText(day+"天");//会员剩余天数
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                        Log.e("startandendday",""+startday+";"+endday);
                                        // Writes the level back into UserConfigManage, with "0"
                                        // when there is no VIP record, so the comparisons just
                                        // below read the new value.
                                        if (bean.getResult().getUserVipInfo()!=null) {
                                            UserConfigManage.getInstance().setUserLevel(bean.getResult().getUserVipInfo().getLevel() + "");
                                        }else {
                                            UserConfigManage.getInstance().setUserLevel( "0");

                                        }
                                        // Same level-to-text and badge mapping as on first load,
                                        // now reading the level stored a moment earlier.
                                        if (UserConfigManage.getInstance().getUserLevel().trim().equals("0")){
                                            tv_userlv.setText("普通用户");
                                            iv_userlv.setVisibility(View.INVISIBLE);
                                        }else if (UserConfigManage.getInstance().getUserLevel().trim().equals("1")){
                                            tv_userlv.setText("v1会员");//用户等级
                                            iv_userlv.setImageResource(R.mipmap.huiyuan_v1);
                                        }else if (UserConfigManage.getInstance().getUserLevel().trim().equals("2")){
                                            tv_userlv.setText("v2会员");//用户等级
                                            iv_userlv.setImageResource(R.mipmap.huiyuan_v2);

                                        }else if (UserConfigManage.getInstance().getUserLevel().trim().equals("3")){
                                            tv_userlv.setText("v3会员");//用户等级
                                            iv_userlv.setImageResource(R.mipmap.huiyuan_v3);

                                        }else if (UserConfigManage.getInstance().getUserLevel().trim().equals("4")){
                                            tv_userlv.setText("v4会员");//用户等级
                                            iv_userlv.setImageResource(R.mipmap.huiyuan_v4);

                                        }else if (UserConfigManage.getInstance().getUserLevel().trim().equals("5")){
                                            tv_userlv.setText("v5会员");//用户等级
                                            iv_userlv.setImageResource(R.mipmap.huiyuan_v5);

                                        }
                                    }else if (bean.getCode() == 100||bean.getCode() ==901){//需重新登录
                                        Intent intent = new Intent(MemberConvertActivity.this,LoginActivity.class);
                                        startActivity(intent);
                                    }else  if (bean.getCode() ==-1){
                                        if (bean.getExtCode() != null&& bean.getExtDesc() != null) {
                                            ToastUtils.showToast("错误:[" + bean.getExtCode() + ":"
                                                    + bean.getExtDesc() + "]");
                                        } else {
                                            ToastUtils.showToast("错误:[" + bean.getCode() + ":"
                                                    + bean.getMessage() + "]");
                                        }
                                    }else{
                                        ToastUtils.showToast("错误:[" + bean.getCode() +":"+bean.getMessage()+"]");
                                    }
                                }
                            });

                            // Fetches the spending figures again because the exchange changes the
                            // remaining balance, and the balance feeds the numbers, the bar and
                            // the reachable level.
                            minePresenter.requestGetMyExpensiveInfo(new BaseModel.OnResult<GetMyExpensiveInfo>() {
                                @Override
                                public void result(GetMyExpensiveInfo bean) throws UnsupportedEncodingException {
                                    if (bean.getCode() == 0) {//请求成功
                                        cumulative = bean.getResult().getAccumulativeConsume();//累计消费;
                                        already = bean.getResult().getAccumulativeExchange();//已经兑换;
                                        surplus = bean.getResult().getValidBalance();//剩余金额;
                                        tv_cumulative.setText(cumulative+"");
                                        tv_already.setText(already+"");
                                        tv_surplus.setText(surplus+"");
                                        //获取各等级兑换所需金额
                                        minePresenter.requestGetLevelDetailInfo(new BaseModel.OnResult<GetLevelDetailInfo>(){

                                            @Override
                                            public void result(GetLevelDetailInfo bean) throws UnsupportedEncodingException {
                                                if (bean.getCode() == 0) {//请求成功
                                                    // Reset to 0 before the loop so a balance that
                                                    // dropped after spending can lower the reachable
                                                    // level. On first load the field already starts at
                                                    // 0.
                                                    MayConversionLv = 0;
                                                    for (int i = 0; i < bean.getResult().size(); i++) {
                                                        if (surplus >= bean.getResult().get(i).getEnjoyCoinAmount()){
                                                            MayConversionLv = bean.getResult().get(i).getLevel();
                                                        }
                                                    }
                                                    for (int i = 0; i < bean.getResult().size(); i++) {
                                                        if (i == 0){
                                                            convertV1 = bean.getResult().get(i).getEnjoyCoinAmount();
                                                        }else if (i == 1){
                                                            convertV2 = bean.getResult().get(i).getEnjoyCoinAmount();
                                                        }else if (i == 2){
                                                            convertV3 = bean.getResult().get(i).getEnjoyCoinAmount();
                                                        }else if (i == 3){
                                                            convertV4 = bean.getResult().get(i).getEnjoyCoinAmount();

                                                        }else if (i == 4){
                                                            convertV5 = bean.getResult().get(i).getEnjoyCoinAmount();

                                                        }
                                                    }
                                                    // Same width formula and circle colouring as on
                                                    // first load, now fed with the refreshed balance.
                                                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv_lv_progress.getLayoutParams();

                                                    if (MayConversionLv ==1){
                                                        layoutParams.width = DimenUtils.dp2px(62+(surplus - convertV1)/((convertV2-convertV1)/38));
                                                        tv_lv_progress.setLayoutParams(layoutParams);
                                                        tv_circle_v1.setBackgroundResource(R.drawable.shape_blue_circle);
                                                    }else if (MayConversionLv ==2){
                                                        layoutParams.width = DimenUtils.dp2px(62+62+(surplus - convertV2)/((convertV3-convertV2)/38));
                                                        tv_lv_progress.setLayoutParams(layoutParams);
                                                        tv_circle_v1.setBackgroundResource(R.drawable.shape_blue_circle);
                                                        tv_circle_v2.setBackgroundResource(R.drawable.shape_blue_circle);
                                                    }else if (MayConversionLv ==3){
                                                        layoutParams.width = DimenUtils.dp2px(62+62+62+(surplus - convertV3)/((convertV4-convertV3)/38));
                                                        tv_lv_progress.setLayoutParams(layoutParams);
                                                        tv_circle_v1.setBackgroundResource(R.drawable.shape_blue_circle);
                                                        tv_circle_v2.setBackgroundResource(R.drawable.shape_blue_circle);
                                                        tv_circle_v3.setBackgroundResource(R.drawable.shape_blue_circle);

                                                    }else if (MayConversionLv ==4){
                                                        layoutParams.width = DimenUtils.dp2px(62+62+62+62+(surplus - convertV4)/((convertV5-convertV4)/38));
                                                        tv_lv_progress.setLayoutParams(layoutParams);
                                                        tv_circle_v1.setBackgroundResource(R.drawable.shape_blue_circle);
                                                        tv_circle_v2.setBackgroundResource(R.drawable.shape_blue_circle);
                                                        tv_circle_v3.setBackgroundResource(R.drawable.shape_blue_circle);
                                                        tv_circle_v4.setBackgroundResource(R.drawable.shape_blue_circle);

                                                    }else if (MayConversionLv ==5){
                                                        layoutParams.width = DimenUtils.dp2px(322+6);
                                                        tv_lv_progress.setLayoutParams(layoutParams);
                                                        tv_circle_v1.setBackgroundResource(R.drawable.shape_blue_circle);
                                                        tv_circle_v2.setBackgroundResource(R.drawable.shape_blue_circle);
                                                        tv_circle_v3.setBackgroundResource(R.drawable.shape_blue_circle);
                                                        tv_circle_v4.setBackgroundResource(R.drawable.shape_blue_circle);
                                                        tv_circle_v5.setBackgroundResource(R.drawable.shape_blue_circle);
                                                    }
                                                } else if (bean.getCode() == 100 || bean.getCode() == 901) {//需重新登录
                                                    Intent intent = new Intent(MemberConvertActivity.this, LoginActivity.class);
                                                    startActivity(intent);
                                                } else  if (bean.getCode() ==-1){
                                                    if (bean.getExtCode() != null&& bean.getExtDesc() != null) {
                                                        ToastUtils.showToast("错误:[" + bean.getExtCode() + ":"
                                                                + bean.getExtDesc() + "]");
                                                    } else {
                                                        ToastUtils.showToast("错误:[" + bean.getCode() + ":"
                                                                + bean.getMessage() + "]");
                                                    }
                                                }else{
                                                    ToastUtils.showToast("错误:[" + bean.getCode() + ":" + bean.getMessage() + "]");
                                                }
                                            }
                                        });

                                    } else if (bean.getCode() == 100 || bean.getCode() == 901) {//需重新登录
                                        Intent intent = new Intent(MemberConvertActivity.this,LoginActivity.class);
                                        startActivity(intent);
                                    } else  if (bean.getCode() ==-1){
                                        if (bean.getExtCode() != null&& bean.getExtDesc() != null) {
                                            ToastUtils.showToast("错误:[" + bean.getExtCode() + ":"
                                                    + bean.getExtDesc() + "]");
                                        } else {
                                            ToastUtils.showToast("错误:[" + bean.getCode() + ":"
                                                    + bean.getMessage() + "]");
                                        }
                                    }else{
                                        ToastUtils.showToast("错误:[" + bean.getCode() + ":" + bean.getMessage() + "]");
                                    }
                                }
                            });
                        }else if (bean.getCode() == 100 || bean.getCode() == 901) {//需重新登录
                            Intent intent = new Intent(MemberConvertActivity.this,LoginActivity.class);
                            startActivity(intent);
                        } else  if (bean.getCode() ==-1){
                            if (bean.getExtCode() != null&& bean.getExtDesc() != null) {
                                ToastUtils.showToast("错误:[" + bean.getExtCode() + ":"
                                        + bean.getExtDesc() + "]");
                            } else {
                                ToastUtils.showToast("错误:[" + bean.getCode() + ":"
                                        + bean.getMessage() + "]");
                            }
                        }else{
                            ToastUtils.showToast("错误:[" + bean.getCode() + ":" + bean.getMessage() + "]");
                        }
                    }
                });
            }
        });
        // The close icon only dismisses; nothing is sent.
        outerView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissmTwoDialog() ;
            }
        });
        mTwoDialog.setContentView(outerView);

        if(!mTwoDialog.isShowing()) {
            mTwoDialog.show();
        }


    }
    /**
     * Null-checked like the other dismiss helpers; it is also called from the exchange success
     * path.
     */
    public void dismissmTwoDialog() {
        if (mTwoDialog != null && mTwoDialog.isShowing()) {
            mTwoDialog.dismiss();
        }

    }
    /**
     * lv from 1 to 5 picks the congratulation text, logo and background. Any other value leaves
     * the layout defaults in place, but the dialog still shows.
     */
    public void CreateThreeDialog(int lv){
        mThreeDialog = new Dialog(MemberConvertActivity.this, R.style.NotFloatTransparentDialogStyle);
        Window window = mThreeDialog.getWindow();

        // 去掉dialog距屏幕边的默认间隙
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attr = window.getAttributes();
        WindowManager m = (WindowManager) getSystemService(WINDOW_SERVICE);
        // Slightly smaller than the other two dialogs: 300 by 305 dp.
        attr.width = DimenUtils.dp2px(300);
        attr.height = DimenUtils.dp2px(305);
        window.setAttributes(attr);

        View outerView = View.inflate(MemberConvertActivity.this, R.layout.dialog_convertsuccess, null);
        ll_convert_back = (LinearLayout) outerView.findViewById(R.id.ll_convert_back);
        tv_convert_content = (TextView) outerView.findViewById(R.id.tv_convert_content);
        iv_convert_logo = (ImageView) outerView.findViewById(R.id.iv_convert_logo);
        if (lv==1){
            tv_convert_content.setText("恭喜您\n升级为V1会员");
            iv_convert_logo.setImageResource(R.mipmap.convertsuccess_dialog_v1logo);
            ll_convert_back.setBackgroundResource(R.mipmap.convertsuccess_dialog_v1back);
        }else if (lv==2){
            tv_convert_content.setText("恭喜您\n升级为V2会员");
            iv_convert_logo.setImageResource(R.mipmap.convertsuccess_dialog_v2logo);
            ll_convert_back.setBackgroundResource(R.mipmap.convertsuccess_dialog_v2back);
        }else if (lv==3){
            tv_convert_content.setText("恭喜您\n升级为V3会员");
            iv_convert_logo.setImageResource(R.mipmap.convertsuccess_dialog_v3logo);
            ll_convert_back.setBackgroundResource(R.mipmap.convertsuccess_dialog_v3back);
        }else if (lv==4){
            tv_convert_content.setText("恭喜您\n升级为V4会员");
            iv_convert_logo.setImageResource(R.mipmap.convertsuccess_dialog_v4logo);
            ll_convert_back.setBackgroundResource(R.mipmap.convertsuccess_dialog_v4back);
        }else if (lv==5){
            tv_convert_content.setText("恭喜您\n升级为V5会员");
            iv_convert_logo.setImageResource(R.mipmap.convertsuccess_dialog_v5logo);
            ll_convert_back.setBackgroundResource(R.mipmap.convertsuccess_dialog_v5back);
        }

        outerView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissmThreeDialog() ;
            }
        });
        mThreeDialog.setContentView(outerView);
        if(!mThreeDialog.isShowing()) {
            mThreeDialog.show();
        }
    }
    public void dismissmThreeDialog() {
        if (mThreeDialog != null && mThreeDialog.isShowing()) {
            mThreeDialog.dismiss();
        }
    }
    /**
     * Creates the one presenter and keeps it in the field that all the request calls use, then
     * returns it in the list this override must supply.
     */
    @Override
    public List initPresenters() {
        List lists = new ArrayList<>();
        minePresenter = new MinePresenter();
        lists.add(minePresenter);
        return lists;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_member_convert;
    }

    /**
     * Makes the status bar transparent, then lets StatusBarUtils adjust the activity's root view,
     * then sets the title text.
     */
    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.transportStatus(MemberConvertActivity.this);
        // The first child of android.R.id.content is the root view inflated from getLayoutId.
        ViewGroup vg = (ViewGroup) findViewById(android.R.id.content);
        ViewGroup v = (ViewGroup) vg.getChildAt(0);
        StatusBarUtils.changeStatusBar(this, v);
        tv_title.setText("会员兑换");

    }


    /**
     * ButterKnife routes taps on the listed views here. For each circle, the confirm button is
     * enabled exactly when MayConversionLv is at least that circle's level. Example: with
     * MayConversionLv 2, v1 and v2 open enabled dialogs, while v3 opens a disabled one showing
     * convertV3. A MayConversionLv outside 0 to 5 matches no branch, so no dialog opens.
     */
    @OnClick({R.id.ll_title_back, R.id.toolbar_message, R.id.rl_toolbar_more, R.id.tv_circle_v1, R.id.tv_circle_v2, R.id.tv_circle_v3, R.id.tv_circle_v4, R.id.tv_circle_v5})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_title_back://点击返回回退到上一个界面
                finish();
                break;
            case R.id.tv_circle_v1:
                //可兑换最高等级MayConversionLv  默认:0
                if (MayConversionLv ==0){
                    CreateTwoDialog(convertV1,false,1);
                }else if (MayConversionLv ==1){
                    CreateTwoDialog(convertV1,true,1);
                }else if (MayConversionLv ==2){
                    CreateTwoDialog(convertV1,true,1);
                }else if (MayConversionLv ==3){
                    CreateTwoDialog(convertV1,true,1);

                }else if (MayConversionLv ==4){
                    CreateTwoDialog(convertV1,true,1);

                }else if (MayConversionLv ==5){
                    CreateTwoDialog(convertV1,true,1);

                }
            break;
            case R.id.tv_circle_v2:
                // Enabled from level 2 upward.
                if (MayConversionLv ==0){
                    CreateTwoDialog(convertV2,false,2);
                }else if (MayConversionLv ==1){
                    CreateTwoDialog(convertV2,false,2);
                }else if (MayConversionLv ==2){
                    CreateTwoDialog(convertV2,true,2);
                }else if (MayConversionLv ==3){
                    CreateTwoDialog(convertV2,true,2);

                }else if (MayConversionLv ==4){
                    CreateTwoDialog(convertV2,true,2);

                }else if (MayConversionLv ==5){
                    CreateTwoDialog(convertV2,true,2);

                }
                break;
            case R.id.tv_circle_v3:

                // Enabled from level 3 upward.
                if (MayConversionLv ==0){
                    CreateTwoDialog(convertV3,false,3);
                }else if (MayConversionLv ==1){
                    CreateTwoDialog(convertV3,false,3);
                }else if (MayConversionLv ==2){
                    CreateTwoDialog(convertV3,false,3);

                }else if (MayConversionLv ==3){
                    CreateTwoDialog(convertV3,true,3);

                }else if (MayConversionLv ==4){
                    CreateTwoDialog(convertV3,true,3);

                }else if (MayConversionLv ==5){
                    CreateTwoDialog(convertV3,true,3);

                }
                break;
            case R.id.tv_circle_v4:

                // Enabled from level 4 upward.
                if (MayConversionLv ==0){
                    CreateTwoDialog(convertV4,false,4);
                }else if (MayConversionLv ==1){
                    CreateTwoDialog(convertV4,false,4);
                }else if (MayConversionLv ==2){
                    CreateTwoDialog(convertV4,false,4);

                }else if (MayConversionLv ==3){
                    CreateTwoDialog(convertV4,false,4);

                }else if (MayConversionLv ==4){
                    CreateTwoDialog(convertV4,true,4);

                }else if (MayConversionLv ==5){
                    CreateTwoDialog(convertV4,true,4);

                }
                break;
            case R.id.tv_circle_v5:
                // Only a reachable level of 5 enables the v5 exchange.
                if (MayConversionLv ==0){
                    CreateTwoDialog(convertV5,false,5);
                }else if (MayConversionLv ==1){
                    CreateTwoDialog(convertV5,false,5);
                }else if (MayConversionLv ==2){
                    CreateTwoDialog(convertV5,false,5);

                }else if (MayConversionLv ==3){
                    CreateTwoDialog(convertV5,false,5);

                }else if (MayConversionLv ==4){
                    CreateTwoDialog(convertV5,false,5);

                }else if (MayConversionLv ==5){
                    CreateTwoDialog(convertV5,true,5);

                }
                break;
            // The more button is bound but does nothing.
            case R.id.rl_toolbar_more:
                break;
            // The message button closes the screen, the same as the back button.
            case R.id.toolbar_message:
                finish();
                break;
        }
    }
}
