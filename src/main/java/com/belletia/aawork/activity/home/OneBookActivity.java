/*
 * Builds a reading page that, once set up, fetches free, new and recommended items in one request
 * and feeds them to two grids and a vertical list. The free and new sections are shown only when
 * their lists have items. Each time the page returns to the foreground, it redraws the user's
 * avatar, name and ID and requests the user's plan, then shows the first plan's title and
 * persisted day count. Both requests read the result code the same way: 0 is success, 100 or 901
 * leads to the login screen, -1 prefers the extended code and description in an error toast, and
 * any other code toasts the plain code and message.
 */
package com.belletia.aawork.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.adapter.OneBookBottomAdapter;
import com.belletia.aawork.adapter.OneBookFreeAdapter;
import com.belletia.aawork.adapter.OneBookNewAdapter;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.mvp.Entity.GetOneBookInfo;
import com.belletia.aawork.mvp.Entity.MyBookPlanInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.OneBookPresenter;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.ToastUtils;
import com.belletia.aawork.util.UserConfigManage;
import com.belletia.aawork.view.MyGridView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.widget.manager.ExpandLinearLayoutManager;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class OneBookActivity extends BaseActivity {

    @BindView(R.id.groups)
    XRecyclerView xRecyclerView;

    @BindView(R.id.gv_onebook_mianfei)
    MyGridView gv_onebook_mianfei;

    @BindView(R.id.gv_onebook_zuixin)
    MyGridView gv_onebook_zuixin;

    @BindView(R.id.tv_title_name)
    TextView tv_title;

    @BindView(R.id.tv_onebook_name)
    TextView tv_onebook_name;

    @BindView(R.id.tv_onebook_count)
    TextView tv_onebook_count;

    @BindView(R.id.tv_onebook_day)
    TextView tv_onebook_day;

    @BindView(R.id.sdv_onebook_avatar)
    SimpleDraweeView sdv_onebook_avatar;

    @BindView(R.id.tv_onebook_username)
    TextView tv_onebook_username;

    @BindView(R.id.tv_onebook_userid)
    TextView tv_onebook_userid;

    @BindView(R.id.ll_free)
    LinearLayout ll_free;

    @BindView(R.id.ll_new)
    LinearLayout ll_new;

    /**
     * Set in initPresenters; initData and onResume call it with no null check, so that method has
     * to run before either of them.
     */
    OneBookPresenter oneBookPresenter;
    private OneBookFreeAdapter mgvFreeAdapter;
    private OneBookNewAdapter mgvNewAdapter;
    private OneBookBottomAdapter mAdapter;

    /**
     * Read from the user config only when the plan request returns code 100 or 901; a value of 1
     * is what starts the forced logout there.
     */
    private int isLogin;

    /**
     * These three lists are handed to the adapters in initData; the index callback appends into
     * them and then notifies the matching adapter, so the views show what has accumulated.
     */
    private List<GetOneBookInfo.ResultBean.FreeBean> freelist = new ArrayList<>();
    private List<GetOneBookInfo.ResultBean.NewBean> newlist = new ArrayList<>();
    private List<GetOneBookInfo.ResultBean.RecommendBean> list = new ArrayList<>();
    /**
     * Used only as the first size argument to OneBookBottomAdapter's constructor.
     */
    private int PAGE_SIZE = 60;
    private int PAGE = 1;



    /**
     * Attaches the adapters to the two grids and the list, then sends the index request; the data
     * arrives later in the callback.
     */
    @Override
    public void initData(Bundle savedInstanceState) {


        mgvFreeAdapter = new OneBookFreeAdapter(this, freelist);
        mgvNewAdapter = new OneBookNewAdapter(this, newlist);
        mAdapter = new OneBookBottomAdapter(this,PAGE_SIZE, list);

        gv_onebook_mianfei.setAdapter(mgvFreeAdapter);
        gv_onebook_zuixin.setAdapter(mgvNewAdapter);

        ExpandLinearLayoutManager manager = new ExpandLinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(manager);
        // Tells RecyclerView that the list's own size does not change with its contents, which
        // lets it skip a full relayout when items change.
        xRecyclerView.setHasFixedSize(true);
        xRecyclerView.setAdapter(mAdapter);

        //禁止recyclerview自身的滑动事件
        LinearLayoutManager linearManager=new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        xRecyclerView.setLayoutManager(linearManager);


        // The three string arguments go to the presenter unchanged; the callback receives the
        // parsed GetOneBookInfo.
        oneBookPresenter.requestOneBookIndexInfo("6", "6", "10000", new BaseModel.OnResult<GetOneBookInfo>() {
            @Override
            public void result(GetOneBookInfo result) throws UnsupportedEncodingException {

                int code = result.getCode();
                if (code == 0) {



                    // Appends rather than replaces, so a second successful response would add its
                    // items after the first batch.
                    freelist.addAll(result.getResult().getFree());
                    mgvFreeAdapter.notifyDataSetChanged();

                    newlist.addAll(result.getResult().getNewX());
                    mgvNewAdapter.notifyDataSetChanged();

                    // Each section's visibility changes only when its list has at least one item;
                    // an empty list leaves the section as the layout declared it.
                    if (freelist.size() > 0 ){

                        ll_free.setVisibility(View.VISIBLE);

                    }

                    if (newlist.size() > 0 ){

                        ll_new.setVisibility(View.VISIBLE);

                    }

                    list.addAll(result.getResult().getRecommend());
                    mAdapter.notifyDataSetChanged();



                } else if (code == 100 || code == 901) {

                    // Here codes 100 and 901 open login directly, without the stored-session
                    // logout that onResume performs for the same codes.
                    Intent intent = new Intent(OneBookActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else if (code == -1) {

                    // The extended pair is used only when both parts are non-null; if either one
                    // is null, the toast falls back to the top-level code and message.
                    if (result.getExtCode() != null && result.getExtDesc() != null) {

                        ToastUtils.showToast("错误:[" + result.getExtCode() + ":" + result.getExtDesc() + "]");
                    } else {

                        ToastUtils.showToast("错误:[" + result.getCode() + ":" + result.getMessage() + "]");
                    }
                } else {

                    ToastUtils.showToast("错误:[" + result.getCode() + ":" + result.getMessage() + "]");
                }

            }
        });


    }

    /**
     * Runs on every return to the foreground, so the profile fields and the plan are read again
     * each time, not only when the page is created.
     */
    @Override
    protected void onResume() {
        super.onResume();

        FrescoUtils.loadUrl(sdv_onebook_avatar, UserConfigManage.getInstance().getUserAvatar());
        tv_onebook_username.setText(UserConfigManage.getInstance().getUserName());
        tv_onebook_userid.setText("ID:" + UserConfigManage.getInstance().getUserId());

        oneBookPresenter.requestMyBookPlanInfo(new BaseModel.OnResult<MyBookPlanInfo>() {
            @Override
            public void result(MyBookPlanInfo result) throws UnsupportedEncodingException {

                int code = result.getCode();
                if (code == 0) {

                    // A null or empty plan list leaves the name and day views unchanged; only
                    // index 0 is shown, so a first plan with persistDays 12 displays "12".
                    if (result.getResult() != null && result.getResult().size() != 0) {

                        tv_onebook_name.setText(result.getResult().get(0).getTitle());
                        tv_onebook_day.setText(result.getResult().get(0).getPersistDays() + "");

                    }
                }else if (code == 100 || code == 901) {

                    // The session is cleared only when the stored login flag is 1; otherwise a 100
                    // or 901 response does nothing here. logout runs before clearInstance, so the
                    // current instance is logged out before it is dropped.
                    isLogin = UserConfigManage.getInstance().getIsLogin();
                    if (isLogin  == 1 ) {

                        UserConfigManage.getInstance().logout();
                        UserConfigManage.clearInstance();
                        ToastUtils.showToast("登录超时,请重新登录");
                        Intent intent = new Intent(OneBookActivity.this, LoginActivity.class);
                        startActivity(intent);

                    }


                } else if (code == -1) {

                    if (result.getExtCode() != null && result.getExtDesc() != null) {

                        ToastUtils.showToast("错误:[" + result.getExtCode() + ":" + result.getExtDesc() + "]");
                    } else {

                        ToastUtils.showToast("错误:[" + result.getCode() + ":" + result.getMessage() + "]");
                    }
                } else {

                    ToastUtils.showToast("错误:[" + result.getCode() + ":" + result.getMessage() + "]");
                }

            }
        });


    }

    /**
     * Both the back button and the message button close the page; any other id falls through the
     * switch and does nothing.
     */
    @OnClick({R.id.ll_title_back,R.id.toolbar_message})
    public void onClick(View v){

        switch (v.getId()){

            case R.id.ll_title_back:
                finish();
                break;
            case R.id.toolbar_message:
                finish();
                break;

        }

    }




    /**
     * super.initView runs first. Then the status bar is made transparent and adjusted against the
     * first child of the content frame, which is the root view of this activity's layout.
     */
    @Override
    public void initView() {
        super.initView();

        StatusBarUtils.transportStatus(this);
        // 修改状态栏颜色
        StatusBarUtils.changeStatusBar(this, (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));

        tv_title.setText("陪你读书");

    }


    /**
     * Creates the single presenter, keeps it in oneBookPresenter for the request calls, and
     * returns it as the only element of a raw list.
     */
    @Override
    public List initPresenters() {
        List list = new ArrayList();
        oneBookPresenter = new OneBookPresenter();
        list.add(oneBookPresenter);
        return list;
    }

    /**
     * Supplies the layout whose ids the binding class looks up.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_one_book;
    }
}
