package com.belletia.aawork.daily;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.belletia.aawork.R;
import com.belletia.aawork.view.KCalendar;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** What the part's tests read from the screen: ToastUtils' custom toast text, views by type. */
final class DailyTests {
    private DailyTests() {
    }

    /** A tap, then the main looper runs (ButterKnife's click debounce lets the next tap through only then). */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Text of the latest toast that ToastUtils showed (its own layout), or null. */
    static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return null;
        }
        TextView message = toast.getView().findViewById(R.id.tv_message);
        // Null when the latest toast has no tv_message view, i.e. not that custom layout.
        return message == null ? null : message.getText().toString();
    }

    /** The first view of the type in the tree under root, depth first. */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** JSON written with single quotes. */
    static String j(String json) {
        // Every apostrophe becomes a double quote, so fixture values cannot contain one.
        return json.replace('\'', '"');
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The showing dialog that holds a view with this id, or null. */
    static Dialog shownDialogWith(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // The shown-dialog list also keeps dialogs that were since dismissed.
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** Lays the list out on a phone-sized area and gives its rows (the item views that hold the id). */
    static List<View> rows(RecyclerView list, int id) {
        // RecyclerView attaches row views only during layout, so measure and lay out first; 4000
        // px tall leaves room for every row of these small fixture lists.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only children holding the id count as rows, which skips any other views the list
            // holds.
            if (list.getChildAt(i).findViewById(id) != null) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    /** The cell of a day of the month the calendar shows (a week-day header row, then weeks from Sunday). */
    static View dayCell(KCalendar calendar, int day) {
        Calendar first = Calendar.getInstance();
        // Cleared so no time of day or other field from "now" is left over; the calendar's month
        // is 1-based, Calendar's is 0-based.
        first.clear();
        first.set(calendar.getCalendarYear(), calendar.getCalendarMonth() - 1, 1);
        // Zero-based cell position, Sunday first. If the 1st is a Wednesday (DAY_OF_WEEK 4), day
        // 10 gives 4 - 1 + 10 - 1 = 12: week row 1 + 12 / 7 = 2, column 12 % 7 = 5.
        int index = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + day - 1;
        ViewGroup week = (ViewGroup) calendar.getChildAt(1 + index / 7);
        View cell = week.getChildAt(index % 7);
        // Fails loudly if the grid layout differs, rather than tapping the wrong day.
        if (!String.valueOf(day).equals(text(cell))) {
            throw new AssertionError("cell " + index + " shows " + text(cell));
        }
        return cell;
    }

    static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        // Runs after the children are gone, since a non-empty folder is not deleted; failures are
        // ignored.
        file.delete();
    }
}
