/*
 * Lists the motivational plans of one category with paging, 20 rows per page, plus a refresh that
 * is driven from outside. initData reads the category id, binds a PlanListAdapter to the shared
 * list, registers a load-more listener and then requests page 1, appending it. Load-more appends
 * each non-empty page and offers the next one, while an empty page ends paging. refrensh reloads
 * page 1 and replaces the list. Every request sends the category id, "0", the page and PAGE_SIZE
 * as text, and codes 100 and 901 start LoginActivity.
 */
package com.belletia.aawork.fragment.MotivationalPlan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.belletia.aawork.NewNim.uikit.common.ui.ptr2.SuperSwipeRefreshLayout;
import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.adapter.MotivationalPlan.PlanListAdapter;
import com.belletia.aawork.base.BaseFragment;
import com.belletia.aawork.mvp.Entity.MotivationPlanListInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.MotivationPlanPersenter;
import com.belletia.aawork.util.ToastUtils;
import com.lzy.widget.manager.ExpandLinearLayoutManager;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class PlanListFragment extends BaseFragment {

    @BindView(R.id.groups)
    XRecyclerView                       xRecyclerView;
    private PlanListAdapter                   mAdapter;
    private int type;

    MotivationPlanPersenter motivationPlanPersenter;
    /**
     * The caller passes its swipe layout and progress bar. Both are hidden at once, before the
     * reply arrives, so no spinner shows while this reload runs.
     */
    public void refrensh(SuperSwipeRefreshLayout mSwipeRefreshLayout, ProgressBar bar) {

        bar.setVisibility(View.GONE);
        mSwipeRefreshLayout.setRefreshing(false);

        // The list is cleared first, so page 1 replaces the rows already shown.
        motivationPlanPersenter.requestGetMotivationPlanListInfo("" + categoryid, "0", "" + PAGE, "" + PAGE_SIZE, new BaseModel.OnResult<MotivationPlanListInfo>() {
            @Override
            public void result(MotivationPlanListInfo motivationPlanListInfo) throws UnsupportedEncodingException {
                // On any failure the list is left untouched, so the old rows stay on screen.
                if (motivationPlanListInfo.getCode() == 0 && motivationPlanListInfo.getResult() != null) {
                    list.clear();
                    list.addAll(motivationPlanListInfo.getResult());
                    mAdapter.notifyDataSetChanged();
                    // Paging restarts from page 1, with page 2 offered next.
                    xRecyclerView.setPage(PAGE, PAGE + 1);
                } else if (motivationPlanListInfo.getCode() == 100 || motivationPlanListInfo.getCode() == 901) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                } else if (motivationPlanListInfo.getCode() == -1) {
                    if (motivationPlanListInfo.getExtCode() != null && motivationPlanListInfo.getExtDesc() != null)
                        ToastUtils.showToast("错误:[" + motivationPlanListInfo.getExtCode() + ":" + motivationPlanListInfo.getExtDesc() + "]");
                    else
                        ToastUtils.showToast("错误:[" + motivationPlanListInfo.getCode() + ":" + motivationPlanListInfo.getMessage() + "]");
                } else {
                    ToastUtils.showToast("错误:[" + motivationPlanListInfo.getCode() + ":" + motivationPlanListInfo.getMessage() + "]");
                }
            }
        });
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        categoryid = getArguments().getInt("Plan_CategoryId", 0);
        ExpandLinearLayoutManager linearLayoutManager = new ExpandLinearLayoutManager(context);
        linearLayoutManager.setOrientation(ExpandLinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new PlanListAdapter(getActivity(), PAGE_SIZE, list);
        xRecyclerView.setHasFixedSize(true);
        xRecyclerView.setAdapter(mAdapter);

        xRecyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore(int page) {

                // XRecyclerView supplies the page number. The second argument is "0" here, just as
                // in the other two requests.
                motivationPlanPersenter.requestGetMotivationPlanListInfo(categoryid + "", "0", page + "", PAGE_SIZE + "", new BaseModel.OnResult<MotivationPlanListInfo>() {
                    @Override
                    public void result(MotivationPlanListInfo motivationPlanListInfo) throws UnsupportedEncodingException {
                        if (motivationPlanListInfo.getCode() == 0 && motivationPlanListInfo.getResult() != null) {
                            // Paging stops only on an empty page. With PAGE_SIZE 20, a page 3 of
                            // 12 rows still offers page 4, and only an empty page 4 gives
                            // setPage(4, 4).
                            if (motivationPlanListInfo.getResult().size() != 0) {
                                list.addAll(motivationPlanListInfo.getResult());
                                mAdapter.notifyDataSetChanged();
                                xRecyclerView.setPage(page, page + 1);
                            } else {
                                xRecyclerView.setPage(page, page);
                            }


                        } else if (motivationPlanListInfo.getCode() == 100 || motivationPlanListInfo.getCode() == 901) {
                            Intent intent = new Intent(context, LoginActivity.class);
                            // Login is started with startActivity, so no result comes back to this
                            // fragment from it.
                            startActivity(intent);
                        } else if (motivationPlanListInfo.getCode() == -1) {
                            // For code -1 the extended code and description are preferred when
                            // both are non-null; otherwise the plain code and message are shown.
                            if (motivationPlanListInfo.getExtCode() != null && motivationPlanListInfo.getExtDesc() != null)
                                ToastUtils.showToast("错误:[" + motivationPlanListInfo.getExtCode() + ":" + motivationPlanListInfo.getExtDesc() + "]");
                            else
                                ToastUtils.showToast("错误:[" + motivationPlanListInfo.getCode() + ":" + motivationPlanListInfo.getMessage() + "]");
                        } else {
                            ToastUtils.showToast("错误:[" + motivationPlanListInfo.getCode() + ":" + motivationPlanListInfo.getMessage() + "]");
                        }
                    }
                });

            }
        });
        xRecyclerView.useDefLoadMoreView();

        // The first page is requested only after the listener is registered. PAGE and PAGE_SIZE go
        // out as "1" and "20", and the reply is appended to the list, which is still empty at this
        // point.
        motivationPlanPersenter.requestGetMotivationPlanListInfo(categoryid + "", "0", "" + PAGE, "" + PAGE_SIZE, new BaseModel.OnResult<MotivationPlanListInfo>() {
            @Override
            public void result(MotivationPlanListInfo motivationPlanListInfo) throws UnsupportedEncodingException {
                if (motivationPlanListInfo.getCode() == 0 && motivationPlanListInfo.getResult() != null) {
                    list.addAll(motivationPlanListInfo.getResult());
                    mAdapter.notifyDataSetChanged();
                    // Page 2 is offered whatever the first reply held, so an empty first page is
                    // only noticed when load-more asks for page 2.
                    xRecyclerView.setPage(PAGE, PAGE + 1);
                } else if (motivationPlanListInfo.getCode() == 100 || motivationPlanListInfo.getCode() == 901) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                } else if (motivationPlanListInfo.getCode() == -1) {
                    if (motivationPlanListInfo.getExtCode() != null && motivationPlanListInfo.getExtDesc() != null)
                        ToastUtils.showToast("错误:[" + motivationPlanListInfo.getExtCode() + ":" + motivationPlanListInfo.getExtDesc() + "]");
                    else
                        ToastUtils.showToast("错误:[" + motivationPlanListInfo.getCode() + ":" + motivationPlanListInfo.getMessage() + "]");
                } else {
                    ToastUtils.showToast("错误:[" + motivationPlanListInfo.getCode() + ":" + motivationPlanListInfo.getMessage() + "]");
                }
            }
        });
    }

    /**
     * Filled by initData, load-more and refrensh; only refrensh clears it.
     */
    List<MotivationPlanListInfo.ResultBean> list = new ArrayList<>();
    private int PAGE_SIZE = 20;
    /**
     * PAGE is never changed; both page-1 requests read it.
     */
    private int PAGE = 1;

    @Override
    protected void initView(View view) {

    }

    @Override
    public List initPresenters() {
        List list = new ArrayList<>();
        motivationPlanPersenter = new MotivationPlanPersenter();
        // initData, load-more and refrensh all use this presenter, which is only assigned here.
        list.add(motivationPlanPersenter);
        return list;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mp_dynamic;
    }

    /**
     * 0 when "Plan_CategoryId" is missing. It is set once in initData and reused by load-more and
     * refrensh.
     */
    private int categoryid =0;
}
