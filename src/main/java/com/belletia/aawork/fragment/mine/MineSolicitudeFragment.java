/*
 * Shows one of five paged item lists in an XRecyclerView, choosing the list from the integer type
 * argument read in initData. For that type, initData attaches the matching adapter over a list the
 * fragment owns, registers a load-more listener and requests page 1 through MinePresenter.
 * refrensh is called from outside with a swipe layout and a progress bar; it requests page 1 again
 * and replaces the rows. Each response is handled in its callback: code 0 adds rows and updates
 * the view's page state, codes 100 and 901 open LoginActivity, and any other code shows a toast.
 * For types 3 and 4, a parallel list of per-row isSolicitude states is kept in step with the rows
 * and handed to the adapter after every load.
 */
package com.belletia.aawork.fragment.mine;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.belletia.aawork.NewNim.uikit.common.ui.ptr2.SuperSwipeRefreshLayout;
import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.adapter.MineSolicitudeAdapterFX;
import com.belletia.aawork.adapter.MineSolicitudeAdapterJS;
import com.belletia.aawork.adapter.MineSolicitudeAdapterJX;
import com.belletia.aawork.adapter.MineSolicitudeAdapterOB;
import com.belletia.aawork.adapter.MineSolicitudeAdapterYH;
import com.belletia.aawork.base.BaseFragment;
import com.belletia.aawork.mvp.Entity.MineSolicitudeInfoFX;
import com.belletia.aawork.mvp.Entity.MineSolicitudeInfoJS;
import com.belletia.aawork.mvp.Entity.MineSolicitudeInfoJX;
import com.belletia.aawork.mvp.Entity.MineSolicitudeInfoOB;
import com.belletia.aawork.mvp.Entity.MineSolicitudeInfoYH;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.MinePresenter;
import com.belletia.aawork.util.ToastUtils;
import com.lzy.widget.manager.ExpandLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Every request path (initData's first load, onLoadMore and refrensh) branches on type in the same
 * order, 0 to 4. A change to one type therefore has to be repeated in all three places for that
 * type to behave the same on first load, on paging and on refresh.
 */
public class MineSolicitudeFragment extends BaseFragment {

    /**
     * Filled by ButterKnife from the view with id groups, so that id must exist in the layout
     * returned by getLayoutId. It is first used in initData, which sets its layout manager,
     * adapter and load-more listener.
     */
    @BindView(R.id.groups)
    XRecyclerView xRecyclerView;

    /**
     * Assigned only in initPresenters. initData and refrensh call it with no null check, so
     * initPresenters must have run before either of them.
     */
    MinePresenter minePresenter;
    /**
     * Read once from the arguments in initData and never changed after that. It chooses the
     * adapter, the request method and the backing list for the fragment's whole life. Values other
     * than 0 to 4 attach no adapter and send no request.
     */
    private int type;
    /**
     * Only one of the five adapters is created, the one matching type. The other four stay null,
     * and each callback touches only the adapter for its own type.
     */
    private MineSolicitudeAdapterFX mineSolicitudeAdapterFX;
    private MineSolicitudeAdapterJX mineSolicitudeAdapterJX;
    private MineSolicitudeAdapterOB mineSolicitudeAdapterOB;
    private MineSolicitudeAdapterJS mineSolicitudeAdapterJS;
    private MineSolicitudeAdapterYH mineSolicitudeAdapterYH;
    /**
     * Holds one isSolicitude state per row of jslist, in the same order. The adapter for type 3
     * reads it by position, so its size has to match jslist after every load.
     */
    private List<Integer> MINE_SOLICITUDE;
    /**
     * The type 4 counterpart of MINE_SOLICITUDE, kept in step with yhlist in the same way and
     * passed to the YH adapter.
     */
    private List<Integer> MINE_SOLICITUDEYH;

    /**
     * Each of these five lists is handed to its adapter by reference when the adapter is built.
     * The callbacks then add to, or clear, the same list object and call notifyDataSetChanged,
     * rather than giving the adapter a new list.
     */
    List<MineSolicitudeInfoFX.ResultBean> fxlist = new ArrayList<>();//存储返学
    List<MineSolicitudeInfoJX.ResultBean>jxlist=new ArrayList<>();//存储夹心
    List<MineSolicitudeInfoOB.ResultBean>oblist=new ArrayList<>();//存储旅游
    List<MineSolicitudeInfoJS.ResultBean>jslist=new ArrayList<>();//存储竞赛
    List<MineSolicitudeInfoYH.ResultBean>yhlist=new ArrayList<>();//存储游学

    /**
     * Sent as the page-size request parameter, for example "20", and also passed to each adapter's
     * constructor.
     */
    private int PAGE_SIZE = 20;
    /**
     * Always 1, because no shown code assigns it again. The first load and refrensh both request
     * this page, and both then call setPage(1, 2).
     */
    private int PAGE = 1;

    /**
     * Does nothing. The list view is set up in initData instead.
     */
    @Override
    protected void initView(View view) {

    }

    /**
     * Builds the list for the current type and starts the first request. The listener is
     * registered before that request is sent, so paging is already wired up when the first page
     * arrives.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // With no arguments bundle, type keeps its default of 0. A bundle without the key also
        // gives 0 through getInt's default.
        if (getArguments() != null) {
            type = getArguments().getInt("My_Interest_Type", 0);
        }

        // Both state lists are created here, before the adapters for types 3 and 4 receive them,
        // so those adapters hold the same list objects that the callbacks fill later.
        MINE_SOLICITUDE=new ArrayList<Integer>();//点击集合
        MINE_SOLICITUDEYH=new ArrayList<Integer>();//点赞游学列表
        // The manager is given vertical orientation so the rows stack in one scrolling column.
        ExpandLinearLayoutManager manager = new ExpandLinearLayoutManager(context);
        manager.setOrientation(ExpandLinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(manager);
        xRecyclerView.setHasFixedSize(true);


        // Chooses the adapter. Types 3 and 4 also take their state list as a constructor argument;
        // types 0 to 2 take only the rows.
        if (type == 0) {
            mineSolicitudeAdapterFX = new MineSolicitudeAdapterFX(getActivity(), PAGE_SIZE, fxlist);
            xRecyclerView.setAdapter(mineSolicitudeAdapterFX);
        } else if (type == 1) {
            mineSolicitudeAdapterJX = new MineSolicitudeAdapterJX(getActivity(), PAGE_SIZE, jxlist);
            xRecyclerView.setAdapter(mineSolicitudeAdapterJX);
        } else if (type == 2) {
            mineSolicitudeAdapterOB = new MineSolicitudeAdapterOB(getActivity(), PAGE_SIZE, oblist);
            xRecyclerView.setAdapter(mineSolicitudeAdapterOB);
            //竞赛
        } else if (type == 3) {
            mineSolicitudeAdapterJS = new MineSolicitudeAdapterJS(getActivity(), PAGE_SIZE, jslist, MINE_SOLICITUDE);
            xRecyclerView.setAdapter(mineSolicitudeAdapterJS);

            //游学
        } else if(type == 4){
            mineSolicitudeAdapterYH= new MineSolicitudeAdapterYH(getActivity(), PAGE_SIZE, yhlist, MINE_SOLICITUDEYH);
            xRecyclerView.setAdapter(mineSolicitudeAdapterYH);
        }

        // Two callbacks. onLoadMore fetches the next page for the current type and appends it;
        // onRefresh is left empty.
        xRecyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            // page is the number the XRecyclerView asks for. It follows the current and total
            // values last given to setPage, so after a first load that ended with setPage(1, 2), a
            // scroll to the end asks for page 2.
            @Override
            public void onLoadMore(final int page) {
                if (type == 0) {
                    // The numbers are sent as strings. For example, page 2 of type 0 sends "2",
                    // "20" and "0". The result comes back through the OnResult callback and is not
                    // returned from this call.
                    minePresenter.requestMineSolicitudeInfoFX(page + "", PAGE_SIZE + "", type + "", new BaseModel.OnResult<MineSolicitudeInfoFX>() {
                        @Override
                        public void result(MineSolicitudeInfoFX t) {
                            // Code 0 is the only code treated as success. Every other code falls
                            // to the login-or-toast branch below, and the list is left unchanged.
                            if(t.getCode()==0){
                                // An empty or null page adds nothing. setPage(page, page) makes
                                // the current and total pages equal, so the view counts no further
                                // page to load.
                                if(t.getResult()==null||t.getResult().size()==0){
                                    xRecyclerView.setPage(page,page);
                                }else {
                                    // New rows are appended after the ones already shown, so page
                                    // 3's twenty rows follow the forty from pages 1 and 2.
                                    fxlist.addAll(t.getResult());
                                    mineSolicitudeAdapterFX.notifyDataSetChanged();
                                    // Passing a total one higher than the page just loaded lets
                                    // the view ask again. For example, loading page 2 sets current
                                    // 2 and total 3, so the next scroll to the end requests page
                                    // 3.
                                    xRecyclerView.setPage(page, page + 1);
                                }
                            }else {
                                // Codes 100 and 901 are handled the same way, by opening
                                // LoginActivity. No toast is shown and no rows are added.
                                if (t.getCode()==100||t.getCode()==901){
                                    Intent intent=new Intent(getActivity(), LoginActivity.class);
                                    startActivity(intent);
                                }else if(t.getCode()==-1){
                                    // For code -1, the extended code and description are shown
                                    // only when both are non-null. If either one is null, the
                                    // toast falls back to the main code and message, as in the
                                    // branch below.
                                    if(t.getExtCode()!=null&&t.getExtDesc()!=null){
                                        ToastUtils.showToast("错误:["+t.getExtCode()+":"+t.getExtDesc()+"]");
                                    }else {
                                        ToastUtils.showToast("错误:["+t.getCode()+":"+t.getMessage()+"]");
                                    }
                                }else {
                                    ToastUtils.showToast("错误:["+t.getCode()+":"+t.getMessage()+"]");
                                }
                            }
                        }
                    });

                } else if (type == 1) {
                    // Same flow as type 0, with JX types, jxlist and mineSolicitudeAdapterJX.
                    minePresenter.requestMineSolicitudeInfoJX("" + page, "" + PAGE_SIZE, "" + type, new BaseModel.OnResult<MineSolicitudeInfoJX>() {
                        @Override
                        public void result(MineSolicitudeInfoJX mineSolicitudeInfoJX) {
                            if(mineSolicitudeInfoJX.getCode()==0){
                                if(mineSolicitudeInfoJX.getResult()==null||mineSolicitudeInfoJX.getResult().size()==0){
                                    xRecyclerView.setPage(page,page);
                                }else {
                                    jxlist.addAll(mineSolicitudeInfoJX.getResult());
                                    mineSolicitudeAdapterJX.notifyDataSetChanged();
                                    xRecyclerView.setPage(page, page + 1);
                                }
                            }else {
                                if (mineSolicitudeInfoJX.getCode()==100||mineSolicitudeInfoJX.getCode()==901){
                                    Intent intent=new Intent(getActivity(), LoginActivity.class);
                                    startActivity(intent);
                                }else if(mineSolicitudeInfoJX.getCode()==-1){
                                    if(mineSolicitudeInfoJX.getExtCode()!=null&&mineSolicitudeInfoJX.getExtDesc()!=null){
                                        ToastUtils.showToast("错误:["+mineSolicitudeInfoJX.getExtCode()+":"+mineSolicitudeInfoJX.getExtDesc()+"]");
                                    }else {
                                        ToastUtils.showToast("错误:["+mineSolicitudeInfoJX.getCode()+":"+mineSolicitudeInfoJX.getMessage()+"]");
                                    }
                                }else {
                                    ToastUtils.showToast("错误:["+mineSolicitudeInfoJX.getCode()+":"+mineSolicitudeInfoJX.getMessage()+"]");
                                }
                            }
                        }
                    });
                } else if (type == 2) {
                    // Same flow as type 0, with OB types, oblist and mineSolicitudeAdapterOB.
                    minePresenter.requestMineSolicitudeInfoOB("" + page, "" + PAGE_SIZE,
                            "" + type, new BaseModel.OnResult<MineSolicitudeInfoOB>() {
                        @Override
                        public void result(MineSolicitudeInfoOB ob) {
                            if(ob.getCode()==0){
                                if(ob.getResult()==null||ob.getResult().size()==0){
                                    xRecyclerView.setPage(page,page);
                                }else {
                                    oblist.addAll(ob.getResult());
                                    mineSolicitudeAdapterOB.notifyDataSetChanged();
                                    xRecyclerView.setPage(page, page + 1);
                                }
                            }else {
                                if (ob.getCode()==100||ob.getCode()==901){
                                    Intent intent=new Intent(getActivity(), LoginActivity.class);
                                    startActivity(intent);
                                }else if(ob.getCode()==-1){
                                    if(ob.getExtCode()!=null&&ob.getExtDesc()!=null){
                                        ToastUtils.showToast("错误:["+ob.getExtCode()+":"+ob.getExtDesc()+"]");
                                    }else {
                                        ToastUtils.showToast("错误:["+ob.getCode()+":"+ob.getMessage()+"]");
                                    }
                                }else {
                                    ToastUtils.showToast("错误:["+ob.getCode()+":"+ob.getMessage()+"]");
                                }
                            }
                        }
                    });
                } else if (type == 3) {
                    // Same paging flow, except that each new row also adds one entry to
                    // MINE_SOLICITUDE before the rows are appended.
                    minePresenter.requestMineSolicitudeInfoJS("" + page, "" + PAGE_SIZE, "" + type,
                            new BaseModel.OnResult<MineSolicitudeInfoJS>() {
                        @Override
                        public void result(MineSolicitudeInfoJS mineSolicitudeInfoJS) {
                            if(mineSolicitudeInfoJS.getCode()==0){
                                if(mineSolicitudeInfoJS.getResult()==null||mineSolicitudeInfoJS.getResult().size()==0){
                                    xRecyclerView.setPage(page,page);
                                }else {
                                    // One state is added per result row, never more or fewer,
                                    // which keeps MINE_SOLICITUDE the same length as jslist. For
                                    // example, three rows whose itemInfo lists hold [state 1],
                                    // nothing, and [state 0] add 1, 0 and 0, taking both lists
                                    // from 20 entries to 23.
                                    for (int i = 0; i < mineSolicitudeInfoJS.getResult().size(); i++) {
                                        // Only the first itemInfo entry of a row is read. A null
                                        // or empty itemInfo list would have no first entry, so 0
                                        // is added in its place.
                                        if(mineSolicitudeInfoJS.getResult().get(i).getItemInfo()!=null&&mineSolicitudeInfoJS.getResult().get(i).getItemInfo().size()!=0){
                                            MINE_SOLICITUDE.add(mineSolicitudeInfoJS.getResult().get(i)
                                                    .getItemInfo().get(0).getIsSolicitude());//添加具体状态
                                        }else {
                                            MINE_SOLICITUDE.add(0);//添加空数据
                                        }
                                    }
                                    // The rows are appended after their states, with the same
                                    // count, so position i in jslist lines up with position i in
                                    // MINE_SOLICITUDE.
                                    jslist.addAll(mineSolicitudeInfoJS.getResult());
                                    // The same list object is handed back to the adapter each
                                    // time, then notifyDataSetChanged redraws it with the new rows
                                    // and states together.
                                    mineSolicitudeAdapterJS.change_MINE_SOLICITUDE(MINE_SOLICITUDE);
                                    mineSolicitudeAdapterJS.notifyDataSetChanged();
                                    xRecyclerView.setPage( page, page + 1);
                                }
                            }else {
                                if (mineSolicitudeInfoJS.getCode()==100||mineSolicitudeInfoJS.getCode()==901){
                                    Intent intent=new Intent(getActivity(), LoginActivity.class);
                                    startActivity(intent);
                                }else if(mineSolicitudeInfoJS.getCode()==-1){
                                    if(mineSolicitudeInfoJS.getExtCode()!=null&&mineSolicitudeInfoJS.getExtDesc()!=null){
                                        ToastUtils.showToast("错误:["+mineSolicitudeInfoJS.getExtCode()+":"+mineSolicitudeInfoJS.getExtDesc()+"]");
                                    }else {
                                        ToastUtils.showToast("错误:["+mineSolicitudeInfoJS.getCode()+":"+mineSolicitudeInfoJS.getMessage()+"]");
                                    }
                                }else {
                                    ToastUtils.showToast("错误:["+mineSolicitudeInfoJS.getCode()+":"+mineSolicitudeInfoJS.getMessage()+"]");
                                }
                            }
                        }
                    });
                }else if(type==4){
                    // Type 4 repeats the type 3 flow with yhlist, MINE_SOLICITUDEYH and
                    // mineSolicitudeAdapterYH.
                    minePresenter.requestMineSolicitudeInfoYH("" + page, "" + PAGE_SIZE, "" + type,
                            new BaseModel.OnResult<MineSolicitudeInfoYH>() {
                        @Override
                        public void result(MineSolicitudeInfoYH mineSolicitudeInfoYH) {
                            if(mineSolicitudeInfoYH.getCode()==0){
                                if(mineSolicitudeInfoYH.getResult()==null||mineSolicitudeInfoYH.getResult().size()==0){
                                    xRecyclerView.setPage(page,page);
                                }else {
                                    //游学点赞列表
                                    for (int i = 0; i < mineSolicitudeInfoYH.getResult().size(); i++) {
                                        // The same rule as for type 3: the first itemInfo entry's
                                        // state is used, or 0 when itemInfo is null or empty. Each
                                        // row adds exactly one state.
                                        if(mineSolicitudeInfoYH.getResult().get(i).getItemInfo()!=null&&mineSolicitudeInfoYH.getResult().get(i).getItemInfo().size()!=0){
                                            MINE_SOLICITUDEYH.add(mineSolicitudeInfoYH.getResult().get(i)
                                                    .getItemInfo().get(0).getIsSolicitude());//添加具体状态
                                        }else {
                                            MINE_SOLICITUDEYH.add(0);//添加空数据
                                        }

                                    }
                                    yhlist.addAll(mineSolicitudeInfoYH.getResult());
                                    // The state list is passed before notifyDataSetChanged so the
                                    // redraw sees states for the rows just appended.
                                    mineSolicitudeAdapterYH.change_MINE_SOLICITUDEYH(MINE_SOLICITUDEYH);
                                    mineSolicitudeAdapterYH.notifyDataSetChanged();
                                    xRecyclerView.setPage( page, page + 1);
                                }
                            }else {
                                if (mineSolicitudeInfoYH.getCode()==100||mineSolicitudeInfoYH.getCode()==901){
                                    Intent intent=new Intent(getActivity(), LoginActivity.class);
                                    startActivity(intent);
                                }else if(mineSolicitudeInfoYH.getCode()==-1){
                                    if(mineSolicitudeInfoYH.getExtCode()!=null&&mineSolicitudeInfoYH.getExtDesc()!=null){
                                        ToastUtils.showToast("错误:["+mineSolicitudeInfoYH.getExtCode()+":"+mineSolicitudeInfoYH.getExtDesc()+"]");
                                    }else {
                                        ToastUtils.showToast("错误:["+mineSolicitudeInfoYH.getCode()+":"+mineSolicitudeInfoYH.getMessage()+"]");
                                    }
                                }else {
                                    ToastUtils.showToast("错误:["+mineSolicitudeInfoYH.getCode()+":"+mineSolicitudeInfoYH.getMessage()+"]");
                                }
                            }
                        }
                    });
                }


            }

            // The view's own refresh gesture is ignored here. Reloading goes through refrensh,
            // which works with a SuperSwipeRefreshLayout passed in from outside.
            @Override
            public void onRefresh() {
            }
        });
        // Installs the library's default footer view, which shows the loading and no-more states
        // driven by setPage.
        xRecyclerView.useDefLoadMoreView();
        // First load for the chosen type, always for page PAGE, which is 1. Its callbacks append
        // to the lists, so they assume the lists are still empty at this point.
        if (type == 0) {
            minePresenter.requestMineSolicitudeInfoFX(PAGE + "", PAGE_SIZE + "", type + "", new BaseModel.OnResult<MineSolicitudeInfoFX>() {
                @Override
                public void result(MineSolicitudeInfoFX mineSolicitudeInfoFX) {
                    if(mineSolicitudeInfoFX.getCode()==0){
                        // Unlike onLoadMore, this branch does not check for an empty page. A null
                        // result adds nothing, an empty one adds no rows, and setPage(1, 2) below
                        // still runs in both cases.
                        if(mineSolicitudeInfoFX.getResult()!=null){
                            fxlist.addAll(mineSolicitudeInfoFX.getResult());
                        }
                        // Runs on success even when no rows were added, so the view redraws from
                        // whatever fxlist holds.
                        mineSolicitudeAdapterFX.notifyDataSetChanged();
                        // Marks page 1 as current with a total of 2, so the first scroll to the
                        // end triggers onLoadMore with page 2.
                        xRecyclerView.setPage(PAGE, PAGE + 1);
                    }else {
                        if (mineSolicitudeInfoFX.getCode()==100||mineSolicitudeInfoFX.getCode()==901){
                            Intent intent=new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        }else if(mineSolicitudeInfoFX.getCode()==-1){
                            if(mineSolicitudeInfoFX.getExtCode()!=null&&mineSolicitudeInfoFX.getExtDesc()!=null){
                                ToastUtils.showToast("错误:["+mineSolicitudeInfoFX.getExtCode()+":"+mineSolicitudeInfoFX.getExtDesc()+"]");
                            }else {
                                ToastUtils.showToast("错误:["+mineSolicitudeInfoFX.getCode()+":"+mineSolicitudeInfoFX.getMessage()+"]");
                            }
                        }else {
                            ToastUtils.showToast("错误:["+mineSolicitudeInfoFX.getCode()+":"+mineSolicitudeInfoFX.getMessage()+"]");
                        }
                    }

                }
            });
        } else if (type == 1) {
            // Same first-load flow as type 0, filling jxlist through the JX adapter.
            minePresenter.requestMineSolicitudeInfoJX("" + PAGE, "" + PAGE_SIZE, "" + type, new BaseModel.OnResult<MineSolicitudeInfoJX>() {
                @Override
                public void result(MineSolicitudeInfoJX mineSolicitudeInfoJX) {
                    if(mineSolicitudeInfoJX.getCode()==0){
                        if(mineSolicitudeInfoJX.getResult()!=null){
                            jxlist.addAll(mineSolicitudeInfoJX.getResult());
                        }
                        mineSolicitudeAdapterJX.notifyDataSetChanged();
                        xRecyclerView.setPage(PAGE, PAGE + 1);
                    }else {
                        if (mineSolicitudeInfoJX.getCode()==100||mineSolicitudeInfoJX.getCode()==901){
                            Intent intent=new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        }else if(mineSolicitudeInfoJX.getCode()==-1){
                            if(mineSolicitudeInfoJX.getExtCode()!=null&&mineSolicitudeInfoJX.getExtDesc()!=null){
                                ToastUtils.showToast("错误:["+mineSolicitudeInfoJX.getExtCode()+":"+mineSolicitudeInfoJX.getExtDesc()+"]");
                            }else {
                                ToastUtils.showToast("错误:["+mineSolicitudeInfoJX.getCode()+":"+mineSolicitudeInfoJX.getMessage()+"]");
                            }
                        }else {
                            ToastUtils.showToast("错误:["+mineSolicitudeInfoJX.getCode()+":"+mineSolicitudeInfoJX.getMessage()+"]");
                        }
                    }
                }
            });
        } else if (type == 2) {
            // Same first-load flow as type 0, filling oblist through the OB adapter.
            minePresenter.requestMineSolicitudeInfoOB("" + PAGE, "" + PAGE_SIZE, "" + type,
                    new BaseModel.OnResult<MineSolicitudeInfoOB>() {
                @Override
                public void result(MineSolicitudeInfoOB ob) {
                    if(ob.getCode()==0){
                        if(ob.getResult()!=null){
                            oblist.addAll(ob.getResult());
                        }
                        mineSolicitudeAdapterOB.notifyDataSetChanged();
                        xRecyclerView.setPage(PAGE, PAGE + 1);
                    }else {
                        if (ob.getCode()==100||ob.getCode()==901){
                            Intent intent=new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        }else if(ob.getCode()==-1){
                            if(ob.getExtCode()!=null&&ob.getExtDesc()!=null){
                                ToastUtils.showToast("错误:["+ob.getExtCode()+":"+ob.getExtDesc()+"]");
                            }else {
                                ToastUtils.showToast("错误:["+ob.getCode()+":"+ob.getMessage()+"]");
                            }
                        }else {
                            ToastUtils.showToast("错误:["+ob.getCode()+":"+ob.getMessage()+"]");
                        }
                    }
                }
            });
        } else if (type == 3) {
            // First load for type 3. It builds the per-row states just as onLoadMore does, and
            // stays inside the null check so that a null result adds neither states nor rows.
            minePresenter.requestMineSolicitudeInfoJS("" + PAGE, "" + PAGE_SIZE, "" + type,
                    new BaseModel.OnResult<MineSolicitudeInfoJS>() {
                @Override
                public void result(MineSolicitudeInfoJS mineSolicitudeInfoJS) {
                    if(mineSolicitudeInfoJS.getCode()==0){
                        // States and rows are added only together, inside this check, so a null
                        // result cannot leave MINE_SOLICITUDE and jslist different in length.
                        if(mineSolicitudeInfoJS.getResult()!=null){
                            for (int i = 0; i < mineSolicitudeInfoJS.getResult().size(); i++) {
                                if(mineSolicitudeInfoJS.getResult().get(i).getItemInfo()!=null&&mineSolicitudeInfoJS.getResult().get(i).getItemInfo().size()!=0){
                                    MINE_SOLICITUDE.add(mineSolicitudeInfoJS.getResult().get(i)
                                            .getItemInfo().get(0).getIsSolicitude());//添加具体状态
                                }else {
                                    MINE_SOLICITUDE.add(0);//添加空数据
                                }
                            }
                            jslist.addAll(mineSolicitudeInfoJS.getResult());
                        }
                        // Runs whether or not rows arrived. With a null result, the adapter simply
                        // gets back the same unchanged list.
                        mineSolicitudeAdapterJS.change_MINE_SOLICITUDE(MINE_SOLICITUDE);
                        mineSolicitudeAdapterJS.notifyDataSetChanged();
                        xRecyclerView.setPage(PAGE, PAGE + 1);
                    }else {
                        if (mineSolicitudeInfoJS.getCode()==100||mineSolicitudeInfoJS.getCode()==901){
                            Intent intent=new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        }else if(mineSolicitudeInfoJS.getCode()==-1){
                            if(mineSolicitudeInfoJS.getExtCode()!=null&&mineSolicitudeInfoJS.getExtDesc()!=null){
                                ToastUtils.showToast("错误:["+mineSolicitudeInfoJS.getExtCode()+":"+mineSolicitudeInfoJS.getExtDesc()+"]");
                            }else {
                                ToastUtils.showToast("错误:["+mineSolicitudeInfoJS.getCode()+":"+mineSolicitudeInfoJS.getMessage()+"]");
                            }
                        }else {
                            ToastUtils.showToast("错误:["+mineSolicitudeInfoJS.getCode()+":"+mineSolicitudeInfoJS.getMessage()+"]");
                        }
                    }
                }
            });
        }else if(type==4){
            // First load for type 4, the same as type 3 but with the YH lists and adapter.
            minePresenter.requestMineSolicitudeInfoYH("" + PAGE, "" + PAGE_SIZE, "" + type,
                    new BaseModel.OnResult<MineSolicitudeInfoYH>() {
                @Override
                public void result(MineSolicitudeInfoYH mineSolicitudeInfoYH) {
                    if(mineSolicitudeInfoYH.getCode()==0){
                        //游学点赞列表
                        if(mineSolicitudeInfoYH.getResult()!=null){
                            for (int i = 0; i <mineSolicitudeInfoYH.getResult().size() ; i++) {
                                if(mineSolicitudeInfoYH.getResult().get(i).getItemInfo()!=null&&mineSolicitudeInfoYH.getResult().get(i).getItemInfo().size()!=0){
                                    MINE_SOLICITUDEYH.add(mineSolicitudeInfoYH.getResult().get(i).getItemInfo().get(0).getIsSolicitude());//添加具体状态
                                }else {
                                    MINE_SOLICITUDEYH.add(0);//添加空数据
                                }

                            }
                            yhlist.addAll(mineSolicitudeInfoYH.getResult());
                        }
                        // The state list is set on the adapter before notifyDataSetChanged, so the
                        // redraw uses states for every row in yhlist.
                        mineSolicitudeAdapterYH.change_MINE_SOLICITUDEYH(MINE_SOLICITUDEYH);
                        mineSolicitudeAdapterYH.notifyDataSetChanged();
                        xRecyclerView.setPage(PAGE, PAGE + 1);
                    }else {
                        if (mineSolicitudeInfoYH.getCode()==100||mineSolicitudeInfoYH.getCode()==901){
                            Intent intent=new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        }else if(mineSolicitudeInfoYH.getCode()==-1){
                            if(mineSolicitudeInfoYH.getExtCode()!=null&&mineSolicitudeInfoYH.getExtDesc()!=null){
                                ToastUtils.showToast("错误:["+mineSolicitudeInfoYH.getExtCode()+":"+mineSolicitudeInfoYH.getExtDesc()+"]");
                            }else {
                                ToastUtils.showToast("错误:["+mineSolicitudeInfoYH.getCode()+":"+mineSolicitudeInfoYH.getMessage()+"]");
                            }
                        }else {
                            ToastUtils.showToast("错误:["+mineSolicitudeInfoYH.getCode()+":"+mineSolicitudeInfoYH.getMessage()+"]");
                        }
                    }
                }
            });
        }
    }
    /**
     * Reloads page 1 for the current type and replaces the shown rows. swipeRefreshLayout and
     * headerProgressBar belong to the caller, and both are stopped when the response arrives,
     * whatever its code. Calling this before initData has run would reach a null minePresenter.
     */
    public void refrensh(final SuperSwipeRefreshLayout swipeRefreshLayout,
                         final ProgressBar headerProgressBar) {
        if (type == 0) {
            minePresenter.requestMineSolicitudeInfoFX(PAGE + "", PAGE_SIZE + "", type + "", new BaseModel.OnResult<MineSolicitudeInfoFX>() {
                @Override
                public void result(MineSolicitudeInfoFX mineSolicitudeInfoFX) {
                    // Both indicators are reset before the code is checked, so they stop on a
                    // failure or a login redirect as well as on success.
                    headerProgressBar.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                    // The old rows are cleared only after a success. On any other code the rows
                    // already shown stay where they are.
                    if(mineSolicitudeInfoFX.getCode()==0){
                        // Clearing and then adding replaces the rows. Without the clear, a refresh
                        // would append page 1 again after the rows already shown.
                        fxlist.clear();
                        if(mineSolicitudeInfoFX.getResult()!=null){
                            fxlist.addAll(mineSolicitudeInfoFX.getResult());
                        }
                        mineSolicitudeAdapterFX.notifyDataSetChanged();
                        // Resets paging to current 1 and total 2, so the next load-more asks for
                        // page 2 again, whatever page was reached before the refresh.
                        xRecyclerView.setPage(PAGE, PAGE + 1);
                    }else {
                        if (mineSolicitudeInfoFX.getCode()==100||mineSolicitudeInfoFX.getCode()==901){
                            Intent intent=new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        }else if(mineSolicitudeInfoFX.getCode()==-1){
                            if(mineSolicitudeInfoFX.getExtCode()!=null&&mineSolicitudeInfoFX.getExtDesc()!=null){
                                ToastUtils.showToast("错误:["+mineSolicitudeInfoFX.getExtCode()+":"+mineSolicitudeInfoFX.getExtDesc()+"]");
                            }else {
                                ToastUtils.showToast("错误:["+mineSolicitudeInfoFX.getCode()+":"+mineSolicitudeInfoFX.getMessage()+"]");
                            }
                        }else {
                            ToastUtils.showToast("错误:["+mineSolicitudeInfoFX.getCode()+":"+mineSolicitudeInfoFX.getMessage()+"]");
                        }
                    }
                }
            });
        } else if (type == 1) {
            // Same refresh flow as type 0, replacing jxlist.
            minePresenter.requestMineSolicitudeInfoJX("" + PAGE, "" + PAGE_SIZE, "" + type, new BaseModel.OnResult<MineSolicitudeInfoJX>() {
                @Override
                public void result(MineSolicitudeInfoJX mineSolicitudeInfoJX) {
                    headerProgressBar.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                    if(mineSolicitudeInfoJX.getCode()==0){
                        jxlist.clear();
                        if(mineSolicitudeInfoJX.getResult()!=null){
                            jxlist.addAll(mineSolicitudeInfoJX.getResult());
                        }
                        mineSolicitudeAdapterJX.notifyDataSetChanged();
                        xRecyclerView.setPage(PAGE, PAGE + 1);
                    }else {
                        if (mineSolicitudeInfoJX.getCode()==100||mineSolicitudeInfoJX.getCode()==901){
                            Intent intent=new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        }else if(mineSolicitudeInfoJX.getCode()==-1){
                            if(mineSolicitudeInfoJX.getExtCode()!=null&&mineSolicitudeInfoJX.getExtDesc()!=null){
                                ToastUtils.showToast("错误:["+mineSolicitudeInfoJX.getExtCode()+":"+mineSolicitudeInfoJX.getExtDesc()+"]");
                            }else {
                                ToastUtils.showToast("错误:["+mineSolicitudeInfoJX.getCode()+":"+mineSolicitudeInfoJX.getMessage()+"]");
                            }
                        }else {
                            ToastUtils.showToast("错误:["+mineSolicitudeInfoJX.getCode()+":"+mineSolicitudeInfoJX.getMessage()+"]");
                        }
                    }
                }
            });
        } else if (type == 2) {
            // Same refresh flow as type 0, replacing oblist.
            minePresenter.requestMineSolicitudeInfoOB("" + PAGE, "" + PAGE_SIZE, "" + type,
                    new BaseModel.OnResult<MineSolicitudeInfoOB>() {
                @Override
                public void result(MineSolicitudeInfoOB ob) {
                    headerProgressBar.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                    if(ob.getCode()==0){
                        oblist.clear();
                        if(ob.getResult()!=null){
                            oblist.addAll(ob.getResult());
                        }
                        mineSolicitudeAdapterOB.notifyDataSetChanged();
                        xRecyclerView.setPage(PAGE, PAGE + 1);
                    }else {
                        if (ob.getCode()==100||ob.getCode()==901){
                            Intent intent=new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        }else if(ob.getCode()==-1){
                            if(ob.getExtCode()!=null&&ob.getExtDesc()!=null){
                                ToastUtils.showToast("错误:["+ob.getExtCode()+":"+ob.getExtDesc()+"]");
                            }else {
                                ToastUtils.showToast("错误:["+ob.getCode()+":"+ob.getMessage()+"]");
                            }
                        }else {
                            ToastUtils.showToast("错误:["+ob.getCode()+":"+ob.getMessage()+"]");
                        }
                    }
                }
            });
        } else if (type == 3) {
            // Refresh for type 3. Both the rows and the states are replaced.
            minePresenter.requestMineSolicitudeInfoJS("" + PAGE, "" + PAGE_SIZE, "" + type,
                    new BaseModel.OnResult<MineSolicitudeInfoJS>() {
                @Override
                public void result(final MineSolicitudeInfoJS mineSolicitudeInfoJS) {
                    headerProgressBar.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                    if(mineSolicitudeInfoJS.getCode()==0){
                        // Both lists are cleared together, before any rebuild, so they start the
                        // new page at equal length.
                        MINE_SOLICITUDE.clear();      //给每一条竞赛添加是否点赞状态
                        jslist.clear();
                        // A null result leaves both lists empty after the clears above, and the
                        // adapter is then told to draw no rows.
                        if(mineSolicitudeInfoJS.getResult()!=null){
                            for (int i = 0; i < mineSolicitudeInfoJS.getResult().size(); i++) {
                                    if(mineSolicitudeInfoJS.getResult().get(i).getItemInfo()!=null&&mineSolicitudeInfoJS.getResult().get(i).getItemInfo().size()!=0){
                                        MINE_SOLICITUDE.add(mineSolicitudeInfoJS.getResult().get(i)
                                                .getItemInfo().get(0).getIsSolicitude());//添加具体状态
                                    }else {
                                        MINE_SOLICITUDE.add(0);//添加空数据
                                    }
                            }
                            jslist.addAll(mineSolicitudeInfoJS.getResult());
                        }
                        // Called with the list that was just rebuilt, so the adapter's states
                        // match the replaced rows one for one.
                        mineSolicitudeAdapterJS.change_MINE_SOLICITUDE(MINE_SOLICITUDE);
                        mineSolicitudeAdapterJS.notifyDataSetChanged();
                        xRecyclerView.setPage(PAGE, PAGE + 1);
                    }else {
                        if (mineSolicitudeInfoJS.getCode()==100||mineSolicitudeInfoJS.getCode()==901){
                            Intent intent=new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        }else if(mineSolicitudeInfoJS.getCode()==-1){
                            if(mineSolicitudeInfoJS.getExtCode()!=null&&mineSolicitudeInfoJS.getExtDesc()!=null){
                                ToastUtils.showToast("错误:["+mineSolicitudeInfoJS.getExtCode()+":"+mineSolicitudeInfoJS.getExtDesc()+"]");
                            }else {
                                ToastUtils.showToast("错误:["+mineSolicitudeInfoJS.getCode()+":"+mineSolicitudeInfoJS.getMessage()+"]");
                            }
                        }else {
                            ToastUtils.showToast("错误:["+mineSolicitudeInfoJS.getCode()+":"+mineSolicitudeInfoJS.getMessage()+"]");
                        }
                    }
                }
            });
        } else if(type == 4){
            //游学点赞列表
            minePresenter.requestMineSolicitudeInfoYH(""+PAGE,""+PAGE_SIZE,""+type,
                    new BaseModel.OnResult<MineSolicitudeInfoYH>() {
                @Override
                public void result(MineSolicitudeInfoYH mineSolicitudeInfoYH) {
                    // The indicators are stopped first here too, before the code is checked.
                    headerProgressBar.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                    if(mineSolicitudeInfoYH.getCode()==0){
                        // Cleared together with yhlist so that position i in each list refers to
                        // the same row after the rebuild.
                        MINE_SOLICITUDEYH.clear();
                        yhlist.clear();
                        if(mineSolicitudeInfoYH.getResult()!=null){
                            for (int i = 0; i <mineSolicitudeInfoYH.getResult().size() ; i++) {
                                if(mineSolicitudeInfoYH.getResult().get(i).getItemInfo()!=null&&mineSolicitudeInfoYH.getResult().get(i).getItemInfo().size()!=0){
                                    MINE_SOLICITUDEYH.add(mineSolicitudeInfoYH.getResult().get(i).getItemInfo().get(0).getIsSolicitude());//添加具体状态
                                }else {
                                    MINE_SOLICITUDEYH.add(0);//添加空数据
                                }

                            }
                            yhlist.addAll(mineSolicitudeInfoYH.getResult());
                        }
                        // As in the type 3 refresh, the rebuilt state list reaches the adapter
                        // before the redraw.
                        mineSolicitudeAdapterYH.change_MINE_SOLICITUDEYH(MINE_SOLICITUDEYH);
                        mineSolicitudeAdapterYH.notifyDataSetChanged();
                        xRecyclerView.setPage(PAGE, PAGE + 1);
                    }else {
                        if (mineSolicitudeInfoYH.getCode()==100||mineSolicitudeInfoYH.getCode()==901){
                            Intent intent=new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        }else if(mineSolicitudeInfoYH.getCode()==-1){
                            if(mineSolicitudeInfoYH.getExtCode()!=null&&mineSolicitudeInfoYH.getExtDesc()!=null){
                                ToastUtils.showToast("错误:["+mineSolicitudeInfoYH.getExtCode()+":"+mineSolicitudeInfoYH.getExtDesc()+"]");
                            }else {
                                ToastUtils.showToast("错误:["+mineSolicitudeInfoYH.getCode()+":"+mineSolicitudeInfoYH.getMessage()+"]");
                            }
                        }else {
                            ToastUtils.showToast("错误:["+mineSolicitudeInfoYH.getCode()+":"+mineSolicitudeInfoYH.getMessage()+"]");
                        }
                    }
                }
            });
        }
    }

    /**
     * Only calls the superclass and logs. No data is reloaded when the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.e("onResume", "onResume");
    }

    /**
     * Only calls the superclass and logs. Loading is started in initData, not here.
     */
    @Override
    public void onStart() {
        super.onStart();
        Log.e("onStart", "onStart");
    }


    /**
     * Returns the presenters for this fragment as a raw List holding only minePresenter. This is
     * the single place minePresenter is created, so initData and refrensh depend on it having run
     * first.
     */
    @Override
    public List initPresenters() {
        List list = new ArrayList<>();
        minePresenter = new MinePresenter();
        list.add(minePresenter);
        return list;
    }

    /**
     * This layout must contain the view with id groups that ButterKnife binds to xRecyclerView.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_fanxue_list;
    }
}
