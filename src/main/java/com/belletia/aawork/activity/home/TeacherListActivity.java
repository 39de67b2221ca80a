/*
 * Lists lecturers page by page inside an XRecyclerView, fetched through CoursePresenter's lecturer
 * request. initPresenters makes the only presenter, initView sets up the status bar and title, and
 * initData builds the adapter over a list field, fetches page 1 and registers a load-more listener
 * for later pages. Every reply, first or later, is handled the same way. Code 0 appends results
 * and sets the page state, codes 100 and 901 start LoginActivity, and any other code shows a
 * toast.
 */
package com.belletia.aawork.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.adapter.TeacherListAdapter;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.mvp.Entity.LecturerMingRenListInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.CoursePresenter;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.ToastUtils;
import com.lzy.widget.manager.ExpandLinearLayoutManager;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class TeacherListActivity extends BaseActivity {
    @BindView(R.id.tv_title_name)
    TextView tv_title;
    @BindView(R.id.groups)
    XRecyclerView xRecyclerView;
    private TeacherListAdapter mAdapter;
    /**
     * Passed by reference to the adapter. Replies are appended here and never removed.
     */
    private List<LecturerMingRenListInfo.ResultBean> list = new ArrayList<>();
    CoursePresenter coursePresenter;
    /**
     * Page size sent with each request as "20". PAGE is fixed at 1 and serves only the first call.
     */
    private int PAGE_SIZE = 20;
    private int PAGE = 1;


    @Override
    public void initData(Bundle savedInstanceState) {
        mAdapter = new TeacherListAdapter(TeacherListActivity.this, PAGE_SIZE, list);
        // Kept only as a local; after setLayoutManager the RecyclerView holds it.
        ExpandLinearLayoutManager mLayoutManager = new ExpandLinearLayoutManager(context);
        mLayoutManager.setOrientation(1);
        xRecyclerView.setLayoutManager(mLayoutManager);
        xRecyclerView.setHasFixedSize(true);
        xRecyclerView.setAdapter(mAdapter);
        // onRefresh does nothing, so after the first page only onLoadMore issues further requests.
        xRecyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore(final int page) {
                // Requests the page the list passes in. Results land in the same list, so page 2's
                // items follow page 1's.
                coursePresenter.requestGetLecturerMingrenListInfo("" + page, "" + PAGE_SIZE, new BaseModel.OnResult<LecturerMingRenListInfo>() {
                    @Override
                    public void result(LecturerMingRenListInfo lecturerMingRenListInfo) throws UnsupportedEncodingException {
                        if (lecturerMingRenListInfo.getCode() == 0) {
                            // Null or empty results end paging at this page with setPage(page,
                            // page). A page with items calls setPage(page, page + 1), so one more
                            // load stays possible.
                            if (lecturerMingRenListInfo.getResult() != null && lecturerMingRenListInfo.getResult().size() != 0) {
                                list.addAll(lecturerMingRenListInfo.getResult());
                                mAdapter.notifyDataSetChanged();
                                xRecyclerView.setPage(page, page + 1);
                            } else {
                                xRecyclerView.setPage(page, page);
                            }
                        } else if(lecturerMingRenListInfo.getCode()== 100 || lecturerMingRenListInfo.getCode()== 901){
                            Intent intent = new Intent(TeacherListActivity.this, LoginActivity.class);
                            startActivity(intent);
                        } else {
                            // The extended code and description are shown only for code -1, and
                            // only when both are set. Every other case shows code and message, so
                            // code -1 with a null extDesc still shows [-1:message].
                            if (lecturerMingRenListInfo.getCode() == -1) {
                                if (lecturerMingRenListInfo.getExtCode() != null && lecturerMingRenListInfo.getExtDesc() != null) {
                                    ToastUtils.showToast("错误:" + "[" + lecturerMingRenListInfo.getExtCode() + ":" + lecturerMingRenListInfo.getExtDesc() + "]");
                                } else
                                    ToastUtils.showToast("错误:" + "[" + lecturerMingRenListInfo.getCode() + ":" + lecturerMingRenListInfo.getMessage() + "]");
                            } else
                                ToastUtils.showToast("错误:" + "[" + lecturerMingRenListInfo.getCode() + ":" + lecturerMingRenListInfo.getMessage() + "]");
                        }
                    }
                });
            }
        });
        xRecyclerView.useDefLoadMoreView();
        // Initial load with PAGE, issued right after the listener and footer are in place. A
        // non-empty reply records setPage(1, 2).
        coursePresenter.requestGetLecturerMingrenListInfo("" + PAGE, "" + PAGE_SIZE, new BaseModel.OnResult<LecturerMingRenListInfo>() {
            @Override
            public void result(LecturerMingRenListInfo lecturerMingRenListInfo) throws UnsupportedEncodingException {
                if (lecturerMingRenListInfo.getCode() == 0) {
                    if (lecturerMingRenListInfo.getResult() != null && lecturerMingRenListInfo.getResult().size() != 0) {
                        list.addAll(lecturerMingRenListInfo.getResult());
                        mAdapter.notifyDataSetChanged();
                        xRecyclerView.setPage(PAGE, PAGE + 1);
                    } else {
                        xRecyclerView.setPage(PAGE, PAGE);
                    }
                } else if(lecturerMingRenListInfo.getCode()== 100 || lecturerMingRenListInfo.getCode()== 901){
                    Intent intent = new Intent(TeacherListActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    if (lecturerMingRenListInfo.getCode() == -1) {
                        if (lecturerMingRenListInfo.getExtCode() != null && lecturerMingRenListInfo.getExtDesc() != null) {
                            ToastUtils.showToast("错误:" + "[" + lecturerMingRenListInfo.getExtCode() + ":" + lecturerMingRenListInfo.getExtDesc() + "]");
                        } else
                            ToastUtils.showToast("错误:" + "[" + lecturerMingRenListInfo.getCode() + ":" + lecturerMingRenListInfo.getMessage() + "]");
                    } else
                        ToastUtils.showToast("错误:" + "[" + lecturerMingRenListInfo.getCode() + ":" + lecturerMingRenListInfo.getMessage() + "]");
                }
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.transportStatus(this);
        // Hands the root view of the content frame to the status bar helper after transportStatus
        // has run on the activity.
        StatusBarUtils.changeStatusBar(this, ((ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0)));
        tv_title.setText("导师名人");
    }

    @Override
    public List initPresenters() {
        // Only coursePresenter exists here. It is assigned before the list is returned, and
        // initData depends on it being set.
        List presenters = new ArrayList();
        coursePresenter = new CoursePresenter();
        presenters.add(coursePresenter);
        return presenters;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_teacher_list;
    }

    /**
     * Both bound ids close the screen.
     */
    @OnClick({R.id.ll_title_back, R.id.toolbar_message})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title_back:
            case R.id.toolbar_message:
                finish();
                break;
        }
    }
}
