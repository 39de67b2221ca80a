/*
 * Lists the user's purchase records in a paged XRecyclerView. initPresenters creates the
 * PayJYBPresenter, and initData depends on it being set already. initData fetches page 1 straight
 * away and fetches each later page when the list asks for more, appending every successful page to
 * the list the adapter renders. Response code 0 means success, 100 or 901 opens LoginActivity, and
 * any other code shows a toast with the error code and message.
 */
package com.belletia.aawork.activity.mine;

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
import com.belletia.aawork.adapter.PayRecordAdapter;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.mvp.Entity.MyPurchasedInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.PayJYBPresenter;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.ToastUtils;
import com.lzy.widget.manager.ExpandLinearLayoutManager;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class PayRecordActivity extends BaseActivity {

    @BindView(R.id.tv_title_name)
    TextView tv_title;
    Intent intent;

    @BindView(R.id.groups)
    XRecyclerView xRecyclerView;

    PayJYBPresenter payJYBPresenter;

    private PayRecordAdapter mAdapter;

    /**
     * Rows are only ever appended by the two callbacks and are never cleared.
     */
    List<MyPurchasedInfo.ResultBean> list = new ArrayList<>();

    /**
     * Sent as the page size of every request and also passed to the adapter.
     */
    private int PAGE_SIZE = 20;
    /**
     * The first page requested; nothing reassigns it.
     */
    private int PAGE = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_record;
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.transportStatus(this);
        StatusBarUtils.changeStatusBar(PayRecordActivity.this, (ViewGroup) ((ViewGroup) (PayRecordActivity.this).findViewById(android.R.id.content)).getChildAt(0));
        tv_title.setText("消费记录");

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // notifyDataSetChanged after each addAll is what makes the new rows appear.
        mAdapter = new PayRecordAdapter(this, PAGE_SIZE, list);

        ExpandLinearLayoutManager linearLayoutManager = new ExpandLinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(linearLayoutManager);
        xRecyclerView.setHasFixedSize(true);

        xRecyclerView.setAdapter(mAdapter);

        xRecyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            // onRefresh is empty, so a pull to refresh leaves the list as it is.
            @Override
            public void onRefresh() {

            }

            // page is the number XRecyclerView asks for next, based on the last setPage call.
            @Override
            public void onLoadMore(final int page) {
                // Numbers are sent as strings; for the second page the call is ("2", "20", "0",
                // callback).
                payJYBPresenter.postMyPurchasedInfo("" + page, "" + PAGE_SIZE, "0", new BaseModel.OnResult<MyPurchasedInfo>() {

                    @Override
                    public void result(MyPurchasedInfo info) throws UnsupportedEncodingException {
                        if (info.getCode() == 0) {
                            // setPage takes the current page and the total: passing page twice
                            // marks this page as the last, so loading stops. A non-empty page 2
                            // instead gives setPage(2, 3), leaving one more page to request.
                            if (info.getResult() == null || info.getResult().size() == 0) {
                                xRecyclerView.setPage(page, page);
                            } else {
                                list.addAll(info.getResult());
                                mAdapter.notifyDataSetChanged();
                                xRecyclerView.setPage(page, page + 1);
                            }
                        } else if (info.getCode() == 100 || info.getCode() == 901) {
                            // Codes 100 and 901 open the login screen on top of this one, and no
                            // request is retried afterwards.
                            Intent intent = new Intent(PayRecordActivity.this, LoginActivity.class);
                            startActivity(intent);
                        } else if (info.getCode() == -1) {
                            // Uses the extended code and description only when both are non-null;
                            // otherwise it falls back to the plain code and message.
                            if (info.getExtCode() != null && info.getExtDesc() != null) {
                                ToastUtils.showToast("错误:[" + info.getExtCode() + ":" + info.getExtDesc() + "]");
                            } else {
                                ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                            }

                        } else {
                            ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                        }

                    }
                });

            }
        });
        // Uses the library's built-in footer view as the load-more indicator.
        xRecyclerView.useDefLoadMoreView();
        // Like onLoadMore, this path checks for a null result before addAll.
        payJYBPresenter.postMyPurchasedInfo("" + PAGE, "" + PAGE_SIZE, "0", new BaseModel.OnResult<MyPurchasedInfo>() {

            @Override
            public void result(MyPurchasedInfo info) throws UnsupportedEncodingException {
                if (info.getCode() == 0) {
                    if (info.getResult() != null) {
                        list.addAll(info.getResult());
                    }
                    mAdapter.notifyDataSetChanged();
                    // Always offers page 2 after the first load, even when page 1 came back null
                    // or empty; onLoadMore then stops paging at the first empty page.
                    xRecyclerView.setPage(PAGE, PAGE + 1);
                } else if (info.getCode() == 100 || info.getCode() == 901) {
                    Intent intent = new Intent(PayRecordActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else if (info.getCode() == -1) {
                    if (info.getExtCode() != null && info.getExtDesc() != null) {
                        ToastUtils.showToast("错误:[" + info.getExtCode() + ":" + info.getExtDesc() + "]");
                    } else {
                        ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                    }

                } else {
                    ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                }

            }
        });
    }


    /**
     * Must run before initData, since it sets payJYBPresenter, and it returns that presenter in a
     * raw List to the caller.
     */
    @Override
    public List initPresenters() {
        List presenterList = new ArrayList();
        payJYBPresenter = new PayJYBPresenter();
        presenterList.add(payJYBPresenter);
        return presenterList;
    }

    @OnClick({R.id.ll_title_back, R.id.toolbar_message})
    public void onClick(View view) {
        // Both toolbar ids simply close the screen.
        switch (view.getId()) {
            case R.id.ll_title_back:
                finish();

                break;
            case R.id.toolbar_message:

                finish();

                break;
        }
    }

}
