package com.fendelin.autoid.sdk.scan;

import com.fendelin.autoid.sdk.scan.IScanManagerServiceDataListener;

/**
 * Results are SdkStatus values as int: 0 success, negative an error.
 */
interface IScanManagerService {
    boolean beginEdit();
    boolean endEdit();
    int setIntParam(String name, int value);
    int setBooleanParam(String name, boolean value);
    int setStringParam(String name, String value);
    int getIntParam(String name);
    boolean getBooleanParam(String name);
    String getStringParam(String name);

    int addDataListener(IScanManagerServiceDataListener listener);
    int removeDataListener(IScanManagerServiceDataListener listener);
    int read();
    void cancelRead();
    boolean isReading();
    int lockTrigger();
    int unlockTrigger();
    int startIllumination();
    void stopIllumination();
    int sendData(String str, int keyCode, int metaState);
    int sendDataWithEditorAction(String str);
    oneway void executeActionAsync(int actionId, String params);

    int getUnitType();
    boolean isEnabledOcrLicence();
    String getSerial();
    String getIMEI();
    String getWiFiMACAddress();
    String getBluetoothMACAddress();
    String getModel();
}
