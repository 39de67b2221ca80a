/*
 * Shows a motivation plan's activity feed as one flat list. Each entry from the server is followed
 * by all its comments and nested replies and then by a bottom marker, all held in the list that
 * PlanDynamicAdapter renders. initData reads the plan id and detail, sets up the XRecyclerView and
 * loads page 1. onLoadMore appends later pages. refrensh, and onActivityResult with LoginRefresh
 * 1, reload page 1 in place of the current rows. A posted comment is inserted locally. initData
 * relies on initPresenters having already set motivationPlanPersenter.
 */
package com.belletia.aawork.fragment.MotivationalPlan;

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
import com.belletia.aawork.adapter.MotivationalPlan.PlanDynamicAdapter;
import com.belletia.aawork.base.BaseFragment;
import com.belletia.aawork.mvp.Entity.MotivationPlanDetailInfo;
import com.belletia.aawork.mvp.Entity.MpDynamicBottomInfo;
import com.belletia.aawork.mvp.Entity.PlanCommentInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.MotivationPlanPersenter;
import com.belletia.aawork.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.lzy.widget.manager.ExpandLinearLayoutManager;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class MpDynamicFragment extends BaseFragment {
    @BindView(R.id.groups)
    XRecyclerView xRecyclerView;

    /**
     * Flat row list shared with the adapter. It mixes three row types: PlanCommentInfo.ResultBean
     * entries, ApplyCommentsBean comments and MpDynamicBottomInfo markers. Code that walks the
     * list therefore checks types with instanceof.
     */
    List<Object> list = new ArrayList<>();
    private PlanDynamicAdapter mAdapter;
    private int type;
    private MotivationPlanDetailInfo.ResultBean PlanDetailBean;
    private int PAGE_SIZE = 20;
    /**
     * PAGE is never changed; it is only the index of the first page. Later pages use the pageIndex
     * that XRecyclerView passes to onLoadMore.
     */
    private int PAGE = 1;
    MotivationPlanPersenter motivationPlanPersenter;
    /**
     * Set from the Plan_Id argument in initData, 0 if absent, and sent as a string with every
     * comment-list request.
     */
    private int planId=0;
    @Override
    protected void initView(View rootView) {

    }

    /**
     * Reloads page 1 for a pull-to-refresh owned by the caller, which passes in its own refresh
     * layout and progress bar because this fragment holds neither. On success the list is rebuilt
     * from scratch.
     */
    public void refrensh(final SuperSwipeRefreshLayout swipeRefreshLayout, final ProgressBar headerProgressBar) {
        motivationPlanPersenter.requestMotivationPlanCommentListInfo("" + planId, "" + PAGE, "" + PAGE_SIZE, new BaseModel.OnResult<PlanCommentInfo>() {
            @Override
            public void result(PlanCommentInfo planCommentInfo) throws UnsupportedEncodingException {
                // The progress bar and the spinner stop as soon as any reply arrives, whatever its
                // code.
                headerProgressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                // A success code with a null result falls through to the last branch and shows a
                // toast with code 0.
                if (planCommentInfo.getCode() == 0&&planCommentInfo.getResult()!=null) {
                    // Cleared only on success, so an error reply keeps the rows already shown.
                    list.clear();
                    for (int i = 0; i < planCommentInfo.getResult().size(); i++) {

                        PlanCommentInfo.ResultBean applyInfo = planCommentInfo.getResult().get(i);
                        //判断是否有点赞或评论记录
                        if ((applyInfo.getPraises() != null && applyInfo.getPraises().size() != 0) || (planCommentInfo.getResult().get(i).getApplyComments() != null && planCommentInfo.getResult().get(i).getApplyComments().size() != 0)) {
                            applyInfo.setIsPraiseOrComment(1);
                        } else {
                            applyInfo.setIsPraiseOrComment(0);
                        }
                        // Each entry adds its rows in this order: the entry, then its flattened
                        // comments, then one bottom marker. An entry with 3 top-level comments,
                        // each with one reply, adds 1 + 6 + 1 = 8 rows.
                        list.add(planCommentInfo.getResult().get(i));
                        // Created fresh for each entry, so readList's isFirst marking restarts at
                        // every entry.
                        List<PlanCommentInfo.ResultBean.ApplyCommentsBean> items=new ArrayList<>();
                        // getApplyComments() may be null here, as the test above allows; a null
                        // list is skipped.
                        for (int j = 0; applyInfo.getApplyComments() != null && j < planCommentInfo.getResult().get(i).getApplyComments().size(); j++) {
                            // Only top-level comments are tagged with the id of their entry;
                            // readList does not tag the nested replies.
                            planCommentInfo.getResult().get(i).getApplyComments().get(j).setDynamicId(applyInfo.getId());
                            readList(true,planCommentInfo.getResult().get(i).getApplyComments().get(j), items);//去获取所有评论
                        }

                        MpDynamicBottomInfo bottomInfo = new MpDynamicBottomInfo();
                        // The marker stores the entry id in its position field, and
                        // onActivityResult matches that field against a new comment's parent id.
                        bottomInfo.setPosition(applyInfo.getId());

                        list.addAll(items);

                        //判断是否有点赞或评论记录
                        if ((applyInfo.getPraises() != null && applyInfo.getPraises().size() != 0) || (planCommentInfo.getResult().get(i).getApplyComments() != null && planCommentInfo.getResult().get(i).getApplyComments().size() != 0)) {
                            bottomInfo.setType(1);
                        } else {
                            bottomInfo.setType(0);
                        }
                        list.add(bottomInfo);

                    }
                    mAdapter.notifyDataSetChanged();
                    // A second value one above the first leaves load-more enabled for the next
                    // page. The empty-page branch in onLoadMore passes equal values instead.
                    xRecyclerView.setPage(PAGE, PAGE + 1);
                } else if (planCommentInfo.getCode() == 100 || planCommentInfo.getCode() == 901) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);

                } else if(planCommentInfo.getCode()==-1)
                {
                    // For code -1, the extended code and description are shown when both are
                    // present; otherwise the plain code and message are shown.
                    if(planCommentInfo.getExtCode()!=null&&planCommentInfo.getExtDesc()!=null) {
                        ToastUtils.showToast("错误:[" + planCommentInfo.getExtCode() + ":" + planCommentInfo.getExtDesc() + "]");
                    }else
                    {
                        ToastUtils.showToast("错误:[" + planCommentInfo.getCode() + ":" + planCommentInfo.getMessage() + "]");
                    }
                }
                else {
                    ToastUtils.showToast("错误:[" + planCommentInfo.getCode() + ":" + planCommentInfo.getMessage() + "]");
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Defaults to 0 when the argument is missing.
        planId=getArguments().getInt("Plan_Id",0);
        PlanDetailBean=(MotivationPlanDetailInfo.ResultBean)getArguments().getSerializable("Plan_Detail");
        //创建默认的线性LayoutManager
        ExpandLinearLayoutManager linearLayoutManager = new ExpandLinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(linearLayoutManager);

        // The adapter receives this fragment and the plan detail together with the shared list.
        // Any change made to list here appears once notifyDataSetChanged is called.
        mAdapter = new PlanDynamicAdapter(getActivity(),this, PAGE_SIZE, list,PlanDetailBean);
        xRecyclerView.setHasFixedSize(true);
        xRecyclerView.setAdapter(mAdapter);
        xRecyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            // Left empty: page 1 reloads happen in refrensh and onActivityResult, not here.
            @Override
            public void onRefresh() {

            }


            @Override
            public void onLoadMore(final int pageIndex) {
                // Unlike the other loads, this one appends to list without clearing it. It uses
                // the page index supplied by XRecyclerView.
                motivationPlanPersenter.requestMotivationPlanCommentListInfo("" + planId, "" + pageIndex, "" + PAGE_SIZE, new BaseModel.OnResult<PlanCommentInfo>() {
                    @Override
                    public void result(PlanCommentInfo planCommentInfo) throws UnsupportedEncodingException {

                        if (planCommentInfo.getCode() == 0&&planCommentInfo.getResult()!=null) {

                            // A page with no entries adds no rows.
                            if(planCommentInfo.getResult().size()!=0) {
                                for (int i = 0; i < planCommentInfo.getResult().size(); i++) {

                                    PlanCommentInfo.ResultBean applyInfo = planCommentInfo.getResult().get(i);
                                    //判断是否有点赞或评论记录
                                    if ((applyInfo.getPraises() != null && applyInfo.getPraises().size() != 0) || (planCommentInfo.getResult().get(i).getApplyComments() != null && planCommentInfo.getResult().get(i).getApplyComments().size() != 0)) {
                                        applyInfo.setIsPraiseOrComment(1);
                                    } else {
                                        applyInfo.setIsPraiseOrComment(0);
                                    }
                                    list.add(planCommentInfo.getResult().get(i));
                                    List<PlanCommentInfo.ResultBean.ApplyCommentsBean> items = new ArrayList<>();
                                    for (int j = 0; applyInfo.getApplyComments() != null && j < planCommentInfo.getResult().get(i).getApplyComments().size(); j++) {
                                        planCommentInfo.getResult().get(i).getApplyComments().get(j).setDynamicId(applyInfo.getId());
                                        readList(true, planCommentInfo.getResult().get(i).getApplyComments().get(j), items);//去获取所有评论
                                    }

                                    MpDynamicBottomInfo bottomInfo = new MpDynamicBottomInfo();
                                    bottomInfo.setPosition(applyInfo.getId());

                                    list.addAll(items);

                                    //判断是否有点赞或评论记录
                                    if ((applyInfo.getPraises() != null && applyInfo.getPraises().size() != 0) || (planCommentInfo.getResult().get(i).getApplyComments() != null && planCommentInfo.getResult().get(i).getApplyComments().size() != 0)) {
                                        bottomInfo.setType(1);
                                    } else {
                                        bottomInfo.setType(0);
                                    }
                                    list.add(bottomInfo);

                                }
                                mAdapter.notifyDataSetChanged();
                                // More rows arrived, so the next page stays requestable.
                                xRecyclerView.setPage(pageIndex, pageIndex + 1);
                            }else
                            {
                                // Equal values mark this page as the last, so no further load-more
                                // requests follow.
                                xRecyclerView.setPage(pageIndex, pageIndex);
                            }
                        } else if (planCommentInfo.getCode() == 100 || planCommentInfo.getCode() == 901) {
                            Intent intent = new Intent(context, LoginActivity.class);
                            startActivity(intent);

                        } else if(planCommentInfo.getCode()==-1)
                        {
                            if(planCommentInfo.getExtCode()!=null&&planCommentInfo.getExtDesc()!=null) {
                                ToastUtils.showToast("错误:[" + planCommentInfo.getExtCode() + ":" + planCommentInfo.getExtDesc() + "]");
                            }else
                            {
                                ToastUtils.showToast("错误:[" + planCommentInfo.getCode() + ":" + planCommentInfo.getMessage() + "]");
                            }
                        }
                        else {
                            ToastUtils.showToast("错误:[" + planCommentInfo.getCode() + ":" + planCommentInfo.getMessage() + "]");
                        }
                    }
                });
            }
        });

        xRecyclerView.useDefLoadMoreView();
        // Pauses Glide image requests while the list is moving and resumes them when scrolling
        // reaches the idle state.
        xRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(getActivity())
                            .resumeRequests();

                } else {
                    Glide.with(getActivity())
                            .pauseRequests();
                }
            }
        });



        // First load of page 1. It appends without clearing and builds the rows the same way as
        // the other loads.
        motivationPlanPersenter.requestMotivationPlanCommentListInfo("" + planId, "" + PAGE, "" + PAGE_SIZE, new BaseModel.OnResult<PlanCommentInfo>() {
            @Override
            public void result(PlanCommentInfo planCommentInfo) throws UnsupportedEncodingException {

                if (planCommentInfo.getCode() == 0&&planCommentInfo.getResult()!=null) {
                    for (int i = 0; i < planCommentInfo.getResult().size(); i++) {

                        PlanCommentInfo.ResultBean applyInfo = planCommentInfo.getResult().get(i);
                        //判断是否有点赞或评论记录
                        if ((applyInfo.getPraises() != null && applyInfo.getPraises().size() != 0) || (planCommentInfo.getResult().get(i).getApplyComments() != null && planCommentInfo.getResult().get(i).getApplyComments().size() != 0)) {
                            applyInfo.setIsPraiseOrComment(1);
                        } else {
                            applyInfo.setIsPraiseOrComment(0);
                        }
                        list.add(planCommentInfo.getResult().get(i));
                        List<PlanCommentInfo.ResultBean.ApplyCommentsBean> items=new ArrayList<>();
                        for (int j = 0; applyInfo.getApplyComments() != null && j < planCommentInfo.getResult().get(i).getApplyComments().size(); j++) {
                            planCommentInfo.getResult().get(i).getApplyComments().get(j).setDynamicId(applyInfo.getId());
                            readList(true, planCommentInfo.getResult().get(i).getApplyComments().get(j), items);//去获取所有评论
                        }

                        MpDynamicBottomInfo bottomInfo = new MpDynamicBottomInfo();
                        bottomInfo.setPosition(applyInfo.getId());

                        list.addAll(items);

                        //判断是否有点赞或评论记录
                        if ((applyInfo.getPraises() != null && applyInfo.getPraises().size() != 0) || (planCommentInfo.getResult().get(i).getApplyComments() != null && planCommentInfo.getResult().get(i).getApplyComments().size() != 0)) {
                            bottomInfo.setType(1);
                        } else {
                            bottomInfo.setType(0);
                        }
                        list.add(bottomInfo);

                    }
                    // Notified once after the whole page is added, not once per row.
                    mAdapter.notifyDataSetChanged();
                    xRecyclerView.setPage(PAGE, PAGE + 1);
                } else if (planCommentInfo.getCode() == 100 || planCommentInfo.getCode() == 901) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);

                } else if(planCommentInfo.getCode()==-1)
                {
                    if(planCommentInfo.getExtCode()!=null&&planCommentInfo.getExtDesc()!=null) {
                        ToastUtils.showToast("错误:[" + planCommentInfo.getExtCode() + ":" + planCommentInfo.getExtDesc() + "]");
                    }else
                    {
                        ToastUtils.showToast("错误:[" + planCommentInfo.getCode() + ":" + planCommentInfo.getMessage() + "]");
                    }
                }
                else {
                    ToastUtils.showToast("错误:[" + planCommentInfo.getCode() + ":" + planCommentInfo.getMessage() + "]");
                }

            }
        });

    }



    /**
     * Flattens one comment and all its nested replies into items, depth-first. isReplyDynamic is
     * true only for comments made directly on the entry; recursive calls pass false. isFirst is 1
     * only for the first item added to items for the current entry. Example: comment A with
     * replies B and C, where B has reply D, gives A, B, D, C with isFirst 1, 0, 0, 0. Each
     * comment's reply list is read without a null check, so it must be non-null.
     */
    private void readList(boolean isReplyDynamic,PlanCommentInfo.ResultBean.ApplyCommentsBean itemData, List<PlanCommentInfo.ResultBean.ApplyCommentsBean> items) {
        itemData.setReplyDynamic(isReplyDynamic);
        items.add(itemData);
        if(items!=null&&items.size()==1)
        {
            itemData.setIsFirst(1);
        }else
        {
            itemData.setIsFirst(0);
        }
        if (itemData.getApplyComments().size() > 0) {
            for (PlanCommentInfo.ResultBean.ApplyCommentsBean itemComment : itemData.getApplyComments()) {
                readList(false,itemComment, items);
            }
        }
    }

    /**
     * Fields, not locals, so when a result arrives without data both keep the values from the
     * previous result. pos is the list index of the row that the new comment goes after.
     */
    int refreshType=0; //0代表评论类型,1代表刷新列表
    int pos=0;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 109 is handled; other results are ignored.
        if (resultCode == 109) {

            if (data != null) {
                refreshType = data.getIntExtra("LoginRefresh", 0);
                pos=data.getIntExtra("CLICK_LIST_POS",0);
            }
            // LoginRefresh 1 reloads page 1, replaces the rows and scrolls to the top. 0, the
            // default, inserts the returned comment locally without a request.
            if (refreshType == 1) {
                motivationPlanPersenter.requestMotivationPlanCommentListInfo("" + planId, "" + PAGE, "" + PAGE_SIZE, new BaseModel.OnResult<PlanCommentInfo>() {
                    @Override
                    public void result(PlanCommentInfo planCommentInfo) throws UnsupportedEncodingException {

                        if (planCommentInfo.getCode() == 0&&planCommentInfo.getResult()!=null) {
                            list.clear();
                            for (int i = 0; i < planCommentInfo.getResult().size(); i++) {

                                PlanCommentInfo.ResultBean applyInfo = planCommentInfo.getResult().get(i);
                                //判断是否有点赞或评论记录
                                if ((applyInfo.getPraises() != null && applyInfo.getPraises().size() != 0) || (planCommentInfo.getResult().get(i).getApplyComments() != null && planCommentInfo.getResult().get(i).getApplyComments().size() != 0)) {
                                    applyInfo.setIsPraiseOrComment(1);
                                } else {
                                    applyInfo.setIsPraiseOrComment(0);
                                }
                                list.add(planCommentInfo.getResult().get(i));
                                List<PlanCommentInfo.ResultBean.ApplyCommentsBean> items=new ArrayList<>();
                                for (int j = 0; applyInfo.getApplyComments() != null && j < planCommentInfo.getResult().get(i).getApplyComments().size(); j++) {
                                    planCommentInfo.getResult().get(i).getApplyComments().get(j).setDynamicId(applyInfo.getId());
                                    readList(true,planCommentInfo.getResult().get(i).getApplyComments().get(j), items);//去获取所有评论
                                }

                                MpDynamicBottomInfo bottomInfo = new MpDynamicBottomInfo();
                                bottomInfo.setPosition(applyInfo.getId());

                                list.addAll(items);

                                //判断是否有点赞或评论记录
                                if ((applyInfo.getPraises() != null && applyInfo.getPraises().size() != 0) || (planCommentInfo.getResult().get(i).getApplyComments() != null && planCommentInfo.getResult().get(i).getApplyComments().size() != 0)) {
                                    bottomInfo.setType(1);
                                } else {
                                    bottomInfo.setType(0);
                                }
                                list.add(bottomInfo);

                            }
                            mAdapter.notifyDataSetChanged();
                            // Scrolls back only when the reload produced at least one row.
                            if (list != null && list.size() > 0) {
                                xRecyclerView.smoothScrollToPosition(0);
                            }
                            xRecyclerView.setPage(PAGE, PAGE + 1);
                        } else if (planCommentInfo.getCode() == 100 || planCommentInfo.getCode() == 901) {
                            Intent intent = new Intent(context, LoginActivity.class);
                            startActivity(intent);

                        } else if(planCommentInfo.getCode()==-1)
                        {
                            if(planCommentInfo.getExtCode()!=null&&planCommentInfo.getExtDesc()!=null) {
                                ToastUtils.showToast("错误:[" + planCommentInfo.getExtCode() + ":" + planCommentInfo.getExtDesc() + "]");
                            }else
                            {
                                ToastUtils.showToast("错误:[" + planCommentInfo.getCode() + ":" + planCommentInfo.getMessage() + "]");
                            }
                        }

                        else {
                            ToastUtils.showToast("错误:[" + planCommentInfo.getCode() + ":" + planCommentInfo.getMessage() + "]");
                        }

                    }
                });
            }else if(refreshType == 0) {

                int type=data.getIntExtra("Plan_PublishDynamicType",0);

                final PlanCommentInfo.ResultBean.ApplyCommentsBean bean=(PlanCommentInfo.ResultBean.ApplyCommentsBean)data.getSerializableExtra("ResultContent");
                //判断原list有无发表此条评论的位置
                for (int r = 0; r < list.size(); r++) {
                    if (list.get(r) instanceof PlanCommentInfo.ResultBean && bean.getParentCommentId() == ((PlanCommentInfo.ResultBean) list.get(r)).getId()) {
                            Log.e("parentId",""+bean.getParentCommentId()+"|"+((PlanCommentInfo.ResultBean) list.get(r)).getId());
                            ((PlanCommentInfo.ResultBean) list.get(r)).getApplyComments().add(bean);

                    }
                    if (list.get(r) instanceof MpDynamicBottomInfo) {
                        if (bean.getParentCommentId() == ((MpDynamicBottomInfo) list.get(r)).getPosition()) {
                            ((MpDynamicBottomInfo) list.get(r)).setType(1);
                        }
                    }

                }

                // The new comment row goes directly after the clicked row. For example, pos 4
                // places it at index 5 and shifts all later rows down by one.
                list.add(pos + 1, bean);
                mAdapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public List initPresenters() {
        // Creates the single presenter that every comment-list request in this fragment goes
        // through and returns it as the only element of the list.
        List persenters=new ArrayList<>();
        motivationPlanPersenter=new MotivationPlanPersenter();
        persenters.add(motivationPlanPersenter);
        return persenters;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mp_dynamic;
    }
}
