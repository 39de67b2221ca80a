/*
 * Shows a ranking list of ToadyListInfo.ResultBean rows, fetched through MorningPresenter by plan
 * id and page, 15 rows per page. initData reads planId and type from the arguments, wires the
 * adapter and the XRecyclerView, and sends both the list's refresh and its load-more through load.
 * It then fetches page 1. Response code 0 fills the list, codes 100 and 901 open LoginActivity,
 * and any other code shows an error toast. morningPresenter is set in initPresenters and must
 * exist before initData runs.
 */
package com.belletia.aawork.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.BindView;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.adapter.SpeechRankingAdapter;
import com.belletia.aawork.base.BaseFragment;
import com.belletia.aawork.mvp.Entity.ToadyListInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.MorningPresenter;
import com.belletia.aawork.util.ToastUtils;
import com.lzy.widget.manager.ExpandLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class SpeechRankingFragment extends BaseFragment {

    @BindView(R.id.groups)
    XRecyclerView xRecyclerView;
    /**
     * The adapter shares this list, so load changes it in place.
     */
    List<ToadyListInfo.ResultBean> list = new ArrayList<>();
    private SpeechRankingAdapter mAdapter;
    private int PAGE_SIZE = 15;
    private int PAGE = 1;
    /**
     * Null when no arguments were given; it is passed to the presenter as is.
     */
    private String planId;
    private int type;

    /**
     * Reloads the first page in place of the list; the passed layout is not touched.
     */
    public void refrensh(SwipeRefreshLayout swipeRefreshLayout) {
        PAGE = 1;
        load(PAGE);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if(getArguments()!=null){
            // getInt falls back to 0 when the key is missing.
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
                // A pull on the list itself reloads page 1, just as refrensh does.
                load(1);
            }

            @Override
            public void onLoadMore(final int page) {
                load(page);
            }
        });

        xRecyclerView.useDefLoadMoreView();
        load(PAGE);
    }

    /** Page 1 replaces the rows, a later page is appended; setPage lets the next load-more ask for the page after. */
    private void load(final int page) {
        morningPresenter.requestGetGrossTopListAudioInfo(planId, "" + page, "" + PAGE_SIZE, new BaseModel.OnResult<ToadyListInfo>() {
            @Override
            public void result(ToadyListInfo info) {
                if (info.getCode() == 0) {
                    if (page == 1) {
                        list.clear();
                    }
                    list.addAll(info.getResult());
                    mAdapter.notifyDataSetChanged();
                    // Example with PAGE_SIZE 15: if page 3 returns 9 rows, setPage(3, 3) is
                    // called; if it returns 15 rows, setPage(3, 4) is called. Page 1 always gets
                    // setPage(1, 2), even when it is short.
                    xRecyclerView.setPage(page, page > 1 && info.getResult().size() < PAGE_SIZE ? page : page + 1);
                } else if (info.getCode() == 100 || info.getCode() == 901) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else if (info.getCode() == -1 && info.getExtCode() != null && info.getExtDesc() != null) {
                    ToastUtils.showToast("错误:[" + info.getExtCode() + ":" + info.getExtDesc() + "]");
                } else {
                    ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                }
            }
        });
    }

    MorningPresenter morningPresenter;

    @Override
    public List initPresenters() {
        // This local list shadows the row field; it holds only the presenter.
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
