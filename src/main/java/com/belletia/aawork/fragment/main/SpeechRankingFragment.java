package com.belletia.aawork.fragment.main;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.BindView;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.belletia.aawork.R;
import com.belletia.aawork.adapter.SpeechRankingAdapter;
import com.belletia.aawork.base.BaseFragment;
import com.belletia.aawork.mvp.Entity.RegisterInfo;
import com.belletia.aawork.mvp.Entity.ToadyListInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.MorningPresenter;
import com.lzy.widget.manager.ExpandLinearLayoutManager;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Ranking list for the plan given by the "SpeechRank_PlanId" argument, fetched 15 rows per page.
 */
public class SpeechRankingFragment extends BaseFragment {

    @BindView(R.id.groups)
    XRecyclerView xRecyclerView;
    List<ToadyListInfo.ResultBean> list = new ArrayList<>();
    private SpeechRankingAdapter mAdapter;
    private int PAGE_SIZE = 15;
    private int PAGE = 1;
    private String planId;
    private int type;

    /**
     * Only resets PAGE to 1. No request is sent and the passed layout is not touched.
     */
    public void refrensh(SwipeRefreshLayout swipeRefreshLayout) {
        PAGE = 1;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if(getArguments()!=null){
            // With no arguments, type stays 0 and planId stays null, and null is then sent as the
            // plan id.
            type = getArguments().getInt("SpeechRank_Type");
            planId = getArguments().getString("SpeechRank_PlanId");
        }

        mAdapter = new SpeechRankingAdapter(getActivity(), PAGE_SIZE, list);
        ExpandLinearLayoutManager mLayoutManager = new ExpandLinearLayoutManager(context);
        xRecyclerView.setLayoutManager(mLayoutManager);
        mLayoutManager.setOrientation(ExpandLinearLayoutManager.VERTICAL);
        xRecyclerView.setHasFixedSize(true);
        xRecyclerView.setAdapter(mAdapter);

        xRecyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore(final int page) {

            }
        });

        xRecyclerView.useDefLoadMoreView();

        // Sends a request for the first page. The reply is ignored, so the list stays empty.
        morningPresenter.requestGetGrossTopListAudioInfo(planId, "" + PAGE, "" + PAGE_SIZE, new BaseModel.OnResult<RegisterInfo>() {
            @Override
            public void result(RegisterInfo info) throws UnsupportedEncodingException {
            }
        });

    }

    MorningPresenter morningPresenter;

    /**
     * The presenter is created here, and morningPresenter must exist before initData makes its
     * request.
     */
    @Override
    public List initPresenters() {
        List list = new ArrayList<>();
        morningPresenter = new MorningPresenter();
        list.add(morningPresenter);
        return list;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_speechranking;
    }

    @Override
    protected void initView(View view) {

    }

}
