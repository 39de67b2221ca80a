/*
 * Shows a paged list of course entries in an XRecyclerView, fetching each page from
 * HomePagePresenter with the page number, a page size of 20, and the showType and courseType taken
 * from the fragment arguments. Three requests share the same response handling: the first load in
 * initData appends page 1, refrensh clears the list and reloads page 1, and onLoadMore appends the
 * requested page. In each, code 0 is success, 100 or 901 opens LoginActivity, and any other code
 * shows a toast. All three fill the one list the adapter holds and then notify it. The host passes
 * in the pull-to-refresh layout and reports the app bar offset, and pull-to-refresh is enabled
 * only while the first item is fully visible and that offset is zero or more.
 */
package com.belletia.aawork.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.belletia.aawork.NewNim.uikit.common.ui.ptr2.SuperSwipeRefreshLayout;
import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.adapter.JingFanxueListAdapter;
import com.belletia.aawork.base.BaseFragment;
import com.belletia.aawork.mvp.Entity.HomeJingFanxueListInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.HomePagePresenter;
import com.belletia.aawork.util.ToastUtils;
import com.lzy.widget.manager.ExpandLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class HomeJingFanxueFragmentNew extends BaseFragment {

    /**
     * Page sent by the first load and by refrensh; it is never advanced, because load-more pages
     * come from XRecyclerView's own page argument instead.
     */
    private int PAGE = 1;
    /**
     * Sent as the page size on every request and also passed to the adapter.
     */
    private int PAGE_SIZE = 20;

    /**
     * Created in initPresenters and used by every request, so initPresenters must run before
     * initData or refrensh.
     */
    HomePagePresenter homePagePresenter;

    /**
     * Reloads page 1 and replaces the list; the caller supplies the refresh layout and a progress
     * bar, and both are reset as soon as any response arrives, whatever its code.
     */
    public void refrensh(SuperSwipeRefreshLayout swipeRefreshLayout, ProgressBar bar) {
        homePagePresenter.requestHomeGetCourseListInfo("" + PAGE, "" + PAGE_SIZE, "" +showType, "" +courseType, new BaseModel.OnResult<HomeJingFanxueListInfo>() {
            @Override
            public void result(HomeJingFanxueListInfo homeJingFanxueListInfo) {
                bar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                // On success the old rows are dropped before the new ones are added, so a refresh
                // never duplicates entries; a null result leaves the list empty but still notifies
                // the adapter.
                if (homeJingFanxueListInfo.getCode() == 0) {
                    list.clear();
                    if (homeJingFanxueListInfo.getResult() != null) {
                        list.addAll(homeJingFanxueListInfo.getResult());
                    }
                    mAdapter.notifyDataSetChanged();
                    // Marks page 1 as loaded with page 2 as the next page, so load-more restarts
                    // from page 2 after a refresh.
                    xRecyclerView.setPage(PAGE, PAGE+1);
                } else if (homeJingFanxueListInfo.getCode() == 100 || homeJingFanxueListInfo.getCode() == 901) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else if (homeJingFanxueListInfo.getCode() == -1) {
                    // For code -1 the extended code and description are shown only when both are
                    // non-null; otherwise the plain code and message are used.
                    if (homeJingFanxueListInfo.getExtCode() == null || homeJingFanxueListInfo.getExtDesc() == null) {
                        ToastUtils.showToast("错误:[" + homeJingFanxueListInfo.getCode() + ":" + homeJingFanxueListInfo.getMessage() + "]");
                    } else {
                        ToastUtils.showToast("错误:[" + homeJingFanxueListInfo.getExtCode() + ":" + homeJingFanxueListInfo.getExtDesc() + "]");
                    }
                } else {
                    ToastUtils.showToast("错误:[" + homeJingFanxueListInfo.getCode() + ":" + homeJingFanxueListInfo.getMessage() + "]");
                }
            }
        });

    }

    /**
     * Filled in by ButterKnife from R.id.groups before initData uses it.
     */
    @BindView(R.id.groups)
    XRecyclerView xRecyclerView;
    /**
     * Shared with the adapter by reference, so adding or clearing here changes what is shown once
     * notifyDataSetChanged is called.
     */
    private List<HomeJingFanxueListInfo.ResultBean> list = new ArrayList<>();
    private JingFanxueListAdapter mAdapter;
    private ExpandLinearLayoutManager mLayoutManager;
    /**
     * Last app bar offset from SwipeRefreshLayoutEnabled, read by the scroll callbacks; it starts
     * at 0, which counts as fully expanded.
     */
    private int verticalpos;
    /**
     * Set by the host through getSwipeRefreshLayout; the scroll callbacks and
     * SwipeRefreshLayoutEnabled dereference it, so it must be set before the list can scroll.
     */
    private SuperSwipeRefreshLayout swipeRefreshLayout;
    private int showType;
    private int courseType;


    public HomeJingFanxueFragmentNew() {

    }

    @Override
    public void initData(Bundle bundle) {
        // Without arguments, showType and courseType stay 0 and are sent as "0".
        if (getArguments() != null) {
            showType = getArguments().getInt("HomeJXFX_ShowType");
            courseType = getArguments().getInt("HomeJXFX_CourseType");
        }
        // The adapter is built after the arguments are read so that it gets the final courseType.
        mAdapter = new JingFanxueListAdapter(getActivity(), PAGE_SIZE, list, courseType);
        mLayoutManager = new ExpandLinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(mLayoutManager);
        xRecyclerView.setHasFixedSize(true);
        xRecyclerView.setAdapter(mAdapter);
        xRecyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
            }

            // Appends the requested page; XRecyclerView supplies the page number, starting from
            // the value given as the next page in the last setPage call.
            @Override
            public void onLoadMore(final int page) {
                homePagePresenter.requestHomeGetCourseListInfo("" + page, "" + PAGE_SIZE, "" +showType, "" +courseType, new BaseModel.OnResult<HomeJingFanxueListInfo>() {
                    @Override
                    public void result(HomeJingFanxueListInfo homeJingFanxueListInfo) {
                        if (homeJingFanxueListInfo.getCode() == 0) {
                            // A null or empty page means the server has no more rows, so nothing
                            // is appended.
                            if (homeJingFanxueListInfo.getResult() != null && homeJingFanxueListInfo.getResult().size() != 0) {
                                list.addAll(homeJingFanxueListInfo.getResult());
                                mAdapter.notifyDataSetChanged();
                                // Records this page as loaded and the following one as next, e.g.
                                // page 2 loaded gives setPage(2, 3).
                                xRecyclerView.setPage(page, page+1);
                            } else {
                                // Current and total are set to the same page, which tells
                                // XRecyclerView that no further page is available.
                                xRecyclerView.setPage(page,page);
                            }
                        } else if (homeJingFanxueListInfo.getCode() == 100 || homeJingFanxueListInfo.getCode() == 901) {
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        } else if (homeJingFanxueListInfo.getCode() == -1) {
                            if (homeJingFanxueListInfo.getExtCode() == null || homeJingFanxueListInfo.getExtDesc() == null) {
                                ToastUtils.showToast("错误:[" + homeJingFanxueListInfo.getCode() + ":" + homeJingFanxueListInfo.getMessage() + "]");
                            } else {
                                ToastUtils.showToast("错误:[" + homeJingFanxueListInfo.getExtCode() + ":" + homeJingFanxueListInfo.getExtDesc() + "]");
                            }
                        } else {
                            ToastUtils.showToast("错误:[" + homeJingFanxueListInfo.getCode() + ":" + homeJingFanxueListInfo.getMessage() + "]");
                        }
                    }
                });
            }
        });
        xRecyclerView.useDefLoadMoreView();

        // First load: it appends without clearing because the list starts empty here, and on
        // success it sets page 1 as loaded with 2 as next.
        homePagePresenter.requestHomeGetCourseListInfo("" + PAGE, "" + PAGE_SIZE, "" +showType, "" +courseType, new BaseModel.OnResult<HomeJingFanxueListInfo>() {
            @Override
            public void result(HomeJingFanxueListInfo courseTypeInfo) {
                if (courseTypeInfo.getCode() == 0) {
                    if (courseTypeInfo.getResult() != null) {
                        list.addAll(courseTypeInfo.getResult());
                    }
                    mAdapter.notifyDataSetChanged();
                    xRecyclerView.setPage(PAGE, PAGE+1);
                } else if (courseTypeInfo.getCode() == 100 || courseTypeInfo.getCode() == 901) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else if (courseTypeInfo.getCode() == -1) {
                    if (courseTypeInfo.getExtCode() == null || courseTypeInfo.getExtDesc() == null) {
                        ToastUtils.showToast("错误:[" + courseTypeInfo.getCode() + ":" + courseTypeInfo.getMessage() + "]");
                    } else {
                        ToastUtils.showToast("错误:[" + courseTypeInfo.getExtCode() + ":" + courseTypeInfo.getExtDesc() + "]");
                    }
                } else {
                    ToastUtils.showToast("错误:[" + courseTypeInfo.getCode() + ":" + courseTypeInfo.getMessage() + "]");
                }
            }
        });

        //滚动监听
        xRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Pull-to-refresh is allowed only while item 0 is fully visible and the app bar is
                // fully expanded; otherwise it is disabled and any running refresh indicator is
                // stopped.
                if (mLayoutManager.findFirstCompletelyVisibleItemPosition() == 0 && verticalpos >= 0) {
                    swipeRefreshLayout.setEnabled(true);
                } else {
                    swipeRefreshLayout.setEnabled(false);
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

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

    @Override
    protected void initView(View parentView) {
    }

    /**
     * Receives the host's refresh layout; it must be called before scrolling starts or before
     * SwipeRefreshLayoutEnabled is called.
     */
    public void getSwipeRefreshLayout(SuperSwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("verticalOffset", "onResume");
    }

    /**
     * 当AppBarLayout偏移
     *
     * @param verticalOffset
     */
    public void SwipeRefreshLayoutEnabled(int verticalOffset) {
        // The offset is stored so that later scroll events use the same rule; mLayoutManager must
        // already exist, so initData must have run first.
        this.verticalpos = verticalOffset;

        if (mLayoutManager.findFirstCompletelyVisibleItemPosition() == 0 && verticalOffset >= 0) {//verticalOffset>=0完全展开
            swipeRefreshLayout.setEnabled(true);
        } else {
            swipeRefreshLayout.setEnabled(false);
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Registers the presenter with the base class and keeps a reference to it for the requests
     * above.
     */
    @Override
    public List initPresenters() {
        List list = new ArrayList();
        homePagePresenter = new HomePagePresenter();
        list.add(homePagePresenter);
        return list;
    }

    @Override
    public int getLayoutId() {return R.layout.fragment_fanxue_list;}

}
