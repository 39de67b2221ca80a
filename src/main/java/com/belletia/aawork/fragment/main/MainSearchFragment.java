/*
 * Shows search results for one category as a list grouped by result type, with sticky section
 * headers and a letter sidebar for jumping between groups. A search starts when UpdateView is
 * called with a category and a query. The presenter's response is labeled item by item from each
 * numeric type, copied into prizeList, and regrouped by SortList into SortprizeList, which the
 * adapter displays. Further pages arrive through the list's load-more callback, which reuses the
 * stored query, appends to prizeList and regroups the whole set. Both paths open the login screen
 * on codes 100 or 901 and toast the other error codes, while a permission-result handler offers a
 * settings dialog when storage, camera or audio access stays denied.
 */
package com.belletia.aawork.fragment.main;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.activity.group.SelectBuddyActivity;
import com.belletia.aawork.adapter.SelectBuddyAdapter3;
import com.belletia.aawork.base.BaseFragment;
import com.belletia.aawork.mvp.Entity.HomeSearchInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.HomePagePresenter;
import com.belletia.aawork.util.CharacterParserUtils;
import com.belletia.aawork.util.CheckPermissionsUtils;
import com.belletia.aawork.util.PermissionUtils;
import com.belletia.aawork.util.ToastUtils;
import com.camnter.easyrecyclerviewsidebar.EasyRecyclerViewSidebar;
import com.camnter.easyrecyclerviewsidebar.sections.EasyImageSection;
import com.camnter.easyrecyclerviewsidebar.sections.EasySection;
import com.marshalchen.ultimaterecyclerview.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能：搜索栏
 */

public class MainSearchFragment extends BaseFragment {


    /**
     * List that shows the grouped results; setUpRecyclerView gives it the adapter, the sticky
     * header decoration and the load-more listener.
     */
    @BindView(R.id.rv_contacts)
    XRecyclerView xRecyclerView;
    /**
     * Sidebar of section letters; its sections are rebuilt from the adapter after every regrouping
     * of SortprizeList, so touches map to the current groups.
     */
    @BindView(R.id.sideBar)
    EasyRecyclerViewSidebar sideBar;
    /**
     * Floating label the sidebar shows while touched; setListener also writes the touched
     * section's letter into it.
     */
    @BindView(R.id.dialog)
    TextView dialog;
    /**
     * Raw labeled results in arrival order; load-more appends each new page to it, while
     * UpdateView empties it before a new search.
     */
    private List<HomeSearchInfo.ResultBean> prizeList;

    /**
     * Grouped list handed to the adapter; after each response it is cleared and refilled by
     * SortList rather than edited item by item.
     */
    private List<HomeSearchInfo.ResultBean> SortprizeList;

    /**
     * Empty-state text; initData hides it, and nothing in this class makes it visible again.
     */
    @BindView(R.id.tv_nodata)
    TextView tv_nodata;

    /**
     * Opens device permission screens from the settings dialog built in
     * onRequestPermissionsResult.
     */
    private PermissionUtils permissionUtils;
    /**
     * Built in setUpRecyclerView over SortprizeList; it also supplies the sidebar sections and the
     * lookup from section index to list position.
     */
    SelectBuddyAdapter3 adapter;
    /**
     * Assigned in initPresenters; both UpdateView and the load-more callback send requests through
     * it, so it must be set before either of them runs.
     */
    HomePagePresenter homePagePresenter;
    /**
     * Requested page size; with a size this large, any page that returns fewer than 10000 items is
     * treated as the last one.
     */
    private int PAGE_SIZE = 10000;
    /**
     * First page number, sent by UpdateView for every new search and used to reset the list's
     * paging.
     */
    private int PAGE = 1;
    String keyword;
    LinearLayoutManager layoutManager;
    //汉字转换成拼音的类
    CharacterParserUtils characterParser = CharacterParserUtils.getInstance();
    /**
     * Last query passed to UpdateView; load-more reuses it so that later pages belong to the same
     * search. It stays empty until the first UpdateView call.
     */
    private String query = "";
    /**
     * Category index read from the fragment arguments, 0 when absent; it is passed to the adapter
     * and decides which result types load-more labels.
     */
    private int pos = 0;
    //0：尚未跳转登录页，1：已跳转过登录页
    private int loginbs = 0;

    @Override
    protected void initView(View view) {

    }

