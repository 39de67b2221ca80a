/*
 * Sets up a contact list with sticky section headers and a letter sidebar that scrolls to the
 * first entry for the touched letter. The list starts empty: initData creates prizeList, builds
 * the adapter around it, then sets it as the adapter's data and derives the sidebar sections from
 * it. The search field only stores its trimmed text in keyword. group_id is read from the extra
 * that buildIntent sets.
 */
package com.belletia.aawork.activity.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.belletia.aawork.R;
import com.belletia.aawork.adapter.SelectBuddyAdapter2;
import com.belletia.aawork.base.BaseActivity;
import com.belletia.aawork.mvp.Entity.MyFriendListInfo;
import com.belletia.aawork.util.CharacterParserUtils;
import com.belletia.aawork.view.IconCenterEditText;
import com.camnter.easyrecyclerviewsidebar.EasyRecyclerViewSidebar;
import com.camnter.easyrecyclerviewsidebar.sections.EasyImageSection;
import com.camnter.easyrecyclerviewsidebar.sections.EasySection;
import com.marshalchen.ultimaterecyclerview.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.List;

public class SelectBuddyActivity extends BaseActivity {

    private LinearLayoutManager layoutManager;
    private SelectBuddyAdapter2 adapter;
    /**
     * Created in initData before setUpRecyclerView, which passes it to the adapter constructor.
     */
    private List<MyFriendListInfo.ResultBean> prizeList;
    private CharacterParserUtils characterParser = CharacterParserUtils.getInstance();
    @BindView(R.id.rv_contacts)
    XRecyclerView ultimateRecyclerView;
    @BindView(R.id.dialog)
    TextView dialog;
    @BindView(R.id.sideBar)
    EasyRecyclerViewSidebar sideBar;
    @BindView(R.id.et_search)
    IconCenterEditText query;
    @BindView(R.id.tv_nodata)
    TextView tv_nodata;


    /**
     * group_id is null when the screen is started through the one-argument buildIntent.
     */
    private String user_name,group_id,keyword;

    @Override
    public void initData(Bundle savedInstanceState) {
        group_id = getIntent().getStringExtra("group_id");

        // The sidebar uses dialog as its floating view, and the touch callback below writes the
        // letter into it.
        sideBar.setFloatView(dialog);
        // The callback reads adapter and layoutManager only when the sidebar is touched, which is
        // after setUpRecyclerView below has set them.
        setListener();

        prizeList = new ArrayList<>();
        setUpRecyclerView();

        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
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
        // Sections are read after setData so that the sidebar letters match the adapter's data;
        // with the empty list set here, that data has no entries.
        adapter.setData(prizeList);
        sideBar.setSections(adapter.getSections());
        tv_nodata.setVisibility(View.GONE);
    }


    private void setListener() {
        sideBar.setOnTouchSectionListener(new EasyRecyclerViewSidebar.OnTouchSectionListener() {
            @Override
            public void onTouchLetterSection(int position, EasySection section) {
                dialog.setText(section.letter);
                // 该字母首次出现的位置
                int WhichPosition = adapter.getPositionForSection(position);
                // -1 means the adapter found no position for the section, so the list does not
                // scroll.
                if (WhichPosition != -1) {
                    // An offset of 0 puts that entry at the top edge of the list.
                    layoutManager.scrollToPositionWithOffset(WhichPosition, 0);
                }
            }

            @Override
            public void onTouchImageSection(int position, EasyImageSection section) {

            }
        });

    }

    /**
     * Needs prizeList to be set first. The header decoration takes its headers from the same
     * adapter, so headers and rows stay in step.
     */
    public void setUpRecyclerView() {
        adapter = new SelectBuddyAdapter2(prizeList, this,true);
        ultimateRecyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        ultimateRecyclerView.setLayoutManager(layoutManager);
        ultimateRecyclerView.setAdapter(adapter);
        StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(adapter);
        ultimateRecyclerView.addItemDecoration(headersDecor);
    }

    /**
     * 启动联系人列表
     */
    public static Intent buildIntent(Context context) {
        return new Intent(context, SelectBuddyActivity.class);
    }

    /**
     * 启动群未加入的联系人列表
     */

    public static Intent buildIntent(Context context, String group_id) {
        // initData reads this back under the same "group_id" key.
        return new Intent(context, SelectBuddyActivity.class).putExtra("group_id", group_id);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_buddy;
    }

}
