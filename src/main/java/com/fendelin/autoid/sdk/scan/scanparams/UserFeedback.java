/*
 * Notification settings for success, OCR alert and error results; all three share Feedback, so
 * ScanManagerCheckUtil applies the same tone, period and repeat bounds to each, and Success and
 * OcrAlert add an image group and a result mode.
 */
package com.fendelin.autoid.sdk.scan.scanparams;

import com.fendelin.autoid.sdk.notification.Notification;

/**
 * 読取結果の通知設定
 */
public class UserFeedback {

    public enum ResultMode {
        NONE,
        DISPLAY,
    }

    public final Success success = new Success();
    public final OcrAlert ocrAlert = new OcrAlert();
    public final Feedback error = new Feedback();

    public static class Feedback {
        public boolean sound;
        public int soundTone;
        public boolean vibrator;
        public Notification.Led led;
        public final Pattern pattern = new Pattern();
    }

    public static class Success extends Feedback {
        public final Image image = new Image();
    }

    public static class OcrAlert extends Feedback {
        public ResultMode resultMode;
    }

    public static class Pattern {
        public int onPeriod;
        public int offPeriod;
        public int repeatCount;
    }

    /**
     * getUserFeedback fills these from data_output_image_ keys, not user_feedback_ keys.
     */
    public static class Image {
        public boolean save;
        public int saveSize;
        public int distance;
    }
}
