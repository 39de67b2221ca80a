/*
 * Shows the friend list returned by requestGetFriendListInfo, grouped by the first letter of each
 * nickname. The user can search it, refresh it, page through it and send the chosen friends to a
 * group. Every friend-list response with code 0 tags each entry with a letter, refills prizeList,
 * rebuilds SortprizeList through SortList, then resets the sidebar sections and the adapter. Codes
 * 100 and 901 open LoginActivity, and any other code shows a toast. The confirm button posts the
 * userids built by getUserids for groupid through newGroupPresenter.
 */
package com.belletia.aawork.activity.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.adapter.CreateGroupSelectBuddyAdapter;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.mvp.Entity.MyFriendListInfo;
import com.belletia.aawork.mvp.Entity.RegisterInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.HomePagePresenter;
import com.belletia.aawork.mvp.Presenter.NewGroupPresenter;
import com.belletia.aawork.util.CharacterParserUtils;
import com.belletia.aawork.util.PinyinUtils;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.ToastUtils;
import com.belletia.aawork.view.IconCenterEditText;
import com.camnter.easyrecyclerviewsidebar.EasyRecyclerViewSidebar;
import com.camnter.easyrecyclerviewsidebar.sections.EasyImageSection;
import com.camnter.easyrecyclerviewsidebar.sections.EasySection;
import com.marshalchen.ultimaterecyclerview.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/*
* 新建添加联系人界面
* */

public class NewCreateAddUserActivity extends BaseActivity {
    @BindView(R.id.tv_title_name)
    TextView tv_title;
    @BindView(R.id.rl_toolbar_more)
    RelativeLayout rl_toolbar_more;
    @BindView(R.id.tv_toolbar_more)
    TextView tv_toolbar_more;
    /**
     * Letter index beside the list; its sections come from the adapter and are reset after each
     * successful load so they match SortprizeList.
     */
    @BindView(R.id.sideBar)
    EasyRecyclerViewSidebar sideBar;
    /**
     * Floating label the sidebar shows while it is touched; setListener writes the touched letter
     * into it.
     */
    @BindView(R.id.dialog)
    TextView dialog;
    @BindView(R.id.rv_contacts)
    XRecyclerView xRecyclerView;
    /**
     * Serves every friend-list request in this class; it is assigned only in initPresenters.
     */
    HomePagePresenter homePagePresenter;

    /**
     * Entries in the order the server returned them; load-more appends to it, while the initial
     * load, refresh and search replace its contents.
     */
    private List<MyFriendListInfo.ResultBean> prizeList;
    /**
     * Letter-ordered list the adapter is built on; it is cleared and refilled in place after each
     * successful load and never reassigned after initData.
     */
    private List<MyFriendListInfo.ResultBean> SortprizeList;
    private LinearLayoutManager layoutManager;
    private CreateGroupSelectBuddyAdapter adapter;
    @BindView(R.id.et_search)
    IconCenterEditText query;
    /**
     * Used only by the confirm success path to open NewMyGroupActivity.
     */
    Intent intent;
    NewGroupPresenter newGroupPresenter;


