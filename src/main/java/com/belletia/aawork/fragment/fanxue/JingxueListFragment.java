/*
 * Shows a paged vertical list of professional courses for one title id, read from the fragment
 * arguments. It also decides when the outer SuperSwipeRefreshLayout may pull to refresh. initData
 * sets up the adapter, load-more and a scroll listener, then loads page one; refrensh reloads page
 * one and replaces the list. The host must call getSwipeRefreshLayout before scrolling starts and
 * may feed offsets through SwipeRefreshLayoutEnabled. Pull-to-refresh is enabled only while the
 * first item is fully visible and the last offset is not negative. Successful loads call
 * dismissProgressDialog on context cast to BaseActivity, so the host must be a BaseActivity.
 */
package com.belletia.aawork.fragment.fanxue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.belletia.aawork.NewNim.uikit.common.ui.ptr2.SuperSwipeRefreshLayout;
import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.adapter.JingxueListAdapter;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.base.BaseFragment;
import com.belletia.aawork.mvp.Entity.ProfessinoalListInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.CoursePresenter;
import com.belletia.aawork.util.ToastUtils;
import com.lzy.widget.manager.ExpandLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class JingxueListFragment extends BaseFragment {


    @BindView(R.id.groups)
    XRecyclerView xRecyclerView;
    /**
     * Kept in a field because the scroll checks read findFirstCompletelyVisibleItemPosition from
     * it.
     */
    private ExpandLinearLayoutManager mLayoutManager;
    private JingxueListAdapter mAdapter;
    /**
     * Shared with mAdapter by reference and changed in place, so it must not be reassigned.
     */
    List<ProfessinoalListInfo.ResultBean> list = new ArrayList<>();
    private int PAGE_SIZE = 20;
    private int PAGE = 1;
    /**
     * Category id sent with every request. It is 0 when no arguments or no "Title_Id" entry exist.
     */
    private int titleid;
    CoursePresenter coursePresenter;
    /**
     * Last offset passed to SwipeRefreshLayoutEnabled. It starts at 0, so before any offset
     * arrives, only the list position decides whether refresh is allowed.
     */
    private int verticalpos = 0;
    /**
     * Set only through getSwipeRefreshLayout. The scroll listener and SwipeRefreshLayoutEnabled
     * dereference it, so it must be set before either runs.
     */
    private SuperSwipeRefreshLayout swipeRefreshLayout;

    /**
     * Reloads page one for titleid. The header bar and refresh animation stop before the code is
     * checked, so they end on success and on failure alike.
     */
    public void refrensh(SuperSwipeRefreshLayout swipeRefreshLayout, ProgressBar headerProgressBar) {
        coursePresenter.requestProfessionalInfo("" + PAGE, "" + PAGE_SIZE, 0 + "", "" + titleid, new BaseModel.OnResult<ProfessinoalListInfo>() {
            @Override
            public void result(ProfessinoalListInfo info) {
                headerProgressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                // On success, the list is cleared and then filled only when the result is
                // non-null. A null result leaves an empty list instead of failing.
                if (info.getCode() == 0) {
                    ((BaseActivity) context).dismissProgressDialog();
                    list.clear();
                    if (info.getResult() != null) {
                        list.addAll(info.getResult());
                    }
                    mAdapter.notifyDataSetChanged();
                    // Marks page one as loaded, so the next load-more asks for page 2.
                    xRecyclerView.setPage(PAGE, PAGE + 1);
                } else {
                    if (info.getCode() == 100 || info.getCode() == 901) {
                        Intent i = new Intent(getActivity(), LoginActivity.class);
                        startActivity(i);
                    } else {
                        if (info.getCode() == -1) {
                            if (info.getExtCode() != null && info.getExtDesc() != null) {
                                ToastUtils.showToast("错误:[" + info.getExtCode() + ":" + info.getExtDesc() + "]");
                            } else {
                                ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                            }
                        } else {
                            ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                        }
                    }
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            titleid = getArguments().getInt("Title_Id", 0);
        }
        mAdapter = new JingxueListAdapter(getActivity(), PAGE_SIZE, list);
        mLayoutManager = new ExpandLinearLayoutManager(context);
        xRecyclerView.setLayoutManager(mLayoutManager);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setHasFixedSize(true);
        xRecyclerView.setAdapter(mAdapter);
        xRecyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onLoadMore(final int page) {
                // The third request parameter is always the string "0". Only the page number
                // changes between load-more calls.
                coursePresenter.requestProfessionalInfo(page + "", PAGE_SIZE + "", 0 + "", titleid + "", new BaseModel.OnResult<ProfessinoalListInfo>() {
                    @Override
                    public void result(ProfessinoalListInfo info) {
                        if (info.getCode() == 0) {
                            // A null or empty page reports the same value as current and top page,
                            // and the progress dialog is not dismissed on this path.
                            if (info.getResult() == null || info.getResult().size() == 0) {
                                xRecyclerView.setPage(page, page);
                            } else {
                                ((BaseActivity) context).dismissProgressDialog();
                                // Appends to the items already loaded, so pages build up in order.
                                list.addAll(info.getResult());
                                mAdapter.notifyDataSetChanged();
                                xRecyclerView.setPage(page, page + 1);
                            }
                        } else {
                            if (info.getCode() == 100 || info.getCode() == 901) {
                                Intent i = new Intent(getActivity(), LoginActivity.class);
                                startActivity(i);
                            } else {
                                if (info.getCode() == -1) {
                                    if (info.getExtCode() != null && info.getExtDesc() != null) {
                                        ToastUtils.showToast("错误:[" + info.getExtCode() + ":" + info.getExtDesc() + "]");
                                    } else {
                                        ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                                    }
                                } else {
                                    ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                                }
                            }
                        }
                    }
                });
            }

            @Override
            public void onRefresh() {

            }
        });
        xRecyclerView.useDefLoadMoreView();
        // First load of page one. Unlike refrensh, it does not clear the list, which is still
        // empty here.
        coursePresenter.requestProfessionalInfo(PAGE + "", PAGE_SIZE + "", 0 + "", titleid + "", new BaseModel.OnResult<ProfessinoalListInfo>() {
            @Override
            public void result(ProfessinoalListInfo info) {
                if (info.getCode() == 0) {
                    ((BaseActivity) context).dismissProgressDialog();
                    if (info.getResult() != null) {
                        list.addAll(info.getResult());
                    }
                    mAdapter.notifyDataSetChanged();
                    xRecyclerView.setPage(PAGE, PAGE + 1);
                } else {
                    if (info.getCode() == 100 || info.getCode() == 901) {
                        Intent i = new Intent(getActivity(), LoginActivity.class);
                        startActivity(i);
                    } else {
                        if (info.getCode() == -1) {
                            if (info.getExtCode() != null && info.getExtDesc() != null) {
                                ToastUtils.showToast("错误:[" + info.getExtCode() + ":" + info.getExtDesc() + "]");
                            } else {
                                ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                            }
                        } else {
                            ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                        }
                        ((BaseActivity) context).dismissProgressDialog();

                    }
                }
            }
        });

        // onScrolled and onScrollStateChanged run the same check, so the refresh permission
        // follows both movement and the end of a scroll. Example: with verticalpos = -30, refresh
        // stays disabled even when item 0 is fully visible.
        xRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (mLayoutManager.findFirstCompletelyVisibleItemPosition() == 0 && verticalpos >= 0) {
                    swipeRefreshLayout.setEnabled(true);
                } else {
                    swipeRefreshLayout.setEnabled(false);
                    // Turning off an active refresh when it is disabled stops a spinner that
                    // started at the top from staying on after the user scrolls away.
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mLayoutManager.findFirstCompletelyVisibleItemPosition() == 0 && verticalpos >= 0) {
                    swipeRefreshLayout.setEnabled(true);
                } else {
                    swipeRefreshLayout.setEnabled(false);
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * 设置下拉刷新控件
     */
    public void getSwipeRefreshLayout(SuperSwipeRefreshLayout refershLayout) {
        // Stores the outer refresh layout that the scroll checks turn on and off. It must be
        // called before the list can scroll.
        swipeRefreshLayout = refershLayout;
    }

    /**
     * verticalOffset=0,代表最顶部！刷新范围扩大，verticalOffset<0,刷新范围缩小！
     *
     * @param verticalOffset
     */
    public void SwipeRefreshLayoutEnabled(int verticalOffset) {
        // The offset is saved first, so later scroll events use it too. For example, 0 with item 0
        // fully visible enables refresh, while -10 disables it and stops any running refresh.
        verticalpos = verticalOffset;
        if (mLayoutManager.findFirstCompletelyVisibleItemPosition() == 0 && verticalOffset >= 0) {
            swipeRefreshLayout.setEnabled(true);
        } else {
            swipeRefreshLayout.setEnabled(false);
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_jingxue_list;
    }

    @Override
    public List initPresenters() {
        // Creates the presenter used by every request here and hands it to the base class.
        // initData relies on this having run first.
        List list = new ArrayList<>();
        coursePresenter = new CoursePresenter();
        list.add(coursePresenter);
        return list;

    }
}
