/*
 * Maps the service's integer result codes to SDK statuses; fromInt scans every constant and falls
 * back to FAIL, so fromInt(-3) gives INVALID_PARAM and fromInt(7) gives FAIL.
 */
package com.fendelin.autoid.sdk;

/**
 * SDK処理結果
 */
public enum SdkStatus {

    SUCCESS(0),

    FAIL(-1),

    NOT_PERMIT(-2),

    INVALID_PARAM(-3),

    ALREADY_EXIST(-4),

    NOT_SUPPORT(-5);

    private final int mValue;

    SdkStatus(int value) {
        mValue = value;
    }

    /**
     * サービスの結果値から変換する。該当なしはFAIL
     *
     * @param value サービスの結果値
     * @return 処理結果
     */
    public static SdkStatus fromInt(final int value) {
        for (SdkStatus status : SdkStatus.values()) {
            if (status.mValue == value) {
                return status;
            }
        }
        return FAIL;
    }
}
