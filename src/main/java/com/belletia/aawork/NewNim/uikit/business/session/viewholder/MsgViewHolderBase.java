/*
 * Builds each chat row in code, as a row holding a column of a name label above a content frame,
 * and inflates the subclass layout into that frame. The constructor wires the views once; bind
 * then runs on every reuse and calls bindContentView last. The subclass hooks getContentResId and
 * inflateContentView run inside this constructor, before the subclass's own field initializers.
 */
package com.belletia.aawork.NewNim.uikit.business.session.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belletia.aawork.NewNim.uikit.api.NimUIKit;
import com.belletia.aawork.NewNim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * One row of the message list: the sender's account above a bubble holding the content layout of the
 * message kind (getContentResId). Messages of the logged-in account sit on the right.
 */
public abstract class MsgViewHolderBase extends RecyclerView.ViewHolder {

    /**
     * Kept for subclasses; the constructor reads the RecyclerView's context from it.
     */
    protected final BaseMultiItemFetchLoadAdapter adapter;
    protected Context context;
    /**
     * The row; the content views are found in it.
     */
    protected View view;
    protected IMMessage message;

    private TextView nameView;
    private LinearLayout column;
    private FrameLayout contentContainer;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        // The row has to exist before super() runs, so it is built in a static method from the
        // adapter's RecyclerView context.
        super(createRow(adapter.getRecyclerView().getContext()));
        this.adapter = adapter;
        this.context = itemView.getContext();
        this.view = itemView;
        // These child indices depend on the order in which createRow adds views: the column first,
        // then the name label at index 0 and the content frame at index 1.
        column = (LinearLayout) ((ViewGroup) itemView).getChildAt(0);
        nameView = (TextView) column.getChildAt(0);
        contentContainer = (FrameLayout) column.getChildAt(1);
        LayoutInflater.from(context).inflate(getContentResId(), contentContainer, true);
        // This runs during the base constructor, so a subclass field set here must have no
        // initializer, or the initializer would reset it after super() returns.
        inflateContentView();
        contentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick();
            }
        });
    }

    private static View createRow(Context context) {
        // Spacing scales with screen density; for example, density 2.0 gives pad 20 px
        // horizontally and 10 px vertically.
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (10 * density);
        LinearLayout row = new LinearLayout(context);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setPadding(pad, pad / 2, pad, pad / 2);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        TextView name = new TextView(context);
        name.setTextSize(12);
        name.setTextColor(Color.parseColor("#999999"));
        column.addView(name);
        FrameLayout content = new FrameLayout(context);
        content.setPadding(pad, pad / 2, pad, pad / 2);
        column.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.addView(column, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    public void bind(IMMessage message) {
        this.message = message;
        // A null sender never counts as the user's own message.
        boolean mine = message.getFromAccount() != null && message.getFromAccount().equals(NimUIKit.getAccount());
        ((LinearLayout) itemView).setGravity(mine ? Gravity.END : Gravity.START);
        column.setGravity(mine ? Gravity.END : Gravity.START);
        contentContainer.setBackgroundColor(mine ? Color.parseColor("#C9E7FF") : Color.WHITE);
        nameView.setText(message.getFromAccount());
        // The name shows only on other people's messages, and only while isShowHeadImage returns
        // true.
        nameView.setVisibility(isShowHeadImage() && !mine ? View.VISIBLE : View.GONE);
        // This comes last so the subclass can read the message field that was just set.
        bindContentView();
    }

    protected abstract int getContentResId();

    protected abstract void inflateContentView();

    protected abstract void bindContentView();

    protected void onItemClick() {
    }

    /**
     * Whether the sender is shown beside the message.
     */
    protected boolean isShowHeadImage() {
        return true;
    }
}
