/*
 * Shows the membership-privilege screen: a horizontal carousel of six level cards, a blurred copy
 * of the centred card behind it, six privilege panels, and a second horizontal list fed by
 * MemberPrivilegeAdapter. initData makes the status bar transparent and calls init, which builds
 * both lists. It then reads the user level from UserConfigManage to set the six level texts and
 * move CardScaleHelper to the matching card, and finally calls initBlurBackground. Two scroll
 * listeners on the carousel each read mCardScaleHelper.getCurrentItemPos() when scrolling stops:
 * one shows the matching panel, the other schedules a delayed blurred-background swap. onResume
 * repeats the level texts and card position, so they follow the level stored at each resume.
 */
package com.belletia.aawork.activity.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.belletia.aawork.R;
import com.belletia.aawork.adapter.CardAdapter;
import com.belletia.aawork.adapter.MemberPrivilegeAdapter;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.util.CardGallery.BlurBitmapUtils;
import com.belletia.aawork.util.CardGallery.ViewSwitchUtils;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.UserConfigManage;
import com.lzy.widget.manager.ExpandLinearLayoutManager;
import com.view.jameson.library.CardScaleHelper;

import java.util.ArrayList;
import java.util.List;

public class MemberPrivilegeActivity extends BaseActivity{
    /**
     * Reused on each toolbar "more" click to launch MemberCenterActivity.
     */
    Intent intent;
    /**
     * The card carousel; it is looked up by id in init rather than bound by ButterKnife, so it is
     * null until init runs.
     */
    private RecyclerView mRecyclerView;
    private ImageView mBlurView;
    /**
     * Adapter for xRecyclerView, not for the card carousel.
     */
    private MemberPrivilegeAdapter mAdapter;
    /**
     * Last posted blur task; kept so that a newer card position can cancel it before it runs.
     */
    private Runnable mBlurRunnable;
    /**
     * Drawable ids of the six card backgrounds, filled in init; the index is the member level 0–5
     * and is shared by CardAdapter and the blur lookup.
     */
    private List<Integer> mList = new ArrayList<>();
    private CardScaleHelper mCardScaleHelper = null;
    /**
     * Starts at -1 so that the first notifyBackgroundChange call always goes ahead, since card
     * positions are never negative.
     */
    private int mLastPos = -1;
    @BindView(R.id.groups)
    XRecyclerView xRecyclerView;
    private int PAGE_SIZE=20;
    /**
     * Three placeholder items (0, 1, 2) handed to MemberPrivilegeAdapter together with PAGE_SIZE.
     */
    private List<Integer>list=new ArrayList<>();
    @BindView(R.id.tv_title_name)
    TextView tv_title;
    @BindView(R.id.tv_toolbar_more)
    TextView tv_toolbar_more;
    /**
     * Panels v0 to v5 hold the privileges of each level; after a scroll settles, only the one
     * whose index equals the centred card stays visible.
     */
    @BindView(R.id.ll_huiyuan_v0)
    LinearLayout ll_huiyuan_v0;
    @BindView(R.id.ll_huiyuan_v1)
    LinearLayout ll_huiyuan_v1;
    @BindView(R.id.ll_huiyuan_v2)
    LinearLayout ll_huiyuan_v2;
    @BindView(R.id.ll_huiyuan_v3)
    LinearLayout ll_huiyuan_v3;
    @BindView(R.id.ll_huiyuan_v4)
    LinearLayout ll_huiyuan_v4;
    @BindView(R.id.ll_huiyuan_v5)
    LinearLayout ll_huiyuan_v5;
    /**
     * Level texts for panels v0 to v5; init and onResume rewrite all six from the stored user
     * level.
     */
    @BindView(R.id.tv_level_shuoming)
    TextView tv_level_shuoming;
    @BindView(R.id.tv_level_shuoming_v1)
    TextView tv_level_shuoming_v1;
    @BindView(R.id.tv_level_shuoming_v2)
    TextView tv_level_shuoming_v2;
    @BindView(R.id.tv_level_shuoming_v3)
    TextView tv_level_shuoming_v3;
    @BindView(R.id.tv_level_shuoming_v4)
    TextView tv_level_shuoming_v4;
    @BindView(R.id.tv_level_shuoming_v5)
    TextView tv_level_shuoming_v5;
    @Override
    public int getLayoutId() {
        return R.layout.activity_member_privilege;
    }

