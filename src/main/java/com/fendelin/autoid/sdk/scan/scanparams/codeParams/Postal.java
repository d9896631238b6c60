/*
 * Postal settings; only the two lengths are checked, each as non-negative.
 */
package com.fendelin.autoid.sdk.scan.scanparams.codeParams;

/**
 * Postal設定
 */
public class Postal {
    public int minLength;
    public int maxLength;
    public boolean intelligentMailBarcodes;
    public boolean japanPostCodes;
}
