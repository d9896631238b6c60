package com.fendelin.autoid.sdk.scan;

import android.os.RemoteException;

import org.robolectric.shadows.ShadowServiceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the handheld's scan-manager system service, the device that the SDK talks to, for
 * running the SDK without the handheld. It registers itself under IScanManagerService's class name,
 * keeps parameters by key, runs edit sessions, records the actions executed (buzzer, LED) and the
 * data sent, and delivers to the registered listeners the decode results that its caller hands
 * it. The OCR licence is never enabled. Results are SdkStatus values: 0 success, negative errors.
 */
public class ScanManagerServiceStub extends IScanManagerService.Stub {

    private static final int SUCCESS = 0;
    private static final int INVALID_PARAM = -3;
    private static final int ALREADY_EXIST = -4;

    /** Actions executed, as "actionId:params", e.g. "0:12,200,50,2" for a buzzer. */
    public final List<String> actions = new ArrayList<String>();
    /** Data sent to the app in front. */
    public final List<String> sent = new ArrayList<String>();
    public boolean triggerLocked;
    public boolean illuminating;

    private final Map<String, Object> mParams = new HashMap<String, Object>();
    private final List<IScanManagerServiceDataListener> mListeners = new ArrayList<IScanManagerServiceDataListener>();
    private final int mUnitType;
    private final String mModel;
    private final String mSerial;
    private final String mImei;
    private final String mWiFiMac;
    private final String mBluetoothMac;
    private boolean mEditing;
    private boolean mReading;

    public ScanManagerServiceStub(int unitType, String model, String serial, String imei,
                                  String wiFiMac, String bluetoothMac) {
        mUnitType = unitType;
        mModel = model;
        mSerial = serial;
        mImei = imei;
        mWiFiMac = wiFiMac;
        mBluetoothMac = bluetoothMac;
    }

    /**
     * Registers this service where ScanManagerServiceConnection looks it up. Robolectric's
     * ServiceManager.addService keeps nothing, so the service goes to its ShadowServiceManager.
     */
    public void register() {
        ShadowServiceManager.addBinderService(IScanManagerService.class.getName(), IScanManagerService.class, this);
    }

    /**
     * The scanner decodes result: while a read runs, the read ends and every listener gets result.
     */
    public synchronized void read(DecodeResult result) throws RemoteException {
        if (!mReading) {
            return;
        }
        mReading = false;
        for (IScanManagerServiceDataListener listener : mListeners) {
            listener.onDataReceived(result);
        }
    }

    @Override
    public synchronized boolean beginEdit() {
        if (mEditing) {
            return false;
        }
        mEditing = true;
        return true;
    }

    @Override
    public synchronized boolean endEdit() {
        if (!mEditing) {
            return false;
        }
        mEditing = false;
        return true;
    }

    @Override
    public synchronized int setIntParam(String name, int value) {
        mParams.put(name, value);
        return SUCCESS;
    }

    @Override
    public synchronized int setBooleanParam(String name, boolean value) {
        mParams.put(name, value);
        return SUCCESS;
    }

    @Override
    public synchronized int setStringParam(String name, String value) {
        mParams.put(name, value);
        return SUCCESS;
    }

    @Override
    public synchronized int getIntParam(String name) {
        return (Integer) mParams.getOrDefault(name, 0);
    }

    @Override
    public synchronized boolean getBooleanParam(String name) {
        return (Boolean) mParams.getOrDefault(name, false);
    }

    @Override
    public synchronized String getStringParam(String name) {
        return (String) mParams.getOrDefault(name, "");
    }

    @Override
    public synchronized int addDataListener(IScanManagerServiceDataListener listener) {
        if (mListeners.contains(listener)) {
            return ALREADY_EXIST;
        }
        mListeners.add(listener);
        return SUCCESS;
    }

    @Override
    public synchronized int removeDataListener(IScanManagerServiceDataListener listener) {
        return mListeners.remove(listener) ? SUCCESS : INVALID_PARAM;
    }

    @Override
    public synchronized int read() {
        mReading = true;
        return SUCCESS;
    }

    @Override
    public synchronized void cancelRead() {
        mReading = false;
    }

    @Override
    public synchronized boolean isReading() {
        return mReading;
    }

    @Override
    public synchronized int lockTrigger() {
        triggerLocked = true;
        return SUCCESS;
    }

    @Override
    public synchronized int unlockTrigger() {
        triggerLocked = false;
        return SUCCESS;
    }

    @Override
    public synchronized int startIllumination() {
        illuminating = true;
        return SUCCESS;
    }

    @Override
    public synchronized void stopIllumination() {
        illuminating = false;
    }

    @Override
    public synchronized int sendData(String str, int keyCode, int metaState) {
        sent.add(str + " [key " + keyCode + " meta " + metaState + "]");
        return SUCCESS;
    }

    @Override
    public synchronized int sendDataWithEditorAction(String str) {
        sent.add(str + " [editor action]");
        return SUCCESS;
    }

    @Override
    public synchronized void executeActionAsync(int actionId, String params) {
        actions.add(actionId + ":" + params);
    }

    @Override
    public int getUnitType() {
        return mUnitType;
    }

    @Override
    public boolean isEnabledOcrLicence() {
        return false;
    }

    @Override
    public String getSerial() {
        return mSerial;
    }

    @Override
    public String getIMEI() {
        return mImei;
    }

    @Override
    public String getWiFiMACAddress() {
        return mWiFiMac;
    }

    @Override
    public String getBluetoothMACAddress() {
        return mBluetoothMac;
    }

    @Override
    public String getModel() {
        return mModel;
    }
}
