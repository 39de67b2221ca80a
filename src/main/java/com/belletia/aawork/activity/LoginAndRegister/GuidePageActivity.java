/*
 * Launch screen that shows either a swipeable guide or a timed advert. The first-time flag in
 * UserConfigManage picks which: 0 means guide, 1 means advert, and any other value shows neither
 * pane and requests nothing. In guide mode the flag is set to 1 before the request is sent, so the
 * next launch shows the advert even if this request fails. Both branches ask loginPresenter for
 * data and branch on the result code: 0 fills the screen, and 100 or 901 opens LoginActivity. In
 * advert mode a Timer counts the skip label down while runnable, posted five seconds ahead, opens
 * MainActivity; advert clicks, the skip label, a login redirect and onDestroy cancel that pending
 * jump.
 */
package com.belletia.aawork.activity.LoginAndRegister;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.transformer.DepthPageTransformer;
import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.MainActivity;
import com.belletia.aawork.activity.WebViewActivity;
import com.belletia.aawork.activity.course.FanxueDetailActivity;
import com.belletia.aawork.activity.course.JingxueDetailActivity;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.mvp.Entity.GetAdvertisingPageInfo;
import com.belletia.aawork.mvp.Entity.GetGuidePageInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.LoginPresenter;
import com.belletia.aawork.util.ActivityUtils;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.ToastUtils;
import com.belletia.aawork.util.UserConfigManage;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @ClassName GuidePageActivity
 * @Function 引导页
 */
