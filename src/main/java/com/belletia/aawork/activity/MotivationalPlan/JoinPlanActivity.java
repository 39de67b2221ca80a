/*
 * Shows the join-plan screen for the plan id passed in as "Plan_Id". The next button opens
 * PayInstructionsActivity with the same id, and the back and message buttons close the screen.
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
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.util.StatusBarUtils;

public class JoinPlanActivity extends BaseActivity {

    @BindView(R.id.tv_title_name)
    TextView tv_title;

    Intent intent;

    /**
     * Stays 0 until initData reads the intent.
     */
    private int planId = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_join_plan;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Falls back to 0 when the extra is missing, and that 0 is then forwarded to the payment
        // screen.
        planId = getIntent().getIntExtra("Plan_Id", 0);
    }

    @Override
    public void initView() {
        super.initView();
        //透明状态栏 白色图标 6.0以下沉浸
        StatusBarUtils.transportStatus(this);
        //改变状态栏字体颜色
        StatusBarUtils.changeStatusBar(this, (ViewGroup) ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0));
        tv_title.setText("加入计划");
    }

    @OnClick({R.id.ll_title_back, R.id.toolbar_message, R.id.tv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_title_back://返回
            // Back and message both fall through to finish().
            case R.id.toolbar_message:
                finish();
                break;
            // This screen is not finished here, so returning from the payment screen shows it
            // again.
            case R.id.tv_next://加入计划
                intent = new Intent(JoinPlanActivity.this, PayInstructionsActivity.class);
                intent.putExtra("Plan_Id", planId);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
