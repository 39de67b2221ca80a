/*
 * Lets the user type a redeem code, sends it through coursePresenter, and acts on the numeric
 * result code. A code of 0 opens a centred dialog that previews the redeemed course. A button in
 * that dialog then opens one of three detail screens, chosen by course type. Codes 100 and 901
 * open the login screen, and every other code shows an error toast. coursePresenter is assigned
 * only in initPresenters, so the submit path relies on that method having run first.
 */
package com.belletia.aawork.activity.mine;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.activity.course.FanxueEndActivity;
import com.belletia.aawork.activity.course.JingxueDetailActivity;
import com.belletia.aawork.activity.home.OneBookDetailPlayerActivity;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.mvp.Entity.RedeemInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.CoursePresenter;
import com.belletia.aawork.util.CheckPermissionsUtils;
import com.belletia.aawork.util.DimenUtils;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class DuihuanmaActivity extends BaseActivity {


    @BindView(R.id.tv_title_name)
    TextView tv_title;
    @BindView(R.id.et_code)
    EditText et_code;

    /**
     * Views inside the redeem dialog. Only CreateDialog assigns them, on each call from a freshly
     * inflated layout, so they refer to the most recent dialog.
     */
    private SimpleDraweeView item_fanxuelist_sdv;
    private TextView item_fanxuelist_price;
    private TextView tv_click_to;
    /**
     * Null until the first successful redemption, which is why dismissmDuihuanmaDialog checks for
     * null.
     */
    private Dialog mDuiHuanmaDialog;
    @BindView(R.id.tv_code)
    TextView tv_code;
    private TextView item_fanxuelist_number;
    private TextView item_fanxuelist_time;

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.transportStatus(this);
        // The first child of the system content frame is the root view of the activity's own
        // layout, so the status bar adjustment is applied to that root.
        StatusBarUtils.changeStatusBar(this, ((ViewGroup) ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0)));
        tv_title.setText("兑换码");
    }


    /**
     * Builds a new Dialog on each call and overwrites mDuiHuanmaDialog; this method does not
     * dismiss the previous dialog. The type argument picks the click target: 0 opens
     * FanxueEndActivity and 1 opens JingxueDetailActivity, both with courseid as "Course_Id". 2
     * opens OneBookDetailPlayerActivity with courseid as "OneBookId". Any other type does nothing
     * on click.
     */
    public void CreateDialog(final String courseid, final int type, String courIcon, String coursePrice, String courseCount, String courTime) {
        mDuiHuanmaDialog = new Dialog(this, R.style.NotFloatTransparentDialogStyle);
        Window window = mDuiHuanmaDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        WindowManager m = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        // The size is fixed in dp and converted to pixels before setAttributes applies it to the
        // dialog window.
        lp.width = DimenUtils.dp2px(333);
        lp.height = DimenUtils.dp2px(260);
        window.setAttributes(lp);
        View view = View.inflate(this, R.layout.dialog_duihuanma, null);

        item_fanxuelist_sdv = (SimpleDraweeView) view.findViewById(R.id.item_fanxuelist_sdv);
        item_fanxuelist_price = (TextView) view.findViewById(R.id.item_fanxuelist_price);
        item_fanxuelist_number = (TextView) view.findViewById(R.id.item_fanxuelist_number);
        item_fanxuelist_time = (TextView) view.findViewById(R.id.item_fanxuelist_time);
        tv_click_to = (TextView) view.findViewById(R.id.tv_click_to);

        FrescoUtils.loadUrl(item_fanxuelist_sdv, courIcon);
        item_fanxuelist_price.setText(coursePrice);
        item_fanxuelist_number.setText(courseCount);
        item_fanxuelist_time.setText(courTime);
        tv_click_to.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Navigation happens only when both storage permissions are already granted.
                if (ContextCompat.checkSelfPermission(DuihuanmaActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(DuihuanmaActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    if (type == 0) {
                        Intent intent = new Intent(DuihuanmaActivity.this, FanxueEndActivity.class);
                        intent.putExtra("Course_Id", courseid);
                        startActivity(intent);
                        // Finishing removes the redeem screen, so going back from the opened
                        // course skips it.
                        finish();
                    } else if (type == 1) {
                        Intent intent = new Intent(DuihuanmaActivity.this, JingxueDetailActivity.class);
                        intent.putExtra("Course_Id", courseid);
                        startActivity(intent);
                        finish();
                    } else if (type == 2) {
                        Intent intent = new Intent(DuihuanmaActivity.this, OneBookDetailPlayerActivity.class);
                        intent.putExtra("OneBookId", courseid);
                        DuihuanmaActivity.this.context.startActivity(intent);
                        finish();
                    }
                } else {
                    // Without both permissions, the permissions are requested with request code 1
                    // and the dialog stays open. The user has to tap again after granting them.
                    String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    CheckPermissionsUtils.checkPermissions(DuihuanmaActivity.this, permissions, 1);
                }
            }
        });
        view.findViewById(R.id.iv_morning_close).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismissmDuihuanmaDialog();
            }
        });
        mDuiHuanmaDialog.setCanceledOnTouchOutside(true);

        mDuiHuanmaDialog.setContentView(view);

        if (!mDuiHuanmaDialog.isShowing()) {
            mDuiHuanmaDialog.show();
        }
        // The last setting, made after show, is false, so touching outside does not close the
        // dialog; the close icon dismisses it.
        mDuiHuanmaDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Safe to call before any dialog exists or when it is already hidden.
     */
    public void dismissmDuihuanmaDialog() {
        if (mDuiHuanmaDialog != null && mDuiHuanmaDialog.isShowing()) {
            mDuiHuanmaDialog.dismiss();
        }
    }


    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_duihuanma;
    }

    /**
     * Filled by initPresenters and used by the tv_code click to request redeem info.
     */
    CoursePresenter coursePresenter;
    Intent intent;

    /**
     * Back and the toolbar message view both just finish the screen, and iv_clear empties the
     * input.
     */
    @OnClick({R.id.ll_title_back, R.id.toolbar_message, R.id.tv_code, R.id.iv_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_title_back:
                finish();
                break;
            case R.id.toolbar_message:
                finish();
                break;
            case R.id.iv_clear:
                et_code.setText("");
                break;
            case R.id.tv_code:
                // Only a truly empty field is rejected; whitespace such as "  " is not empty and
                // is sent as the code.
                if (et_code.getText().toString().isEmpty()) {
                    ToastUtils.showToast("兑换码不能为空");
                } else {
                    coursePresenter.requestRedeemInfo(et_code.getText().toString(), new BaseModel.OnResult<RedeemInfo>() {
                        @Override
                        public void result(RedeemInfo t) throws UnsupportedEncodingException {
                            // On code 0, numeric course fields are turned into text by
                            // concatenating with "", so an id of 42 becomes "42". The result's
                            // course type then selects the screen that the dialog button opens.
                            if (t.getCode() == 0) {
                                RedeemInfo.ResultBean.CourseInfoBean courseInfo = t.getResult().getCourseInfo();
                                CreateDialog("" + courseInfo.getId(), t.getResult().getCourseType(), courseInfo.getBrowsImageUrl(), "" + courseInfo.getPrice(), "" + courseInfo.getLearningCount(), courseInfo.getBeginTime());
                            } else if (t.getCode() == 100 || t.getCode() == 901) {
                                // This screen is not finished, so returning from login lands back
                                // on the code entry.
                                Intent intent = new Intent(DuihuanmaActivity.this, LoginActivity.class);
                                startActivity(intent);
                            } else if (t.getCode() == -1) {
                                // On -1, the extended code and description are preferred when both
                                // are non-null. For example, ext code E1 with description "bad"
                                // gives the toast 错误:[E1:bad]. Otherwise the toast falls back to
                                // code and message, as in 错误:[-1:msg].
                                if (t.getExtCode() != null && t.getExtDesc() != null) {
                                    ToastUtils.showToast("错误:[" + t.getExtCode() + ":" + t.getExtDesc() + "]");
                                } else {
                                    ToastUtils.showToast("错误:[" + t.getCode() + ":" + t.getMessage() + "]");
                                }
                            } else {
                                ToastUtils.showToast("错误:[" + t.getCode() + ":" + t.getMessage() + "]");
                            }
                        }

                    });
                }
                break;

        }
    }

    /**
     * Returns a raw list holding the single presenter, and records that same presenter in
     * coursePresenter for later requests.
     */
    @Override
    public List initPresenters() {
        List list = new ArrayList<>();
        coursePresenter = new CoursePresenter();
        list.add(coursePresenter);
        return list;
    }
}
