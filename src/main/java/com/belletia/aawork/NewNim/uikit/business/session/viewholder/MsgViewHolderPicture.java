/*
 * Shows picture messages with the thumbnail row from MsgViewHolderThumbBase, and makes a missing
 * thumbnail from the downloaded image.
 */
package com.belletia.aawork.NewNim.uikit.business.session.viewholder;

import com.belletia.aawork.NewNim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.belletia.aawork.NewNim.uikit.common.util.media.ImageUtil;
import com.belletia.aawork.R;

import java.io.File;

/**
 * Picture messages.
 */
public class MsgViewHolderPicture extends MsgViewHolderThumbBase {

    public MsgViewHolderPicture(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected String thumbFromSourceFile(String path) {
        File thumb = ImageUtil.makeThumbnail(new File(path));
        // A null from makeThumbnail becomes a null path, and the base class then shows its
        // placeholder.
        return thumb == null ? null : thumb.getAbsolutePath();
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_video;
    }
}