    /**
     * Order matters here: pos must be read before setUpRecyclerView builds the adapter with it,
     * and both lists must exist before the adapter is given SortprizeList. The first sidebar
     * sections are taken from the still-empty adapter.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        permissionUtils = PermissionUtils.getInstance(getActivity());
        // Without arguments, pos keeps its default of 0, the all-categories mode.
        if (getArguments() != null) {
            pos = getArguments().getInt("Main_Search_Type", 0);//全部0,泛学课程1,精学课程2,读书3,讲师4,用户5,社群6,励志计划7,线下活动8,线上大赛9
        }
        sideBar.setFloatView(dialog);//设置sideBar、正中间显示当前点击的字母
        // Registering the listener before the adapter and layout manager exist is fine, because
        // the listener reads them only when touched, and setUpRecyclerView sets both just after.
        setListener();
        prizeList = new ArrayList<>();
        SortprizeList = new ArrayList<>();
        setUpRecyclerView();
        tv_nodata.setVisibility(View.GONE);
        adapter.setData(SortprizeList);//适配器更新数据
        sideBar.setSections(adapter.getSections());
    }

    /**
     * Wires sidebar touches to list scrolling: the touched section index is turned into an adapter
     * position, and the list jumps there.
     */
    private void setListener() {
        sideBar.setOnTouchSectionListener(new EasyRecyclerViewSidebar.OnTouchSectionListener() {

            @Override
            public void onTouchLetterSection(int position, EasySection easySection) {
                //文本显示点选的section字母
                dialog.setText(easySection.letter);
                //获取该section对应的position
                int position1 = adapter.getPositionForSection(position);
                if (position1 != -1) {//存在该section时滚动到对应位置
                    // An offset of 0 puts the first row of the section at the very top of the
                    // list.
                    layoutManager.scrollToPositionWithOffset(position1, 0);
                }
            }

            // Image sections are ignored; only letter sections scroll the list.
            @Override
            public void onTouchImageSection(int position, EasyImageSection easyImageSection) {

            }
        });
    }


