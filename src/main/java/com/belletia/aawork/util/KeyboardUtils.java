/*
 * Asks the input method service to hide the keyboard for a view's window, or to focus a view and
 * show the keyboard for it.
 */
package com.belletia.aawork.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard for a view.
 */
public class KeyboardUtils {

    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Any view in the same window works here, because only its window token is passed.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Focuses view and opens the keyboard for it.
     */
    public static void openInputMethod(final View view) {
        if (view == null) {
            return;
        }
        // The view is made focusable in touch mode first, since requestFocus fails in touch mode
        // for a view that is not.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        // showSoftInput is posted to the view's queue so that it runs after the focus change has
        // been handled, not in the middle of it.
        view.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });
    }
}
