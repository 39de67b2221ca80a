/*
 * Shows the user's recharge records in a paged list. initData relies on payJYBPresenter, which
 * initPresenters creates. initData requests page 1 with a page size of 20 and appends the rows to
 * the list shared with the adapter. The load-more listener fetches later pages the same way. A
 * response code of 100 or 901 opens the login screen, and any other non-zero code shows an error
 * toast.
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
import com.belletia.aawork.adapter.RechargeRecordAdapter;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.mvp.Entity.MyRechargeInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.PayJYBPresenter;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.ToastUtils;
import com.lzy.widget.manager.ExpandLinearLayoutManager;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * 充值记录
 */

public class RechargeRecordActivity extends BaseActivity {
    @BindView(R.id.tv_title_name)
    TextView tv_title;
    Intent intent;
    PayJYBPresenter payJYBPresenter;
    @BindView(R.id.groups)
    XRecyclerView xRecyclerView;
    /**
     * Shared with mAdapter: rows are appended here and then notifyDataSetChanged redraws the list.
     * Nothing in this class removes rows.
     */
    List<MyRechargeInfo.ResultBean> list = new ArrayList<>();
    private RechargeRecordAdapter mAdapter;
    /**
     * PAGE_SIZE is both the number of rows requested and the threshold load-more uses to decide
     * whether another page exists.
     */
    private int PAGE_SIZE = 20;
    private int PAGE = 1;

    @Override
    public void initData(Bundle savedInstanceState) {
        mAdapter = new RechargeRecordAdapter(this, PAGE_SIZE, list);
        ExpandLinearLayoutManager linearLayoutManager = new ExpandLinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(linearLayoutManager);//设置为一个线性的布局方式
        xRecyclerView.setHasFixedSize(true);
        xRecyclerView.setAdapter(mAdapter);
        xRecyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore(final int page) {
                // Page and size are sent as strings, and the third argument is "0", matching the
                // first request.
                payJYBPresenter.postMyRechargeInfo(page + "", PAGE_SIZE + "", "0", new BaseModel.OnResult<MyRechargeInfo>() {

                    @Override
                    public void result(MyRechargeInfo r) throws UnsupportedEncodingException {
                        if (r.getCode() == 0) {
                            list.addAll(r.getResult());
                            mAdapter.notifyDataSetChanged();
                            // The second argument marks the last page. If fewer than PAGE_SIZE
                            // rows came back, it equals the current page, so loading stops. For
                            // example, page 3 returning 12 rows gives setPage(3, 3), while 20 rows
                            // gives setPage(3, 4).
                            xRecyclerView.setPage(page, r.getResult().size() < PAGE_SIZE ? page : page + 1);
                        } else if (r.getCode() == 100 || r.getCode() == 901) {
                            Intent intent = new Intent(RechargeRecordActivity.this, LoginActivity.class);
                            startActivity(intent);
                        } else if (r.getCode() == -1) {
                            // For code -1, the extended code and description are shown only when
                            // both are non-null; otherwise the plain code and message are shown.
                            if (r.getExtCode() != null && r.getExtDesc() != null) {
                                ToastUtils.showToast("错误:[" + r.getExtCode() + ":" + r.getExtDesc() + "]");
                            } else {
                                ToastUtils.showToast("错误:[" + r.getCode() + ":" + r.getMessage() + "]");
                            }
                        } else {
                            ToastUtils.showToast("错误:[" + r.getCode() + ":" + r.getMessage() + "]");
                        }
                    }
                });
            }
        });
        xRecyclerView.useDefLoadMoreView();
        // The first request uses PAGE (1) and runs once, during initData; later pages come only
        // from onLoadMore.
        payJYBPresenter.postMyRechargeInfo(PAGE + "", PAGE_SIZE + "", "0", new BaseModel.OnResult<MyRechargeInfo>() {

            @Override
            public void result(MyRechargeInfo r) throws UnsupportedEncodingException {
                if (r.getCode() == 0) {
                    list.addAll(r.getResult());
                    mAdapter.notifyDataSetChanged();
                    // Unlike load-more, the first page always reports page 2 as available,
                    // whatever its row count. For example, 5 rows still give setPage(1, 2).
                    xRecyclerView.setPage(PAGE, PAGE + 1);
                } else if (r.getCode() == 100 || r.getCode() == 901) {
                    Intent intent = new Intent(RechargeRecordActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else if (r.getCode() == -1) {
                    if (r.getExtCode() != null && r.getExtDesc() != null) {
                        ToastUtils.showToast("错误:[" + r.getExtCode() + ":" + r.getExtDesc() + "]");
                    } else {
                        ToastUtils.showToast("错误:[" + r.getCode() + ":" + r.getMessage() + "]");
                    }
                } else {
                    ToastUtils.showToast("错误:[" + r.getCode() + ":" + r.getMessage() + "]");
                }
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.transportStatus(this);
        // 更改状态栏颜色
        StatusBarUtils.changeStatusBar(this, (ViewGroup) ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0));
        tv_title.setText("充值记录");
    }

    @Override
    public List initPresenters() {
        List list = new ArrayList<>();
        payJYBPresenter = new PayJYBPresenter();
        list.add(payJYBPresenter);
        return list;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_record;
    }

    @OnClick({R.id.ll_title_back, R.id.toolbar_message})
    public void onClick(View view) {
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
