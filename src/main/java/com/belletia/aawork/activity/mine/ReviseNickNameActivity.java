/*
 * Lets the user change their nickname. initView turns the toolbar's extra text view into a save
 * action. Tapping it sends the edited text through RegisterPresenter.requestChangeUserInfo. On
 * code 0, the screen returns the new name with result code 101 under the extra "CHANGEUSERNAME",
 * stores it in UserConfigManage, and finishes. Other codes show an error toast and keep the screen
 * open.
 */
package com.belletia.aawork.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belletia.aawork.R;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.mvp.Entity.RegisterInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.RegisterPresenter;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.ToastUtils;
import com.belletia.aawork.util.UserConfigManage;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改昵称
 */

public class ReviseNickNameActivity extends BaseActivity {
    @BindView(R.id.tv_title_name)
    TextView tv_title;
    @BindView(R.id.tv_toolbar_more)
    TextView tv_toolbar_more;
    @BindView(R.id.et_new_nick)
    EditText et_new_nick;
    /**
     * Created in initPresenters; the save branch of onClick assumes it is already set.
     */
    RegisterPresenter registerPresenter;


    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.transportStatus(this);
        // 更改状态栏颜色
        StatusBarUtils.changeStatusBar(this, (ViewGroup) ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0));
        // This text view acts as the save button; its clicks reach the tv_toolbar_more case in
        // onClick.
        tv_toolbar_more.setText("保存");
        tv_toolbar_more.setVisibility(View.VISIBLE);
        tv_title.setText("修改昵称");
    }

    @Override
    public List initPresenters() {
        List list = new ArrayList<>();
        registerPresenter = new RegisterPresenter();
        list.add(registerPresenter);
        return list;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_revise_nick_name;
    }


    @OnClick({R.id.ll_title_back, R.id.toolbar_message, R.id.rl_toolbar_more, R.id.iv_clear, R.id.tv_toolbar_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                // Clears only the input; nothing is sent.
                et_new_nick.setText("");
                break;
            case R.id.ll_title_back:
                finish();
                break;
            case R.id.toolbar_message:
                finish();
                break;
            case R.id.tv_toolbar_more:
                // The emptiness check trims the text, but the request and the saved name use the
                // untrimmed text. For example, "  Ann " passes the check and is sent with its
                // spaces.
                if (!et_new_nick.getText().toString().trim().isEmpty()) {
                    // Only the first argument carries data; the other five are empty strings.
                    registerPresenter.requestChangeUserInfo(et_new_nick.getText().toString(), "", "", "", "", "", new BaseModel.OnResult<RegisterInfo>() {

                        @Override
                        public void result(RegisterInfo r) {
                            if (r.getCode() == 0) {
                                ToastUtils.showToast("修改成功");
                                Intent intent = new Intent();
                                // The text is read again when the response arrives, so any edit
                                // made while the request is pending is what gets returned and
                                // stored.
                                intent.putExtra("CHANGEUSERNAME", et_new_nick.getText().toString());
                                // A caller reading the result sees code 101 and the new name under
                                // the CHANGEUSERNAME extra.
                                setResult(101, intent);
                                UserConfigManage.getInstance().setUserName(et_new_nick.getText().toString());
                                finish();
                            } else if (r.getCode() == -1) {
                                if (r.getExtCode() != null && r.getExtDesc() != null) {
                                    ToastUtils.showToast("错误:[" + r.getExtCode() + ":" + r.getExtDesc() + "]");
                                } else {
                                    ToastUtils.showToast("错误:[" + r.getCode() + ":" + r.getMessage() + "]");
                                }
                            } else {
                                ToastUtils.showToast("错误:[" + r.getCode() + ":" + r.getMessage() + "]");
                            }
                        }
                    });
                } else {
                    ToastUtils.showToast("用户名不能为空");
                }
                break;
        }
    }

}
