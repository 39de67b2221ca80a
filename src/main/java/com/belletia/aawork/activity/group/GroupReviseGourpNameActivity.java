/*
 * Lets the user edit a group's name and save it through newGroupPresenter. initData reads the
 * group id and current name from the launching intent and fills the box, and initView turns the
 * toolbar's extra text into a save button. onClick sends the update on save. A reply code of 0
 * shows a success toast and closes the screen, while any other code shows an error toast and
 * leaves the screen open.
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
import com.belletia.aawork.mvp.Entity.ResiveGroupNameInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.NewGroupPresenter;
import com.belletia.aawork.mvp.Presenter.RegisterPresenter;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class GroupReviseGourpNameActivity extends BaseActivity {


    @BindView(R.id.tv_toolbar_more)
    TextView tv_toolbar_more;
    @BindView(R.id.tv_title_name)
    TextView tv_title;
    @BindView(R.id.et_new_nick)
    EditText et_new_nick;


    RegisterPresenter registerPresenter;
    NewGroupPresenter newGroupPresenter;
    /**
     * Read from the "Course_Lecturer_Name" extra; getStringExtra returns null when that extra is
     * absent, and the box is then left empty.
     */
    private String groupName = "";
    /**
     * Defaults to 0 when the launching intent has no "NowGroupId" extra, and is sent as a string
     * in the update request.
     */
    private int NowGroupId = 0;

    @Override
    public void initData(Bundle savedInstanceState) {
        NowGroupId = getIntent().getIntExtra("NowGroupId", 0);
        groupName = getIntent().getStringExtra("Course_Lecturer_Name");
        if (groupName != null && !groupName.isEmpty()) {

            et_new_nick.setText(groupName);
            // Puts the cursor at the end of the text, for example after the fifth character for a
            // five-character name.
            et_new_nick.setSelection(groupName.length());
        }
    }

    @Override
    public void initView() {

        super.initView();
        StatusBarUtils.transportStatus(this);
        StatusBarUtils.changeStatusBar(GroupReviseGourpNameActivity.this, (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        tv_toolbar_more.setText("保存");
        tv_toolbar_more.setVisibility(View.VISIBLE);
        tv_title.setText("修改群名称");

    }

    @OnClick({2131297265, 2131297895, 2131297660, 2131296955, 2131298251})
    public void onClick(View v) {
        // A click whose id matches no case falls through the switch and does nothing.
        switch (v.getId()) {

            // The message button and the back area both only close the screen without saving.
            case R.id.toolbar_message:
            case R.id.ll_title_back:
                finish();
                break;
            case R.id.iv_clear:
                et_new_nick.setText("");
                break;

            case R.id.tv_toolbar_more://保存

                // A name made only of spaces counts as empty, but a valid name is sent untrimmed,
                // so any surrounding spaces reach the request.
                if (!et_new_nick.getText().toString().trim().isEmpty()) {
                    newGroupPresenter.requestUpdateCommunityInfo(NowGroupId + "", et_new_nick.getText().toString(), new BaseModel.OnResult<ResiveGroupNameInfo>() {
                        @Override
                        public void result(ResiveGroupNameInfo resiveGroupNameInfo) {
                            if (resiveGroupNameInfo.getCode() == 0) {
                                ToastUtils.showToast("修改成功");
                                finish();
                            } else if (resiveGroupNameInfo.getCode()==-1){
                                if (resiveGroupNameInfo.getExtCode()!=null&&resiveGroupNameInfo.getExtDesc()!=null){
                                    ToastUtils.showToast("错误:[" + resiveGroupNameInfo.getExtCode()+":"+resiveGroupNameInfo.getExtDesc()+ "]");
                                }else
                                    ToastUtils.showToast("错误:[" + resiveGroupNameInfo.getCode()+":"+resiveGroupNameInfo.getMessage() + "]");

                            }else{
                                ToastUtils.showToast("错误:[" + resiveGroupNameInfo.getCode()+":"+resiveGroupNameInfo.getMessage() + "]");
                            }
                        }
                    });
                } else {
                    ToastUtils.showToast("昵称不能为空");
                }

                break;
        }
    }


    @Override
    public List initPresenters() {
        List presenterList = new ArrayList<>();
        registerPresenter = new RegisterPresenter();
        newGroupPresenter = new NewGroupPresenter();
        presenterList.add(registerPresenter);
        presenterList.add(newGroupPresenter);
        return presenterList;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_revise_gourp_name;
    }
}
