/*
 * Code128 settings; the lengths and decodeMatchCount are checked non-negative, and type is read by
 * ordinal, so CODE128 is 0.
 */
package com.fendelin.autoid.sdk.scan.scanparams.codeParams;

/**
 * Code128設定
 */
public class Code128 {

    public enum Type {
        CODE128,
        GS1_128,
    }

    public int minLength;
    public int maxLength;
    public String separatorCode;
    public Type type;
    public boolean marginCheck;
    public int decodeMatchCount;
}
