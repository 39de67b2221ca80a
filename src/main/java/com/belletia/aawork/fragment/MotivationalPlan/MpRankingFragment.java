/*
 * Shows today's ranking for one motivational plan, loaded page by page into a vertical list.
 * initData reads the plan id, binds a PlanRankingAdapter to the shared list, requests page 1 of 20
 * rows and appends it. The load-more listener then requests whatever page XRecyclerView asks for
 * and appends that too. After each successful load, setPage tells the list which page it is on and
 * which it may load next. Codes 100 and 901 open LoginActivity for a result, and other failures
 * show an error toast.
 */
package com.belletia.aawork.fragment.MotivationalPlan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.adapter.MotivationalPlan.PlanRankingAdapter;
import com.belletia.aawork.base.BaseFragment;
import com.belletia.aawork.mvp.Entity.PlanTodayRankingInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.MotivationPlanPersenter;
import com.belletia.aawork.util.ToastUtils;
import com.lzy.widget.manager.ExpandLinearLayoutManager;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class MpRankingFragment extends BaseFragment {

    @BindView(R.id.groups)
    XRecyclerView                       xRecyclerView;
    private PlanRankingAdapter           mAdapter;
    private int type;
    MotivationPlanPersenter motivationPlanPersenter;

    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing "Plan_Id" reads as 0, which is then sent as "0" in every request.
        PlanId = getArguments().getInt("Plan_Id");
        ExpandLinearLayoutManager linearLayoutManager = new ExpandLinearLayoutManager(context);
        linearLayoutManager.setOrientation(ExpandLinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter shares this list, so each page appended below shows up after
        // notifyDataSetChanged.
        mAdapter = new PlanRankingAdapter(getActivity(), PAGE_SIZE, list);
        xRecyclerView.setHasFixedSize(true);
        xRecyclerView.setAdapter(mAdapter);

        // The first request sends "1" and "20" as page and size, built from PAGE and PAGE_SIZE.
        motivationPlanPersenter.requestGetPlanTodayRankingListInfo(""+PlanId,""+PAGE,""+PAGE_SIZE,new BaseModel.OnResult<PlanTodayRankingInfo>() {
            @Override
            public void result(PlanTodayRankingInfo planTodayRankingInfo) throws UnsupportedEncodingException {
                if (planTodayRankingInfo.getCode() == 0&& planTodayRankingInfo.getResult()!=null) {
                    list.addAll(planTodayRankingInfo.getResult());
                    mAdapter.notifyDataSetChanged();
                    // Page 2 is offered after the first load whatever the row count. Load-more
                    // therefore asks for page 2 next, even if page 1 held fewer than 20 rows.
                    xRecyclerView.setPage(PAGE , PAGE+1);
                } else if (planTodayRankingInfo.getCode() == 100 ||planTodayRankingInfo.getCode() == 901) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    // Request code 109 is used for the login screen both here and in the load-more
                    // reply.
                    startActivityForResult(intent, 109);
                } else if(planTodayRankingInfo.getCode() == -1) {
                    // For code -1 the extended code and description are preferred when both are
                    // non-null; otherwise the plain code and message are shown.
                    if (planTodayRankingInfo.getExtCode() != null && planTodayRankingInfo.getExtDesc() != null)
                        ToastUtils.showToast("错误:[" + planTodayRankingInfo.getExtCode() + ":" + planTodayRankingInfo.getExtDesc() + "]");
                    else
                        ToastUtils.showToast("错误:[" + planTodayRankingInfo.getCode() + ":" + planTodayRankingInfo.getMessage() + "]");
                }else {
                    ToastUtils.showToast("错误:[" + planTodayRankingInfo.getCode() + ":" + planTodayRankingInfo.getMessage() + "]");
                }
            }
        });
        xRecyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore(int page) {


                    // The page number comes from XRecyclerView. Its rows are appended after those
                    // already shown, so the list keeps rows in the order the replies arrive.
                    motivationPlanPersenter.requestGetPlanTodayRankingListInfo(PlanId+"",page+"",PAGE_SIZE+"",new BaseModel.OnResult<PlanTodayRankingInfo>() {
                        @Override
                        public void result(PlanTodayRankingInfo planTodayRankingInfo) throws UnsupportedEncodingException {
                            // A short or empty page is the last: no page+1 is offered after it.
                            if (planTodayRankingInfo.getCode() == 0&& planTodayRankingInfo.getResult()!=null) {
                                list.addAll(planTodayRankingInfo.getResult());
                                // With PAGE_SIZE 20, a page 3 of 12 rows gives setPage(3, 3), and
                                // a full page 3 of 20 rows gives setPage(3, 4).
                                mAdapter.notifyDataSetChanged();
                                // The next page is the one just loaded plus one, if that was full.
                                xRecyclerView.setPage(page,planTodayRankingInfo.getResult().size() < PAGE_SIZE ? page : page+1);
                            } else if (planTodayRankingInfo.getCode() == 100 ||planTodayRankingInfo.getCode() == 901) {
                                Intent intent = new Intent(context, LoginActivity.class);
                                startActivityForResult(intent, 109);
                            } else if(planTodayRankingInfo.getCode() == -1) {
                                if (planTodayRankingInfo.getExtCode() != null && planTodayRankingInfo.getExtDesc() != null)
                                    ToastUtils.showToast("错误:[" + planTodayRankingInfo.getExtCode() + ":" + planTodayRankingInfo.getExtDesc() + "]");
                                else
                                    ToastUtils.showToast("错误:[" + planTodayRankingInfo.getCode() + ":" + planTodayRankingInfo.getMessage() + "]");
                            }else {
                                ToastUtils.showToast("错误:[" + planTodayRankingInfo.getCode() + ":" + planTodayRankingInfo.getMessage() + "]");
                            }
                        }
                    });

            }
        });
        xRecyclerView.useDefLoadMoreView();
    }
    /**
     * Rows from all pages accumulate here; nothing in this class clears it.
     */
    List<PlanTodayRankingInfo.ResultBean> list = new ArrayList<>();

    private int PAGE_SIZE = 20;
    /**
     * PAGE stays 1; only the first request and its setPage call read it.
     */
    private int PAGE = 1;


    @Override
    protected void initView(View view) {

    }

    @Override
    public List initPresenters() {
        List list = new ArrayList<>();
        motivationPlanPersenter = new MotivationPlanPersenter();
        // initData and the load-more listener both call this presenter, which is only assigned
        // here, so this has to run before initData.
        list.add(motivationPlanPersenter);
        return list;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mp_ranking;
    }
    private int PlanId =0;
}
