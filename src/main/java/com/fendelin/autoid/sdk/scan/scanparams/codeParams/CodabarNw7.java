/*
 * Codabar settings read by getCodeParamsCodabarNw7; min and max length and decodeMatchCount must
 * be non-negative, and checkDigitType is stored by ordinal.
 */
package com.fendelin.autoid.sdk.scan.scanparams.codeParams;

/**
 * Codabar(NW-7)設定
 */
public class CodabarNw7 {

    public enum CheckDigitType {
        NONE,
        MOD16,
    }

    public int minLength;
    public int maxLength;
    public CheckDigitType checkDigitType;
    public boolean reportCheckDigit;
    public boolean reportStartStopCode;
    public boolean clsiConversion;
    public boolean marginCheck;
    public int decodeMatchCount;
}
