/*
 * Shows a list of join applications that the new-group presenter fetches in a single request when
 * the screen is set up. initPresenters() creates both presenters, so it must run before
 * initData(), which uses newGroupPresenter. initData() attaches an adapter to the shared list,
 * sends the request, and in the callback either fills the list or handles the error code.
 * initView() sets up the status bar and the title, and onClick closes the screen.
 */
package com.belletia.aawork.activity.group;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.adapter.ApplyGroupListAdapter;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.mvp.Entity.JoinApplyListInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.HomePagePresenter;
import com.belletia.aawork.mvp.Presenter.NewGroupPresenter;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.ToastUtils;
import com.lzy.widget.manager.ExpandLinearLayoutManager;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class ApplyGroupListActivity extends BaseActivity {

    HomePagePresenter homePagePresenter;
    NewGroupPresenter newGroupPresenter;
    Intent intent;
    @BindView(R.id.tv_title_name)
    TextView tv_title;
    @BindView(R.id.groups)
    XRecyclerView xRecyclerView;
    private ApplyGroupListAdapter mAdapter;
    /**
     * The adapter is given this same list instance, so the callback adds rows here and then
     * notifies the adapter instead of building a new list.
     */
    List<JoinApplyListInfo.ResultBean> list = new ArrayList<>();
    /**
     * Only page PAGE (1) is ever requested. This value is sent as the page size and also passed to
     * the adapter, so one response can return up to 10000 entries.
     */
    private int PAGE_SIZE = 10000;
    private int PAGE = 1;
    @Override
    public void initData(Bundle savedInstanceState) {
        mAdapter = new ApplyGroupListAdapter(this,PAGE_SIZE,list);
        ExpandLinearLayoutManager manager = new ExpandLinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(manager);
        xRecyclerView.setHasFixedSize(true);
        xRecyclerView.setAdapter(mAdapter);
        xRecyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore(int count) {

            }
        });
        // Page and size are sent as strings, here "1" and "10000", together with a fixed "0".
        newGroupPresenter.requestJoinApplyListInfo(PAGE + "", PAGE_SIZE + "", "0", new BaseModel.OnResult<JoinApplyListInfo>() {
            @Override
            public void result(JoinApplyListInfo joinApplyListInfo) throws UnsupportedEncodingException {
                if (joinApplyListInfo.getCode() == 0) {//成功
                    list.addAll(joinApplyListInfo.getResult());
                    mAdapter.notifyDataSetChanged();

                    // Passes PAGE and PAGE + 1, which are 1 and 2 as these values are never
                    // changed.
                    xRecyclerView.setPage(PAGE, PAGE + 1);

                } else if (joinApplyListInfo.getCode() == 100 ) {//需要重新登录
                    Intent intent = new Intent(ApplyGroupListActivity.this, LoginActivity.class);
                    startActivity(intent);
                }else if (joinApplyListInfo.getCode() == 901){//需要重新登录
                    Intent intent = new Intent(ApplyGroupListActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else if (joinApplyListInfo.getCode() == -1) {
                    // The extended pair is shown only when both parts are non-null. For example,
                    // with extCode set and extDesc null, the toast shows code -1 and the message
                    // instead.
                    if (joinApplyListInfo.getExtCode() == null || joinApplyListInfo.getExtDesc() == null) {
                        ToastUtils.showToast("错误:[" + joinApplyListInfo.getCode() + ":" + joinApplyListInfo.getMessage() + "]");
                    } else {
                        ToastUtils.showToast("错误:[" + joinApplyListInfo.getExtCode() + ":" + joinApplyListInfo.getExtDesc() + "]");
                    }
                } else {
                    // Any code not handled above shows the code and message in the same format.
                    ToastUtils.showToast("错误:[" + joinApplyListInfo.getCode() + ":" + joinApplyListInfo.getMessage() + "]");
                }
            }
        });
    }


    /**
     * Both ids lead to finish(), so the message button acts as a second back button on this
     * screen.
     */
    @OnClick({R.id.ll_title_back, R.id.toolbar_message,})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.ll_title_back:
                finish();
                break;
            case R.id.toolbar_message:
                finish();

                break;

        }
    }
    @Override
    public List initPresenters() {
        List mList = new ArrayList<>();
        homePagePresenter = new HomePagePresenter();
        newGroupPresenter = new NewGroupPresenter();
        mList.add(homePagePresenter);
        mList.add(newGroupPresenter);
        return mList;
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.transportStatus(ApplyGroupListActivity.this);
        // Applies the status bar change to the first child of the content frame, which is the root
        // of the inflated layout. The cast fails if that root is not a ViewGroup.
        StatusBarUtils.changeStatusBar(ApplyGroupListActivity.this, ((ViewGroup) ((ViewGroup) this
                .findViewById(android.R.id.content)).getChildAt(0)));
        tv_title.setText("新的社群");

    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_group_list;
    }
}
