/*
 * Shows one lecturer's paged course list (ExtensiveInfo results) in an XRecyclerView whose adapter
 * reads the same list field that the callbacks change. initData reads the lecturer id, wires the
 * adapter and the load-more listener, then asks for page 1. onLoadMore appends later pages, and
 * refrensh reloads page 1 into a cleared list. All three callbacks read the result code the same
 * way: 0 is success, 100 or 901 opens LoginActivity, and anything else shows an error toast.
 * coursePresenter is assigned only in initPresenters, so every request depends on that call having
 * run first.
 */
package com.belletia.aawork.fragment.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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

public class TeacherFanxueListFragment extends BaseFragment {
    @BindView(R.id.groups)
    XRecyclerView xRecyclerView;
    /**
     * Built around the list field below, so rows change only by changing that list and then
     * calling notifyDataSetChanged.
     */
    private FanxueListAdapter mAdapter;
    CoursePresenter coursePresenter;
    /**
     * Changed only in place (clear/addAll) and never reassigned, because the adapter keeps this
     * exact reference.
     */
    List<ExtensiveInfo.ResultBean> list = new ArrayList<>();


    /**
     * Sent as a string with every request and also handed to the adapter.
     */
    private int PAGE_SIZE = 20;
    /**
     * Never changes, so the first load and refrensh always request page 1.
     */
    private int PAGE = 1;
    /**
     * Stays 0 when the fragment has no arguments.
     */
    private int LecturerId = 0;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_fanxue_list;
    }

    /**
     * Clears the list before adding page 1, so repeated refreshes do not stack copies. The header
     * bar and refresh spinner are reset on success and on error toasts, but not on codes 100 or
     * 901.
     */
    public void refrensh(final SuperSwipeRefreshLayout superSwipeRefreshLayout, final ProgressBar headerProgressBar) {
        coursePresenter.requestGetFXCourseListByLecturerInfo(LecturerId + "", PAGE + "", PAGE_SIZE + "", new BaseModel.OnResult<ExtensiveInfo>() {
            @Override
            public void result(ExtensiveInfo entity) {
                if (entity.getCode() == 0) {
                    list.clear();
                    if (entity.getResult() != null) {
                        list.addAll(entity.getResult());
                    }
                    mAdapter.notifyDataSetChanged();
                    // Marks page 1 as loaded and page 2 as next, so the following load-more asks
                    // for page 2 rather than 1 again.
                    xRecyclerView.setPage(PAGE, PAGE + 1);
                    headerProgressBar.setVisibility(View.GONE);
                    superSwipeRefreshLayout.setRefreshing(false);
                } else if (entity.getCode() == 100 || entity.getCode() == 901) {
                    // Only starts the login screen; the list and the refresh indicators are left
                    // untouched.
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    if (entity.getCode() == -1) {
                        // For code -1 the extended code and description are shown only when both
                        // are non-null; otherwise the plain code and message are used.
                        if (entity.getExtCode() != null && entity.getExtDesc() != null) {
                            ToastUtils.showToast("错误:[" + entity.getExtCode() + ":" + entity.getExtDesc() + "]");
                        } else {
                            ToastUtils.showToast("错误:[" + entity.getCode() + ":" + entity.getMessage() + "]");
                        }
                    } else {
                        ToastUtils.showToast("错误:[" + entity.getCode() + ":" + entity.getMessage() + "]");
                    }
                    headerProgressBar.setVisibility(View.GONE);
                    superSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            // getInt gives 0 when the "Teacher_Id" key is absent.
            LecturerId = getArguments().getInt("Teacher_Id");
        }
        mAdapter = new FanxueListAdapter(getActivity(), PAGE_SIZE, list);
        ExpandLinearLayoutManager layoutmanager = new ExpandLinearLayoutManager(context);
        layoutmanager.setOrientation(ExpandLinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(layoutmanager);
        xRecyclerView.setHasFixedSize(true);
        xRecyclerView.setAdapter(mAdapter);
        // Pull-to-refresh on the recycler itself does nothing; reloading goes through refrensh.
        xRecyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore(final int currentPage) {
                // currentPage comes from the recycler, one past the last page given to setPage.
                coursePresenter.requestGetFXCourseListByLecturerInfo(LecturerId + "", currentPage + "", PAGE_SIZE + "", new BaseModel.OnResult<ExtensiveInfo>() {
                    @Override
                    public void result(ExtensiveInfo entity) {
                        if (entity.getCode() == 0) {
                            if (entity.getResult() == null || entity.getResult().size() == 0) {
                                // An empty page keeps the next page at currentPage instead of
                                // advancing; for example, an empty page 3 gives setPage(3, 3).
                                xRecyclerView.setPage(currentPage, currentPage);
                            } else {
                                list.addAll(entity.getResult());
                                mAdapter.notifyDataSetChanged();
                                // Rows are appended after the pages already shown; for example, a
                                // full page 2 gives setPage(2, 3), so the next request is page 3.
                                xRecyclerView.setPage(currentPage, currentPage + 1);
                            }
                        } else if (entity.getCode() == 100 || entity.getCode() == 901) {
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        } else if (entity.getCode() == -1) {
                            if (entity.getExtCode() != null && entity.getExtDesc() != null) {
                                ToastUtils.showToast("错误:[" + entity.getExtCode() + ":" + entity.getExtDesc() + "]");
                            } else {
                                ToastUtils.showToast("错误:[" + entity.getCode() + ":" + entity.getMessage() + "]");
                            }
                        } else {
                            ToastUtils.showToast("错误:[" + entity.getCode() + ":" + entity.getMessage() + "]");
                        }
                    }
                });

            }
        });

        xRecyclerView.useDefLoadMoreView();

        // The first load appends instead of clearing, and unlike refrensh it has no indicators to
        // reset.
        coursePresenter.requestGetFXCourseListByLecturerInfo(LecturerId + "", PAGE + "", PAGE_SIZE + "", new BaseModel.OnResult<ExtensiveInfo>() {
            @Override
            public void result(ExtensiveInfo entity) {
                if (entity.getCode() == 0) {
                    // A null result means there is nothing to add, as in load-more.
                    if (entity.getResult() != null) {
                        list.addAll(entity.getResult());
                    }
                    mAdapter.notifyDataSetChanged();
                    xRecyclerView.setPage(PAGE, PAGE + 1);
                } else if (entity.getCode() == 100 || entity.getCode() == 901) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else if (entity.getCode() == -1) {
                    if (entity.getExtCode() != null && entity.getExtDesc() != null) {
                        ToastUtils.showToast("错误:[" + entity.getExtCode() + ":" + entity.getExtDesc() + "]");
                    } else {
                        ToastUtils.showToast("错误:[" + entity.getCode() + ":" + entity.getMessage() + "]");
                    }
                } else {
                    ToastUtils.showToast("错误:[" + entity.getCode() + ":" + entity.getMessage() + "]");
                }
            }
        });
    }

    @Override
    public List initPresenters() {
        // This local list is not the field of the same name; it only returns the presenter to the
        // base class.
        List list = new ArrayList();
        coursePresenter = new CoursePresenter();
        list.add(coursePresenter);
        return list;
    }

    @Override
    protected void initView(View inflate) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged at error level, so it appears even with stricter log filters.
        Log.e("onResume", "onResume");

    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e("onStart", "onStart");

    }
}
