/*
 * Lists workbench entries, one per string in the given list, each with a delete icon that opens a
 * centered confirmation dialog. Tapping the icon calls CreateDeleteDynamicDialog, which builds a
 * new Dialog and sizes its window to 283 by 100 dp. It then inflates the hint layout and wires
 * both its close and confirm buttons to dismissmDeleteDynamicMessageDialog. The dialog is kept in
 * mDeleteDynamicDialog so that the dismiss method can reach it. Neither button changes the data
 * list.
 */
package com.belletia.aawork.adapter.Mine;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.belletia.aawork.R;
import com.belletia.aawork.adapter.PageLoadRecycleAdapter;
import com.belletia.aawork.util.DimenUtils;

import java.util.List;

public class LecturerWorkBenchAdapter extends PageLoadRecycleAdapter<LecturerWorkBenchAdapter.GroupViewHolder> {

    private Context mContext;
    private List<String> data;
    // 我的动态---删除对话框
    private Dialog mDeleteDynamicDialog;

    public LecturerWorkBenchAdapter(Context mContext, int visibleThreshold, List<String> data) {
        super(visibleThreshold);
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_lecturerworkbench, parent, false));
    }

    @Override
    public void onBindViewHolder(GroupViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        holder.iv_delete_dynamic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No position is passed, so the dialog does not know which row was tapped.
                CreateDeleteDynamicDialog();
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * 创建删除动态消息提示对话框
     */
    public void CreateDeleteDynamicDialog() {

        // Overwrites the field, so the dismiss method acts only on this newest dialog.
        mDeleteDynamicDialog = new Dialog(mContext, R.style.NotFloatTransparentDialogStyle);
        Window window = mDeleteDynamicDialog.getWindow();
        // Clearing the decor padding lets the content fill the exact window size set below.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The size is given in dp and converted by DimenUtils.dp2px; the values take effect only
        // when setAttributes writes them back to the window.
        layoutParams.width = DimenUtils.dp2px(283);
        layoutParams.height = DimenUtils.dp2px(100);
        window.setAttributes(layoutParams);

        View hintview = View.inflate(mContext, R.layout.dialog_againrecoder_hint, null);
        TextView dialog_tv_content = hintview.findViewById(R.id.dialog_tv_content);
        dialog_tv_content.setText("确定删除么?");
        hintview.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 关闭提示弹出框
                dismissmDeleteDynamicMessageDialog();
            }
        });
        hintview.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm only closes the dialog, the same as close; no item is removed from data.
                dismissmDeleteDynamicMessageDialog();
            }
        });
        mDeleteDynamicDialog.setContentView(hintview);
        // A dialog created a few lines above is not showing yet, so this check passes every time
        // it is reached here.
        if (!mDeleteDynamicDialog.isShowing()) {
            mDeleteDynamicDialog.show();
        }
    }

    /**
     * 关闭提起弹出框
     */
    public void dismissmDeleteDynamicMessageDialog() {
        // The null check covers a call made before any dialog was built; isShowing skips
        // dismissing one that is already closed.
        if (mDeleteDynamicDialog != null && mDeleteDynamicDialog.isShowing()) {
            mDeleteDynamicDialog.dismiss();
        }
    }

    @Override
    public int getItemCount() {
        if (data == null) {
            return 0;
        } else {
            return data.size();
        }
    }

    @Override
    public void changeToNextPage(int page) {

    }

    public class GroupViewHolder extends RecyclerView.ViewHolder {

        private View itemView;
        private ImageView iv_delete_dynamic;

        public GroupViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            iv_delete_dynamic = itemView.findViewById(R.id.iv_delete_dynamic);
        }
    }
}
