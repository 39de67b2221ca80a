/*
 * Runs a search screen with ten tabbed result pages and a history of recent search terms shown as
 * tappable tags. initData loads the stored history into mTagList and the FlowLayout, builds one
 * MainSearchFragment per title, and wires the keyboard search action, the text watcher and the
 * pager. A search, from the keyboard or the search button, prepends a new term to the stored
 * ';'-joined string, to mTagList and to the tag views, then hands the term to the fragment of the
 * selected tab. Tags fill the field on tap and offer deletion on long press; screenWidth, set in
 * initView, sizes that dialog.
 */
package com.belletia.aawork.activity.home;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belletia.aawork.R;
import com.belletia.aawork.adapter.EnjoyYouAdapter;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.fragment.main.MainSearchFragment;
import com.belletia.aawork.util.DimenUtils;
import com.belletia.aawork.util.KeyboardUtils;
import com.belletia.aawork.util.SharePreferencesUtils;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.ToastUtils;
import com.belletia.aawork.view.FlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 全部专门用于搜索的界面
 */
public class MainSearchActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.et_query)
    EditText query;
    /**
     * Holds the field text read once in initData; later searches read the EditText directly.
     */
    private String keyword = "";

    @BindView(R.id.ib_clear)
    ImageButton ib_clear;
    @BindView(R.id.tag_vessel)
    FlowLayout tag_vessel;
    /**
     * Index i of this list matches child i of tag_vessel, newest term first, so list and view
     * edits must use the same index.
     */
    private List<String> mTagList = new ArrayList<>();

    private String TAG = "FanxueListActivity";

    private EnjoyYouAdapter adapter;
    private List<Fragment> fragmentList = new ArrayList<>();
    private MainSearchFragment mainSearchFragment;

    /**
     * One title per pager page, in the same order as the Main_Search_Type index given to each
     * fragment.
     */
    private String [] titles = new String[]{
            "全部",
            "泛学课程",
            "精学课程",
            "陪你读书",
            "讲师",
            "用户",
            "社群学习",
            "励志计划",
            "线下活动",
            "线上活动"
    };

    /**
     * Index of the selected page, updated by the pager listener; searches are routed to the
     * fragment at this index.
     */
    private int pos = 0;

    /**
     * Raw pixel width, used to make the delete dialog 80% of the screen wide.
     */
    int screenWidth = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_search;
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.transportStatus(this);
        ViewGroup contentParent = (ViewGroup) findViewById(android.R.id.content);
        StatusBarUtils.changeStatusBar(this, (ViewGroup) contentParent.getChildAt(0));
        // Stored once here because the long-press dialogs read it later.
        screenWidth = getWindowManager().getDefaultDisplay().getWidth(); // 屏幕宽（像素，如：480px）


    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Runs before the fragments are built, so the saved tags show as soon as the screen opens.
        UpdateTagList();

        fragmentList.clear();

        // Ten fragments for the ten titles; fragment i receives type i, so the type lines up with
        // titles[i] and the tab position.
        for(int i = 0; i < 10; i ++){
            mainSearchFragment = new MainSearchFragment();
            Bundle bundle=new Bundle();
            bundle.putInt("Main_Search_Type",i);
            mainSearchFragment.setArguments(bundle);
            fragmentList.add(mainSearchFragment);
        }

        keyword=query.getText().toString();
        // Only when the field already holds text at this point is the first tab's fragment (pos is
        // still 0) updated right away.
        if(!TextUtils.isEmpty(keyword)){
            query.setText(keyword);
            query.setSelection(keyword.length());
            ib_clear.setVisibility(View.VISIBLE);
            ((MainSearchFragment)fragmentList.get(pos)).UpdateView(pos,query.getText().toString());
        }
        query.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts both the IME search action and a hardware Enter key; returning true
                // consumes the event so the IME does nothing more.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    final String queryS = query.getText().toString().trim();

                    KeyboardUtils.hideKeyboard(query);
                    if (!TextUtils.isEmpty(queryS)) {
                        showProgressDialog("正在查找中...");
                        // Set when the raw field text exactly matches a saved tag; a match skips
                        // saving and adding, but the search still runs below.
                        boolean sfldj = false;
                        for (int i = 0; i < mTagList.size(); i++) {
                            if (query.getText().toString().equals(mTagList.get(i))) {
                                sfldj = true;
                            }
                        }
                        if (!sfldj) {
                            // Stored history is one string with the newest term first, so a new
                            // term is prepended: "java;kotlin" plus "swift" becomes
                            // "swift;java;kotlin".
                            String mTag = SharePreferencesUtils.getPreferenceValue(context, "MainSearchTag", "MainSearchTag");
                            if (mTag.isEmpty()) {
                                SharePreferencesUtils.setPreferenceValue(context, "MainSearchTag", "MainSearchTag", query.getText().toString());
                            } else {
                                String mTags = query.getText().toString() + ";" + mTag;
                                SharePreferencesUtils.setPreferenceValue(context, "MainSearchTag", "MainSearchTag", mTags);
                            }
                            mTagList.add(0, query.getText().toString());
                            AddTag(mTagList.get(0), 0);
                            // Caps the list and views at ten: with ten tags, an eleventh search
                            // makes the list 11 long, so j = 10 drops the oldest entry and view
                            // and the loop ends. The stored string is not cut; UpdateTagList reads
                            // back only its first ten entries.
                            for (int j = 10; j < mTagList.size(); j++) {//标签数量超过10个移除
                                mTagList.remove(j);
                                tag_vessel.removeViewAt(j);
                            }
                        }
                        ((MainSearchFragment)fragmentList.get(pos)).UpdateView(pos,query.getText().toString());
                        dismissProgressDialog();
                    } else {
                        ToastUtils.showToast("请输入搜索内容", true);
                    }
                    return true;
                }
                return false;
            }
        });
        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(query.getText().toString().trim())) {
                    ib_clear.setVisibility(View.VISIBLE);
                } else {
                    ib_clear.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        if (adapter == null) {
            adapter = new EnjoyYouAdapter(getSupportFragmentManager(), fragmentList, titles);
        }

        viewPager.setAdapter(adapter);
        // Pages within six positions of the current one stay alive, so their fragments keep their
        // state while the user switches tabs.
        viewPager.setOffscreenPageLimit(6);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps pos in step with the visible page so the next search reaches the fragment
                // the user is looking at.
                pos=position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // setupWithViewPager creates one tab per adapter page; the listener below moves the pager
        // to the chosen tab's position.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //TabLayout和ViewPager关联后，在这一段就可以不写了
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @SuppressLint("NewApi")
    public void AddTag(String tagText, int postion) {
        final TextView mTag = new TextView(this);
        mTag.setText(tagText);
        // Horizontal padding is converted from 13dp, while the vertical 5 and 7 are raw pixels.
        mTag.setPadding(DimenUtils.dp2px(13), 5, DimenUtils.dp2px(13), 7);
        mTag.setTextSize(14);
        mTag.setBackground(getResources().getDrawable(R.drawable.shape_blue_back_5dp));
        mTag.setTextColor(Color.WHITE);
        mTag.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(8, 8, 8, 8);
        tag_vessel.addView(mTag, postion, layoutParams);
        mTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a tag only fills the field and moves the cursor to the end; the search
                // runs when the user submits.
                query.setText("");
                query.setText(mTag.getText().toString().trim());
                query.setSelection(query.getText().length());
            }
        });
        mTag.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Size and content are set after show(), when the dialog's window exists; on a
                // 1080px-wide screen the width is 864px.
                final AlertDialog dlg = new AlertDialog.Builder(MainSearchActivity.this).create();
                dlg.show();
                dlg.getWindow().setGravity(Gravity.CENTER);
                dlg.getWindow().setLayout((int) (screenWidth * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);//这括号里为width height的参数(int);设置宽高
                // Replaces the dialog body with the custom layout, so the lookups below find the
                // title, message and two buttons.
                dlg.getWindow().setContentView(R.layout.setting_add_tags_dialg);
                TextView add_tag_dialg_title = (TextView) dlg.findViewById(R.id.add_tag_dialg_title);
                TextView add_tag_dialg_content = (TextView) dlg.findViewById(R.id.add_tag_dialg_content);
                TextView add_tag_dialg_no = (TextView) dlg.findViewById(R.id.add_tag_dialg_no);
                TextView add_tag_dialg_ok = (TextView) dlg.findViewById(R.id.add_tag_dialg_ok);

                add_tag_dialg_title.setText("标签删除确认");
                add_tag_dialg_content.setText("您确定要删除“" + mTag.getText().toString().trim() + "”这个搜索记录吗？");

                add_tag_dialg_no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dlg.dismiss();
                    }
                });

                add_tag_dialg_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the chip, drops matching entries from mTagList, then rewrites
                        // the stored string from the remaining list, joined with ';' in list
                        // order.
                        tag_vessel.removeView(mTag);
                        SharePreferencesUtils.setPreferenceValue(context, "MainSearchTag", "MainSearchTag", "");
                        String mTags = SharePreferencesUtils.getPreferenceValue(context, "MainSearchTag", "MainSearchTag");
                        for (int t = 0; t < mTagList.size(); t++) {
                            if (mTag.getText().toString().trim().equals(mTagList.get(t).toString().trim())) {
                                mTagList.remove(t);
                            }
                        }
                        Log.e("mTagList", mTagList.size() + "");
                        for (int i = 0; i < mTagList.size(); i++) {
                            if (mTags.isEmpty()) {
                                mTags = mTagList.get(i);
                            } else {
                                mTags = mTags + ";" + mTagList.get(i);
                            }
                        }
                        SharePreferencesUtils.setPreferenceValue(context, "MainSearchTag", "MainSearchTag", mTags);
                        dlg.dismiss();
                    }
                });
                return true;
            }
        });

    }

    /**
     * Rebuilds mTagList and the chips from storage: the string is split on ';' and only the first
     * ten parts are kept, each added at index i so views follow stored order.
     */
    private void UpdateTagList() {
        // Clearing first stops a reload from doubling entries; callers must also clear tag_vessel,
        // as the iv_delete case does, or old chips stay.
        if (mTagList.size() != 0) {
            mTagList.clear();
        }
        String mTag = SharePreferencesUtils.getPreferenceValue(context, "MainSearchTag", "MainSearchTag");
        if (!mTag.isEmpty()) {
            List<String> mLists = Arrays.asList((mTag.split(";")));
            List<String> mList = new ArrayList<String>(mLists);
            for (int i = 0; i < mList.size(); i++) {
                if (i < 10) {//最多显示10个标签
                    mTagList.add(mList.get(i));
                    AddTag(mTagList.get(i), i);
                }
            }
        }
    }

    /**
     * Shared click handler for the clear button, the clear-all-history icon and the search text
     * button.
     */
    @OnClick({R.id.ib_clear, R.id.iv_delete, R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_clear:
                // Emptying the field makes the text watcher hide this button again.
                query.setText("");
                break;
            case R.id.iv_delete:
                // Clears stored history and all chips; the reload then finds no saved terms and
                // leaves mTagList empty.
                SharePreferencesUtils.setPreferenceValue(context, "MainSearchTag", "MainSearchTag", "");
                tag_vessel.removeAllViews();
                UpdateTagList();
                break;
            case R.id.tv_search:
                // Same history update as the keyboard search, except the text is not trimmed and
                // the keyboard is hidden only when a new term is saved.
                if (!TextUtils.isEmpty(query.getText().toString())) {
                    boolean sfldj = false;
                    for (int i = 0; i < mTagList.size(); i++) {
                        if (query.getText().toString().equals(mTagList.get(i))) {
                            sfldj = true;
                        }
                    }
                    if (!sfldj) {
                        String mTag = SharePreferencesUtils.getPreferenceValue(context, "MainSearchTag", "MainSearchTag");
                        if (mTag.isEmpty()) {
                            SharePreferencesUtils.setPreferenceValue(context, "MainSearchTag", "MainSearchTag", query.getText().toString());
                        } else {
                            String mTags = query.getText().toString() + ";" + mTag;
                            SharePreferencesUtils.setPreferenceValue(context, "MainSearchTag", "MainSearchTag", mTags);
                        }
                        mTagList.add(0, query.getText().toString());
                        AddTag(mTagList.get(0), 0);
                        for (int j = 10; j < mTagList.size(); j++) {//标签数量超过10个移除
                            mTagList.remove(j);
                            tag_vessel.removeViewAt(j);
                        }
                        hideInputMethod(MainSearchActivity.this, query);
                    }
                    ((MainSearchFragment)fragmentList.get(pos)).UpdateView(pos,query.getText().toString());
                    dismissProgressDialog();
                } else {
                    ToastUtils.showToast("请输入搜索内容");
                }
                break;
            default:
                break;
        }
    }

    // 隐藏软件盘
    public static Boolean hideInputMethod(Context context, View v) {
        // Returns the result of hideSoftInputFromWindow for the view's window, or false when no
        // input manager is available.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            return imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        return false;
    }
}
