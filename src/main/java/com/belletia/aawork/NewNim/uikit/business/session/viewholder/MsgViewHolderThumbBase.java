/*
 * Shows a media message as a thumbnail bitmap. It uses the stored thumbnail file when one exists,
 * and otherwise asks the subclass to make one from the downloaded source file. When neither file
 * exists, an app-logo placeholder is shown instead.
 */
package com.belletia.aawork.NewNim.uikit.business.session.viewholder;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belletia.aawork.NewNim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.belletia.aawork.NewNim.uikit.common.util.file.AttachmentStore;
import com.belletia.aawork.NewNim.uikit.common.util.media.BitmapDecoder;
import com.belletia.aawork.R;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;

/**
 * Rows of media messages (pictures, videos): a thumbnail made from the downloaded file.
 */
public abstract class MsgViewHolderThumbBase extends MsgViewHolderBase {

    protected ImageView thumbnail;

    public MsgViewHolderThumbBase(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    /**
     * Longest thumbnail edge in pixels: half the screen width.
     */
    public static int getImageMaxEdge() {
        // This uses the system display metrics, so a screen 1080 px wide gives 540.
        return Resources.getSystem().getDisplayMetrics().widthPixels / 2;
    }

    @Override
    protected void inflateContentView() {
        thumbnail = view.findViewById(R.id.message_item_thumb_thumbnail);
    }

    @Override
    protected void bindContentView() {
        // The attachment is assumed to be a FileAttachment or null; the factory only routes
        // picture and video messages here.
        FileAttachment attachment = (FileAttachment) message.getAttachment();
        String thumbPath = attachment == null ? null : attachment.getThumbPath();
        // A thumbnail is regenerated only when none exists and the source file is already on disk.
        if (!AttachmentStore.isFileExist(thumbPath) && attachment != null && AttachmentStore.isFileExist(attachment.getPath())) {
            thumbPath = thumbFromSourceFile(attachment.getPath());
        }
        // The decode is sampled down to half the screen width, which keeps large images from being
        // decoded at full size.
        Bitmap bitmap = AttachmentStore.isFileExist(thumbPath) ? BitmapDecoder.decodeSampled(thumbPath, getImageMaxEdge()) : null;
        ViewGroup.LayoutParams lp = thumbnail.getLayoutParams();
        if (bitmap != null) {
            thumbnail.setImageBitmap(bitmap);
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            // With no bitmap, the layout params are set back unchanged.
            thumbnail.setImageResource(R.mipmap.app_logo);
        }
        thumbnail.setLayoutParams(lp);
    }

    /**
     * Makes the thumbnail from the downloaded file and returns its path, or null when that fails.
     */
    protected abstract String thumbFromSourceFile(String path);
}
