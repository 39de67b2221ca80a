/*
 * Builds the week-name header and a fixed 6×7 grid of TextViews once, then render() refills them
 * from mYear, mMonth and the decoration state. Every setter changes state and then calls render,
 * so the grid always reflects it. The date string stored for each cell during render links the
 * grid to the maps and to click callbacks. Month steps through lastMonth, nextMonth or a
 * horizontal fling notify the date-changed listener after rendering; showCalendar does not.
 */
package com.belletia.aawork.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belletia.aawork.util.DimenUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Month calendar: a row of week day names (Sunday first) over 6 rows of 7 day cells; the days of
 * the months before and after fill the first and last row in grey. Days are addressed as
 * "yyyy-MM-dd". A cell can carry a background picture and a text colour, which stay until removed,
 * also across month changes. Swiping left or right shows the next or previous month.
 */
public class KCalendar extends LinearLayout {

    /**
     * Six rows cover any month: a 31-day month starting on Saturday needs 6 + 31 = 37 cells, more
     * than the 35 that five rows give.
     */
    private static final int ROWS = 6;
    private static final int COLS = 7;
    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int COLOR_DAY = Color.parseColor("#333333");
    private static final int COLOR_OTHER_MONTH = Color.parseColor("#cccccc");
    private static final int COLOR_BEFORE_BEGIN = Color.parseColor("#999999");
    private static final int COLOR_TODAY_BG = Color.parseColor("#06a8fe");

    public interface OnCalendarClickListener {
        void onCalendarClick(int row, int col, String dateFormat);
    }

    public interface OnCalendarDateChangedListener {
        void onCalendarDateChanged(int year, int month);
    }

    private final TextView[][] mCells = new TextView[ROWS][COLS];
    /**
     * Date of each cell from the last render; the click handlers read it, so a click reports the
     * date currently shown.
     */
    private final String[][] mCellDates = new String[ROWS][COLS];
    /**
     * Keys must have the exact form that format() produces, or render never finds them.
     */
    private final Map<String, Integer> mDayBgRes = new HashMap<>();
    private final Map<String, String> mDayTextColors = new HashMap<>();
    /**
     * Searched with contains for each of the 42 cells on every render.
     */
    private final List<String> mCalendarList = new ArrayList<>();
    private String mBeginDate;

    private int mYear;
    /**
     * 1-based, unlike Calendar.MONTH; render and the constructor convert between the two.
     */
    private int mMonth;

    private OnCalendarClickListener mClickListener;
    private OnCalendarDateChangedListener mDateChangedListener;
    private GestureDetector mGestureDetector;

    public KCalendar(Context context) {
        this(context, null);
    }

