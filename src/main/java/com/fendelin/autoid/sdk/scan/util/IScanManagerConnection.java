/*
 * Contract for a holder of the scan manager service: it starts the connection, exposes the
 * service, releases it and reports state changes to one listener.
 */
package com.fendelin.autoid.sdk.scan.util;

import com.fendelin.autoid.sdk.scan.IScanManagerService;

/**
 * ScanManagerとの接続インターフェース
 */
public interface IScanManagerConnection {

    /**
     * サービス状態変化通知
     */
    interface OnStateChangeListener {
        void onStateChange();
    }

    void setListener(OnStateChangeListener listener);

    void initialize();

    IScanManagerService getService();

    void releaseService();
}
