/*
 * Shows the members of one motivational plan in a vertical list. initData reads the plan id from
 * the arguments, wires a PlanMemberAdapter to the shared list field, and asks the presenter once
 * for the whole member list. A successful reply is appended to that list and the adapter is
 * notified. Codes 100 and 901 open LoginActivity for a result, and other failures end in an error
 * toast. initData relies on the presenter that initPresenters creates.
 */
package com.belletia.aawork.fragment.MotivationalPlan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.adapter.MotivationalPlan.PlanMemberAdapter;
import com.belletia.aawork.base.BaseFragment;
import com.belletia.aawork.mvp.Entity.PlanMemberListInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.MotivationPlanPersenter;
import com.belletia.aawork.util.ToastUtils;
import com.lzy.widget.manager.ExpandLinearLayoutManager;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class MpMemberFragment extends BaseFragment {

    /**
     * Bound by ButterKnife from the layout named in getLayoutId; initData gives it its layout
     * manager, adapter and listeners.
     */
    @BindView(R.id.groups)
    XRecyclerView                       xRecyclerView;
    private PlanMemberAdapter           mAdapter;
    private int type;
    MotivationPlanPersenter motivationPlanPersenter;

    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing "Plan_Id" key reads as 0 and is still sent. A null arguments bundle makes this
        // line throw.
        PlanId = getArguments().getInt("Plan_Id");
        ExpandLinearLayoutManager linearLayoutManager = new ExpandLinearLayoutManager(context);
        linearLayoutManager.setOrientation(ExpandLinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter gets this same list instance, so appending to list and calling
        // notifyDataSetChanged is what makes rows appear.
        mAdapter = new PlanMemberAdapter(getActivity(), PAGE_SIZE, list);
        xRecyclerView.setHasFixedSize(true);
        xRecyclerView.setAdapter(mAdapter);

        // The id is sent as text, e.g. 42 becomes "42". No page or size is passed, so every member
        // arrives in this one reply.
        motivationPlanPersenter.requestGetPlanMemberListInfo(""+PlanId,new BaseModel.OnResult<PlanMemberListInfo>() {
            @Override
            public void result(PlanMemberListInfo planMemberListInfo) throws UnsupportedEncodingException {
                // A reply with code 0 but a null result matches none of the earlier branches and
                // ends in the last toast, showing code 0 and its message.
                if (planMemberListInfo.getCode() == 0&& planMemberListInfo.getResult()!=null) {
                    list.addAll(planMemberListInfo.getResult());
                    mAdapter.notifyDataSetChanged();
                } else if (planMemberListInfo.getCode() == 100 ||planMemberListInfo.getCode() == 901) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivityForResult(intent, 109);
                } else if(planMemberListInfo.getCode() == -1) {
                    // For code -1 the extended code and description are shown only when both are
                    // non-null; otherwise the plain code and message are used.
                    if (planMemberListInfo.getExtCode() != null && planMemberListInfo.getExtDesc() != null)
                        ToastUtils.showToast("错误:[" + planMemberListInfo.getExtCode() + ":" + planMemberListInfo.getExtDesc() + "]");
                    else
                        ToastUtils.showToast("错误:[" + planMemberListInfo.getCode() + ":" + planMemberListInfo.getMessage() + "]");
                }else {
                    ToastUtils.showToast("错误:[" + planMemberListInfo.getCode() + ":" + planMemberListInfo.getMessage() + "]");
                }
            }
        });
        xRecyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore(int page) {

            }
        });
        xRecyclerView.useDefLoadMoreView();
    }
    /**
     * Only ever appended to here, and shared with the adapter built in initData.
     */
    List<PlanMemberListInfo.ResultBean> list = new ArrayList<>();
    private int PAGE_SIZE = 20;
    private int PAGE = 1;

    @Override
    protected void initView(View view) {

    }

    @Override
    public List initPresenters() {
        List list = new ArrayList<>();
        // initData calls this presenter, which is only assigned here, so this method has to run
        // before initData.
        motivationPlanPersenter = new MotivationPlanPersenter();
        list.add(motivationPlanPersenter);
        return list;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mp_member;
    }

    private int PlanId =0;
}
