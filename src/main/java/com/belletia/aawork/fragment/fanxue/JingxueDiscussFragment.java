/*
 * Shows the comments for one sub-course as a paged vertical list, drawn by an adapter from the
 * shared list field. initData sets up the adapter and the load-more listener, reads the sub-course
 * from the host activity's intent and loads page one. SonCourseIsChange, UploadRefresh and
 * refrensh later reload page one for the current sonId and replace the list, while load-more
 * appends later pages. Each response goes through the same branching: code 0 fills the list, 100
 * or 901 opens LoginActivity, and any other code shows an error toast. All requests go through
 * coursePresenter, which is assigned only in initPresenters.
 */
package com.belletia.aawork.fragment.fanxue;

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
import com.belletia.aawork.mvp.Entity.ProfessionalSonCourseInfoList;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.CoursePresenter;
import com.belletia.aawork.util.ToastUtils;
import com.lzy.widget.manager.ExpandLinearLayoutManager;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * @describe 专业讨论
 */

public class JingxueDiscussFragment extends BaseFragment {

    @BindView(R.id.groups)
    XRecyclerView xRecyclerView;
    /**
     * First page number. Nothing in this class changes it, so every call other than load-more asks
     * for page 1.
     */
    private int PAGE = 1;
    /**
     * Page size sent with each request and also passed to the adapter's constructor.
     */
    private int PAGE_SIZE = 20;
    private JingxuediscussAdapter mAdapter;
    CoursePresenter coursePresenter;
    /**
     * Sub-course id sent with every comment request. It stays an empty string until a ResultBean
     * arrives from the intent or from SonCourseIsChange.
     */
    private String sonId = "";
    private ProfessionalSonCourseInfoList.ResultBean resultBean;
    /**
     * Backing list shared with mAdapter by reference. It is changed in place and followed by
     * notifyDataSetChanged, so it must never be reassigned, or the adapter would keep showing the
     * old list.
     */
    List<GetProfessionalCommentListInfo.ResultBean> list = new ArrayList<>();

