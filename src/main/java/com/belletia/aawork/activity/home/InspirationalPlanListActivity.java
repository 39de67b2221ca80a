/*
 * Shows one category of inspirational plans as a paged list, with the current user's avatar, name,
 * id and joined plans in a header. initData reads the category from the intent, builds the adapter
 * over a list field it shares with the list view, and loads page 1 through morningPresenter. Later
 * pages are requested from the list view's load-more callback and appended to that same list.
 * onResume refreshes the header and the joined-plan titles each time the screen returns. Every
 * request handles codes 100 and 901 by opening the login screen and shows other failures as a
 * toast.
 */
package com.belletia.aawork.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.adapter.MotivationalPlan.InspirationalPlanDetailAdapter;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.mvp.Entity.GetMyPlanInfo;
import com.belletia.aawork.mvp.Entity.InspirationalPlanListInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.MorningPresenter;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.ToastUtils;
import com.belletia.aawork.util.UserConfigManage;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.widget.manager.ExpandLinearLayoutManager;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class InspirationalPlanListActivity extends BaseActivity {
    @BindView(R.id.groups)
    XRecyclerView xRecyclerView;
    /**
     * Created in initPresenters. initData and onResume both call it, so it must be set before they
     * run.
     */
    MorningPresenter morningPresenter;
    @BindView(R.id.tv_title_name)
    TextView tv_title;
    private InspirationalPlanDetailAdapter mAdapter;
    @BindView(R.id.tv_inspirationalplan_title)
    TextView tv_inspirationalplan_title;
    @BindView(R.id.tv_myplan)
    TextView tv_myplan;
    @BindView(R.id.sdv_onebook_avatar)
    SimpleDraweeView sdv_onebook_avatar;
    @BindView(R.id.tv_onebook_username)
    TextView tv_onebook_username;
    @BindView(R.id.tv_onebook_userid)
    TextView tv_onebook_userid;
    /**
     * Comma-joined titles of the user's plans, rebuilt from empty on every successful onResume
     * response.
     */
    private String title = "";
    private int isLogin;
    /**
     * The same list instance is given to the adapter, so pages are appended here and announced
     * with notifyDataSetChanged instead of being handed over again.
     */
    private List<InspirationalPlanListInfo.ResultBean> list = new ArrayList<>();
    /**
     * Sent as the page size of each request and compared with the returned count to detect the
     * final page.
     */
    private int PAGE_SIZE = 20;//每页展示的内容
    /**
     * Only the first request uses this; later page numbers come from the load-more callback.
     */
    private int PAGE = 1;//第几页
    private String categoryId = "";      // 分类标签
    private int categoryType;//分类标签类型
    private String InspirationalPlanTitle = "";      // 分类标签的名称
    @Override
    public List initPresenters() {
        List list = new ArrayList<>();
        morningPresenter = new MorningPresenter();
        list.add(morningPresenter);
        return list;
    }

    /**
     * Bound through the view binding; the back view and the message view both just close the
     * screen.
     */
    @OnClick({R.id.ll_title_back,R.id.toolbar_message})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_title_back:
                    finish();
                break;
            case R.id.toolbar_message:
                finish();
                break;
        }
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.transportStatus(this);
        // The first child of the content frame is the root of the layout from getLayoutId.
        // changeStatusBar adjusts it after the status bar has been made transparent.
        ViewGroup contentFrameLayout = (ViewGroup) findViewById(android.R.id.content);
        View parentView = contentFrameLayout.getChildAt(0);
        StatusBarUtils.changeStatusBar(this, (ViewGroup) parentView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_inspirational_plan_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        //分类标签id
        categoryId = getIntent().getStringExtra("INSPIRATIONALPLAN_CLASS_ID");
        //分类标签名称
        InspirationalPlanTitle = getIntent().getStringExtra("INSPIRATIONALPLAN_CLASS_NAME");
        //分类标签类型
        categoryType = getIntent().getIntExtra("INSPIRATIONALPLAN_CLASS_TYPE",-1);
        tv_title.setText(InspirationalPlanTitle );
        tv_inspirationalplan_title.setText(InspirationalPlanTitle+"推荐");
          if(categoryType == 0||categoryType == 1 ||categoryType == 2 ){

          }else if(categoryType == 3){

        }


        // The adapter receives the page size, the shared list and categoryType, which falls back
        // to -1 when the intent carries no type.
        mAdapter = new InspirationalPlanDetailAdapter(this,PAGE_SIZE,list,categoryType);
        ExpandLinearLayoutManager mLinearLayoutManager =
                new ExpandLinearLayoutManager(context);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(mLinearLayoutManager);

        xRecyclerView.setHasFixedSize(true);
        xRecyclerView.setAdapter(mAdapter);
        xRecyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onLoadMore(final int curPage) {
                // The page number and size go to the presenter as strings; curPage is the page the
                // list view is asking for.
                morningPresenter.requestPurchaseListInfo(categoryId,curPage+"",PAGE_SIZE+"", new BaseModel.OnResult<InspirationalPlanListInfo>() {
                    @Override
                    public void result(InspirationalPlanListInfo response) {
                        if(response.getCode() == 0){
                            list.addAll(response.getResult());
                            mAdapter.notifyDataSetChanged();
                            // A page shorter than PAGE_SIZE ends paging. With curPage 3 and 13
                            // items the call is setPage(3, 3), while a full page of 20 gives
                            // setPage(3, 4) and keeps load-more active.
                            xRecyclerView.setPage(curPage,response.getResult().size() < PAGE_SIZE ? curPage : curPage+1);
                        }else  if(response.getCode() == 100 || response.getCode() == 901){
                            Intent intent=new Intent(InspirationalPlanListActivity.this,LoginActivity.class);
                            startActivity(intent);
                            return;
                        }else if(response.getCode() == -1){
                            // For code -1, the extended code and description are shown only when
                            // both are present. Otherwise the plain code and message are used, as
                            // for any unknown code.
                            if(response.getExtCode()==null ||   response.getExtDesc() ==null){
                                ToastUtils.showToast("错误:["+response.getCode()+":"+response.getMessage()+"]");
                            }else{
                                ToastUtils.showToast("错误:["+response.getExtCode()+":"+response.getExtDesc()+"]");
                            }
                        }else {
                            ToastUtils.showToast("错误:["+response.getCode()+":"+response.getMessage()+"]");
                        }
                    }
                });
            }

            @Override
            public void onRefresh() {

            }
        });
        // The default load-more footer is installed before page 1 is requested.
        xRecyclerView.useDefLoadMoreView();
        morningPresenter.requestPurchaseListInfo(categoryId,PAGE+"",PAGE_SIZE+"", new BaseModel.OnResult<InspirationalPlanListInfo>() {
            @Override
            public void result(InspirationalPlanListInfo response) {
                if(response.getCode() == 0){
                    list.addAll(response.getResult());
                    mAdapter.notifyDataSetChanged();
                    // After page 1 the next page is always advertised as 2, whatever the number of
                    // items returned.
                    xRecyclerView.setPage(PAGE,PAGE+1);
                }else  if(response.getCode() == 100 || response.getCode() == 901){
                    Intent intent=new Intent(InspirationalPlanListActivity.this,LoginActivity.class);
                    startActivity(intent);
                    return;
                }else if(response.getCode() == -1){
                    if(response.getExtCode()==null ||   response.getExtDesc() ==null){
                        ToastUtils.showToast("错误:["+response.getCode()+":"+response.getMessage()+"]");
                    }else{
                        ToastUtils.showToast("错误:["+response.getExtCode()+":"+response.getExtDesc()+"]");
                    }
                }else {
                    ToastUtils.showToast("错误:["+response.getCode()+":"+response.getMessage()+"]");
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The header is reloaded from UserConfigManage on every resume, so changes made on other
        // screens show up when the user comes back.
        FrescoUtils.loadUrl(sdv_onebook_avatar, UserConfigManage.getInstance().getUserAvatar());
        tv_onebook_username.setText(UserConfigManage.getInstance().getUserName());
        tv_onebook_userid.setText("ID:"+UserConfigManage.getInstance().getUserId());

        // The argument "1" is passed to the presenter as is.
        morningPresenter.requestGetMyPlanInfo("1", new BaseModel.OnResult<GetMyPlanInfo>() {
            @Override
            public void result(GetMyPlanInfo response) throws UnsupportedEncodingException {
                if(response.getCode() == 0){
                    // Reset first so repeated resumes do not append to earlier titles. For results
                    // titled A and B the text becomes "A,B", and an empty result leaves it blank.
                    title = "";
                    for(int i=0;i<response.getResult().size();i++){
                        if(title.isEmpty()){
                            title = response.getResult().get(i).getTitle();
                        }else{
                            title = title+","+response.getResult().get(i).getTitle();
                        }
                    }
                    tv_myplan.setText(title);

                }else if(response.getCode() == 100 || response.getCode() == 901){
                    //需要重新登录
                    isLogin =   UserConfigManage.getInstance().getIsLogin();
                    //本地仍为登录状态时，清空数据并跳转到登录
                    if(isLogin == 1){
                        // Only a user still marked as logged in locally (isLogin 1) is logged out,
                        // has the shared configuration instance cleared and is sent to login.
                        // Other values leave the screen as it is.
                        UserConfigManage.getInstance().logout();
                        UserConfigManage.clearInstance();
                        ToastUtils.showToast("登录超时,请重新登录");
                        Intent intent=new Intent(InspirationalPlanListActivity.this,LoginActivity.class);
                        startActivity(intent);
                    }else if(isLogin == 2){ //暂不处理
                    }

                }else if(response.getCode() == -1){
                    if(response.getExtCode()==null ||   response.getExtDesc() ==null){
                        ToastUtils.showToast("错误:["+response.getCode()+":"+response.getMessage()+"]");
                    }else{
                        ToastUtils.showToast("错误:["+response.getExtCode()+":"+response.getExtDesc()+"]");
                    }
                }else {
                    ToastUtils.showToast("错误:["+response.getCode()+":"+response.getMessage()+"]");
                }
            }
        });
    }
}
