/*
 * Pages through requestIncentiveList results in a vertical XRecyclerView backed by
 * MorningAlwaysAdapter and the list field, and toggles tv_morning_ranking_clear by result code.
 * initData needs morningPresenter from initPresenters and the bound views. It requests page 1 and
 * registers onLoadMore for later pages, and both paths append to the list. Code 0 hides the text
 * and adds rows, 1200 shows the text, 100 or 901 opens LoginActivity, and any other code shows a
 * toast.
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
import com.belletia.aawork.adapter.MorningAlwaysAdapter;
import com.belletia.aawork.base.BaseFragment;
import com.belletia.aawork.mvp.Entity.MorningZongListInfo;
import com.belletia.aawork.mvp.Entity.ToadyListInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.MorningPresenter;
import com.belletia.aawork.util.ToastUtils;
import com.lzy.widget.manager.ExpandLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class MorningRankingFragment extends BaseFragment{
    /**
     * Rows shown by mAdapter; each successful response grows it by one page.
     */
    List<ToadyListInfo.ResultBean> list=new ArrayList();
    List<MorningZongListInfo.ResultBean> list2=new ArrayList<>();
    @BindView(R.id.groups)
    XRecyclerView xRecyclerView;
    @BindView(R.id.tv_morning_ranking_clear)
    TextView tv_morning_ranking_clear;
    private MorningAlwaysAdapter mAdapter;
    /**
     * Used as the requested page size and as the threshold for spotting a short, final page.
     */
    private int PAGE_SIZE=15;
    private int PAGE=1;
    MorningPresenter morningPresenter;


    @Override
    protected void initView(View view) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ExpandLinearLayoutManager manager=new ExpandLinearLayoutManager(context);
        xRecyclerView.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setHasFixedSize(true);
        mAdapter=new MorningAlwaysAdapter(getActivity(),PAGE_SIZE,list);
        xRecyclerView.setAdapter(mAdapter);
        // onRefresh is empty, so the list is never reloaded or cleared from here.
        xRecyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore(final int page) {
                // Requests the page the view asks for; page and size are sent as strings.
                morningPresenter.requestIncentiveList(page + "", PAGE_SIZE + "", new BaseModel.OnResult<ToadyListInfo>() {
                    @Override
                    public void result(ToadyListInfo toadyListInfo) {
                        if(toadyListInfo.getCode()==0){
                            // Hidden on each successful page, so a text shown by an earlier 1200
                            // response doesn't stay up over new rows.
                            tv_morning_ranking_clear.setVisibility(View.GONE);
                            list.addAll(toadyListInfo.getResult());
                            mAdapter.notifyDataSetChanged();
                            // Marks the page loaded so the next scroll asks for page+1, unless
                            // this page came back short.
                            xRecyclerView.setPage(page,toadyListInfo.getResult().size() < PAGE_SIZE ? page : page+1);
                        }else if (toadyListInfo.getCode()==100||toadyListInfo.getCode()==901){
                            Intent intent=new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        }else if (toadyListInfo.getCode()==1200){
                            tv_morning_ranking_clear.setVisibility(View.VISIBLE);
                        }else if (toadyListInfo.getCode()==-1){
                            if (toadyListInfo.getExtCode()!=null&&toadyListInfo.getExtDesc()!=null){
                                ToastUtils.showToast("错误:["+toadyListInfo.getExtCode()+":"+toadyListInfo.getExtDesc()+"]");
                            }else{
                                ToastUtils.showToast("错误:["+toadyListInfo.getCode()+":"+toadyListInfo.getMessage()+"]");
                            }
                        }else{
                            ToastUtils.showToast("错误:["+toadyListInfo.getCode()+":"+toadyListInfo.getMessage()+"]");
                        }
                    }
                });
            }
        });
        // Enables the default load-more footer.
        xRecyclerView.useDefLoadMoreView();
        // First load, for page 1; it uses the same code handling as onLoadMore.
        morningPresenter.requestIncentiveList(PAGE + "", PAGE_SIZE + "", new BaseModel.OnResult<ToadyListInfo>() {
            @Override
            public void result(ToadyListInfo toadyListInfo) {
                if(toadyListInfo.getCode()==0){
                    tv_morning_ranking_clear.setVisibility(View.GONE);
                    list.addAll(toadyListInfo.getResult());
                    mAdapter.notifyDataSetChanged();
                    // Always records page 2 as next after the first load, even when fewer than
                    // PAGE_SIZE rows came back.
                    xRecyclerView.setPage(PAGE,PAGE+1);
                }else if (toadyListInfo.getCode()==100||toadyListInfo.getCode()==901){
                    Intent intent=new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }else if (toadyListInfo.getCode()==1200){
                    tv_morning_ranking_clear.setVisibility(View.VISIBLE);
                }else if (toadyListInfo.getCode()==-1){
                    if (toadyListInfo.getExtCode()!=null&&toadyListInfo.getExtDesc()!=null){
                        ToastUtils.showToast("错误:["+toadyListInfo.getExtCode()+":"+toadyListInfo.getExtDesc()+"]");
                    }else{
                        ToastUtils.showToast("错误:["+toadyListInfo.getCode()+":"+toadyListInfo.getMessage()+"]");
                    }
                }else{
                    ToastUtils.showToast("错误:["+toadyListInfo.getCode()+":"+toadyListInfo.getMessage()+"]");
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_morning_ranking;
    }

    /**
     * Creates the presenter that initData depends on and returns it in a raw List.
     */
    @Override
    public List initPresenters() {
        List list = new ArrayList<>();
        morningPresenter=new MorningPresenter();
        list.add(morningPresenter);
        return list;
    }

}
