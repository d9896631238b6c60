/*
 * Holds one licence type with an enabled flag that starts false and changes only through
 * setEnable; the type is fixed at construction.
 */
package com.fendelin.autoid.sdk.deviceinfo;

/**
 * ライセンス情報保持クラス
 */
public class LicenceInfo {

    /**
     * ライセンス種別
     */
    public enum LicenceType {
        OCR,
    }

    private final LicenceType mType;

    /**
     * Defaults to false, so a licence counts as disabled until setEnable(true) is called.
     */
    private boolean mEnable = false;

    /**
     * コンストラクタ
     *
     * @param type ライセンス種別
     */
    public LicenceInfo(final LicenceType type) {
        mType = type;
    }

    public LicenceType getType() {
        return mType;
    }

    public void setEnable(final boolean enable) {
        mEnable = enable;
    }

    /**
     * ライセンス有効無効を取得する
     *
     * @return true:有効 / false:無効
     */
    public boolean isEnable() {
        return mEnable;
    }
}