    /**
     * Reloads page one for the current sonId into the list. The caller passes in its own refresh
     * layout and header progress bar, and every branch except the login redirect hides the bar and
     * ends the refresh animation.
     */
    public void refrensh(SuperSwipeRefreshLayout swipeRefreshLayout, ProgressBar headerProgressBar) {
        coursePresenter.requestGetdetailCommentInfo(sonId, "" + PAGE, "" + PAGE_SIZE, new BaseModel.OnResult<GetProfessionalCommentListInfo>() {
            @Override
            public void result(GetProfessionalCommentListInfo info) throws UnsupportedEncodingException {
                // Code 0 is success. The list is cleared first, so a refresh replaces the comments
                // instead of appending a second copy of page one.
                if (info.getCode() == 0) {
                    list.clear();
                    list.addAll(info.getResult());
                    mAdapter.notifyDataSetChanged();
                    // Reports page one as loaded and page two as the next one to ask for, so the
                    // next load-more call receives page = 2.
                    xRecyclerView.setPage(PAGE, PAGE + 1);
                    headerProgressBar.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    // Codes 100 and 901 stop the refresh indicators and open the login screen
                    // instead of showing a toast.
                    if (info.getCode() == 100 || info.getCode() == 901) {
                        headerProgressBar.setVisibility(View.GONE);
                        swipeRefreshLayout.setRefreshing(false);
                        Intent i = new Intent(getActivity(), LoginActivity.class);
                        startActivity(i);
                    } else {
                        // For code -1, the toast uses extCode and extDesc only when both are
                        // non-null. Otherwise it falls back to the main code and message, as all
                        // other codes do.
                        if (info.getCode() == -1) {
                            if (info.getExtCode() != null && info.getExtDesc() != null) {
                                ToastUtils.showToast("错误:[" + info.getExtCode() + ":" + info.getExtDesc() + "]");
                            } else {
                                ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                            }
                        } else {
                            ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                        }
                        headerProgressBar.setVisibility(View.GONE);
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The adapter receives the same list instance that the callbacks change later.
        mAdapter = new JingxuediscussAdapter(getActivity(), PAGE_SIZE, list);
        ExpandLinearLayoutManager mLayoutManager = new ExpandLinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(mLayoutManager);
        xRecyclerView.setHasFixedSize(true);
        xRecyclerView.setAdapter(mAdapter);
        // Load-more passes the page number the view asks for. The page counter is kept by
        // XRecyclerView through setPage, not by a field here.
        xRecyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onLoadMore(final int page) {
                coursePresenter.requestGetdetailCommentInfo(sonId, page + "", PAGE_SIZE + "", new BaseModel.OnResult<GetProfessionalCommentListInfo>() {
                    @Override
                    public void result(GetProfessionalCommentListInfo info) throws UnsupportedEncodingException {
                        if (info.getCode() == 0) {
                            // A null or empty result means nothing was appended. The fetched page
                            // is then reported as both the current and the top page, unlike the
                            // page + 1 used when items arrived.
                            if (info.getResult() == null || info.getResult().size() == 0) {
                                xRecyclerView.setPage(page, page);
                            } else {
                                // Appends without clearing, so page n's items follow the items of
                                // pages 1 to n-1.
                                list.addAll(info.getResult());
                                mAdapter.notifyDataSetChanged();
                                xRecyclerView.setPage(page, page + 1);
                            }
                        } else {
                            // Load-more errors only redirect or show a toast. setPage is not
                            // called, so the page counter stays where it was.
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

            // Left empty. Reloading page one goes through the public refrensh or UploadRefresh
            // methods instead.
            @Override
            public void onRefresh() {

            }
        });
        xRecyclerView.useDefLoadMoreView();
        // The sub-course comes from the hosting activity's intent extra, not from fragment
        // arguments. Without it, sonId stays empty and no first load is made.
        if (getActivity().getIntent() != null) {
            resultBean = (ProfessionalSonCourseInfoList.ResultBean) getActivity().getIntent().getSerializableExtra("JINGXUE_SONCOURSE_DETAIL");
            if (resultBean != null) {
                // The id is turned into a string because the request takes every parameter as a
                // string.
                sonId = resultBean.getId() + "";
                coursePresenter.requestGetdetailCommentInfo(sonId, "" + PAGE, "" + PAGE_SIZE, new BaseModel.OnResult<GetProfessionalCommentListInfo>() {
                    @Override
                    public void result(GetProfessionalCommentListInfo info) throws UnsupportedEncodingException {
                        if (info.getCode() == 0) {
                            // The first load appends without clearing, because the list is still
                            // empty at this point.
                            list.addAll(info.getResult());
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
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * 切换课程
     */
    public void SonCourseIsChange(ProfessionalSonCourseInfoList.ResultBean resultBean) {
        // Replaces the stored sub-course. A null argument clears resultBean but keeps the old
        // sonId and makes no request.
        this.resultBean = resultBean;
        if (this.resultBean != null) {
            sonId = resultBean.getId() + "";
            coursePresenter.requestGetdetailCommentInfo(sonId, "" + PAGE, "" + PAGE_SIZE, new BaseModel.OnResult<GetProfessionalCommentListInfo>() {
                @Override
                public void result(GetProfessionalCommentListInfo info) throws UnsupportedEncodingException {
                    if (info.getCode() == 0) {
                        // Clears before adding, so comments from the previous sub-course do not
                        // stay above the new ones.
                        list.clear();
                        list.addAll(info.getResult());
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
                        }
                    }
                }
            });
        }
    }


    /**
     * 重新加载第一页评论
     */
    public void UploadRefresh() {
        // Same page-one reload as in SonCourseIsChange, but it keeps the current sonId, so it only
        // makes sense after a sub-course id has been set.
        coursePresenter.requestGetdetailCommentInfo(sonId, "" + PAGE, "" + PAGE_SIZE, new BaseModel.OnResult<GetProfessionalCommentListInfo>() {
            @Override
            public void result(GetProfessionalCommentListInfo info) throws UnsupportedEncodingException {
                if (info.getCode() == 0) {
                    list.clear();
                    list.addAll(info.getResult());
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
                    }
                }
            }
        });
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    public List initPresenters() {
        // Creates the presenter that every request method uses and returns it in the list the base
        // class expects. Request calls made before this runs would find coursePresenter null.
        List list = new ArrayList<>();
        coursePresenter = new CoursePresenter();
        list.add(coursePresenter);
        return list;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_jingxue_discuss;
    }
}
