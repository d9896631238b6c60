/*
 * Holds the two output channels, keystroke and intent, each with its own enabled flag and delivery
 * type; ScanManagerGetUtil.getDataOutput fills both and ScanManagerCheckUtil requires a
 * non-negative keyEventDelay.
 */
package com.fendelin.autoid.sdk.scan.scanparams;

/**
 * データ出力設定
 */
public class DataOutput {

    public final KeyStrokeOutput keyStrokeOutput = new KeyStrokeOutput();
    public final IntentOutput intentOutput = new IntentOutput();

    public static class KeyStrokeOutput {

        /**
         * Both DeliveryType enums are stored by ordinal, so their constant order must match the
         * service's stored values.
         */
        public enum DeliveryType {
            KEY_EVENT,
            TEXT,
        }

        public boolean enabled;
        public boolean keyEventConversion;
        public String terminator;
        public int keyEventDelay;
        public DeliveryType deliveryType;
    }

    public static class IntentOutput {

        public enum DeliveryType {
            BROADCAST,
            START_ACTIVITY,
            START_SERVICE,
        }

        public boolean enabled;
        public String action;
        public String category;
        public String component;
        public String className;
        public DeliveryType deliveryType;
        public String keyCodeType;
        public String keyRawData;
        public String keyData;
    }
}
