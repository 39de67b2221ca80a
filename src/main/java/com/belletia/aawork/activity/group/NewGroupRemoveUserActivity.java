/*
 * Lists the members of one group and lets entries be removed from that list. initData reads the
 * group id from the Intent, hands userlist to the adapter, and asks the presenter for page 1 of
 * the member list. The result callback rebuilds userlist without type-2 entries, or reacts to an
 * error code. RemoveUser drops one entry and refreshes the adapter.
 */
package com.belletia.aawork.activity.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.adapter.NewGroupDataRemoveUserAdapter;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.mvp.Entity.GroupUserInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.NewGroupPresenter;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.ToastUtils;
import com.lzy.widget.manager.ExpandLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the owner or a manager remove members of the community "NowGroupId" (community/kick_member).
 * The owner (type 2) is not listed.
 */
public class NewGroupRemoveUserActivity extends BaseActivity {

    /**
     * Only page 1 is ever requested, with a page size of 200, and no later page is loaded.
     * PAGE_SIZE is also passed to the adapter.
     */
    private static final int PAGE = 1;
    private static final int PAGE_SIZE = 200;

    @BindView(R.id.groups)
    XRecyclerView xRecyclerView;
    @BindView(R.id.tv_title_name)
    TextView tv_title;

    private NewGroupDataRemoveUserAdapter mAdapter;
    /**
     * The list the adapter is built with. The result callback and RemoveUser change it in place
     * and then call notifyDataSetChanged.
     */
    private final List<GroupUserInfo.ResultBean> userlist = new ArrayList<>();
    private NewGroupPresenter newGroupPresenter;
    /**
     * Group id from the Intent extra NowGroupId, 0 when the extra is absent. It is sent as a
     * string, so 15 becomes "15".
     */
    private int NowGroupId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_group_remove_user;
    }

    @Override
    public List initPresenters() {
        // newGroupPresenter is assigned only here, so initData depends on initPresenters having
        // run first.
        List list = new ArrayList();
        newGroupPresenter = new NewGroupPresenter();
        list.add(newGroupPresenter);
        return list;
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.transportStatus(this);
        StatusBarUtils.changeStatusBar(this, (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        tv_title.setText("移除成员");
    }

    /**
     * Back and the toolbar message view both close the screen. Any other id falls through the
     * switch and does nothing.
     */
    @OnClick({R.id.ll_title_back, R.id.toolbar_message})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_title_back:
            case R.id.toolbar_message:
                finish();
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        NowGroupId = getIntent().getIntExtra("NowGroupId", 0);
        mAdapter = new NewGroupDataRemoveUserAdapter(this, this, PAGE_SIZE, userlist);
        ExpandLinearLayoutManager manager = new ExpandLinearLayoutManager(this);
        manager.setOrientation(ExpandLinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(manager);
        xRecyclerView.setAdapter(mAdapter);
        newGroupPresenter.requestFindMemberListInfo("" + NowGroupId, "", "", "" + PAGE, "" + PAGE_SIZE, new BaseModel.OnResult<GroupUserInfo>() {
            @Override
            public void result(GroupUserInfo info) {
                // For code 0 the list is rebuilt from scratch, so a repeated result does not
                // duplicate entries. A null result leaves the list empty and still refreshes the
                // adapter.
                if (info.getCode() == 0) {
                    userlist.clear();
                    if (info.getResult() != null) {
                        for (GroupUserInfo.ResultBean bean : info.getResult()) {
                            // Entries whose type is 2 are never shown, so they cannot be picked
                            // for removal here.
                            if (bean.getType() != 2) {
                                userlist.add(bean);
                            }
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                } else if (info.getCode() == 100 || info.getCode() == 901) {
                    // Codes 100 and 901 open LoginActivity. This activity is not finished and its
                    // list is left as it was.
                    startActivity(new Intent(NewGroupRemoveUserActivity.this, LoginActivity.class));
                } else if (info.getCode() == -1 && info.getExtCode() != null && info.getExtDesc() != null) {
                    // For code -1 the ext pair is shown only when both extCode and extDesc are
                    // non-null.
                    ToastUtils.showToast("错误:[" + info.getExtCode() + ":" + info.getExtDesc() + "]");
                } else {
                    // Every other case lands here, including -1 with a null extDesc, which shows
                    // "错误:[-1:" followed by the message and "]".
                    ToastUtils.showToast("错误:[" + info.getCode() + ":" + info.getMessage() + "]");
                }
            }
        });
    }

    /**
     * Called by the adapter once the server has removed the member at position.
     */
    public void RemoveUser(int position) {
        // Positions outside 0..size-1 are ignored, so position 3 on a 3-entry list changes
        // nothing.
        if (position >= 0 && position < userlist.size()) {
            userlist.remove(position);
            mAdapter.notifyDataSetChanged();
        }
    }
}
