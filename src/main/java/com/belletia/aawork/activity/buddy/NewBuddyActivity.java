/*
 * Shows the current user's list of buddy applications, fetched once in initData. The list field is
 * handed to NewBuddyAdapter at construction. Each successful reply's rows are appended to that
 * list and the adapter is notified. A page size of 10000 asks for all rows in one request for page
 * 1. Reply code 0 shows the data, 100 or 901 opens the login screen, and any other code shows a
 * toast.
 */
package com.belletia.aawork.activity.buddy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.adapter.NewBuddyAdapter;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.mvp.Entity.MyApplyListInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.HomePagePresenter;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.ToastUtils;
import com.lzy.widget.manager.ExpandLinearLayoutManager;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class NewBuddyActivity extends BaseActivity {

    @BindView(R.id.tv_title_name)
    TextView tv_title;
    private NewBuddyAdapter mAdapter;

    /**
     * 用户当前页
     */

    private int PAGE = 1;
    /**
     * 用户每页大小
     */
    private int PAGE_SIZE = 10000;
    /**
     * Created in initPresenters; initData uses it, so it must be set before initData runs.
     */
    HomePagePresenter homePagePresenter;

    /**
     * Passed to the adapter at construction and filled later by the request reply.
     */
    List<MyApplyListInfo.ResultBean> list = new ArrayList<>();

    @BindView(R.id.groups)
    XRecyclerView xRecyclerView;








    @Override

    public void initData(Bundle savedInstanceState) {
        // The adapter receives the page size of 10000 and the list that will receive the rows.
        mAdapter = new NewBuddyAdapter(NewBuddyActivity.this, PAGE_SIZE,list);
                ExpandLinearLayoutManager mLayoutManager = new ExpandLinearLayoutManager(context);
        mLayoutManager.setOrientation(ExpandLinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(mLayoutManager);
        xRecyclerView.setHasFixedSize(true);
        xRecyclerView.setAdapter(mAdapter);

        // Neither refresh nor load-more fetches anything; the single request below is the only
        // load.
        xRecyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore(int page) {
            }
        });
        homePagePresenter.requestGetMyApplyListInfo(PAGE + "", PAGE_SIZE + "", new BaseModel.OnResult<MyApplyListInfo>() {
            @Override
            public void result(MyApplyListInfo result) throws UnsupportedEncodingException {
                if (result.getCode() == 0) {
                    // Rows are added to the list the adapter was built with, then
                    // notifyDataSetChanged redraws it.
                    list.addAll(result.getResult());
                    mAdapter.notifyDataSetChanged();
                    // Passes 1 and 2 regardless of how many rows came back.
                    xRecyclerView.setPage(PAGE, PAGE + 1);
                } else if (result.getCode() == 100 || result.getCode() == 901) {
                    Intent intent = new Intent(NewBuddyActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else if (result.getCode() == -1) {
                    {
                        // For code -1 the extended code and description are shown only when both
                        // are present; otherwise the plain code and message are used.
                        if (result.getExtCode() != null && result.getExtDesc() != null) {
                            ToastUtils.showToast("错误:[" + result.getExtCode() + ":" + result.getExtDesc() + "]");
                        } else {
                            ToastUtils.showToast("错误:[" + result.getCode() + ":" + result.getMessage() + "]");
                        }
                    }
                } else {
                    ToastUtils.showToast("错误:[" + result.getCode() + ":" + result.getMessage() + "]");
                }
            }
        });
    }
    @OnClick({R.id.ll_title_back, R.id.toolbar_message})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.ll_title_back:
            // Both the back area and the toolbar message view just close this screen.
            case R.id.toolbar_message:
                finish();
                break;


        }
    }

    @Override
    public List initPresenters() {
        List list = new ArrayList();
        homePagePresenter = new HomePagePresenter();
        list.add(homePagePresenter);
        return list;
    }
    @Override

    public void initView() {
        super.initView();
        /* topbar 抽出 */
        StatusBarUtils.transportStatus(this);
        StatusBarUtils.changeStatusBar(this, (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        tv_title.setText("新的学伴");
    }

    @Override
    public int getLayoutId() {

        return R.layout.activity_new_buddy;

    }
}
