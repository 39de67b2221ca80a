/*
 * Shows a paged, vertically scrolling list of ExtensiveInfo results filtered by a type string,
 * fetched through CoursePresenter.requestExtensiveInfo. The host provides the filter through
 * puttype and its pull-to-refresh layout through getSwipeRefreshLayout. Requests send type, which
 * stays null until puttype is called, and the scroll listener reads swipeRefreshLayout, so both
 * should be set before initData runs and the list scrolls. initData loads page 1 and appends later
 * pages on load-more, and refrensh replaces the list with page 1, with response codes handled the
 * same way as in the discussion list. Pull-to-refresh on the host's layout is enabled only while
 * the first item is fully visible and the last verticalpos passed in is not negative.
 */
package com.belletia.aawork.fragment.fanxue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.belletia.aawork.NewNim.uikit.common.ui.ptr2.SuperSwipeRefreshLayout;
import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.adapter.FanxueListAdapter;
import com.belletia.aawork.base.BaseFragment;
import com.belletia.aawork.mvp.Entity.ExtensiveInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.CoursePresenter;
import com.belletia.aawork.util.ToastUtils;
import com.lzy.widget.manager.ExpandLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/*
* 列表页
* */
public class FanxueListFragment extends BaseFragment {
    /**
     * Owned by the host and injected through getSwipeRefreshLayout. The scroll listener and
     * SwipeRefreshLayoutEnabled use it without a null check, so it must be set before either of
     * them runs.
     */
    private SuperSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.groups)
    XRecyclerView xRecyclerView;
    /**
     * Filter sent as the third argument of every request.
     */
    private String type;
    List<ExtensiveInfo.ResultBean> list = new ArrayList<>();
    CoursePresenter coursePresenter;
    private FanxueListAdapter mAdapter;
    private ExpandLinearLayoutManager mLayoutManager;

    /**
     * Sent as "20" with every request and passed to the adapter constructor.
     */
    private int PAGE_SIZE = 20;
    /**
     * Nothing here changes it, so every page-1 request ends by setting the paging to (1, 2).
     */
    private int PAGE = 1;
    /**
     * Last value given to SwipeRefreshLayoutEnabled. It starts at 0, so until that method is
     * called only the first-item check decides whether pull-to-refresh is on.
     */
    private int verticalpos = 0;

    public void puttype(String type) {
        this.type = type;

    }

    /**
     * Reloads page 1 for pull-to-refresh. For any response code it hides the header progress bar
     * and stops the spinner, and on code 0 it clears and refills the list so items are not
     * duplicated. It throws NullPointerException if called before initPresenters or, on success,
     * before initData.
     */
    public void refrensh(SuperSwipeRefreshLayout swipeRefreshLayout, ProgressBar headerProgressBar) {
        coursePresenter.requestExtensiveInfo(PAGE + "", PAGE_SIZE + "", type,new BaseModel.OnResult<ExtensiveInfo>() {

            @Override
            public void result(ExtensiveInfo info) {
                headerProgressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                if (info.getCode() == 0) {
                    list.clear();
                    if (info.getResult() != null) {
                        list.addAll(info.getResult());
                    }
                    mAdapter.notifyDataSetChanged();
                    xRecyclerView.setPage(PAGE, PAGE + 1);
                }
                else if (info.getCode() == 100 || info.getCode() == 901) {

                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                else if (info.getCode() == -1) {
                    // For code -1 the extended code and description are shown only when both are
                    // non-null; otherwise the toast falls back to the code and message.
                    if (info.getExtCode() != null && info.getExtDesc() != null) {
                        ToastUtils.showToast("错误:[" + info.getExtCode() + ":" + info.getExtDesc() + "]");
                    } else {
                        ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                    }
                }

                else {
                    ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                }

            }
        });
    }

    @Override
    protected void initView(View view) {

    }

    /**
     * Creates the presenter that all requests use. The local list holds presenters and is not the
     * item list field.
     */
    @Override
    public List initPresenters() {
        List list = new ArrayList();
        coursePresenter = new CoursePresenter();
        list.add(coursePresenter);
        return list;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fanxue_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mAdapter = new FanxueListAdapter(getActivity(), PAGE_SIZE, list);

        // Kept in a field because the scroll listener and SwipeRefreshLayoutEnabled read its first
        // completely visible position.
        mLayoutManager = new ExpandLinearLayoutManager(context);
        mLayoutManager.setOrientation(ExpandLinearLayoutManager.VERTICAL);

        xRecyclerView.setLayoutManager(mLayoutManager);
        xRecyclerView.setHasFixedSize(true);
        xRecyclerView.setAdapter(mAdapter);
        xRecyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onLoadMore(final int page) {
                coursePresenter.requestExtensiveInfo("" + page, "" + PAGE_SIZE,type, new BaseModel.OnResult<ExtensiveInfo>() {
                    @Override
                    public void result(ExtensiveInfo info) {


                        if (info.getCode() == 0) {
                            // A null or empty result stops paging by passing page as both
                            // arguments. Example: page 4 coming back empty gives setPage(4, 4),
                            // while page 2 with 20 items grows the list from 20 to 40 and gives
                            // setPage(2, 3).
                            if (info.getResult() == null || info.getResult().size() == 0) {
                                xRecyclerView.setPage(page,page);
                            } else {
                                list.addAll(info.getResult());
                                mAdapter.notifyDataSetChanged();
                                xRecyclerView.setPage(page, page + 1);
                            }

                        } else if (info.getCode() == 100 || info.getCode() == 901) {
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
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

            // onRefresh does nothing, so page-1 reloads go through refrensh instead.
            @Override
            public void onRefresh() {

            }
        });

        xRecyclerView.useDefLoadMoreView();

        // First load of page 1. It appends without clearing, which relies on the list being empty
        // when initData runs.
        coursePresenter.requestExtensiveInfo(PAGE + "", PAGE_SIZE + "",type, new BaseModel.OnResult<ExtensiveInfo>() {

            @Override
            public void result(ExtensiveInfo info) {
                if (info.getCode() == 0) {

                    if (info.getResult() != null) {
                        list.addAll(info.getResult());
                    }
                    mAdapter.notifyDataSetChanged();
                    xRecyclerView.setPage(PAGE, PAGE + 1);

                } else if (info.getCode() == 100 || info.getCode() == 901) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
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

        // Both callbacks repeat the same check, so the swipe layout's enabled state follows the
        // list while it scrolls and again whenever the scroll state changes.
        xRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Pull-to-refresh is allowed only when item 0 is fully visible and verticalpos is
                // not negative. When it is disabled, an in-progress refresh animation is stopped
                // too. Example: item 0 is visible but verticalpos is -12, so the layout is
                // disabled.
                if (mLayoutManager.findFirstCompletelyVisibleItemPosition() == 0&&verticalpos>=0) {
                    swipeRefreshLayout.setEnabled(true);

                } else {
                    swipeRefreshLayout.setEnabled(false);
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);


                if (mLayoutManager.findFirstCompletelyVisibleItemPosition() == 0&&verticalpos>=0) {
                    swipeRefreshLayout.setEnabled(true);

                } else {
                    swipeRefreshLayout.setEnabled(false);
                    swipeRefreshLayout.setRefreshing(false);
                }

            }
        });
    }

    public void getSwipeRefreshLayout(SuperSwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    /**
     * Stores the position the host reports and applies the same rule right away, without waiting
     * for a scroll. It needs mLayoutManager from initData and a swipe layout already set, or it
     * throws NullPointerException.
     */
    public void SwipeRefreshLayoutEnabled(int verticalpos) {
        this.verticalpos = verticalpos;
        if (mLayoutManager.findFirstCompletelyVisibleItemPosition() == 0&&verticalpos>=0)
            swipeRefreshLayout.setEnabled(true);
        else {
            swipeRefreshLayout.setEnabled(false);
            swipeRefreshLayout.setRefreshing(false);
        }

    }
}
