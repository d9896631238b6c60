/*
 * Scan behaviour settings grouped into trigger, target, aimer and decoder; the nested groups are
 * final and created with the object, so callers fill fields in place rather than replacing groups.
 * ScanManagerGetUtil.getScanParams reads them and ScanManagerCheckUtil.checkScanParams requires
 * the timeouts, the success code count and checkCount to be non-negative.
 */
package com.fendelin.autoid.sdk.scan.scanparams;

/**
 * 読取設定
 */
public class ScanParams {

    /**
     * Enum values travel as ordinals, so NORMAL is 0 and CONTINUOUS is 1; reordering changes what
     * stored settings mean.
     */
    public enum TriggerMode {
        NORMAL,
        CONTINUOUS,
    }

    public enum ScanningFormat {
        SINGLE,
        MULTIPLE,
    }

    public final Trigger trigger = new Trigger();
    public final Target target = new Target();
    public final Aimer aimer = new Aimer();
    public final Decoder decoder = new Decoder();

    public static class Trigger {
        public TriggerMode triggerMode;
        public final ContinuousMode continuousMode = new ContinuousMode();
        public int scannerTimeout;
    }

    public static class ContinuousMode {
        public int redundancyTimeout;
        public final SuccessCodesCounter successCodesCounter = new SuccessCodesCounter();
    }

    public static class SuccessCodesCounter {
        public boolean enable;
        public int count;
    }

    public static class Target {
        public boolean aimerTarget;
        public int decodeArea;
        public ScanningFormat scanningFormat;
    }

    /**
     * nullの項目は設定しない
     */
    public static class Aimer {
        /**
         * Boxed, unlike the other flags; a successful getScanParams always leaves it non-null.
         */
        public Boolean centerPointReading;
        public ScanningFormat scanningFormat;
    }

    public static class Decoder {
        public boolean colorInversion;
        public boolean mirrorInversion;
        public boolean illuminationLed;
        public int scanningLevel;
        public boolean filterSetting;
        public int checkCount;
    }
}
