/*
 * Shows today's ranking as a vertical list that is fetched one page at a time through
 * MorningPresenter.requestTodayList. initPresenters creates the presenter. initData then attaches
 * an adapter built on the shared list, registers a load-more handler and requests page 1. Each
 * successful response appends its rows to that list and notifies the adapter. Response codes 100
 * and 901 open LoginActivity, and code -1 or any other non-zero code shows a toast with a code and
 * its text in brackets.
 */
package com.belletia.aawork.fragment.morning;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.adapter.MorningAlwaysAdapter;
import com.belletia.aawork.base.BaseFragment;
import com.belletia.aawork.mvp.Entity.MorningZongListInfo;
import com.belletia.aawork.mvp.Entity.ToadyListInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.MorningPresenter;
import com.belletia.aawork.util.ToastUtils;
import com.lzy.widget.manager.ExpandLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class MorningTodayRankingFragment extends BaseFragment {
    @BindView(R.id.tv_morning_ranking_clear)
    TextView tv_morning_ranking_clear;
    @BindView(R.id.groups)
    XRecyclerView xRecyclerView;

    /**
     * Rows backing mAdapter. Both the first load and every load-more only append to this list and
     * never clear it.
     */
    List<ToadyListInfo.ResultBean> list = new ArrayList<>();
    List<MorningZongListInfo.ResultBean> list2=new ArrayList<>();
    private MorningAlwaysAdapter mAdapter;

    /**
     * Rows requested per call. The same value goes to the adapter and is used to tell a short,
     * final page from a full one.
     */
    private int PAGE_SIZE = 15;
    private int PAGE = 1;

    MorningPresenter morningPresenter;

    public MorningTodayRankingFragment() {
    }
    /**
     * morningPresenter is assigned only in initPresenters, so that method must have run before
     * this one, or both requests below throw a NullPointerException.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        ExpandLinearLayoutManager linearLayoutManager2 = new ExpandLinearLayoutManager(context);
        xRecyclerView.setLayoutManager(linearLayoutManager2);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setHasFixedSize(true);

        mAdapter = new MorningAlwaysAdapter(getActivity(), PAGE_SIZE, list);
        xRecyclerView.setAdapter(mAdapter);

        xRecyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onLoadMore(final int page) {

                // The page number comes from the recycler view, and both numbers are sent as
                // strings: page 2 with size 15 becomes "2" and "15".
                morningPresenter.requestTodayList("" + page, "" + PAGE_SIZE, new BaseModel.OnResult<ToadyListInfo>() {
                    @Override
                    public void result(ToadyListInfo toadyListInfo) {
                        if (toadyListInfo.getCode() == 0) {
                            list.addAll(toadyListInfo.getResult());
                            mAdapter.notifyDataSetChanged();
                            // The next page is chosen from the row count. A full page of 15 rows
                            // on page 2 gives setPage(2, 3). A short page of 10 rows on page 3
                            // gives setPage(3, 3), so page + 1 is never offered.
                            xRecyclerView.setPage(page, toadyListInfo.getResult().size() < PAGE_SIZE ? page : page + 1);
                        } else if (toadyListInfo.getCode() == 100 || toadyListInfo.getCode() == 901) {
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        } else if (toadyListInfo.getCode() == -1) {
                            // For code -1, the extended code and description are shown only when
                            // both are non-null. Otherwise the plain code and message are shown,
                            // as for every other non-zero code.
                            if (toadyListInfo.getExtCode() != null && toadyListInfo.getExtDesc() != null) {
                                ToastUtils.showToast("错误:[" + toadyListInfo.getExtCode() + ":" + toadyListInfo.getExtDesc() + "]");
                            } else {
                                ToastUtils.showToast("错误:[" + toadyListInfo.getCode() + ":" + toadyListInfo.getMessage() + "]");
                            }
                        }else {
                            ToastUtils.showToast("错误:[" + toadyListInfo.getCode() + ":" + toadyListInfo.getMessage() + "]");
                        }
                    }
                });
            }

            @Override
            public void onRefresh() {

            }
        });
        xRecyclerView.useDefLoadMoreView();
        // This is the first request, for page PAGE (1). Unlike load-more, it always sets the next
        // page to PAGE + 1, whatever the row count.
        morningPresenter.requestTodayList("" + PAGE, ""+PAGE_SIZE, new BaseModel.OnResult<ToadyListInfo>() {
            @Override
            public void result(ToadyListInfo toadyListInfo) {
                if (toadyListInfo.getCode() == 0) {
                    list.addAll(toadyListInfo.getResult());
                    mAdapter.notifyDataSetChanged();
                    xRecyclerView.setPage(PAGE, PAGE + 1);
                } else if (toadyListInfo.getCode() == 100 || toadyListInfo.getCode() == 901) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else if (toadyListInfo.getCode() == -1) {
                    if (toadyListInfo.getExtCode() != null && toadyListInfo.getExtDesc() != null) {
                        ToastUtils.showToast("错误:[" + toadyListInfo.getExtCode() + ":" + toadyListInfo.getExtDesc() + "]");
                    } else {
                        ToastUtils.showToast("错误:[" + toadyListInfo.getCode() + ":" + toadyListInfo.getMessage() + "]");
                    }
                }else {
                    ToastUtils.showToast("错误:[" + toadyListInfo.getCode() + ":" + toadyListInfo.getMessage() + "]");
                }
            }
        });
    }

    /**
     * Creates the presenter that initData and the load-more callback rely on, and returns it as
     * the only element of the list.
     */
    @Override
    public List initPresenters() {
        List list = new ArrayList<>();
        morningPresenter = new MorningPresenter();
        list.add(morningPresenter);
        return list;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_morning_ranking;
    }

    @Override
    protected void initView(View view) {

    }

}
