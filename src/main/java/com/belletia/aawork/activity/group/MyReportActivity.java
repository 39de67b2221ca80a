/*
 * Shows a paged report list in an XRecyclerView and opens MyNeedReportActivity to file a new
 * report. initPresenters creates the presenters that initData then uses: the first page is
 * requested at start, and later pages are requested as the list scrolls. A fresh first page
 * replaces the list when the report screen returns result 101 with REPORTISSUBMIT set to 1. All
 * three callbacks share one response rule: code 0 applies the rows, codes 100 and 901 open
 * LoginActivity, and any other code shows a toast. The list field backs the adapter, so it is
 * changed in place and the adapter is then notified.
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
import com.belletia.aawork.adapter.MyReportAdapter;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.mvp.Contract.GetReportListInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.HomePagePresenter;
import com.belletia.aawork.mvp.Presenter.NewGroupPresenter;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.ToastUtils;
import com.lzy.widget.manager.ExpandLinearLayoutManager;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class MyReportActivity extends BaseActivity {

    @BindView(R.id.tv_title_name)
    TextView tv_title;//标题

    /**
     * Relabelled in initView as the entry for filing a report; its clicks arrive under the
     * rl_toolbar_more id, not this view's id.
     */
    @BindView(R.id.tv_toolbar_more)
    TextView my_toReport;

    @BindView(R.id.groups)
    XRecyclerView xRecyclerView;
    private MyReportAdapter mAdapter;

    /**
     * Shared with mAdapter and only changed through addAll and clear, so the adapter always sees
     * the same list object.
     */
    private List<GetReportListInfo.ResultBean> list = new ArrayList<>();
    /**
     * PAGE_SIZE is both the row count sent with each request and the threshold onLoadMore uses to
     * spot the last page; PAGE stays 1 and is used for every first-page request.
     */
    private int PAGE_SIZE = 20;
    private int PAGE = 1;

    HomePagePresenter homePagePresenter;
    NewGroupPresenter newGroupPresenter;
    /**
     * Group id passed on to MyNeedReportActivity; it is 0 when the launching intent lacks the
     * extra.
     */
    private  int NowGroupId = 0;
    @Override
    public void initData(Bundle savedInstanceState) {
        NowGroupId = getIntent().getIntExtra("NowGroupId",0);
        mAdapter = new MyReportAdapter(this, PAGE_SIZE, list);
        ExpandLinearLayoutManager linearLayoutManager;
        linearLayoutManager = new ExpandLinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(linearLayoutManager);
        xRecyclerView.setHasFixedSize(true);
        xRecyclerView.setAdapter(mAdapter);

        // onLoadMore receives the page number to fetch, which XRecyclerView works out from the
        // last setPage call.
        xRecyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore(final int page) {

                // Page and size are sent as strings. On code 0 the rows are appended after earlier
                // pages. Example: with PAGE_SIZE 20, a load of page 3 that returns 20 rows calls
                // setPage(3, 4), so more can load; one that returns 7 rows calls setPage(3, 3),
                // making page 3 the last.
                newGroupPresenter.requestGetReportListInfo(page + "", PAGE_SIZE + "", new BaseModel.OnResult<GetReportListInfo>() {
                    @Override
                    public void result(GetReportListInfo obj) throws UnsupportedEncodingException {
                        int code = obj.getCode();
                        if (code == 0) {
                            list.addAll(obj.getResult());
                            mAdapter.notifyDataSetChanged();
                            // Tells XRecyclerView that the current page is now page and, if it
                            // came back full, the next is page + 1; a short page is the last.
                            xRecyclerView.setPage(page, obj.getResult().size() < PAGE_SIZE ? page : page + 1);
                        } else if (code == 100 || code == 901) {
                            // Codes 100 and 901 open LoginActivity and leave the list unchanged.
                            Intent intent = new Intent(MyReportActivity.this, LoginActivity.class);
                            startActivity(intent);
                        } else if (code == -1) {
                            // For code -1 the extended code and description are shown only when
                            // both are present; otherwise the plain code and message are shown.
                            if (obj.getExtCode() != null && obj.getExtDesc() != null) {
                                ToastUtils.showToast("错误:[" + obj.getExtCode() + ":" + obj.getExtDesc() + "]");
                            } else {
                                ToastUtils.showToast("错误:[" + obj.getCode() + ":" + obj.getMessage() + "]");
                            }
                        } else {
                            ToastUtils.showToast("错误:[" + obj.getCode() + ":" + obj.getMessage() + "]");
                        }

                    }
                });
            }
        });


        // Uses XRecyclerView's built-in footer for the load-more state.
        xRecyclerView.useDefLoadMoreView();

        // Start-up request for page 1. On success it appends the rows and calls setPage(1, 2)
        // whatever the number of rows.
        newGroupPresenter.requestGetReportListInfo(PAGE + "", PAGE_SIZE + "", new BaseModel.OnResult<GetReportListInfo>() {
            @Override
            public void result(GetReportListInfo obj) throws UnsupportedEncodingException {
                int code = obj.getCode();
                if (code == 0) {
                    list.addAll(obj.getResult());
                    mAdapter.notifyDataSetChanged();
                    xRecyclerView.setPage(PAGE, PAGE + 1);
                } else if (code == 100 || code == 901) {
                    Intent intent = new Intent(MyReportActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else if (code == -1) {
                    if (obj.getExtCode() != null && obj.getExtDesc() != null) {
                        ToastUtils.showToast("错误:[" + obj.getExtCode() + ":" + obj.getExtDesc() + "]");
                    } else {
                        ToastUtils.showToast("错误:[" + obj.getCode() + ":" + obj.getMessage() + "]");
                    }
                } else {
                    ToastUtils.showToast("错误:[" + obj.getCode() + ":" + obj.getMessage() + "]");
                }

            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.transportStatus(this);
        // StatusBarUtils gets this activity and the root of the inflated layout, which is the
        // first child of android.R.id.content.
        StatusBarUtils.changeStatusBar(this, ((ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0)));

        tv_title.setText("我的举报");
        // Turns the toolbar's more text into the report entry, in small blue text, and makes it
        // visible.
        my_toReport.setText("我要举报");
        my_toReport.setTextSize(11);
        my_toReport.setTextColor(getResources().getColor(R.color.blue_textcolor));
        my_toReport.setVisibility(View.VISIBLE);
    }

    /**
     * One handler for the three ids that the view binding wires; back and message both close the
     * screen.
     */
    @OnClick({R.id.ll_title_back, R.id.rl_toolbar_more, R.id.toolbar_message})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_title_back:
                finish();
                break;
            case R.id.rl_toolbar_more:
                // Request code 101 lets onActivityResult recognise this launch; the current group
                // id goes along as NowGroupId.
                intent = new Intent(MyReportActivity.this, MyNeedReportActivity.class);
                intent.putExtra("NowGroupId",NowGroupId);
                startActivityForResult(intent,101);
                break;
            case R.id.toolbar_message:
                finish();
                break;
        }
    }


    /**
     * Holds the intent for the report screen; the login branches build their own local intents.
     */
    Intent intent;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The code acts only when the request code and result code are both 101, and then only if
        // REPORTISSUBMIT is 1; a missing extra counts as 0.
        switch (requestCode) {
            case 101:
                if (resultCode == 101) {
                    int issubmit = data.getIntExtra("REPORTISSUBMIT",0);
                    if (issubmit == 1){
                        // Reloads from page 1 instead of appending. On success the list is
                        // cleared, refilled, scrolled to the top and set back to page 1 with 2
                        // next, so the pages loaded earlier are dropped.
                        newGroupPresenter.requestGetReportListInfo(PAGE + "", PAGE_SIZE + "", new BaseModel.OnResult<GetReportListInfo>() {
                            @Override
                            public void result(GetReportListInfo obj) throws UnsupportedEncodingException {
                                int code = obj.getCode();
                                if (code == 0) {
                                    list.clear();
                                    list.addAll(obj.getResult());
                                    mAdapter.notifyDataSetChanged();
                                    xRecyclerView.scrollToPosition(0);
                                    xRecyclerView.setPage(PAGE, PAGE + 1);
                                } else if (code == 100 || code == 901) {
                                    Intent intent = new Intent(MyReportActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                } else if (code == -1) {
                                    if (obj.getExtCode() != null && obj.getExtDesc() != null) {
                                        ToastUtils.showToast("错误:[" + obj.getExtCode() + ":" + obj.getExtDesc() + "]");
                                    } else {
                                        ToastUtils.showToast("错误:[" + obj.getCode() + ":" + obj.getMessage() + "]");
                                    }
                                } else {
                                    ToastUtils.showToast("错误:[" + obj.getCode() + ":" + obj.getMessage() + "]");
                                }

                            }
                        });
                    }

                }
                break;

        }
    }

    @Override
    public List initPresenters() {
        // Assigns the presenter fields that the requests in initData and onActivityResult use, and
        // returns both in a list.
        List presenters = new ArrayList<>();
        homePagePresenter = new HomePagePresenter();
        newGroupPresenter = new NewGroupPresenter();
        presenters.add(homePagePresenter);
        presenters.add(newGroupPresenter);
        return presenters;
    }

    @Override
    public int getLayoutId() {
        // This layout must contain every id the view binding requires, or binding fails when the
        // screen is built.
        return R.layout.activity_my_report;
    }
}
