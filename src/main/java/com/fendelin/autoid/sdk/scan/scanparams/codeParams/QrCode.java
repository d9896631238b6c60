package com.fendelin.autoid.sdk.scan.scanparams.codeParams;

/**
 * QrCode設定
 */
public class QrCode {

    public enum Gs1Type {
        NORMAL(0),
        GS1(1);

        private final int mValue;

        Gs1Type(int value) {
            mValue = value;
        }

        public int getValue() {
            return mValue;
        }

        public static Gs1Type getByValue(final int value) {
            for (Gs1Type type : Gs1Type.values()) {
                if (type.getValue() == value) {
                    return type;
                }
            }
            return null;
        }
    }

    public int minLength;
    public int maxLength;
    public Gs1Type gs1type;
    public boolean microQr;
    public boolean eci;
}
