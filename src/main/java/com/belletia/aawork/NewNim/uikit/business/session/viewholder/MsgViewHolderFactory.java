/*
 * Maps each message to a view-type int and maps that int back to a holder class, so the two
 * methods must stay in step when a kind is added. Both methods fall through to the unknown row for
 * anything they do not recognise.
 */
package com.belletia.aawork.NewNim.uikit.business.session.viewholder;

import com.belletia.aawork.NewNim.uikit.business.session.custom.MShareAttachment;
import com.belletia.aawork.NewNim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Picks the row kind of a message: text, picture, video, shared course card, or unknown.
 */
public class MsgViewHolderFactory {

    /**
     * These values are the adapter's view types, and any int that create does not list falls to
     * MsgViewHolderUnknown.
     */
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_PICTURE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_SHARE = 3;
    public static final int TYPE_UNKNOWN = 4;

    public static int getViewType(IMMessage message) {
        MsgTypeEnum type = message.getMsgType();
        // Tip messages share the text row.
        if (type == MsgTypeEnum.text || type == MsgTypeEnum.tip) {
            return TYPE_TEXT;
        } else if (type == MsgTypeEnum.image) {
            return TYPE_PICTURE;
        } else if (type == MsgTypeEnum.video) {
            return TYPE_VIDEO;
        } else if (type == MsgTypeEnum.custom && message.getAttachment() instanceof MShareAttachment) {
            return TYPE_SHARE;
        }
        return TYPE_UNKNOWN;
    }

    public static MsgViewHolderBase create(BaseMultiItemFetchLoadAdapter adapter, int viewType) {
        switch (viewType) {
            case TYPE_TEXT:
                return new MsgViewHolderText(adapter);
            case TYPE_PICTURE:
                return new MsgViewHolderPicture(adapter);
            case TYPE_VIDEO:
                return new MsgViewHolderVideo(adapter);
            case TYPE_SHARE:
                return new MsgViewHolderShare(adapter);
            default:
                return new MsgViewHolderUnknown(adapter);
        }
    }
}