    @BindView(R.id.tv_nodata)
    TextView tv_nodata;
    /**
     * Trimmed search text; it stays null until the first text change, which is why onLoadMore
     * substitutes an empty string.
     */
    private String keyword;
    /**
     * Entries asked for per request; onLoadMore treats a page shorter than this as the last one.
     */
    private int PAGE_SIZE = 20;
    /**
     * Page number used by the initial load, refresh and search; nothing in this class changes it.
     */
    private int PAGE = 1;
    /**
     * Group the confirm button adds users to; it is 0 when the CREATE_GROUP_ID extra is absent.
     */
    private int groupid;
    private int create_or_add_user_st = 0;// 0=新建群时跳转 1=已有群添加成员跳转
    private CharacterParserUtils characterParser = CharacterParserUtils.getInstance();

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_create_add_user;
    }

    @Override
    public void initView() {
        // Makes the status bar transparent, sets the title and shows the toolbar's extra button
        // labelled as the confirm action, whose click onClick handles.
        super.initView();
        StatusBarUtils.transportStatus(this);
        StatusBarUtils.changeStatusBar(this, (ViewGroup) ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0));
        tv_title.setText("添加学伴");
        rl_toolbar_more.setVisibility(View.VISIBLE);
        tv_toolbar_more.setVisibility(View.VISIBLE);
        tv_toolbar_more.setText("确认");
    }

    // 接收传递的 创建群数据
    @Override
    public void initData(Bundle savedInstanceState) {
        // Both extras fall back to 0, so a caller that passes neither gets the new-group flow with
        // group 0.
        create_or_add_user_st = getIntent().getIntExtra("CREATE_OR_ADD_USER_STATUS", 0);
        groupid = getIntent().getIntExtra("CREATE_GROUP_ID", 0);
        sideBar.setFloatView(dialog);

        // The touch listener reads adapter and layoutManager only when a letter is touched, and
        // setUpRecyclerView creates both a few lines later, so registering it first is fine.
        setListener();

        // Both lists must exist before setUpRecyclerView hands SortprizeList to the adapter.
        prizeList = new ArrayList<>();
        SortprizeList = new ArrayList<>();
        setUpRecyclerView();

        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change of the search text, clearing included, requests page 1 for the new
                // keyword and replaces both lists, so earlier results and any later pages already
                // loaded are dropped.
                keyword = query.getText().toString().trim();
                homePagePresenter.requestGetFriendListInfo(keyword, "" + PAGE, "" + PAGE_SIZE, new BaseModel.OnResult<MyFriendListInfo>() {
                    @Override
                    public void result(MyFriendListInfo myFriendListInfo) throws UnsupportedEncodingException {
                        if (myFriendListInfo.getCode() == 0) {
                            // PinyinUtils.getLetter reduces each nickname to the single letter
                            // that SortList groups on.
                            for (int i = 0; i < myFriendListInfo.getResult().size(); i++) {
                                String txt = myFriendListInfo.getResult().get(i).getNickName();
                                String total_str = PinyinUtils.getLetter(txt);
                                myFriendListInfo.getResult().get(i).setPinyin(total_str);//存拼音，获取字母首写存拼音
                            }
                            prizeList.clear();
                            SortprizeList.clear();
                            prizeList.addAll(myFriendListInfo.getResult());
                            // SortList only appends, so both lists are emptied first to keep any
                            // entry from appearing twice.
                            SortList(prizeList, SortprizeList);
                            sideBar.setSections(adapter.getSections());
                            adapter.notifyDataSetChanged();
                            // Marks page 1 as current and page 2 as next, so the following
                            // load-more asks for page 2 with the same keyword.
                            xRecyclerView.setPage(PAGE, PAGE + 1);
                        }else if (myFriendListInfo.getCode() == 100 || myFriendListInfo.getCode() == 901) {//登录失效
                            Intent intent = new Intent(NewCreateAddUserActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }else if (myFriendListInfo.getCode() == -1) {
                            // For code -1 the extended code and description are shown, falling
                            // back to the plain code and message when either of them is null.
                            if (myFriendListInfo.getExtCode() != null && myFriendListInfo.getExtDesc() != null) {
                                ToastUtils.showToast("错误:[" + myFriendListInfo.getExtCode() + ":" + myFriendListInfo.getExtDesc() + "]");
                            } else {
                                ToastUtils.showToast("错误:[" + myFriendListInfo.getCode() + ":" + myFriendListInfo.getMessage() + "]");
                            }
                        } else {
                            ToastUtils.showToast("错误:[" + myFriendListInfo.getCode() + ":" + myFriendListInfo.getMessage() + "]");
                        }
                    }
                });
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        query.setOnSearchClickListener(new IconCenterEditText.OnSearchClickListener() {
            @Override
            public void onSearchClick(View view) {
                // Tapping the search action only records the keyword, because the text watcher has
                // already reloaded the list for it.
                keyword = query.getText().toString().trim();
            }
        });


        // setUpRecyclerView already built the adapter on SortprizeList; this passes the same list
        // again and syncs the sidebar with whatever it holds at this moment.
        adapter.setData(SortprizeList);
        sideBar.setSections(adapter.getSections());
        tv_nodata.setVisibility(View.GONE);
    }

    /**
     * Ties the sidebar to the list: touching a letter shows it in the floating label and scrolls
     * so that the letter's first entry sits at the top, with offset 0.
     */
    private void setListener() {
        sideBar.setOnTouchSectionListener(new EasyRecyclerViewSidebar.OnTouchSectionListener() {
            @Override
            public void onTouchLetterSection(int index, EasySection section) {
                dialog.setText(section.letter);
                // RecyclerView 的条目移动
                int position = adapter.getPositionForSection(index);
                // A position of -1 means no entry for that letter is loaded, so the list stays
                // where it is.
                if (position == -1) return;
                layoutManager.scrollToPositionWithOffset(position, 0);
            }

            @Override
            public void onTouchImageSection(int index, EasyImageSection section) {

            }
        });
    }

    /**
     * Builds the adapter on SortprizeList with a vertical linear layout and adds sticky letter
     * headers drawn from the same adapter. It wires refresh and load-more, then starts the first
     * request.
     */
    public void setUpRecyclerView() {
        adapter = new CreateGroupSelectBuddyAdapter(SortprizeList, this, true, this);
        xRecyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        xRecyclerView.setLayoutManager(layoutManager);
        xRecyclerView.setAdapter(adapter);
        //添加字母分组的悬停标题
        StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(adapter);
        xRecyclerView.addItemDecoration(headersDecor);
        xRecyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh always asks for page 1 with an empty keyword, ignoring the current
                // search text, and replaces both lists.
                homePagePresenter.requestGetFriendListInfo("", "" + PAGE, "" + PAGE_SIZE, new BaseModel.OnResult<MyFriendListInfo>() {
                    @Override
                    public void result(MyFriendListInfo myFriendListInfo) throws UnsupportedEncodingException {
                        if (myFriendListInfo.getCode() == 0) {
                            for (int i = 0; i < myFriendListInfo.getResult().size(); i++) {
                                String txt = myFriendListInfo.getResult().get(i).getNickName();
                                String total_str = PinyinUtils.getLetter(txt);
                                myFriendListInfo.getResult().get(i).setPinyin(total_str);//存拼音，获取字母首写存拼音
                            }
                            prizeList.clear();
                            SortprizeList.clear();
                            prizeList.addAll(myFriendListInfo.getResult());
                            SortList(prizeList, SortprizeList);
                            sideBar.setSections(adapter.getSections());
                            adapter.notifyDataSetChanged();
                            xRecyclerView.setPage(PAGE, PAGE + 1);
                        }else if (myFriendListInfo.getCode() == 100 || myFriendListInfo.getCode() == 901) {//登录失效
                            Intent intent = new Intent(NewCreateAddUserActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }else if (myFriendListInfo.getCode() == -1) {
                            if (myFriendListInfo.getExtCode() != null && myFriendListInfo.getExtDesc() != null) {
                                ToastUtils.showToast("错误:[" + myFriendListInfo.getExtCode() + ":" + myFriendListInfo.getExtDesc() + "]");
                            } else {
                                ToastUtils.showToast("错误:[" + myFriendListInfo.getCode() + ":" + myFriendListInfo.getMessage() + "]");
                            }
                        } else {
                            ToastUtils.showToast("错误:[" + myFriendListInfo.getCode() + ":" + myFriendListInfo.getMessage() + "]");
                        }
                    }
                });
            }

            @Override
            public void onLoadMore(final int page) {
                // Asks for the page the recycler view passes in, with the current keyword.
                // Example: pages 1 and 2 with 20 entries each leave 40 in prizeList. A third page
                // of 7 makes 47, all regrouped, and because 7 is under 20 setPage(3, 3) keeps page
                // 3 as next.
                homePagePresenter.requestGetFriendListInfo(keyword == null ? "" : keyword, "" + page, "" + PAGE_SIZE, new BaseModel.OnResult<MyFriendListInfo>() {
                    @Override
                    public void result(MyFriendListInfo myFriendListInfo) throws UnsupportedEncodingException {
                        if (myFriendListInfo.getCode() == 0) {
                            for (int i = 0; i < myFriendListInfo.getResult().size(); i++) {
                                String txt = myFriendListInfo.getResult().get(i).getNickName();
                                String total_str = PinyinUtils.getLetter(txt);
                                myFriendListInfo.getResult().get(i).setPinyin(total_str);//存拼音，获取字母首写存拼音
                            }
                            // prizeList keeps earlier pages and gains this one, while
                            // SortprizeList is emptied so SortList rebuilds it from all of them.
                            SortprizeList.clear();
                            prizeList.addAll(myFriendListInfo.getResult());
                            SortList(prizeList, SortprizeList);
                            sideBar.setSections(adapter.getSections());
                            adapter.notifyDataSetChanged();
                            // Records this page as current and, if it came back full, the one
                            // after it as next.
                            xRecyclerView.setPage(page, myFriendListInfo.getResult().size() < PAGE_SIZE ? page : page + 1);
                        }else if (myFriendListInfo.getCode() == 100 || myFriendListInfo.getCode() == 901) {//登录失效
                            Intent intent = new Intent(NewCreateAddUserActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }else if (myFriendListInfo.getCode() == -1) {
                            if (myFriendListInfo.getExtCode() != null && myFriendListInfo.getExtDesc() != null) {
                                ToastUtils.showToast("错误:[" + myFriendListInfo.getExtCode() + ":" + myFriendListInfo.getExtDesc() + "]");
                            } else {
                                ToastUtils.showToast("错误:[" + myFriendListInfo.getCode() + ":" + myFriendListInfo.getMessage() + "]");
                            }
                        } else {
                            ToastUtils.showToast("错误:[" + myFriendListInfo.getCode() + ":" + myFriendListInfo.getMessage() + "]");
                        }
                    }
                });
            }
        });
        xRecyclerView.useDefLoadMoreView();


        // Initial load: page 1 with no keyword, handled like a refresh so both lists are replaced.
        homePagePresenter.requestGetFriendListInfo("", "" + PAGE, "" + PAGE_SIZE, new BaseModel.OnResult<MyFriendListInfo>() {
            @Override
            public void result(MyFriendListInfo myFriendListInfo) throws UnsupportedEncodingException {
                if (myFriendListInfo.getCode() == 0) {
                    for (int i = 0; i < myFriendListInfo.getResult().size(); i++) {
                        String txt = myFriendListInfo.getResult().get(i).getNickName();
                        String total_str = PinyinUtils.getLetter(txt);
                        myFriendListInfo.getResult().get(i).setPinyin(total_str);//存拼音，获取字母首写存拼音
                    }
                    prizeList.clear();
                    SortprizeList.clear();
                    prizeList.addAll(myFriendListInfo.getResult());
                    SortList(prizeList, SortprizeList);
                    sideBar.setSections(adapter.getSections());
                    adapter.notifyDataSetChanged();
                    xRecyclerView.setPage(PAGE, PAGE + 1);
                }else if (myFriendListInfo.getCode() == 100 || myFriendListInfo.getCode() == 901) {//登录失效
                    Intent intent = new Intent(NewCreateAddUserActivity.this, LoginActivity.class);
                    startActivity(intent);
                }else if (myFriendListInfo.getCode() == -1) {
                    if (myFriendListInfo.getExtCode() != null && myFriendListInfo.getExtDesc() != null) {
                        ToastUtils.showToast("错误:[" + myFriendListInfo.getExtCode() + ":" + myFriendListInfo.getExtDesc() + "]");
                    } else {
                        ToastUtils.showToast("错误:[" + myFriendListInfo.getCode() + ":" + myFriendListInfo.getMessage() + "]");
                    }
                } else {
                    ToastUtils.showToast("错误:[" + myFriendListInfo.getCode() + ":" + myFriendListInfo.getMessage() + "]");
                }
            }
        });
    }

    //根据A-Z排序每个字母下面的内容
    public void SortList(List<MyFriendListInfo.ResultBean> prizeList, List<MyFriendListInfo.ResultBean> sortprizeList) {
        // Makes 27 passes over prizeList, one for each letter A to Z and a last one for '#', so
        // entries keep their server order inside each letter. An entry whose letter matches none
        // of the 27 is left out of sortprizeList. Example: letters [B, A, #, A] give the entries
        // in order 2nd, 4th, 1st, 3rd.
        for (int i = 0; i < prizeList.size(); i++) {
            if (prizeList.get(i).getPinyin().equals("A"))
                sortprizeList.add(prizeList.get(i));
        }
        for (int i = 0; i < prizeList.size(); i++) {
            if (prizeList.get(i).getPinyin().equals("B"))
                sortprizeList.add(prizeList.get(i));
        }
        for (int i = 0; i < prizeList.size(); i++) {
            if (prizeList.get(i).getPinyin().equals("C"))
                sortprizeList.add(prizeList.get(i));
        }
        for (int i = 0; i < prizeList.size(); i++) {
            if (prizeList.get(i).getPinyin().equals("D"))
                sortprizeList.add(prizeList.get(i));
        }
        for (int i = 0; i < prizeList.size(); i++) {
            if (prizeList.get(i).getPinyin().equals("E"))
                sortprizeList.add(prizeList.get(i));
        }
        for (int i = 0; i < prizeList.size(); i++) {
            if (prizeList.get(i).getPinyin().equals("F"))
                sortprizeList.add(prizeList.get(i));
        }
        for (int i = 0; i < prizeList.size(); i++) {
            if (prizeList.get(i).getPinyin().equals("G"))
                sortprizeList.add(prizeList.get(i));
        }
        for (int i = 0; i < prizeList.size(); i++) {
            if (prizeList.get(i).getPinyin().equals("H"))
                sortprizeList.add(prizeList.get(i));
        }
        for (int i = 0; i < prizeList.size(); i++) {
            if (prizeList.get(i).getPinyin().equals("I"))
                sortprizeList.add(prizeList.get(i));
        }
        for (int i = 0; i < prizeList.size(); i++) {
            if (prizeList.get(i).getPinyin().equals("J"))
                sortprizeList.add(prizeList.get(i));
        }
        for (int i = 0; i < prizeList.size(); i++) {
            if (prizeList.get(i).getPinyin().equals("K"))
                sortprizeList.add(prizeList.get(i));
        }
        for (int i = 0; i < prizeList.size(); i++) {
            if (prizeList.get(i).getPinyin().equals("L"))
                sortprizeList.add(prizeList.get(i));
        }
        for (int i = 0; i < prizeList.size(); i++) {
            if (prizeList.get(i).getPinyin().equals("M"))
                sortprizeList.add(prizeList.get(i));
        }
        for (int i = 0; i < prizeList.size(); i++) {
            if (prizeList.get(i).getPinyin().equals("N"))
                sortprizeList.add(prizeList.get(i));
        }
        for (int i = 0; i < prizeList.size(); i++) {
            if (prizeList.get(i).getPinyin().equals("O"))
                sortprizeList.add(prizeList.get(i));
        }
        for (int i = 0; i < prizeList.size(); i++) {
            if (prizeList.get(i).getPinyin().equals("P"))
                sortprizeList.add(prizeList.get(i));
        }
        for (int i = 0; i < prizeList.size(); i++) {
            if (prizeList.get(i).getPinyin().equals("Q"))
                sortprizeList.add(prizeList.get(i));
        }
        for (int i = 0; i < prizeList.size(); i++) {
            if (prizeList.get(i).getPinyin().equals("R"))
                sortprizeList.add(prizeList.get(i));
        }
        for (int i = 0; i < prizeList.size(); i++) {
            if (prizeList.get(i).getPinyin().equals("S"))
                sortprizeList.add(prizeList.get(i));
        }
        for (int i = 0; i < prizeList.size(); i++) {
            if (prizeList.get(i).getPinyin().equals("T"))
                sortprizeList.add(prizeList.get(i));
        }
        for (int i = 0; i < prizeList.size(); i++) {
            if (prizeList.get(i).getPinyin().equals("U"))
                sortprizeList.add(prizeList.get(i));
        }
        for (int i = 0; i < prizeList.size(); i++) {
            if (prizeList.get(i).getPinyin().equals("V"))
                sortprizeList.add(prizeList.get(i));
        }
        for (int i = 0; i < prizeList.size(); i++) {
            if (prizeList.get(i).getPinyin().equals("W"))
                sortprizeList.add(prizeList.get(i));
        }
        for (int i = 0; i < prizeList.size(); i++) {
            if (prizeList.get(i).getPinyin().equals("X"))
                sortprizeList.add(prizeList.get(i));
        }
        for (int i = 0; i < prizeList.size(); i++) {
            if (prizeList.get(i).getPinyin().equals("Y"))
                sortprizeList.add(prizeList.get(i));
        }
        for (int i = 0; i < prizeList.size(); i++) {
            if (prizeList.get(i).getPinyin().equals("Z"))
                sortprizeList.add(prizeList.get(i));
        }
        for (int i = 0; i < prizeList.size(); i++) {
            if (prizeList.get(i).getPinyin().equals("#"))
                sortprizeList.add(prizeList.get(i));
        }
    }


    /**
     * Joins the numeric UTF-16 value of each char with commas and no trailing comma; for example
     * "ab" becomes "97,98", and an empty string gives an empty result.
     */
    public static String stringToAscii(String value) {
        StringBuffer sbu = new StringBuffer();
        char[] chars = value.toCharArray(); // 将字符串转为字符数组
        for (int i = 0; i < chars.length; i++) {
            if (i != chars.length - 1) {
                sbu.append((int) chars[i]).append(",");
            } else {
                sbu.append((int) chars[i]);
            }
        }
        return sbu.toString();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * The back arrow and toolbar_message only close the screen; the confirm area sends userids for
     * groupid with a fixed third argument of "0".
     */
    @OnClick({R.id.ll_title_back, R.id.rl_toolbar_more, R.id.toolbar_message})
    public void onClick(View view) {
        switch (view.getId()) {
            // 返回
            case R.id.ll_title_back:
                finish();
                break;
            case R.id.rl_toolbar_more:
                //将选中的联系人添加到群
                newGroupPresenter.requestAddGroupUserInfo("" + groupid, userids, "0", new BaseModel.OnResult<RegisterInfo>() {
                    @Override
                    public void result(RegisterInfo registerInfo) throws UnsupportedEncodingException {
                        if (registerInfo.getCode() == 0) {
                            ToastUtils.showToast("添加成功");
                            // Status 0, set when coming from group creation, opens
                            // NewMyGroupActivity and then closes. Status 1 just closes, and any
                            // other status leaves the screen open after the toast.
                            if (create_or_add_user_st == 0) {
                                intent = new Intent(NewCreateAddUserActivity.this, NewMyGroupActivity.class);
                                startActivity(intent);
                                finish();
                            } else if (create_or_add_user_st == 1) {
                                finish();
                            }
                        }else if (registerInfo.getCode() == 100 || registerInfo.getCode() == 901) {//登录失效
                            Intent intent = new Intent(NewCreateAddUserActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }else if (registerInfo.getCode() == -1) {
                            if (registerInfo.getExtCode() != null && registerInfo.getExtDesc() != null) {
                                ToastUtils.showToast("错误:[" + registerInfo.getExtCode() + ":" + registerInfo.getExtDesc() + "]");
                            } else {
                                ToastUtils.showToast("错误:[" + registerInfo.getCode() + ":" + registerInfo.getMessage() + "]");
                            }
                        } else {
                            ToastUtils.showToast("错误:[" + registerInfo.getCode() + ":" + registerInfo.getMessage() + "]");
                        }
                    }
                });

                break;
            case R.id.toolbar_message:
                finish();
                break;
        }
    }


    /**
     * Comma-separated ids of the chosen friends, rebuilt by getUserids; confirm sends it as it
     * stands, so it is empty until getUserids has been called.
     */
    String userids = "";

    /**
     * Replaces userids with the given ids joined by commas; for example [3, 7, 12] gives "3,7,12"
     * and an empty list gives an empty string. The first id gets no leading comma because userids
     * is still empty at that point.
     */
    public void getUserids(List<Integer> ids) {
        userids = "";
        for (int i = 0; i < ids.size(); i++) {
            if (userids.isEmpty()) {
                userids = "" + String.valueOf(ids.get(i));
            } else {
                userids += "," + String.valueOf(ids.get(i));
            }
        }
    }


    /**
     * Creates both presenters and returns them; these are the only assignments of
     * homePagePresenter and newGroupPresenter, so the requests started in initData and onClick
     * rely on this having run first.
     */
    @Override
    public List initPresenters() {
        List presenters = new ArrayList();
        homePagePresenter = new HomePagePresenter();
        newGroupPresenter = new NewGroupPresenter();
        presenters.add(homePagePresenter);
        presenters.add(newGroupPresenter);
        return presenters;
    }


    /**
     * Builds an Intent that opens SelectBuddyActivity, not this class, with no extras.
     */
    public static Intent buildIntent(Context context) {
        Intent intent = new Intent(context, SelectBuddyActivity.class);
        return intent;
    }

    /**
     * Same target, with groupId added as a string under the key "group_id"; this class itself
     * reads its group from the int extra CREATE_GROUP_ID.
     */
    public static Intent buildIntent(Context context, String groupId) {
        Intent intent = new Intent(context, SelectBuddyActivity.class)
                .putExtra("group_id", groupId);
        return intent;
    }
}
