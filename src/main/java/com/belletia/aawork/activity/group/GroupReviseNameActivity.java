/*
 * Lets the user rename a group: the group id arrives through the launching intent, the text field
 * supplies the new name, and the toolbar's save label sends both to NewGroupPresenter.
 * GroupReviseNameActivity_ViewBinding assigns the @BindView fields and routes the five click ids
 * to onClick. The presenter's reply decides the outcome: on success a toast is shown and the
 * screen closes, and on any other code an error toast is shown and the screen stays open for
 * another try.
 */
package com.belletia.aawork.activity.group;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belletia.aawork.R;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.mvp.Entity.ModifyCommunityDetailInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.NewGroupPresenter;
import com.belletia.aawork.mvp.Presenter.RegisterPresenter;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class GroupReviseNameActivity extends BaseActivity {

    /**
     * Stays 0 when the intent has no NowGroupId extra, and is sent as text, so 42 becomes "42".
     */
    private int NowGroupId = 0;

    @BindView(R.id.tv_toolbar_more)
    TextView tv_toolbar_more;
    @BindView(R.id.tv_title_name)
    TextView tv_title;
    @BindView(R.id.et_new_nick)
    EditText et_new_nick;

    RegisterPresenter registerPresenter;
    NewGroupPresenter newGroupPresenter;

    @Override
    public void initData(Bundle savedInstanceState) {
        NowGroupId = getIntent().getIntExtra("NowGroupId",0);
    }
    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.transportStatus(this);
        // Makes the status bar transparent, then passes the first child of android.R.id.content,
        // which is the root of the inflated layout.
        StatusBarUtils.changeStatusBar(this,(ViewGroup) ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0));
        // The toolbar's more label becomes a visible Save button, and its click is handled by the
        // tv_toolbar_more case in onClick.
        tv_toolbar_more.setText("保存");
        tv_toolbar_more.setVisibility(View.VISIBLE);
        tv_title.setText("修改昵称");
    }
    @OnClick({R.id.tv_toolbar_more,R.id.ll_title_back,R.id.toolbar_message,R.id.rl_toolbar_more,R.id.iv_clear})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.ll_title_back:
                finish();
                break;
            case R.id.toolbar_message:
                finish();
                break;
            case R.id.tv_toolbar_more:
                // The emptiness check uses trimmed text, but the untrimmed text is sent, so "
                // Team " passes and goes out with its spaces.
                if (!et_new_nick.getText().toString().trim().isEmpty()) {
                    // Only the group id and the name are filled, and the other four string
                    // arguments are empty; this line dereferences newGroupPresenter, which is
                    // assigned only in initPresenters.
                    newGroupPresenter.requestModifyCommunityDetailInfo("" + NowGroupId, et_new_nick.getText().toString(), "", "", "", "",
                            new BaseModel.OnResult<ModifyCommunityDetailInfo>() {
                                @Override
                                public void result(ModifyCommunityDetailInfo modifyCommunityDetailInfo) {
                                    // Code 0 means success. Code -1 shows the extended code and
                                    // description when both are non-null and falls back to code
                                    // and message otherwise. Any other code, for example 3 with
                                    // message "busy", shows "错误:[3:busy]".
                                    if (modifyCommunityDetailInfo.getCode() == 0) {
                                        ToastUtils.showToast("修改成功");
                                        finish();
                                    } else if (modifyCommunityDetailInfo.getCode() == -1) {
                                        if (modifyCommunityDetailInfo.getExtCode() != null && modifyCommunityDetailInfo.getExtDesc() != null) {
                                            ToastUtils.showToast("错误:[" + modifyCommunityDetailInfo.getExtCode() + ":" + modifyCommunityDetailInfo.getExtDesc() + "]");
                                        }else {
                                            ToastUtils.showToast("错误:[" + modifyCommunityDetailInfo.getCode() + ":" + modifyCommunityDetailInfo.getMessage() + "]");
                                        }
                                    } else {
                                        ToastUtils.showToast("错误:[" + modifyCommunityDetailInfo.getCode() + ":" + modifyCommunityDetailInfo.getMessage() + "]");
                                    }
                                }
                            });
                }else {
                    ToastUtils.showToast("昵称不能为空");
                }
                break;
            case R.id.iv_clear:
                // Empties the field without sending anything, so a save right after this is
                // rejected with the empty-name toast.
                et_new_nick.setText("");
                break;
        }
    }

    @Override
    public List initPresenters() {
        // Besides returning the list, this method assigns both presenter fields, and the save
        // branch of onClick depends on newGroupPresenter being set here.
        List presenterList = new ArrayList();
        registerPresenter = new RegisterPresenter();
        newGroupPresenter = new NewGroupPresenter();
        presenterList.add(registerPresenter);
        presenterList.add(newGroupPresenter);
        return presenterList;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_revise_nick_name;
    }
}
