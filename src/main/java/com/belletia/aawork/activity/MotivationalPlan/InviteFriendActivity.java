/*
 * Shows the user's friends for choosing whom to invite, grouped by initial letter with sticky
 * headers and a letter sidebar for jumping. Each change to the search text asks HomePagePresenter
 * for page 1 of the friend list with that keyword. A successful reply gets a pinyin letter for
 * every friend, and SortList rebuilds SortprizeList, the list the adapter shows, in A to Z then
 * "#" order; the sidebar sections are then refreshed. Reply codes 100 and 901 open the login
 * screen, and other codes show an error toast. getUserids builds a comma-separated id string in
 * userids.
 */
package com.belletia.aawork.activity.MotivationalPlan;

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
import com.belletia.aawork.adapter.MotivationalPlan.InviteFriendAdapter;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.mvp.Entity.MyFriendListInfo;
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

public class InviteFriendActivity extends BaseActivity {
    @BindView(R.id.tv_title_name)
    TextView tv_title;
    
    @BindView(R.id.tv_nodata)
    TextView tv_nodata;

    @BindView(R.id.rv_contacts)
    XRecyclerView xRecyclerView;

    @BindView(R.id.sideBar)
    EasyRecyclerViewSidebar sideBar;
    @BindView(R.id.dialog)
    TextView dialog;
    @BindView(R.id.et_search)
    IconCenterEditText query;

    Intent intent;

    private int PAGE_SIZE = 20;
    private int PAGE = 1;
    private CharacterParserUtils characterParser = CharacterParserUtils.getInstance();

    private LinearLayoutManager layoutManager;
    
    private InviteFriendAdapter adapter;

    /**
     * prizeList holds the latest server results in reply order, and SortprizeList holds the same
     * friends ordered by letter for the adapter; both are cleared and refilled in place on each
     * reply.
     */
    private List<MyFriendListInfo.ResultBean> prizeList;
    private List<MyFriendListInfo.ResultBean> SortprizeList;

    //查询关键字
    private String keyword;

    @BindView(R.id.rl_toolbar_more)
      RelativeLayout rl_toolbar_more;
    @BindView(R.id.tv_toolbar_more)
      TextView tv_toolbar_more;

    HomePagePresenter homePagePresenter;
    NewGroupPresenter newGroupPresenter;//群组相关


    /**
     * Comma-separated friend ids built by getUserids, for example ids 3, 7, 12 give "3,7,12".
     */
    String userids = "";


    @Override
    public List initPresenters() {
        List mPresenters = new ArrayList<>();
        homePagePresenter = new HomePagePresenter();
        newGroupPresenter = new NewGroupPresenter();
        mPresenters.add(homePagePresenter);
        mPresenters.add(newGroupPresenter);
        return mPresenters;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_friend;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both lists must exist before setUpRecyclerView, because the adapter is built with
        // SortprizeList.
        prizeList = new ArrayList<>();
        SortprizeList = new ArrayList<>();
        // The sidebar shows the touched letter in this floating TextView.
        sideBar.setFloatView(dialog);

        // The sidebar listener reads adapter and layoutManager only when touched, so it may be set
        // before setUpRecyclerView creates them.
        setListener();

        setUpRecyclerView();

        /**
         * 监听输入框信息变化
         */
        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //关键字
                keyword = query.getText().toString().trim();
                final String requestKeyword = keyword;
                // Every keystroke sends a new request for page 1 with 20 items; replies may arrive
                // in any order and only a reply for the current keyword is used.
                homePagePresenter.requestGetFriendListInfo(keyword, PAGE + "", PAGE_SIZE + "", new BaseModel.OnResult<MyFriendListInfo>() {
                    @Override
                    public void result(MyFriendListInfo FriendListInfo) throws UnsupportedEncodingException {
                        // Drops a reply whose keyword no longer matches the search box; for
                        // example, after typing "a" then "ab", a late reply for "a" returns here
                        // and leaves the "ab" results shown.
                        if (!requestKeyword.equals(InviteFriendActivity.this.keyword)) {
                            return;
                        }
                        if (FriendListInfo.getCode() == 0) {
                            // Gives each friend a letter from its nickname; SortList groups
                            // friends by this value.
                            for (int i = 0; i < FriendListInfo.getResult().size(); i++) {
                                String pinyin = PinyinUtils.getLetter(FriendListInfo.getResult().get(i).getNickName());
                                FriendListInfo.getResult().get(i).setPinyin(pinyin);
                            }
                            // Both lists are cleared so each reply replaces the previous results
                            // instead of appending to them.
                            prizeList.clear();
                            SortprizeList.clear();
                            prizeList.addAll(FriendListInfo.getResult());
                            SortList(prizeList, SortprizeList);

                            // Sections are recomputed from the refilled adapter data so the
                            // sidebar letters match the rows now shown.
                            sideBar.setSections(adapter.getSections());
                            adapter.notifyDataSetChanged();
                            xRecyclerView.setPage(PAGE, PAGE + 1);
                        } else if (FriendListInfo.getCode() == 100 || FriendListInfo.getCode() == 901) {
                            Intent intent = new Intent(InviteFriendActivity.this, LoginActivity.class);
                            startActivity(intent);
                        } else if (FriendListInfo.getCode() == -1) {
                            // For code -1 the extended code and description are shown when both
                            // are present; otherwise the plain code and message are shown.
                            if (FriendListInfo.getExtCode() != null && FriendListInfo.getExtDesc() != null) {
                                ToastUtils.showToast("错误:[" + FriendListInfo.getExtCode() + ":" + FriendListInfo.getExtDesc() + "]");
                            } else {
                                ToastUtils.showToast("错误:[" + FriendListInfo.getCode() + ":" + FriendListInfo.getMessage() + "]");
                            }
                        } else {
                            ToastUtils.showToast("错误:[" + FriendListInfo.getCode() + ":" + FriendListInfo.getMessage() + "]");
                        }
                    }
                });
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        /**
         * 设置Toolbar上打开搜索框的点击监听器
         */
        query.setOnSearchClickListener(new IconCenterEditText.OnSearchClickListener() {
            @Override
            public void onSearchClick(View view) {
                //关键字
                keyword = query.getText().toString().trim();
            }
        });

        // At startup the adapter and sidebar get the still-empty sorted list, and the no-data
        // label is hidden.
        adapter.setData(SortprizeList);
        sideBar.setSections(adapter.getSections());
        tv_nodata.setVisibility(View.GONE);

    }

