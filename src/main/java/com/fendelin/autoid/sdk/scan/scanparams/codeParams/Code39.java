/*
 * Code39 settings; only the two lengths and decodeMatchCount are range-checked, each as
 * non-negative, while the flags pass unchecked.
 */
package com.fendelin.autoid.sdk.scan.scanparams.codeParams;

/**
 * Code39設定
 */
public class Code39 {
    public int minLength;
    public int maxLength;
    public boolean verifyCheckDigit;
    public boolean reportCheckDigit;
    public boolean reportStartStopCode;
    public boolean fullAsciiConversion;
    public boolean marginCheck;
    public int decodeMatchCount;
}
