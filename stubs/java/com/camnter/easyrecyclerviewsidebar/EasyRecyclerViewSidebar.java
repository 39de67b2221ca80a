// Stand-in for camnter's EasyRecyclerViewSidebar (com.camnter.easyrecyclerviewsidebar): a vertical strip of
// section letters (or images). Touching or dragging over it reports the section under the finger and shows the
// float view while the finger is down.
package com.camnter.easyrecyclerviewsidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.camnter.easyrecyclerviewsidebar.sections.EasyImageSection;
import com.camnter.easyrecyclerviewsidebar.sections.EasySection;

import java.util.ArrayList;
import java.util.List;

public class EasyRecyclerViewSidebar extends View {

    public interface OnTouchSectionListener {
        void onTouchImageSection(int sectionIndex, EasyImageSection imageSection);

        void onTouchLetterSection(int sectionIndex, EasySection letterSection);
    }

    private final List<EasySection> sections = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchSectionListener onTouchSectionListener;
    private View floatView;
    private int touchedIndex = -1;

    public EasyRecyclerViewSidebar(Context context) {
        this(context, null);
    }

    public EasyRecyclerViewSidebar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyRecyclerViewSidebar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.parseColor("#666666"));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    public void setSections(List<? extends EasySection> newSections) {
        sections.clear();
        if (newSections != null) {
            sections.addAll(newSections);
        }
        invalidate();
    }

    public void setFloatView(View floatView) {
        this.floatView = floatView;
        if (floatView != null) {
            floatView.setVisibility(View.INVISIBLE);
        }
    }

    public void setOnTouchSectionListener(OnTouchSectionListener listener) {
        this.onTouchSectionListener = listener;
    }

    private float sectionHeight() {
        int available = getHeight() - getPaddingTop() - getPaddingBottom();
        return sections.isEmpty() ? 0 : (float) available / sections.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = sectionHeight();
        if (cell <= 0) {
            return;
        }
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < sections.size(); i++) {
            EasySection section = sections.get(i);
            float top = getPaddingTop() + i * cell;
            if (section instanceof EasyImageSection) {
                Drawable d = ContextCompat.getDrawable(getContext(), ((EasyImageSection) section).imageResId);
                if (d != null) {
                    int size = (int) Math.min(cell, paint.getTextSize() * 1.2f);
                    int left = (int) (centerX - size / 2f);
                    int t = (int) (top + (cell - size) / 2f);
                    d.setBounds(left, t, left + size, t + size);
                    d.draw(canvas);
                }
            } else if (section.letter != null) {
                float baseline = top + cell / 2f - (fm.ascent + fm.descent) / 2f;
                paint.setFakeBoldText(i == touchedIndex);
                canvas.drawText(section.letter, centerX, baseline, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (sections.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float cell = sectionHeight();
                int index = cell <= 0 ? 0 : (int) ((event.getY() - getPaddingTop()) / cell);
                index = Math.max(0, Math.min(sections.size() - 1, index));
                if (index != touchedIndex) {
                    touchedIndex = index;
                    if (floatView != null) {
                        floatView.setVisibility(View.VISIBLE);
                    }
                    EasySection section = sections.get(index);
                    if (onTouchSectionListener != null) {
                        if (section instanceof EasyImageSection) {
                            onTouchSectionListener.onTouchImageSection(index, (EasyImageSection) section);
                        } else {
                            onTouchSectionListener.onTouchLetterSection(index, section);
                        }
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchedIndex = -1;
                if (floatView != null) {
                    floatView.setVisibility(View.INVISIBLE);
                }
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