    /**
     * 设置事件
     */
    private void setListener() {
        // 触摸监听
        sideBar.setOnTouchSectionListener(new EasyRecyclerViewSidebar.OnTouchSectionListener() {
            @Override
            public void onTouchLetterSection(int sectionPosition, EasySection section) {
                dialog.setText(section.letter);
                int position = adapter.getPositionForSection(sectionPosition);
                if (position != -1) {
                    layoutManager.scrollToPositionWithOffset(position, 0);
                }
            }

            @Override
            public void onTouchImageSection(int sectionPosition, EasyImageSection section) {

            }
        });
    }

    /**
     * Creates the adapter over SortprizeList, a plain vertical LinearLayoutManager kept for
     * sidebar scrolling, and a sticky header decoration that takes its headers from the adapter.
     * The refresh and load-more callbacks do nothing, so pulling the list loads no data.
     */
    public void setUpRecyclerView() {
        adapter = new InviteFriendAdapter(SortprizeList, InviteFriendActivity.this, true, this);


        xRecyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        xRecyclerView.setLayoutManager(layoutManager);
        xRecyclerView.setAdapter(adapter);
        // 添加StickyHeader装饰器
        StickyRecyclerHeadersDecoration decoration = new StickyRecyclerHeadersDecoration(adapter);
        xRecyclerView.addItemDecoration(decoration);

        xRecyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {

            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore(int page) {

            }
        });
        xRecyclerView.useDefLoadMoreView();
    }


    /**
     * 排序查询list
     * @param beforespo
     * @param Sortspo
     */
    public void SortList(List<MyFriendListInfo.ResultBean> beforespo, List<MyFriendListInfo.ResultBean> Sortspo){
        for (int i = 0; i < beforespo.size(); i++){
            if(beforespo.get(i).getPinyin().equals("A")){
                Sortspo.add(beforespo.get(i));
            }
        }
        for (int i = 0; i < beforespo.size(); i++){
            if(beforespo.get(i).getPinyin().equals("B")){
                Sortspo.add(beforespo.get(i));
            }
        }
        for (int i = 0; i < beforespo.size(); i++){
            if(beforespo.get(i).getPinyin().equals("C")){
                Sortspo.add(beforespo.get(i));
            }
        }
        for (int i = 0; i < beforespo.size(); i++){
            if(beforespo.get(i).getPinyin().equals("D")){
                Sortspo.add(beforespo.get(i));
            }
        }
        for (int i = 0; i < beforespo.size(); i++){
            if(beforespo.get(i).getPinyin().equals("E")){
                Sortspo.add(beforespo.get(i));
            }
        }
        for (int i = 0; i < beforespo.size(); i++){
            if(beforespo.get(i).getPinyin().equals("F")){
                Sortspo.add(beforespo.get(i));
            }
        }
        for (int i = 0; i < beforespo.size(); i++){
            if(beforespo.get(i).getPinyin().equals("G")){
                Sortspo.add(beforespo.get(i));
            }
        }
        for (int i = 0; i < beforespo.size(); i++){
            if(beforespo.get(i).getPinyin().equals("H")){
                Sortspo.add(beforespo.get(i));
            }
        }
        for (int i = 0; i < beforespo.size(); i++){
            if(beforespo.get(i).getPinyin().equals("I")){
                Sortspo.add(beforespo.get(i));
            }
        }
        for (int i = 0; i < beforespo.size(); i++){
            if(beforespo.get(i).getPinyin().equals("J")){
                Sortspo.add(beforespo.get(i));
            }
        }
        for (int i = 0; i < beforespo.size(); i++){
            if(beforespo.get(i).getPinyin().equals("K")){
                Sortspo.add(beforespo.get(i));
            }
        }
        for (int i = 0; i < beforespo.size(); i++){
            if(beforespo.get(i).getPinyin().equals("L")){
                Sortspo.add(beforespo.get(i));
            }
        }
        for (int i = 0; i < beforespo.size(); i++){
            if(beforespo.get(i).getPinyin().equals("M")){
                Sortspo.add(beforespo.get(i));
            }
        }
        for (int i = 0; i < beforespo.size(); i++){
            if(beforespo.get(i).getPinyin().equals("N")){
                Sortspo.add(beforespo.get(i));
            }
        }
        for (int i = 0; i < beforespo.size(); i++){
            if(beforespo.get(i).getPinyin().equals("O")){
                Sortspo.add(beforespo.get(i));
            }
        }
        for (int i = 0; i < beforespo.size(); i++){
            if(beforespo.get(i).getPinyin().equals("P")){
                Sortspo.add(beforespo.get(i));
            }
        }
        for (int i = 0; i < beforespo.size(); i++){
            if(beforespo.get(i).getPinyin().equals("Q")){
                Sortspo.add(beforespo.get(i));
            }
        }
        for (int i = 0; i < beforespo.size(); i++){
            if(beforespo.get(i).getPinyin().equals("R")){
                Sortspo.add(beforespo.get(i));
            }
        }
        for (int i = 0; i < beforespo.size(); i++){
            if(beforespo.get(i).getPinyin().equals("S")){
                Sortspo.add(beforespo.get(i));
            }
        }
        for (int i = 0; i < beforespo.size(); i++){
            if(beforespo.get(i).getPinyin().equals("T")){
                Sortspo.add(beforespo.get(i));
            }
        }
        for (int i = 0; i < beforespo.size(); i++){
            if(beforespo.get(i).getPinyin().equals("U")){
                Sortspo.add(beforespo.get(i));
            }
        }
        for (int i = 0; i < beforespo.size(); i++){
            if(beforespo.get(i).getPinyin().equals("V")){
                Sortspo.add(beforespo.get(i));
            }
        }
        for (int i = 0; i < beforespo.size(); i++){
            if(beforespo.get(i).getPinyin().equals("W")){
                Sortspo.add(beforespo.get(i));
            }
        }
        for (int i = 0; i < beforespo.size(); i++){
            if(beforespo.get(i).getPinyin().equals("X")){
                Sortspo.add(beforespo.get(i));
            }
        }
        for (int i = 0; i < beforespo.size(); i++){
            if(beforespo.get(i).getPinyin().equals("Y")){
                Sortspo.add(beforespo.get(i));
            }
        }
        for (int i = 0; i < beforespo.size(); i++){
            if(beforespo.get(i).getPinyin().equals("Z")){
                Sortspo.add(beforespo.get(i));
            }
        }
        // The "#" pass runs last, so friends in that group follow Z.
        for (int i = 0; i < beforespo.size(); i++){
            if(beforespo.get(i).getPinyin().equals("#")){
                Sortspo.add(beforespo.get(i));
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Click introduction
     */
    @OnClick({R.id.ll_title_back, R.id.toolbar_message,R.id.rl_toolbar_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_title_back://返回
            // Back and message both fall through to finish().
            case R.id.toolbar_message:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Resets userids and joins the ids in list order with commas and no trailing comma; for
     * example, [5, 9] gives "5,9", and an empty list leaves "".
     */
    public void getUserids(List<Integer> friendIds) {
        userids = "";
        for (int i = 0; i < friendIds.size(); i++) {
            if (userids.isEmpty()) {
                userids = "" + String.valueOf(friendIds.get(i));
            }else {
                userids = userids + "," + String.valueOf(friendIds.get(i));
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        //透明状态栏 白色图标 6.0以下沉浸
        StatusBarUtils.transportStatus(this);
        //改变状态栏字体颜色
        StatusBarUtils.changeStatusBar(this, (ViewGroup) ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0));
        // Shows the toolbar's extra button, labelled 发送, and leaves the title empty.
        rl_toolbar_more.setVisibility(View.VISIBLE);
        tv_toolbar_more.setVisibility(View.VISIBLE);
        tv_toolbar_more.setText("发送");
        tv_title.setText("");
    }
}
