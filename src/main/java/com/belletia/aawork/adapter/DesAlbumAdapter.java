/*
 * Shows each entry of the caller's list of photo paths or urls as a centre-cropped Glide picture.
 * Each cell has a visible delete icon. A click on the icon removes that entry from the same list
 * object the constructor received, then redraws the grid, so the caller sees the shorter list too.
 */
package com.belletia.aawork.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.belletia.aawork.R;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Grid of picked photos (local paths or urls) in gv_item_des_ablum cells; the delete icon of a
 * cell removes that photo from the list.
 */
public class DesAlbumAdapter extends BaseAdapter {

    private Context context;
    private List<String> dataList;

    public DesAlbumAdapter(Context context, List<String> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid. getView is then never asked for a cell.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a newly inflated cell gets a new holder. A recycled cell reuses the holder stored
        // in its tag, so the two image views are looked up once per cell.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.gv_item_des_ablum, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.ivDesAblum.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(dataList.get(position)).into(holder.ivDesAblum);
        holder.ivDesAblumDelete.setVisibility(View.VISIBLE);
        // The listener is replaced on every bind. A recycled cell therefore always deletes the
        // position it shows now, not the one it showed before.
        holder.ivDesAblumDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured at bind time and can be past the end once earlier
                // removals happened before the redraw. With three photos, two quick taps on the
                // last one remove index 2 once; the second tap sees 2 < 2 and does nothing.
                if (position < dataList.size()) {
                    dataList.remove(position);
                    notifyDataSetChanged();
                }
            }
        });
        return convertView;
    }

    /**
     * Holder of one gv_item_des_ablum cell; DesAlbumCircleAdapter uses it too.
     */
    static class ViewHolder {
        ImageView ivDesAblum;
        ImageView ivDesAblumDelete;

        /**
         * Runs once per inflated cell; getView fills both views on every bind.
         */
        ViewHolder(View view) {
            ivDesAblum = (ImageView) view.findViewById(R.id.iv_des_ablum);
            ivDesAblumDelete = (ImageView) view.findViewById(R.id.iv_des_ablum_delete);
        }
    }
}