    /**
     * For each denied permission whose rationale should not be shown, it checks whether storage
     * read or write, camera or audio access is still missing. If any of them is, it shows a dialog
     * pointing to settings and returns at once without running verifyPermissions. Otherwise every
     * result goes on to CheckPermissionsUtils.verifyPermissions.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {

                // For a permission that was just denied, a false rationale result means the system
                // will not prompt again, so only the settings screen can grant it.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[i])) {
                    // A value of 0 is PERMISSION_GRANTED, so the dialog appears when any one of
                    // the four permissions is not granted, no matter which one was just denied.
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != 0
                            || ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != 0
                            || ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != 0
                            || ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != 0) {

                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle("申请权限");
                        builder.setMessage("请前往设置-权限管理,开启存储/相机/录音权限(该权限未开启会影响您的正常使用)");
                        builder.setPositiveButton("前往", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Picks a vendor-specific permission screen for a few brands,
                                // matched against the lowercased Build.BRAND; every other device
                                // gets the standard app details settings intent.
                                String brand = Build.BRAND;
                                if (TextUtils.equals(brand.toLowerCase(), "redmi") || TextUtils.equals(brand.toLowerCase(), "xiaomi")) {
                                    permissionUtils.gotoMiuiPermission();
                                } else if (TextUtils.equals(brand.toLowerCase(), "meizu")) {
                                    permissionUtils.gotoMeizuPermission();
                                } else if (TextUtils.equals(brand.toLowerCase(), "huawei") || TextUtils.equals(brand.toLowerCase(), "honor")) {
                                    permissionUtils.gotoHuaweiPermission();
                                } else if (TextUtils.equals(brand.toLowerCase(), "oppo")) {
                                    permissionUtils.gotoOppoPermission();
                                } else {
                                    startActivity(permissionUtils.getAppDetailSettingIntent());
                                }
                            }
                        });
                        // Cancel only closes the dialog; the permission stays denied.
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        builder.show();
                        // Returning here skips verifyPermissions for this whole set of results.
                        return;
                    }
                }
            }
        }
        // Reached when nothing was denied, or when no denied permission needed the dialog.
        new CheckPermissionsUtils().verifyPermissions(grantResults);
    }

    /**
     * Builds the adapter over SortprizeList with the current pos, so it must run after pos is read
     * and the lists exist. Sticky headers come from the same adapter, and the load-more listener
     * fetches further pages.
     */
    public void setUpRecyclerView() {
        adapter = new SelectBuddyAdapter3(SortprizeList, getActivity(), true, pos);
        // Tells the list that its own size does not depend on the adapter contents, so item
        // changes need no relayout of the list itself.
        xRecyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        xRecyclerView.setLayoutManager(layoutManager);
        xRecyclerView.setAdapter(adapter);
        // The decoration reads header ids from the same adapter, so the headers follow the grouped
        // order that SortList produces.
        StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(adapter);
        xRecyclerView.addItemDecoration(headersDecor);
        xRecyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            // Requests the given page with the stored query. Example: if page 2 returns 40 items,
            // 40 is below the PAGE_SIZE of 10000, so page 2 is recorded as the last page.
            @Override
            public void onLoadMore(final int page) {
                homePagePresenter.requestHomeSearchInfo(page + "", PAGE_SIZE + "", query, new BaseModel.OnResult<HomeSearchInfo>() {
                    @Override
                    public void result(HomeSearchInfo obj) throws UnsupportedEncodingException {
                        // Code 0 means success and leads to labeling and regrouping; other codes
                        // lead to the login screen or an error toast.
                        if (obj.getCode() == 0) {
                            // Labeling here follows the field pos, not a parameter. In mode 0,
                            // each listed type gets a full name and a one-character tag; any type
                            // not listed, such as 5, gets neither.
                            if (pos == 0) {//全部0,泛学课程1,精学课程2,读书3,讲师4,用户5,社群6,励志计划7,线下活动8,线上大赛9
                                for (int i = 0; i < obj.getResult().size(); i++) {
                                    if (obj.getResult().get(i).getType() == 0) {//课程
                                        obj.getResult().get(i).setTypename("泛学课程");
                                        obj.getResult().get(i).setTypenameone("泛");
                                    } else if (obj.getResult().get(i).getType() == 1) {//课程
                                        obj.getResult().get(i).setTypename("精学课程");
                                        obj.getResult().get(i).setTypenameone("精");
                                    } else if (obj.getResult().get(i).getType() == 2) {//读书
                                        obj.getResult().get(i).setTypename("陪你读书");
                                        obj.getResult().get(i).setTypenameone("读");
                                    } else if (obj.getResult().get(i).getType() == 3) {// 讲师
                                        obj.getResult().get(i).setTypename("讲师");
                                        obj.getResult().get(i).setTypenameone("师");
                                    } else if (obj.getResult().get(i).getType() == 4) {// 用户
                                        obj.getResult().get(i).setTypename("用户");
                                        obj.getResult().get(i).setTypenameone("用");
                                    } else if (obj.getResult().get(i).getType() == 6) {//社群
                                        obj.getResult().get(i).setTypename("社群");
                                        obj.getResult().get(i).setTypenameone("社");
                                    } else if (obj.getResult().get(i).getType() == 7) {//励志计划
                                        obj.getResult().get(i).setTypename("励志计划");
                                        obj.getResult().get(i).setTypenameone("励");
                                    } else if (obj.getResult().get(i).getType() == 8) {//线下活动
                                        obj.getResult().get(i).setTypename("线下活动");
                                        obj.getResult().get(i).setTypenameone("下");
                                    } else if (obj.getResult().get(i).getType() == 9) {//线上大赛
                                        obj.getResult().get(i).setTypename("线上大赛");
                                        obj.getResult().get(i).setTypenameone("上");
                                    }
                                }
                            } else if (pos == 1) {// 课程
                                // In a single-category mode, only results of the matching type are
                                // labeled; other results keep whatever names they already carry,
                                // and SortList drops them when those are empty.
                                for (int i = 0; i < obj.getResult().size(); i++) {
                                    if (obj.getResult().get(i).getType() == 0) {//课程
                                        obj.getResult().get(i).setTypename("泛学课程");
                                        obj.getResult().get(i).setTypenameone("泛");
                                    }
                                }
                            } else if (pos == 2) {// 课程
                                for (int i = 0; i < obj.getResult().size(); i++) {
                                    if (obj.getResult().get(i).getType() == 1) {//课程
                                        obj.getResult().get(i).setTypename("精学课程");
                                        obj.getResult().get(i).setTypenameone("精");
                                    }
                                }
                            } else if (pos == 3) {//读书
                                for (int i = 0; i < obj.getResult().size(); i++) {
                                    if (obj.getResult().get(i).getType() == 2) {//读书
                                        obj.getResult().get(i).setTypename("陪你读书");
                                        obj.getResult().get(i).setTypenameone("读");
                                    }
                                }
                            } else if (pos == 4) {//讲师
                                for (int i = 0; i < obj.getResult().size(); i++) {
                                    if (obj.getResult().get(i).getType() == 3) {//讲师
                                        obj.getResult().get(i).setTypename("讲师");
                                        obj.getResult().get(i).setTypenameone("师");
                                    }
                                }
                            } else if (pos == 5) {//用户
                                // Mode 5 labels type 4, while modes 6 to 9 label the type of the
                                // same number, so mode and type numbers only match from 6 upward.
                                for (int i = 0; i < obj.getResult().size(); i++) {
                                    if (obj.getResult().get(i).getType() == 4) {//用户
                                        obj.getResult().get(i).setTypename("用户");
                                        obj.getResult().get(i).setTypenameone("用");
                                    }
                                }
                            } else if (pos == 6) {//社群
                                for (int i = 0; i < obj.getResult().size(); i++) {
                                    if (obj.getResult().get(i).getType() == 6) {//社群
                                        obj.getResult().get(i).setTypename("社群");
                                        obj.getResult().get(i).setTypenameone("社");
                                    }
                                }
                            } else if (pos == 7) {//励志计划
                                for (int i = 0; i < obj.getResult().size(); i++) {
                                    if (obj.getResult().get(i).getType() == 7) {//励志计划
                                        obj.getResult().get(i).setTypename("励志计划");
                                        obj.getResult().get(i).setTypenameone("励");
                                    }
                                }
                            } else if (pos == 8) {//线下活动
                                for (int i = 0; i < obj.getResult().size(); i++) {
                                    if (obj.getResult().get(i).getType() == 8) {//线下活动
                                        obj.getResult().get(i).setTypename("线下活动");
                                        obj.getResult().get(i).setTypenameone("下");
                                    }
                                }
                            } else if (pos == 9) {//线上大赛
                                for (int i = 0; i < obj.getResult().size(); i++) {
                                    if (obj.getResult().get(i).getType() == 9) {//线上大赛
                                        obj.getResult().get(i).setTypename("线上大赛");
                                        obj.getResult().get(i).setTypenameone("上");
                                    }
                                }
                            }
                            // prizeList keeps earlier pages and gains this one, while
                            // SortprizeList is emptied so SortList regroups all of them.
                            SortprizeList.clear();
                            prizeList.addAll(obj.getResult());
                            SortList(prizeList, SortprizeList);
                            sideBar.setSections(adapter.getSections());
                            // A full refresh is needed because regrouping can move earlier items
                            // as well as add new ones; a new 泛学课程 item lands ahead of every 讲师
                            // item loaded before it.
                            adapter.notifyDataSetChanged();
                            // Records the loaded page and, if it came back full, marks the next
                            // one as available for further load-more requests.
                            xRecyclerView.setPage(page, obj.getResult().size() < PAGE_SIZE ? page : page + 1);
                        } else if (obj.getCode() == 100 || obj.getCode() == 901) {
                            // loginbs keeps repeated pages from opening the login screen more than
                            // once; unlike UpdateView, this path does nothing on later auth
                            // failures.
                            if (loginbs == 0) {
                                Intent intent = new Intent(getActivity(), LoginActivity.class);//未登录
                                loginbs = 1;
                                startActivity(intent);
                            }
                        } else if (obj.getCode() == -1) {
                            // The extension code and description are shown only when both are
                            // present; otherwise the main code and message are used.
                            if (obj.getExtCode() != null && obj.getExtDesc() != null) {
                                ToastUtils.showToast("错误:[" + obj.getExtCode() + ":" + obj.getExtDesc() + "]");
                            } else {
                                ToastUtils.showToast("错误:[" + obj.getCode() + ":" + obj.getMessage() + "]");
                            }
                        } else {
                            ToastUtils.showToast("错误:[" + obj.getCode() + ":" + obj.getMessage() + "]");
                        }
                    }
                });
            }

            // Pull-to-refresh does nothing; a new search comes only through UpdateView.
            @Override
            public void onRefresh() {

            }
        });
        // Uses the library's built-in load-more footer.
        xRecyclerView.useDefLoadMoreView();
    }

    /**
     * Appends the items of the first list to the second, grouped in a fixed order of nine type
     * names, with each group keeping input order. Items whose name or one-character tag is null or
     * empty, or whose name is not one of the nine, are left out. It does not clear the target, so
     * callers clear it first. The parameters shadow the fields of the same names. Example: [讲师 A,
     * 泛学课程 B, 讲师 C] gives [B, A, C].
     */
    public void SortList(List<HomeSearchInfo.ResultBean> prizeList, List<HomeSearchInfo.ResultBean> SortprizeList) {
        //课程排序
        for (int i = 0; i < prizeList.size(); i++) {
            // Both the name and the tag must be set, even though only the name decides the group.
            if (prizeList.get(i).getTypename() != null &&
                    !prizeList.get(i).getTypename().isEmpty() &&
                    prizeList.get(i).getTypenameone() != null &&
                    !prizeList.get(i).getTypenameone().isEmpty()) {
                if (prizeList.get(i).getTypename().equals("泛学课程")) {
                    SortprizeList.add(prizeList.get(i));
                }
            }
        }
        // Each pass scans the whole input again for one name, so grouping costs nine passes over
        // the list.
        for (int i = 0; i < prizeList.size(); i++) {
            if (prizeList.get(i).getTypename() != null &&
                    !prizeList.get(i).getTypename().isEmpty() &&
                    prizeList.get(i).getTypenameone() != null &&
                    !prizeList.get(i).getTypenameone().isEmpty()) {
                if (prizeList.get(i).getTypename().equals("精学课程")) {
                    SortprizeList.add(prizeList.get(i));
                }
            }
        }

        //读书排序
        for (int i = 0; i < prizeList.size(); i++) {
            if (prizeList.get(i).getTypename() != null &&
                    !prizeList.get(i).getTypename().isEmpty() &&
                    prizeList.get(i).getTypenameone() != null &&
                    !prizeList.get(i).getTypenameone().isEmpty()) {
                if (prizeList.get(i).getTypename().equals("陪你读书")) {
                    SortprizeList.add(prizeList.get(i));
                }
            }
        }

        //讲师排序
        for (int i = 0; i < prizeList.size(); i++) {
            if (prizeList.get(i).getTypename() != null &&
                    !prizeList.get(i).getTypename().isEmpty() &&
                    prizeList.get(i).getTypenameone() != null &&
                    !prizeList.get(i).getTypenameone().isEmpty()) {
                if (prizeList.get(i).getTypename().equals("讲师")) {
                    SortprizeList.add(prizeList.get(i));
                }
            }
        }

        //用户排序
        for (int i = 0; i < prizeList.size(); i++) {
            if (prizeList.get(i).getTypename() != null &&
                    !prizeList.get(i).getTypename().isEmpty() &&
                    prizeList.get(i).getTypenameone() != null &&
                    !prizeList.get(i).getTypenameone().isEmpty()) {
                if (prizeList.get(i).getTypename().equals("用户")) {
                    SortprizeList.add(prizeList.get(i));
                }
            }
        }

        //社群
        for (int i = 0; i < prizeList.size(); i++) {
            if (prizeList.get(i).getTypename() != null &&
                    !prizeList.get(i).getTypename().isEmpty() &&
                    prizeList.get(i).getTypenameone() != null &&
                    !prizeList.get(i).getTypenameone().isEmpty()) {
                if (prizeList.get(i).getTypename().equals("社群")) {
                    SortprizeList.add(prizeList.get(i));
                }
            }
        }

        //励志计划
        for (int i = 0; i < prizeList.size(); i++) {
            if (prizeList.get(i).getTypename() != null &&
                    !prizeList.get(i).getTypename().isEmpty() &&
                    prizeList.get(i).getTypenameone() != null &&
                    !prizeList.get(i).getTypenameone().isEmpty()) {
                if (prizeList.get(i).getTypename().equals("励志计划")) {
                    SortprizeList.add(prizeList.get(i));
                }
            }
        }

        //线下活动
        for (int i = 0; i < prizeList.size(); i++) {
            if (prizeList.get(i).getTypename() != null &&
                    !prizeList.get(i).getTypename().isEmpty() &&
                    prizeList.get(i).getTypenameone() != null &&
                    !prizeList.get(i).getTypenameone().isEmpty()) {
                if (prizeList.get(i).getTypename().equals("线下活动")) {
                    SortprizeList.add(prizeList.get(i));
                }
            }
        }

        //线上大赛
        for (int i = 0; i < prizeList.size(); i++) {
            if (prizeList.get(i).getTypename() != null &&
                    !prizeList.get(i).getTypename().isEmpty() &&
                    prizeList.get(i).getTypenameone() != null &&
                    !prizeList.get(i).getTypenameone().isEmpty()) {
                if (prizeList.get(i).getTypename().equals("线上大赛")) {
                    SortprizeList.add(prizeList.get(i));
                }
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Starts a new search: it stores the query for load-more, requests page PAGE, and replaces
     * both lists with the labeled, regrouped result. The pos parameter shadows the field, so
     * labeling here follows the caller's value, while later pages follow the field set from the
     * arguments.
     */
    public void UpdateView(final int pos, String query) {
        // Saved before the request, so a load-more that runs after this call uses the same query.
        this.query = query;
        homePagePresenter.requestHomeSearchInfo(PAGE + "", PAGE_SIZE + "", this.query, new BaseModel.OnResult<HomeSearchInfo>() {
            @Override
            public void result(HomeSearchInfo obj) throws UnsupportedEncodingException {
                // Same labeling and error handling as the load-more callback, except for the
                // repeated-login case below.
                if (obj.getCode() == 0) {
                    if (pos == 0) {//全部0,泛学课程1,精学课程2,读书3,讲师4,用户5,社群6,励志计划7,线下活动8,线上大赛9
                        for (int i = 0; i < obj.getResult().size(); i++) {
                            if (obj.getResult().get(i).getType() == 0) {//课程
                                obj.getResult().get(i).setTypename("泛学课程");
                                obj.getResult().get(i).setTypenameone("泛");
                            } else if (obj.getResult().get(i).getType() == 1) {//课程
                                obj.getResult().get(i).setTypename("精学课程");
                                obj.getResult().get(i).setTypenameone("精");
                            } else if (obj.getResult().get(i).getType() == 2) {//读书
                                obj.getResult().get(i).setTypename("陪你读书");
                                obj.getResult().get(i).setTypenameone("读");
                            } else if (obj.getResult().get(i).getType() == 3) {// 讲师
                                obj.getResult().get(i).setTypename("讲师");
                                obj.getResult().get(i).setTypenameone("师");
                            } else if (obj.getResult().get(i).getType() == 4) {// 用户
                                obj.getResult().get(i).setTypename("用户");
                                obj.getResult().get(i).setTypenameone("用");
                            } else if (obj.getResult().get(i).getType() == 6) {//社群
                                obj.getResult().get(i).setTypename("社群");
                                obj.getResult().get(i).setTypenameone("社");
                            } else if (obj.getResult().get(i).getType() == 7) {//励志计划
                                obj.getResult().get(i).setTypename("励志计划");
                                obj.getResult().get(i).setTypenameone("励");
                            } else if (obj.getResult().get(i).getType() == 8) {//线下活动
                                obj.getResult().get(i).setTypename("线下活动");
                                obj.getResult().get(i).setTypenameone("下");
                            } else if (obj.getResult().get(i).getType() == 9) {//线上大赛
                                obj.getResult().get(i).setTypename("线上大赛");
                                obj.getResult().get(i).setTypenameone("上");
                            }
                        }
                    } else if (pos == 1) {//课程
                        for (int i = 0; i < obj.getResult().size(); i++) {
                            if (obj.getResult().get(i).getType() == 0) {//课程
                                obj.getResult().get(i).setTypename("泛学课程");
                                obj.getResult().get(i).setTypenameone("泛");
                            }
                        }
                    } else if (pos == 2) {//课程
                        for (int i = 0; i < obj.getResult().size(); i++) {
                            if (obj.getResult().get(i).getType() == 1) {//课程
                                obj.getResult().get(i).setTypename("精学课程");
                                obj.getResult().get(i).setTypenameone("精");
                            }
                        }
                    } else if (pos == 3) {//读书
                        for (int i = 0; i < obj.getResult().size(); i++) {
                            if (obj.getResult().get(i).getType() == 2) {//读书
                                obj.getResult().get(i).setTypename("陪你读书");
                                obj.getResult().get(i).setTypenameone("读");
                            }
                        }
                    } else if (pos == 4) {//讲师
                        for (int i = 0; i < obj.getResult().size(); i++) {
                            if (obj.getResult().get(i).getType() == 3) {//讲师
                                obj.getResult().get(i).setTypename("讲师");
                                obj.getResult().get(i).setTypenameone("师");
                            }
                        }
                    } else if (pos == 5) {//用户
                        for (int i = 0; i < obj.getResult().size(); i++) {
                            if (obj.getResult().get(i).getType() == 4) {//用户
                                obj.getResult().get(i).setTypename("用户");
                                obj.getResult().get(i).setTypenameone("用");
                            }
                        }
                    } else if (pos == 6) {//社群
                        for (int i = 0; i < obj.getResult().size(); i++) {
                            if (obj.getResult().get(i).getType() == 6) {//社群
                                obj.getResult().get(i).setTypename("社群");
                                obj.getResult().get(i).setTypenameone("社");
                            }
                        }
                    } else if (pos == 7) {//励志计划
                        for (int i = 0; i < obj.getResult().size(); i++) {
                            if (obj.getResult().get(i).getType() == 7) {//励志计划
                                obj.getResult().get(i).setTypename("励志计划");
                                obj.getResult().get(i).setTypenameone("励");
                            }
                        }
                    } else if (pos == 8) {//线下活动
                        for (int i = 0; i < obj.getResult().size(); i++) {
                            if (obj.getResult().get(i).getType() == 8) {//线下活动
                                obj.getResult().get(i).setTypename("线下活动");
                                obj.getResult().get(i).setTypenameone("下");
                            }
                        }
                    } else if (pos == 9) {//线上大赛
                        for (int i = 0; i < obj.getResult().size(); i++) {
                            if (obj.getResult().get(i).getType() == 9) {//线上大赛
                                obj.getResult().get(i).setTypename("线上大赛");
                                obj.getResult().get(i).setTypenameone("上");
                            }
                        }
                    }
                    // Clearing both lists replaces any earlier search, including pages added by
                    // load-more, instead of appending to them.
                    prizeList.clear();
                    SortprizeList.clear();
                    adapter.notifyDataSetChanged();
                    prizeList.addAll(obj.getResult());
                    SortList(prizeList, SortprizeList);
                    sideBar.setSections(adapter.getSections());
                    adapter.notifyDataSetChanged();

                    // Resets paging to the first page and always marks one more page as available,
                    // whatever the number of items returned; with a PAGE of 1, this passes 1 and
                    // 2.
                    xRecyclerView.setPage(PAGE, PAGE + 1);
                } else if (obj.getCode() == 100 || obj.getCode() == 901) {
                    // The first auth failure opens the login screen; another one while loginbs is
                    // 1 finishes the host activity.
                    if (loginbs == 0) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);//未登录
                        loginbs = 1;
                        startActivity(intent);
                    } else if (loginbs == 1) {
                        getActivity().finish();
                    }

                } else if (obj.getCode() == -1) {
                    if (obj.getExtCode() != null && obj.getExtDesc() != null) {
                        ToastUtils.showToast("错误:[" + obj.getExtCode() + ":" + obj.getExtDesc() + "]");
                    } else {
                        ToastUtils.showToast("错误:[" + obj.getCode() + ":" + obj.getMessage() + "]");
                    }
                } else {
                    ToastUtils.showToast("错误:[" + obj.getCode() + ":" + obj.getMessage() + "]");
                }
            }
        });

    }


    /**
     * Intent for SelectBuddyActivity with no extras.
     */
    public static Intent buildIntent(Context context) {
        return new Intent(context, SelectBuddyActivity.class);
    }

    /**
     * Same intent, with the group id under the extra key group_id.
     */
    public static Intent buildIntent(Context context, String groupId) {
        return new Intent(context, SelectBuddyActivity.class).putExtra("group_id", groupId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_main;
    }


    /**
     * Creates the only presenter this fragment uses and returns it in a raw list; assigning
     * homePagePresenter here is what UpdateView and load-more rely on.
     */
    @Override
    public List initPresenters() {
        List presenters = new ArrayList<>();
        homePagePresenter = new HomePagePresenter();
        presenters.add(homePagePresenter);
        return presenters;
    }
}
