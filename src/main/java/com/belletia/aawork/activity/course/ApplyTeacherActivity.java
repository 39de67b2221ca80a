/*
 * Shows the logged-in user's avatar, ID and name and lets them apply to become a lecturer, but
 * only after ticking an agreement checkbox. The checkbox state is stored in shared preferences
 * under the "ApplyCheck" name and key as 0 or 1. initData reads it into the ApplyCheck field, and
 * each tap on the checkbox flips it, so the choice survives leaving the screen. A tap on the apply
 * view goes through the CoursePresenter built in initPresenters only when the field is 1.
 * Depending on the returned code, the callback then finishes the screen, opens login or shows an
 * error toast.
 */
package com.belletia.aawork.activity.course;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.mvp.Entity.ApplyLecturerInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.CoursePresenter;
import com.belletia.aawork.util.SharePreferencesUtils;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.ToastUtils;
import com.belletia.aawork.util.UserConfigManage;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class ApplyTeacherActivity extends BaseActivity {


    /**
     * Holds the agreement flag: 1 means checked and 0 unchecked. Any other stored value leaves the
     * icon unchanged and matches neither apply branch, so a tap on apply does nothing.
     */
    private int ApplyCheck = 0;



    @BindView(R.id.tv_title_name)
    TextView tv_title;
    @BindView(R.id.sdv_apply_avatar)
    SimpleDraweeView sdv_apply_img;
    @BindView(R.id.tv_apply_name)
    TextView tv_apply_name;
    @BindView(R.id.tv_apply_uid)
    TextView tv_apply_uid;

    @BindView(R.id.iv_apply_gouxuan)
    ImageView iv_gouxuan;


    /**
     * Assigned in initPresenters and used by the apply branch of onClick, so it must be set before
     * that view can be tapped.
     */
    CoursePresenter coursePresenter;

    Intent intent;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Restores the checkbox from an earlier visit. The icon is set only for 0 or 1, so any
        // other value keeps the layout's default image.
        ApplyCheck = SharePreferencesUtils.getIntPreferenceValue(ApplyTeacherActivity.this,"ApplyCheck","ApplyCheck");
        if(ApplyCheck == 0){
            iv_gouxuan.setImageResource(R.mipmap.weigouyuan);
        }else if(ApplyCheck == 1){
            iv_gouxuan.setImageResource(R.mipmap.gouyuan);
        }

        FrescoUtils.loadUrl(sdv_apply_img, UserConfigManage.getInstance().getUserAvatar());
        // The label is "ID:" plus the user id, so an id of 42 shows as "ID:42".
        tv_apply_uid.setText("ID:"+ UserConfigManage.getInstance().getUserId());
        tv_apply_name.setText(UserConfigManage.getInstance().getUserName());

    }

    @Override
    public void initView() {
        super.initView();

        StatusBarUtils.transportStatus(ApplyTeacherActivity.this);
        // The first child of the content frame is this layout's root view. It is passed to
        // changeStatusBar after the status bar is made transparent.
        ViewGroup contentViews = (ViewGroup) findViewById(android.R.id.content);
        ViewGroup mTopView = (ViewGroup) contentViews.getChildAt(0);
        StatusBarUtils.changeStatusBar(ApplyTeacherActivity.this,mTopView);
        tv_title.setText("讲师申请");

    }

    @OnClick({R.id.ll_title_back,R.id.toolbar_message,R.id.iv_apply_gouxuan,R.id.tv_apply})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.ll_title_back:
                finish();
                break;
            // The toolbar message view closes the screen too, just like the back view.
            case R.id.toolbar_message:
                finish();
                break;
            case R.id.iv_apply_gouxuan:
                // toggle the agreement checkbox and persist its state
                ApplyCheck = SharePreferencesUtils.getIntPreferenceValue(ApplyTeacherActivity.this,"ApplyCheck","ApplyCheck");
                // The flag is reread from the store before it is flipped, so the field and
                // preferences stay in step. Each branch writes the new value at once, so the next
                // initData shows it.
                if(ApplyCheck == 0){
                    iv_gouxuan.setImageResource(R.mipmap.gouyuan);
                    ApplyCheck = 1;
                    SharePreferencesUtils.setPreferenceValue(ApplyTeacherActivity.this,"ApplyCheck","ApplyCheck",ApplyCheck);
                }else if(ApplyCheck == 1){
                    iv_gouxuan.setImageResource(R.mipmap.weigouyuan);
                    ApplyCheck = 0;
                    SharePreferencesUtils.setPreferenceValue(ApplyTeacherActivity.this,"ApplyCheck","ApplyCheck",ApplyCheck);
                }
                break;
            case R.id.tv_apply:
                // Checks the field rather than the store. The field holds the last value set by
                // initData or by a toggle.
                if(ApplyCheck == 1){
                    coursePresenter.requestApplyTeacherInfo(new BaseModel.OnResult<ApplyLecturerInfo>() {
                        @Override
                        public void result(ApplyLecturerInfo applyLecturerInfo) {
                            // Code 0 means the request went through. A toast asks the user to wait
                            // for review, and the screen closes.
                            if(applyLecturerInfo.getCode() == 0){
                                ToastUtils.showToast("申请成功,请等待审核结果");
                                ApplyTeacherActivity.this.finish();
                            }else if(applyLecturerInfo.getCode() == 100 ||applyLecturerInfo.getCode() == 901){
                                Intent intent = new Intent(ApplyTeacherActivity.this,LoginActivity.class);
                                startActivity(intent);
                            }else if(applyLecturerInfo.getCode() == -1){
                                // For code -1 the ext code and ext description are shown only when
                                // both are non-null. Otherwise the code and message are shown, so
                                // code -1 with message "m" reads 错误:[-1:m].
                                if (applyLecturerInfo.getExtCode() != null && applyLecturerInfo.getExtDesc()!= null){
                                    ToastUtils.showToast( "错误:[" + applyLecturerInfo.getExtCode()
                                            + ":" + applyLecturerInfo.getExtDesc()+ "]");
                                }else {
                                    ToastUtils.showToast("错误:[" + applyLecturerInfo.getCode() + ":" + applyLecturerInfo.getMessage()
                                            + "]");
                                }
                            }
                            else{
                                ToastUtils.showToast("错误:[" + applyLecturerInfo.getCode() + ":" + applyLecturerInfo.getMessage() + "]");
                            }
                        }
                    });

                }else if(ApplyCheck == 0){
                    // When the box is unchecked, no request is sent and a toast asks the user to
                    // read and tick the lecturer agreement below.
                    ToastUtils.showToast("请查看并勾选下方申请讲师公约");
                }
                break;
        }
    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_teacher;
    }

    @Override
    public List initPresenters() {
        // The returned raw list holds only coursePresenter, which is also kept in the field for
        // onClick.
        List list = new ArrayList();
        coursePresenter = new CoursePresenter();

        list.add(coursePresenter);
        return list;
    }

}
