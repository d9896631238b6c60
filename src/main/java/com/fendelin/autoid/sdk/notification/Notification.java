package com.fendelin.autoid.sdk.notification;

import android.content.Context;
import android.util.Log;

import com.fendelin.autoid.sdk.SdkStatus;
import com.fendelin.autoid.sdk.scan.IScanManagerService;
import com.fendelin.autoid.sdk.scan.util.ExecuteActionUtil;
import com.fendelin.autoid.sdk.scan.util.IScanManagerConnection;
import com.fendelin.autoid.sdk.scan.util.ScanManagerServiceConnection;

/**
 * 本体からランプ、ブザーを制御するクラス
 *
 * 点滅周期：0-5000[msec]
 * 点滅回数：1-10
 */
public class Notification {

    private static final String TAG = "Notification";

    private final ExecuteActionUtil mExecUtil = new ExecuteActionUtil();

    /**
     * LED点灯色
     *  DISABLE 点灯禁止
     *  GREEN 緑点灯
     *  RED 赤点灯
     *  ORANGE 橙点灯
     *  BLUE 青点灯
     */
    public enum Led {

        /**
         * 点灯禁止
         */
        DISABLE,

        /**
         * 緑点灯
         */
        GREEN,

        /**
         * 赤点灯
         */
        RED,

        /**
         * 橙点灯
         */
        ORANGE,

        /**
         * 青点灯
         */
        BLUE,
    }

    // サービス管理用クラス
    private IScanManagerConnection mConnect;
    // サービス
    private IScanManagerService mService;

    // サービス状態変化コールバック
    private class ServiceConnectionHandler
            implements IScanManagerConnection.OnStateChangeListener {
        /**
         * サービス状態変通知コールバック
         * */
        @Override
        public void onStateChange() {
            mService = mConnect.getService();
            // サービス状態通知
            notifyStateChanged(mService);
        }
    }

    // サービス状態変化通知
    private void notifyStateChanged(IScanManagerService service) {
        mExecUtil.setService(service);
    }

    /**
     * コンストラクタ
     */
    private Notification() {
    }

    /**
     * Notificationクラスの生成
     * @param context アプリケーションコンテキスト
     * @return インスタンス
     */
    public static Notification createNotification(Context context) {
        // As with DeviceInfo, callers get null rather than an uninitialized instance, and creation
        // can block for up to 20 s while waiting for the service.
        final Notification instance = new Notification();
        SdkStatus ret = instance.initialize(context);
        if (ret != SdkStatus.SUCCESS) {
            return null;
        }
        return instance;
    }

    /**
     * サービスへの接続を確立する
     * @param context アプリケーションコンテキスト
     * @return 初期化成功/失敗
     */
    private SdkStatus initialize(Context context) {

        if (context == null) {
            return SdkStatus.FAIL;
        }

        // サービスに接続する
        mConnect = new ScanManagerServiceConnection();
        // The listener must be registered before initialize(), because the state callback fires
        // inside it and is what passes the service to mExecUtil.
        mConnect.setListener(new ServiceConnectionHandler());
        mConnect.initialize();

        return SdkStatus.SUCCESS;
    }

    /**
     * サービスへの接続を終了する
     */
    public synchronized void releaseNotification() {
        // If the connection never obtained a service, the listener is left attached and nothing is
        // released.
        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return;
        }

        // サービス切断
        mConnect.releaseService();
        mConnect.setListener(null);
    }

    /**
     * サービスが有効かどうか
     * @return true:有効 false:無効
     */
    private boolean isEnabled() {
        return mService != null;
    }

    /** ブザーにて通知を行う
     * ブザーの種類（音階）：1-16 , 点滅周期(オン)：0-5000[msec] , 点滅周期(オフ)：0-5000[msec], 点滅回数：1-10
     *
     * @param tone  ブザーの種類（音階）：1-16(int)
     * @param onPeriod 点滅周期(オン) (int)
     * @param offPeriod 点滅周期(オフ) (int)
     * @param repeatCount 点滅回数 (int)
     * @return パターン設定の成否（成功=true/失敗=false）
     */
    public synchronized boolean startBuzzer(final int tone,
                                            final int onPeriod,
                                            final int offPeriod,
                                            final int repeatCount) {
        // All start/stop methods silently do nothing when no service is held; start methods report
        // false, the stop methods give no indication.
        if (!isEnabled()) {
            return false;
        }
        return mExecUtil.startBuzzer(tone, onPeriod, offPeriod, repeatCount);
    }

    /**
     * ブザー通知を強制的に終了する
     */
    public synchronized void stopBuzzer() {
        if (!isEnabled()) {
            return;
        }
        mExecUtil.stopBuzzer();
    }

    /** LEDにて通知を行う
     * LED種類：色 , 点滅周期(オン)：0-5000[msec] , 点滅周期(オフ)：0-5000[msec], 点滅回数：1-10
     * @param color LED種類（上方Enum参照）
     * @param onPeriod LED点灯時間 (int)
     * @param offPeriod LED消灯時間 (int)
     * @param repeatCount 点滅回数 (int)
     * @return パターン設定の成否（成功=true/失敗=false）
     */
    public synchronized boolean startLed(final Led color,
                                         final int onPeriod,
                                         final int offPeriod,
                                         final int repeatCount) {
        if (!isEnabled()) {
            return false;
        }
        // A null color or out-of-range pattern returns false without reaching the service.
        return mExecUtil.startLed(color, onPeriod, offPeriod, repeatCount);
    }

    /**
     * LED通知を強制的に終了する
     */
    public synchronized void stopLed() {
        if (!isEnabled()) {
            return;
        }
        mExecUtil.stopLed();
    }
}
