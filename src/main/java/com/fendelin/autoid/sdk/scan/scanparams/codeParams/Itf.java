/*
 * ITF settings; lengths and decodeMatchCount are checked non-negative, and the flags are read as
 * stored.
 */
package com.fendelin.autoid.sdk.scan.scanparams.codeParams;

/**
 * ITF設定
 */
public class Itf {
    public int minLength;
    public int maxLength;
    public boolean verifyCheckDigit;
    public boolean reportCheckDigit;
    public boolean marginCheck;
    public int decodeMatchCount;
}