public class GuidePageActivity extends BaseActivity{
    @BindView(R.id.vp_guide)
    ViewPager vp_guide;
    @BindView(R.id.sdv_adver_img)
    SimpleDraweeView sdv_adver_img;
    @BindView(R.id.tv_countdown)
    TextView tv_countdown;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.start_btn)
    Button start_btn;
    @BindView(R.id.iv_red)
    ImageView ivRedPoint;
    @BindView(R.id.rl_guide)
    RelativeLayout rl_guide;
    @BindView(R.id.rl_adver)
    RelativeLayout rl_adver;

    Intent intent;
    LoginPresenter loginPresenter;
    List<GetGuidePageInfo.ResultBean> list = new ArrayList<>();
    /**
     * Both are sent as strings with each request; a page size of 1000 asks for all items in a
     * single page.
     */
    private int PAGE_SIZE = 1000;//每页显示的条数
    private int PAGE = 1;//页码
    /**
     * Seconds shown on the skip label. The TimerTask lowers it by one per second, so the label
     * reads 4s after one second and 3s after two, unless runnable closes the screen first.
     */
    private int CountDown = 5;
    /**
     * One page view per guide item, built once in the guide callback and reused by GuideAdapter;
     * it stays null in advert mode.
     */
    private ArrayList<SimpleDraweeView> mImageViewList;
    private GuideAdapter adapter;
    /**
     * Pixel distance between the left edges of the first two dots, measured after layout. It stays
     * 0 with fewer than two dots, which keeps the red point at the start.
     */
    private int mPaintDis;
    //第一次跳转主页计时，第二次跳转主页甩到广告页停留五秒跳转主页
    private Handler handler = new Handler();
    /**
     * Runs the countdown task on its own background thread. A cancelled Timer rejects further
     * schedule calls, so it is usable only until runnable, a login redirect or onDestroy cancels
     * it.
     */
    private Timer timer = new Timer();
    /**
     * Advert from the last successful response; null until one arrives with a result, and the
     * advert click does nothing while it is null.
     */
    private GetAdvertisingPageInfo.ResultBean resultBean = null;
    /**
     * Stops the countdown first so the timer thread no longer posts label updates, then finishes
     * this screen so Back does not return to it.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            timer.cancel();
            Intent intent = new Intent(context,MainActivity.class);
            context.startActivity(intent);
            context.finish();
        }
    };

    @Override
    public void initData(Bundle savedInstanceState) {
        if (UserConfigManage.getInstance().getIsfirstTime() == 0) {
            //第一次操作，请求引导页
            UserConfigManage.getInstance().setIsFirstTime(1);
            rl_guide.setVisibility(View.VISIBLE);
            rl_adver.setVisibility(View.GONE);
            loginPresenter.requestGuidePageInfo(PAGE + "", PAGE_SIZE + "",
                    new BaseModel.OnResult<GetGuidePageInfo>() {
                        @Override
                        public void result(GetGuidePageInfo result) throws UnsupportedEncodingException {
                            if (result.getCode() == 0) {
                                list.addAll(result.getResult());
                                // With more than one page the start button waits for
                                // onPageSelected on the last page. With one page or none no page
                                // change fires, so the button is shown at once.
                                if(list.size()>1){
                                    start_btn.setVisibility(View.GONE);
                                }else{
                                    start_btn.setVisibility(View.VISIBLE);
                                }
                                mImageViewList = new ArrayList<>();
                                for (int i = 0; i < list.size(); i++) {
                                    //初始化每一个页面
                                    SimpleDraweeView simpleDraweeView=new SimpleDraweeView(GuidePageActivity.this);
                                    FrescoUtils.loadUrl(simpleDraweeView,list.get(i).getImageUrl());
                                    mImageViewList.add(simpleDraweeView);

                                    // Each page also gets an indicator dot in llContainer, so the
                                    // number of dots equals the number of pages.
                                    ImageView point = new ImageView(GuidePageActivity.this);
                                    point.setImageResource(R.drawable.shape_guide_point1);
                                    // 通过布局参数来控制点之间的距离
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    if (i > 0) {
                                        params.leftMargin = 20;// 不是第一个点, 距离前一个点20像素
                                    }
                                    point.setLayoutParams(params);// 设置点的布局参数
                                    llContainer.addView(point);
                                }
                                adapter = new GuideAdapter();
                                vp_guide.setPageTransformer(true, new DepthPageTransformer());
                                vp_guide.setAdapter(adapter);
                                // 视图树, 即一个应用程序的所有的视图, 以一棵树的形式来管理
                                ivRedPoint.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                    // 当视图树布局完成之后回调
                                    @Override
                                    public void onGlobalLayout() {
                                        // 移除观察者
                                        ivRedPoint.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                        // 两个圆点的距离 =  第2个圆点left值 - 第一个圆点left值
                                        if (llContainer.getChildCount() >= 2) {
                                            // Measured here rather than right after addView
                                            // because getLeft() is 0 until the dots are laid out.
                                            // For example, dots 20 px wide with the 20 px margin
                                            // give 40.
                                            mPaintDis = llContainer.getChildAt(1).getLeft() - llContainer.getChildAt(0).getLeft();
                                        }
                                        System.out.println("距离：" + mPaintDis);
                                    }
                                });

                                // This single listener drives both the start button and the red
                                // point.
                                vp_guide.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                                    @Override
                                    public void onPageSelected(int position) {

                                        // 最后一个页面显示开始体验的按钮

                                        System.out.println("position:" + position);
                                        // The last index is size - 1; with pages 0, 1 and 2 the
                                        // button shows only on 2, and swiping back to 1 hides it
                                        // again.
                                        if (position == mImageViewList.size() - 1) {
                                            start_btn.setVisibility(View.VISIBLE);
                                        } else {
                                            start_btn.setVisibility(View.GONE);
                                        }

                                    }

                                    @Override
                                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                        // 根据当前位置和滑动偏移计算小红点的左边距
                                        int leftMargin = (int) (mPaintDis * positionOffset) + position * mPaintDis;

                                        // Example: with mPaintDis 40, dragging halfway from page 1
                                        // to page 2 gives position 1 and offset 0.5, so the margin
                                        // is 20 + 40 = 60 px. The cast assumes ivRedPoint sits in
                                        // a RelativeLayout.
                                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivRedPoint.getLayoutParams();
                                        layoutParams.leftMargin = leftMargin;
                                        // 通过修改左边距来实时更新小红点的状态
                                        ivRedPoint.setLayoutParams(layoutParams);
                                    }

                                    @Override
                                    public void onPageScrollStateChanged(int state) {
                                        System.out.println("state:" + state);
                                    }
                                });
                            } else if( result.getCode()==100||result.getCode()==901){
                                // Codes 100 and 901 send the user to LoginActivity instead of
                                // building the guide.
                                Intent intent = new Intent(GuidePageActivity.this, LoginActivity.class);
                                startActivity(intent);
                            } else {
                                // Any other code still opens MainActivity and then reports the
                                // error. For code -1 the extended code and description are shown
                                // when both are present; otherwise the code and message are shown.
                                intent = new Intent(GuidePageActivity.this,MainActivity.class);
                                startActivity(intent);
                                if (result.getCode() == -1) {
                                    if (result.getExtCode() != null && result.getExtDesc() != null) {
                                        ToastUtils.showToast("错误:[" + result.getExtCode() + ":" + result.getExtDesc() + "]");
                                    } else {
                                        ToastUtils.showToast("错误:[" + result.getCode() + ":" + result.getMessage() + "]");
                                    }
                                } else {
                                    ToastUtils.showToast("错误:[" + result.getCode() + ":" + result.getMessage() + "]");
                                }
                            }
                        }

                        @Override
                        public void onFaild(int code) {
                            // A failed request skips the guide and opens MainActivity.
                            super.onFaild(code);
                            intent = new Intent(GuidePageActivity.this,MainActivity.class);
                            startActivity(intent);

                        }
                    });
        } else if (UserConfigManage.getInstance().getIsfirstTime() == 1) {
            //第二次操作，请求 广告页
            rl_guide.setVisibility(View.GONE);
            rl_adver.setVisibility(View.VISIBLE);
            loginPresenter.requestAdvertisingPageInfo(PAGE + "", PAGE_SIZE + "", new BaseModel.OnResult<GetAdvertisingPageInfo>() {
                @Override
                public void result(GetAdvertisingPageInfo result) throws UnsupportedEncodingException {
                    //判断主页是否存在
                    if(!ActivityUtils.isExistMainActivity(MainActivity.class, GuidePageActivity.this)) {
                        // Delay and period are both 1000 ms, so the first tick comes after one
                        // second. The task runs off the UI thread, which is why the label is set
                        // through runOnUiThread.
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                CountDown = CountDown - 1;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        tv_countdown.setText("跳过(" + CountDown + "s)");
                                    }
                                });
                            }

                        }, 1000, 1000);//开始倒计时
                        // Fires runnable at five seconds, around the fifth tick, and runnable then
                        // cancels the timer.
                        handler.postDelayed(runnable, 5000);
                    }
                    if (result.getCode() == 0) {
                        if(result.getResult()!=null){
                            // Kept for the advert click handler; the image is loaded from the same
                            // result.
                            resultBean = result.getResult();
                            //设置广告页
                            FrescoUtils.loadUrl(sdv_adver_img,result.getResult().getImageUrl());
                        }
                    } else if( result.getCode()==100||result.getCode()==901) {
                        // Both pending jobs are cancelled first so the five-second runnable does
                        // not open MainActivity on top of LoginActivity.
                        handler.removeCallbacks(runnable);
                        timer.cancel();
                        Intent intent = new Intent(GuidePageActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }else {
                        // Other codes only show a toast; the countdown armed above, if any, still
                        // ends in MainActivity.
                        if (result.getCode() == -1) {
                            if (result.getExtCode() != null && result.getExtDesc() != null) {
                                ToastUtils.showToast("错误:[" + result.getExtCode() + ":" + result.getExtDesc() + "]");
                            } else {
                                ToastUtils.showToast("错误:[" + result.getCode() + ":" + result.getMessage() + "]");
                            }
                        } else {
                            ToastUtils.showToast("错误:[" + result.getCode() + ":" + result.getMessage() + "]");
                        }
                    }

                }

                @Override
                public void onFaild(int code) {
                    super.onFaild(code);
                    // On failure there is no advert to show, so runnable is posted at once instead
                    // of after five seconds; nothing happens if the check reports MainActivity as
                    // present.
                    if(!ActivityUtils.isExistMainActivity(MainActivity.class, GuidePageActivity.this)) {
                        handler.post(runnable);
                    }
                }
            });
        }
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.transportStatus(this);
    }
    /**
     * One click handler serves the advert area, the start button and the skip label, and switches
     * on the view id.
     */
    @OnClick({R.id.rl_adver,R.id.start_btn,R.id.tv_countdown})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_adver:
                //跳转广告详情
                if(resultBean!=null){
                    // targetType 0 opens the link in WebViewActivity. targetType 1 opens a course
                    // page picked by itemType: 0 opens FanxueDetailActivity and 1 opens
                    // JingxueDetailActivity. Other values, an empty link or an itemId of 0 leave
                    // the click without effect.
                    if(resultBean.getTargetType()==0){
                        if (resultBean.getLinkUrl() != null && !resultBean.getLinkUrl().isEmpty()) {
                            //移除handler发出去的runnable
                            if (handler != null) {
                                // Removing runnable stops it from launching MainActivity after
                                // this screen has moved on; the timer is left to onDestroy.
                                handler.removeCallbacks(runnable);
                            }
                            Log.e("GuidePageActivity", "WebViewActivity");
                            Intent intent = new Intent(this, WebViewActivity.class);
                            intent.putExtra("MAIN_HOME_BANNER_WEB_URL", resultBean.getLinkUrl());
                            startActivity(intent);
                            finish();
                        }
                    }else if(resultBean.getTargetType()==1){
                        if(resultBean.getItemType()==0){
                            if(resultBean.getItemId()!=0){
                                //移除handler发出去的runnable
                                if (handler != null) {
                                    handler.removeCallbacks(runnable);
                                }
                                Intent intent_detail = new Intent(this, FanxueDetailActivity.class);
                                // The id is passed as a string extra, so itemId 42 becomes "42".
                                intent_detail.putExtra("Course_Id", resultBean.getItemId() + "");
                                startActivity(intent_detail);
                                finish();
                            }
                        }else if(resultBean.getItemType()==1){
                            if(resultBean.getItemId()!=0){
                                //移除handler发出去的runnable
                                if (handler != null) {
                                    handler.removeCallbacks(runnable);
                                }
                                Intent intent_detail = new Intent(this, JingxueDetailActivity.class);
                                intent_detail.putExtra("Course_Id", resultBean.getItemId() + "");
                                startActivity(intent_detail);
                                finish();
                            }
                        }
                    }

                }
                break;
            case R.id.start_btn:
                // In guide mode runnable is never posted, so no handler cleanup is needed here.
                intent = new Intent(context, MainActivity.class);
                context.startActivity(intent);
                context.finish();
                break;
            case R.id.tv_countdown:
                //移除handler发出去的runnable
                if (handler != null) {
                    handler.removeCallbacks(runnable);
                }
                // Skipping goes straight to MainActivity; finishing leads to onDestroy, which
                // cancels the timer.
                intent = new Intent(context, MainActivity.class);
                context.startActivity(intent);
                context.finish();
                break;
            default:
                break;
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_guide_page;
    }
    @Override
    protected void onDestroy() {
        // Stops both pending jobs so neither the timer thread nor runnable touches this screen or
        // starts MainActivity after it is gone.
        handler.removeCallbacks(runnable);
        timer.cancel();
        super.onDestroy();
    }
    /**
     * Pages are the prebuilt views in mImageViewList. The adapter is created only after that list
     * is filled, so getCount never sees null.
     */
    class GuideAdapter extends PagerAdapter {

        // 返回页面数量
        @Override
        public int getCount() {
            return mImageViewList.size();
        }

        // view : View对象,当前创建的视图
        // object : 当前instantiateItem方法的返回值, 也就是方法的最后一行所返回的视图对象
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        // 创建条目, 类似于BaseAdapter中的getView方法
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same view object is reused each time. destroyItem removes it from the container
            // first, so adding it again does not give it a second parent.
            SimpleDraweeView imageView = mImageViewList.get(position);
            container.addView(imageView);
            return imageView;
        }

        // 销毁条目,即销毁该条目下标对应的View对象
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
    /**
     * Creates loginPresenter, which initData uses for both requests, and returns it in the
     * presenter list.
     */
    @Override
    public List initPresenters() {
        List presenterList = new ArrayList<>();
        loginPresenter = new LoginPresenter();
        presenterList.add(loginPresenter);
        return presenterList;
    }
}
