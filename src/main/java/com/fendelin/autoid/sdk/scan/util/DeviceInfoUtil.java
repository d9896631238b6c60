/*
 * Fetches device identifiers from the scan manager service: each getter first checks that a
 * service has been set, then makes one remote call and hands back its string. The service is the
 * only state and is shared by all five getters, so setService must run before any of them can
 * return a value.
 */
package com.fendelin.autoid.sdk.scan.util;

import android.os.RemoteException;

import com.fendelin.autoid.sdk.scan.IScanManagerService;

/**
 * 端末情報の取得。サービスが無い、または取得に失敗した場合はnull
 */
public class DeviceInfoUtil {

    /**
     * Null until setService is called; setting null again puts every getter back to returning
     * null.
     */
    private IScanManagerService mService;

    public void setService(IScanManagerService service) {
        mService = service;
    }

    public String getSerial() {
        if (mService == null) {
            return null;
        }
        try {
            return mService.getSerial();
        } catch (RemoteException e) {
            // Only RemoteException is handled here; the trace is printed before null is returned.
            e.printStackTrace();
            return null;
        }
    }

    public String getIMEI() {
        if (mService == null) {
            return null;
        }
        try {
            return mService.getIMEI();
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getWiFiMACAddress() {
        if (mService == null) {
            return null;
        }
        try {
            return mService.getWiFiMACAddress();
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getBluetoothMACAddress() {
        if (mService == null) {
            return null;
        }
        try {
            return mService.getBluetoothMACAddress();
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getModel() {
        if (mService == null) {
            return null;
        }
        try {
            return mService.getModel();
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }
}
