/*
 * Lists the comments for the item named by the sonId argument in a paged vertical list, loaded
 * through OneBookPresenter.requestGetOneBookdetailCommentInfo. initData reads sonId, attaches the
 * adapter to the shared list, registers load-more and requests page 1. refrensh and UploadRefresh
 * request page 1 again later. A successful page-1 response clears the list before filling it,
 * while a load-more response appends to it. Codes 100 and 901 open LoginActivity, and code -1 or
 * any other non-zero code shows a toast with a code and its text in brackets.
 */
package com.belletia.aawork.fragment.onebook;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.belletia.aawork.NewNim.uikit.common.ui.ptr2.SuperSwipeRefreshLayout;
import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.adapter.JingxuediscussAdapter;
import com.belletia.aawork.base.BaseFragment;
import com.belletia.aawork.mvp.Entity.GetProfessionalCommentListInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.CoursePresenter;
import com.belletia.aawork.mvp.Presenter.OneBookPresenter;
import com.belletia.aawork.util.ToastUtils;
import com.lzy.widget.manager.ExpandLinearLayoutManager;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class OneBookDiscussFragment extends BaseFragment {
    @BindView(R.id.groups)
    XRecyclerView xRecyclerView;

    private JingxuediscussAdapter mAdapter;
    /**
     * PAGE is never changed here. Every first-page request (initData, refrensh, UploadRefresh)
     * sends this 1.
     */
    private int PAGE = 1;
    private int PAGE_SIZE = 20;

    /**
     * The item id sent with every request. It is read from the "OneBook_Course_SonId" argument and
     * stays null when the fragment has no arguments.
     */
    private String sonId;
    CoursePresenter coursePresenter;
    OneBookPresenter oneBookPresenter;

    /**
     * Rows backing mAdapter. They are replaced by each successful page-1 response and extended by
     * each non-empty load-more page.
     */
    List<GetProfessionalCommentListInfo.ResultBean> list = new ArrayList<>();


    /**
     * Reloads page 1 for a caller that owns a swipe layout and a header progress bar, and stops
     * both once a response arrives.
     */
    public void refrensh(final SuperSwipeRefreshLayout swipeRefreshLayout, final ProgressBar headerProgressBar) {
        oneBookPresenter.requestGetOneBookdetailCommentInfo(sonId, "" + PAGE, "" + PAGE_SIZE, new BaseModel.OnResult<GetProfessionalCommentListInfo>() {
            @Override
            public void result(GetProfessionalCommentListInfo getProfessionalCommentListInfo) throws UnsupportedEncodingException {
                // Placed before the code check, so the spinner and the swipe refresh stop on every
                // response, including errors and the login redirect.
                headerProgressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                if (getProfessionalCommentListInfo.getCode() == 0) {

                    // Clearing first makes the reload replace the rows. A null result leaves the
                    // list empty instead of reaching addAll.
                    list.clear();
                    if (getProfessionalCommentListInfo.getResult() != null) {
                        list.addAll(getProfessionalCommentListInfo.getResult());
                    }
                    mAdapter.notifyDataSetChanged();
                    // Page 1 is now loaded, so the next load-more asks for page 2, whatever was
                    // paged before.
                    xRecyclerView.setPage(PAGE, PAGE + 1);

                } else if (getProfessionalCommentListInfo.getCode() == 100 || getProfessionalCommentListInfo.getCode() == 901) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else if (getProfessionalCommentListInfo.getCode() == -1) {
                    if (getProfessionalCommentListInfo.getExtCode() != null && getProfessionalCommentListInfo.getExtDesc() != null) {
                        ToastUtils.showToast("错误:[" + getProfessionalCommentListInfo.getExtCode() + ":" + getProfessionalCommentListInfo.getExtDesc() + "]");
                    } else {
                        ToastUtils.showToast("错误:[" + getProfessionalCommentListInfo.getCode() + ":" + getProfessionalCommentListInfo.getMessage() + "]");
                    }
                }else {
                    ToastUtils.showToast("错误:[" + getProfessionalCommentListInfo.getCode() + ":" + getProfessionalCommentListInfo.getMessage() + "]");
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // sonId must be read before any request below. Without arguments it stays null and is
        // passed on as null.
        if (getArguments() != null) {
            sonId = this.getArguments().getString("OneBook_Course_SonId");
        }

        // The adapter is given list, the same object that every callback below edits. PAGE_SIZE
        // (20) goes to it as well.
        mAdapter = new JingxuediscussAdapter(getActivity(), PAGE_SIZE, list);
        ExpandLinearLayoutManager linearLayoutManager2 = new ExpandLinearLayoutManager(context);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(linearLayoutManager2);
        xRecyclerView.setHasFixedSize(true);
        xRecyclerView.setAdapter(mAdapter);


        xRecyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onLoadMore(final int page) {
                // Uses the page number supplied by the view rather than PAGE, so successive loads
                // ask for 2, 3 and so on.
                oneBookPresenter.requestGetOneBookdetailCommentInfo(sonId, "" + page, "" + PAGE_SIZE, new BaseModel.OnResult<GetProfessionalCommentListInfo>() {
                    @Override
                    public void result(GetProfessionalCommentListInfo getProfessionalCommentListInfo) throws UnsupportedEncodingException {
                        if (getProfessionalCommentListInfo.getCode() == 0) {

                            // A null or empty result is taken as the end of the list. For example,
                            // an empty page 4 gives setPage(4, 4), so no page 5 is offered and the
                            // rows stay as they are.
                            if (getProfessionalCommentListInfo.getResult() == null||(getProfessionalCommentListInfo.getResult().size()==0)) {
                                xRecyclerView.setPage(page, page);
                            } else {
                                list.addAll(getProfessionalCommentListInfo.getResult());
                                mAdapter.notifyDataSetChanged();
                                // Any non-empty page advances, even one shorter than PAGE_SIZE. A
                                // page 3 of 5 rows gives setPage(3, 4), so the end is only found
                                // when a later request comes back empty.
                                xRecyclerView.setPage(page, page + 1);

                            }
                        } else if (getProfessionalCommentListInfo.getCode() == 100 || getProfessionalCommentListInfo.getCode() == 901) {
                            // Session codes 100 and 901 open the login screen and leave the list
                            // untouched.
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        } else if (getProfessionalCommentListInfo.getCode() == -1) {
                            // The extended code and description are used only when both are
                            // non-null. Otherwise the toast falls back to the plain code and
                            // message.
                            if (getProfessionalCommentListInfo.getExtCode() != null && getProfessionalCommentListInfo.getExtDesc() != null) {
                                ToastUtils.showToast("错误:[" + getProfessionalCommentListInfo.getExtCode() + ":" + getProfessionalCommentListInfo.getExtDesc() + "]");
                            } else {
                                ToastUtils.showToast("错误:[" + getProfessionalCommentListInfo.getCode() + ":" + getProfessionalCommentListInfo.getMessage() + "]");
                            }
                        }else {
                            ToastUtils.showToast("错误:[" + getProfessionalCommentListInfo.getCode() + ":" + getProfessionalCommentListInfo.getMessage() + "]");
                        }
                    }
                });
            }

            @Override
            public void onRefresh() {

            }
        });
        xRecyclerView.useDefLoadMoreView();


        // Initial load of page 1. As in the load-more path, a null result here is not passed
        // to addAll.
        oneBookPresenter.requestGetOneBookdetailCommentInfo(sonId, "" + PAGE, "" + PAGE_SIZE, new BaseModel.OnResult<GetProfessionalCommentListInfo>() {
            @Override
            public void result(GetProfessionalCommentListInfo getProfessionalCommentListInfo) throws UnsupportedEncodingException {
                // Same handling as refrensh, but no refresh widgets are involved on this first
                // load.
                if (getProfessionalCommentListInfo.getCode() == 0) {

                    list.clear();
                    if (getProfessionalCommentListInfo.getResult() != null) {
                        list.addAll(getProfessionalCommentListInfo.getResult());
                    }
                    mAdapter.notifyDataSetChanged();
                    // Starts the load-more sequence at page 2.
                    xRecyclerView.setPage(PAGE, PAGE + 1);

                } else if (getProfessionalCommentListInfo.getCode() == 100 || getProfessionalCommentListInfo.getCode() == 901) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else if (getProfessionalCommentListInfo.getCode() == -1) {
                    if (getProfessionalCommentListInfo.getExtCode() != null && getProfessionalCommentListInfo.getExtDesc() != null) {
                        ToastUtils.showToast("错误:[" + getProfessionalCommentListInfo.getExtCode() + ":" + getProfessionalCommentListInfo.getExtDesc() + "]");
                    } else {
                        ToastUtils.showToast("错误:[" + getProfessionalCommentListInfo.getCode() + ":" + getProfessionalCommentListInfo.getMessage() + "]");
                    }
                }else {
                    ToastUtils.showToast("错误:[" + getProfessionalCommentListInfo.getCode() + ":" + getProfessionalCommentListInfo.getMessage() + "]");
                }
            }
        });

    }

    /**
     * 重新加载第一页评论
     */
    public void UploadRefresh() {

        // Unlike refrensh, this touches no progress bar or swipe layout, so a caller with a
        // spinner running must stop it itself. Before initData has run, the presenter and adapter
        // fields may still be null.
        oneBookPresenter.requestGetOneBookdetailCommentInfo(sonId, "" + PAGE, "" + PAGE_SIZE, new BaseModel.OnResult<GetProfessionalCommentListInfo>() {
            @Override
            public void result(GetProfessionalCommentListInfo getProfessionalCommentListInfo) throws UnsupportedEncodingException {
                if (getProfessionalCommentListInfo.getCode() == 0) {

                    // Replacing rather than appending drops any pages that load-more added
                    // earlier, so the list restarts at the fresh page 1.
                    list.clear();
                    if (getProfessionalCommentListInfo.getResult() != null) {
                        list.addAll(getProfessionalCommentListInfo.getResult());
                    }
                    mAdapter.notifyDataSetChanged();
                    // Resets paging so that the following load-more asks for page 2 again, not the
                    // page it reached before.
                    xRecyclerView.setPage(PAGE, PAGE + 1);

                } else if (getProfessionalCommentListInfo.getCode() == 100 || getProfessionalCommentListInfo.getCode() == 901) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else if (getProfessionalCommentListInfo.getCode() == -1) {
                    if (getProfessionalCommentListInfo.getExtCode() != null && getProfessionalCommentListInfo.getExtDesc() != null) {
                        ToastUtils.showToast("错误:[" + getProfessionalCommentListInfo.getExtCode() + ":" + getProfessionalCommentListInfo.getExtDesc() + "]");
                    } else {
                        ToastUtils.showToast("错误:[" + getProfessionalCommentListInfo.getCode() + ":" + getProfessionalCommentListInfo.getMessage() + "]");
                    }
                }else {
                    ToastUtils.showToast("错误:[" + getProfessionalCommentListInfo.getCode() + ":" + getProfessionalCommentListInfo.getMessage() + "]");
                }
            }
        });
    }

    /**
     * Creates both presenters. oneBookPresenter must exist before initData, refrensh or
     * UploadRefresh call it.
     */
    @Override
    public List initPresenters() {
        List list = new ArrayList<>();
        coursePresenter = new CoursePresenter();
        oneBookPresenter = new OneBookPresenter();
        list.add(coursePresenter);
        list.add(oneBookPresenter);
        return list;
    }

    @Override
    public int getLayoutId() {
        // This layout must contain a view with id groups, which is bound to xRecyclerView.
        return R.layout.fragment_jingxue_discuss;
    }


    @Override
    protected void initView(View view) {

    }

}