    /**
     * The two flags let content lay out under the status bar. The block is limited to Lollipop and
     * later because setStatusBarColor first exists in API 21.
     */
    @Override
    public void initData(Bundle bundle) {
        //透明状态栏，内容延伸到状态栏下
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        init();

    }
    /**
     * Order matters here: mCardScaleHelper must exist before the level branch calls
     * setCurrentItemPos, and initBlurBackground runs last so it reads the position that branch
     * chose.
     */
    private void init(){
        // The list gets three entries, so MemberPrivilegeAdapter sees a fixed list of three.
        list.add(0);
        list.add(1);
        list.add(2);
        mAdapter = new MemberPrivilegeAdapter(this, PAGE_SIZE, list);
        // Horizontal layout for the second list, set before its adapter is attached.
        ExpandLinearLayoutManager linearLayoutManager = new ExpandLinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        xRecyclerView.setLayoutManager(linearLayoutManager);// 布局管理器。
        xRecyclerView.setHasFixedSize(true);// 如果Item够简单，高度是确定的，打开FixSize将提高性能。
        xRecyclerView.setAdapter(mAdapter);
        // Insertion order sets the index-to-level mapping: index 0 is the "no level" background
        // and index 5 is V5, matching the setCurrentItemPos values below.
        mList.add(R.mipmap.huiyuan_no_background);
        mList.add(R.mipmap.huiyuan_v1_background);
        mList.add(R.mipmap.huiyuan_v2_background);
        mList.add(R.mipmap.huiyuan_v3_background);
        mList.add(R.mipmap.huiyuan_v4_background);
        mList.add(R.mipmap.huiyuan_v5_background);
        mRecyclerView =  findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager1);
        mRecyclerView.setAdapter(new CardAdapter(mList));
        // CardScaleHelper is attached to the carousel so it tracks which card is centred;
        // getCurrentItemPos is the single source of position for both listeners.
        mCardScaleHelper = new CardScaleHelper();
        mCardScaleHelper.attachToRecyclerView(mRecyclerView);
        // The level string is trimmed first, so " 3 " still matches "3". That level's card gets
        // the "privileges available" text, lower cards say the user already holds that level,
        // higher ones say no privileges yet, and the carousel starts on that card. At level "0"
        // all six say no privileges. A value other than 0–5 matches no branch, leaving the layout
        // texts and the helper's default position.
        if (UserConfigManage.getInstance().getUserLevel().trim().equals("0")){
            tv_level_shuoming.setText("尊敬的用户,您暂时无法享受专属权益");
            tv_level_shuoming_v1.setText("尊敬的用户,您暂时无法享受专属权益");
            tv_level_shuoming_v2.setText("尊敬的用户,您暂时无法享受专属权益");
            tv_level_shuoming_v3.setText("尊敬的用户,您暂时无法享受专属权益");
            tv_level_shuoming_v4.setText("尊敬的用户,您暂时无法享受专属权益");
            tv_level_shuoming_v5.setText("尊敬的用户,您暂时无法享受专属权益");
            mCardScaleHelper.setCurrentItemPos(0);
        }else if (UserConfigManage.getInstance().getUserLevel().trim().equals("1")){
            tv_level_shuoming.setText("尊敬的用户,您已经是v1会员");
            tv_level_shuoming_v1.setText("尊敬的V1会员,您可享受以下专属权益");
            tv_level_shuoming_v2.setText("尊敬的用户,您暂时无法享受专属权益");
            tv_level_shuoming_v3.setText("尊敬的用户,您暂时无法享受专属权益");
            tv_level_shuoming_v4.setText("尊敬的用户,您暂时无法享受专属权益");
            tv_level_shuoming_v5.setText("尊敬的用户,您暂时无法享受专属权益");
            mCardScaleHelper.setCurrentItemPos(1);
        }else if (UserConfigManage.getInstance().getUserLevel().trim().equals("2")){
            tv_level_shuoming.setText("尊敬的用户,您已经是v2会员");
            tv_level_shuoming_v1.setText("尊敬的用户,您已经是v2会员");
            tv_level_shuoming_v2.setText("尊敬的V2会员,您可享受以下专属权益");
            tv_level_shuoming_v3.setText("尊敬的用户,您暂时无法享受专属权益");
            tv_level_shuoming_v4.setText("尊敬的用户,您暂时无法享受专属权益");
            tv_level_shuoming_v5.setText("尊敬的用户,您暂时无法享受专属权益");
            mCardScaleHelper.setCurrentItemPos(2);
        }else if (UserConfigManage.getInstance().getUserLevel().trim().equals("3")){
            tv_level_shuoming.setText("尊敬的用户,您已经是v3会员");
            tv_level_shuoming_v1.setText("尊敬的用户,您已经是v3会员");
            tv_level_shuoming_v2.setText("尊敬的用户,您已经是v3会员");
            tv_level_shuoming_v3.setText("尊敬的V3会员,您可享受以下专属权益");
            tv_level_shuoming_v4.setText("尊敬的用户,您暂时无法享受专属权益");
            tv_level_shuoming_v5.setText("尊敬的用户,您暂时无法享受专属权益");
            mCardScaleHelper.setCurrentItemPos(3);
        }else if (UserConfigManage.getInstance().getUserLevel().trim().equals("4")){
            tv_level_shuoming.setText("尊敬的用户,您已经是v4会员");
            tv_level_shuoming_v1.setText("尊敬的用户,您已经是v4会员");
            tv_level_shuoming_v2.setText("尊敬的用户,您已经是v4会员");
            tv_level_shuoming_v3.setText("尊敬的用户,您已经是v4会员");
            tv_level_shuoming_v4.setText("尊敬的V4会员,您可享受以下专属权益");
            tv_level_shuoming_v5.setText("尊敬的用户,您暂时无法享受专属权益");
            mCardScaleHelper.setCurrentItemPos(4);
        }else if (UserConfigManage.getInstance().getUserLevel().trim().equals("5")){
            tv_level_shuoming.setText("尊敬的用户,您已经是v5会员");
            tv_level_shuoming_v1.setText("尊敬的用户,您已经是v5会员");
            tv_level_shuoming_v2.setText("尊敬的用户,您已经是v5会员");
            tv_level_shuoming_v3.setText("尊敬的用户,您已经是v5会员");
            tv_level_shuoming_v4.setText("尊敬的用户,您已经是v5会员");
            tv_level_shuoming_v5.setText("尊敬的V5会员,您可享受以下专属权益");
            mCardScaleHelper.setCurrentItemPos(5);
        }

