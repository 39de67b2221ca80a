/*
 * Searches motivational plans by keyword and keeps a history of past search terms shown as
 * tappable tags. The history is stored in one shared preference as a semicolon-joined string,
 * newest first. It is mirrored in the same order by mTagList and by one TextView per entry in
 * tag_vessel. A search can start from the search button or from the keyboard's search action.
 * Either way it records the term, asks the presenter for page 1 and, on code 0, replaces the shown
 * list. The XRecyclerView's load-more callback then appends later pages for the term held in
 * keyword. Codes 100 and 901 open the login screen, and other nonzero codes show a toast.
 */
package com.belletia.aawork.activity.MotivationalPlan;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.OrientationHelper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.LoginAndRegister.LoginActivity;
import com.belletia.aawork.adapter.MotivationalPlan.PlanListAdapter;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.mvp.Entity.MotivationPlanListInfo;
import com.belletia.aawork.mvp.Model.BaseModel;
import com.belletia.aawork.mvp.Presenter.MotivationPlanPersenter;
import com.belletia.aawork.util.DimenUtils;
import com.belletia.aawork.util.KeyboardUtils;
import com.belletia.aawork.util.SharePreferencesUtils;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.ToastUtils;
import com.belletia.aawork.view.FlowLayout;
import com.lzy.widget.manager.ExpandLinearLayoutManager;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PlanSearchActivity extends BaseActivity {

    @BindView(R.id.tv_title_name )
    TextView            tv_title;           //headTitle
    @BindView(R.id.groups)
    XRecyclerView xRecyclerView;

    @BindView(R.id.et_query)
    EditText query;               //编辑框

    @BindView(R.id.ib_clear)
    ImageButton ib_clear;

    @BindView(R.id.tag_vessel)
    FlowLayout tag_vessel;

    private PlanListAdapter mAdapter;
    /**
     * History terms shown as tags, newest first; entry i matches child i of tag_vessel, and the
     * trimming loops rely on this when they remove the same index from both.
     */
    private List<String> mTagList = new ArrayList<>();
    MotivationPlanPersenter motivationPlanPersenter;
    Intent intent;
    /**
     * Backing list handed to mAdapter; it is changed in place and followed by
     * notifyDataSetChanged, so it must keep the same instance.
     */
    List<MotivationPlanListInfo.ResultBean> list=new ArrayList<>();
    private int PAGE_SIZE = 20;
    /**
     * Never changed in this class, so every new search asks for page 1.
     */
    private int PAGE = 1;
    /**
     * Set only when a search returns code 0, so load-more keeps paging the last successful term
     * rather than whatever is typed now.
     */
    private String keyword = "";
    private int type;
    /**
     * Filled in by initView and used to make the delete dialog 80% of the screen wide.
     */
    int screenWidth=0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_plan_search;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Rebuilds mTagList and the tag views from the stored preference before the result list is
        // set up.
        UpdateTagList();
        ExpandLinearLayoutManager linearLayoutManager = new ExpandLinearLayoutManager(context);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        xRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter gets PAGE_SIZE along with the shared list it renders.
        mAdapter = new PlanListAdapter(this, PAGE_SIZE, list);
        xRecyclerView.setHasFixedSize(true);
        xRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        xRecyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
            }
            @Override
            public void onLoadMore(int p) {
                // Loads page p for the term of the last successful search, so editing the field
                // between pages does not mix in other results. On code 0 the page is appended, and
                // setPage tells the list which page comes next; a short page is the last.
                motivationPlanPersenter.requestGetSearchPlanListInfo(keyword, p + "", PAGE_SIZE + "", new BaseModel.OnResult<MotivationPlanListInfo>() {
                    @Override
                    public void result(MotivationPlanListInfo motivationPlanListInfo) throws UnsupportedEncodingException {
                        if (motivationPlanListInfo.getCode() == 0) {
                            list.addAll(motivationPlanListInfo.getResult());
                            mAdapter.notifyDataSetChanged();
                            // With PAGE_SIZE 20 and p 2, a full page of 20 gives setPage(2, 3),
                            // while 7 results give setPage(2, 2).
                            xRecyclerView.setPage(p, motivationPlanListInfo.getResult().size() < PAGE_SIZE ? p : p + 1);
                        } else if (motivationPlanListInfo.getCode() == 100 || motivationPlanListInfo.getCode() == 901) {
                            Intent intent = new Intent(PlanSearchActivity.this, LoginActivity.class);
                            startActivity(intent);
                        } else if (motivationPlanListInfo.getCode() == -1) {
                            // For code -1 the ext code and description are shown when both are
                            // non-null; otherwise the toast falls back to the code and message.
                            if (motivationPlanListInfo.getExtCode() != null && motivationPlanListInfo.getExtDesc() != null) {
                                ToastUtils.showToast("错误:[" + motivationPlanListInfo.getExtCode() + ":" + motivationPlanListInfo.getExtDesc() + "]");
                            } else
                                ToastUtils.showToast("错误:[" + motivationPlanListInfo.getCode() + ":" + motivationPlanListInfo.getMessage() + "]");
                        } else {
                            ToastUtils.showToast("错误:[" + motivationPlanListInfo.getCode() + ":" + motivationPlanListInfo.getMessage() + "]");
                        }
                    }
                });
            }
        });
        xRecyclerView.useDefLoadMoreView();
        // Seeds keyword from whatever text the field already holds; when that text is non-empty,
        // the cursor moves to its end and the clear button shows.
        keyword = query.getText().toString();


        if (!TextUtils.isEmpty(keyword)) {
            query.setText(keyword);
            query.setSelection(keyword.length());
            ib_clear.setVisibility(View.VISIBLE);
        }
        query.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // This local hides the field of the same name, so the EditText is reached
                    // through PlanSearchActivity.this.query. This path updates history and then
                    // requests results through the search button.
                    String query = PlanSearchActivity.this.query.getText().toString().trim();
                    KeyboardUtils.hideKeyboard(PlanSearchActivity.this.query);
                    if (!TextUtils.isEmpty(query)) {
                        showProgressDialog("正在查找中...");
                        // The history check compares the field's untrimmed text exactly, while the
                        // emptiness check above uses trimmed text, so " abc" and "abc" count as
                        // different entries.
                        int inHistory = 0;
                        for (int i = 0; i < mTagList.size(); i++) {
                            if (PlanSearchActivity.this.query.getText().toString().equals(mTagList.get(i))) {
                                inHistory = 1;
                            }
                        }
                        if (inHistory == 0) {
                            // The new term is prepended with ';' to the stored string, so "a;b"
                            // plus "c" is stored as "c;a;b".
                            String PlanSearchTag = SharePreferencesUtils.getPreferenceValue(context, "PlanSearchTag", "PlanSearchTag");

                            if (PlanSearchTag.isEmpty()) {
                                SharePreferencesUtils.setPreferenceValue(context, "PlanSearchTag", "PlanSearchTag", PlanSearchActivity.this.query.getText().toString());
                            } else {
                                String setPlanSearchTag = PlanSearchActivity.this.query.getText().toString() + ";" + PlanSearchTag;
                                SharePreferencesUtils.setPreferenceValue(context, "PlanSearchTag", "PlanSearchTag", setPlanSearchTag);
                            }
                            // The tag is inserted at index 0 in both mTagList and tag_vessel,
                            // keeping their indices aligned.
                            mTagList.add(0, PlanSearchActivity.this.query.getText().toString());
                            AddTag(mTagList.get(0), 0);
                            // Starting from ten entries, the insert makes eleven and j = 10
                            // removes the oldest from both the list and the container, so ten
                            // remain shown; the stored string is not shortened here.
                            for (int j = 10; j < mTagList.size(); j++) {
                                mTagList.remove(j);
                                tag_vessel.removeViewAt(j);

                            }
                        }

                        // The progress dialog opened above closes before the request starts, so it
                        // does not cover the network wait.
                        dismissProgressDialog();
                        // Runs the tv_search branch of onClick; the term is now in mTagList, so
                        // that branch skips the history step and only requests results.
                        findViewById(R.id.tv_search).performClick();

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
                // Trimmed text decides visibility; INVISIBLE keeps the button's space in the
                // layout, so the field does not shift.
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
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.transportStatus(this);
        StatusBarUtils.changeStatusBar(this, (ViewGroup) ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0));
        tv_title.setText("搜索");
        WindowManager wm = this.getWindowManager();
         // Width in pixels of the default display, read once when the view is set up.
         screenWidth = wm.getDefaultDisplay().getWidth();

    }

    //动态添加textview
    @SuppressLint("NewApi")
    public void AddTag(String text,int i) {
        // Builds one tag view and inserts it at index i of tag_vessel; callers must put the same
        // text at index i of mTagList so the two stay aligned.
        final TextView mTag = new TextView(this);
        mTag.setText(text);
        // Horizontal padding is 13dp converted to pixels, while the vertical padding values 5 and
        // 7 are raw pixels.
        mTag.setPadding(DimenUtils.dp2px(13), 5, DimenUtils.dp2px(13), 7);
        mTag.setTextSize(14);
        mTag.setBackground(getResources().getDrawable(R.drawable.shape_blue_back_5dp));
        mTag.setTextColor(Color.WHITE);
        mTag.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(8,8,8,8);
        tag_vessel.addView(mTag,i,layoutParams);
        mTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap only fills the field with the tag's text and moves the cursor to its end;
                // it does not start a search.
                query.setText("");
                query.setText(mTag.getText().toString().trim());
                query.setSelection(query.getText().length());
            }
        });
        mTag.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // show() comes before setContentView so that the custom layout replaces the
                // dialog's content, and the findViewById calls below depend on that layout being
                // in place.
                final AlertDialog dlg = new AlertDialog.Builder(PlanSearchActivity.this).create();
                dlg.show();
                Window window = dlg.getWindow();
                // 设置窗口的内容页面,setting_add_tags_dialg.xml文件中定义view内容
                window.setGravity(17);
                // For a 1080-pixel screen this gives a dialog 864 pixels wide.
                window.setLayout((int)(screenWidth*0.8),ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setContentView(R.layout.setting_add_tags_dialg);
                TextView title = (TextView) dlg.findViewById(R.id.add_tag_dialg_title);
                TextView content = (TextView) dlg.findViewById(R.id.add_tag_dialg_content);
                TextView no = (TextView) dlg.findViewById(R.id.add_tag_dialg_no);
                TextView ok = (TextView) dlg.findViewById(R.id.add_tag_dialg_ok);
                title.setText("标签删除确认");
                content.setText("您确定要删除“"+mTag.getText().toString().trim()+"”这个搜索记录吗？");
                // 取消按钮关闭对话框
                no.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dlg.dismiss();
                    }
                });

                ok.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        // Deleting one tag removes its view, then rebuilds the stored string from
                        // what remains in mTagList.
                        tag_vessel.removeView(mTag);
                        SharePreferencesUtils.setPreferenceValue(context, "PlanSearchTag", "PlanSearchTag", "");
                        // The preference was cleared just above, so this read gives the starting
                        // value for the rebuild below.
                        String PlanSearchTag = SharePreferencesUtils.getPreferenceValue(context, "PlanSearchTag", "PlanSearchTag");

                        // Compares trimmed text on both sides, targeting every entry that matches
                        // the tag.
                        for (int i = 0; i < mTagList.size(); i++) {
                            if(mTag.getText().toString().trim().equals(mTagList.get(i).toString().trim())){
                                mTagList.remove(i);
                            }
                        }
                        Log.e("mTagList",""+mTagList.size());

                        // Joins the remaining entries in list order, so [c, a] becomes "c;a",
                        // newest first as in the add path.
                        for (int j = 0; j < mTagList.size(); j++) {
                            String setPlanSearchTag="";
                            if (PlanSearchTag.isEmpty()) {
                                setPlanSearchTag = mTagList.get(j);
                            } else {
                                setPlanSearchTag = PlanSearchTag+";"+mTagList.get(j);
                            }
                            PlanSearchTag=setPlanSearchTag;
                        }
                        SharePreferencesUtils.setPreferenceValue(context, "PlanSearchTag", "PlanSearchTag", PlanSearchTag);
                        dlg.dismiss();
                    }
                });

                return true;
            }
        });


    }

    @OnClick({R.id.ll_title_back,R.id.toolbar_message,R.id.ib_clear,R.id.iv_delete,R.id.tv_search})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.ll_title_back:
                finish();
                break;
            case R.id.toolbar_message:
                finish();
                break;
            case R.id.ib_clear:
                query.setText("");
                break;
            case R.id.tv_search:
                // This check uses the untrimmed text, unlike the keyboard path, which trims before
                // testing for empty input.
                if (!TextUtils.isEmpty(query.getText().toString())) {
                int inHistory=0;
                for(int i=0;i<mTagList.size();i++){
                    if(query.getText().toString().equals(mTagList.get(i))){
                        inHistory=1;
                    }
                }
                if(inHistory==0){
                    String PlanSearchTag = SharePreferencesUtils.getPreferenceValue(context, "PlanSearchTag", "PlanSearchTag");

                    if(PlanSearchTag.isEmpty()){
                        SharePreferencesUtils.setPreferenceValue(context, "PlanSearchTag", "PlanSearchTag",query.getText().toString());}
                    else {
                        String setPlanSearchTag=query.getText().toString()+";"+PlanSearchTag;
                        SharePreferencesUtils.setPreferenceValue(context, "PlanSearchTag", "PlanSearchTag",setPlanSearchTag);
                    }
                    mTagList.add(0,query.getText().toString());
                    AddTag(mTagList.get(0),0);
                    // Same trimming as the keyboard path: when the insert makes eleven entries,
                    // the one at index 10 goes.
                    for(int j=10;j<mTagList.size();j++){
                        mTagList.remove(j);
                        tag_vessel.removeViewAt(j);

                    }
                    // The keyboard is hidden here only when a new history entry was added.
                    hideInputMethod(PlanSearchActivity.this,query);
                }

                dismissProgressDialog();
                // Always requests page PAGE, which stays 1. The list is cleared first, so a new
                // search replaces the results of the one before.
                final String term = query.getText().toString();
                motivationPlanPersenter.requestGetSearchPlanListInfo(term, PAGE + "", PAGE_SIZE + "", new BaseModel.OnResult<MotivationPlanListInfo>() {
                    @Override
                    public void result(MotivationPlanListInfo motivationPlanListInfo) throws UnsupportedEncodingException {
                        if (motivationPlanListInfo.getCode() == 0) {
                            keyword = term;
                            list.clear();
                            list.addAll(motivationPlanListInfo.getResult());
                            mAdapter.notifyDataSetChanged();
                            // Always setPage(1, 2), whatever the number of results, so load-more
                            // will next ask for page 2.
                            xRecyclerView.setPage(PAGE, PAGE + 1);
                        } else if (motivationPlanListInfo.getCode() == 100 || motivationPlanListInfo.getCode() == 901) {
                            Intent intent = new Intent(PlanSearchActivity.this, LoginActivity.class);
                            startActivity(intent);
                        } else if (motivationPlanListInfo.getCode() == -1) {
                            if (motivationPlanListInfo.getExtCode() != null && motivationPlanListInfo.getExtDesc() != null) {
                                ToastUtils.showToast("错误:[" + motivationPlanListInfo.getExtCode() + ":" + motivationPlanListInfo.getExtDesc() + "]");
                            } else
                                ToastUtils.showToast("错误:[" + motivationPlanListInfo.getCode() + ":" + motivationPlanListInfo.getMessage() + "]");
                        } else {
                            ToastUtils.showToast("错误:[" + motivationPlanListInfo.getCode() + ":" + motivationPlanListInfo.getMessage() + "]");
                        }
                    }
                });

            } else {
                ToastUtils.showToast("请输入搜索内容");
            }
            break;
            case R.id.iv_delete:
                // Clears the stored history and all tag views; UpdateTagList then empties mTagList
                // and finds nothing stored to add back.
                SharePreferencesUtils.setPreferenceValue(context,"PlanSearchTag","PlanSearchTag","");
                tag_vessel.removeAllViews();
                UpdateTagList();
                break;
            default:
                break;
        }
    }

    /**
     * Clears mTagList and adds a tag for each of the first ten stored entries; it does not remove
     * existing tag views, so tag_vessel must already be empty, as it is after iv_delete.
     */
    private void UpdateTagList(){
        if(mTagList.size()!=0){
            mTagList.clear();
        }
        String PlanSearchTag = SharePreferencesUtils.getPreferenceValue(context, "PlanSearchTag", "PlanSearchTag");
        if (!PlanSearchTag.isEmpty()) {
            // split drops trailing empty pieces, so "c;a" gives [c, a].
            List<String> strings = Arrays.asList(PlanSearchTag.split(";"));
            List<String> list2 = new ArrayList<>(strings);

            for(int i=0;i<list2.size();i++){
                if(i<10){
                    mTagList.add(list2.get(i));
                    AddTag(mTagList.get(i),i);
                }
            }
        }
    }


    /**
     * Returns what hideSoftInputFromWindow reports for the view's window, or false when the input
     * service is unavailable.
     */
    public static Boolean hideInputMethod(Context context, View v) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            return imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        return false;
    }

    @Override
    public List initPresenters() {
        List presenters = new ArrayList();
        // Both search paths call this presenter, so it must be assigned before any search runs.
        motivationPlanPersenter = new MotivationPlanPersenter();
        presenters.add(motivationPlanPersenter);
        return presenters;
    }

}
