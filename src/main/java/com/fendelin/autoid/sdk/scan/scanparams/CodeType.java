/*
 * Per-symbology enable flags, each filled by ScanManagerGetUtil.getCodeType from its own
 * code_type_ key; all default to false until read.
 */
package com.fendelin.autoid.sdk.scan.scanparams;

/**
 * 読取対象コード種別の有効無効
 */
public class CodeType {
    public boolean upcEanJan;
    public boolean code128;
    public boolean code39;
    public boolean itf;
    public boolean gs1DataBar;
    public boolean datamatrix;
    public boolean qrCode;
    public boolean pdf417;
    public boolean industrial2Of5;
    public boolean codabarNw7;
    public boolean coop2Of5;
    public boolean code93;
    /**
     * These three composite flags each have their own composite key in getCodeType.
     */
    public boolean compositeAb_Gs1Databar;
    public boolean compositeAb_EanUpc;
    public boolean composite_Gs1_128;
    public boolean postal;
    public boolean ocr;
}
