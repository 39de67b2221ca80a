/*
 * Shows a plan's introduction. The text from the fragment arguments goes into a header row, and
 * the image URLs from the arguments fill the list that the adapter renders below it. initView does
 * nothing; initData does all the setup. It reads the arguments, builds the layout manager and the
 * adapter, and attaches the header. Only then does it copy the URLs into the adapter's list and
 * notify the adapter. This fragment creates no presenter.
 */
package com.belletia.aawork.fragment.MotivationalPlan;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belletia.aawork.R;
import com.belletia.aawork.adapter.MotivationalPlan.PlanIntroduceImgAdapter;
import com.belletia.aawork.base.BaseFragment;
import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.cundong.recyclerview.RecyclerViewUtils;
import com.lzy.widget.manager.ExpandLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class MpDetailFragment extends BaseFragment {
    private TextView tv_plan_content;
    private PlanIntroduceImgAdapter mAdapter;
    private View Recycler_header;
    @BindView(R.id.groups)
    RecyclerView xRecyclerView;
    private int PAGE_SIZE = 20;
    private int PAGE = 1;
    private int type;
    private String IntroduceContent= "";  //计划详情文字简介内容
    /**
     * Backing list handed to the adapter. It is filled only after the adapter and header are in
     * place, and notifyDataSetChanged then shows it.
     */
    List<String> list = new ArrayList<>();
    private List<String> IntroduceImgUrlList = new ArrayList<>();//计划详情图片内容
    @Override
    protected void initView(View rootView) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both values come from the arguments bundle supplied when the fragment is created.
        IntroduceImgUrlList=getArguments().getStringArrayList("Plan_Introduce_Img");
        IntroduceContent =getArguments().getString("Plan_Introduce_Text");
        Log.e("IntroduceContent",IntroduceContent);


        //创建默认的线性LayoutManager
        ExpandLinearLayoutManager linearLayoutManager = new ExpandLinearLayoutManager(context){
            @Override
            public boolean canScrollVertically() {
                return super.canScrollVertically();
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(linearLayoutManager);

        mAdapter = new PlanIntroduceImgAdapter(getActivity(), PAGE_SIZE, list);
        xRecyclerView.setHasFixedSize(true);
        // The image adapter is wrapped so that the header can be added as an extra row before the
        // image items. setHeaderView works on the adapter already set on the RecyclerView, so
        // setAdapter has to come first.
        HeaderAndFooterRecyclerViewAdapter headerAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(mAdapter);
        xRecyclerView.setAdapter(headerAndFooterRecyclerViewAdapter);
        // The header is inflated with a null parent, so its layout params are set by hand: full
        // width and wrapped height.
        Recycler_header = LayoutInflater.from(getActivity()).inflate(R.layout.header_plan_detail, null);
        Recycler_header.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        RecyclerViewUtils.setHeaderView(xRecyclerView, Recycler_header);
        //布局顶部
        tv_plan_content = (TextView) Recycler_header.findViewById(R.id.tv_plan_content);

        tv_plan_content.setText(IntroduceContent);



        // The URLs are copied into the adapter's own list rather than replacing it, so the adapter
        // keeps the same list reference.
        list.addAll(IntroduceImgUrlList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mp_detail;
    }

    /**
     * Returns null because this fragment uses no presenter.
     */
    @Override
    public List initPresenters() {
        return null;
    }

}
