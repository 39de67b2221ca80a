// Stand-in for TimeSelector's TextUtil (org.feezu.liuli.timeselector.Utils): the one string check the app calls.
package org.feezu.liuli.timeselector.Utils;

public class TextUtil {

    private TextUtil() {
    }

    /** True for null, "" and strings of only white space. */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }
}
