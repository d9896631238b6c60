/*
 * UPC/EAN/JAN settings read flag by flag; only decodeMatchCount is bounded, as non-negative.
 */
package com.fendelin.autoid.sdk.scan.scanparams.codeParams;

/**
 * UPC/EAN/JAN設定
 */
public class UpcEanJan {
    public boolean eanJan13Support;
    public boolean eanJan8Support;
    public boolean upcE0Support;
    /**
     * enableUpcE1 is read from the upc_e1_support key, alongside the other support flags.
     */
    public boolean enableUpcE1;
    public boolean addNumberSystemToUpcE;
    public boolean supplemental2;
    public boolean supplemental5;
    public boolean ignoreUpcWithoutSupplemental;
    public boolean gtin14DigitsOutput;
    public boolean convertUpcAToEan13;
    public boolean convertUpcEToUpcA;
    public boolean convertEan8ToEan13;
    public boolean marginCheck;
    public int decodeMatchCount;
}
