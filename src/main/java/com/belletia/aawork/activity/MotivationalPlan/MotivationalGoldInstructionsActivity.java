/*
 * Shows the challenge-money rules and reports the user's agreement back to the screen that started
 * this one for a result. initView places the content under a transparent status bar and sets the
 * title, and initData reads nothing. The back and toolbar buttons finish without setting a result,
 * so the caller gets the default canceled code and no extra. Only tv_agree sets a result before
 * finishing.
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

/**
 * 励志金说明: the rules of the challenge money of a plan. Agreeing returns result code 108 with
 * "CreatePlanAgreedPay" = 1 to the second create step, which only then lets the plan be created.
 */
public class MotivationalGoldInstructionsActivity extends BaseActivity {

    @BindView(R.id.tv_title_name)
    TextView tv_title;

    @Override
    public int getLayoutId() {
        return R.layout.activity_motivational_gold_instructions;
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.transportStatus(this);
        // The first child of android.R.id.content is the root of this screen's layout, and it is
        // handed to StatusBarUtils together with the activity.
        StatusBarUtils.changeStatusBar(this, (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        tv_title.setText("励志金说明");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @OnClick({R.id.ll_title_back, R.id.toolbar_message, R.id.tv_agree})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title_back:
            // The toolbar button falls through to the back case, so both simply close the screen.
            case R.id.toolbar_message:
                finish();
                break;
            case R.id.tv_agree:
                Intent intent = new Intent();
                intent.putExtra("CreatePlanAgreedPay", 1);
                // setResult has to come before finish, or the caller would receive the canceled
                // default instead of 108.
                setResult(108, intent);
                finish();
                break;
            default:
                break;
        }
    }
}
