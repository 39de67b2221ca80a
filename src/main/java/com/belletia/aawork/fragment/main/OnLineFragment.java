/*
 * Shows a paged list of OnLineListINfo.ResultBean rows in an XRecyclerView, fetched through
 * LinePresenter with the page, a page size of 20 and a type, all sent as strings. initData reads
 * the type from the arguments, builds the adapter over the shared list, installs a load-more
 * handler that appends rows, and fetches page 1. refrensh fetches page 1 again, replaces the rows,
 * and stops the caller's progress bar and refresh spinner. The host passes in a
 * SuperSwipeRefreshLayout through getSwipeRefreshLayout, then calls SwipeRefreshLayoutEnabled so
 * that pull-to-refresh works only at the top of the list. linePresenter is assigned only in
 * initPresenters, so that method must run before initData or refrensh.
 */
package com.belletia.aawork.fragment.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.belletia.aawork.NewNim.uikit.common.ui.ptr2.SuperSwipeRefreshLayout;
import com.belletia.aawork.R;
import com.belletia.aawork.adapter.OnLineListAdapter;
import com.belletia.aawork.base.BaseFragment;
import com.belletia.aawork.mvp.Entity.OnLineListINfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.LinePresenter;
import com.belletia.aawork.util.ToastUtils;
import com.lzy.widget.manager.ExpandLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class OnLineFragment extends BaseFragment {

    @BindView(R.id.groups)
    XRecyclerView xRecyclerView;
    /**
     * The adapter holds this same list, so rows are changed in place and then announced with
     * notifyDataSetChanged rather than by replacing the list.
     */
    List<OnLineListINfo.ResultBean> list = new ArrayList<>();
    private OnLineListAdapter mAdapter;
    private ExpandLinearLayoutManager mLayoutManager;
    private int PAGE_SIZE = 20;
    /**
     * PAGE is never changed, so the first load and refrensh always ask for page 1.
     */
    private int PAGE = 1;
    /**
     * Null until getSwipeRefreshLayout is called, and SwipeRefreshLayoutEnabled dereferences it.
     */
    private SuperSwipeRefreshLayout swipeRefreshLayout;
    /**
     * Stays 0 when there are no arguments or the OnLine_Type key is absent.
     */
    private int type = 0;

    /**
     * The parameter shadows the field. The progress bar and spinner are stopped before the code is
     * checked, so they stop on errors too.
     */
    public void refrensh(final SuperSwipeRefreshLayout swipeRefreshLayout, final ProgressBar pb) {
        linePresenter.requestLineOnListInfo("" + PAGE, "" + PAGE_SIZE, "" + type, new BaseModel.OnResult<OnLineListINfo>() {
            @Override
            public void result(OnLineListINfo info) {
                pb.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);

                if (info.getCode() == 0) {
                    // The list is cleared before adding so that a refresh replaces the rows; a
                    // null result leaves the list empty.
                    list.clear();
                    if (info.getResult() != null) {
                        list.addAll(info.getResult());
                    }
                    mAdapter.notifyDataSetChanged();
                    // setPage(1, 2) makes the next load-more request page 2.
                    xRecyclerView.setPage(PAGE, PAGE + 1);
                } else {
                    // For code -1, the ext code and ext description are shown only when both are
                    // present; otherwise, and for any other non-zero code, the code and message
                    // are shown.
                    if (info.getCode() == -1) {
                        if ((info.getExtCode() != null && info.getExtDesc() != null)) {
                            ToastUtils.showToast("错误:[" + info.getExtCode() + ":" + info.getExtDesc() + "]");
                        } else {
                            ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                        }
                    } else {
                        ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                    }
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if(getArguments()!=null){
            type = getArguments().getInt("OnLine_Type",0);
        }
        // The adapter receives the page size along with the shared list.
        mAdapter = new OnLineListAdapter(getActivity(), PAGE_SIZE, list);
        mLayoutManager = new ExpandLinearLayoutManager(context);
        mLayoutManager.setOrientation(ExpandLinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(mLayoutManager);
        xRecyclerView.setHasFixedSize(true);
        xRecyclerView.setAdapter(mAdapter);
        // onRefresh does nothing, so reloading goes through refrensh from the host.
        xRecyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore(final int page) {
                linePresenter.requestLineOnListInfo("" + page, "" + PAGE_SIZE, "" + type, new BaseModel.OnResult<OnLineListINfo>() {
                    @Override
                    public void result(OnLineListINfo info) {

                        if (info.getCode() == 0) {
                            // Example: page 3 returns 20 rows, so the list grows by 20 and
                            // setPage(3, 4) is called. If page 4 is then empty, setPage(4, 4)
                            // passes the same number instead of page + 1, so no later page is
                            // marked.
                            if (info.getResult() != null && info.getResult().size() != 0) {
                                list.addAll(info.getResult());
                                mAdapter.notifyDataSetChanged();
                                xRecyclerView.setPage(page, page + 1);
                            } else {
                                xRecyclerView.setPage(page, page);
                            }

                        } else {
                            // On failure the list and paging are left unchanged; only a toast is
                            // shown.
                            if (info.getCode() == -1) {
                                if ((info.getExtCode() != null && info.getExtDesc() != null)) {
                                    ToastUtils.showToast("错误:[" + info.getExtCode() + ":" + info.getExtDesc() + "]");
                                } else {
                                    ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                                }
                            } else {
                                ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                            }
                            //失败
                        }

                    }
                });

            }
        });

        xRecyclerView.useDefLoadMoreView();

        // The first load adds to whatever the list already holds, without clearing it, and touches
        // no progress bar.
        linePresenter.requestLineOnListInfo("" + PAGE, "" + PAGE_SIZE, "" + type, new BaseModel.OnResult<OnLineListINfo>() {
            @Override
            public void result(OnLineListINfo info) {

                if (info.getCode() == 0) {
                    if (info.getResult() != null) {
                        list.addAll(info.getResult());
                    }
                    mAdapter.notifyDataSetChanged();
                    xRecyclerView.setPage(PAGE, PAGE + 1);
                } else {
                    if (info.getCode() == -1) {
                        if ((info.getExtCode() != null && info.getExtDesc() != null)) {
                            ToastUtils.showToast("错误:[" + info.getExtCode() + ":" + info.getExtDesc() + "]");
                        } else {
                            ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                        }
                    } else {
                        ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                    }
                }

            }
        });
    }

    @Override
    protected void initView(View view) {

    }


    public void getSwipeRefreshLayout(SuperSwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    public void SwipeRefreshLayoutEnabled() {
        // Pull-to-refresh is enabled only while item 0 is fully visible. Example: if the list is
        // scrolled so that item 3 is the first fully visible item, pull-to-refresh is disabled and
        // any running spinner is stopped.
        if (mLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
            swipeRefreshLayout.setEnabled(true);
        } else {
            swipeRefreshLayout.setEnabled(false);
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public int getLayoutId() {
        // This layout must contain a view with id groups for the @BindView above.
        return R.layout.fragment_offline_list;
    }

    LinePresenter linePresenter;

    @Override
    public List initPresenters() {
        List list = new ArrayList<>();
        linePresenter = new LinePresenter();
        list.add(linePresenter);
        return list;
    }
}
