/*
 * QR settings; gs1type reuses Datamatrix.Gs1Type and may read back as null.
 */
package com.fendelin.autoid.sdk.scan.scanparams.codeParams;

/**
 * QrCode設定
 */
public class QrCode {

    public int minLength;
    public int maxLength;
    public Datamatrix.Gs1Type gs1type;
    public boolean microQr;
    public boolean eci;
}
