/*
 * Serves group-member avatars through the list-adapter calls getCount, getItem, getItemId and
 * getView, without extending an Android adapter class. getView inflates a gallery item only when
 * no recycled view is given, and keeps its image view in a holder stored as the view's tag. A
 * recycled view reuses that holder, so each call only loads the member's avatar URL into the
 * image.
 */
package com.belletia.aawork.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.droidlover.xdroidmvp.imageloader.FrescoUtils;

import com.belletia.aawork.R;
import com.belletia.aawork.mvp.Entity.GroupUserInfo;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class HorizontalScrollViewGroupMemberAdapter
{
    private LayoutInflater mInflater;
    private List<GroupUserInfo.ResultBean> mDatas;
    private Context mContext;

    public HorizontalScrollViewGroupMemberAdapter(Context context, List<GroupUserInfo.ResultBean> data)
    {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDatas = data;
    }

    public int getCount()
    {
        // The list must be non-null; unlike the RecyclerView adapters here, there is no null
        // check.
        return mDatas.size();
    }

    public Object getItem(int position)
    {
        return mDatas.get(position);
    }

    public long getItemId(int position)
    {
        // Ids are just positions, so they are not stable if the list changes.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder viewHolder = null;
        // Without a recycled view, the item is inflated and its holder is created and tagged.
        // Otherwise the holder is read back from the tag.
        if (convertView == null)
        {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(
                    R.layout.activity_index_gallery_item, parent, false);
            viewHolder.mImg = (SimpleDraweeView) convertView
                    .findViewById(R.id.id_index_gallery_item_image);

            convertView.setTag(viewHolder);
        } else
        {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        FrescoUtils.loadUrl(viewHolder.mImg,mDatas.get(position).getAvatar());
        return convertView;
    }

    private class ViewHolder
    {
        SimpleDraweeView mImg;
    }

}
