/*
 * Code93 settings; lengths and decodeMatchCount must not be negative.
 */
package com.fendelin.autoid.sdk.scan.scanparams.codeParams;

/**
 * Code93設定
 */
public class Code93 {
    public int minLength;
    public int maxLength;
    public boolean marginCheck;
    public int decodeMatchCount;
}
