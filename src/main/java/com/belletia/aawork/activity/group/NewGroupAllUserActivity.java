/*
 * Shows every member of one group in a grid, fetched 200 at a time through NewGroupPresenter. The
 * group id comes from the launching intent. initData makes the adapter over userlist, wires
 * pull-to-refresh and load-more, then makes the first request itself. The first load and each
 * refresh replace userlist, load-more appends to it, and each successful page is reordered so type
 * 2 members come first, then type 3, then the rest. Login codes open LoginActivity, and other
 * failures become toasts that leave the list as it was.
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
import com.belletia.aawork.adapter.NewGroupDataUserAdapter;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.mvp.Entity.GroupUserInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.NewGroupPresenter;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.ToastUtils;
import com.lzy.widget.manager.ExpandGridLayoutManager;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class NewGroupAllUserActivity extends BaseActivity {

    @BindView(R.id.tv_title_name)
    TextView tv_title;
    @BindView(R.id.groups)
    XRecyclerView xRecyclerView;

    Intent intent;
    NewGroupDataUserAdapter mAdapter;
    NewGroupPresenter newGroupPresenter;
    /**
     * The reply handlers fill this list in place, each followed by
     * mAdapter.notifyDataSetChanged(); it is the same list handed to the adapter in initData.
     */
    List<GroupUserInfo.ResultBean> userlist = new ArrayList<>();
    /**
     * Sent as the page size on every request and also given to the adapter.
     */
    private int PAGE_SIZE = 200;
    /**
     * Page used by the first load and by refresh, which resets it to 1; load-more uses the page
     * number the list passes in instead.
     */
    private int PAGE = 1;
    private int NowGroupId = 0;

    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing extra leaves the id at 0, and that 0 is still sent in every request.
        NowGroupId = getIntent().getIntExtra("NowGroupId",0);
        mAdapter = new NewGroupDataUserAdapter(this, PAGE_SIZE,userlist);
        // Grid with five spans; setHasFixedSize tells RecyclerView that item changes don't change
        // the list's own size.
        ExpandGridLayoutManager manager = new ExpandGridLayoutManager(this, 5,1,false);
        xRecyclerView.setLayoutManager(manager);
        xRecyclerView.setHasFixedSize(true);
        xRecyclerView.setAdapter(mAdapter);
        //设置下拉刷新，上拉加载更多的监听
        xRecyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                PAGE = 1;
                newGroupPresenter.requestFindMemberListInfo(NowGroupId + "","","",PAGE + "",PAGE_SIZE + "", new BaseModel.OnResult<GroupUserInfo>() {
                    @Override
                    public void result(GroupUserInfo groupMemberListInfo) throws UnsupportedEncodingException {
                        if (groupMemberListInfo.getCode() == 0) {

                            // The list is cleared only after a success code, so a failed refresh
                            // keeps the rows already shown.
                            userlist.clear();
                            // A null result leaves an empty list, and passing the same number
                            // twice to setPage marks that no further page follows.
                            if (groupMemberListInfo.getResult() == null) {
                                mAdapter.notifyDataSetChanged();
                                xRecyclerView.setPage(PAGE, PAGE);
                                return;
                            }
                            //先放类型2的成员，再放类型3的成员，其余成员排在后面
                            for (int i = 0; i < groupMemberListInfo.getResult().size(); i++) {
                                if (groupMemberListInfo.getResult().get(i).getType() == 2) {
                                    userlist.add(groupMemberListInfo.getResult().get(i));
                                    groupMemberListInfo.getResult().remove(i);
                                    i--;
                                }
                            }
                            for (int i = 0; i < groupMemberListInfo.getResult().size(); i++) {
                                if (groupMemberListInfo.getResult().get(i).getType() == 3) {
                                    userlist.add(groupMemberListInfo.getResult().get(i));
                                    groupMemberListInfo.getResult().remove(i);
                                    i--;
                                }
                            }
                            userlist.addAll(groupMemberListInfo.getResult());

                            mAdapter.notifyDataSetChanged();
                            // A second argument one past the page signals that another page may be
                            // requested.
                            xRecyclerView.setPage(PAGE, PAGE + 1);
                        } else if (groupMemberListInfo.getCode() == 100 || groupMemberListInfo.getCode() == 901) {
                            Intent intent = new Intent(NewGroupAllUserActivity.this, LoginActivity.class);
                            startActivity(intent);
                        } else if (groupMemberListInfo.getCode() == -1) {
                            if (groupMemberListInfo.getExtCode() != null && groupMemberListInfo.getExtDesc() != null) {
                                ToastUtils.showToast("错误:[" + groupMemberListInfo.getExtCode() + ":" + groupMemberListInfo.getExtDesc() + "]");
                            } else {
                                ToastUtils.showToast("错误:[" + groupMemberListInfo.getCode() + ":" + groupMemberListInfo.getMessage() + "]");
                            }
                        } else {
                            ToastUtils.showToast("错误:[" + groupMemberListInfo.getCode() + ":" + groupMemberListInfo.getMessage() + "]");
                        }
                    }
                });


            }

            @Override
            public void onLoadMore(int page) {
                // Sends the list-supplied page rather than PAGE and never updates PAGE, so a
                // refresh always starts again from 1.
                newGroupPresenter.requestFindMemberListInfo(NowGroupId + "","","",page + "",PAGE_SIZE + "", new BaseModel.OnResult<GroupUserInfo>() {
                    @Override
                    public void result(GroupUserInfo groupMemberListInfo) throws UnsupportedEncodingException {
                        if (groupMemberListInfo.getCode() == 0) {

                            // Reordering is per page only: a type 2 member arriving on page 2
                            // lands after every member of page 1.
                            if (groupMemberListInfo.getResult() != null && !(groupMemberListInfo.getResult().size() == 0)) {
                                //先放类型2的成员，再放类型3的成员，其余成员排在后面
                                for (int i = 0; i < groupMemberListInfo.getResult().size(); i++) {
                                    if (groupMemberListInfo.getResult().get(i).getType() == 2) {
                                        userlist.add(groupMemberListInfo.getResult().get(i));
                                        groupMemberListInfo.getResult().remove(i);
                                        i--;
                                    }
                                }
                                for (int i = 0; i < groupMemberListInfo.getResult().size(); i++) {
                                    if (groupMemberListInfo.getResult().get(i).getType() == 3) {
                                        userlist.add(groupMemberListInfo.getResult().get(i));
                                        groupMemberListInfo.getResult().remove(i);
                                        i--;
                                    }
                                }
                                userlist.addAll(groupMemberListInfo.getResult());

                                mAdapter.notifyDataSetChanged();
                                xRecyclerView.setPage(page, page + 1);
                            } else {
                                // An empty or null page leaves userlist untouched and ends paging
                                // by passing the same page twice.
                                xRecyclerView.setPage(page, page);
                            }
                        } else if (groupMemberListInfo.getCode() == 100 || groupMemberListInfo.getCode() == 901) {
                            Intent intent = new Intent(NewGroupAllUserActivity.this, LoginActivity.class);
                            startActivity(intent);
                        } else if (groupMemberListInfo.getCode() == -1) {
                            if (groupMemberListInfo.getExtCode() != null && groupMemberListInfo.getExtDesc() != null) {
                                ToastUtils.showToast("错误:[" + groupMemberListInfo.getExtCode() + ":" + groupMemberListInfo.getExtDesc() + "]");
                            } else {
                                ToastUtils.showToast("错误:[" + groupMemberListInfo.getCode() + ":" + groupMemberListInfo.getMessage() + "]");
                            }
                        } else {
                            ToastUtils.showToast("错误:[" + groupMemberListInfo.getCode() + ":" + groupMemberListInfo.getMessage() + "]");
                        }
                    }
                });
            }
        });
        // Turns on the library's default footer view for loading more.
        xRecyclerView.useDefLoadMoreView();
        // The first load mirrors onRefresh but does not reset PAGE, which is still 1 at this
        // point.
        newGroupPresenter.requestFindMemberListInfo(NowGroupId + "","","",PAGE + "",PAGE_SIZE + "", new BaseModel.OnResult<GroupUserInfo>() {
            @Override
            public void result(GroupUserInfo groupMemberListInfo) throws UnsupportedEncodingException {
                if (groupMemberListInfo.getCode() == 0) {

                    userlist.clear();
                    if (groupMemberListInfo.getResult() == null) {
                        mAdapter.notifyDataSetChanged();
                        xRecyclerView.setPage(PAGE, PAGE);
                        return;
                    }
                    //先放类型2的成员，再放类型3的成员，其余成员排在后面
                    for (int i = 0; i < groupMemberListInfo.getResult().size(); i++) {
                        if (groupMemberListInfo.getResult().get(i).getType() == 2) {
                            userlist.add(groupMemberListInfo.getResult().get(i));
                            groupMemberListInfo.getResult().remove(i);
                            i--;
                        }
                    }
                    for (int i = 0; i < groupMemberListInfo.getResult().size(); i++) {
                        if (groupMemberListInfo.getResult().get(i).getType() == 3) {
                            userlist.add(groupMemberListInfo.getResult().get(i));
                            groupMemberListInfo.getResult().remove(i);
                            i--;
                        }
                    }
                    userlist.addAll(groupMemberListInfo.getResult());

                    mAdapter.notifyDataSetChanged();
                    xRecyclerView.setPage(PAGE, PAGE + 1);
                } else if (groupMemberListInfo.getCode() == 100 || groupMemberListInfo.getCode() == 901) {
                    Intent intent = new Intent(NewGroupAllUserActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else if (groupMemberListInfo.getCode() == -1) {
                    if (groupMemberListInfo.getExtCode() != null && groupMemberListInfo.getExtDesc() != null) {
                        ToastUtils.showToast("错误:[" + groupMemberListInfo.getExtCode() + ":" + groupMemberListInfo.getExtDesc() + "]");
                    } else {
                        ToastUtils.showToast("错误:[" + groupMemberListInfo.getCode() + ":" + groupMemberListInfo.getMessage() + "]");
                    }
                } else {
                    ToastUtils.showToast("错误:[" + groupMemberListInfo.getCode() + ":" + groupMemberListInfo.getMessage() + "]");
                }
            }
        });
    }

    /**
     * Back and message both close the screen.
     */
    @OnClick({R.id.ll_title_back, R.id.toolbar_message, R.id.rl_toolbar_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_title_back:
                finish();
                break;
            case R.id.toolbar_message:
                finish();
                break;
            case R.id.rl_toolbar_more:
                break;
        }
    }

    @Override
    public void initView() {
        super.initView();
        // Makes the status bar transparent and adjusts it against the content view's first child,
        // then sets the title.
        StatusBarUtils.transportStatus(this);
        StatusBarUtils.changeStatusBar(this, (ViewGroup) ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0));
        tv_title.setText("全部成员");

    }

    @Override
    public List initPresenters() {
        // Creates the only presenter here; initData and the list callbacks depend on this having
        // run.
        List list = new ArrayList();
        newGroupPresenter = new NewGroupPresenter();
        list.add(newGroupPresenter);
        return list;

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_group_all_user;
    }

}
