/*
 * Output editing settings read by ScanManagerGetUtil.getDataFormat; ScanManagerCheckUtil only
 * bounds trim.length, which must not be negative.
 */
package com.fendelin.autoid.sdk.scan.scanparams;

/**
 * データ編集設定
 */
public class DataFormat {

    /**
     * Stored by ordinal, so reordering these constants changes which mode a stored value selects.
     */
    public enum TrimMode {
        NONE,
        HEAD,
        TAIL,
    }

    public final Trim trim = new Trim();
    public boolean hexConversion;
    public boolean prefixAimId;
    public String prefix;
    public String suffix;
    public String characterSetEncoding;

    public static class Trim {
        public TrimMode trimMode;
        public int startPosition;
        public int length;
    }
}
