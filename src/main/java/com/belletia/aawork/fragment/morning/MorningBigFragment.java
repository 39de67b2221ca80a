/*
 * Shows pages from requestAllList in a vertical XRecyclerView backed by MorningBigAdapter and the
 * list field. initPresenters must create morningPresenter before initData runs. initData requests
 * page 1, and each onLoadMore call appends the page it names. A code of 100 or 901 opens
 * LoginActivity, and any other non-zero code shows a toast.
 */
package com.belletia.aawork.fragment.morning;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.adapter.MorningBigAdapter;
import com.belletia.aawork.base.BaseFragment;
import com.belletia.aawork.mvp.Entity.MoringAllListInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.MorningPresenter;
import com.belletia.aawork.util.ToastUtils;
import com.lzy.widget.manager.ExpandLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class MorningBigFragment extends BaseFragment {
    /**
     * Shared with mAdapter; each successful response appends one page to it.
     */
    List<MoringAllListInfo.ResultBean> list=new ArrayList<>();
    @BindView(R.id.groups)
    XRecyclerView xRecyclerView;
    private MorningBigAdapter mAdapter;
    private int PAGE_SIZE=15;
    private int PAGE=1;
    MorningPresenter morningPresenter;
    private List<Integer> MORNING_BIG_DECLARATION;
    private List<Integer> MORNING_BIG_ISPURCHASED;
    @Override
    protected void initView(View view) {
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_morning_ranking;
    }

    /**
     * Creates the MorningPresenter that initData uses and returns it in a raw List to the caller.
     */
    @Override
    public List initPresenters() {
        List list = new ArrayList<>();
        morningPresenter = new MorningPresenter();
        list.add(morningPresenter);
        return list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        MORNING_BIG_DECLARATION=new ArrayList<>();
        MORNING_BIG_ISPURCHASED=new ArrayList<>();
        // The adapter starts out with the empty list; later notifyDataSetChanged calls show
        // whatever has been appended.
        mAdapter=new MorningBigAdapter(getActivity(),PAGE_SIZE,list);
        final ExpandLinearLayoutManager manager2=new ExpandLinearLayoutManager(context);
        xRecyclerView.setLayoutManager(manager2);
        manager2.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setHasFixedSize(true);
        xRecyclerView.setAdapter(mAdapter);
        // onRefresh does nothing, so only load-more pages are ever fetched after the first.
        xRecyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore(final int page) {
                morningPresenter.requestAllList(page + "", PAGE_SIZE + "", new BaseModel.OnResult<MoringAllListInfo>() {
                    @Override
                    public void result(MoringAllListInfo moringAllListInfo) {
                        // Code 0 with a null result fails this test and matches none of the later
                        // codes, so it reaches the final toast showing code 0.
                        if(moringAllListInfo.getCode()==0&&moringAllListInfo.getResult()!=null){
                            list.addAll(moringAllListInfo.getResult());
                            mAdapter.notifyDataSetChanged();
                            // The next page stays at page when fewer than PAGE_SIZE items arrive:
                            // page 3 with 15 items records 4 as next, while page 3 with 9 items
                            // keeps 3.
                            xRecyclerView.setPage(page,moringAllListInfo.getResult().size() < PAGE_SIZE ? page : page+1);
                        }else if (moringAllListInfo.getCode()==100||moringAllListInfo.getCode()==901){
                            Intent intent=new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        }else if (moringAllListInfo.getCode()==-1){
                            if (moringAllListInfo.getExtCode()!=null&&moringAllListInfo.getExtDesc()!=null){
                                ToastUtils.showToast("错误:["+moringAllListInfo.getExtCode()+":"+moringAllListInfo.getExtDesc()+"]");
                            }else{
                                ToastUtils.showToast("错误:["+moringAllListInfo.getCode()+":"+moringAllListInfo.getMessage()+"]");
                            }
                        }else{
                            ToastUtils.showToast("错误:["+moringAllListInfo.getCode()+":"+moringAllListInfo.getMessage()+"]");
                        }
                    }
                });
            }
        });
        // Enables the library's default footer for load-more.
        xRecyclerView.useDefLoadMoreView();
        // Initial fetch of page 1; paging continues through the listener registered above.
        morningPresenter.requestAllList(PAGE + "", PAGE_SIZE + "", new BaseModel.OnResult<MoringAllListInfo>() {
            @Override
            public void result(MoringAllListInfo moringAllListInfo) {
                // Here only the code is checked; on 0 the result is appended and page 2 is
                // recorded as next regardless of its size.
                if(moringAllListInfo.getCode()==0){
                    list.addAll(moringAllListInfo.getResult());
                    mAdapter.notifyDataSetChanged();
                    xRecyclerView.setPage(PAGE,PAGE+1);
                }else if (moringAllListInfo.getCode()==100||moringAllListInfo.getCode()==901){
                    Intent intent=new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }else if (moringAllListInfo.getCode()==-1){
                    if (moringAllListInfo.getExtCode()!=null&&moringAllListInfo.getExtDesc()!=null){
                        ToastUtils.showToast("错误:["+moringAllListInfo.getExtCode()+":"+moringAllListInfo.getExtDesc()+"]");
                    }else{
                        ToastUtils.showToast("错误:["+moringAllListInfo.getCode()+":"+moringAllListInfo.getMessage()+"]");
                    }
                }else{
                    ToastUtils.showToast("错误:["+moringAllListInfo.getCode()+":"+moringAllListInfo.getMessage()+"]");
                }
            }
        });


    }
}
