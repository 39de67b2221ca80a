/*
 * Shows the members of one group as a letter-ordered list with sticky headers and a touchable
 * letter sidebar, and sends NowGroupId with a comma-joined id string through
 * requestAddGroupUserInfo when the toolbar button is pressed. initData reads the group id from the
 * Intent, wires the sidebar and creates both lists, then setUpRecyclerView builds the adapter over
 * SortprizeList and requests page 1. Each successful response tags every row with a letter taken
 * from its nick and puts the rows into prizeList. SortList then copies them into SortprizeList in
 * A-to-Z-then-# order, and the sidebar sections and adapter are refreshed. setUpRecyclerView calls
 * newGroupPresenter, so initPresenters must have run before initData.
 */
package com.belletia.aawork.activity.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.adapter.CreateGroupSelectBuddyAdapter3;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.mvp.Entity.GroupUserInfo;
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

public class NewCreateAddRemberActivity extends BaseActivity {

    @BindView(R.id.tv_title_name)
    TextView tv_title;

    @BindView(R.id.rl_toolbar_more)
    RelativeLayout rl_toolbar_more;

    @BindView(R.id.tv_toolbar_more)
    TextView tv_toolbar_more;

    /**
     * Both presenters are created in initPresenters; only newGroupPresenter is called in this
     * screen's code.
     */
    HomePagePresenter homePagePresenter;
    NewGroupPresenter newGroupPresenter;

    @BindView(R.id.rv_contacts)
    XRecyclerView xRecyclerView;

    @BindView(R.id.sideBar)
    EasyRecyclerViewSidebar sideBar;

    @BindView(R.id.dialog)
    TextView dialog;

    @BindView(R.id.et_search)
    IconCenterEditText query;

    private CreateGroupSelectBuddyAdapter3 adapter;

    /**
     * Holds every row received so far, in server order, each already tagged with its letter;
     * SortList reads from it.
     */
    private List<GroupUserInfo.ResultBean> prizeList;
    /**
     * The adapter is built on this list instance, so it must only be cleared and refilled, never
     * replaced, or the adapter would keep showing the old list.
     */
    private List<GroupUserInfo.ResultBean> SortprizeList;
    /**
     * Kept as a field so the sidebar touch handler can scroll the list to the start of a letter.
     */
    private LinearLayoutManager layoutManager;

    /**
     * Rows asked for per request; onLoadMore compares the size of the returned page with this to
     * tell whether more pages follow.
     */
    private int PAGE_SIZE = 20;
    /**
     * Nothing in this screen reassigns it, so the first load and every refresh ask for page 1.
     */
    private int PAGE = 1;
    private CharacterParserUtils characterParser = CharacterParserUtils.getInstance();

    /**
     * Stays 0 when the starting Intent has no "NowGroupId" extra, and 0 is then sent as the group
     * id.
     */
    private int NowGroupId = 0;
    @BindView(R.id.tv_nodata)
    TextView tv_nodata;
    Intent intent;
    private String keyword = "";
    /**
     * Comma-joined ids written by getUserids and sent as-is by the confirm button; it is still
     * empty if getUserids has not been called.
     */
    String userids = "";

    @Override
    public void initData(Bundle savedInstanceState) {
        // Read before setUpRecyclerView, because the first member request built there sends this
        // id.
        NowGroupId = getIntent().getIntExtra("NowGroupId", 0);
        // Lets the sidebar show the touched letter in the dialog TextView.
        sideBar.setFloatView(dialog);
        setListener();
        // Both lists must exist before setUpRecyclerView, which hands SortprizeList to the adapter
        // and may fill both lists from a response.
        prizeList = new ArrayList<>();
        SortprizeList = new ArrayList<>();
        setUpRecyclerView();
        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int s1, int s2, int s3) {
                // Only records the trimmed search text; the member requests in this screen pass an
                // empty string in that position.
                keyword = query.getText().toString().trim();

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        query.setOnSearchClickListener(new IconCenterEditText.OnSearchClickListener() {
            @Override
            public void onSearchClick(View view) {
                keyword = query.getText().toString().trim();

            }
        });


        // Hands the adapter the same list it was built on. The sections computed here come from a
        // list that may still be empty; each successful response computes them again.
        adapter.setData(SortprizeList);
        sideBar.setSections(adapter.getSections());
        tv_nodata.setVisibility(View.GONE);

    }

