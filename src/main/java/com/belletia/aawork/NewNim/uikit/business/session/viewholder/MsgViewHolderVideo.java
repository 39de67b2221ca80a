/*
 * Shows a video message through the thumbnail handling of MsgViewHolderThumbBase, supplying the
 * layout and the way a thumbnail is made from the source file. Tapping the message passes it to
 * WatchVideoActivity.start.
 */
package com.belletia.aawork.NewNim.uikit.business.session.viewholder;

import com.belletia.aawork.NewNim.uikit.business.session.activity.WatchVideoActivity;
import com.belletia.aawork.NewNim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.belletia.aawork.NewNim.uikit.common.util.media.BitmapDecoder;
import com.belletia.aawork.R;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;

/**
 * 视频消息ViewHolder
 * <p/>
 */
public class MsgViewHolderVideo extends MsgViewHolderThumbBase {

    public MsgViewHolderVideo(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void onItemClick() {
        WatchVideoActivity.start(context, message);
    }

    @Override
    protected String thumbFromSourceFile(String path) {
        // The thumbnail is written to the save path the attachment itself provides.
        String dstPath = ((VideoAttachment) message.getAttachment()).getThumbPathForSave(); // 输出的缩略图
        // The path is returned only when extraction reports success; otherwise the result is null,
        // so no thumbnail path is offered.
        return BitmapDecoder.extractThumbnail(path, dstPath) ? dstPath : null;
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_video;
    }

}
