/*
 * Builds the course list screen: a banner across the top and a tabbed ViewPager with one
 * JingxueListFragment per category returned by the course presenter. initData relies on
 * initPresenters having set coursePresenter and homePagePresenter, and on initView having given
 * the banner its adapter and click delegate. When the category request succeeds, the callback
 * builds the fragments and then wires the pager, tabs, pull-to-refresh header and app bar
 * listener. The fields pos and verticalpos hold the selected page and the latest app bar offset,
 * and a change to either hands the offset to the current fragment through
 * SwipeRefreshLayoutEnabled.
 */
package com.belletia.aawork.activity.course;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;

import com.belletia.aawork.NewNim.uikit.common.ui.ptr2.SuperSwipeRefreshLayout;
import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.activity.WebViewActivity;
import com.belletia.aawork.adapter.EnjoyYouAdapter;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.fragment.fanxue.JingxueListFragment;
import com.belletia.aawork.mvp.Entity.GetAllBannerInfo;
import com.belletia.aawork.mvp.Entity.ProfessionalCatoryInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.CoursePresenter;
import com.belletia.aawork.mvp.Presenter.HomePagePresenter;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/// 活动形为：精学课程
public class JingxueListActivity extends BaseActivity {
    @BindView(R.id.tv_title_name)
    TextView tv_title;
    @BindView(R.id.toolbar_more)
    ImageView iv_sousuo;
    @BindView(R.id.fanxue_banner_guide)
    BGABanner mBanner;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.swipe_refresh_layout)
    SuperSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;

    /**
     * Created only on the first successful category result and reused after that.
     */
    private EnjoyYouAdapter adapter;
    /**
     * PAGE and PAGE_SIZE go to both requests as strings, so the first call sends "1" and "20".
     */
    private int PAGE_SIZE=20;
    private int PAGE=1;
    /**
     * Index into fragmentList of the selected page; written by onPageSelected and read by the
     * refresh and offset listeners.
     */
    private int pos=0;
    CoursePresenter coursePresenter;
    HomePagePresenter homePagePresenter;
    Intent intent;
   private  String TAG="JingxueListActivity";
    /**
     * fragmentList and titleNameList are filled together, so index i in each belongs to result
     * item i and to tab i.
     */
    private List<Fragment> fragmentList;
    private List<String>  titleIdList;
    private List<String>  titleNameList;
    /**
     * Set by createHeaderView; the pull listener uses them, so the header must be created before
     * any pull.
     */
    private ProgressBar progressBar;
    private TextView textView;
    private ImageView imageView;
    /**
     * Last offset reported by the app bar, 0 until the first report.
     */
    private int verticalpos=0;
    /**
     * Creating the lists here means the callbacks never find them null.
     */
    public JingxueListActivity(){
        super();
        fragmentList= new ArrayList<>();
        titleIdList=new ArrayList<>();
        titleNameList=new ArrayList<>();
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        // Asks for page 1 of 20 categories; everything below runs in the result callback.
        coursePresenter.requestProfessionalCatoryInfo(""+PAGE, ""+PAGE_SIZE,new BaseModel.OnResult<ProfessionalCatoryInfo>() {
            @Override
            public void result(ProfessionalCatoryInfo info) {
                if (info.getCode()==0) {
                    // Clearing first stops a repeated success from stacking a second set of
                    // fragments.
                    fragmentList.clear();
                    // The null check in the loop condition turns a null result into zero pages.
                    for (int i = 0; info.getResult() != null && i < info.getResult().size(); i++) {
                        titleIdList.add(info.getResult().get(i).getId()+"");
                        titleNameList.add(info.getResult().get(i).getTitle());
                        JingxueListFragment jingxueListFragment=new JingxueListFragment();
                        // Each fragment receives the shared refresh layout so it can stop the
                        // refresh itself.
                        jingxueListFragment.getSwipeRefreshLayout(swipeRefreshLayout);
                        Bundle bundle=new Bundle();
                        // The fragment reads the category id under "Title_Id".
                        bundle.putInt("Title_Id",info.getResult().get(i).getId());
                        jingxueListFragment.setArguments(bundle);
                        fragmentList.add(jingxueListFragment);
                    }
                    // The loading dialog ("加载中") is shown only when at least one category came
                    // back.
                    if (info.getResult()!=null && info.getResult().size()!=0){
                        showProgressDialog("加载中");
                    }
                    // The adapter takes the tab titles as an array, copied here in list order.
                    String[] titlename=new String[titleNameList.size()];
                    for (int i=0;i<titleNameList.size();i++){
                        titlename[i]=titleNameList.get(i);
                    }
                    if (adapter==null){
                        adapter=new EnjoyYouAdapter(getSupportFragmentManager(),fragmentList,titlename);
                    }
                    viewPager.setAdapter(adapter);
                    // Keeps up to four pages on each side of the current one alive, so nearby tabs
                    // are not rebuilt.
                    viewPager.setOffscreenPageLimit(4);
                    viewPager.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            switch(event.getAction())
                            {
                                case MotionEvent.ACTION_DOWN:
                                    break;
                                case MotionEvent.ACTION_UP:
                                    break;
                                default:
                                    break;
                            }
                            // Returning false leaves every touch to the ViewPager's own paging.
                            return false;
                        }
                    });
                    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            // For example, swiping to the third page sets pos to 2, and fragment 2
                            // gets the current app bar offset.
                            pos=position;
                            ((JingxueListFragment)fragmentList.get(pos)).SwipeRefreshLayoutEnabled(verticalpos);
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
                    // Creates one tab per adapter page and links tab and page selection.
                    tabLayout.setupWithViewPager(viewPager);
                    tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                        @Override
                        public void onTabSelected(TabLayout.Tab tab) {
                            viewPager.setCurrentItem(tab.getPosition());
                        }

                        @Override
                        public void onTabUnselected(TabLayout.Tab tab) {

                        }

                        @Override
                        public void onTabReselected(TabLayout.Tab tab) {

                        }
                    });
                    swipeRefreshLayout.setHeaderViewBackgroundColor(Color.WHITE);
                    // createHeaderView also fills progressBar, textView and imageView, which the
                    // listener below changes.
                    swipeRefreshLayout.setHeaderView(createHeaderView());
                    swipeRefreshLayout.setTargetScrollWithLayout(true);
                    swipeRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
                        @Override
                        public void onRefresh() {

                            // The arrow is swapped for the spinner while the current page reloads.
                            textView.setText("正在刷新");
                            imageView.setVisibility(View.GONE);
                            progressBar.setVisibility(View.VISIBLE);
                            // With no categories there is no fragment to refresh.
                            if (fragmentList!=null && fragmentList.size()>0){
                                ((JingxueListFragment)fragmentList.get(pos)).refrensh(swipeRefreshLayout,progressBar);
                            }
                        }

                        @Override
                        public void onPullDistance(int distance) {

                        }

                        @Override
                        public void onPullEnable(boolean enable) {
                            // When the pull passes the release point the arrow turns 180 degrees
                            // and the text reads "松开刷新"; otherwise it points down and reads
                            // "下拉刷新".
                            textView.setText(enable ? "松开刷新" : "下拉刷新");
                            imageView.setVisibility(View.VISIBLE);
                            imageView.setRotation(enable ? 180 : 0);
                        }
                    });
                    appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                        @Override
                        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                            verticalpos=verticalOffset;
                            // The bound check keeps an offset report that arrives while pos is out
                            // of range from indexing past the list.
                            if (pos < fragmentList.size()) {
                                ((JingxueListFragment)fragmentList.get(pos)).SwipeRefreshLayoutEnabled(verticalpos);
                            }
                        }
                    });
                }else if (info.getCode() == 100 || info.getCode() == 901) {
                    // Codes 100 and 901 open LoginActivity; this screen stays on the back stack.
                    Intent intent = new Intent(JingxueListActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else if (info.getCode() == -1) {
                    // For code -1 the extended code and description are shown when both are
                    // present.
                    if (info.getExtCode() != null && info.getExtDesc() != null) {
                        ToastUtils.showToast("错误:[" + info.getExtCode() + ":" + info.getExtDesc() + "]");
                    } else {
                        ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                    }
                } else {
                    ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                }

            }
        });
        // Asks for banners with "5", page 1 and size 20; the result feeds the adapter set in
        // initBanner.
        homePagePresenter.requestGetAllBannerInfo("5",""+PAGE,""+PAGE_SIZE,new BaseModel.OnResult<GetAllBannerInfo>() {
            @Override
            public void result(GetAllBannerInfo info) throws UnsupportedEncodingException {
                if (info.getCode()==0) {
                        // Each item is inflated from item_banner and filled by fillBannerItem with
                        // one ResultBean.
                        mBanner.setData(R.layout.item_banner, info.getResult(), null);
                }
                else if (info.getCode() == 100 || info.getCode() == 901) {
                    Intent intent = new Intent(JingxueListActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else if (info.getCode() == -1) {
                    if (info.getExtCode() != null && info.getExtDesc() != null) {
                        ToastUtils.showToast("错误:[" + info.getExtCode() + ":" + info.getExtDesc() + "]");
                    } else {
                        ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                    }
                } else {
                    ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                }
            }
        });
    }
    private View createHeaderView() {
        // Inflated with no parent, so the refresh layout attaches the returned root itself.
        View headerView = LayoutInflater.from(swipeRefreshLayout.getContext()).inflate(R.layout.custom_refreshview, null);
        progressBar = (ProgressBar) headerView.findViewById(R.id.pb_view);
        textView = (TextView) headerView.findViewById(R.id.text_view);
        textView.setText("下拉刷新");
        imageView = (ImageView) headerView.findViewById(R.id.image_view);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(R.mipmap.down_arrow);
        // The header starts with the arrow shown and the spinner hidden.
        progressBar.setVisibility(View.GONE);
        return headerView;
    }

    @Override
    public void initView() {
        super.initView();
        // Runs before initData so the adapter and delegate exist when banner data arrives.
        initBanner();
        StatusBarUtils.transportStatus(this);
        // Passes the first child of the content view, the root of activity_jingxue_list.
        StatusBarUtils.changeStatusBar(this, (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        iv_sousuo.setImageResource(R.mipmap.fanxuelist_sousuo);
        // The search icon is set but hidden; clicks on rl_toolbar_more still reach onClick and
        // fall into default.
        iv_sousuo.setVisibility(View.INVISIBLE);
        tv_title.setText("精学课程");
    }

    private void initBanner() {
        mBanner.setAdapter(new BGABanner.Adapter() {
            @Override
            public void fillBannerItem(BGABanner banner, View itemView, Object model,int position) {
              GetAllBannerInfo.ResultBean info=(GetAllBannerInfo.ResultBean)model;
                FrescoUtils.loadUrl((SimpleDraweeView)itemView,info.getImageUrl());
            }
        });
        mBanner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                GetAllBannerInfo.ResultBean info=(GetAllBannerInfo.ResultBean)model;
                // Target type 0 opens the web view when the link is non-empty; type 1 opens
                // JingxueDetailActivity when the item id is non-zero; any other type does nothing.
                if (info.getTargetType()==0){
                    if (info.getLinkUrl()!=null && !info.getLinkUrl().isEmpty()){
                        Intent intent=new Intent(JingxueListActivity.this,WebViewActivity.class);
                        intent.putExtra("MAIN_HOME_BANNER_WEB_URL",info.getLinkUrl());
                        startActivity(intent);
                    }
                }else if (info.getTargetType()==1) {
                    if (info.getItemId()!=0){
                        Intent intent=new Intent(JingxueListActivity.this,JingxueDetailActivity.class);
                        // The course id is passed as a string, so item 42 goes out as "42".
                        intent.putExtra("Course_Id",info.getItemId()+"");
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public List initPresenters() {
        // Both presenters are created here and returned for BaseActivity to manage; the fields
        // keep them for initData.
        List list=new ArrayList();
        coursePresenter=new CoursePresenter();
        homePagePresenter=new HomePagePresenter();
        list.add(coursePresenter);
        list.add(homePagePresenter);
        return list;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_jingxue_list;
    }

    @OnClick({R.id.ll_title_back,R.id.toolbar_message,R.id.rl_toolbar_more})
    public void onClick(View view){
        // Back and message both close the screen; every other id does nothing.
        switch (view.getId()){
            case  R.id.ll_title_back:
            case  R.id.toolbar_message:
                finish();
                break;
            default:
                break;
        }
    }
}
