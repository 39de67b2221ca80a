/*
 * Centres the icon and hint by translating the canvas in onDraw while mIsLeft is false and the box
 * is empty. onFocusChange is the only place mIsLeft changes. The view registers itself as its own
 * focus and key listener. Both the key path (onKey) and the IME action path (onEditorAction) hide
 * the keyboard before calling the search listener.
 */
package com.belletia.aawork.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

/**
 * Search box whose left icon and hint sit in the middle while it is empty and unfocused, and move
 * to the left once it is focused or holds text. The keyboard's search (or enter) key hides the
 * keyboard and calls the OnSearchClickListener.
 */
public class IconCenterEditText extends AppCompatEditText implements View.OnKeyListener, View.OnFocusChangeListener {

    public interface OnSearchClickListener {
        void onSearchClick(View view);
    }

    private OnSearchClickListener mListener;
    /**
     * False until a focus change happens while the box is focused or holds text.
     */
    private boolean mIsLeft = false;

    public IconCenterEditText(Context context) {
        this(context, null);
    }

    public IconCenterEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public IconCenterEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Calling setOnFocusChangeListener or setOnKeyListener from outside replaces these
        // listeners and stops the centring or the key-driven search.
        setOnFocusChangeListener(this);
        setOnKeyListener(this);
        setSingleLine(true);
        // Single line with IME_ACTION_SEARCH gives the keyboard a search action, which arrives in
        // onEditorAction.
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
    }

    public void setOnSearchClickListener(OnSearchClickListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!mIsLeft && TextUtils.isEmpty(getText())) {
            Drawable left = getCompoundDrawables()[0];
            float textWidth = getPaint().measureText(getHint() == null ? "" : getHint().toString());
            float contentWidth = textWidth;
            if (left != null) {
                contentWidth += left.getIntrinsicWidth() + getCompoundDrawablePadding();
            }
            // Example: width 400, padding 20 on each side, a 130 px hint, a 40 px icon and
            // drawable padding 10 give content 180 and offset (360 − 180) / 2 = 90. Content wider
            // than the space gives a negative offset, which is clamped to 0 below.
            float offset = (getWidth() - getPaddingLeft() - getPaddingRight() - contentWidth) / 2;
            // save and restore keep the translation from reaching later drawing.
            canvas.save();
            canvas.translate(Math.max(0, offset), 0);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        mIsLeft = hasFocus || !TextUtils.isEmpty(getText());
        invalidate();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only ACTION_UP triggers, so one key press searches once; the down event is not consumed.
        if ((keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH)
                && event.getAction() == KeyEvent.ACTION_UP) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getWindowToken(), 0);
            }
            if (mListener != null) {
                mListener.onSearchClick(v);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onEditorAction(int actionCode) {
        // Without a listener the action falls through to the default handling.
        if (actionCode == EditorInfo.IME_ACTION_SEARCH && mListener != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getWindowToken(), 0);
            }
            mListener.onSearchClick(this);
            return;
        }
        super.onEditorAction(actionCode);
    }
}
