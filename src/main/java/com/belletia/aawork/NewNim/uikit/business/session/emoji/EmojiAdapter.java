/*
 * Fills one page of an emoji grid, starting at startIndex in EmojiManager's display list. A page
 * shows at most 27 emoji followed by a delete icon, 28 cells in all. Each cell is freshly
 * inflated, and its item id is the absolute emoji index.
 */
package com.belletia.aawork.NewNim.uikit.business.session.emoji;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.belletia.aawork.R;

/**
 * 表情适配器
 */

public class EmojiAdapter extends BaseAdapter {
    private Context context;

    // 显示的图片要从第startIndex 个表情开始算起
    private int startIndex;

    public EmojiAdapter(Context context, int startIndex) {
        this.context = context;
        this.startIndex = startIndex;
    }

    @Override
    public int getCount() {
        // For example, with 100 display emoji and startIndex 81, total is 20 (19 emoji plus
        // delete). With startIndex 0, the count is capped at 28.
        final int total = EmojiManager.getDisplayCount() - startIndex + 1; // 表情加1个删除按钮的个数
        final int onePageSize = 28;
        return Math.min(total, onePageSize); // 一页表情+删除按钮
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return startIndex + position;
    }

    @SuppressLint({"ViewHolder", "InflateParams"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = LayoutInflater.from(context).inflate(R.layout.nim_emoji_item, null);
        ImageView image = (ImageView) v.findViewById(R.id.imgEmoji);

        final int total = EmojiManager.getDisplayCount();
        final int index = startIndex + position;
        // Delete fills the last cell of a full page (position 27) or the cell right after the last
        // emoji on a short page. For example, with total 100 and startIndex 81, position 19 gives
        // index 100 and shows delete.
        if ((position == 27) || (index == total)) { // 删除位置，在删除位置填上删除图标

            image.setBackgroundResource(R.mipmap.nim_emoji_del);

        } else if (index < total) {
            image.setBackgroundDrawable(EmojiManager.getDisplayDrawable(context, index));
        }

        return v;
    }
}
