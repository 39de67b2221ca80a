/*
 * Screen for naming a new group: the user types a name and confirms, and the name goes to
 * NewGroupPresenter's create request. On a success reply the screen opens NewCreateAddUserActivity
 * with status 0 and the new group's id, then closes itself. Codes 100 and 901 open LoginActivity,
 * and other failures are shown as toasts. The presenter is made in initPresenters and onClick
 * dereferences it, so that call must come before a confirm click.
 */
package com.belletia.aawork.activity.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.mvp.Entity.CreateGroupInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.NewGroupPresenter;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class NewCreateGroupNameActivity extends BaseActivity {
    @BindView(R.id.tv_toolbar_more)
    TextView tv_toolbar_more;
    @BindView(R.id.tv_title_name)
    TextView tv_title;
    @BindView(R.id.et_new_nick)
    EditText et_new_nick;
    /**
     * Set only in initPresenters; the confirm branch of onClick uses it.
     */
    NewGroupPresenter newGroupPresenter;
    /**
     * Holds the intent to the next screen on success; the login branch declares its own local
     * intent instead.
     */
    Intent intent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_create_group_name;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        // Parent setup runs first; then the status bar is made transparent and adjusted against
        // the first child of the content view, and the toolbar is shown with its confirm label and
        // the screen title.
        super.initView();
        StatusBarUtils.transportStatus(this);
        StatusBarUtils.changeStatusBar(this, (ViewGroup) ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0));
        tv_toolbar_more.setText("确认");
        tv_toolbar_more.setVisibility(View.VISIBLE);
        tv_title.setText("创建社群");

    }

    @OnClick({R.id.ll_title_back, R.id.toolbar_message, R.id.rl_toolbar_more, R.id.iv_clear,R.id.tv_toolbar_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_title_back:
                finish();
                break;
            case R.id.toolbar_message:
                finish();
                break;
            case R.id.iv_clear:
                et_new_nick.setText("");
                break;
            case R.id.tv_toolbar_more:
                // The blank check uses the trimmed text, so a name of only spaces is rejected with
                // a toast, while the text actually sent is the untrimmed one.
                if (!et_new_nick.getText().toString().trim().isEmpty()) {
                    showProgressDialog("请稍候");
                    newGroupPresenter.requestCreateGroupInfo(et_new_nick.getText().toString(), new BaseModel.OnResult<CreateGroupInfo>() {
                        @Override
                        public void result(CreateGroupInfo groupInf) {
                            // Code 0 means success. The progress dialog is dismissed on every
                            // reply, before its branches.
                            dismissProgressDialog();
                            if (groupInf.getCode() == 0) {
                                ToastUtils.showToast("社群创建成功");
                                intent = new Intent(NewCreateGroupNameActivity.this,NewCreateAddUserActivity.class);
                                // Status 0 and the group id from the reply tell the next screen
                                // which group was just created; finish() then removes this screen
                                // from the back stack.
                                intent.putExtra("CREATE_OR_ADD_USER_STATUS",0);
                                intent.putExtra("CREATE_GROUP_ID",groupInf.getResult().getId());
                                startActivity(intent);
                                finish();
                            } else if (groupInf.getCode() == 100 || groupInf.getCode() == 901) {
                                Intent intent = new Intent(NewCreateGroupNameActivity.this, LoginActivity.class);
                                startActivity(intent);
                            } else if (groupInf.getCode() == -1) {
                                // For code -1 the extended code and description are shown only
                                // when both are non-null; otherwise, as for any other code, the
                                // toast shows code and message, e.g. code 5 with message "busy"
                                // gives 错误:[5:busy].
                                if (groupInf.getExtCode() != null && groupInf.getExtDesc() != null) {
                                    ToastUtils.showToast("错误:[" + groupInf.getExtCode() + ":" + groupInf.getExtDesc() + "]");
                                } else {
                                    ToastUtils.showToast("错误:[" + groupInf.getCode() + ":" + groupInf.getMessage() + "]");
                                }
                            } else {
                                ToastUtils.showToast("错误:[" + groupInf.getCode() + ":" + groupInf.getMessage() + "]");
                            }
                        }
                    });

                }else{
                    ToastUtils.showToast("社群名称不能为空");
                }



                break;
        }
    }

    @Override
    public List initPresenters() {
        // Returns the single presenter in a raw list; creating it here is what gives
        // newGroupPresenter a value.
        List list = new ArrayList();
        newGroupPresenter = new NewGroupPresenter();
        list.add(newGroupPresenter);
        return list;

    }
}
