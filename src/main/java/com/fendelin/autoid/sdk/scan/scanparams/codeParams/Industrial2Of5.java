/*
 * Industrial 2of5 settings; lengths and decodeMatchCount must not be negative, and the check-digit
 * flags are unchecked.
 */
package com.fendelin.autoid.sdk.scan.scanparams.codeParams;

/**
 * Industrial 2of5設定
 */
public class Industrial2Of5 {
    public int minLength;
    public int maxLength;
    public boolean verifyCheckDigit;
    public boolean reportCheckDigit;
    public boolean marginCheck;
    public int decodeMatchCount;
}
