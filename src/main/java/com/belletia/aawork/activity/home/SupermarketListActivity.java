/*
 * Shows a paged list of supermarket items in an XRecyclerView and pulls pages from CoursePresenter
 * as the user scrolls. initPresenters creates the presenters, initView sets up the status bar and
 * title, and initData builds the adapter over the list field, requests the first page and wires a
 * load-more listener for later pages. The first request and every later one go through the same
 * result handling. Code 0 appends items and tells the list whether another page may follow, codes
 * 100 and 901 open the login screen, and other codes show an error toast. The list only grows;
 * nothing here clears it.
 */
package com.belletia.aawork.activity.home;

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
import com.belletia.aawork.adapter.Supermarket.SupermarketListAdapter;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.mvp.Entity.SupermaeketListInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.CoursePresenter;
import com.belletia.aawork.mvp.Presenter.HomePagePresenter;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.ToastUtils;
import com.lzy.widget.manager.ExpandLinearLayoutManager;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class SupermarketListActivity extends BaseActivity {
    @BindView(R.id.groups)
    XRecyclerView xRecyclerView;
    @BindView(R.id.tv_title_name)
    TextView tv_title;
    CoursePresenter coursePresenter;
    HomePagePresenter homePagePresenter;
    private SupermarketListAdapter mAdapter;
    Intent intent;
    /**
     * The same list object is handed to the adapter in initData. Results are appended to it, and
     * the adapter is then told the data changed.
     */
    List<SupermaeketListInfo.ResultBean> list = new ArrayList<>();
    /**
     * Sent as the page size of every request and given to the adapter. PAGE stays 1 and is used
     * only for the first request.
     */
    private int PAGE_SIZE = 20;
    private int PAGE = 1;
    private ExpandLinearLayoutManager mLayoutManager;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Relies on initPresenters having already set coursePresenter, since the requests below
        // call it with no null check.
        mAdapter = new SupermarketListAdapter(SupermarketListActivity.this, PAGE_SIZE, list);
        mLayoutManager = new ExpandLinearLayoutManager(context);
        mLayoutManager.setOrientation(1);
        xRecyclerView.setLayoutManager(mLayoutManager);
        // Tells RecyclerView that its own size does not change with the adapter's content.
        xRecyclerView.setHasFixedSize(true);
        xRecyclerView.setAdapter(mAdapter);
        xRecyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore(final int page) {
                // page is the number XRecyclerView passes in. The ints go out as strings, so page
                // 2 with size 20 becomes "2" and "20".
                coursePresenter.requestSupermarketListInfo("" + page, "" + PAGE_SIZE, new BaseModel.OnResult<SupermaeketListInfo>() {
                    @Override
                    public void result(SupermaeketListInfo supermaeketListInfo) throws UnsupportedEncodingException {
                        if (supermaeketListInfo.getCode() == 0) {
                            // A non-empty page is appended, and setPage(page, page + 1) offers one
                            // more page. A null or empty result calls setPage(page, page), which
                            // gives no page beyond the current one, so a reply with no items on
                            // page 3 leaves the paging at 3.
                            if (supermaeketListInfo.getResult() != null && supermaeketListInfo.getResult().size() != 0) {
                                list.addAll(supermaeketListInfo.getResult());
                                mAdapter.notifyDataSetChanged();
                                xRecyclerView.setPage(page, page + 1);
                            } else {
                                xRecyclerView.setPage(page, page);
                            }
                        } else if(supermaeketListInfo.getCode()== 100 || supermaeketListInfo.getCode()== 901){
                            Intent intent = new Intent(SupermarketListActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }else {
                            // Code -1 prefers the extended code and description, but only when
                            // both are non-null. Otherwise, and for every other code, the toast
                            // shows the main code and message, so code 500 with message "busy"
                            // gives 错误:[500:busy].
                            if (supermaeketListInfo.getCode() == -1) {
                                if (supermaeketListInfo.getExtCode() != null && supermaeketListInfo.getExtDesc() != null) {
                                    ToastUtils.showToast("错误:" + "[" + supermaeketListInfo.getExtCode() + ":" + supermaeketListInfo.getExtDesc() + "]");
                                } else
                                    ToastUtils.showToast("错误:" + "[" + supermaeketListInfo.getCode() + ":" + supermaeketListInfo.getMessage() + "]");
                            } else
                                ToastUtils.showToast("错误:" + "[" + supermaeketListInfo.getCode() + ":" + supermaeketListInfo.getMessage() + "]");
                        }
                    }
                });
            }
        });
        // Installs the library's default load-more footer after the listener is set and before the
        // first request.
        xRecyclerView.useDefLoadMoreView();
        // First page request, using PAGE (1) rather than a listener argument. It takes the same
        // branches as onLoadMore, so a non-empty first page is recorded as setPage(1, 2).
        coursePresenter.requestSupermarketListInfo("" + PAGE, "" + PAGE_SIZE, new BaseModel.OnResult<SupermaeketListInfo>() {
            @Override
            public void result(SupermaeketListInfo supermaeketListInfo) throws UnsupportedEncodingException {
                if (supermaeketListInfo.getCode() == 0) {
                    if (supermaeketListInfo.getResult() != null && supermaeketListInfo.getResult().size() != 0) {
                        list.addAll(supermaeketListInfo.getResult());
                        mAdapter.notifyDataSetChanged();
                        xRecyclerView.setPage(PAGE, PAGE + 1);
                    } else {
                        xRecyclerView.setPage(PAGE, PAGE);
                    }
                } else if(supermaeketListInfo.getCode()== 100 || supermaeketListInfo.getCode()== 901){
                    Intent intent = new Intent(SupermarketListActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    if (supermaeketListInfo.getCode() == -1) {
                        if (supermaeketListInfo.getExtCode() != null && supermaeketListInfo.getExtDesc() != null) {
                            ToastUtils.showToast("错误:" + "[" + supermaeketListInfo.getExtCode() + ":" + supermaeketListInfo.getExtDesc() + "]");
                        } else
                            ToastUtils.showToast("错误:" + "[" + supermaeketListInfo.getCode() + ":" + supermaeketListInfo.getMessage() + "]");
                    } else
                        ToastUtils.showToast("错误:" + "[" + supermaeketListInfo.getCode() + ":" + supermaeketListInfo.getMessage() + "]");
                }
            }
        });
    }

    @Override
    public void initView() {
        // super.initView runs first. tv_title is used below, so it must already be bound by the
        // time this method runs.
        super.initView();
        StatusBarUtils.transportStatus(this);
        // Takes the first child of the window's content frame, the root view placed there, and
        // passes it to the status bar helper.
        StatusBarUtils.changeStatusBar(this, ((ViewGroup) (((ViewGroup) findViewById(android.R.id.content)).getChildAt(0))));
        tv_title.setText("励志超市");
    }

    @Override
    public List initPresenters() {
        // Creates both presenters and returns them in a raw list. This is where coursePresenter
        // gets its value, so this method must run before initData.
        List presenters = new ArrayList();
        coursePresenter = new CoursePresenter();
        homePagePresenter = new HomePagePresenter();
        presenters.add(coursePresenter);
        presenters.add(homePagePresenter);
        return presenters;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_supermarket_list;
    }

    /**
     * Every listed id is routed here. The back view and toolbar_message both close the activity.
     */
    @OnClick({R.id.ll_title_back, R.id.toolbar_message, R.id.rl_toolbar_more})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title_back:
            case R.id.toolbar_message:
                finish();
                break;
        }
    }
}
