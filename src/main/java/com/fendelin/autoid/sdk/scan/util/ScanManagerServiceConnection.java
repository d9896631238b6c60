/*
 * Looks up the scan manager service in the system service registry by its interface's class name,
 * polling until it appears or a time limit passes. It reports each change of the held service to
 * one registered listener. The listener is called at the end of initialize, even when the lookup
 * failed, and again on release.
 */
package com.fendelin.autoid.sdk.scan.util;

import android.os.ServiceManager;
import android.util.Log;

import com.fendelin.autoid.sdk.scan.IScanManagerService;

/**
 * ScanManagerとの接続
 */

public class ScanManagerServiceConnection implements IScanManagerConnection {

    private static final String TAG = "ScanManagerServiceConnection";

    private static final String REMOTE_SERVICE_NAME
        = IScanManagerService.class.getName();

    private IScanManagerService mService;
    private OnStateChangeListener mListener;

    /**
     * Polling waits 50 ms per try for at most 20000 ms in total, so there are up to 400 retries on
     * the calling thread after the first lookup.
     */
    private static final int GETSERVICE_WAIT_MAX = 20000;
    private static final int GETSERVICE_WAIT_STEP = 50;

    /**
     * 変更通知設定
     * @param listener リスナー
     */
    public void setListener(OnStateChangeListener listener) {
        mListener = listener;
    }

    /**
     *  初期化
     */
    public void initialize() {
        // A second call once a service is held returns without looking up again or notifying the
        // listener.
        if (mService != null) {
            // 既に接続済み
            return;
        }

        // サービスの取得
        mService = IScanManagerService.Stub.asInterface(
                ServiceManager.getService(REMOTE_SERVICE_NAME));
        if (mService == null) {
            int waittime = 0;
            while (mService == null) {
                if (waittime >= GETSERVICE_WAIT_MAX) {
                    break;
                }
                try {
                    Thread.sleep(GETSERVICE_WAIT_STEP);
                } catch (InterruptedException e) {
                    // An interrupt ends the wait early, leaving the service null if it was not yet
                    // found.
                    break;
                }
                waittime += GETSERVICE_WAIT_STEP;
                mService = IScanManagerService.Stub.asInterface(
                        ServiceManager.getService(REMOTE_SERVICE_NAME));
            }
            Log.w(TAG, "Waiting " + REMOTE_SERVICE_NAME + " launching.." + waittime + "ms");
        }
        if (mService == null) {
            Log.e(TAG, "Failed to find service");
        }

        // 更新コールバック
        notifyStateChange();
    }

    /**
     * サービス取得
     * @return サービスがあるか null:無し
     */
    public IScanManagerService getService() {
        return mService;
    }

    /**
     * サービス切断
     */
    public void releaseService() {
        // サービス解放
        mService = null;

        // 更新コールバック
        notifyStateChange();
    }

    // サービス変更通知
    private void notifyStateChange() {
        if (mListener == null) {
            return;
        }
        mListener.onStateChange();
    }
}