    /**
     * The sidebar needs the adapter and layoutManager, which setUpRecyclerView creates later; both
     * are read only when a letter is touched, by which time they exist.
     */
    private void setListener() {
        sideBar.setOnTouchSectionListener(new EasyRecyclerViewSidebar.OnTouchSectionListener() {
            @Override
            public void onTouchLetterSection(int y, EasySection section) {
                // 设置悬浮字母
                dialog.setText(section.letter);
                // 将RecyclerView定位到point的位置
                int position = adapter.getPositionForSection(y);
                // -1 is skipped, so touching a letter that no row maps to leaves the scroll
                // position unchanged.
                if (position != -1) {
                    layoutManager.scrollToPositionWithOffset(position, 0);
                }
            }

            @Override
            public void onTouchImageSection(int y, EasyImageSection section) {

            }
        });
    }

    /**
     * Creates the adapter and layout manager and attaches the sticky-header decoration built from
     * the same adapter. It then sets the refresh and load-more handlers and sends the first page-1
     * request, so rows appear without any user action.
     */
    public void setUpRecyclerView() {
        adapter = new CreateGroupSelectBuddyAdapter3(SortprizeList,this, true,this);
        xRecyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        xRecyclerView.setLayoutManager(layoutManager);
        xRecyclerView.setAdapter(adapter);
        StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(adapter);
        xRecyclerView.addItemDecoration(headersDecor);
        xRecyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh asks again for page 1 with PAGE_SIZE rows, and the result replaces
                // everything loaded so far.
                newGroupPresenter.requestFindMemberListInfo(NowGroupId + "", "1", "", PAGE + "", PAGE_SIZE + "", new BaseModel.OnResult<GroupUserInfo>() {
                    @Override
                    public void result(GroupUserInfo result) throws UnsupportedEncodingException {
                        if (result.getCode() == 0) {
                            // A missing result list becomes an empty one, so the tagging loop and
                            // addAll below run on zero rows instead of failing.
                            if (result.getResult() == null) {
                                result.setResult(new ArrayList<GroupUserInfo.ResultBean>());
                            }
                            for (int j = 0; j < result.getResult().size(); j++) {
                                // SortList keeps a row only when this letter is exactly one of "A"
                                // to "Z" or "#", so the tag must be set on every row before
                                // sorting.
                                String pinyin=PinyinUtils.getLetter(result.getResult().get(j).getNick());
                                result.getResult().get(j).setPinyin(pinyin);
                            }

                            // Both lists are cleared before the new rows go in; otherwise a
                            // refresh would show each member twice.
                            prizeList.clear();
                            SortprizeList.clear();
                            prizeList.addAll(result.getResult());
                            SortList(prizeList,SortprizeList);
                            // Sections are taken from the adapter after SortList has refilled its
                            // list, so the sidebar letters match the new rows.
                            sideBar.setSections(adapter.getSections());
                            adapter.notifyDataSetChanged();
                            // Marks page 1 as loaded with 2 as the next page, whatever the number
                            // of rows returned.
                            xRecyclerView.setPage(PAGE, PAGE + 1);
                        } else {
                            // Codes 100 and 901 open LoginActivity; this screen stays open
                            // underneath.
                            if (result.getCode() == 100 || result.getCode() == 901) {
                                Intent intent = new Intent(NewCreateAddRemberActivity.this, LoginActivity.class);
                                startActivity(intent);
                            } else if (result.getCode() == -1) {
                                // For code -1 the extended code and description are shown only
                                // when both are present, otherwise the plain code and message.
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
                });
            }

            // Each loaded page is added to the rows already loaded and the whole list is sorted
            // again, so there is one A-to-# run and the sidebar sections are rebuilt over it.
            @Override
            public void onLoadMore(final int page) {
                // Requests the page number supplied by the load-more callback, with the same group
                // id, flag and page size as the first load.
                newGroupPresenter.requestFindMemberListInfo(NowGroupId + "", "1", "", page + "", PAGE_SIZE + "", new BaseModel.OnResult<GroupUserInfo>() {
                    @Override
                    public void result(GroupUserInfo result) throws UnsupportedEncodingException {
                        if (result.getCode() == 0) {
                            // Unlike the first load and refresh, there is no null check on the
                            // result list here before it is read.
                            for (int j = 0; j < result.getResult().size(); j++) {
                                String pinyin=PinyinUtils.getLetter(result.getResult().get(j).getNick());
                                result.getResult().get(j).setPinyin(pinyin);
                            }

                            // prizeList keeps earlier pages and gains this one, while
                            // SortprizeList is emptied so SortList rebuilds it from all of them.
                            SortprizeList.clear();
                            prizeList.addAll(result.getResult());
                            SortList(prizeList,SortprizeList);
                            sideBar.setSections(adapter.getSections());
                            adapter.notifyDataSetChanged();
                            // A short page repeats its own number as the second argument: page 2
                            // returning 13 rows gives setPage(2, 2), while 20 rows gives
                            // setPage(2, 3).
                            xRecyclerView.setPage(page, result.getResult().size() < PAGE_SIZE ? page : page + 1);
                        } else {
                            if (result.getCode() == 100 || result.getCode() == 901) {
                                Intent intent = new Intent(NewCreateAddRemberActivity.this, LoginActivity.class);
                                startActivity(intent);
                            } else if (result.getCode() == -1) {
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
                });
            }
        });
        // Load-more uses the list's default footer view.
        xRecyclerView.useDefLoadMoreView();

        // First load, run once when the screen is set up; it follows the same steps as onRefresh,
        // clearing both lists and rebuilding the sort.
        newGroupPresenter.requestFindMemberListInfo(NowGroupId + "", "1", "", PAGE + "", PAGE_SIZE + "", new BaseModel.OnResult<GroupUserInfo>() {
            @Override
            public void result(GroupUserInfo result) throws UnsupportedEncodingException {
                if (result.getCode() == 0) {
                    if (result.getResult() == null) {
                        result.setResult(new ArrayList<GroupUserInfo.ResultBean>());
                    }
                    for (int j = 0; j < result.getResult().size(); j++) {
                        String pinyin=PinyinUtils.getLetter(result.getResult().get(j).getNick());
                        result.getResult().get(j).setPinyin(pinyin);
                    }

                    prizeList.clear();
                    SortprizeList.clear();
                    prizeList.addAll(result.getResult());
                    SortList(prizeList,SortprizeList);
                    sideBar.setSections(adapter.getSections());
                    adapter.notifyDataSetChanged();
                    xRecyclerView.setPage(PAGE, PAGE + 1);
                } else {
                    if (result.getCode() == 100 || result.getCode() == 901) {
                        Intent intent = new Intent(NewCreateAddRemberActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else if (result.getCode() == -1) {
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
        });


    }

    /**
     * Makes 27 passes over the source, one per letter "A" to "Z" and then "#", and appends
     * matching rows to the target, so rows keep their server order within a letter. For letters
     * [C, A, #, A'] the target becomes [A, A', C, #]. A row tagged with anything else, such as
     * lower-case "a", is not copied, and a null letter throws. The target is not cleared here, so
     * callers clear it first.
     */
    public void SortList(List<GroupUserInfo.ResultBean> prizeList,List<GroupUserInfo.ResultBean> SortprizeList){
        for(int i = 0; i<prizeList.size(); i++){
            if(prizeList.get(i).getPinyin().equals("A")){
                SortprizeList.add(prizeList.get(i));
            }
        }
        for(int i = 0; i<prizeList.size(); i++){
            if(prizeList.get(i).getPinyin().equals("B")){
                SortprizeList.add(prizeList.get(i));
            }
        }
        for(int i = 0; i<prizeList.size(); i++){
            if(prizeList.get(i).getPinyin().equals("C")){
                SortprizeList.add(prizeList.get(i));
            }
        }
        for(int i = 0; i<prizeList.size(); i++){
            if(prizeList.get(i).getPinyin().equals("D")){
                SortprizeList.add(prizeList.get(i));
            }
        }
        for(int i = 0; i<prizeList.size(); i++){
            if(prizeList.get(i).getPinyin().equals("E")){
                SortprizeList.add(prizeList.get(i));
            }
        }
        for(int i = 0; i<prizeList.size(); i++){
            if(prizeList.get(i).getPinyin().equals("F")){
                SortprizeList.add(prizeList.get(i));
            }
        }
        for(int i = 0; i<prizeList.size(); i++){
            if(prizeList.get(i).getPinyin().equals("G")){
                SortprizeList.add(prizeList.get(i));
            }
        }
        for(int i = 0; i<prizeList.size(); i++){
            if(prizeList.get(i).getPinyin().equals("H")){
                SortprizeList.add(prizeList.get(i));
            }
        }
        for(int i = 0; i<prizeList.size(); i++){
            if(prizeList.get(i).getPinyin().equals("I")){
                SortprizeList.add(prizeList.get(i));
            }
        }

        for(int i = 0; i<prizeList.size(); i++){
            if(prizeList.get(i).getPinyin().equals("J")){
                SortprizeList.add(prizeList.get(i));
            }
        }
        for(int i = 0; i<prizeList.size(); i++){
            if(prizeList.get(i).getPinyin().equals("K")){
                SortprizeList.add(prizeList.get(i));
            }
        }
        for(int i = 0; i<prizeList.size(); i++){
            if(prizeList.get(i).getPinyin().equals("L")){
                SortprizeList.add(prizeList.get(i));
            }
        }
        for(int i = 0; i<prizeList.size(); i++){
            if(prizeList.get(i).getPinyin().equals("M")){
                SortprizeList.add(prizeList.get(i));
            }
        }

        for(int i = 0; i<prizeList.size(); i++){
            if(prizeList.get(i).getPinyin().equals("N")){
                SortprizeList.add(prizeList.get(i));
            }
        }
        for(int i = 0; i<prizeList.size(); i++){
            if(prizeList.get(i).getPinyin().equals("O")){
                SortprizeList.add(prizeList.get(i));
            }
        }
        for(int i = 0; i<prizeList.size(); i++){
            if(prizeList.get(i).getPinyin().equals("P")){
                SortprizeList.add(prizeList.get(i));
            }
        }
        for(int i = 0; i<prizeList.size(); i++){
            if(prizeList.get(i).getPinyin().equals("Q")){
                SortprizeList.add(prizeList.get(i));
            }
        }
        for(int i = 0; i<prizeList.size(); i++){
            if(prizeList.get(i).getPinyin().equals("R")){
                SortprizeList.add(prizeList.get(i));
            }
        }
        for(int i = 0; i<prizeList.size(); i++){
            if(prizeList.get(i).getPinyin().equals("S")){
                SortprizeList.add(prizeList.get(i));
            }
        }
        for(int i = 0; i<prizeList.size(); i++){
            if(prizeList.get(i).getPinyin().equals("T")){
                SortprizeList.add(prizeList.get(i));
            }
        }
        for(int i = 0; i<prizeList.size(); i++){
            if(prizeList.get(i).getPinyin().equals("U")){
                SortprizeList.add(prizeList.get(i));
            }
        }
        for(int i = 0; i<prizeList.size(); i++){
            if(prizeList.get(i).getPinyin().equals("V")){
                SortprizeList.add(prizeList.get(i));
            }
        }
        for(int i = 0; i<prizeList.size(); i++){
            if(prizeList.get(i).getPinyin().equals("W")){
                SortprizeList.add(prizeList.get(i));
            }
        }
        for(int i = 0; i<prizeList.size(); i++){
            if(prizeList.get(i).getPinyin().equals("X")){
                SortprizeList.add(prizeList.get(i));
            }
        }
        for(int i = 0; i<prizeList.size(); i++){
            if(prizeList.get(i).getPinyin().equals("Y")){
                SortprizeList.add(prizeList.get(i));
            }
        }
        for(int i = 0; i<prizeList.size(); i++){
            if(prizeList.get(i).getPinyin().equals("Z")){
                SortprizeList.add(prizeList.get(i));
            }
        }
        for(int i = 0; i<prizeList.size(); i++){
            if(prizeList.get(i).getPinyin().equals("#")){
                SortprizeList.add(prizeList.get(i));
            }
        }
    }



    /**
     * 字符串转换ascii
     */
    public static String stringToAscii(String value)
    {
        // Joins the decimal UTF-16 code of each char with commas and no trailing comma: "AB" gives
        // "65,66", "" gives "", and a null value throws on toCharArray.
        StringBuffer sbu = new StringBuffer();
        char[] chars = value.toCharArray(); //将字符串转为字符数组
        for (int i = 0; i < chars.length; i++) {
            // Every char except the last is followed by a comma.
            if(i != chars.length - 1)
            {
                sbu.append((int)chars[i]).append(",");
            }
            else {
                sbu.append((int)chars[i]);
            }
        }
        return sbu.toString();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The back control and the message control both just close the screen; only rl_toolbar_more
     * sends a request.
     */
    @OnClick({R.id.ll_title_back, R.id.rl_toolbar_more,R.id.toolbar_message})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title_back:
                finish();
                break;
            case R.id.toolbar_message:
                finish();
                break;
            case R.id.rl_toolbar_more:
                Log.e("userids",""+userids);
                // Sends the group id and the current userids string with the fixed flag "1". Code
                // 0 shows a toast and closes the screen; other codes use the same login and toast
                // handling as the member requests.
                newGroupPresenter.requestAddGroupUserInfo(""+NowGroupId, userids, "1", new BaseModel.OnResult<RegisterInfo>() {
                    @Override
                    public void result(RegisterInfo result) throws UnsupportedEncodingException {
                        if (result.getCode() == 0) {
                            ToastUtils.showToast("添加成功");
                            finish();
                        } else {
                            if (result.getCode() == 100 || result.getCode() == 901) {
                                Intent intent = new Intent(NewCreateAddRemberActivity.this, LoginActivity.class);
                                startActivity(intent);
                            } else if (result.getCode() == -1) {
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
                });
                break;
            default:
                break;
        }
    }



    /**
     * Rebuilds userids from scratch on each call, so it always reflects the latest list passed in:
     * [3, 7, 12] gives "3,7,12", and an empty list gives "".
     */
    public void getUserids(List<Integer> userList){
        userids = "";
        for (int i=0;i<userList.size();i++){
            // The first id is written without a leading comma, and every later one is appended
            // after a comma.
            if (userids.isEmpty()){
                userids = ""+String.valueOf(userList.get(i));
            }else{
                userids = userids +"," +String.valueOf(userList.get(i));
            }
        }
    }

    @Override
    public List initPresenters() {
        // Both presenters are returned to the base class in one raw list; the fields are set here,
        // which is why newGroupPresenter is ready once this has run.
        List list = new ArrayList();
        homePagePresenter = new HomePagePresenter();
        newGroupPresenter = new NewGroupPresenter();
        list.add(homePagePresenter);
        list.add(newGroupPresenter);
        return list;
    }

    /**
     * Builds an Intent for SelectBuddyActivity, not for this screen, with no extras.
     */
    public static Intent buildIntent(Context context) {
        return new Intent(context, SelectBuddyActivity.class);
    }

    /**
     * Same target as the method above, with the group id added as the string extra "group_id";
     * this screen itself reads an int extra named "NowGroupId".
     */
    public static Intent buildIntent(Context context, String groupId) {
        return new Intent(context, SelectBuddyActivity.class).putExtra("group_id", groupId);
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.transportStatus(NewCreateAddRemberActivity.this);
        // Passes the first child of the content view, that is the root of this layout, to the
        // status bar helper.
        StatusBarUtils.changeStatusBar(NewCreateAddRemberActivity.this, (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        tv_title.setText("添加管理员");
        // Shows the toolbar's extra button and its label; pressing it is the confirm action
        // handled in onClick.
        rl_toolbar_more.setVisibility(View.VISIBLE);
        tv_toolbar_more.setVisibility(View.VISIBLE);
        tv_toolbar_more.setText("确认");

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_create_add_user;
    }
}
