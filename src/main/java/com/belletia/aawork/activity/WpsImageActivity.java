/*
 * Full-screen image viewer. It reads image addresses, a start position and a type from the
 * launching intent, hands them to WpsImageViewPagerAdapter on a ViewPager, and keeps a "current /
 * total" counter in step with the page. initData builds the list and registers this activity as
 * page listener, and onPageSelected reads that same list.
 */
package com.belletia.aawork.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belletia.aawork.R;
import com.belletia.aawork.adapter.WpsImageViewPagerAdapter;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:查看大图
 */
public class WpsImageActivity extends BaseActivity implements ViewPager.OnPageChangeListener{

    //查看详情-查看大图
    @BindView(R.id.hvp_image)
    ViewPager hvpImage;
    @BindView(R.id.tv_image_num)
    TextView tvNum;
    @BindView(R.id.tv_title_name)
    TextView tv_title;


    private ArrayList<String> imgUrls;
    private List<String> imgQUrl;
    private int position;
    private WpsImageViewPagerAdapter adapter;
    private int type;
    private String baseurl;



    /**
     * Both the back area and the toolbar message view just close the viewer.
     */
    @OnClick({R.id.ll_title_back,R.id.toolbar_message})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title_back:
                finish();
                break;
            case R.id.toolbar_message:
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind looks views up in the activity's content, so the fields are filled only if a layout
        // is already set when it runs.
        ButterKnife.bind(this);
    }


    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // i+1 is added before concatenation, so selecting index 2 of 5 images shows "3 / 5".
        tvNum.setText(i+1 + " / " + imgQUrl.size());
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void initView() {
        super.initView();
        //把状态栏设置为透明
        StatusBarUtils.transportStatus(this);
        //设置当前根布局变得和状态栏一样长
        StatusBarUtils.changeStatusBar(this, (ViewGroup) ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0));
        tv_title.setText("图片查看");
    }

    @Override
    public void initData(Bundle bundle) {

        baseurl = getIntent().getStringExtra("BaseUrl");
        // The intent must carry image_url_list, because size() is called on it directly below. A
        // missing image_click_position defaults to 0, the first image.
        imgUrls = getIntent().getStringArrayListExtra("image_url_list");
        position = getIntent().getIntExtra("image_click_position", 0);

        type = getIntent().getIntExtra("image_url_type", 0);


        imgQUrl = new ArrayList<>();
        for (int i = 0; i < imgUrls.size(); i++) {
            imgQUrl.add(imgUrls.get(i));
        }


        Log.e("imgQurl", imgQUrl.size() + "");
        // Set explicitly because the listener is registered only after setCurrentItem, so the
        // initial selection never reaches onPageSelected.
        tvNum.setText(position+1 + " / " + imgQUrl.size());
        adapter = new WpsImageViewPagerAdapter(getSupportFragmentManager(), hvpImage, imgQUrl,type);
        hvpImage.setAdapter(adapter);
        hvpImage.setCurrentItem(position);
        hvpImage.setOnPageChangeListener(this);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wps_image;
    }
}
