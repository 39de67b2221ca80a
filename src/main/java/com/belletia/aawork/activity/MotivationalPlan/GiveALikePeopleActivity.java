/*
 * Shows the people who liked a plan, using a list that the launching screen passes in the intent
 * under "Plan_PraiseUserList". The list is read once in initData and handed to
 * GiveALikePeopleAdapter with a page size of 20; nothing here requests more data. initView sets up
 * the status bar and the title, and both title-bar buttons close the screen.
 */
package com.belletia.aawork.activity.MotivationalPlan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.belletia.aawork.R;
import com.belletia.aawork.adapter.MotivationalPlan.GiveALikePeopleAdapter;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.mvp.Entity.PlanCommentInfo;
import com.belletia.aawork.util.StatusBarUtils;
import com.lzy.widget.manager.ExpandLinearLayoutManager;

import java.util.List;

public class GiveALikePeopleActivity extends BaseActivity {

    @BindView(R.id.tv_title_name)
    TextView tv_title;
    
    @BindView(R.id.groups)
    XRecyclerView xRecyclerView;

    Intent intent;

    private int PAGE_SIZE = 20;
    private int PAGE = 1;

    private List<PlanCommentInfo.ResultBean.PraisesBean> praisesBeanList;
    private GiveALikePeopleAdapter mAdapter;
    
    @Override
    public int getLayoutId() {
        return R.layout.activity_give_alike_people;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Unchecked cast of the serializable extra; if the extra is absent the list is null and
        // goes to the adapter as null.
        praisesBeanList = (List<PlanCommentInfo.ResultBean.PraisesBean>) getIntent().getSerializableExtra("Plan_PraiseUserList");

        //集合布局管理器
        ExpandLinearLayoutManager cm = new ExpandLinearLayoutManager(context);
        cm.setOrientation(LinearLayoutManager.VERTICAL);
        // A vertical ExpandLinearLayoutManager lays the rows out top to bottom.
        xRecyclerView.setLayoutManager(cm);

        // The adapter gets the page size of 20 along with the list of people.
        mAdapter = new GiveALikePeopleAdapter(this , PAGE_SIZE , praisesBeanList);

        // Declares that content changes will not resize the RecyclerView itself, so it can skip
        // re-measuring on updates.
        xRecyclerView.setHasFixedSize(true);
        xRecyclerView.setAdapter(mAdapter);

    }

    @Override
    public void initView() {
        super.initView();
        //透明状态栏 白色图标 6.0以下沉浸
        StatusBarUtils.transportStatus(this);
        //改变状态栏字体颜色
        StatusBarUtils.changeStatusBar(this, (ViewGroup) ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0));
        tv_title.setText("点赞的人");
    }

    @OnClick({ R.id.ll_title_back, R.id.toolbar_message})
    public void onClick(View view) {
        switch (view.getId()) {
            // Back and message fall through to the same finish() call.
            case R.id.ll_title_back://返回
            case R.id.toolbar_message:
                finish();
                break;
            default:
                break;
        }
    }

}
