/*
 * Confirms joining a plan. initData reads the plan id from the "Plan_Id" extra, and tv_sure sends
 * it as a string to MotivationPlanPersenter's join request while a progress dialog is shown. The
 * callback dismisses the dialog first and then branches on the response code. The presenter is
 * created in initPresenters and is used directly by joinPlan.
 */
package com.belletia.aawork.activity.MotivationalPlan;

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
import com.belletia.aawork.mvp.Entity.PayPlanInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.MotivationPlanPersenter;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付说明: second step of joining a plan ("Plan_Id"). It explains how the challenge money is held
 * and returned; confirming asks the server to join the plan (incentivePlan/join_incentive_plan),
 * which takes the money from the user's coins, and then opens the plan.
 */
public class PayInstructionsActivity extends BaseActivity {

    @BindView(R.id.tv_title_name)
    TextView tv_title;

    /**
     * Stays 0 when the "Plan_Id" extra is absent, and is then still sent to the server as "0".
     */
    private int planId = 0;
    MotivationPlanPersenter motivationPlanPersenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_instructions;
    }

    @Override
    public List initPresenters() {
        List list = new ArrayList<>();
        // Kept in a field as well as returned in the list, because joinPlan calls it directly.
        motivationPlanPersenter = new MotivationPlanPersenter();
        list.add(motivationPlanPersenter);
        return list;
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.transportStatus(this);
        StatusBarUtils.changeStatusBar(this, (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        tv_title.setText("支付说明");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        planId = getIntent().getIntExtra("Plan_Id", 0);
    }

    @OnClick({R.id.ll_title_back, R.id.toolbar_message, R.id.tv_sure})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title_back:
            case R.id.toolbar_message:
                finish();
                break;
            case R.id.tv_sure:
                joinPlan();
                break;
            default:
                break;
        }
    }

    private void joinPlan() {
        showProgressDialog("请稍候");
        // planId + "" turns the int into the string the request takes. For example, 42 becomes
        // "42".
        motivationPlanPersenter.requestJoinMotivationPlanInfo(planId + "", new BaseModel.OnResult<PayPlanInfo>() {
            @Override
            public void result(PayPlanInfo payPlanInfo) {
                // The dialog is dismissed before any branch, so it closes whatever the code is.
                dismissProgressDialog();
                if (payPlanInfo.getCode() == 0 && payPlanInfo.getResult() != null) {
                    Intent intent = new Intent(PayInstructionsActivity.this, MotivationalPlanDetailActivity.class);
                    // Uses the id in the response, and falls back to the local planId when the
                    // server returns 0. For example, a result id of 0 with planId 42 opens plan
                    // 42.
                    intent.putExtra("Plan_Id", payPlanInfo.getResult().getPlanId() != 0 ? payPlanInfo.getResult().getPlanId() : planId);
                    startActivity(intent);
                    // Finishing here removes this screen, so Back from the detail screen skips the
                    // payment step.
                    finish();
                } else if (payPlanInfo.getCode() == 100 || payPlanInfo.getCode() == 901) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                } else if (payPlanInfo.getCode() == 1000) {
                    ToastUtils.showToast("励志币不足,请先充值");
                } else if (payPlanInfo.getCode() == -1 && payPlanInfo.getExtCode() != null && payPlanInfo.getExtDesc() != null) {
                    ToastUtils.showToast("错误:[" + payPlanInfo.getExtCode() + ":" + payPlanInfo.getExtDesc() + "]");
                } else {
                    // Fallback for every other code, including code 0 with a null result. For
                    // example, code 7 with the message "busy" shows 错误:[7:busy].
                    ToastUtils.showToast("错误:[" + payPlanInfo.getCode() + ":" + payPlanInfo.getMessage() + "]");
                }
            }
        });
    }
}
