/*
 * Date and time helpers for an Android app: static methods format epoch milliseconds with
 * SimpleDateFormat patterns, parse date strings back into calendar fields or timestamps, split
 * millisecond or second counts into zero-padded clock parts, and work out month lengths and
 * midnights with Calendar. Formatting and parsing use the device's default time zone and locale
 * unless a method sets its own. The date-picker part keeps the last shown DatePickerDialog in a
 * static field. showDatePickerDialog returns a stateless TimeUtils instance, and its setYearGone
 * or setDayGone then hide a column of that dialog, so those calls must follow the show call.
 */
package com.belletia.aawork.util;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * 日期/时间
 */
public class TimeUtils {

    /**
     * Returns the number of days in the current month. Setting the day to 1 and rolling it back by
     * one wraps within the same month, because roll leaves month and year unchanged; in a 30-day
     * month the day goes from 1 to 30.
     */
    public static int getCurrentMonthDay() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DATE, 1);
        cal.roll(Calendar.DATE, -1);
        return cal.get(Calendar.DATE);
    }

    /**
     * Uses the same roll trick for a given year and month, where month is 1-based and is converted
     * to Calendar's 0-based index; February of a leap year gives 29.
     */
    public static int getDaysByYearMonth(int year, int month) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month - 1);
        // Fields are resolved only when read, so setting the day to 1 here keeps today's day, such
        // as 31, from carrying a shorter month over into the next one.
        cal.set(Calendar.DATE, 1);
        cal.roll(Calendar.DATE, -1);
        return cal.get(Calendar.DATE);
    }

    /**
     * 获得指定日期是星期几
     * @param dt 日期 yyyy-MM-dd
     * @return 星期
     */
    public static String getDayOfWeekByDate(String dt) {
        // Parses dt as yyyy-MM-dd and formats it with pattern E, the short weekday name in the
        // default locale; any exception is caught, so unparsable input returns "-1".
        String weekDay = "-1";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date = sdf.parse(dt);
            SimpleDateFormat dateFm = new SimpleDateFormat("E");
            weekDay = dateFm.format(date);
        } catch (Exception ex) {
            System.out.println("错误!");
        }
        return weekDay;
    }

    /**
     * Maps Calendar.DAY_OF_WEEK, which runs from 1 for Sunday to 7 for Saturday, onto fixed
     * Chinese weekday names, so the result does not depend on locale. If parsing fails the
     * exception is only printed and cal keeps the current moment, so today's weekday is returned.
     */
    public static String getWeek(String time) {
        String str = "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd" );
        Calendar cal = Calendar.getInstance();
        try{
            cal.setTime(format.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int k = cal.get(Calendar.DAY_OF_WEEK);
        if(k == 1){
            str = str + "星期日";
        }
        if(k == 2){
            str = str + "星期一";
        }
        if(k == 3){
            str = str + "星期二";
        }
        if(k == 4){
            str = str + "星期三";
        }
        if(k == 5){
            str = str + "星期四";
        }
        if(k == 6){
            str = str + "星期五";
        }
        if(k == 7){
            str = str + "星期六";
        }

        return str;

    }

    /**
     * 将毫秒转换为**：**：**格式
     * @param ms 毫秒
     * @return String
     */
    public static String convertMilliSecondToMinute(long ms) {
        // Formats a millisecond count as hours, minutes and seconds, each padded by getNum.
        // Minutes come from the remainder after whole hours, while seconds come from the remainder
        // after whole minutes. The division by 1000 is integer division done before Math.rint, so
        // fractional seconds are dropped. For 3,725,000 ms: hour 1, remainder 125,000, minutes 2,
        // seconds 5, giving "01:02:05".
        long minute = ms / (1000 * 60);
        long hour = ms / (1000 * 60 * 60);
        long remainder = ms % (1000 * 60 * 60);
        long second = (long) Math.rint((ms - minute * (1000 * 60)) / 1000);
        return getNum(hour) + ":" + getNum(remainder / (1000 * 60)) + ":" + getNum(second);
    }
    /**
     * 将毫秒转换为**：**格式
     * @param ms 毫秒
     * @return String
     */
    public static String convertMilliSecondToMinute2(long ms) {
        // Minutes are not capped at 59, so 3,725,000 ms gives minute 62 and second 5, that is
        // "62:05"; leftover milliseconds are truncated.
        long minute = ms / (1000 * 60);
        long second = (long) Math.rint((ms - minute * (1000 * 60)) / 1000);
        return getNum(minute) + ":" + getNum(second);
    }


    /**
     * Builds a zero-padded hh:mm:ss string from a second count by branching on each part being
     * below 10 rather than using getNum. Below one hour the hours stay "00". From 3600 up the
     * count is split into hours, minutes and seconds: 3725 gives hour 1, minutes 2 and seconds 5,
     * so "01:02:05". Hours of 100 or more are printed in full.
     */
    public static String getSecond2HourMinuteSecond(long second){
        String time = "00:00:00";
        if(second<10){
            time = "00:00:0"+second;
        }else if(second<60){
            time = "00:00:"+second;
        }else if(second<60*60){//可以转成分钟
            long minute = second / 60;
            long remain = second - minute * 60;
            if(minute < 10){
                if(remain<10){
                    time = "00:0"+minute+":0"+remain;
                }else{
                    time = "00:0"+minute+":"+remain;
                }

            }else{
                if(remain<10){
                    time = "00:"+minute+":0"+remain;
                }else {
                    time = "00:"+minute+":"+remain;
                }
            }
        }else{//可以转成小时06:09:59
            // remian holds the seconds left after whole hours, and remain2 holds the seconds left
            // after whole minutes.
            long hour = second/(60*60);
            long remian = second - hour*60*60;
            long minute = remian/60;
            long remain2 = remian - minute*60;
            if(hour < 10){//小时 小于10
                if(minute<10){//分钟小于10
                    if(remain2<10){//秒小于10
                        time ="0"+hour+":0"+minute+":0"+remain2;
                    }else{
                        time ="0"+hour+":0"+minute+":"+remain2;
                    }
                }else{
                    if(remain2<10){//秒小于10
                        time ="0"+hour+":"+minute+":0"+remain2;
                    }else{
                        time ="0"+hour+":"+minute+":"+remain2;
                    }
                }
            }else{//当小时大于等于10的时候
                if(minute<10){//分钟小于10
                    if(remain2<10){//秒小于10
                        time = hour+":0"+minute+":0"+remain2;
                    }else{
                        time = hour+":0"+minute+":"+remain2;
                    }
                }else{
                    if(remain2<10){//秒小于10
                        time = hour+":"+minute+":0"+remain2;
                    }else{
                        time = hour+":"+minute+":"+remain2;
                    }
                }
            }

        }
        return time;
    }

    /**
     * 秒转分钟
     */
    public static String getSecond2MinuteSecond(long second){
        // Works like getSecond2HourMinuteSecond but without an hours field. The last two branches
        // compute the same way, so from one hour up the minutes keep growing: 3725 seconds gives
        // "62:05".
        String time = "00:00";
        if(second<10){
            time = "00:0"+second;
        }else if(second<60){
            time = "00:"+second;
        }else if(second<60*60){//可以转成分钟
            long minute = second / 60;
            long remain = second - minute * 60;
            if(minute < 10){
                if(remain<10){
                    time = "0"+minute+":0"+remain;
                }else{
                    time = "0"+minute+":"+remain;
                }

            }else{
                if(remain<10){
                    time = minute+":0"+remain;
                }else {
                    time = minute+":"+remain;
                }
            }
        }
        else{
            long minute = second / 60;
            long remain = second - minute * 60;
            if(minute < 10){
                if(remain<10){
                    time = "0"+minute+":0"+remain;
                }else{
                    time = "0"+minute+":"+remain;
                }

            }else{
                if(remain<10){
                    time = minute+":0"+remain;
                }else {
                    time = minute+":"+remain;
                }
            }
        }
        return time;
    }

    /**
     * 将秒转换为**：**格式
     * @param second 秒
     * @return String
     */
    public static String convertSecondToMinute2(int second) {
        // Converts a second count to mm:ss through getNum: 125 gives minute 2 and remainder 5, so
        // "02:05". Minutes are not capped at 59.
        int minute = second / 60;
        return getNum((minute)) + ":" + getNum(second - minute * (60));
    }

    /**
     * Pads a value below 10 with one leading zero and leaves larger values as they are: 7 gives
     * "07", 123 gives "123".
     */
    public static String getNum(long num){
        if(num >= 10) return num +"";
        else return "0"+num;
    }

    /**
     * Returns the current epoch time in milliseconds as a decimal string; getTime on the Timestamp
     * gives back the value read from System.currentTimeMillis.
     */
    public static String getTimestamp() {
        Timestamp md = new Timestamp(System.currentTimeMillis());
        return String.valueOf(md.getTime());
    }

    /**
     * Formats an epoch-millisecond value as a compact year, month and day string in the device's
     * default time zone.
     */
    public static String getTime(long times) {
    return getTime("yyyyMMdd", times);
    }

    /**
     * A new SimpleDateFormat is built on each call, so concurrent callers share no formatter
     * state. An invalid pattern makes the constructor throw IllegalArgumentException.
     */
    public static String getTime(String format, long times) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date date = new Date(times);
        return sdf.format(date);
    }

    /**
     * This and the following helpers differ only in their fixed pattern: slashes, dashes, a
     * Chinese year-month form, a compact year-month, and hour:minute on a 24-hour clock.
     */
    public static String getTimeymd(long times) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        Date date = new Date(times);
        return sdf.format(date);
    }
    public static String getTimeymd2(long times) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(times);
        return sdf.format(date);
    }

    public static String getTimeym(long times) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
        Date date = new Date(times);
        return sdf.format(date);
    }
    public static String getTimeym2(long times) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM");
        Date date = new Date(times);
        return sdf.format(date);
    }
    public static String getTimeHm(long times) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        Date date = new Date(times);
        return sdf.format(date);
    }
    public static long getCurrentTimeMillis(){ //获取当前时间的毫秒数
        return System.currentTimeMillis();
    }



    /**
     * Parses text in the form yyyy年MM月dd日HH:mm:ss with Locale.CHINA. It returns epoch seconds as a
     * string by keeping the first 10 digits of the millisecond value, which equals dividing by
     * 1000 while that value has exactly 13 digits. Any exception, from parsing or from a shorter
     * number, is caught and null is returned.
     */
    public static String data(String strTime ){
        String date_string = null;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日HH:mm:ss", Locale.CHINA);//小写的mm表示的是分钟
        Date date = null;
        try {
            date = simpleDateFormat.parse(strTime);
            //日期转时间戳，截取前10位（精确到秒）
            date_string = String.valueOf(date.getTime()).substring(0,10);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return date_string;
    }
    /**
     * 将字符串转为时间戳（毫秒）
     */
    public static  long getTimeStampFromString(String str, String pattern) {
        // The text is parsed in the fixed GMT+08 zone rather than the device zone, so the same
        // text gives the same millisecond value on any device.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        Date date = null;
        try {
            date = sdf.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Long timestamp=date.getTime();
        return timestamp;
    }

    /**
     * 得到相应格式的时间字符串
     */
    public static String getTimeFromString(String str,String pattern){
        // Parses str with pattern and formats it back with the same pattern, which normalizes the
        // text. Numeric fields accept fewer digits than the pattern shows, so a single-digit month
        // is read and comes back zero-padded.
        DateFormat format1 = new SimpleDateFormat(pattern);
        Date date = null;
        try {
            date = format1.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return  format1.format(date);
    }

    /**
     * 毫秒数转分秒
     */
    public static Map<String,String> getMinSecTime(long longtime){
        // Splits a millisecond count into whole minutes and the remaining whole seconds, stored as
        // two-digit strings under "min" and "second". Minutes are not capped at 59: 3,725,000 ms
        // gives "62" and "05".
        Map<String,String> map = new Hashtable<>();
        long allSec=longtime;
        int min = (int)(allSec/(1000*60));
        String str_min;
        if(min<=9)  str_min="0"+min;
        else str_min=""+min;
        map.put("min",str_min);
        allSec = allSec%(1000*60);
        int ss= (int)(allSec/1000);
        String str_ss;
        if(ss<=9)  str_ss="0"+ss;
        else str_ss=""+ss;
        map.put("second",str_ss);
        return map;
    }


    /**
     * Breaks a millisecond count into days, hours, minutes and seconds by taking the quotient for
     * one unit and passing the remainder on to the next. Each part is stored under "day", "hour",
     * "min" or "second", padded to two digits when it is 9 or less; days above 99 print in full.
     * For 90,061,000 ms every part is 1, so each value is "01".
     */
    public static Map<String,String> getLeftTime(long longtime){
        Map<String,String> map = new Hashtable<>();
        long allSec=longtime;
        int day = (int)(allSec/(1000*60*60*24));
        String str_day;
        if(day<=9)  str_day="0"+day;
        else str_day=""+day;
        map.put("day",str_day);
        allSec = allSec%(1000*60*60*24);
        int hour= (int)(allSec/(1000*60*60));
        String str_hour;
        if(hour<=9)  str_hour="0"+hour;
        else str_hour=""+hour;
        map.put("hour",str_hour);
        allSec = allSec%(1000*60*60);
        int min= (int)(allSec/(1000*60));
        String str_min;
        if(min<=9)  str_min="0"+min;
        else str_min=""+min;
        map.put("min",str_min);
        allSec = allSec%(1000*60);
        int sec= (int)((allSec)/(1000));
        String str_sec;
        if(sec<=9)  str_sec="0"+sec;
        else str_sec=""+sec;
        map.put("second",str_sec);
        return map;
    }

    /**
     * 获得当前时间
     * @param format 时间格式
     * @return String
     */
    public static String getCurrentTime(String format){
        // Formats the current moment with the caller's pattern in the default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date date = new Date();
        return sdf.format(date);
    }

    /**
     * 获得当前的月 字符串转化成日期
     */
    public static String gerCurrentMonthEnglish(String str_date) {

        // Parses a yyyy-MM-dd string and maps Calendar's 0-based month, plus one, to a fixed
        // English three-letter abbreviation that does not depend on locale. If parsing fails the
        // calendar still holds the current moment, so the current month's abbreviation is
        // returned.
        DateFormat format1 = new SimpleDateFormat("yyyy-MM-dd" );
        Calendar cal = Calendar.getInstance();
        try{
            cal.setTime(format1.parse(str_date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int k = cal.get(Calendar.MONTH)+1;
        String month = "";
        switch(k){
            case 1:
                month = "Jan";
                break;
            case 2:
                month = "Feb";
                break;
            case 3:
                month = "Mar";
                break;
            case 4:
                month = "Apr";
                break;
            case 5:
                month = "May";
                break;
            case 6:
                month = "Jun";
                break;
            case 7:
                month = "Jul";
                break;
            case 8:
                month = "Aug";
                break;
            case 9:
                month = "Sep";
                break;
            case 10:
                month = "Oct";
                break;
            case 11:
                month = "Nov";
                break;
            case 12:
                month = "Dec";
                break;
        }
        return  month;

    }
    /**
     * 获得当前的天字符串转化成日期
     */
    public static String getCurrentDay(String str_date) {

        // Returns the day of the month of a yyyy-MM-dd string without padding, so the fifth gives
        // "5". On a parse failure the result is today's day.
        DateFormat format1 = new SimpleDateFormat("yyyy-MM-dd" );
        Calendar cal = Calendar.getInstance();
        try{
            cal.setTime(format1.parse(str_date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int k = cal.get(Calendar.DAY_OF_MONTH);
        String day = String.valueOf(k);
        return day;
    }

    /**
     * 判断 It_AppId_countDownTime 减去 mDate_currentTime 的差中，不足一小时的分钟数是否大于0
     */
    public static boolean isTimeEaly(Date It_AppId_countDownTime, Date mDate_currentTime) {
        // Only the minutes part of the difference counts: whole days and whole hours are
        // subtracted first, which leaves 0 to 59 for a positive difference. A gap of 2 h 30 min
        // gives 30 and true. An exact 2 h, or any gap under a minute, gives 0 and false, and a
        // negative gap also gives false.
        long diff= It_AppId_countDownTime.getTime()-mDate_currentTime.getTime();
        long days= diff/(1000*60*60*24);
        long hours=(diff-days*(1000*60*60*24))/(1000*60*60);
        long minutes=(diff-days*(1000*60*60*24)-hours*(1000*60*60))/(1000*60);
        if(minutes>0)
            return true;
        else
            return  false;

    }

    /**
     * 时间戳转换成字符窜
     */
    public static String timestamp2Date(String time,String type) {
        // A string of exactly 13 characters is read as epoch milliseconds. Any other length is
        // read as epoch seconds with Integer.parseInt and multiplied by 1000L so the product is
        // computed in long. Both branches log the input and the result through LogUtil.
        SimpleDateFormat sdf = new SimpleDateFormat(type);
        if (time.length() == 13) {
            String result = sdf.format(new Date(Long.parseLong(time)));
            LogUtil.d("将13位时间戳:" + time + "转化为字符串:",result );
            return result;
        } else {
            String result = sdf.format(new Date(Integer.parseInt(time) * 1000L));
            LogUtil.d("将10位时间戳:" + time + "转化为字符串:",result );
            return result;
        }
    }
    /**
     * 格式化 时间戳
     */
    public static String formatterTime(long time){

        // Formats the instant as a 24-hour clock time in the default time zone, so the result is a
        // time of day rather than an elapsed duration.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        String date = sdf.format(new java.util.Date(time));
        return date;
    }

    /**
     * 获取设备当前时间（yyyy-MM）
     */
    public static String getDeviceTimeOfYM(){
        // Returns the current year and month as yyyy-MM, or an empty string if formatting throws.
        String ts = "";
        try{
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
            ts = sdf.format(new Date()) ;
        } catch (Exception e){
            e.printStackTrace();
        }
        return ts;
    }

    /**
     * Returns the last date of a 1-based month as yyyy-MM-dd, using the same order as
     * getLastDayOfMonth: set the day to 1, then read getActualMaximum.
     */
    public static String getLastDayOfMonthOfYMD(int year, int month) {
        Calendar c = Calendar.getInstance();
        //设置年份
        c.set(Calendar.YEAR,year);
        //设置月份
        c.set(Calendar.MONTH, month - 1);
        // Without this step, a current day of 31 combined with a 30-day month would carry into the
        // next month before getActualMaximum runs, giving that month's length instead.
        c.set(Calendar.DAY_OF_MONTH, 1);
        //获取某月最大天数
        int lastDay = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        //设置日历中月份的最大天数
        c.set(Calendar.DAY_OF_MONTH, lastDay);
        //格式化日期
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(c.getTime());
    }

    /**
     * getActualMaximum uses the month that was set. The day is set to 1 first, so today's day
     * cannot roll the calendar into the next month.
     */
    public static int getLastDayOfMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        //设置年份
        c.set(Calendar.YEAR,year);
        //设置月份
        c.set(Calendar.MONTH, month - 1);
        c.set(Calendar.DAY_OF_MONTH, 1);
        //获取某月最大天数
        int lastDay = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        return lastDay;
    }

    /**
     * Callback for the date picker. onConfirm receives the month as 1 to 12, already converted
     * from the picker's 0-based value, and onCancel runs when the dialog is cancelled.
     */
    public interface OnDatePickerListener {
        void onConfirm(int year, int month, int day);

        void onCancel();
    }

    /**
     * Holds the most recently created date dialog so setYearGone and setDayGone can reach its
     * DatePicker; each show call replaces it.
     */
    private static DatePickerDialog mDatePickerDialog;

    // 通过boolean选择主题
    // alternateTheme  true:3       false:2
    public static TimeUtils showDatePickerDialog(Context mContext, boolean alternateTheme,
                                            String title, int currYear, int currMonth, int currDay, OnDatePickerListener onDateTimePickerListener) {
        // true selects the light Holo theme and false the dark one.
        int theme = alternateTheme ? AlertDialog.THEME_HOLO_LIGHT : AlertDialog.THEME_HOLO_DARK;
        return showDatePickerDialog(mContext, theme, title, currYear, currMonth, currDay, onDateTimePickerListener);
    }

    // 默认主题 int theme = AlertDialog.THEME_HOLO_LIGHT;
    public static TimeUtils showDatePickerDialog(Context mContext, String title,
                                            int currYear, int currMonth, int currDay, OnDatePickerListener onDateTimePickerListener) {
        int theme = AlertDialog.THEME_HOLO_LIGHT;
        return showDatePickerDialog(mContext, theme, title, currYear, currMonth, currDay, onDateTimePickerListener);
    }

    /**
     * The initial month is given 1-based and passed as currMonth - 1, and the listener adds one
     * back, so callers see 1 to 12 in both directions. The dialog is stored in mDatePickerDialog
     * and shown before a new TimeUtils is returned. That instance has no fields of its own, so
     * chained setYearGone or setDayGone calls act on the dialog just shown.
     */
    public static TimeUtils showDatePickerDialog(Context mContext, int theme, String title,
                                            int currYear, int currMonth, int currDay, final OnDatePickerListener onDateTimePickerListener) {
        mDatePickerDialog = new DatePickerDialog(mContext, theme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // 此处得到选择的时间，可以进行你想要的操作
                month = month + 1;
                if(onDateTimePickerListener != null) {
                    onDateTimePickerListener.onConfirm(year, month, day);
                }
            }
        }, currYear, currMonth - 1, currDay);
        mDatePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if(onDateTimePickerListener != null) {
                    onDateTimePickerListener.onCancel();
                }
            }
        });
        // A null or empty title keeps the dialog's default title.
        if(!TextUtils.isEmpty(title)) {
            mDatePickerDialog.setTitle(title);
        }
        mDatePickerDialog.show();
        return new TimeUtils();
    }

    /**
     * 隐藏DatePickerDialog的年
     */
    public void setYearGone() {
        setSpecialDatePicker(1);
    }

    /**
     * 隐藏DatePickerDialog的日
     */
    public void setDayGone() {
        setSpecialDatePicker(2);
    }

    /**
     * 隐藏DatePickerDialog的年、日
     * type:1表示隐藏最大值大于252的年份picker
     * type:2表示隐藏最大值在25与252之间的picker
     */
    private void setSpecialDatePicker(int type) {
        // Walks the DatePicker's view tree: child 0 of child 0, then its first three children
        // taken as NumberPickers. Only the first one whose maximum falls in the type's range is
        // hidden. If the layout does not match, the cast or lookup throws, the exception is
        // printed and the dialog is left unchanged. The same catch applies when no dialog has been
        // shown yet and the static field is null.
        try {
            DatePicker datePicker = mDatePickerDialog.getDatePicker();
            //获取数字选择器
            NumberPicker np1 = (NumberPicker) ((ViewGroup)((ViewGroup) datePicker.getChildAt(0)).getChildAt(0)).getChildAt(0);
            NumberPicker np2 = (NumberPicker) ((ViewGroup)((ViewGroup) datePicker.getChildAt(0)).getChildAt(0)).getChildAt(1);
            NumberPicker np3 = (NumberPicker) ((ViewGroup)((ViewGroup) datePicker.getChildAt(0)).getChildAt(0)).getChildAt(2);
            int num1 = np1.getMaxValue();
            int num2 = np2.getMaxValue();
            int num3 = np3.getMaxValue();
            if(type == 1) {
                if(num1 > 252) {
                    np1.setVisibility(View.GONE);
                } else if(num2 > 252) {
                    np2.setVisibility(View.GONE);
                } else if(num3 > 252) {
                    np3.setVisibility(View.GONE);
                }
            } else if(type == 2) {
                if(num1 > 25 && num1 < 252) {
                    np1.setVisibility(View.GONE);
                } else if(num2 > 25 && num2 < 252) {
                    np2.setVisibility(View.GONE);
                } else if(num3 > 25 && num3 < 252) {
                    np3.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Chooses the theme the same way as the boolean overload of showDatePickerDialog.
     */
    public static void showTimerPickerDialog(Context mContext, boolean alternateTheme, String title,
                                             int currHour, int currMinute, boolean is24HourView, OnTimerPickerListener onTimerPickerListener) {
        int theme = alternateTheme ? AlertDialog.THEME_HOLO_LIGHT : AlertDialog.THEME_HOLO_DARK;
        showTimerPickerDialog(mContext, theme, title, currHour, currMinute, is24HourView, onTimerPickerListener);
    }

    public static void showTimerPickerDialog(Context mContext, String title, int currHour,
                                             int currMinute, boolean is24HourView, OnTimerPickerListener onTimerPickerListener) {
        int theme = AlertDialog.THEME_HOLO_LIGHT;
        showTimerPickerDialog(mContext, theme, title, currHour, currMinute, is24HourView, onTimerPickerListener);
    }

    public static void showTimerPickerDialog(Context mContext, int theme, String title, int currHour,
                                             int currMinute, boolean is24HourView,
                                             final OnTimerPickerListener onTimerPickerListener) {
        // Hour and minute are passed through unchanged, with no 0-based offset. The dialog is not
        // kept in a field, so its columns cannot be changed after show.
        TimePickerDialog mTimePickerDialog = new TimePickerDialog(mContext, theme,
                new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // 此处得到选择的时间，可以进行你想要的操作
                        if (onTimerPickerListener != null) {
                            onTimerPickerListener.onConfirm(hourOfDay, minute);
                        }
                    }
                }, currHour, currMinute, is24HourView);
        mTimePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if(onTimerPickerListener != null) {
                    onTimerPickerListener.onCancel();
                }
            }
        });

        if(!TextUtils.isEmpty(title)) {
            mTimePickerDialog.setTitle(title);
        }
        mTimePickerDialog.show();
    }

    /**
     * Callback for the time picker. onConfirm receives hourOfDay as 0 to 23 whatever is24HourView
     * says, and onCancel runs when the dialog is cancelled.
     */
    public interface OnTimerPickerListener {
        void onConfirm(int hourOfDay, int minute);

        void onCancel();
    }

    /**
     * Returns epoch milliseconds for midnight at the start of the day beginDayOffSet days from
     * today, in the default time zone: 0 gives the start of today and 1 the start of tomorrow.
     * Adding to DAY_OF_YEAR carries into the next or previous year. Hour, minute, second and
     * millisecond are cleared after the add.
     */
    public static Long getMillisNextEarlyMorning(int beginDayOffSet) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_YEAR, beginDayOffSet);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

}
