package com.valnezo.store.widget;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.SpannableString;
import android.widget.EditText;

import com.valnezo.store.overlay.StoreInputHost;

/**
 * A text field that receives the unicode emoji and delete key of the store keyboard. It registers
 * with its activity's StoreInputHost.
 */
public class DTStoreEditView extends EditText {

    public DTStoreEditView(Context context) {
        super(context);
        if (context instanceof Activity) {
            final StoreInputHost host = StoreInputHost.of((Activity) context);
            if (host != null) {
                host.addEditView(this);
                setOnClickListener(host::onClickInput);
            }
        }
    }

    /**
     * Replaces the selection, or inserts at the cursor.
     */
    public void addEmoji(SpannableString emoji) {
        Editable text = getText();
        // The selection ends are -1 without a selection, and the start can be after the end.
        // Example: selection 7..3 replaces 3..7; -1..-1 inserts at 0.
        int start = Math.max(0, Math.min(getSelectionStart(), getSelectionEnd()));
        int end = Math.max(0, Math.max(getSelectionStart(), getSelectionEnd()));
        text.replace(start, end, emoji);
    }
}
