/*
 * Shows the content string of text and tip messages in a single TextView.
 */
package com.belletia.aawork.NewNim.uikit.business.session.viewholder;

import android.widget.TextView;

import com.belletia.aawork.NewNim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.belletia.aawork.R;

/**
 * Text and tip messages.
 */
public class MsgViewHolderText extends MsgViewHolderBase {

    /**
     * This has no initializer on purpose, because the base constructor assigns it through
     * inflateContentView before this class's initializers would run.
     */
    private TextView bodyText;

    public MsgViewHolderText(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_text;
    }

    @Override
    protected void inflateContentView() {
        // This searches the whole row, which already holds the inflated text layout at this point.
        bodyText = view.findViewById(R.id.nim_message_item_text_body);
    }

    @Override
    protected void bindContentView() {
        bodyText.setText(message.getContent());
    }
}
