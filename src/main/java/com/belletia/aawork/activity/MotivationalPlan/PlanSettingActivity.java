/*
 * Shows a settings screen for one motivational plan and lets a member who is not its creator leave
 * it. initData reads the plan id, status and creator id from the launching Intent. The delete
 * button checks these values before it opens a confirmation dialog. The dialog's confirm button
 * sends the exit request through the presenter built in initPresenters. The reply code decides
 * whether the screen closes, the login screen opens or an error toast appears, while the back and
 * toolbar buttons just finish the activity.
 */
package com.belletia.aawork.activity.MotivationalPlan;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.mvp.Entity.ExitPlanInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.MotivationPlanPersenter;
import com.belletia.aawork.util.DimenUtils;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.ToastUtils;
import com.belletia.aawork.util.UserConfigManage;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class PlanSettingActivity extends BaseActivity {
    @BindView(R.id.tv_title_name)
    TextView tv_title;
    private Dialog mDeleteDialog;
    /**
     * Each of these defaults to 0 when the launching Intent lacks the matching extra.
     */
    private int planId = 0;
    private int planStatus = 0;
    private int CreateUserId = 0;
    /**
     * Assigned only in initPresenters, and dereferenced by the dialog's confirm button, so it must
     * be set before any exit request is sent.
     */
    MotivationPlanPersenter motivationPlanPersenter;
    Intent intent;

    @Override
    public void initData(Bundle bundle) {
        planId = getIntent().getIntExtra("Plan_Id", 0);
        planStatus = getIntent().getIntExtra("Plan_Status", 0);
        CreateUserId = getIntent().getIntExtra("Plan_CreateUserId", 0);
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.transportStatus(this);
        StatusBarUtils.changeStatusBar(this, (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        tv_title.setText("设置");
    }

    @OnClick({R.id.ll_title_back, R.id.toolbar_message, R.id.tv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_delete:
                //退出
                if (CreateUserId == Integer.parseInt(UserConfigManage.getInstance().getUserId2())) {
                    ToastUtils.showToast("发起者不可退出");
                } else {
                    // Only status 7 opens the confirmation dialog; every other status just shows a
                    // toast.
                    if (planStatus == 7) {
                        CreateDeleteDialog();
                    } else {
                        ToastUtils.showToast("该励志计划目前为不可退出状态");
                    }

                }
                break;
            case R.id.toolbar_message:
                //返回
                finish();
                break;
            case R.id.ll_title_back:
                //返回
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_plan_setting;
    }

    public void CreateDeleteDialog() {
        // A new Dialog is built on each call and stored in mDeleteDialog, which is the one
        // dismissmDeleteDialog closes.
        mDeleteDialog = new Dialog(this, R.style.NotFloatTransparentDialogStyle);
        Window window = mDeleteDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        WindowManager m = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        // Size comes from DimenUtils.dp2px(300) and dp2px(232) and is applied with setAttributes
        // before the content view is set and the dialog shown.
        lp.width = DimenUtils.dp2px(300);
        lp.height = DimenUtils.dp2px(232);
        window.setAttributes(lp);
        View addView = View.inflate(this, R.layout.dialog_plan_delete, null);
        addView.findViewById(R.id.dialog_tv_delete_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //同意退出
                //确定
                motivationPlanPersenter.requestGetExitPlanInfo("" + planId, new BaseModel.OnResult<ExitPlanInfo>() {
                    @Override
                    public void result(ExitPlanInfo exitPlanInfo) throws UnsupportedEncodingException {
                        // Success needs both code 0 and a non-null result; the dialog is dismissed
                        // before finish so its window is closed first.
                        if (exitPlanInfo.getCode() == 0 && exitPlanInfo.getResult() != null) {
                            //成功后关闭
                            dismissmDeleteDialog();
                            finish();

                        } else if (exitPlanInfo.getCode() == 100 || exitPlanInfo.getCode() == 901) {

                            Intent intent = new Intent(context, LoginActivity.class);
                            startActivity(intent);

                        } else if (exitPlanInfo.getCode() == -1) {
                            // For code -1 the extended code and description are shown only when
                            // both are non-null; otherwise, as for any other code, the toast falls
                            // back to code and message.
                            if (exitPlanInfo.getExtCode() != null && exitPlanInfo.getExtDesc() != null) {
                                ToastUtils.showToast("错误:[" + exitPlanInfo.getExtCode() + ":" + exitPlanInfo.getExtDesc() + "]");
                            } else {
                                ToastUtils.showToast("错误:[" + exitPlanInfo.getCode() + ":" + exitPlanInfo.getMessage() + "]");
                            }
                        } else {
                            ToastUtils.showToast("错误:[" + exitPlanInfo.getCode() + ":" + exitPlanInfo.getMessage() + "]");
                        }
                    }
                });
            }
        });
        addView.findViewById(R.id.dialog_tv_delete_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消
                dismissmDeleteDialog();
            }
        });
        addView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭
                dismissmDeleteDialog();
            }
        });

        mDeleteDialog.setContentView(addView);
        if (!mDeleteDialog.isShowing()) {
            mDeleteDialog.show();
        }
    }

    /**
     * Does nothing when no dialog exists yet or it is already hidden, so every dialog button can
     * call it unconditionally.
     */
    public void dismissmDeleteDialog() {
        if (mDeleteDialog != null && mDeleteDialog.isShowing()) {
            mDeleteDialog.dismiss();
        }
    }

    @Override
    public List initPresenters() {
        List list = new ArrayList();
        motivationPlanPersenter = new MotivationPlanPersenter();
        list.add(motivationPlanPersenter);
        return list;
    }


}
