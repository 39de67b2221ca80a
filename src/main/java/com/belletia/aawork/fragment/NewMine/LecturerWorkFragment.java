/*
 * Shows a vertical list on the lecturer workbench screen, backed by a string list that gets
 * fifteen identical "1" entries when data initialisation runs. initData builds the adapter over
 * the shared list and attaches it, then fills the list and notifies, so the adapter sees the same
 * list instance the fragment changes. refresh loads nothing: it only hides the header progress bar
 * and stops the given refresh layout one second later.
 */
package com.belletia.aawork.fragment.NewMine;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.belletia.aawork.NewNim.uikit.common.ui.ptr2.SuperSwipeRefreshLayout;
import com.belletia.aawork.R;
import com.belletia.aawork.adapter.Mine.LecturerWorkBenchAdapter;
import com.belletia.aawork.base.BaseFragment;
import com.lzy.widget.manager.ExpandLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class LecturerWorkFragment extends BaseFragment {

    @BindView(R.id.groups)
    XRecyclerView xRecyclerView;

    private LecturerWorkBenchAdapter mAdapter;
    private ExpandLinearLayoutManager mLayoutManager;
    private SuperSwipeRefreshLayout swipeRefreshLayout;
    /**
     * Page size handed to the adapter constructor in initData.
     */
    private int PAGE_SIZE = 20;

    private int page = 1;

    private List<String> list = new ArrayList<>();


    /**
     * Both arguments are read only inside the delayed runnable, so they are declared final. The
     * swipeRefreshLayout field is not used here. A Handler made with no arguments binds to the
     * calling thread's looper, so this must be called from a thread that has one, normally the
     * main thread.
     */
    public void refresh(final SuperSwipeRefreshLayout swipeRefreshLayout, final ProgressBar headerProgressBar) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                headerProgressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
            }
        }, 1000);
    }

    @Override
    protected void initView(View view) {


    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // The adapter receives this list object itself, so the rows added after setAdapter reach
        // it without building a new adapter.
        mAdapter = new LecturerWorkBenchAdapter(context, PAGE_SIZE, list);

        mLayoutManager = new ExpandLinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(mLayoutManager);

        xRecyclerView.setAdapter(mAdapter);
        list.add("1");
        list.add("1");
        list.add("1");
        list.add("1");
        list.add("1");
        list.add("1");
        list.add("1");
        list.add("1");
        list.add("1");
        list.add("1");
        list.add("1");
        list.add("1");
        list.add("1");
        list.add("1");
        list.add("1");

        // Needed because the fifteen add calls run after setAdapter, when the adapter may already
        // have measured an empty list.
        mAdapter.notifyDataSetChanged();

        xRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                mLayoutManager.findFirstCompletelyVisibleItemPosition();

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mLayoutManager.findFirstCompletelyVisibleItemPosition();
            }
        });

    }

    public void getSwipeRefreshLayout(SuperSwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
    }


    @Override
    public List initPresenters() {
        return null;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_lecturer_work;
    }


}
