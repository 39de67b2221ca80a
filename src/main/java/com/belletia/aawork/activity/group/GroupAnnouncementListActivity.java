/*
 * Shows a group's announcements as a paged list. onResume reloads page 1 through the presenter and
 * replaces the list contents, while the recycler view's load-more callback fetches later pages and
 * appends them to the same list the adapter holds. Both callbacks treat the response code the same
 * way: 0 fills the list, 100 or 901 opens the login screen, and anything else shows an error
 * toast. newGroupPresenter is assigned only in initPresenters, so that must run before onResume or
 * a load-more request uses it. The toolbar button, shown only for caller types 2 and 3, opens the
 * editor, and its result is passed back to this activity's caller.
 */
package com.belletia.aawork.activity.group;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.adapter.GroupAnnouncementAdapter;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.mvp.Entity.GetGroupAnnuncementListInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.NewGroupPresenter;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.ToastUtils;
import com.lzy.widget.manager.ExpandLinearLayoutManager;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public  class GroupAnnouncementListActivity extends BaseActivity {
    @BindView(R.id.groups)
    XRecyclerView xRecyclerView;
    @BindView(R.id.tv_title_name)
    TextView tv_title;
    @BindView(R.id.tv_toolbar_more)
    TextView tv_toolbar_more;

    /**
     * Assigned only in initPresenters and used by both page requests.
     */
    NewGroupPresenter newGroupPresenter;
    /**
     * Sent with every request and compared with a result's size to detect the last page; PAGE
     * stays 1 and is used only by onResume.
     */
    private int PAGE_SIZE = 20;
    private int PAGE = 1;
    /**
     * Read from the caller's extra in initView; 2 or 3 shows and enables the publish button, and
     * any other value hides it.
     */
    private int yourType = 0;
    /**
     * Both come from the starting intent and go to the requests and to the editor screen;
     * getStringExtra gives null when the IM id extra is absent.
     */
    private int NowGroupId = 0;
    private String NowGroupImId = "";
    /**
     * The adapter gets this same instance, so each change to it is followed by
     * notifyDataSetChanged.
     */
    private List<GetGroupAnnuncementListInfo.ResultBean> list;
    private GroupAnnouncementAdapter mAdapter;

    @Override
    public void initData(Bundle bundle) {
        // Must exist before the adapter is built, because the adapter keeps this reference.
        list = new ArrayList<>();
        // Falls back to 0 when the caller sent no group id.
        NowGroupId = getIntent().getIntExtra("NowGroupId", 0);
        NowGroupImId = getIntent().getStringExtra("NowGroupImId");
        mAdapter = new GroupAnnouncementAdapter(this, PAGE_SIZE, list, this, yourType, NowGroupImId);
        ExpandLinearLayoutManager expandLinearLayoutManager = new ExpandLinearLayoutManager(context);
        expandLinearLayoutManager.setOrientation(ExpandLinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(expandLinearLayoutManager);
        xRecyclerView.setHasFixedSize(true);
        xRecyclerView.setAdapter(mAdapter);
        // onRefresh does nothing, so page 1 is reloaded only in onResume.
        xRecyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore(int page) {
                // Numbers go out as strings by concatenation, e.g. page 2 with size 20 sends "2"
                // and "20".
                newGroupPresenter.requestGet_NoticeListInfo("" + NowGroupId, "" + page, "" + PAGE_SIZE, new BaseModel.OnResult<GetGroupAnnuncementListInfo>() {
                    @Override
                    public void result(GetGroupAnnuncementListInfo getGroupAnnuncementListInfo) throws UnsupportedEncodingException {
                        if (getGroupAnnuncementListInfo.getCode() == 0) {
                            // Appends without clearing, so a page that arrives after a resume
                            // reload is added behind page 1; an empty or short result adds what
                            // it has and is the last page.
                            list.addAll(getGroupAnnuncementListInfo.getResult());
                            mAdapter.notifyDataSetChanged();
                            // Tells the view the page just loaded and the next one to request,
                            // e.g. after a full page 2 it will ask for 3.
                            xRecyclerView.setPage(page, getGroupAnnuncementListInfo.getResult().size() < PAGE_SIZE ? page : page + 1);
                        } else if (getGroupAnnuncementListInfo.getCode() == 100 || getGroupAnnuncementListInfo.getCode() == 901) {
                            // Opens the login screen without finishing this activity.
                            Intent intent = new Intent(GroupAnnouncementListActivity.this, LoginActivity.class);
                            startActivity(intent);
                        } else {
                            // Code -1 shows the extended code and description only when both are
                            // non-null, otherwise it shows the plain code and message, e.g.
                            // "错误:[-1:message]" when the extended code is null.
                            if (getGroupAnnuncementListInfo.getCode() == -1) {
                                if (getGroupAnnuncementListInfo.getExtCode() != null &&
                                        getGroupAnnuncementListInfo.getExtDesc() != null) {
                                    ToastUtils.showToast(
                                            "错误:[" + getGroupAnnuncementListInfo.getExtCode() + ":" + getGroupAnnuncementListInfo.getExtDesc() + "]");
                                } else {
                                    ToastUtils.showToast("错误:[" + getGroupAnnuncementListInfo.getCode() + ":" + getGroupAnnuncementListInfo.getMessage() + "]");
                                }
                            } else {
                                ToastUtils.showToast("错误:[" + getGroupAnnuncementListInfo.getCode() + ":" + getGroupAnnuncementListInfo.getMessage() + "]");
                            }
                        }
                    }
                });
            }
        });
        xRecyclerView.useDefLoadMoreView();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, including a return from the editor, so a newly published
        // announcement shows up.
        newGroupPresenter.requestGet_NoticeListInfo("" + NowGroupId, "" + PAGE, "" + PAGE_SIZE, new BaseModel.OnResult<GetGroupAnnuncementListInfo>() {
            @Override
            public void result(GetGroupAnnuncementListInfo getGroupAnnuncementListInfo) throws UnsupportedEncodingException {
                if (getGroupAnnuncementListInfo.getCode() == 0) {
                    // Clearing first keeps page 1 from being added twice when the activity resumes
                    // again.
                    list.clear();
                    list.addAll(getGroupAnnuncementListInfo.getResult());
                    mAdapter.notifyDataSetChanged();
                    // Always sets the next page to 2, whatever the result size, unlike the
                    // load-more path.
                    xRecyclerView.setPage(PAGE, PAGE + 1);
                } else if (getGroupAnnuncementListInfo.getCode() == 100 || getGroupAnnuncementListInfo.getCode() == 901) {
                    Intent intent = new Intent(GroupAnnouncementListActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    if (getGroupAnnuncementListInfo.getCode() == -1) {
                        if (getGroupAnnuncementListInfo.getExtCode() != null && getGroupAnnuncementListInfo.getExtDesc() != null) {
                            ToastUtils.showToast("错误:[" + getGroupAnnuncementListInfo.getExtCode() + ":" + getGroupAnnuncementListInfo.getExtDesc() + "]");
                        } else {
                            ToastUtils.showToast("错误:[" + getGroupAnnuncementListInfo.getCode() + ":" + getGroupAnnuncementListInfo.getMessage() + "]");
                        }
                    } else {
                        ToastUtils.showToast("错误:[" + getGroupAnnuncementListInfo.getCode() + ":" + getGroupAnnuncementListInfo.getMessage() + "]");
                    }
                }
            }
        });
    }

    /**
     * Removes the first element equal to resultBean; if none matches, the list is unchanged but
     * the view still refreshes.
     */
    public void removeAnnouncement(GetGroupAnnuncementListInfo.ResultBean resultBean) {
        list.remove(resultBean);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.transportStatus(this);
        // The first child of the content frame is the root of the inflated layout, which the
        // status bar helper adjusts.
        ViewGroup contentFrameLayout = (ViewGroup) findViewById(android.R.id.content);
        View parentView = contentFrameLayout.getChildAt(0);
        StatusBarUtils.changeStatusBar(this, (ViewGroup) parentView);
        yourType = getIntent().getIntExtra("YourTypeToReleaseAnnouncement", 0);
        if (yourType == 2 || yourType == 3) {
            tv_toolbar_more.setText("发布");
            tv_toolbar_more.setTextColor(Color.parseColor("#3eb9fb"));
            tv_toolbar_more.setVisibility(View.VISIBLE);
        } else {
            tv_toolbar_more.setVisibility(View.GONE);
        }
        tv_title.setText("群公告");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_announcement_list;
    }


    @Override
    public List initPresenters() {
        // Assigns the presenter field as a side effect, and returns it in a raw list.
        List mPresenters = new ArrayList();
        newGroupPresenter = new NewGroupPresenter();
        mPresenters.add(newGroupPresenter);
        return mPresenters;
    }

    @OnClick({R.id.ll_title_back, R.id.toolbar_message, R.id.rl_toolbar_more})
    public void onClick(View view) {
        switch (view.getId()) {
            // Back and the message icon both just close the screen.
            case R.id.ll_title_back://返回
            case R.id.toolbar_message:
                finish();
                break;
            case R.id.rl_toolbar_more:
                // Repeats the type check so a click does nothing for callers without publish
                // rights.
                if (yourType == 2 || yourType == 3) {
                    intent = new Intent(this, GroupAnnouncementActivity.class);
                    // Mode 0, id -1 and empty content are sent for a new announcement; request
                    // code 106 is the one onActivityResult checks.
                    intent.putExtra("GROUP_ANNOUNCEMENT_ADD_OR_EDIT", 0);
                    intent.putExtra("GROUP_ANNOUNCEMENT_ID", -1);
                    intent.putExtra("GROUP_ANNOUNCEMENT_GROUPID", NowGroupId);
                    intent.putExtra("NowGroupImId", NowGroupImId);
                    intent.putExtra("EDIT_GROUP_ANNOUNCEMENT_CONETNT", "");
                    startActivityForResult(intent, 106);
                }
                break;
        }
    }

    /**
     * Reused by each publish click.
     */
    Intent intent;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result, e.g. when the editor closes without setting one, is ignored.
        if (data == null) {
            return;
        }
        // Both codes must be 106. The message is copied into a new intent and set as this
        // activity's result, so its own caller receives it with code 106 once this screen
        // finishes.
        if (requestCode == 106 && resultCode == 106) {
            IMMessage imMessage = (IMMessage) data.getSerializableExtra("AllPeopleIMMessage");
            Intent resultIntent = new Intent();
            resultIntent.putExtra("AllPeopleIMMessage", imMessage);
            setResult(106, resultIntent);
        }
    }
}
