// Stand-in for the BQMM emoji SDK's EmojiSpanUtil (com.melink.bqmmsdk.util): sizes the unicode emoji
// of a text to the given pixel size.
package com.melink.bqmmsdk.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;

public final class EmojiSpanUtil {
    private EmojiSpanUtil() {
    }

    public static void applySpans(SpannableString text, int sizePx) {
        text.setSpan(new AbsoluteSizeSpan(sizePx), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
