/*
 * Shows a list of plans and a header with the user's avatar, name, ID and the titles of their own
 * plans. initData sets up the list and loads page 1 with 20 items into the shared list through
 * morningPresenter. onResume refreshes the header each time the screen returns to the front. Both
 * responses treat code 0 as success and 100 or 901 as a login problem. A code of -1 shows extended
 * error details when both are present, and any other code shows the code and message.
 */
package com.belletia.aawork.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.adapter.MotivationalPlan.InspirationalPlanAdapter;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.mvp.Entity.GetMyPlanInfo;
import com.belletia.aawork.mvp.Entity.InspirationalPlanInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.MorningPresenter;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.ToastUtils;
import com.belletia.aawork.util.UserConfigManage;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.widget.manager.ExpandLinearLayoutManager;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class InspirationalPlanActivity extends BaseActivity {

    @BindView(R.id.groups)
    XRecyclerView xRecyclerView;
    @BindView(R.id.tv_title_name)
    TextView tv_title;
    @BindView(R.id.tv_myplan)
    TextView tv_myplan;
    @BindView(R.id.sdv_onebook_avatar)
    SimpleDraweeView sdv_onebook_avatar;
    @BindView(R.id.tv_onebook_username)
    TextView tv_onebook_username;
    @BindView(R.id.tv_onebook_userid)
    TextView tv_onebook_userid;
    MorningPresenter morningPresenter;

    /**
     * The adapter shares the same list object, so appending to list and then notifying it updates
     * the rows.
     */
    private InspirationalPlanAdapter mAdapter;
    private List<InspirationalPlanInfo.ResultBean> list = new ArrayList<>();
    private int PAGE_SIZE = 20;
    private int PAGE = 1;

    /**
     * Rebuilt from scratch on each successful plan response.
     */
    private String title = "";
    /**
     * Copy of the stored login flag; only the value 1 leads to the logout path.
     */
    private int isLogin = 0;

    @Override
    public List initPresenters() {
        List presenters = new ArrayList<>();
        morningPresenter = new MorningPresenter();

        presenters.add(morningPresenter);
        return presenters;
    }

    @Override
    public void initView() {
        super.initView();
        // Makes the status bar transparent and adjusts it for the root view of the content frame.
        StatusBarUtils.transportStatus(this);       StatusBarUtils.changeStatusBar(this, ((ViewGroup) ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0)));
        tv_title.setText("励志计划");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_inspirational_plan;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The adapter receives the page size and a reference to list, not a copy of its contents.
        mAdapter = new InspirationalPlanAdapter(this, PAGE_SIZE, list);
        ExpandLinearLayoutManager linearLayout = new ExpandLinearLayoutManager(context);
        linearLayout.setOrientation(ExpandLinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(linearLayout);
        xRecyclerView.setHasFixedSize(true);
        xRecyclerView.setAdapter(mAdapter);
        xRecyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore(int footViewHeight) {

            }
        });
        // Adds the default load-more footer at the bottom of the list.
        xRecyclerView.useDefLoadMoreView(); //底部加载显示的样式

        // Requests page "1" with size "20". On success the result is appended to the list, so a
        // result of 3 items grows the list from 0 to 3 rows before the refresh.
        morningPresenter.requestPurchaseClassListInfo(PAGE + "", PAGE_SIZE + "", new BaseModel.OnResult<InspirationalPlanInfo>() {
            @Override
            public void result(InspirationalPlanInfo entity) {
                if (entity.getCode() == 0) {
                    list.addAll(entity.getResult());
                    mAdapter.notifyDataSetChanged();
                } else if (entity.getCode() == 100 || entity.getCode() == 901) {
                    Intent intent = new Intent(InspirationalPlanActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else if (entity.getCode() == -1) {
                    if (entity.getExtCode() == null || entity.getExtDesc() == null) {
                        ToastUtils.showToast("错误:[" + entity.getCode() + ":" + entity.getMessage() + "]");
                    } else {
                        ToastUtils.showToast("错误:[" + entity.getExtCode() + ":" + entity.getExtDesc() + "]");
                    }
                } else {
                    ToastUtils.showToast("错误:[" + entity.getCode() + ":" + entity.getMessage() + "]");
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the header shows whatever user data is stored at that moment.
        FrescoUtils.loadUrl(sdv_onebook_avatar, UserConfigManage.getInstance().getUserAvatar());
        tv_onebook_username.setText(UserConfigManage.getInstance().getUserName());
        tv_onebook_userid.setText("ID:" + UserConfigManage.getInstance().getUserId());

        morningPresenter.requestGetMyPlanInfo("1", new BaseModel.OnResult<GetMyPlanInfo>() {
            @Override
            public void result(GetMyPlanInfo entity) throws UnsupportedEncodingException {
                if (entity.getCode() == 0) {
                    title = "";
                    // Joins the plan titles with commas; for titles A, B and C the text becomes
                    // "A,B,C", and an empty result leaves it blank.
                    for (int i = 0; i < entity.getResult().size(); i++) {
                        if (title.isEmpty()) {
                            title = entity.getResult().get(i).getTitle();
                        } else {
                            title = title + "," + entity.getResult().get(i).getTitle();
                        }
                    }
                    tv_myplan.setText(title);
                } else if (entity.getCode() == 100 || entity.getCode() == 901) {
                    // On 100 or 901 the user is logged out only if the stored flag says logged in;
                    // otherwise the response is ignored.
                    isLogin = UserConfigManage.getInstance().getIsLogin();
                    if (isLogin == 1) {
                        UserConfigManage.getInstance().logout();
                        // The singleton is cleared only after logout has run on the existing
                        // instance.
                        UserConfigManage.clearInstance();
                        ToastUtils.showToast("登录超时,请重新登录");
                        Intent intent = new Intent(InspirationalPlanActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                } else if (entity.getCode() == -1) {
                    if (entity.getExtCode() == null || entity.getExtDesc() == null) {
                        ToastUtils.showToast("错误:[" + entity.getCode() + ":" + entity.getMessage() + "]");
                    } else {
                        ToastUtils.showToast("错误:[" + entity.getExtCode() + ":" + entity.getExtDesc() + "]");
                    }
                } else {
                    ToastUtils.showToast("错误:[" + entity.getCode() + ":" + entity.getMessage() + "]");
                }
            }
        });
    }

    @OnClick({R.id.ll_title_back, R.id.toolbar_message, R.id.rl_toolbar_more})
    public void onClick(View view) {
        // Both the back control and the message control close the screen.
        switch (view.getId()) {
            case R.id.ll_title_back:
                finish();
                break;
            case R.id.toolbar_message:
                finish();
                break;
            case R.id.rl_toolbar_more:

                break;
        }
    }
}