        // Panel visibility changes only in this listener, so before the first scroll settles the
        // panels follow the layout's own defaults.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The position is read on every state change but used only once the scroll is
                // idle, when the centred card is final.
                int en = mCardScaleHelper.getCurrentItemPos();
                if (newState == RecyclerView.SCROLL_STATE_IDLE){
                    // 滑动停止后只显示当前卡片对应等级的权益
                    if (en==0){
                        ll_huiyuan_v0.setVisibility(View.VISIBLE);
                        ll_huiyuan_v1.setVisibility(View.GONE);
                        ll_huiyuan_v2.setVisibility(View.GONE);
                        ll_huiyuan_v3.setVisibility(View.GONE);
                        ll_huiyuan_v4.setVisibility(View.GONE);
                        ll_huiyuan_v5.setVisibility(View.GONE);
                    }else if(en==1){
                        ll_huiyuan_v0.setVisibility(View.GONE);
                        ll_huiyuan_v1.setVisibility(View.VISIBLE);
                        ll_huiyuan_v2.setVisibility(View.GONE);
                        ll_huiyuan_v3.setVisibility(View.GONE);
                        ll_huiyuan_v4.setVisibility(View.GONE);
                        ll_huiyuan_v5.setVisibility(View.GONE);
                    }else if(en==2){
                        ll_huiyuan_v0.setVisibility(View.GONE);
                        ll_huiyuan_v1.setVisibility(View.GONE);
                        ll_huiyuan_v2.setVisibility(View.VISIBLE);
                        ll_huiyuan_v3.setVisibility(View.GONE);
                        ll_huiyuan_v4.setVisibility(View.GONE);
                        ll_huiyuan_v5.setVisibility(View.GONE);
                    }else if(en==3){
                        ll_huiyuan_v0.setVisibility(View.GONE);
                        ll_huiyuan_v1.setVisibility(View.GONE);
                        ll_huiyuan_v2.setVisibility(View.GONE);
                        ll_huiyuan_v3.setVisibility(View.VISIBLE);
                        ll_huiyuan_v4.setVisibility(View.GONE);
                        ll_huiyuan_v5.setVisibility(View.GONE);
                    }else if(en==4){
                        ll_huiyuan_v0.setVisibility(View.GONE);
                        ll_huiyuan_v1.setVisibility(View.GONE);
                        ll_huiyuan_v2.setVisibility(View.GONE);
                        ll_huiyuan_v3.setVisibility(View.GONE);
                        ll_huiyuan_v4.setVisibility(View.VISIBLE);
                        ll_huiyuan_v5.setVisibility(View.GONE);
                    }else if(en==5){
                        ll_huiyuan_v0.setVisibility(View.GONE);
                        ll_huiyuan_v1.setVisibility(View.GONE);
                        ll_huiyuan_v2.setVisibility(View.GONE);
                        ll_huiyuan_v3.setVisibility(View.GONE);
                        ll_huiyuan_v4.setVisibility(View.GONE);
                        ll_huiyuan_v5.setVisibility(View.VISIBLE);
                    }
                }
            }

            // Adds nothing beyond the default behaviour; all the work happens when the state
            // changes.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        initBlurBackground();
    }
    /**
     * Adds a second, separate idle listener to the same carousel; both this one and the panel
     * listener run on each idle state.
     */
    private void initBlurBackground() {
        mBlurView =  findViewById(R.id.blurView);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    notifyBackgroundChange();
                }
            }
        });
        // Called once directly so the starting card, already chosen by the level branch, gets its
        // blurred background without waiting for a scroll.
        notifyBackgroundChange();
    }
    /**
     * Returns early when the centred card has not changed since the last call, so repeated idle
     * events do no work. Otherwise it records the position, cancels any pending blur task and
     * posts a new one for 500 ms later. Example: the user settles on card 3 and then, within 500
     * ms, on card 4; card 3's task is removed and only card 4's blur runs.
     */
    private void notifyBackgroundChange() {
        if (mLastPos == mCardScaleHelper.getCurrentItemPos()) return;
        mLastPos = mCardScaleHelper.getCurrentItemPos();
        // The position must index mList (0–5); resId is final so the runnable can capture it.
        final int resId = mList.get(mCardScaleHelper.getCurrentItemPos());
        mBlurView.removeCallbacks(mBlurRunnable);
        mBlurRunnable = new Runnable() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void run() {
                // View.postDelayed runs this on the UI thread, so the resource decode and the blur
                // (radius 15) happen there before the background switch animation starts.
                Bitmap bitmap= BitmapFactory.decodeResource(getResources(), resId);
                ViewSwitchUtils.startSwitchBackgroundAnim(mBlurView, BlurBitmapUtils.getBlurBitmap(mBlurView.getContext(), bitmap, 15));
            }
        };
        mBlurView.postDelayed(mBlurRunnable, 500);
    }

    /**
     * Expects init to have run already, since it uses mCardScaleHelper. It re-reads the level so
     * that texts and card position match the stored value each time the screen returns to the
     * foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Debug logs of the resume and the raw level string.
        Log.e("memberprivilege","onResume");
        Log.e("memberprivilege",""+UserConfigManage.getInstance().getUserLevel());
        if (UserConfigManage.getInstance().getUserLevel().trim().equals("0")){
            tv_level_shuoming.setText("尊敬的用户,您暂时无法享受专属权益");
            tv_level_shuoming_v1.setText("尊敬的用户,您暂时无法享受专属权益");
            tv_level_shuoming_v2.setText("尊敬的用户,您暂时无法享受专属权益");
            tv_level_shuoming_v3.setText("尊敬的用户,您暂时无法享受专属权益");
            tv_level_shuoming_v4.setText("尊敬的用户,您暂时无法享受专属权益");
            tv_level_shuoming_v5.setText("尊敬的用户,您暂时无法享受专属权益");
            mCardScaleHelper.setCurrentItemPos(0);
        }else if (UserConfigManage.getInstance().getUserLevel().trim().equals("1")){
            Log.e("memberprivilege","1");
            tv_level_shuoming.setText("尊敬的用户,您已经是v1会员");
            tv_level_shuoming_v1.setText("尊敬的V1会员,您可享受以下专属权益");
            tv_level_shuoming_v2.setText("尊敬的用户,您暂时无法享受专属权益");
            tv_level_shuoming_v3.setText("尊敬的用户,您暂时无法享受专属权益");
            tv_level_shuoming_v4.setText("尊敬的用户,您暂时无法享受专属权益");
            tv_level_shuoming_v5.setText("尊敬的用户,您暂时无法享受专属权益");
            mCardScaleHelper.setCurrentItemPos(1);
        }else if (UserConfigManage.getInstance().getUserLevel().trim().equals("2")){
            tv_level_shuoming.setText("尊敬的用户,您已经是v2会员");
            tv_level_shuoming_v1.setText("尊敬的用户,您已经是v2会员");
            tv_level_shuoming_v2.setText("尊敬的V2会员,您可享受以下专属权益");
            tv_level_shuoming_v3.setText("尊敬的用户,您暂时无法享受专属权益");
            tv_level_shuoming_v4.setText("尊敬的用户,您暂时无法享受专属权益");
            tv_level_shuoming_v5.setText("尊敬的用户,您暂时无法享受专属权益");
            mCardScaleHelper.setCurrentItemPos(2);
        }else if (UserConfigManage.getInstance().getUserLevel().trim().equals("3")){
            tv_level_shuoming.setText("尊敬的用户,您已经是v3会员");
            tv_level_shuoming_v1.setText("尊敬的用户,您已经是v3会员");
            tv_level_shuoming_v2.setText("尊敬的用户,您已经是v3会员");
            tv_level_shuoming_v3.setText("尊敬的V3会员,您可享受以下专属权益");
            tv_level_shuoming_v4.setText("尊敬的用户,您暂时无法享受专属权益");
            tv_level_shuoming_v5.setText("尊敬的用户,您暂时无法享受专属权益");
            mCardScaleHelper.setCurrentItemPos(3);
        }else if (UserConfigManage.getInstance().getUserLevel().trim().equals("4")){
            tv_level_shuoming.setText("尊敬的用户,您已经是v4会员");
            tv_level_shuoming_v1.setText("尊敬的用户,您已经是v4会员");
            tv_level_shuoming_v2.setText("尊敬的用户,您已经是v4会员");
            tv_level_shuoming_v3.setText("尊敬的用户,您已经是v4会员");
            tv_level_shuoming_v4.setText("尊敬的V4会员,您可享受以下专属权益");
            tv_level_shuoming_v5.setText("尊敬的用户,您暂时无法享受专属权益");
            mCardScaleHelper.setCurrentItemPos(4);
        }else if (UserConfigManage.getInstance().getUserLevel().trim().equals("5")){
            tv_level_shuoming.setText("尊敬的用户,您已经是v5会员");
            tv_level_shuoming_v1.setText("尊敬的用户,您已经是v5会员");
            tv_level_shuoming_v2.setText("尊敬的用户,您已经是v5会员");
            tv_level_shuoming_v3.setText("尊敬的用户,您已经是v5会员");
            tv_level_shuoming_v4.setText("尊敬的用户,您已经是v5会员");
            tv_level_shuoming_v5.setText("尊敬的V5会员,您可享受以下专属权益");
            mCardScaleHelper.setCurrentItemPos(5);
        }
    }

    /**
     * Makes the status bar transparent and passes the first child of the content root to
     * StatusBarUtils. It then sets the title and shows the toolbar's "member centre" button, whose
     * text size of 11 is in sp as with TextView.setTextSize(float).
     */
    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.transportStatus(this);
        StatusBarUtils.changeStatusBar(this, (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        tv_title.setText("会员特权");
        tv_toolbar_more.setVisibility(View.VISIBLE);
        tv_toolbar_more.setText("会员中心");
        tv_toolbar_more.setTextSize(11);

    }

    /**
     * Both toolbar_message and ll_title_back close the screen. rl_toolbar_more opens
     * MemberCenterActivity without finishing this one, so returning triggers onResume and
     * refreshes the level texts.
     */
    @OnClick({R.id.toolbar_message,R.id.rl_toolbar_more,R.id.ll_title_back})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.toolbar_message:
                finish();
                break;
            case R.id.rl_toolbar_more:
                intent=new Intent(this,MemberCenterActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_title_back:
                finish();
                break;
        }
    }
}