    public KCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        Calendar today = Calendar.getInstance();
        mYear = today.get(Calendar.YEAR);
        mMonth = today.get(Calendar.MONTH) + 1;
        buildViews(context);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true makes the detector keep the gesture, so onFling can fire.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null || e2 == null) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                // A fling counts only if it travels more than 60 dp sideways and more sideways
                // than up or down. A right-to-left swipe (dx < 0) goes forward.
                if (Math.abs(dx) > DimenUtils.dp2px(60) && Math.abs(dx) > Math.abs(e2.getY() - e1.getY())) {
                    if (dx < 0) {
                        nextMonth();
                    } else {
                        lastMonth();
                    }
                    return true;
                }
                return false;
            }
        });
        // The cells from buildViews must exist before render fills them.
        render();
    }

    /**
     * A date as "yyyy-MM-dd".
     */
    public static String format(Date date) {
        // A fixed locale keeps the text independent of the device locale, so it matches the map
        // keys.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    public int getCalendarYear() {
        return mYear;
    }

    /**
     * The month shown, 1 to 12.
     */
    public int getCalendarMonth() {
        return mMonth;
    }

    /**
     * Shows the month (1 to 12) of year, without telling the date-changed listener.
     */
    public void showCalendar(int year, int month) {
        mYear = year;
        mMonth = month;
        render();
    }

    public void lastMonth() {
        // Month 1 of year Y steps back to month 12 of Y − 1; nextMonth mirrors this.
        if (mMonth == 1) {
            mYear--;
            mMonth = 12;
        } else {
            mMonth--;
        }
        render();
        // Rendering first means the listener already sees the new grid.
        notifyDateChanged();
    }

    public void nextMonth() {
        if (mMonth == 12) {
            mYear++;
            mMonth = 1;
        } else {
            mMonth++;
        }
        render();
        notifyDateChanged();
    }

    /**
     * The first day of the streak, as "yyyyMMdd"; the days before it are shown in grey.
     */
    public void setBeginTime(String beginDate) {
        // beginDayFormatted ignores any value that is not 8 characters long, and then no day gets
        // the before-begin colour.
        mBeginDate = beginDate;
        render();
    }

    /**
     * Background picture (a drawable or mipmap resource) of the day "yyyy-MM-dd".
     */
    public void setCalendarDayBgColor(String date, int resId) {
        // A later call for the same date replaces the picture; each setter re-renders the whole
        // grid.
        mDayBgRes.put(date, resId);
        render();
    }

    /**
     * Text colour ("#aarrggbb" or "#rrggbb") of the day "yyyy-MM-dd".
     */
    public void setCalendarDayTextColor(String date, String color) {
        mDayTextColors.put(date, color);
        render();
    }

    public void removeAllBgColor() {
        mDayBgRes.clear();
        render();
    }

    public void removeAllTextColor() {
        mDayTextColors.clear();
        render();
    }

    /**
     * The days ("yyyy-MM-dd") that still need the user: today and the days without a clock-in;
     * their numbers are shown in bold.
     */
    public void change_GetCalendarlist(List<String> dates) {
        mCalendarList.clear();
        if (dates != null) {
            mCalendarList.addAll(dates);
        }
        render();
    }

    public void setOnCalendarClickListener(OnCalendarClickListener listener) {
        mClickListener = listener;
    }

    public void setOnCalendarDateChangedListener(OnCalendarDateChangedListener listener) {
        mDateChangedListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The detector also sees events here because the clickable cells would otherwise consume
        // them before onTouchEvent. Returning the default interception result leaves cell clicks
        // working.
        mGestureDetector.onTouchEvent(ev);
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    private void notifyDateChanged() {
        if (mDateChangedListener != null) {
            mDateChangedListener.onCalendarDateChanged(mYear, mMonth);
        }
    }

    private void buildViews(Context context) {
        int cellHeight = DimenUtils.dp2px(40);
        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        for (String name : WEEK_NAMES) {
            TextView tv = new TextView(context);
            tv.setText(name);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(COLOR_BEFORE_BEGIN);
            tv.setTextSize(13);
            // Width 0 with weight 1 splits the row into seven equal columns.
            header.addView(tv, new LayoutParams(0, DimenUtils.dp2px(30), 1));
        }
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        for (int row = 0; row < ROWS; row++) {
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(HORIZONTAL);
            for (int col = 0; col < COLS; col++) {
                TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                cell.setTextSize(14);
                final int r = row;
                final int c = col;
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The date is null only before the first render.
                        if (mClickListener != null && mCellDates[r][c] != null) {
                            mClickListener.onCalendarClick(r, c, mCellDates[r][c]);
                        }
                    }
                });
                mCells[row][col] = cell;
                line.addView(cell, new LayoutParams(0, cellHeight, 1));
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private void render() {
        Calendar cal = Calendar.getInstance();
        // clear() drops the current time fields, so the date arithmetic starts from a plain date.
        cal.clear();
        cal.set(mYear, mMonth - 1, 1);
        // Number of days between the Sunday that opens the grid and the first of the month.
        // Example: a month starting on Wednesday gives 4 − 1 = 3, so the grid begins three days
        // earlier.
        int firstWeekDay = cal.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        cal.add(Calendar.DAY_OF_MONTH, -firstWeekDay);

        String today = format(new Date());
        String beginDay = beginDayFormatted();
        for (int row = 0; row < ROWS; row++) {
            for (int col = 0; col < COLS; col++) {
                String date = format(cal.getTime());
                boolean inMonth = cal.get(Calendar.MONTH) == mMonth - 1;
                TextView cell = mCells[row][col];
                mCellDates[row][col] = date;
                cell.setText(String.valueOf(cal.get(Calendar.DAY_OF_MONTH)));

                int textColor = inMonth ? COLOR_DAY : COLOR_OTHER_MONTH;
                // String comparison works because zero-padded yyyy-MM-dd sorts in date order. Only
                // days of the shown month get this colour.
                if (inMonth && beginDay != null && date.compareTo(beginDay) < 0) {
                    textColor = COLOR_BEFORE_BEGIN;
                }
                Integer bgRes = mDayBgRes.get(date);
                // A background picture wins over the today circle, and the white today text
                // applies only when there is no picture.
                if (bgRes != null) {
                    cell.setBackgroundResource(bgRes);
                } else if (date.equals(today)) {
                    GradientDrawable circle = new GradientDrawable();
                    circle.setShape(GradientDrawable.OVAL);
                    circle.setColor(COLOR_TODAY_BG);
                    cell.setBackground(circle);
                    textColor = Color.WHITE;
                } else {
                    cell.setBackground(null);
                }
                String color = mDayTextColors.get(date);
                // A stored colour overrides every other text colour chosen above.
                if (color != null) {
                    try {
                        textColor = Color.parseColor(color);
                    } catch (IllegalArgumentException e) {
                        // keeps the default colour
                    }
                }
                cell.setTextColor(textColor);
                cell.setTypeface(null, mCalendarList.contains(date) ? Typeface.BOLD : Typeface.NORMAL);
                // Moves the calendar one day per cell, 42 days in all.
                cal.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
    }

    private String beginDayFormatted() {
        // Turns yyyyMMdd into yyyy-MM-dd by slicing; the characters are not checked to be digits.
        if (mBeginDate == null || mBeginDate.length() != 8) {
            return null;
        }
        return mBeginDate.substring(0, 4) + "-" + mBeginDate.substring(4, 6) + "-" + mBeginDate.substring(6);
    }
}
