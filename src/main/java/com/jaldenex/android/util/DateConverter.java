package com.jaldenex.android.util;

/**
 * Converts a Gregorian date to the Persian (Jalali) calendar: setDate takes the Gregorian year,
 * month (1-12) and day; the getters return the Jalali ones.
 */
public class DateConverter {

    private static final int[] DAYS_BEFORE_MONTH = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};

    private int year;
    private int month;
    private int day;

    public void setDate(int gregorianYear, int gregorianMonth, int gregorianDay) {
        int leapYear = gregorianMonth > 2 ? gregorianYear + 1 : gregorianYear;
        // Days since the start of the Jalali epoch used by the 33-year cycle below.
        int days = 355666 + 365 * gregorianYear + (leapYear + 3) / 4 - (leapYear + 99) / 100
                + (leapYear + 399) / 400 + gregorianDay + DAYS_BEFORE_MONTH[gregorianMonth - 1];
        int jalaliYear = -1595 + 33 * (days / 12053);
        days %= 12053;
        jalaliYear += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            jalaliYear += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        year = jalaliYear;
        if (days < 186) {
            month = 1 + days / 31;
            day = 1 + days % 31;
        } else {
            month = 7 + (days - 186) / 30;
            day = 1 + (days - 186) % 30;
        }
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}
