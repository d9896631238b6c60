/*
 * COOP 2of5 settings; lengths and decodeMatchCount must not be negative.
 */
package com.fendelin.autoid.sdk.scan.scanparams.codeParams;

/**
 * COOP 2of5設定
 */
public class Coop2Of5 {
    public int minLength;
    public int maxLength;
    public boolean marginCheck;
    public int decodeMatchCount;
}
