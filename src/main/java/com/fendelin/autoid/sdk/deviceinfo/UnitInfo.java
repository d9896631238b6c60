/*
 * Holds a device model code, kept as an enum of numbered models plus DX_UNKNOWN and DX_ERROR, and
 * defaults to DX_UNKNOWN until a value is set.
 */
package com.fendelin.autoid.sdk.deviceinfo;

/**
 * 端末機種情報保持クラス
 */
public class UnitInfo {

    /**
     * 端末機種
     */
    public enum UnitType {

        DX_BS6(0),

        DX_BS3(1),

        DX_BQ6(2),

        DX_BQ3(3),

        DX_RH1(4),

        DX_RM1(5),

        DX_GN1(6),

        DX_KE1(7),

        DX_UNKNOWN(998),

        DX_ERROR(999);

        private int mType;

        UnitType(int type) {
            mType = type;
        }

        public int getType() {
            return mType;
        }

        /**
         * Scans every constant for a matching code; an unmatched value such as 42 or -1 yields
         * DX_ERROR rather than null.
         */
        public static UnitType getByValue(final int value) {
            for (UnitType unitType : UnitType.values()) {
                if (unitType.getType() == value) {
                    return unitType;
                }
            }
            return DX_ERROR;
        }
    }

    private UnitType mUnitType = UnitType.DX_UNKNOWN;

    /**
     * 端末機種を取得する
     *
     * @return 端末機種
     */
    public UnitType getUnitType() {
        return mUnitType;
    }

    /**
     * 端末機種を格納する
     *
     * @param unitType 端末機種
     */
    public void setUnitType(final UnitType unitType) {
        mUnitType = unitType;
    }
}
