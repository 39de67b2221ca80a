/*
 * Feeds a grid of image cells from a list of strings. Position 0 always shows a fixed add-image
 * picture, and every later position loads its string through Glide and shows a delete icon. Cells
 * are recycled by keeping their holder in the view tag. A tap on a delete icon passes that cell's
 * position back to the publishing activity's deletePhoto.
 */
package com.belletia.aawork.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belletia.aawork.R;
import com.belletia.aawork.activity.CapitalDynamic.PublishDynamicActivity;
import com.belletia.aawork.util.AutoUtils;
import com.bumptech.glide.Glide;

import java.util.List;

public class DesAlbumCircleAdapter extends BaseAdapter {

    private Context context;
    private List<String> dataList;
    private int picsize = -1;
    private PublishDynamicActivity activityhd;

    public DesAlbumCircleAdapter(PublishDynamicActivity activityhd,Context context, List<String> dataurl,int picsize) {
        this.activityhd = activityhd;
        this.picsize=picsize;
        this.context = context;
        this.dataList = dataurl;



    }

    @Override
    public int getCount() {
        // The count includes the add-image slot at index 0, so the list's first entry is never
        // loaded as a picture; a list of 3 strings shows the button plus 2 photos.
        return dataList.size();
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
        DesAlbumAdapter.ViewHolder holder = null;
        // A new cell is inflated, scaled by AutoUtils and given a holder stored as its tag; a
        // recycled cell gets its holder back from that tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.gv_item_des_ablum, null);


            AutoUtils.auto(convertView);
            holder = new DesAlbumAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (DesAlbumAdapter.ViewHolder) convertView.getTag();
        }

        // the first cell is the "add photo" button, the rest show picked photos
        if (position==0){
            // Scale type and delete visibility are set in both branches because a recycled cell
            // may last have shown the other kind of item.
            holder.ivDesAblum.setScaleType(ImageView.ScaleType.FIT_XY);
            holder.ivDesAblumDelete.setVisibility(View.GONE);
            holder.ivDesAblum.setImageResource(R.mipmap.add_img);
        }else{
            holder.ivDesAblum.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.ivDesAblumDelete.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(dataList.get(position))
                    .into(holder.ivDesAblum);
        }



        // The listener is replaced on every bind so that the captured position matches the cell's
        // current index; position 0 hides its icon, so only photo cells can fire it.
        holder.ivDesAblumDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                activityhd.deletePhoto(position);
            }
        });







        return convertView;


    }





    /**
     * Binds the same two ids through ButterKnife's generated binding class.
     */
    static class ViewHolder {
        @BindView(R.id.iv_des_ablum)
        ImageView ivDesAblum;
        @BindView(R.id.iv_des_ablum_delete)
        ImageView ivDesAblumDelete;



        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
