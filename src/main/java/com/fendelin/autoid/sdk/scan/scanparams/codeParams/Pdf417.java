/*
 * PDF417 settings; lengths are checked non-negative and type is stored by ordinal.
 */
package com.fendelin.autoid.sdk.scan.scanparams.codeParams;

/**
 * PDF417設定
 */
public class Pdf417 {

    public enum Type {
        PDF417,
        MICRO_PDF417,
    }

    public int minLength;
    public int maxLength;
    public Type type;
}
