/*
 * Lists ranking entries from the presenter's requestGrossList call in a vertical XRecyclerView
 * backed by MorningZongAdapter. initData relies on initPresenters having already created
 * morningPresenter and on xRecyclerView being bound. It requests page 1 itself and registers
 * onLoadMore for later pages, and both paths append results to list2, which the adapter shares.
 * Result code 100 or 901 opens LoginActivity, and any other non-zero code shows a toast with a
 * code and a message.
 */
package com.belletia.aawork.fragment.morning;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.adapter.MorningZongAdapter;
import com.belletia.aawork.base.BaseFragment;
import com.belletia.aawork.mvp.Entity.MorningZongListInfo;
import com.belletia.aawork.mvp.Entity.ToadyListInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.MorningPresenter;
import com.belletia.aawork.util.ToastUtils;
import com.lzy.widget.manager.ExpandLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class MorningAlwaysRankingFragment extends BaseFragment {
    List<ToadyListInfo.ResultBean> list=new ArrayList();
    /**
     * Backing list shared with mAdapter2; responses only append to it, so pages accumulate in load
     * order and nothing is cleared.
     */
    List<MorningZongListInfo.ResultBean> list2=new ArrayList<>();
    @BindView(R.id.groups)
    XRecyclerView xRecyclerView;
    private MorningZongAdapter mAdapter2;
    /**
     * Sent as the page-size parameter and given to the adapter; a later page holding fewer items
     * than this is treated as the last one.
     */
    private int PAGE_SIZE=15;
    /**
     * Number of the first page; after it loads, PAGE+1 is recorded as the next page.
     */
    private int PAGE=1;
    MorningPresenter morningPresenter;
    @BindView(R.id.tv_morning_ranking_clear)
    TextView tv_morning_ranking_clear;

    @Override
    protected void initView(View view) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ExpandLinearLayoutManager manager=new ExpandLinearLayoutManager(context);
        xRecyclerView.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // Tells the RecyclerView that adapter changes won't alter its own size, so it can skip a
        // re-measure on each notify.
        xRecyclerView.setHasFixedSize(true);
        mAdapter2=new MorningZongAdapter(getActivity(),PAGE_SIZE,list2);
        xRecyclerView.setAdapter(mAdapter2);
        // onRefresh is empty, so a pull-to-refresh neither reloads nor clears list2.
        xRecyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore(final int page) {
                // Page and size go to the presenter as decimal strings, for example "2" and "15";
                // the callback then branches on the result code.
                morningPresenter.requestGrossList(page + "", PAGE_SIZE + "", new BaseModel.OnResult<MorningZongListInfo>() {
                    @Override
                    public void result(MorningZongListInfo morningZongListInfo) {
                        if(morningZongListInfo.getCode()==0){
                            list2.addAll(morningZongListInfo.getResult());
                            mAdapter2.notifyDataSetChanged();
                            // Records the page just loaded and the next one, so the following
                            // onLoadMore gets page+1; a short page is the last.
                            xRecyclerView.setPage(page,morningZongListInfo.getResult().size() < PAGE_SIZE ? page : page+1);
                        }else if (morningZongListInfo.getCode()==100||morningZongListInfo.getCode()==901){
                            Intent intent=new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        }else if (morningZongListInfo.getCode()==-1){
                            if (morningZongListInfo.getExtCode()!=null&&morningZongListInfo.getExtDesc()!=null){
                                ToastUtils.showToast("错误:["+morningZongListInfo.getExtCode()+":"+morningZongListInfo.getExtDesc()+"]");
                            }else{
                                ToastUtils.showToast("错误:["+morningZongListInfo.getCode()+":"+morningZongListInfo.getMessage()+"]");
                            }
                        }else{
                            ToastUtils.showToast("错误:["+morningZongListInfo.getCode()+":"+morningZongListInfo.getMessage()+"]");
                        }
                    }
                });
            }
        });
        // Turns on the library's default footer view for load-more.
        xRecyclerView.useDefLoadMoreView();
        // Initial request for page 1, sent once per initData call; the listener above handles
        // every page after it.
        morningPresenter.requestGrossList(PAGE + "", PAGE_SIZE + "", new BaseModel.OnResult<MorningZongListInfo>() {
            @Override
            public void result(MorningZongListInfo morningZongListInfo) {
                if(morningZongListInfo.getCode()==0){
                    list2.addAll(morningZongListInfo.getResult());
                    mAdapter2.notifyDataSetChanged();
                    // Unlike onLoadMore, this branch always records page 2 as next, however many
                    // items page 1 returned.
                    xRecyclerView.setPage(PAGE,PAGE+1);
                }else if (morningZongListInfo.getCode()==100||morningZongListInfo.getCode()==901){
                    Intent intent=new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }else if (morningZongListInfo.getCode()==-1){
                    if (morningZongListInfo.getExtCode()!=null&&morningZongListInfo.getExtDesc()!=null){
                        ToastUtils.showToast("错误:["+morningZongListInfo.getExtCode()+":"+morningZongListInfo.getExtDesc()+"]");
                    }else{
                        ToastUtils.showToast("错误:["+morningZongListInfo.getCode()+":"+morningZongListInfo.getMessage()+"]");
                    }
                }else{
                    ToastUtils.showToast("错误:["+morningZongListInfo.getCode()+":"+morningZongListInfo.getMessage()+"]");
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_morning_ranking;
    }

    /**
     * Creates the presenter that initData calls and returns it in a raw List to the caller.
     */
    @Override
    public List initPresenters() {
        List list = new ArrayList<>();
        morningPresenter=new MorningPresenter();
        list.add(morningPresenter);
        return list;
    }
}
