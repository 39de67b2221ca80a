/*
 * Shows a course's sub-course list five rows per page in an XRecyclerView whose header holds a
 * sort toggle, a collapsible grid of range labels and a line view. Every load goes through
 * oneBookPresenter.requestOneBookSonListInfo with sort, page, PAGE_SIZE and CourseId, and each
 * callback mutates list, which mAdapter holds, then notifies it. The first load also fills
 * fivelist with labels "1-5", "6-10" and so on, and tapping a label loads the matching page
 * through UpdataList. Load-more appends later pages, refrensh either reloads page 1 or prepends
 * the page before PAGE, and the sort toggle and search callback reload page PAGE.
 */
package com.belletia.aawork.fragment.onebook;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.adapter.OneBookFiveListAdapter;
import com.belletia.aawork.adapter.OneBookShowListAdapter;
import com.belletia.aawork.base.BaseFragment;
import com.belletia.aawork.mvp.Entity.ProfessionalSonCourseInfoList;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.CoursePresenter;
import com.belletia.aawork.mvp.Presenter.OneBookPresenter;
import com.belletia.aawork.myinterface.HomeSearchInterface;
import com.belletia.aawork.myinterface.HomeSearchUtils;
import com.belletia.aawork.util.ToastUtils;
import com.belletia.aawork.view.MyGridView;
import com.lzy.widget.manager.ExpandLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class OneBookShowListFragment extends BaseFragment {

    /**
     * Carries every list request in this class; it is created in initPresenters and used from
     * initData on, so initPresenters has to run first.
     */
    OneBookPresenter oneBookPresenter;
    CoursePresenter coursePresenter;

    /**
     * Rows per request. The label grid and groupCount use a literal 5, so both must change
     * together or label position i stops matching page i + 1.
     */
    private int PAGE_SIZE = 5;

    /**
     * One-based number of the page at the top of list on the success paths: only UpdataList and
     * the backward branch of refrensh change it, and load-more appends without touching it.
     */
    private int PAGE = 1;

    /**
     * Built over list, and also given price and ProfessionalIsPay once, at construction.
     */
    private OneBookShowListAdapter mAdapter;

    private ImageView tv_showlist_sort;
    private View Recycler_header;
    //排序方式，"0" 与 "1" 之间切换
    private String sort = "0";
    //课程价格
    private String price;
    //是否购买课程
    private int ProfessionalIsPay;

    /**
     * Grid of range labels; it shares fivelist with mGVAdapter.
     */
    MyGridView gv_jingxue_showlist;

    /**
     * Upper number of the last label built; it is reset to 0 before each rebuild of fivelist.
     */
    private int totaltitle = 0;

    private OneBookFiveListAdapter mGVAdapter;

    ImageView iv_zkorsq;

    /**
     * Backing store of mAdapter: every callback changes it in place and then calls
     * notifyDataSetChanged.
     */
    List<ProfessionalSonCourseInfoList.ResultBean> list = new ArrayList<>();

    private List<String> fivelist = new ArrayList<>();

    /**
     * Number of five-row groups, ceil(totalRecords / 5.0).
     */
    private double groupCount;

    /**
     * Read from the host activity's intent extra "Course_Id" and sent with every request.
     */
    private String CourseId = "";

    TextView tv_click_line;

    @BindView(R.id.groups)
    XRecyclerView xRecyclerView;

    /**
     * Records what the header toggle last set for the grid and line; starting at 0 means the first
     * tap shows them.
     */
    int isVisible = 0;//0 ,不可见1,可见

    @Override
    public void initData(Bundle savedInstanceState) {
         // Arguments are optional; without them price stays null and ProfessionalIsPay stays 0
         // when handed to the adapter.
         if (getArguments()!=null){
             price = getArguments().getString("OneBook_Price");
             ProfessionalIsPay = getArguments().getInt("OneBook_IsPay");
         }
       CourseId = getActivity().getIntent().getStringExtra("Course_Id");
        // Created only after price and ProfessionalIsPay are read, because it takes them as
        // constructor arguments.
        mAdapter = new OneBookShowListAdapter(getActivity(), PAGE_SIZE, list,price,ProfessionalIsPay);

        final ExpandLinearLayoutManager manager = new ExpandLinearLayoutManager(context);
        xRecyclerView.setLayoutManager(manager);
        xRecyclerView.setHasFixedSize(true);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        xRecyclerView.setAdapter(mAdapter);
        // Inflating with a null parent applies no layout params from the XML root, so full width
        // and wrapped height are set explicitly in the next step.
        Recycler_header = LayoutInflater.from(getActivity()).inflate(R.layout.header_jingxue_showlist, null);
        Recycler_header.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The sort icon, grid, toggle icon and line view are all looked up inside this header
        // view, not in the fragment layout.
        xRecyclerView.addHeaderView(Recycler_header);

        tv_showlist_sort = (ImageView) Recycler_header.findViewById(R.id.iv_showlist_sort);

        gv_jingxue_showlist = (MyGridView) Recycler_header.findViewById(R.id.gv_jingxue_showlist);

        iv_zkorsq = (ImageView) Recycler_header.findViewById(R.id.iv_zkorsq);

        tv_click_line = (TextView) Recycler_header.findViewById(R.id.tv_click_line);
        // Gets this fragment as well as the activity and shares fivelist, so rebuilding fivelist
        // and notifying refreshes the grid.
        mGVAdapter = new OneBookFiveListAdapter(OneBookShowListFragment.this,getActivity(), fivelist);
        gv_jingxue_showlist.setAdapter(mGVAdapter);
        tv_showlist_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rows are emptied before the order flips; the request then reloads page PAGE,
                // not page 1, in the new order.
                list.clear();
                mAdapter.notifyDataSetChanged();
                if (sort.equals("0")) {
                    sort = "1";            }
                else if (sort.equals("1")) {
                    sort = "0";
                }
                // Result codes: 0 is success; 100 or 901 opens LoginActivity; -1 toasts
                // extCode:extDesc when both are non-null, else code:message; any other code toasts
                // code:message. Every callback below uses the same dispatch.
                oneBookPresenter.requestOneBookSonListInfo(sort, PAGE + "", PAGE_SIZE + "", CourseId, new BaseModel.OnResult<ProfessionalSonCourseInfoList>() {

                    @Override
                    public void result(ProfessionalSonCourseInfoList userInfo) {
                        if (userInfo.getCode() == 0) {
                            list.addAll(userInfo.getResult());
                            mAdapter.notifyDataSetChanged();
                            xRecyclerView.setPage(PAGE, PAGE + 1);
                        } else if (userInfo.getCode()==100||userInfo.getCode()==901){
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        }
                        else if (userInfo.getCode() == -1) {
                            if (userInfo.getExtCode() != null && userInfo.getExtDesc() != null) {
                                ToastUtils.showToast("错误:[" + userInfo.getExtCode() + ":" + userInfo.getExtDesc() + "]");
                            } else {
                                ToastUtils.showToast("错误:[" + userInfo.getCode() + ":" + userInfo.getMessage() + "]");
                            }
                        } else {
                            ToastUtils.showToast("错误:[" + userInfo.getCode() + ":" + userInfo.getMessage() + "]");
                        }
                    }
                });
            }
        });
        iv_zkorsq.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 if(isVisible==0) {
                     gv_jingxue_showlist.setVisibility(View.VISIBLE);
                     tv_click_line.setVisibility(View.VISIBLE);
                     isVisible=1;
                 }else if (isVisible==1){
                     gv_jingxue_showlist.setVisibility(View.GONE);
                     tv_click_line.setVisibility(View.GONE);
                     isVisible=0;
                 }
             }
         });

        // onRefresh does nothing; reloading goes through refrensh, which takes its
        // SwipeRefreshLayout from the caller.
        xRecyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore(int page) {
                // The page number comes from XRecyclerView; rows are appended and PAGE is left
                // unchanged.
                oneBookPresenter.requestOneBookSonListInfo(sort, page + "", PAGE_SIZE + "", CourseId, new BaseModel.OnResult<ProfessionalSonCourseInfoList>() {

                    @Override
                    public void result(ProfessionalSonCourseInfoList userInfo) {
                        if (userInfo.getCode() == 0) {
                            list.addAll(userInfo.getResult());
                            mAdapter.notifyDataSetChanged();
                            // A full page passes page and page + 1, a short one passes page twice:
                            // page 3 returning 2 rows gives setPage(3, 3).
                            xRecyclerView.setPage(page, userInfo.getResult().size() < PAGE_SIZE ? page : page + 1);
                        } else if (userInfo.getCode()==100||userInfo.getCode()==901){
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        }
                        else if (userInfo.getCode() == -1) {
                            if (userInfo.getExtCode() != null && userInfo.getExtDesc() != null) {
                                ToastUtils.showToast("错误:[" + userInfo.getExtCode() + ":" + userInfo.getExtDesc() + "]");
                            } else {
                                ToastUtils.showToast("错误:[" + userInfo.getCode() + ":" + userInfo.getMessage() + "]");
                            }
                        } else {
                            ToastUtils.showToast("错误:[" + userInfo.getCode() + ":" + userInfo.getMessage() + "]");
                        }
                    }
                });
            }
        });
        xRecyclerView.useDefLoadMoreView();


        //点击分组，加载对应的页

        gv_jingxue_showlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {

                // Grid position i maps to page i + 1: tapping "11-15" at position 2 loads page 3,
                // which with PAGE_SIZE 5 holds rows 11 to 15.
                UpdataList(i + 1);
            }
        });

        // Initial load of page PAGE; this and the search callback are the only places that rebuild
        // fivelist, so the labels follow totalRecords as of those responses.
        oneBookPresenter.requestOneBookSonListInfo(sort, PAGE + "", PAGE_SIZE + "", CourseId, new BaseModel.OnResult<ProfessionalSonCourseInfoList>() {

            @Override
            public void result(ProfessionalSonCourseInfoList userInfo) {
                if (userInfo.getCode() == 0) {
                    list.addAll(userInfo.getResult());
                    mAdapter.notifyDataSetChanged();
                    xRecyclerView.setPage(PAGE, PAGE + 1);
                    // Example: 12 total records give 12 / 5.0 = 2.4, rounded up to 3 groups,
                    // labelled "1-5", "6-10" and "11-15".
                    groupCount = Math.ceil(userInfo.getTotalRecords()/5.0);
                    fivelist.clear();
                    totaltitle = 0;
                    groupCount = Math.ceil(userInfo.getTotalRecords() / 5.0);
                    // With zero records a single label "1-5" is still added, so the grid is never
                    // left empty after a successful load.
                    if (groupCount==0){
                        String string = String.valueOf(totaltitle + 1) + "-" + (totaltitle + 5);
                        fivelist.add(string);
                    }else{
                        for (int i = 0; i < groupCount; i++) {
                            // The label is built before totaltitle advances by 5, so each label
                            // starts one past the previous upper bound.
                            String string1 = String.valueOf(totaltitle + 1) + "-" + (totaltitle + 5);
                            totaltitle = totaltitle + 5;
                            fivelist.add(string1);
                        }
                    }
                    mGVAdapter.notifyDataSetChanged();
                } else if (userInfo.getCode()==100||userInfo.getCode()==901){
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                else if (userInfo.getCode() == -1) {
                    if (userInfo.getExtCode() != null && userInfo.getExtDesc() != null) {
                        ToastUtils.showToast("错误:[" + userInfo.getExtCode() + ":" + userInfo.getExtDesc() + "]");
                    } else {
                        ToastUtils.showToast("错误:[" + userInfo.getCode() + ":" + userInfo.getMessage() + "]");
                    }
                } else {
                    ToastUtils.showToast("错误:[" + userInfo.getCode() + ":" + userInfo.getMessage() + "]");
                }
            }
        });

        // 工具类接口方法回调
        HomeSearchUtils homeSearchUtils = new HomeSearchUtils();
        // getQueryContent passes num to mAdapter.isPay, reloads page PAGE, replaces the rows and
        // rebuilds the labels.
        homeSearchUtils.setHomeSearchInterface(new HomeSearchInterface() {
            @Override
            public void getQueryContent(final int num) {
                oneBookPresenter.requestOneBookSonListInfo(sort, PAGE + "", PAGE_SIZE + "", CourseId, new BaseModel.OnResult<ProfessionalSonCourseInfoList>() {

                    @Override
                    public void result(ProfessionalSonCourseInfoList userInfo) {
                        if (userInfo.getCode() == 0) {
                            mAdapter.isPay(num);
                            // Here the rows are cleared only on success, so a failed request keeps
                            // the old rows on screen.
                            list.clear();
                            list.addAll(userInfo.getResult());
                            mAdapter.notifyDataSetChanged();
                            xRecyclerView.setPage(PAGE, PAGE + 1);
                            // The group count is recomputed and the labels in fivelist are rebuilt
                            // the same way as in the initial load.
                            groupCount = Math.ceil(userInfo.getTotalRecords()/5.0);
                            fivelist.clear();
                            totaltitle = 0;
                            if (groupCount==0){
                                fivelist.add(String.valueOf(totaltitle + 1) + "-" + (totaltitle + 5));
                            }else{
                                for (int i = 0; i < groupCount; i++) {
                                    fivelist.add(String.valueOf(totaltitle + 1) + "-" + (totaltitle + 5));
                                    totaltitle = totaltitle + 5;
                                }
                            }
                            mGVAdapter.notifyDataSetChanged();
                        } else if (userInfo.getCode()==100||userInfo.getCode()==901){
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        }
                        else if (userInfo.getCode() == -1) {
                            if (userInfo.getExtCode() != null && userInfo.getExtDesc() != null) {
                                ToastUtils.showToast("错误:[" + userInfo.getExtCode() + ":" + userInfo.getExtDesc() + "]");
                            } else {
                                ToastUtils.showToast("错误:[" + userInfo.getCode() + ":" + userInfo.getMessage() + "]");
                            }
                        } else {
                            ToastUtils.showToast("错误:[" + userInfo.getCode() + ":" + userInfo.getMessage() + "]");
                        }
                    }
                });
            }
        });
    }


    //更新数据源
    public void UpdataList(final int page) {
        // The list is cleared before the request returns, and the adapter is notified of the
        // cleared list right away.
        list.clear();
        mAdapter.notifyDataSetChanged();
        // PAGE is assigned in the callback before the code is checked, so it takes the chosen page
        // even when the request fails, and later sort, search and refresh calls use it.
        oneBookPresenter.requestOneBookSonListInfo(sort, page + "", PAGE_SIZE + "", CourseId, new BaseModel.OnResult<ProfessionalSonCourseInfoList>() {

            @Override
            public void result(ProfessionalSonCourseInfoList userInfo) {
                PAGE = page;
                if (userInfo.getCode() == 0) {
                    list.addAll(userInfo.getResult());
                    mAdapter.notifyDataSetChanged();
                    xRecyclerView.setPage(page, page + 1);
                    mGVAdapter.notifyDataSetChanged();
                } else if (userInfo.getCode()==100||userInfo.getCode()==901){
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                else if (userInfo.getCode() == -1) {
                    if (userInfo.getExtCode() != null && userInfo.getExtDesc() != null) {
                        ToastUtils.showToast("错误:[" + userInfo.getExtCode() + ":" + userInfo.getExtDesc() + "]");
                    } else {
                        ToastUtils.showToast("错误:[" + userInfo.getCode() + ":" + userInfo.getMessage() + "]");
                    }
                } else {
                    ToastUtils.showToast("错误:[" + userInfo.getCode() + ":" + userInfo.getMessage() + "]");
                }
            }
        });
    }

    @OnClick({})
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    protected void initView(View view) {

    }

    /**
     * Creates both presenter fields here and returns them in a raw list, coursePresenter first.
     */
    @Override
    public List initPresenters() {
        List list = new ArrayList<>();
        coursePresenter = new CoursePresenter();
        oneBookPresenter = new OneBookPresenter();
        list.add(coursePresenter);
        list.add(oneBookPresenter);
        return list;
    }

    @Override
    public int getLayoutId() {
        // This layout must contain R.id.groups, which the BindView on xRecyclerView needs.
        return R.layout.fragment_jingxue_show_list;
    }
    /**
     * At PAGE 1 the list is replaced by a fresh page 1; otherwise the page before PAGE is fetched
     * and prepended, so each call steps one page further back.
     */
    public void refrensh( final SwipeRefreshLayout swipe_refresh_layout) {

        if (PAGE == 1) {
            oneBookPresenter.requestOneBookSonListInfo(sort, PAGE + "", PAGE_SIZE + "", CourseId, new BaseModel.OnResult<ProfessionalSonCourseInfoList>() {

                @Override
                public void result(ProfessionalSonCourseInfoList userInfo) {
                    if (userInfo.getCode() == 0) {
                        list.clear();
                        list.addAll(userInfo.getResult());
                        mAdapter.notifyDataSetChanged();
                        xRecyclerView.setPage(PAGE, PAGE + 1);
                        swipe_refresh_layout.setRefreshing(false);
                    } else  if (userInfo.getCode()==100||userInfo.getCode()==901){
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    }
                    else if (userInfo.getCode() == -1) {
                        if (userInfo.getExtCode() != null && userInfo.getExtDesc() != null) {
                            ToastUtils.showToast("错误:[" + userInfo.getExtCode() + ":" + userInfo.getExtDesc() + "]");
                        } else {
                            ToastUtils.showToast("错误:[" + userInfo.getCode() + ":" + userInfo.getMessage() + "]");
                        }
                        swipe_refresh_layout.setRefreshing(false);
                    } else {
                        ToastUtils.showToast("错误:[" + userInfo.getCode() + ":" + userInfo.getMessage() + "]");
                        swipe_refresh_layout.setRefreshing(false);
                    }
                }
            });
        } else {
            // PAGE is decremented only on success, so a failed request leaves PAGE and the rows as
            // they were.
            oneBookPresenter.requestOneBookSonListInfo(sort, (PAGE - 1) + "", PAGE_SIZE + "", CourseId, new BaseModel.OnResult<ProfessionalSonCourseInfoList>() {

                @Override
                public void result(ProfessionalSonCourseInfoList userInfo) {
                    if (userInfo.getCode() == 0) {
                        PAGE = PAGE - 1;
                        list.addAll(0, userInfo.getResult());
                        // Example: after UpdataList(3) the list holds 5 rows of page 3; refresh
                        // loads page 2, PAGE becomes 2, the list holds 10 rows, (10 - 1) / 5 = 1,
                        // so setPage gets 3 and 4.
                        mAdapter.notifyDataSetChanged();
                        // The current page is the last page held in the list, so load-more
                        // continues after it.
                        xRecyclerView.setPage(PAGE + (list.size() - 1) / PAGE_SIZE, PAGE + (list.size() - 1) / PAGE_SIZE + 1);
                        swipe_refresh_layout.setRefreshing(false);
                    } else  if (userInfo.getCode()==100||userInfo.getCode()==901){
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    }
                    else if (userInfo.getCode() == -1) {
                        if (userInfo.getExtCode() != null && userInfo.getExtDesc() != null) {
                            ToastUtils.showToast("错误:[" + userInfo.getExtCode() + ":" + userInfo.getExtDesc() + "]");
                        } else {
                            ToastUtils.showToast("错误:[" + userInfo.getCode() + ":" + userInfo.getMessage() + "]");
                        }
                        swipe_refresh_layout.setRefreshing(false);
                    } else {
                        ToastUtils.showToast("错误:[" + userInfo.getCode() + ":" + userInfo.getMessage() + "]");
                        swipe_refresh_layout.setRefreshing(false);
                    }
                }
            });
        }
    }
}
