/*
 * Shows a paged list of discussion posts for one course and fetches them through
 * CoursePresenter.requestGetPublishdiscussListInfo, using the hosting activity's "Course_Id" extra
 * as the course. initData connects the XRecyclerView to FanxueDiscussAdapter and loads page 1.
 * Reaching the end of the list triggers onLoadMore, which appends later pages, while refrensh and
 * UploadRefresh reload page 1 and replace the list. Every request callback branches on the
 * response code the same way: 0 updates the list and the paging state, 100 or 901 opens
 * LoginActivity, -1 shows the extended code and description when both are present, and any other
 * code shows the code and message.
 */
package com.belletia.aawork.fragment.fanxue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.belletia.aawork.NewNim.uikit.common.ui.ptr2.SuperSwipeRefreshLayout;
import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.adapter.FanxueDiscussAdapter;
import com.belletia.aawork.base.BaseFragment;
import com.belletia.aawork.mvp.Entity.GetPublishDiscussInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.CoursePresenter;
import com.belletia.aawork.util.ToastUtils;
import com.lzy.widget.manager.ExpandLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class FanxueEndFragment extends BaseFragment {
    @BindView(R.id.groups)
    XRecyclerView xRecyclerView;


    /**
     * Items handed to mDiscussAdapter. Page-1 reloads clear it and load-more appends to it. The
     * first load in initData appends without clearing, so it relies on the list still being empty
     * at that point.
     */
    List<GetPublishDiscussInfo.ResultBean> list = new ArrayList<>();
    CoursePresenter coursePresenter;
    /**
     * Sent as the string "20" with every request and also passed to the adapter constructor.
     */
    private int PAGE_SIZE = 20;
    /**
     * Nothing in this class changes it, so initData, refrensh and UploadRefresh always request
     * page 1 and then call setPage(1, 2). Later pages come only from the page number that
     * onLoadMore receives.
     */
    private int PAGE = 1;
    /**
     * Stays empty until initData reads the "Course_Id" extra. If the extra is absent,
     * getStringExtra returns null and every request sends null.
     */
    public String CourseId = "";
    private FanxueDiscussAdapter mDiscussAdapter;

    /**
     * Pull-to-refresh reload of page 1. As soon as any response arrives, whatever its code, it
     * hides the caller's header progress bar and stops the spinner. It needs coursePresenter from
     * initPresenters, and on success it needs mDiscussAdapter from initData; if called before
     * those run, it throws NullPointerException.
     */
    public void refrensh(SuperSwipeRefreshLayout swipeRefreshLayout, ProgressBar headerProgressBar) {
        coursePresenter.requestGetPublishdiscussListInfo(CourseId, PAGE + "", PAGE_SIZE + "", new BaseModel.OnResult<GetPublishDiscussInfo>() {
            @Override
            public void result(GetPublishDiscussInfo info) {
                headerProgressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                if (info.getCode() == 0) {
                    // Clearing first makes this a replacement rather than an append, so a refresh
                    // never shows the same items twice.
                    list.clear();
                    if (info.getResult() != null) list.addAll(info.getResult());
                    mDiscussAdapter.notifyDataSetChanged();
                    // Resets the recycler view's paging to current page 1 and next page 2, so
                    // paging restarts after a reload.
                    xRecyclerView.setPage(PAGE, PAGE + 1);
                } else if (info.getCode() == 100 || info.getCode() == 901) {

                    // Codes 100 and 901 only open LoginActivity; the list and the paging state
                    // stay as they were.
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else if (info.getCode() == -1) {
                    // For code -1 the extended code and description are shown only when both are
                    // non-null. If either one is missing, the toast falls back to the plain code
                    // and message.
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

    @Override
    protected void initView(View view) {

    }

    /**
     * Creates the one presenter that every request here uses. The local list only carries
     * presenters back to the caller and is not the item list field.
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
        return R.layout.fragment_fanxue_end;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must run before any request is made, because every call sends CourseId.
        CourseId = getActivity().getIntent().getStringExtra("Course_Id");
        mDiscussAdapter = new FanxueDiscussAdapter(getActivity(), PAGE_SIZE, list);

        final ExpandLinearLayoutManager mLayoutManager = new ExpandLinearLayoutManager(context);
        mLayoutManager.setOrientation(ExpandLinearLayoutManager.VERTICAL);

        xRecyclerView.setLayoutManager(mLayoutManager);
        xRecyclerView.setHasFixedSize(true);
        xRecyclerView.setAdapter(mDiscussAdapter);
        // onRefresh does nothing, so page-1 reloads happen only through refrensh and
        // UploadRefresh.
        xRecyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onLoadMore(final int page) {
                coursePresenter.requestGetPublishdiscussListInfo(CourseId, "" + page, "" + PAGE_SIZE, new BaseModel.OnResult<GetPublishDiscussInfo>() {
                    @Override
                    public void result(GetPublishDiscussInfo info) {


                        if (info.getCode() == 0) {
                            // A null or empty page means no more items. Nothing is appended, and
                            // setPage receives page for both arguments. Example: page 3 coming
                            // back empty gives setPage(3, 3), while page 2 returning 20 items
                            // grows the list from 20 to 40 and gives setPage(2, 3).
                            if (info.getResult() == null || info.getResult().size() == 0) {
                                xRecyclerView.setPage(page,page);
                            } else {
                                list.addAll(info.getResult());
                                mDiscussAdapter.notifyDataSetChanged();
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

            @Override
            public void onRefresh() {

            }
        });

        xRecyclerView.useDefLoadMoreView();

        // First load of page 1. Unlike refrensh, it appends without clearing and leaves any
        // progress indicator alone.
        coursePresenter.requestGetPublishdiscussListInfo(CourseId, PAGE + "", PAGE_SIZE + "", new BaseModel.OnResult<GetPublishDiscussInfo>() {
            @Override
            public void result(GetPublishDiscussInfo info) {
                if (info.getCode() == 0) {

                    if (info.getResult() != null) list.addAll(info.getResult());
                    mDiscussAdapter.notifyDataSetChanged();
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


    }
    /**
     * Does the same page-1 replacement as refrensh but has no swipe layout or progress bar to
     * reset.
     */
    public void UploadRefresh() {
        coursePresenter.requestGetPublishdiscussListInfo(CourseId, PAGE + "", PAGE_SIZE + "", new BaseModel.OnResult<GetPublishDiscussInfo>() {
            @Override
            public void result(GetPublishDiscussInfo info) {


                if (info.getCode() == 0) {
                    list.clear();
                    if (info.getResult() != null) list.addAll(info.getResult());
                    mDiscussAdapter.notifyDataSetChanged();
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
    }

}
