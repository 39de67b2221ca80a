/*
 * Placeholder holder for messages with no dedicated view: it shows the fixed unknown-message
 * layout, binds no content and looks up no views.
 */
package com.belletia.aawork.NewNim.uikit.business.session.viewholder;

import com.belletia.aawork.NewNim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.belletia.aawork.R;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * 未知类型消息ViewHolder
 * <p/>
 */
public class MsgViewHolderUnknown extends MsgViewHolderBase {

    public MsgViewHolderUnknown(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void bindContentView() {
        // 无具体内容展示
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_unknown;
    }

    @Override
    protected void inflateContentView() {

    }

    @Override
    protected boolean isShowHeadImage() {
        // The sender's head image is shown in every session type except chat rooms.
        return message.getSessionType() != SessionTypeEnum.ChatRoom;
    }

}
