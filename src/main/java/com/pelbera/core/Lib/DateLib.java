/*
 * Static helpers that parse and format date strings with SimpleDateFormat in the device's default
 * locale and time zone. When the date text cannot be parsed, they return null, an empty string or
 * false instead of throwing. format expects "yyyy-MM-dd HH:mm:ss" input and parseStringToString
 * expects "yyyy-MM-dd" input, and both re-emit the date in the caller's pattern.
 */
package com.pelbera.core.Lib;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class DateLib {

    public static String format(String format, String date) {
        if(date == null) return "";
        //yyyy-MM-dd HH:mm:ss
        Date tmp = parseToDate("yyyy-MM-dd HH:mm:ss",date);
        if(tmp == null) return "";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        return simpleDateFormat.format(tmp);

    }

    public static String formatToString(String format, Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        return simpleDateFormat.format(date);
    }

    public static Date parseToDate(String format ,String date) {
        if(date == null) return null;
        Date d = null;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
            d = simpleDateFormat.parse(date);
        }catch (Exception e) {
            return null;
        }

        return d;
    }

    public static String parseStringToString(String replaceFormat, String date) {
        if(date == null) return null;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(replaceFormat);
            // DateFormat.parse reads only a leading match, so text with a trailing time also
            // parses; a failed parse yields null, which makes format throw, and the catch turns
            // that into null.
            Date d = parseToDate("yyyy-MM-dd",date);
            return simpleDateFormat.format(d);
        } catch (Exception e) {
            return null;
        }
    }

    public static String calCal(String format) {
        // Locale.KOREA sets the calendar's locale but not its zone, so the current instant is
        // formatted in the device's default zone.
        Calendar calendar = new GregorianCalendar(Locale.KOREA);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        return simpleDateFormat.format(calendar.getTime());
    }

    public static String calCal(String format, Integer field, Integer value) {
        Calendar calendar = new GregorianCalendar(Locale.KOREA);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);

        // field is a Calendar constant: with Calendar.DATE, a value of 1 gives tomorrow and -1
        // gives yesterday; if either is null, the current time is kept.
        if(field != null && value != null)calendar.add(field,value);

        return simpleDateFormat.format(calendar.getTime());

    }


    public static boolean isBetween(String format, String dateFromStr, String dateToStr, String nowStr) {
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        Date dateFrom = null;
        Date dateTo = null;
        Date now = null;
        try {
            dateFrom = formatter.parse(dateFromStr);
            dateTo = formatter.parse(dateToStr);
            now =  formatter.parse(nowStr);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }

        // Both bounds are exclusive, so a now equal to the start or the end returns false.
        boolean FROM = dateFrom.before(now);
        boolean TO = dateTo.after(now);

        return (FROM && TO);
    }

    public static Date plusMinusDate(String pattern, int value) {
        try {
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Calendar c = Calendar.getInstance();
            // The text passed in must be yyyy-MM-dd; a mismatch logs the error and returns null.
            c.setTime(dateFormat.parse(pattern));
            c.add(Calendar.DATE, value); // 1 adds a day, -1 subtracts a day
            return c.getTime();
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        return null;
    }


}
