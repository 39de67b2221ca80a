/*
 * Lets the user keep a list of lecturer tags, shown as white text views in a FlowLayout and stored
 * as one semicolon-joined string under the "lecturerTag" preference. initData reads that string
 * into mTagList and adds one view per entry. The save button checks the typed text, appends it to
 * the stored string, to mTagList and to the container. A long press on a tag opens a confirm
 * dialog that removes the view and its entry and writes the whole list back. mTagList and the
 * container's children are kept in the same order, which AddTag's index argument relies on.
 */
package com.belletia.aawork.activity.course;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belletia.aawork.R;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.util.SharePreferencesUtils;
import com.belletia.aawork.util.StatusBarUtils;
import com.belletia.aawork.util.ToastUtils;
import com.belletia.aawork.view.FlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SetLabelActivity extends BaseActivity {
    Intent intent;
    @BindView(R.id.tv_title_name)
    TextView tv_title;
    @BindView(R.id.tag_vessel)
    FlowLayout tag_vessel;
    @BindView(R.id.tv_toolbar_more)
    TextView tv_toolbar_more;
    @BindView(R.id.et_add_teacherlabel)
    EditText et_add_teacherlabel;
    /**
     * It must stay a resizable list because tags are appended and removed; both branches of
     * initData leave it non-null, which onClick depends on.
     */
    private List<String> mTagList;
    /**
     * Display width in pixels, set in initView and used to size the delete dialog.
     */
    int screenWidth = 0;
    @Override
    public void initData(Bundle savedInstanceState) {
        String list = SharePreferencesUtils.getPreferenceValue(context,"lecturerTag","lecturerTag");
        if (list.isEmpty()){
            mTagList=new ArrayList();
        }else {
            String[] strs = list.split(";");
            String[] strings = strs;
            List<String> rss = Arrays.asList(strings);
            // Arrays.asList is fixed-size, so it is copied into an ArrayList; add and remove on
            // the asList view would throw UnsupportedOperationException.
            mTagList = new ArrayList<>(rss);
            for (int i = 0; i < mTagList.size(); i++) {
                AddTag(mTagList.get(i), i);
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        screenWidth=getWindowManager().getDefaultDisplay().getWidth();
        StatusBarUtils.transportStatus(this);
        StatusBarUtils.changeStatusBar(this, (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        tv_title.setText("设置标签");
        tv_toolbar_more.setVisibility(View.VISIBLE);
        tv_toolbar_more.setText("保存");
    }

    /**
     * Both the back area and toolbar_message only close the screen; tv_toolbar_more, labelled as
     * save, adds the typed tag.
     */
    @OnClick({R.id.ll_title_back, R.id.toolbar_message, R.id.tv_toolbar_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_title_back:
                finish();
                break;
            case R.id.toolbar_message:
                finish();
                break;
            case R.id.tv_toolbar_more:
                // Blank means empty after trimming, so input made only of spaces is rejected. The
                // duplicate check and the saved value both use the untrimmed text, so "a " and "a"
                // count as different tags.
                if (et_add_teacherlabel.getText().toString().trim().isEmpty()){
                    ToastUtils.showToast("标签内容不能为空");
                }else {
                    for (int i = 0; i < mTagList.size(); i++) {
                        if (et_add_teacherlabel.getText().toString().equals(mTagList.get(i))) {
                            ToastUtils.showToast("标签内容不可重复");
                            return;
                        }
                    }
                    InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);//软键盘收起
                    // The stored value is read again before the append rather than rebuilt from
                    // mTagList. The delete dialog stores mTagList again, so a deleted tag is gone
                    // from it too.
                    String list = SharePreferencesUtils.getPreferenceValue(context, "lecturerTag", "lecturerTag");
                    // An empty stored value gets the tag alone, so the string never starts with a
                    // separator; with "a" stored and "b" typed, "a;b" is written.
                    if (list.isEmpty()) {
                        SharePreferencesUtils.setPreferenceValue(context, "lecturerTag", "lecturerTag", et_add_teacherlabel.getText().toString());
                    } else {
                        String str = list + ";" + et_add_teacherlabel.getText().toString();
                        SharePreferencesUtils.setPreferenceValue(context, "lecturerTag", "lecturerTag", str);
                    }
                    mTagList.add(et_add_teacherlabel.getText().toString());
                    // The new tag is added at index size()-1. A deletion removes one list entry
                    // and one view, so this equals the container's child count.
                    AddTag(mTagList.get(mTagList.size() - 1), mTagList.size() - 1);
                    // Clearing the input makes a second tap on save fail the empty check instead
                    // of storing the tag again.
                    et_add_teacherlabel.setText("");
                    Log.v("==", mTagList.toString() + "*");
                }
                break;
        }
    }

    @SuppressLint("NewApi")
    public void AddTag(String th, final int i) {
        //自定义标签布局
        final TextView mTag = new TextView(this);
        mTag.setText("  " + th + "  ");
        mTag.setPadding(0, 5, 0, 7);
        mTag.setTextSize(14);
        //设置背景
        mTag.setBackground(getResources().getDrawable(R.drawable.shape_blue_back_5dp));
        mTag.setTextColor(Color.WHITE);
        mTag.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        //定义每个布局之间的间距
        params.setMargins(8, 8, 8, 8);

        tag_vessel.addView(mTag, i, params);



        //标签长按删除事件
        mTag.setOnLongClickListener(new View.OnLongClickListener() {

            // Returning true consumes the long press, so no ordinary click follows it.
            @Override
            public boolean onLongClick(View v) {


                // The dialog is shown first and only then resized and given setting_add_tags_dialg
                // as content. The four views are looked up after setContentView because their ids
                // are not in the window before it. With screenWidth 1080 the dialog is 864 px
                // wide.
                final AlertDialog dlg = new AlertDialog.Builder(SetLabelActivity.this).create();
                dlg.show();
                dlg.getWindow().setGravity(Gravity.CENTER);
                dlg.getWindow().setLayout((int) (screenWidth * 0.8), LinearLayout.LayoutParams.WRAP_CONTENT);
                dlg.getWindow().setContentView(R.layout.setting_add_tags_dialg);
                TextView add_tag_dialg_title = (TextView) dlg.findViewById(R.id.add_tag_dialg_title);
                TextView add_tag_dialg_content = (TextView) dlg.findViewById(R.id.add_tag_dialg_content);
                TextView add_tag_dialg_no = (TextView) dlg.findViewById(R.id.add_tag_dialg_no);
                TextView add_tag_dialg_ok = (TextView) dlg.findViewById(R.id.add_tag_dialg_ok);
                add_tag_dialg_title.setText("标签删除确认");
                add_tag_dialg_content.setText("您确定要删除“" + mTag.getText().toString() + "”这个标签吗？");
                add_tag_dialg_no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dlg.dismiss();
                    }
                });
                add_tag_dialg_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removing by view reference rather than by the captured index i stays
                        // correct after earlier deletions have shifted positions.
                        tag_vessel.removeView(mTag);
                        for (int ii = 0; ii < mTagList.size(); ii++) {
                            Log.v("==", mTag.getText().toString() + "==" + mTagList.get(ii).toString());
                            // The view text is the tag padded as in AddTag, so only an exact match
                            // counts. One view was removed, so only one entry is removed.
                            if (mTag.getText().toString().equals("  " + mTagList.get(ii) + "  ")) {
                                mTagList.remove(ii);
                                break;
                            }
                        }
                        // The stored string is rebuilt from the whole list: ["a","b","c"] with "b"
                        // deleted becomes "a;c". Deleting the last tag stores an empty string,
                        // which initData reads as no tags.
                        SharePreferencesUtils.setPreferenceValue(context, "lecturerTag", "lecturerTag", TextUtils.join(";", mTagList));
                        dlg.dismiss();
                    }
                });
                return true;
            }
        });
    }
    /**
     * The layout must contain every id that SetLabelActivity_ViewBinding requires, or binding
     * throws.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_set_label;
    }
}
