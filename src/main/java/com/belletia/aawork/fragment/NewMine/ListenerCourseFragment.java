/*
 * Shows a vertical list of listened courses through ListenerCourseAdapter, which is handed this
 * fragment, the page size and the list. initData wires the injected xRecyclerView, so the view
 * binding must run before it. CreateShareDialog and dismissShareDialog share the single
 * mShareDialog field.
 */
package com.belletia.aawork.fragment.NewMine;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.belletia.aawork.R;
import com.belletia.aawork.adapter.Mine.ListenerCourseAdapter;
import com.belletia.aawork.base.BaseFragment;
import com.belletia.aawork.util.DimenUtils;
import com.lzy.widget.manager.ExpandLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Courses I listened to, one row each with a share icon. Like LecturerWorkFragment it has no
 * presenters, and nothing fills list yet. Sharing asks for confirmation, then hands a text
 * to the system share sheet.
 */
public class ListenerCourseFragment extends BaseFragment {

    /**
     * Set by ListenerCourseFragment_ViewBinding from the view with id groups, and set back to null
     * on unbind.
     */
    @BindView(R.id.groups)
    XRecyclerView xRecyclerView;
    private ListenerCourseAdapter mAdapter;
    /**
     * Passed to the adapter as its page size, 20 rows.
     */
    private int PAGE_SIZE = 20;
    /**
     * The adapter is built with this list object, so rows are added here.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Replaced by a new Dialog on each CreateShareDialog call. It stays null until the first call.
     */
    private Dialog mShareDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_listener_course;
    }

    @Override
    public List initPresenters() {
        // No presenters are attached to this fragment.
        return null;
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // context comes from BaseFragment and must be set before this runs.
        mAdapter = new ListenerCourseAdapter(context, this, PAGE_SIZE, list);
        ExpandLinearLayoutManager layoutManager = new ExpandLinearLayoutManager(getActivity());
        // Rows stack top to bottom.
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(layoutManager);
        xRecyclerView.setAdapter(mAdapter);
    }

    /**
     * 分享对话框: confirming opens the system share sheet with the app's name.
     */
    public void CreateShareDialog() {
        // Built anew on each call, so this dialog is never already showing when the check below
        // runs.
        mShareDialog = new Dialog(getActivity(), R.style.NotFloatTransparentDialogStyle);
        Window window = mShareDialog.getWindow();
        // Zero decor padding lets the 283 by 100 dp size set below be the real content size.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DimenUtils.dp2px(283);
        lp.height = DimenUtils.dp2px(100);
        window.setAttributes(lp);
        View v1 = View.inflate(getActivity(), R.layout.dialog_againrecoder_hint, null);
        ((TextView) v1.findViewById(R.id.dialog_tv_content)).setText("分享这门课程给好友?");
        v1.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog.
                dismissShareDialog();
            }
        });
        v1.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the chooser opens, so it is not left on screen
                // behind the share sheet.
                dismissShareDialog();
                Intent send = new Intent(Intent.ACTION_SEND);
                // text/plain limits the chooser to apps that accept plain text.
                send.setType("text/plain");
                // The app name is read from resources each time, so it follows the current locale.
                send.putExtra(Intent.EXTRA_TEXT, "我在「" + getString(R.string.app_name) + "」听课, 一起来学习吧!");
                // createChooser shows the picker every time, even if the user set a default share
                // app.
                startActivity(Intent.createChooser(send, "分享"));
            }
        });
        mShareDialog.setContentView(v1);
        if (!mShareDialog.isShowing()) {
            mShareDialog.show();
        }
    }

    /**
     * Safe to call before any dialog exists, or when it is already closed, because of the null and
     * isShowing checks.
     */
    public void dismissShareDialog() {
        if (mShareDialog != null && mShareDialog.isShowing()) {
            mShareDialog.dismiss();
        }
    }
}
