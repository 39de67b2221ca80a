/*
 * Shows a vertically scrolling feed of FriendCircleListInfo.ResultBean items in an XRecyclerView,
 * loaded through CirclePresenter in pages of 20. The SocialCircle_Type argument chooses the
 * request: 1 calls requestGetFriendCircleListInfo, 2 calls requestGetAssignCircleListInfo with the
 * SocialCircle_UserId argument, and any other value loads nothing. The feed list and three Integer
 * lists are parallel, one entry per item at the same index, and each reload, append and delete
 * edits all four before notifying the adapter. initData, refrensh and a flagged onResume replace
 * the feed with page 1, while onLoadMore appends later pages.
 */
package com.belletia.aawork.fragment.social;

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
import com.belletia.aawork.adapter.FriendCircleAdapter;
import com.belletia.aawork.base.BaseFragment;
import com.belletia.aawork.mvp.Entity.FriendCircleListInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.CirclePresenter;
import com.belletia.aawork.mvp.Presenter.CoursePresenter;
import com.belletia.aawork.util.ToastUtils;
import com.lzy.widget.manager.ExpandLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class SocialCircleFragment extends BaseFragment {
    /**
     * Feed items shown by the adapter, where index i matches index i in the three
     * FRIENDCIRCLE_ZKORSQ_STATUS lists. Reloads clear and refill this same object instead of
     * assigning a new list, so the reference passed to FriendCircleAdapter in initData is still
     * the one being filled.
     */
    List<FriendCircleListInfo.ResultBean> list = new ArrayList<>();
    private FriendCircleAdapter mAdapter;
    /**
     * Sent as the page size string "20" with every request and also passed to the adapter
     * constructor.
     */
    private int PAGE_SIZE = 20;// 每页显示个数
    /**
     * One value per entry in list, and every newly loaded item gets 0 here. Created in initData,
     * so nothing may touch it before initData runs.
     */
    private List<Integer> FRIENDCIRCLE_ZKORSQ_STATUS;
    /**
     * Holds each loaded item's getIsPraise value, at the same index as the item in list.
     */
    private List<Integer> FRIENDCIRCLE_ZKORSQ_STATUS_DIANZAN;
    /**
     * Holds each loaded item's getPraiseCount value, at the same index as the item in list.
     */
    private List<Integer> FRIENDCIRCLE_ZKORSQ_STATUS_DIANZAN_COUNT;
    /**
     * Nothing in this class changes PAGE, so every full reload asks for page 1. Later pages come
     * only from the page number XRecyclerView passes to onLoadMore.
     */
    private int PAGE = 1;
    CoursePresenter coursePresenter;
    CirclePresenter circlePresenter;

    /**
     * Set from the "CIRCLEISSUBMIT" extra in onActivityResult. When it is 1, onResume reloads page
     * 1, and nothing in this class sets it back, so every later resume reloads too.
     */
    private int IsSubmit;
    /**
     * Supplied through getSwipeRefreshLayout. The scroll listener dereferences it, so it must be
     * set before the list first scrolls.
     */
    private SuperSwipeRefreshLayout swipeRefreshLayout;
    /**
     * Taken from the SocialCircle_Type argument. The values 1 and 2 pick the request, and the
     * default 0, or any other value, makes every load path do nothing.
     */
    private int getListtype = 0;
    /**
     * Sent only with requestGetAssignCircleListInfo. If arguments exist but lack the key,
     * Bundle.getString returns null and replaces this empty default.
     */
    private String userId = "";

    @Override
    protected void initView(View mRootView) {

    }

    /**
     * Removes the item at position from the feed and from all three parallel lists so they stay
     * aligned, then redraws. position must lie in 0..list.size()-1 or remove throws
     * IndexOutOfBoundsException. On the Integer lists an int argument selects remove(int index),
     * not remove(Object), so the entry at that index goes, not the first entry equal to position.
     */
    public void DeleteJob(int position) {
        list.remove(position);
        FRIENDCIRCLE_ZKORSQ_STATUS.remove(position);
        FRIENDCIRCLE_ZKORSQ_STATUS_DIANZAN.remove(position);
        FRIENDCIRCLE_ZKORSQ_STATUS_DIANZAN_COUNT.remove(position);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Bound by ButterKnife from R.id.groups. initData configures it, so binding must already have
     * happened by then.
     */
    @BindView(R.id.groups)
    XRecyclerView xRecyclerView;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only when both the request code and the result code are 104, and only then reads
        // data. Android delivers the result before the fragment resumes, so IsSubmit is set when
        // onResume checks it. A missing extra yields 0, which turns the reload off.
        if (requestCode == 104 && resultCode == 104) {
            IsSubmit = data.getIntExtra("CIRCLEISSUBMIT", 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Full reload of page 1 that replaces all four lists and then smoothly scrolls back to
        // position 0.
        if (IsSubmit == 1) {
            if (getListtype == 1) {
                circlePresenter.requestGetFriendCircleListInfo("" + PAGE, "" + PAGE_SIZE, new BaseModel.OnResult<FriendCircleListInfo>() {
                    @Override
                    public void result(FriendCircleListInfo data) {
                        // Code 0 is success. 100 or 901 opens LoginActivity, and -1 or any other
                        // code shows an error toast. Every request callback in this class uses the
                        // same dispatch.
                        if (data.getCode() == 0) {
                            list.clear();
                            FRIENDCIRCLE_ZKORSQ_STATUS.clear();
                            FRIENDCIRCLE_ZKORSQ_STATUS_DIANZAN.clear();
                            FRIENDCIRCLE_ZKORSQ_STATUS_DIANZAN_COUNT.clear();
                            list.addAll(data.getResult());
                            // The bound is list.size(), which equals the result size here because
                            // list was just cleared and refilled from data.getResult(). So get(i)
                            // lines up with the new entries.
                            for (int i = 0; i < list.size(); i++) {
                                FRIENDCIRCLE_ZKORSQ_STATUS.add(0);
                                FRIENDCIRCLE_ZKORSQ_STATUS_DIANZAN.add(data.getResult().get(i).getIsPraise());
                                FRIENDCIRCLE_ZKORSQ_STATUS_DIANZAN_COUNT.add(data.getResult().get(i).getPraiseCount());
                            }
                            mAdapter.notifyDataSetChanged();
                            xRecyclerView.smoothScrollToPosition(0);
                            // Records page 1 with 2 as the second value, the same page, page + 1
                            // pattern load more uses after a non-empty page.
                            xRecyclerView.setPage(PAGE, PAGE + 1);
                        } else if (data.getCode() == 100 || data.getCode() == 901) {
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        } else if (data.getCode() == -1) {
                            // For code -1 the extended code and description are shown only when
                            // both are non-null. Otherwise it falls back to code and message, like
                            // the final branch.
                            if (data.getExtCode() != null && data.getExtDesc() != null) {
                                ToastUtils.showToast("错误:[" + data.getExtCode() + ":" + data.getExtDesc() + "]");
                            } else {
                                ToastUtils.showToast("错误:[" + data.getCode() + ":" + data.getMessage() + "]");
                            }
                        } else {
                            ToastUtils.showToast("错误:[" + data.getCode() + ":" + data.getMessage() + "]");
                        }
                    }
                });
            } else if (getListtype == 2) {
                // Same replace-all reload for type 2, with userId added to the request.
                circlePresenter.requestGetAssignCircleListInfo("" + PAGE, "" + PAGE_SIZE, userId, new BaseModel.OnResult<FriendCircleListInfo>() {
                    @Override
                    public void result(FriendCircleListInfo data) {
                        if (data.getCode() == 0) {
                            list.clear();
                            FRIENDCIRCLE_ZKORSQ_STATUS.clear();
                            FRIENDCIRCLE_ZKORSQ_STATUS_DIANZAN.clear();
                            FRIENDCIRCLE_ZKORSQ_STATUS_DIANZAN_COUNT.clear();
                            list.addAll(data.getResult());
                            for (int i = 0; i < list.size(); i++) {
                                FRIENDCIRCLE_ZKORSQ_STATUS.add(0);
                                FRIENDCIRCLE_ZKORSQ_STATUS_DIANZAN.add(data.getResult().get(i).getIsPraise());
                                FRIENDCIRCLE_ZKORSQ_STATUS_DIANZAN_COUNT.add(data.getResult().get(i).getPraiseCount());
                            }
                            // The type 2 paths hand the three parallel lists to the adapter
                            // through Change_FRIENDCIRCLE_ZKORSQ_STATUS_DIANZAN before notifying.
                            // The type 1 paths go straight to notifyDataSetChanged.
                            mAdapter.Change_FRIENDCIRCLE_ZKORSQ_STATUS_DIANZAN(FRIENDCIRCLE_ZKORSQ_STATUS, FRIENDCIRCLE_ZKORSQ_STATUS_DIANZAN, FRIENDCIRCLE_ZKORSQ_STATUS_DIANZAN_COUNT);
                            mAdapter.notifyDataSetChanged();
                            xRecyclerView.smoothScrollToPosition(0);
                            xRecyclerView.setPage(PAGE, PAGE + 1);
                        } else if (data.getCode() == 100 || data.getCode() == 901) {
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        } else if (data.getCode() == -1) {
                            if (data.getExtCode() != null && data.getExtDesc() != null) {
                                ToastUtils.showToast("错误:[" + data.getExtCode() + ":" + data.getExtDesc() + "]");
                            } else {
                                ToastUtils.showToast("错误:[" + data.getCode() + ":" + data.getMessage() + "]");
                            }
                        } else {
                            ToastUtils.showToast("错误:[" + data.getCode() + ":" + data.getMessage() + "]");
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_social_circle;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            getListtype = getArguments().getInt("SocialCircle_Type");
            userId = getArguments().getString("SocialCircle_UserId");
        }
        // Created before the adapter is built because the adapter constructor receives these list
        // references.
        FRIENDCIRCLE_ZKORSQ_STATUS = new ArrayList<>();
        FRIENDCIRCLE_ZKORSQ_STATUS_DIANZAN = new ArrayList<>();
        FRIENDCIRCLE_ZKORSQ_STATUS_DIANZAN_COUNT = new ArrayList<>();

        // The adapter receives this fragment, the host activity, the page size, the feed, the
        // three parallel lists and the recycler view.
        mAdapter = new FriendCircleAdapter(this, getActivity(), PAGE_SIZE, list, FRIENDCIRCLE_ZKORSQ_STATUS, FRIENDCIRCLE_ZKORSQ_STATUS_DIANZAN, FRIENDCIRCLE_ZKORSQ_STATUS_DIANZAN_COUNT, xRecyclerView);
        // Declared final so the anonymous scroll listener below can call
        // findFirstCompletelyVisibleItemPosition on it.
        final ExpandLinearLayoutManager mLayoutManager = new ExpandLinearLayoutManager(context);

        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(mLayoutManager);
        xRecyclerView.setHasFixedSize(true);
        xRecyclerView.setAdapter(mAdapter);

        // onRefresh is left empty. Full on-demand reloads go through refrensh instead.
        xRecyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore(int page) {
                if (getListtype == 1) {
                    circlePresenter.requestGetFriendCircleListInfo("" + page, "" + PAGE_SIZE, new BaseModel.OnResult<FriendCircleListInfo>() {
                        @Override
                        public void result(FriendCircleListInfo data) {
                            if (data.getCode() == 0) {

                                // Null and empty results take the same branch. The loop uses the
                                // result size, not list.size(), because list still holds the
                                // earlier pages.
                                if (data.getResult() != null && data.getResult().size() != 0) {
                                    list.addAll(data.getResult());
                                    for (int i = 0; i < data.getResult().size(); i++) {
                                        FRIENDCIRCLE_ZKORSQ_STATUS.add(0);
                                        FRIENDCIRCLE_ZKORSQ_STATUS_DIANZAN.add(data.getResult().get(i).getIsPraise());
                                        FRIENDCIRCLE_ZKORSQ_STATUS_DIANZAN_COUNT.add(data.getResult().get(i).getPraiseCount());
                                    }
                                    mAdapter.notifyDataSetChanged();
                                    xRecyclerView.setPage(page, page + 1);
                                } else {
                                    // Passes page twice instead of page + 1, the only case where
                                    // the two values are equal.
                                    xRecyclerView.setPage(page, page);
                                }

                            } else if (data.getCode() == 100 || data.getCode() == 901) {
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                startActivity(intent);
                            } else if (data.getCode() == -1) {
                                if (data.getExtCode() != null && data.getExtDesc() != null) {
                                    ToastUtils.showToast("错误:[" + data.getExtCode() + ":" + data.getExtDesc() + "]");
                                } else {
                                    ToastUtils.showToast("错误:[" + data.getCode() + ":" + data.getMessage() + "]");
                                }
                            } else {
                                ToastUtils.showToast("错误:[" + data.getCode() + ":" + data.getMessage() + "]");
                            }
                        }
                    });
                } else if (getListtype == 2) {
                    // Type 2 append, which also re-passes the parallel lists to the adapter before
                    // notifying.
                    circlePresenter.requestGetAssignCircleListInfo("" + page, "" + PAGE_SIZE, userId, new BaseModel.OnResult<FriendCircleListInfo>() {
                        @Override
                        public void result(FriendCircleListInfo data) {
                            if (data.getCode() == 0) {

                                if (data.getResult() != null && data.getResult().size() != 0) {
                                    list.addAll(data.getResult());
                                    for (int i = 0; i < data.getResult().size(); i++) {
                                        FRIENDCIRCLE_ZKORSQ_STATUS.add(0);
                                        FRIENDCIRCLE_ZKORSQ_STATUS_DIANZAN.add(data.getResult().get(i).getIsPraise());
                                        FRIENDCIRCLE_ZKORSQ_STATUS_DIANZAN_COUNT.add(data.getResult().get(i).getPraiseCount());
                                    }
                                    mAdapter.Change_FRIENDCIRCLE_ZKORSQ_STATUS_DIANZAN(FRIENDCIRCLE_ZKORSQ_STATUS, FRIENDCIRCLE_ZKORSQ_STATUS_DIANZAN, FRIENDCIRCLE_ZKORSQ_STATUS_DIANZAN_COUNT);
                                    mAdapter.notifyDataSetChanged();
                                    xRecyclerView.setPage(page, page + 1);
                                } else {

                                    xRecyclerView.setPage(page, page);
                                }

                            } else if (data.getCode() == 100 || data.getCode() == 901) {
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                startActivity(intent);
                            } else if (data.getCode() == -1) {
                                if (data.getExtCode() != null && data.getExtDesc() != null) {
                                    ToastUtils.showToast("错误:[" + data.getExtCode() + ":" + data.getExtDesc() + "]");
                                } else {
                                    ToastUtils.showToast("错误:[" + data.getCode() + ":" + data.getMessage() + "]");
                                }
                            } else {
                                ToastUtils.showToast("错误:[" + data.getCode() + ":" + data.getMessage() + "]");
                            }
                        }
                    });
                }
            }
        });
        xRecyclerView.useDefLoadMoreView();
        // Initial load, using the same replace-all logic as onResume but without scrolling.
        // circlePresenter must already exist from initPresenters.
        if (getListtype == 1) {
            circlePresenter.requestGetFriendCircleListInfo("" + PAGE, "" + PAGE_SIZE, new BaseModel.OnResult<FriendCircleListInfo>() {
                @Override
                public void result(FriendCircleListInfo data) {
                    if (data.getCode() == 0) {

                        list.clear();
                        FRIENDCIRCLE_ZKORSQ_STATUS.clear();
                        FRIENDCIRCLE_ZKORSQ_STATUS_DIANZAN.clear();
                        FRIENDCIRCLE_ZKORSQ_STATUS_DIANZAN_COUNT.clear();
                        list.addAll(data.getResult());
                        for (int i = 0; i < list.size(); i++) {
                            FRIENDCIRCLE_ZKORSQ_STATUS.add(0);
                            FRIENDCIRCLE_ZKORSQ_STATUS_DIANZAN.add(data.getResult().get(i).getIsPraise());
                            FRIENDCIRCLE_ZKORSQ_STATUS_DIANZAN_COUNT.add(data.getResult().get(i).getPraiseCount());
                        }
                        mAdapter.notifyDataSetChanged();
                        xRecyclerView.setPage(PAGE, PAGE + 1);

                    } else if (data.getCode() == 100 || data.getCode() == 901) {
                        // Only the initial load finishes the host activity before opening
                        // LoginActivity. The other paths open LoginActivity and leave the host
                        // running.
                        getActivity().finish();
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else if (data.getCode() == -1) {
                        if (data.getExtCode() != null && data.getExtDesc() != null) {
                            ToastUtils.showToast("错误:[" + data.getExtCode() + ":" + data.getExtDesc() + "]");
                        } else {
                            ToastUtils.showToast("错误:[" + data.getCode() + ":" + data.getMessage() + "]");
                        }
                    } else {
                        ToastUtils.showToast("错误:[" + data.getCode() + ":" + data.getMessage() + "]");
                    }
                }
            });
        } else if (getListtype == 2) {
            circlePresenter.requestGetAssignCircleListInfo("" + PAGE, "" + PAGE_SIZE, userId, new BaseModel.OnResult<FriendCircleListInfo>() {
                @Override
                public void result(FriendCircleListInfo data) {
                    if (data.getCode() == 0) {
                        list.clear();
                        FRIENDCIRCLE_ZKORSQ_STATUS.clear();
                        FRIENDCIRCLE_ZKORSQ_STATUS_DIANZAN.clear();
                        FRIENDCIRCLE_ZKORSQ_STATUS_DIANZAN_COUNT.clear();
                        list.addAll(data.getResult());
                        for (int i = 0; i < list.size(); i++) {
                            FRIENDCIRCLE_ZKORSQ_STATUS.add(0);
                            FRIENDCIRCLE_ZKORSQ_STATUS_DIANZAN.add(data.getResult().get(i).getIsPraise());
                            FRIENDCIRCLE_ZKORSQ_STATUS_DIANZAN_COUNT.add(data.getResult().get(i).getPraiseCount());
                        }
                        mAdapter.Change_FRIENDCIRCLE_ZKORSQ_STATUS_DIANZAN(FRIENDCIRCLE_ZKORSQ_STATUS, FRIENDCIRCLE_ZKORSQ_STATUS_DIANZAN, FRIENDCIRCLE_ZKORSQ_STATUS_DIANZAN_COUNT);
                        mAdapter.notifyDataSetChanged();
                        xRecyclerView.setPage(PAGE, PAGE + 1);
                    } else if (data.getCode() == 100 || data.getCode() == 901) {
                        getActivity().finish();
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else if (data.getCode() == -1) {
                        if (data.getExtCode() != null && data.getExtDesc() != null) {
                            ToastUtils.showToast("错误:[" + data.getExtCode() + ":" + data.getExtDesc() + "]");
                        } else {
                            ToastUtils.showToast("错误:[" + data.getCode() + ":" + data.getMessage() + "]");
                        }
                    } else {
                        ToastUtils.showToast("错误:[" + data.getCode() + ":" + data.getMessage() + "]");
                    }
                }
            });
        }
        // Pull-to-refresh is allowed only while item 0 is completely visible.
        // findFirstCompletelyVisibleItemPosition returns -1 (RecyclerView.NO_POSITION) when no
        // item fits fully, which also disables it.
        xRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Logs the position at error level on every scroll callback.
                Log.e("mLayoutManager", mLayoutManager.findFirstCompletelyVisibleItemPosition() + "");
                if (mLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    swipeRefreshLayout.setEnabled(true);
                } else {
                    swipeRefreshLayout.setEnabled(false);
                    // Also cancels any refresh indicator already showing once the top item is no
                    // longer fully visible.
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Repeats the check on each scroll-state change, so the enabled state is also
                // updated when scrolling starts or stops, not only on scroll deltas.
                if (mLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    swipeRefreshLayout.setEnabled(true);
                } else {
                    swipeRefreshLayout.setEnabled(false);
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public List initPresenters() {
        // This local list shadows the feed field of the same name, so the presenters go only into
        // the returned list. Every load path calls circlePresenter, so it must be created here
        // before initData requests page 1.
        List list = new ArrayList();
        coursePresenter = new CoursePresenter();
        circlePresenter = new CirclePresenter();

        list.add(coursePresenter);
        list.add(circlePresenter);
        return list;
    }

    /**
     * Reloads page 1 for the current type on demand, using the caller's refresh layout and header
     * progress bar, and these parameters shadow the field. Unlike onResume it does not scroll to
     * the top.
     */
    public void refrensh(final SuperSwipeRefreshLayout swipeRefreshLayout, final ProgressBar headerProgressBar) {
        if (getListtype == 1) {
            circlePresenter.requestGetFriendCircleListInfo("" + PAGE, "" + PAGE_SIZE, new BaseModel.OnResult<FriendCircleListInfo>() {
                @Override
                public void result(FriendCircleListInfo data) {
                    // Hides the progress bar and stops refreshing before checking the code, so the
                    // indicators clear on success and on every error code alike.
                    headerProgressBar.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                    if (data.getCode() == 0) {
                        list.clear();
                        FRIENDCIRCLE_ZKORSQ_STATUS.clear();
                        FRIENDCIRCLE_ZKORSQ_STATUS_DIANZAN.clear();
                        FRIENDCIRCLE_ZKORSQ_STATUS_DIANZAN_COUNT.clear();
                        list.addAll(data.getResult());
                        for (int i = 0; i < list.size(); i++) {
                            FRIENDCIRCLE_ZKORSQ_STATUS.add(0);
                            FRIENDCIRCLE_ZKORSQ_STATUS_DIANZAN.add(data.getResult().get(i).getIsPraise());
                            FRIENDCIRCLE_ZKORSQ_STATUS_DIANZAN_COUNT.add(data.getResult().get(i).getPraiseCount());
                        }
                        mAdapter.notifyDataSetChanged();
                        xRecyclerView.setPage(PAGE, PAGE + 1);
                    } else if (data.getCode() == 100 || data.getCode() == 901) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else if (data.getCode() == -1) {
                        if (data.getExtCode() != null && data.getExtDesc() != null) {
                            ToastUtils.showToast("错误:[" + data.getExtCode() + ":" + data.getExtDesc() + "]");
                        } else {
                            ToastUtils.showToast("错误:[" + data.getCode() + ":" + data.getMessage() + "]");
                        }
                    } else {
                        ToastUtils.showToast("错误:[" + data.getCode() + ":" + data.getMessage() + "]");
                    }
                }
            });
        } else if (getListtype == 2) {
            // Type 2 variant of the on-demand reload, sending userId and re-passing the parallel
            // lists to the adapter.
            circlePresenter.requestGetAssignCircleListInfo("" + PAGE, "" + PAGE_SIZE, userId, new BaseModel.OnResult<FriendCircleListInfo>() {
                @Override
                public void result(FriendCircleListInfo data) {
                    headerProgressBar.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                    if (data.getCode() == 0) {
                        list.clear();

                        FRIENDCIRCLE_ZKORSQ_STATUS.clear();
                        FRIENDCIRCLE_ZKORSQ_STATUS_DIANZAN.clear();
                        FRIENDCIRCLE_ZKORSQ_STATUS_DIANZAN_COUNT.clear();
                        list.addAll(data.getResult());
                        for (int i = 0; i < list.size(); i++) {
                            FRIENDCIRCLE_ZKORSQ_STATUS.add(0);
                            FRIENDCIRCLE_ZKORSQ_STATUS_DIANZAN.add(data.getResult().get(i).getIsPraise());
                            FRIENDCIRCLE_ZKORSQ_STATUS_DIANZAN_COUNT.add(data.getResult().get(i).getPraiseCount());
                        }
                        mAdapter.Change_FRIENDCIRCLE_ZKORSQ_STATUS_DIANZAN(FRIENDCIRCLE_ZKORSQ_STATUS, FRIENDCIRCLE_ZKORSQ_STATUS_DIANZAN, FRIENDCIRCLE_ZKORSQ_STATUS_DIANZAN_COUNT);
                        mAdapter.notifyDataSetChanged();
                        xRecyclerView.setPage(PAGE, PAGE + 1);
                    } else if (data.getCode() == 100 || data.getCode() == 901) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else if (data.getCode() == -1) {
                        if (data.getExtCode() != null && data.getExtDesc() != null) {
                            ToastUtils.showToast("错误:[" + data.getExtCode() + ":" + data.getExtDesc() + "]");
                        } else {
                            ToastUtils.showToast("错误:[" + data.getCode() + ":" + data.getMessage() + "]");
                        }
                    } else {
                        ToastUtils.showToast("错误:[" + data.getCode() + ":" + data.getMessage() + "]");
                    }
                }
            });
        }
    }

    /**
     * Works as a setter despite its name: it stores the layout that the scroll listener enables,
     * disables and stops refreshing.
     */
    public void getSwipeRefreshLayout(SuperSwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
    }
}
