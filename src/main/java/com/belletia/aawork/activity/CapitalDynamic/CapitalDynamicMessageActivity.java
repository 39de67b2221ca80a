/*
 * Shows a vertical list of message rows and a toolbar 清空 action that opens a small confirmation
 * dialog. The layout from getLayoutId supplies the views bound to the annotated fields. initView
 * sets the title and turns the toolbar's right text into the clear button, and initData wires the
 * adapter to the list before filling it. Clicks arrive through onClick, which either finishes the
 * activity or builds the dialog, and both dialog buttons close it through
 * dismissmClearAllMessageDialog.
 */
package com.belletia.aawork.activity.CapitalDynamic;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.belletia.aawork.R;
import com.belletia.aawork.adapter.CapitalDynamic.CapitalDynamicMessageAdapter;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.util.DimenUtils;
import com.belletia.aawork.util.StatusBarUtils;
import com.lzy.widget.manager.ExpandLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class CapitalDynamicMessageActivity extends BaseActivity {

    /**
     * Handed to the adapter constructor together with the list.
     */
    private int PAGE_SIZE=20;
    /**
     * Stays null until the clear button is first pressed, which is why
     * dismissmClearAllMessageDialog checks for null. Each press replaces it with a newly built
     * dialog.
     */
    private Dialog mClearAllMessageDialog;
    @BindView(R.id.tv_title_name)
    TextView tv_title;
    @BindView(R.id.groups)
    XRecyclerView xRecyclerView;

    @BindView(R.id.tv_toolbar_more)
    TextView tv_toolbar_more;

    Intent intent;
    /**
     * Passed to the adapter in initData and filled afterwards. The notifyDataSetChanged call only
     * shows the new rows if the adapter reads this same list object, so replace its contents
     * rather than the field.
     */
    private List<String> list = new ArrayList<>();
    private CapitalDynamicMessageAdapter mAdapter;
    @Override
    public void initData(Bundle bundle) {
        // The adapter is created while the list is still empty, so the rows appear only after the
        // notifyDataSetChanged call at the end of this method.
        mAdapter = new CapitalDynamicMessageAdapter(CapitalDynamicMessageActivity.this, PAGE_SIZE, list);
        ExpandLinearLayoutManager layoutManager = new ExpandLinearLayoutManager(CapitalDynamicMessageActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(layoutManager);
        xRecyclerView.setAdapter(mAdapter);


        // Fifteen identical entries are added. Once the adapter is notified, each one becomes one
        // row.
        list.add("1");
        list.add("1");
        list.add("1");
        list.add("1");
        list.add("1");
        list.add("1");
        list.add("1");
        list.add("1");
        list.add("1");
        list.add("1");
        list.add("1");
        list.add("1");
        list.add("1");
        list.add("1");
        list.add("1");
        // A single full refresh covers all fifteen additions instead of one notification per add.
        mAdapter.notifyDataSetChanged();


    }

    @Override
    public void initView() {
        super.initView();
        // getChildAt(0) of the content frame is the root view inflated from getLayoutId, so this
        // relies on the layout already being set. That root is handed to StatusBarUtils after the
        // status bar is made transparent.
        StatusBarUtils.transportStatus(this);
        ViewGroup contentViewGroup = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        StatusBarUtils.changeStatusBar(this, contentViewGroup);

        tv_title.setText("消息");
        // The right-hand toolbar text is made visible and labelled 清空. Clicks on it are caught
        // through its rl_toolbar_more container in onClick.
        tv_toolbar_more.setVisibility(View.VISIBLE);
        tv_toolbar_more.setText("清空");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_capital_dynamic_message;
    }

    @OnClick({R.id.ll_title_back,R.id.toolbar_message,R.id.rl_toolbar_more})
    public void onClick(View v) {
        // Both the back area and toolbar_message just close the screen, and rl_toolbar_more opens
        // the clear dialog. Any other id falls through to default and does nothing.
        switch (v.getId()) {
            //返回键
            case R.id.ll_title_back:
                finish();
                break;
            case R.id.toolbar_message:
                finish();
                break;
            case R.id.rl_toolbar_more: //清空消息
                CreateClearAllMessageDialog();
                break;
            default:
                break;

        }
    }

        //创建清除所有消息本地消息列表
        public void CreateClearAllMessageDialog() {
            // A new Dialog is built on every press and the field is overwritten, so only the most
            // recent dialog can be reached by dismissmClearAllMessageDialog.
            mClearAllMessageDialog = new Dialog (this,R.style.NotFloatTransparentDialogStyle);
            Window window =mClearAllMessageDialog.getWindow();
            // With zero decor padding, the explicit width and height below set the whole window
            // size: 283 by 100 dp, converted by DimenUtils and centered on screen.
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = window.getAttributes();
            WindowManager m = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            lp.width=DimenUtils.dp2px(283);
            lp.height=DimenUtils.dp2px(100);
            // Changes to the attributes object take effect only once it is written back to the
            // window here.
            window.setAttributes(lp);
            View v1 = View.inflate(this, R.layout.dialog_againrecoder_hint, null);

            ((TextView)v1.findViewById(R.id.dialog_tv_content)).setText("清空所有消息?");

            v1.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissmClearAllMessageDialog();
                }
            });
            v1.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dismissmClearAllMessageDialog();
                }
            });
            // The inflated view must be set before show. The isShowing check is always true here
            // because the dialog is new.
            mClearAllMessageDialog.setContentView(v1);
            if (!mClearAllMessageDialog.isShowing()){
                mClearAllMessageDialog.show();
            }
        }
        public void dismissmClearAllMessageDialog(){
            // The null check covers the case where the clear button was never pressed, and the
            // isShowing check makes repeated calls harmless.
            if (mClearAllMessageDialog!=null&&mClearAllMessageDialog.isShowing()){
                mClearAllMessageDialog.dismiss();
            }
        }
    }
