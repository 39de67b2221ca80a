/*
 * Shows the motivational plan home screen: the plans the user has joined in a list, a two-column
 * grid of selected plans, and an image banner, each filled by an asynchronous presenter request.
 * initData sets up the adapters over the shared lists joinList and list and sends the first three
 * requests. onNewIntent and onActivityResult request the joined plans again and replace joinList's
 * contents; onActivityResult also reloads the banner. Each callback branches on the response code:
 * 0 loads data, 100 or 901 opens LoginActivity in some callbacks, -1 toasts extCode and extDesc
 * when both are present, and anything else toasts code and message. onClick sends taps to other
 * screens and requires the login flag for creating a plan and for the user's own plans.
 */
package com.belletia.aawork.activity.MotivationalPlan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.activity.WebViewActivity;
import com.belletia.aawork.activity.course.FanxueEndActivity;
import com.belletia.aawork.adapter.MotivationalPlan.MyJoinPlanAdapter;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.mvp.Entity.GetMyRelatedPlanInfo;
import com.belletia.aawork.mvp.Entity.PlanBannerInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.MotivationPlanPersenter;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.ToastUtils;
import com.belletia.aawork.util.UserConfigManage;
import com.belletia.aawork.view.MyScrollView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class MotivationalPlanHomePageActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        // The layout whose ids the @BindView fields below refer to.
        return R.layout.activity_motivational_plan_home_page;
    }

    /**
     * groups shows the joined plans (mAdapter over joinList); groups2 shows the selected-plan grid
     * (mAdapter2 over list).
     */
    @BindView(R.id.groups)
    XRecyclerView xRecyclerView;

    @BindView(R.id.groups2)
    XRecyclerView xRecyclerView2;

    @BindView(R.id.banner_plan)
    BGABanner mBanner;

    /**
     * ll_createmp is the create button inside the page. ll_createmp2 is shown by the scroll
     * listener once ll_createmp's window y is 231 or less, and hidden otherwise. Both go to the
     * same click case.
     */
    @BindView(R.id.ll_createmp)
    LinearLayout ll_createmp;

    @BindView(R.id.ll_createmp2)
    LinearLayout ll_createmp2;

    @BindView(R.id.tv_title_name)
    TextView tv_title;



    @BindView(R.id.scrollview)
    MyScrollView scrollView;

    private MyJoinPlanAdapter mAdapter;

    @Override
    public List initPresenters() {
        List list = new ArrayList<>();
        motivationPlanPersenter = new MotivationPlanPersenter();
        list.add(motivationPlanPersenter);
        return list;
    }

    /**
     * Sent as the strings "1" and "20" for the selected-plan and banner requests; PAGE_SIZE is
     * also passed to both adapters. Nothing in this class changes PAGE.
     */
    private int PAGE_SIZE = 20;
    private int PAGE = 1;

    MotivationPlanPersenter motivationPlanPersenter;
    /**
     * Reused by onClick for each screen it opens.
     */
    Intent intent;

    /**
     * list backs mAdapter2 (selected plans) and joinList backs mAdapter (joined plans). Callbacks
     * change these lists in place and then call notifyDataSetChanged instead of assigning new
     * lists.
     */
    List<GetMyRelatedPlanInfo.ResultBean> list = new ArrayList<>();

    List<GetMyRelatedPlanInfo.ResultBean> joinList = new ArrayList<>();

    private MyJoinPlanAdapter mAdapter2;



    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.e("onNewIntent","onNewIntent");
        motivationPlanPersenter.requestGetMyRelatedPlanInfo("1", new BaseModel.OnResult<GetMyRelatedPlanInfo>() {
            @Override
            public void result(GetMyRelatedPlanInfo oMyRelatedPlanInfo) throws UnsupportedEncodingException {
                // For example, code 0 with three results leaves joinList holding exactly those
                // three. Code 0 with a null result matches none of the earlier branches and
                // reaches the final toast, which shows code 0 and the message.
                if (oMyRelatedPlanInfo.getCode()==0&&oMyRelatedPlanInfo.getResult()!=null){
                    // joinList is cleared before adding so the reload replaces the old entries
                    // instead of appending a second copy.
                    joinList.clear();
                    joinList.addAll(oMyRelatedPlanInfo.getResult());
                    mAdapter.notifyDataSetChanged() ;
                } else if(oMyRelatedPlanInfo.getCode() == 100 || oMyRelatedPlanInfo.getCode() == 901){
                    // Starts login for a result with 109. onActivityResult reloads the data when
                    // the returned result code is 109 and the login flag is 1.
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivityForResult(intent,109);
                }else if (oMyRelatedPlanInfo.getCode()==-1){
                    // For code -1 the extended code and description are used only when both are
                    // non-null; otherwise the toast falls back to code and message.
                    if (oMyRelatedPlanInfo.getExtCode()!=null&&oMyRelatedPlanInfo.getExtDesc()!=null){
                        ToastUtils.showToast("错误:["+oMyRelatedPlanInfo.getExtCode()+":"+oMyRelatedPlanInfo.getExtDesc()+ "]");
                    }else {
                        ToastUtils.showToast("错误:["+oMyRelatedPlanInfo.getCode()+":"+oMyRelatedPlanInfo.getMessage() + "]");
                    }
                }else {
                    ToastUtils.showToast("错误:["+oMyRelatedPlanInfo.getCode()+":"+oMyRelatedPlanInfo.getMessage() + "]");
                }
            }
        });

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // On each scroll the listener measures ll_createmp's absolute position in the window and
        // toggles the second create button. For example, y = 500 hides ll_createmp2, and after
        // scrolling to y = 200 it becomes visible.
        scrollView.setOnScrollListener(new MyScrollView.OnScrollListener(){
            @Override
            public void onScroll(int scrollY) {
                Log.e("locationaly","locationaly");
                int[] location = new int[2];
                ll_createmp.getLocationInWindow(location); //获取在当前窗口内的绝对坐标
                int x = location[0];
                int y = location[1];
                Log.e("locationaly",""+y);
                if (y <= 231){
                    ll_createmp2.setVisibility(View.VISIBLE);
                }else {
                    ll_createmp2.setVisibility(View.GONE);
                }
            }
        });

        // Both adapters receive PAGE_SIZE (20) together with the list they display.
        mAdapter = new MyJoinPlanAdapter(this, PAGE_SIZE, joinList);
        mAdapter2 = new MyJoinPlanAdapter(this, PAGE_SIZE, list);
        xRecyclerView.setHasFixedSize(true);
        xRecyclerView.setAdapter(mAdapter);

        // This layout manager always reports that it cannot scroll vertically, so the joined-plan
        // list does not scroll by itself.
        LinearLayoutManager layoutManage = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        xRecyclerView.setLayoutManager(layoutManage);

        // The first load appends without clearing because joinList starts empty. Later reloads in
        // onNewIntent and onActivityResult clear it first.
        motivationPlanPersenter.requestGetMyRelatedPlanInfo("1", new BaseModel.OnResult<GetMyRelatedPlanInfo>() {
            @Override
            public void result(GetMyRelatedPlanInfo oMyRelatedPlanInfo) throws UnsupportedEncodingException {
                if (oMyRelatedPlanInfo.getCode()==0&&oMyRelatedPlanInfo.getResult()!=null){
                    joinList.addAll(oMyRelatedPlanInfo.getResult());
                    mAdapter.notifyDataSetChanged() ;
                } else if(oMyRelatedPlanInfo.getCode() == 100 || oMyRelatedPlanInfo.getCode() == 901){
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivityForResult(intent,109);
                }else if (oMyRelatedPlanInfo.getCode()==-1){
                    if (oMyRelatedPlanInfo.getExtCode()!=null&&oMyRelatedPlanInfo.getExtDesc()!=null){
                        ToastUtils.showToast("错误:["+oMyRelatedPlanInfo.getExtCode()+":"+oMyRelatedPlanInfo.getExtDesc()+ "]");
                    }else {
                        ToastUtils.showToast("错误:["+oMyRelatedPlanInfo.getCode()+":"+oMyRelatedPlanInfo.getMessage() + "]");
                    }
                }else {
                    ToastUtils.showToast("错误:["+oMyRelatedPlanInfo.getCode()+":"+oMyRelatedPlanInfo.getMessage() + "]");
                }
            }
        });

        xRecyclerView2.setHasFixedSize(true);
        xRecyclerView2.setAdapter(mAdapter2);

        // Two columns, vertical orientation, not reversed. Both scroll directions report false, as
        // with the joined-plan list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,2, GridLayoutManager.VERTICAL,false){
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        xRecyclerView2.setLayoutManager(gridLayoutManager);

        // Asks for page "1" with size "20" of selected plans and appends the result to list.
        motivationPlanPersenter.requestGetSelectPlanListInfo(""+PAGE, ""+PAGE_SIZE, new BaseModel.OnResult<GetMyRelatedPlanInfo>() {
            @Override
            public void result(GetMyRelatedPlanInfo oGetMyRelatedPlanInfo) throws UnsupportedEncodingException {
                if (oGetMyRelatedPlanInfo.getCode()==0&&oGetMyRelatedPlanInfo.getResult()!=null){
                    list.addAll(oGetMyRelatedPlanInfo.getResult());
                    mAdapter2.notifyDataSetChanged() ;
                } else if(oGetMyRelatedPlanInfo.getCode() == 100 || oGetMyRelatedPlanInfo.getCode() == 901){
                }else if (oGetMyRelatedPlanInfo.getCode()==-1){
                    if (oGetMyRelatedPlanInfo.getExtCode()!=null&&oGetMyRelatedPlanInfo.getExtDesc()!=null){
                        ToastUtils.showToast("错误:["+oGetMyRelatedPlanInfo.getExtCode()+":"+oGetMyRelatedPlanInfo.getExtDesc()+ "]");
                    }else {
                        ToastUtils.showToast("错误:["+oGetMyRelatedPlanInfo.getCode()+":"+oGetMyRelatedPlanInfo.getMessage() + "]");
                    }
                }else {
                    ToastUtils.showToast("错误:["+oGetMyRelatedPlanInfo.getCode()+":"+oGetMyRelatedPlanInfo.getMessage() + "]");
                }
            }
        });

        // On code 0 the banner's pages are set from the result through setData, using the
        // item_banner layout.
        motivationPlanPersenter.requestGetPlanBannerListInfo(""+PAGE, ""+PAGE_SIZE, new BaseModel.OnResult<PlanBannerInfo>() {
            @Override
            public void result(PlanBannerInfo oPlanBannerInfo) throws UnsupportedEncodingException {
                if (oPlanBannerInfo.getCode()==0){
                    mBanner.setData(R.layout.item_banner, oPlanBannerInfo.getResult(), null);
                } else if (oPlanBannerInfo.getCode() == 100 ||oPlanBannerInfo.getCode() == 901){
                }else if (oPlanBannerInfo.getCode()==-1){
                    if (oPlanBannerInfo.getExtCode()!=null&&oPlanBannerInfo.getExtDesc()!=null){
                        ToastUtils.showToast("错误:["+oPlanBannerInfo.getExtCode()+":"+oPlanBannerInfo.getExtDesc()+ "]");
                    }else {
                        ToastUtils.showToast("错误:["+oPlanBannerInfo.getCode()+":"+oPlanBannerInfo.getMessage() + "]");
                    }
                }else {
                    ToastUtils.showToast("错误:["+oPlanBannerInfo.getCode()+":"+oPlanBannerInfo.getMessage() + "]");
                }
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        initBanner();
        StatusBarUtils.transportStatus(this);
        StatusBarUtils.changeStatusBar(this, (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        tv_title.setText("励志计划");
    }

    private void initBanner(){
        // Each banner page is a SimpleDraweeView loaded from the item's image URL through Fresco.
        mBanner.setAdapter(new BGABanner.Adapter<SimpleDraweeView, PlanBannerInfo.ResultBean>() {
            @Override
            public void fillBannerItem(BGABanner banner, SimpleDraweeView itemView, PlanBannerInfo.ResultBean model, int position) {
                FrescoUtils.loadUrl(itemView, model.getImageUrl());
            }
        });
        mBanner.setDelegate(new BGABanner.Delegate<SimpleDraweeView, PlanBannerInfo.ResultBean>() {
            // Type 0 opens the link in WebViewActivity under the extra MAIN_HOME_BANNER_WEB_URL.
            // Type 1 opens FanxueEndActivity with the item id as a string extra Course_Id, so
            // itemId 42 becomes "42". A null or empty link, or an item id of 0, makes the tap do
            // nothing, and other types are ignored.
            @Override
            public void onBannerItemClick(BGABanner banner, SimpleDraweeView itemView, PlanBannerInfo.ResultBean model, int position) {
                // 0: 网页链接, 1: 课程
                if (model.getTargetType()== 0){
                    if (model.getLinkUrl()==null||model.getLinkUrl().isEmpty())return;
                    Intent intent = new Intent(MotivationalPlanHomePageActivity.this, WebViewActivity.class);
                    intent.putExtra("MAIN_HOME_BANNER_WEB_URL", model.getLinkUrl());
                    startActivity(intent);
                }else if (model.getTargetType()== 1){
                    if (model.getItemId()==0)return;
                    Intent intent = new Intent(MotivationalPlanHomePageActivity.this, FanxueEndActivity.class);
                    intent.putExtra("Course_Id", model.getItemId()+"");
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * Reloads the joined plans and the banner only when the returned result code is 109 and the
     * login flag reads 1; any other result leaves the screen unchanged. The selected-plan grid is
     * never reloaded here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("onActivity",""+resultCode);
        int isLogin = UserConfigManage.getInstance().getIsLogin();
        if (resultCode == 109){
            if (isLogin == 1){
                motivationPlanPersenter.requestGetMyRelatedPlanInfo("1", new BaseModel.OnResult<GetMyRelatedPlanInfo>() {
                    @Override
                    public void result(GetMyRelatedPlanInfo oMyRelatedPlanInfo) throws UnsupportedEncodingException {
                        if (oMyRelatedPlanInfo.getCode()==0&&oMyRelatedPlanInfo.getResult()!=null){
                            // Clearing first replaces the list rather than appending to entries
                            // already loaded by initData.
                            joinList.clear();
                            joinList.addAll(oMyRelatedPlanInfo.getResult());
                            mAdapter.notifyDataSetChanged() ;
                        } else if(oMyRelatedPlanInfo.getCode() == 100 || oMyRelatedPlanInfo.getCode() == 901){
                            Intent intent = new Intent(context, LoginActivity.class);
                            startActivityForResult(intent,109);
                        }else if (oMyRelatedPlanInfo.getCode()==-1){
                            if (oMyRelatedPlanInfo.getExtCode()!=null&&oMyRelatedPlanInfo.getExtDesc()!=null){
                                ToastUtils.showToast("错误:["+oMyRelatedPlanInfo.getExtCode()+":"+oMyRelatedPlanInfo.getExtDesc()+ "]");
                            }else {
                                ToastUtils.showToast("错误:["+oMyRelatedPlanInfo.getCode()+":"+oMyRelatedPlanInfo.getMessage() + "]");
                            }
                        }else {
                            ToastUtils.showToast("错误:["+oMyRelatedPlanInfo.getCode()+":"+oMyRelatedPlanInfo.getMessage() + "]");
                        }
                    }
                });


                motivationPlanPersenter.requestGetPlanBannerListInfo(""+PAGE, ""+PAGE_SIZE, new BaseModel.OnResult<PlanBannerInfo>() {
                    @Override
                    public void result(PlanBannerInfo oPlanBannerInfo) throws UnsupportedEncodingException {
                        if (oPlanBannerInfo.getCode()==0){
                            mBanner.setData(R.layout.item_banner, oPlanBannerInfo.getResult(), null);
                        } else if (oPlanBannerInfo.getCode() == 100 ||oPlanBannerInfo.getCode() == 901){
                            // In this banner callback, 100 or 901 opens LoginActivity with plain
                            // startActivity, so that login sends no result back to this method.
                            Intent intent = new Intent(MotivationalPlanHomePageActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }else if (oPlanBannerInfo.getCode()==-1){
                            if (oPlanBannerInfo.getExtCode()!=null&&oPlanBannerInfo.getExtDesc()!=null){
                                ToastUtils.showToast("错误:["+oPlanBannerInfo.getExtCode()+":"+oPlanBannerInfo.getExtDesc()+ "]");
                            }else {
                                ToastUtils.showToast("错误:["+oPlanBannerInfo.getCode()+":"+oPlanBannerInfo.getMessage() + "]");
                            }
                        }else {
                            ToastUtils.showToast("错误:["+oPlanBannerInfo.getCode()+":"+oPlanBannerInfo.getMessage() + "]");
                        }
                    }
                });
            }
        }
    }

    /**
     * The login flag is read once per tap. ll_all_plan_more opens the full plan list without
     * checking login. Creating a plan and opening the user's own plans need the flag to be 1;
     * otherwise LoginActivity is started for result 109. MyPlanActivity is also started for result
     * 109, so returning from it can trigger the reload in onActivityResult.
     */
    @OnClick({R.id.ll_all_plan_more,R.id.ll_createmp,R.id.ll_createmp2,R.id.ll_my_joinplan_more,R.id.ll_title_back,R.id.toolbar_message})
    public void onClick(View view) {
        int isLogin = UserConfigManage.getInstance().getIsLogin();
        switch (view.getId()) {
            case R.id.ll_all_plan_more:
                intent = new Intent(this, MoreMotivationalPlanActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_createmp:
            // The two create buttons share one case, so the button inside the page and the one
            // shown on scroll behave the same.
            case R.id.ll_createmp2:
                if (isLogin == 1){
                    intent = new Intent(this, CreateMotivationalPlanActivity.class);
                    startActivity(intent);
                }else {
                    intent = new Intent(this, LoginActivity.class);
                    startActivityForResult(intent,109);
                }
                break;
            case R.id.ll_my_joinplan_more:
                if (isLogin == 1){
                    intent = new Intent(this, MyPlanActivity.class);
                    startActivityForResult(intent,109);
                }else {
                    intent = new Intent(this, LoginActivity.class);
                    startActivityForResult(intent,109);
                }
                break;
            case R.id.ll_title_back:
                finish();
                break;
            case R.id.toolbar_message:
                finish();
                break;
        }
    }

}
