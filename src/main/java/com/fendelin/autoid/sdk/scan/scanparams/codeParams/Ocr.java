/*
 * OCR settings split into target, multi-target, string format, date input, string and date output,
 * and detection groups, all final and built with the object. ScanManagerGetUtil.getCodeParamsOcr
 * fills every group with one service call per field, and ScanManagerCheckUtil only requires
 * substringCounts to be non-negative. Every enum here is stored by its ordinal, so the constant
 * order fixes the stored values.
 */
package com.fendelin.autoid.sdk.scan.scanparams.codeParams;

/**
 * OCR設定
 */
public class Ocr {

    /**
     * STRING is 0 and DATE is 1 as stored; each of the four substring slots takes one of these.
     */
    public enum SubstringType {
        STRING,
        DATE,
    }

    public enum Arrangement {
        HORIZONTAL,
        VERTICAL,
    }

    /**
     * Shared by date input and date output, so reordering it changes both stored orders.
     */
    public enum YearMonthDateOrder {
        YMD,
        MDY,
        DMY,
    }

    public enum YearFormat {
        YYYY,
        YY,
    }

    public enum DateFormat {
        DD,
        NONE,
    }

    public final OcrTarget ocrTarget = new OcrTarget();
    public final OcrMultiTarget ocrMultiTarget = new OcrMultiTarget();
    public final OcrStringFormat ocrStringFormat = new OcrStringFormat();
    public final OcrDateInput ocrDateInput = new OcrDateInput();
    public final OcrStringOutput ocrStringOutput = new OcrStringOutput();
    public final OcrDateOutput ocrDateOutput = new OcrDateOutput();
    public final OcrDetection ocrDetection = new OcrDetection();

    /**
     * All four substring type slots are read regardless of substringCounts; the count itself is
     * only bounded below by zero.
     */
    public static class OcrTarget {
        public int substringCounts;
        public SubstringType substring1Type;
        public SubstringType substring2Type;
        public SubstringType substring3Type;
        public SubstringType substring4Type;
    }

    public static class OcrMultiTarget {
        public Arrangement substringArrangement;
        public boolean separatorEnable;
        public String separator;
    }

    public static class OcrStringFormat {
        public String format;
    }

    /**
     * dateFrom and dateTo are read as plain ints with no check on range or order.
     */
    public static class OcrDateInput {
        public int dateFrom;
        public int dateTo;
        public YearMonthDateOrder yearMonthDateOrder;
        public final Separator separator = new Separator();
        public boolean one_digit_month_date;
        public final Year year = new Year();
        public final Month month = new Month();
        public final Date date = new Date();
    }

    public static class Separator {
        public boolean slash;
        public boolean period;
        public boolean hyphen;
        public boolean space;
        public boolean no_separator;
        public boolean nen_getsu;
    }

    /**
     * The two JpnCalendar groups are read separately from jpn_calendar_1 and jpn_calendar_2 keys.
     */
    public static class Year {
        public YearFormat format;
        public boolean treatYYasJPNCalendar;
        public final JpnCalendar jpnCalendar1 = new JpnCalendar();
        public final JpnCalendar jpnCalendar2 = new JpnCalendar();
    }

    public static class JpnCalendar {
        public int rangeFrom;
        public int rangeTo;
        public int startYear;
    }

    public static class Month {
        public boolean monthInEnglish;
    }

    public static class Date {
        public DateFormat format;
        public final Jochuge jochuge = new Jochuge();
    }

    /**
     * The three date ints are read from jo_date, chu_date and ge_date keys with no range check.
     */
    public static class Jochuge {
        public boolean enable;
        public int jo_date;
        public int chu_date;
        public int ge_date;
    }

    public static class OcrStringOutput {
        public boolean removeSpaces;
        public boolean removeMarks;
        public String trimmingWordLists;
    }

    public static class OcrDateOutput {
        public YearMonthDateOrder yearMonthDateOutputOrder;
        public String separator;
    }

    public static class OcrDetection {
        public final ConfidenceLevel confidenceLevel = new ConfidenceLevel();
        public boolean colorInversion;
        public boolean stringRotation;
        public boolean heightVariation;
        public int backgroundIrregularLevel;
        public boolean noMarginAtTopOrBottom;
        public boolean charactersCrossingOverLines;
        public boolean horizontallyContactingCharacters;
        public boolean verticallyContactingCharacters;
    }

    /**
     * Both boundaries are read as raw ints; nothing here enforces an order between them.
     */
    public static class ConfidenceLevel {
        public int successAlertBoundary;
        public int alertFailureBoundary;
    }
}
