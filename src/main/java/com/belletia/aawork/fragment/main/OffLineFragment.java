/*
 * Shows a paged list of offline items of one type in an XRecyclerView, backed by a single list
 * that the adapter also holds. initData reads the type, wires the adapter and layout manager,
 * registers load-more and requests page 1. Load-more appends whichever page the view asks for, and
 * refrensh requests page 1 again and replaces the items on success. Every request goes through the
 * LinePresenter built in initPresenters, with page, size and type sent as strings.
 * getSwipeRefreshLayout must be called before SwipeRefreshLayoutEnabled.
 */
package com.belletia.aawork.fragment.main;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.belletia.aawork.NewNim.uikit.common.ui.ptr2.SuperSwipeRefreshLayout;
import com.belletia.aawork.R;
import com.belletia.aawork.adapter.OffLineListAdapter;
import com.belletia.aawork.base.BaseFragment;
import com.belletia.aawork.mvp.Entity.OfflineListInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.LinePresenter;
import com.belletia.aawork.util.ToastUtils;
import com.lzy.widget.manager.ExpandLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class OffLineFragment extends BaseFragment{

    @BindView(R.id.groups)
    XRecyclerView xRecyclerView;
    /**
     * The adapter receives this same instance, so the list is only changed in place with addAll or
     * clear followed by notifyDataSetChanged; replacing the instance would leave the adapter
     * showing the old list.
     */
    List<OfflineListInfo.ResultBean> list=new ArrayList<>();
    /**
     * Sent as the page size with every request and also handed to the adapter.
     */
    private int PAGE_SIZE=20;
    /**
     * Never changes, so the first load and every refrensh always request page 1.
     */
    private int PAGE=1;
    /**
     * Comes from the Off_Line_Type argument and is 0 when there are no arguments or the key is
     * absent. It is sent with every request.
     */
    private int type;

    private OffLineListAdapter mAdapter;

    private ExpandLinearLayoutManager mLayoutManager;

    /**
     * Set only through getSwipeRefreshLayout; SwipeRefreshLayoutEnabled dereferences it.
     */
    private SuperSwipeRefreshLayout swipeRefreshLayout;

    LinePresenter linePresenter;


    @Override
    protected void initView(View view) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

        if (getArguments() != null) {
            type = getArguments().getInt("Off_Line_Type",0);
        }

        // The adapter and layout manager are created here, so SwipeRefreshLayoutEnabled must not
        // be called before initData.
        mAdapter = new OffLineListAdapter(getActivity(),PAGE_SIZE,list);
        mLayoutManager = new ExpandLinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(mLayoutManager);
        xRecyclerView.setHasFixedSize(true);
        xRecyclerView.setAdapter(mAdapter);
        //设置加载更多事件监听器
        xRecyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            // The view's own refresh callback does nothing; page 1 is reloaded only through
            // refrensh.
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore(final int page) {
                // page is the number the view supplies for this load. A non-empty result is
                // appended and the view is told that page+1 exists; for example, loading page 2
                // sets (2, 3).
                linePresenter.requestLineListInfo(page + "",PAGE_SIZE+"",type+"",new BaseModel.OnResult<OfflineListInfo>() {
                    @Override
                    public void result(OfflineListInfo obj) {
                        if (obj.getCode() == 0) {
                            if(obj.getResult()!=null&&obj.getResult().size()!=0){
                                list.addAll(obj.getResult());
                                mAdapter.notifyDataSetChanged();
                                xRecyclerView.setPage(page, page + 1);
                            }else{
                                // A null or empty result passes the same value twice, for example
                                // (3, 3), so the view treats this as the last page and offers no
                                // further load.
                                xRecyclerView.setPage(page, page);
                            }
                        } else if (obj.getCode() == -1) {
                            if(obj.getExtCode()!=null&&obj.getExtDesc()!=null){
                                ToastUtils.showToast("错误:["+obj.getExtCode()+":"+obj.getExtDesc()+"]");
                            }else{
                                ToastUtils.showToast("错误:["+obj.getCode()+":"+obj.getMessage()+"]");
                            }
                        } else {
                            ToastUtils.showToast("错误:["+obj.getCode()+":"+obj.getMessage()+"]");
                        }
                    }
                });
            }
        });

        xRecyclerView.useDefLoadMoreView();

        // The first page is loaded once here; a null result on success adds no items.
        linePresenter.requestLineListInfo(PAGE + "",PAGE_SIZE+"",type+"",new BaseModel.OnResult<OfflineListInfo>() {
            @Override
            public void result(OfflineListInfo obj) {
                if (obj.getCode() == 0) {
                    if(obj.getResult()!=null){
                        list.addAll(obj.getResult());
                    }
                    mAdapter.notifyDataSetChanged();
                    // Unlike load-more, an empty first page still sets (1, 2), so the view can
                    // still offer page 2.
                    xRecyclerView.setPage(PAGE, PAGE + 1);
                } else if (obj.getCode() == -1) {
                    if(obj.getExtCode()!=null&&obj.getExtDesc()!=null){
                        ToastUtils.showToast("错误:["+obj.getExtCode()+":"+obj.getExtDesc()+"]");
                    }else{
                        ToastUtils.showToast("错误:["+obj.getCode()+":"+obj.getMessage()+"]");
                    }
                } else {
                    ToastUtils.showToast("错误:["+obj.getCode()+":"+obj.getMessage()+"]");
                }
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_offline_list;
    }


    /**
     * The parameter shadows the swipeRefreshLayout field, so the layout stopped in the callback is
     * the one passed in, not the stored one.
     */
    public void refrensh(final SuperSwipeRefreshLayout swipeRefreshLayout, final ProgressBar headerProgressBar){
        linePresenter.requestLineListInfo(PAGE + "",PAGE_SIZE+"",type+"",new BaseModel.OnResult<OfflineListInfo>() {
            @Override
            public void result(OfflineListInfo obj) {
                headerProgressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                if (obj.getCode() == 0) {
                    // The list is cleared only after a successful response, so a failed refresh
                    // keeps the items already shown.
                    list.clear();
                    if(obj.getResult()!=null){
                        list.addAll(obj.getResult());
                    }
                    mAdapter.notifyDataSetChanged();
                    xRecyclerView.setPage(PAGE, PAGE + 1);
                } else if (obj.getCode() == -1) {
                    if(obj.getExtCode()!=null&&obj.getExtDesc()!=null){
                        ToastUtils.showToast("错误:["+obj.getExtCode()+":"+obj.getExtDesc()+"]");
                    }else{
                        ToastUtils.showToast("错误:["+obj.getCode()+":"+obj.getMessage()+"]");
                    }
                } else {
                    ToastUtils.showToast("错误:["+obj.getCode()+":"+obj.getMessage()+"]");
                }
            }
        });

    }



    public void getSwipeRefreshLayout(SuperSwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    /**
     * Enables pull-to-refresh only while item 0 is fully visible. Otherwise it disables the layout
     * and cancels any refresh in progress. When no item is fully visible, the position is -1,
     * which also disables it.
     */
    public void SwipeRefreshLayoutEnabled() {
        if (mLayoutManager.findFirstCompletelyVisibleItemPosition() == 0)
            swipeRefreshLayout.setEnabled(true);
        else {
            swipeRefreshLayout.setEnabled(false);
            swipeRefreshLayout.setRefreshing(false);
        }
    }


    @Override
    public List initPresenters() {
        // The local list shadows the item list field of the same name, which this method leaves
        // untouched.
        List list = new ArrayList();
        linePresenter=new LinePresenter();
        list.add(linePresenter);
        return list;
    }
}
