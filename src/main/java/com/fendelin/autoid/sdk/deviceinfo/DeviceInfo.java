/*
 * Gives apps device facts through a remote scan manager service. A static factory builds an
 * instance and opens a service connection, whose state callback copies the connected service into
 * this object and its two helpers. License and unit-type queries go to one helper; serial, IMEI,
 * MAC address and model queries go to the other. Callers create an instance through the factory,
 * query it, then call the release method.
 */
package com.fendelin.autoid.sdk.deviceinfo;

import android.content.Context;
import android.util.Log;

import com.fendelin.autoid.sdk.SdkStatus;
import com.fendelin.autoid.sdk.scan.IScanManagerService;
import com.fendelin.autoid.sdk.scan.util.DeviceInfoUtil;
import com.fendelin.autoid.sdk.scan.util.IScanManagerConnection;
import com.fendelin.autoid.sdk.scan.util.ScanManagerGetUtil;
import com.fendelin.autoid.sdk.scan.util.ScanManagerServiceConnection;

/**
 *デバイス情報を取得するクラス
 * */
public class DeviceInfo {
    private static final String TAG = "DeviceInfo";

    private final ScanManagerGetUtil mGetUtil = new ScanManagerGetUtil();
    private final DeviceInfoUtil mDeviceInfoUtil = new DeviceInfoUtil();

    // サービス管理用クラス
    private IScanManagerConnection mConnect;
    // サービス
    private IScanManagerService mService;

    // サービス状態変化コールバック
    private class ServiceConnectionHandler
            implements IScanManagerConnection.OnStateChangeListener {
        /**
         * サービス状態変化通知コールバック
         * */
        @Override
        public void onStateChange() {

            // Runs at the end of the connection's initialize and again on release, so the service
            // read here may be null, and that null is passed on to both helpers too.
            mService = mConnect.getService();

            // サービス状態通知
            notifyStateChanged(mService);
        }
    }

    // サービス状態変化通知
    private void notifyStateChanged(IScanManagerService service) {
        mGetUtil.setService(service);
        mDeviceInfoUtil.setService(service);
    }

    /**
     *  コンストラクタ
     * */
    private DeviceInfo() {
    }

    /**
     * DeviceInfoクラスの生成
     * 
     * @param context アプリケーションコンテキスト
     * @return DeviceInfoクラスのインスタンス
     * */
    public static DeviceInfo createDeviceInfo(Context context) {
        final DeviceInfo instance = new DeviceInfo();
        // Initialization fails only on a null context. If the service cannot be found, the
        // instance is still returned with isEnabled false, after the connection's setup may have
        // blocked this thread while waiting.
        SdkStatus ret = instance.initialize(context);
        if (ret != SdkStatus.SUCCESS) {
            return null;
        }
        return instance;
    }

    /**
     * 初期化
     * 
     * @param context      アプリケーションコンテキスト
     * @return SUCCESS 初期化成功 / FAIL 初期化失敗
     * */
    private SdkStatus initialize(Context context) {

        if (context == null) {
            return SdkStatus.FAIL;
        }

        // サービスに接続する
        mConnect = new ScanManagerServiceConnection();
        mConnect.setListener(new ServiceConnectionHandler());
        // The listener must be set before initialize, since initialize fires the callback that
        // sets mService.
        mConnect.initialize();

        return SdkStatus.SUCCESS;
    }

    /**
     * サービスが有効かどうか
     *
     * @return true:有効 / false:無効
     */
    private boolean isEnabled() {
        return mService != null;
    }

    /**
     * リソース掃除
     * */
    public synchronized void releaseDeviceInfo() {

        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return;
        }

        // サービス切断
        mConnect.releaseService();
        // Cleared only after releaseService, because that call notifies this listener, which is
        // what sets mService and the helpers' services back to null.
        mConnect.setListener(null);
    }

    /**
     * ライセンス有効無効を取得
     * 
     * @param licenseInfo ライセンス情報
     * @return ライセンス取得結果
     * */
    public SdkStatus getLicenceInfo(LicenceInfo licenseInfo) {
        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available");
            return SdkStatus.NOT_PERMIT;
        }

        SdkStatus result;
        try {
            // A null licenseInfo throws here and, like any helper exception, is reported as
            // NOT_PERMIT; types other than OCR give NOT_SUPPORT and leave licenseInfo unchanged.
            switch (licenseInfo.getType()) {
                case OCR:
                    boolean isEnable = mGetUtil.isEnabledOcrLicence();
                    licenseInfo.setEnable(isEnable);
                    result = SdkStatus.SUCCESS;
                    break;
                default:
                    Log.d(TAG, "not support type");
                    result = SdkStatus.NOT_SUPPORT;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = SdkStatus.NOT_PERMIT;
        }
        return result;
    }

    /**
     * 端末機種情報の取得
     *
     * @param unitInfo 端末機種情報
     * @return 取得結果　SUCCESS 成功／FAIL失敗
     */
    public SdkStatus getUnitInfo(UnitInfo unitInfo) {
        // 取得失敗時はDX_ERRORとなる値
        int type = -1;
        try {
            // Any exception leaves type at -1, which matches no constant, so getByValue gives
            // DX_ERROR and the method reports FAIL.
            type = mGetUtil.getUnitType();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // typeから機種判定
        UnitInfo.UnitType unitType = UnitInfo.UnitType.getByValue(type);
        unitInfo.setUnitType(unitType);

        final SdkStatus result;
        // Only DX_ERROR counts as failure; a code of 998 maps to DX_UNKNOWN and still yields
        // SUCCESS.
        if (unitType == UnitInfo.UnitType.DX_ERROR) {
            result = SdkStatus.FAIL;
        } else {
            result = SdkStatus.SUCCESS;
        }

        return result;
    }

    /**
     * Serial番号を取得する
     *
     * @return Serial番号
     */
    public String getSerial() {
        return mDeviceInfoUtil.getSerial();
    }

    /**
     * IMEIを取得する
     *
     * @return IMEI
     */
    public String getIMEI() {
        return mDeviceInfoUtil.getIMEI();
    }

    /**
     * Wi-Fi MACアドレスを取得する
     *
     * @return Wi-Fi MACアドレス
     */
    public String getWiFiMACAddress() {
        return mDeviceInfoUtil.getWiFiMACAddress();
    }

    /**
     * Bluetooth MACアドレスを取得する
     *
     * @return Bluetooth MACアドレス
     */
    public String getBluetoothMACAddress() {
        return mDeviceInfoUtil.getBluetoothMACAddress();
    }

    /**
     * 機種情報を取得する
     *
     * @return 機種情報
     */
    public String getModel() {
        return mDeviceInfoUtil.getModel();
    }
}
