/*
 * Shows one lecturer's paged course list (ProfessinoalListInfo results) in an XRecyclerView whose
 * adapter shares the list field. initData reads the lecturer id and sets up the adapter and
 * load-more paging. It then loads page 1 and closes the hosting BaseActivity's progress dialog
 * when that request finishes. refrensh reloads page 1 into a cleared list and resets the swipe
 * layout and header bar passed in. Each callback treats code 0 as success, 100 or 901 as a jump to
 * LoginActivity, and anything else as an error toast. Requests depend on initPresenters having
 * assigned coursePresenter.
 */
package com.belletia.aawork.fragment.teacher;

import android.content.Intent;
import android.os.Bundle;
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

public class TeacherJingxueListFragment extends BaseFragment {
    @BindView(R.id.groups)
    XRecyclerView xRecyclerView;
    /**
     * Reads the list below by reference, so in-place changes followed by notifyDataSetChanged
     * update the rows.
     */
    private JingxueListAdapter mAdapter;
    /**
     * Only cleared or appended, never replaced, so the adapter's reference stays valid.
     */
    List<ProfessinoalListInfo.ResultBean> list = new ArrayList<>();
    CoursePresenter coursePresenter;

    private int PAGE_SIZE = 20;
    /**
     * Fixed at 1, so the first load and refrensh both fetch the first page.
     */
    private int PAGE = 1;
    /**
     * Stays 0 unless "Teacher_Id" is found in the arguments.
     */
    private int LecturerId = 0;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_jingxue_list;
    }


    /**
     * Replaces the list with page 1 and sets the next page to 2. The header bar and spinner are
     * reset on success and on error toasts, but codes 100 and 901 leave them as they are.
     */
    public void refrensh(final SuperSwipeRefreshLayout superSwipeRefreshLayout, final ProgressBar headerProgressBar) {

        coursePresenter.requestGetJXCourseListByLecturerInfo(LecturerId + "", PAGE + "", PAGE_SIZE + "", new BaseModel.OnResult<ProfessinoalListInfo>() {
            @Override
            public void result(ProfessinoalListInfo entity) {
                if (entity.getCode() == 0) {
                    list.clear();
                    if (entity.getResult() != null) list.addAll(entity.getResult());
                    mAdapter.notifyDataSetChanged();
                    xRecyclerView.setPage(PAGE, PAGE + 1);
                    headerProgressBar.setVisibility(View.GONE);
                    superSwipeRefreshLayout.setRefreshing(false);
                } else if (entity.getCode() == 100 || entity.getCode() == 901) {
                    // Opens the login screen only; no list or indicator state changes.
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    if (entity.getCode() == -1) {
                        // For code -1, both extended fields must be non-null to be shown;
                        // otherwise the plain code and message are shown.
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
            // Missing key yields 0.
            LecturerId = getArguments().getInt("Teacher_Id");
        }
        mAdapter = new JingxueListAdapter(getActivity(), PAGE_SIZE, list);
        ExpandLinearLayoutManager layoutmanager = new ExpandLinearLayoutManager(context);
        xRecyclerView.setLayoutManager(layoutmanager);
        // Orientation is set after the manager is attached; both calls act on the same manager
        // object.
        layoutmanager.setOrientation(ExpandLinearLayoutManager.VERTICAL);
        xRecyclerView.setHasFixedSize(true);
        xRecyclerView.setAdapter(mAdapter);
        // onRefresh is empty; a full reload only happens through refrensh.
        xRecyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore(final int currentPage) {
                coursePresenter.requestGetJXCourseListByLecturerInfo(LecturerId + "", currentPage + "", PAGE_SIZE + "", new BaseModel.OnResult<ProfessinoalListInfo>() {
                    @Override
                    public void result(ProfessinoalListInfo entity) {
                        if (entity.getCode() == 0) {
                            // A null or empty page leaves the list as it is and sets next equal to
                            // currentPage; for example, an empty page 4 gives setPage(4, 4).
                            if (entity.getResult() == null || entity.getResult().size() == 0) {
                                xRecyclerView.setPage(currentPage, currentPage);
                            } else {
                                list.addAll(entity.getResult());
                                mAdapter.notifyDataSetChanged();
                                // A non-empty page moves paging forward by one; for example, page
                                // 2 gives setPage(2, 3).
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
        // Appends the first page without clearing the list. The cast below assumes the host
        // context is a BaseActivity.
        coursePresenter.requestGetJXCourseListByLecturerInfo(LecturerId + "", PAGE + "", PAGE_SIZE + "", new BaseModel.OnResult<ProfessinoalListInfo>() {
            @Override
            public void result(ProfessinoalListInfo entity) {
                if (entity.getCode() == 0) {
                    // A null result adds no rows.
                    if (entity.getResult() != null) list.addAll(entity.getResult());
                    mAdapter.notifyDataSetChanged();
                    // Records page 1 as loaded so the first load-more requests page 2.
                    xRecyclerView.setPage(PAGE, PAGE + 1);
                    ((BaseActivity) context).dismissProgressDialog();
                } else if (entity.getCode() == 100 || entity.getCode() == 901) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    // Codes 100 and 901 skip dismissProgressDialog, so the dialog stays open while
                    // the login screen starts.
                    startActivity(intent);
                } else {
                    if (entity.getCode() == -1) {
                        if (entity.getExtCode() != null && entity.getExtDesc() != null) {
                            ToastUtils.showToast("错误:[" + entity.getExtCode() + ":" + entity.getExtDesc() + "]");
                        } else {
                            ToastUtils.showToast("错误:[" + entity.getCode() + ":" + entity.getMessage() + "]");
                        }
                    } else {
                        ToastUtils.showToast("错误:[" + entity.getCode() + ":" + entity.getMessage() + "]");
                    }
                    ((BaseActivity) context).dismissProgressDialog();
                }
            }
        });
    }


    @Override
    public List initPresenters() {
        // Local list that shadows the field; it only carries the presenter back to the base class.
        List list = new ArrayList();
        coursePresenter = new CoursePresenter();
        list.add(coursePresenter);
        return list;
    }

    @Override
    protected void initView(View inflate) {

    }

}
