/*
 * Gives an app a client-side handle on a scanner service reached over a binder connection: it
 * reads and writes scanner settings, starts and stops reads, locks the trigger, sends data,
 * controls illumination, and relays decode results to app listeners. createScanManager starts the
 * connection, and the service reference arrives later through ServiceConnectionHandler, which
 * stores it in mService and passes it to the get, set and check helpers. Each public operation
 * first tests isEnabled and answers NOT_PERMIT, false or nothing while no reference is held.
 * Setters run the check helper before the set helper and keep the rejected names for
 * getLastSetParamFailedList. Data listeners are wrapped in binder stubs, and each stub reposts
 * results to the thread that registered it.
 */
package com.fendelin.autoid.sdk.scan;

import android.content.Context;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;

import com.fendelin.autoid.sdk.SdkStatus;
import com.fendelin.autoid.sdk.scan.scanparams.CodeType;
import com.fendelin.autoid.sdk.scan.scanparams.DataFormat;
import com.fendelin.autoid.sdk.scan.scanparams.DataOutput;
import com.fendelin.autoid.sdk.scan.scanparams.ScanParams;
import com.fendelin.autoid.sdk.scan.scanparams.UserFeedback;
import com.fendelin.autoid.sdk.scan.scanparams.codeParams.CodabarNw7;
import com.fendelin.autoid.sdk.scan.scanparams.codeParams.Code128;
import com.fendelin.autoid.sdk.scan.scanparams.codeParams.Code39;
import com.fendelin.autoid.sdk.scan.scanparams.codeParams.Code93;
import com.fendelin.autoid.sdk.scan.scanparams.codeParams.CompositeGs1_128;
import com.fendelin.autoid.sdk.scan.scanparams.codeParams.Coop2Of5;
import com.fendelin.autoid.sdk.scan.scanparams.codeParams.Datamatrix;
import com.fendelin.autoid.sdk.scan.scanparams.codeParams.Gs1Databar;
import com.fendelin.autoid.sdk.scan.scanparams.codeParams.Industrial2Of5;
import com.fendelin.autoid.sdk.scan.scanparams.codeParams.Itf;
import com.fendelin.autoid.sdk.scan.scanparams.codeParams.Ocr;
import com.fendelin.autoid.sdk.scan.scanparams.codeParams.Pdf417;
import com.fendelin.autoid.sdk.scan.scanparams.codeParams.Postal;
import com.fendelin.autoid.sdk.scan.scanparams.codeParams.QrCode;
import com.fendelin.autoid.sdk.scan.scanparams.codeParams.UpcEanJan;
import com.fendelin.autoid.sdk.scan.util.IScanManagerConnection;
import com.fendelin.autoid.sdk.scan.util.ScanManagerCheckUtil;
import com.fendelin.autoid.sdk.scan.util.ScanManagerGetUtil;
import com.fendelin.autoid.sdk.scan.util.ScanManagerServiceConnection;
import com.fendelin.autoid.sdk.scan.util.ScanManagerSetUtil;

import java.util.ArrayList;

/**
 * The constructor is private, so instances come only from createScanManager. The operations are
 * synchronized on the instance, so a setter's check, its stored failure list and its write cannot
 * interleave with another thread's call on the same manager.
 */
public class ScanManager {
    /**
     * Null until ServiceConnectionHandler receives a state change; isEnabled reports only whether
     * this reference is non-null.
     */
    private IScanManagerService mService;
    /**
     * Created in initialize and used by releaseScanManager to release the service and detach the
     * state listener.
     */
    private IScanManagerConnection mConnect;

    /**
     * Holds one stub per registered DataListener, in registration order. An entry exists only
     * after the service accepted it. The list is read or changed only from synchronized methods,
     * through getListenerIndex, add and remove.
     */
    private final ArrayList<ScanManagerServiceListenerStub> mServiceListenerArray = new ArrayList<ScanManagerServiceListenerStub>();
    /**
     * Names of the parameters that failed the most recent checked setConfig call; each such call
     * replaces the whole list. getConfig calls and setConfig(CodeType) leave it unchanged.
     */
    private ArrayList<String> mSettingErrorParam = new ArrayList<String>();
    /**
     * The three helpers get their service reference only through notifyStateChanged, so they
     * follow mService rather than holding their own connection.
     */
    private final ScanManagerGetUtil mGetUtil = new ScanManagerGetUtil();
    private final ScanManagerSetUtil mSetUtil = new ScanManagerSetUtil();
    private final ScanManagerCheckUtil mCheckUtil = new ScanManagerCheckUtil();
    private static final String TAG = "ScanManager";

    /**
     * This is the gate every operation below uses. It tests only the local reference and never
     * contacts the service.
     */
    public boolean isEnabled() {
        return (mService != null);
    }

    /**
     * Hands the reference onStateChange just stored to all three helpers, so the helpers and this
     * class go through the same service object.
     */
    private void notifyStateChanged(IScanManagerService service) {
        mGetUtil.setService(service);
        mSetUtil.setService(service);
        mCheckUtil.setService(service);
    }

    private ScanManager() {
    }

    /**
     * Returns null only when initialize fails, which happens only for a null context. A non-null
     * manager may not be usable yet: mService is set only in onStateChange, so until the
     * connection reports a state change, isEnabled is false and operations return NOT_PERMIT.
     */
    public static ScanManager createScanManager(Context context) {
        ScanManager manager = new ScanManager();
        if (manager.initialize(context) != SdkStatus.SUCCESS) {
            return null;
        }
        return manager;
    }

    /**
     * The state listener is attached before initialize is called on the connection, so any state
     * change the connection reports from then on reaches ServiceConnectionHandler.
     */
    private SdkStatus initialize(Context context) {
        if (context == null)
            return SdkStatus.FAIL;
        mConnect = new ScanManagerServiceConnection();
        mConnect.setListener(new ServiceConnectionHandler());
        mConnect.initialize();

        return SdkStatus.SUCCESS;
    }

    /**
     * Unlocking comes first because unlockScanner needs the service reference to carry the call.
     * The service is then released and the state listener detached, so later connection events no
     * longer update this instance.
     */
    public synchronized void releaseScanManager() {
        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return;
        }
        unlockScanner();
        mConnect.releaseService();
        mConnect.setListener(null);
    }

    /**
     * The caller's ScanParams is handed to the get helper. Only a status comes back, so the read
     * values can reach the caller only through that same object. A false from the helper becomes
     * INVALID_PARAM.
     */
    public synchronized SdkStatus getConfig(ScanParams param) {
        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }

        if (!mGetUtil.getScanParams(param)) {
            return SdkStatus.INVALID_PARAM;
        }
        return SdkStatus.SUCCESS;
    }

    /**
     * Returns the list object currently held in the field. After a rejected setConfig it names the
     * parameters the check helper refused; after a passing check it is the empty list that check
     * returned.
     */
    protected synchronized ArrayList<String> getLastSetParamFailedList() {
        return mSettingErrorParam;
    }

    /**
     * Validation comes before any write. If the check helper reports even one failing name, for
     * example a list of size 1, the method returns INVALID_PARAM, the set helper is never called
     * and no part of param reaches the service. Otherwise the set helper's own status is returned,
     * so success is not guaranteed even after a clean check.
     */
    public synchronized SdkStatus setConfig(ScanParams param) {
        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }

        mSettingErrorParam = mCheckUtil.checkScanParams(param);
        if (mSettingErrorParam.size() > 0) {
            return SdkStatus.INVALID_PARAM;
        }

        return mSetUtil.setScanParams(param);
    }

    /**
     * Reads through the get helper's getCodeType path. Like every getter here, it maps a false
     * from the helper to INVALID_PARAM.
     */
    public synchronized SdkStatus getConfig(CodeType codeType) {
        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }

        if (!mGetUtil.getCodeType(codeType)) {
            return SdkStatus.INVALID_PARAM;
        }
        return SdkStatus.SUCCESS;
    }

    /**
     * Unlike the other setters, this one writes CodeType without a check-helper pass.
     * mSettingErrorParam keeps whatever the previous checked setter left, and any rejection can
     * only come from the set helper's status.
     */
    public synchronized SdkStatus setConfig(CodeType codeType) {
        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }

        return mSetUtil.setCodeType(codeType);
    }

    /**
     * Each per-symbology getter from here to the Ocr one differs only in which get helper method
     * it calls. Each leaves mSettingErrorParam untouched.
     */
    public synchronized SdkStatus getConfig(UpcEanJan codeParam) {
        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }

        if (!mGetUtil.getCodeParamsUpcEanJan(codeParam)) {
            return SdkStatus.INVALID_PARAM;
        }
        return SdkStatus.SUCCESS;
    }

    public synchronized SdkStatus getConfig(Code128 codeParam) {
        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }

        if (!mGetUtil.getCodeParamsCode128(codeParam)) {
            return SdkStatus.INVALID_PARAM;
        }
        return SdkStatus.SUCCESS;
    }

    public synchronized SdkStatus getConfig(Code39 codeParam) {
        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }

        if (!mGetUtil.getCodeParamsCode39(codeParam)) {
            return SdkStatus.INVALID_PARAM;
        }
        return SdkStatus.SUCCESS;
    }

    public synchronized SdkStatus getConfig(Itf codeParam) {
        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }

        if (!mGetUtil.getCodeParamsItf(codeParam)) {
            return SdkStatus.INVALID_PARAM;
        }
        return SdkStatus.SUCCESS;
    }

    public synchronized SdkStatus getConfig(Gs1Databar codeParam) {
        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }

        if (!mGetUtil.getCodeParamsGs1Databar(codeParam)) {
            return SdkStatus.INVALID_PARAM;
        }
        return SdkStatus.SUCCESS;
    }

    public synchronized SdkStatus getConfig(Datamatrix codeParam) {
        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }

        if (!mGetUtil.getCodeParamsDatamatrix(codeParam)) {
            return SdkStatus.INVALID_PARAM;
        }
        return SdkStatus.SUCCESS;
    }

    public synchronized SdkStatus getConfig(QrCode codeParam) {
        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }

        if (!mGetUtil.getCodeParamsQrCode(codeParam)) {
            return SdkStatus.INVALID_PARAM;
        }
        return SdkStatus.SUCCESS;
    }

    public synchronized SdkStatus getConfig(Pdf417 codeParam) {
        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }

        if (!mGetUtil.getCodeParamsPdf417(codeParam)) {
            return SdkStatus.INVALID_PARAM;
        }
        return SdkStatus.SUCCESS;
    }

    public synchronized SdkStatus getConfig(Industrial2Of5 codeParam) {
        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }

        if (!mGetUtil.getCodeParamsIndustrial2Of5(codeParam)) {
            return SdkStatus.INVALID_PARAM;
        }
        return SdkStatus.SUCCESS;
    }

    public synchronized SdkStatus getConfig(CodabarNw7 codeParam) {
        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }

        if (!mGetUtil.getCodeParamsCodabarNw7(codeParam)) {
            return SdkStatus.INVALID_PARAM;
        }
        return SdkStatus.SUCCESS;
    }

    public synchronized SdkStatus getConfig(Coop2Of5 codeParam) {
        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }

        if (!mGetUtil.getCodeParamsCoop2Of5(codeParam)) {
            return SdkStatus.INVALID_PARAM;
        }
        return SdkStatus.SUCCESS;
    }

    public synchronized SdkStatus getConfig(Code93 codeParam) {
        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }

        if (!mGetUtil.getCodeParamsCode93(codeParam)) {
            return SdkStatus.INVALID_PARAM;
        }
        return SdkStatus.SUCCESS;
    }

    public synchronized SdkStatus getConfig(CompositeGs1_128 codeParam) {
        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }

        if (!mGetUtil.getCodeParamsCompositeGs1_128(codeParam)) {
            return SdkStatus.INVALID_PARAM;
        }
        return SdkStatus.SUCCESS;
    }

    public synchronized SdkStatus getConfig(Postal codeParam) {
        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }

        if (!mGetUtil.getCodeParamsPostal(codeParam)) {
            return SdkStatus.INVALID_PARAM;
        }
        return SdkStatus.SUCCESS;
    }

    public synchronized SdkStatus getConfig(Ocr codeParam) {
        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }

        if (!mGetUtil.getCodeParamsOcr(codeParam)) {
            return SdkStatus.INVALID_PARAM;
        }
        return SdkStatus.SUCCESS;
    }

    /**
     * Each per-symbology setter from here to the Ocr one follows setConfig(ScanParams): check
     * first, keep the failing names, and write only when that list is empty.
     */
    public synchronized SdkStatus setConfig(UpcEanJan codeParam) {
        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }

        // The field is assigned before the size test, so after either outcome it describes this
        // call and not an earlier one.
        mSettingErrorParam = mCheckUtil.checkCodeParamsUpcEanJan(codeParam);
        if (mSettingErrorParam.size() > 0) {
            return SdkStatus.INVALID_PARAM;
        }

        return mSetUtil.setCodeParamsUpcEanJan(codeParam);
    }

    public synchronized SdkStatus setConfig(Code128 codeParam) {
        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }

        mSettingErrorParam = mCheckUtil.checkCodeParamsCode128(codeParam);
        if (mSettingErrorParam.size() > 0) {
            return SdkStatus.INVALID_PARAM;
        }

        return mSetUtil.setCodeParamsCode128(codeParam);
    }

    public synchronized SdkStatus setConfig(Code39 codeParam) {
        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }

        mSettingErrorParam = mCheckUtil.checkCodeParamsCode39(codeParam);
        if (mSettingErrorParam.size() > 0) {
            return SdkStatus.INVALID_PARAM;
        }

        return mSetUtil.setCodeParamsCode39(codeParam);
    }

    public synchronized SdkStatus setConfig(Itf codeParam) {
        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }

        mSettingErrorParam = mCheckUtil.checkCodeParamsItf(codeParam);
        if (mSettingErrorParam.size() > 0) {
            return SdkStatus.INVALID_PARAM;
        }

        return mSetUtil.setCodeParamsItf(codeParam);
    }

    public synchronized SdkStatus setConfig(Gs1Databar codeParam) {
        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }

        mSettingErrorParam = mCheckUtil.checkCodeParamsGs1Databar(codeParam);
        if (mSettingErrorParam.size() > 0) {
            return SdkStatus.INVALID_PARAM;
        }

        return mSetUtil.setCodeParamsGs1Databar(codeParam);
    }

    public synchronized SdkStatus setConfig(Datamatrix codeParam) {
        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }

        mSettingErrorParam = mCheckUtil.checkCodeParamsDatamatrix(codeParam);
        if (mSettingErrorParam.size() > 0) {
            return SdkStatus.INVALID_PARAM;
        }

        return mSetUtil.setCodeParamsDatamatrix(codeParam);
    }

    public synchronized SdkStatus setConfig(QrCode codeParam) {
        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }

        mSettingErrorParam = mCheckUtil.checkCodeParamsQrCode(codeParam);
        if (mSettingErrorParam.size() > 0) {
            return SdkStatus.INVALID_PARAM;
        }

        return mSetUtil.setCodeParamsQrCode(codeParam);
    }

    public synchronized SdkStatus setConfig(Pdf417 codeParam) {
        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }

        mSettingErrorParam = mCheckUtil.checkCodeParamsPdf417(codeParam);
        if (mSettingErrorParam.size() > 0) {
            return SdkStatus.INVALID_PARAM;
        }

        return mSetUtil.setCodeParamsPdf417(codeParam);
    }

    public synchronized SdkStatus setConfig(Industrial2Of5 codeParam) {
        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }

        mSettingErrorParam = mCheckUtil.checkCodeParamsIndustrial2Of5(codeParam);
        if (mSettingErrorParam.size() > 0) {
            return SdkStatus.INVALID_PARAM;
        }

        return mSetUtil.setCodeParamsIndustrial2Of5(codeParam);
    }

    public synchronized SdkStatus setConfig(CodabarNw7 codeParam) {
        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }

        mSettingErrorParam = mCheckUtil.checkCodeParamsCodabarNw7(codeParam);
        if (mSettingErrorParam.size() > 0) {
            return SdkStatus.INVALID_PARAM;
        }

        return mSetUtil.setCodeParamsCodabarNw7(codeParam);
    }

    public synchronized SdkStatus setConfig(Coop2Of5 codeParam) {
        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }

        mSettingErrorParam = mCheckUtil.checkCodeParamsCoop2Of5(codeParam);
        if (mSettingErrorParam.size() > 0) {
            return SdkStatus.INVALID_PARAM;
        }

        return mSetUtil.setCodeParamsCoop2Of5(codeParam);
    }

    public synchronized SdkStatus setConfig(Code93 codeParam) {
        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }

        mSettingErrorParam = mCheckUtil.checkCodeParamsCode93(codeParam);
        if (mSettingErrorParam.size() > 0) {
            return SdkStatus.INVALID_PARAM;
        }

        return mSetUtil.setCodeParamsCode93(codeParam);
    }

    public synchronized SdkStatus setConfig(CompositeGs1_128 codeParam) {
        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }

        mSettingErrorParam = mCheckUtil.checkCodeParamsCompositeGs1_128(codeParam);
        if (mSettingErrorParam.size() > 0) {
            return SdkStatus.INVALID_PARAM;
        }

        return mSetUtil.setCodeParamsCompositeGs1_128(codeParam);
    }

    public synchronized SdkStatus setConfig(Postal codeParam) {
        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }

        mSettingErrorParam = mCheckUtil.checkCodeParamsPostal(codeParam);
        if (mSettingErrorParam.size() > 0) {
            return SdkStatus.INVALID_PARAM;
        }

        return mSetUtil.setCodeParamsPostal(codeParam);
    }

    public synchronized SdkStatus setConfig(Ocr codeParam) {
        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }

        mSettingErrorParam = mCheckUtil.checkCodeParamsOcr(codeParam);
        if (mSettingErrorParam.size() > 0) {
            return SdkStatus.INVALID_PARAM;
        }

        return mSetUtil.setCodeParamsOcr(codeParam);
    }

    public synchronized SdkStatus getConfig(DataFormat param) {
        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }

        if (!mGetUtil.getDataFormat(param)) {
            return SdkStatus.INVALID_PARAM;
        }
        return SdkStatus.SUCCESS;
    }

    /**
     * DataFormat, DataOutput and UserFeedback use the same check-then-write order. On a clean
     * check the result is the set helper's status, not a fixed SUCCESS.
     */
    public synchronized SdkStatus setConfig(DataFormat param) {
        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }

        mSettingErrorParam = mCheckUtil.checkDataFormat(param);
        if (mSettingErrorParam.size() > 0) {
            return SdkStatus.INVALID_PARAM;
        }

        return mSetUtil.setDataFormat(param);
    }

    public synchronized SdkStatus getConfig(DataOutput param) {
        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }

        if (!mGetUtil.getDataOutput(param)) {
            return SdkStatus.INVALID_PARAM;
        }
        return SdkStatus.SUCCESS;
    }

    public synchronized SdkStatus setConfig(DataOutput param) {
        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }

        mSettingErrorParam = mCheckUtil.checkDataOutput(param);
        if (mSettingErrorParam.size() > 0) {
            return SdkStatus.INVALID_PARAM;
        }

        return mSetUtil.setDataOutput(param);
    }

    /**
     * The getter and setter for UserFeedback pair the same get, check and set helper calls used
     * above.
     */
    public synchronized SdkStatus getConfig(UserFeedback param) {
        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }

        if (!mGetUtil.getUserFeedback(param)) {
            return SdkStatus.INVALID_PARAM;
        }
        return SdkStatus.SUCCESS;
    }

    public synchronized SdkStatus setConfig(UserFeedback param) {
        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }

        mSettingErrorParam = mCheckUtil.checkUserFeedback(param);
        if (mSettingErrorParam.size() > 0) {
            return SdkStatus.INVALID_PARAM;
        }

        return mSetUtil.setUserFeedback(param);
    }

    /**
     * Compares each stub's wrapped listener by reference, so two distinct objects that are equal
     * still count as different listeners. With three stubs where only the second wraps the
     * listener, it returns 1; with no match it returns -1.
     */
    private int getListenerIndex(DataListener listener) {
        for (int i = 0; i < mServiceListenerArray.size(); i++) {
            if (mServiceListenerArray.get(i).isContain(listener)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A listener already wrapped in the list gets ALREADY_EXIST before the service is contacted,
     * so one listener object never gets two stubs. The stub is built on the calling thread, and
     * its Handler needs that thread to have a Looper; results will later run on it.
     */
    public synchronized SdkStatus addDataListener(DataListener listener) {
        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }
        if (listener == null) {
            Log.d(TAG, "DataListener is null.");
            return SdkStatus.FAIL;
        }
        if (getListenerIndex(listener) >= 0) {
            return SdkStatus.ALREADY_EXIST;
        }

        ScanManagerServiceListenerStub l = new ScanManagerServiceListenerStub(listener);
        try {
            // The stub is recorded locally only when the service accepted it, so a refused
            // listener can be added again.
            SdkStatus status = SdkStatus.fromInt(mService.addDataListener(l));
            if (status == SdkStatus.SUCCESS) {
                mServiceListenerArray.add(l);
            }
            Log.d(TAG, "addDataListener listener num = " +
                    String.valueOf(mServiceListenerArray.size()));
            return status;
        } catch (RemoteException e) {
            e.printStackTrace();
            return SdkStatus.FAIL;
        }
    }

    /**
     * A listener that was never added, or one the service refused, is not in the list. It yields
     * INVALID_PARAM without any remote call.
     */
    public synchronized SdkStatus removeDataListener(DataListener listener) {
        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }
        if (listener == null) {
            Log.d(TAG, "DataListener is null.");
            return SdkStatus.FAIL;
        }

        int index = getListenerIndex(listener);
        if (index < 0) {
            Log.d(TAG, "Invalid param in removeDataListener.");
            return SdkStatus.INVALID_PARAM;
        }

        // The stored stub is passed back rather than a new wrapper, so the service receives the
        // same callback object it was given at registration.
        ScanManagerServiceListenerStub l = mServiceListenerArray.get(index);
        try {
            SdkStatus status = SdkStatus.fromInt(mService.removeDataListener(l));
            // The local entry is dropped whatever status the service returns, as long as the call
            // did not throw. On RemoteException the stub stays listed, and a retry finds it again.
            mServiceListenerArray.remove(index);
            Log.d(TAG, "removeDataListener listener num = " +
                    String.valueOf(mServiceListenerArray.size()));
            return status;
        } catch (RemoteException e) {
            e.printStackTrace();
            return SdkStatus.FAIL;
        }
    }

    /**
     * Returns only the service's status mapped through SdkStatus.fromInt. DecodeResult values
     * reach the app in this class only through onDataReceived on registered listeners.
     */
    public synchronized SdkStatus startRead() {
        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }

        try {
            return SdkStatus.fromInt(mService.read());
        } catch (RemoteException e) {
            e.printStackTrace();
            return SdkStatus.FAIL;
        }
    }

    /**
     * Returns nothing, so a caller cannot tell a refused cancel from an accepted one. A
     * RemoteException is only printed.
     */
    public synchronized void stopRead() {
        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return;
        }

        try {
            mService.cancelRead();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * False covers three cases: no service reference, a RemoteException, or the service saying no
     * read is in progress.
     */
    public synchronized boolean isReading() {
        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return false;
        }

        try {
            return mService.isReading();
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Any non-negative result from lockTrigger counts as success: 0 or 1 gives true, and -1 gives
     * false.
     */
    public synchronized boolean lockScanner() {
        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return false;
        }

        try {
            return mService.lockTrigger() >= 0;
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Maps unlockTrigger the same way lockScanner maps lockTrigger. releaseScanManager also calls
     * it before releasing the service.
     */
    public synchronized boolean unlockScanner() {
        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return false;
        }

        try {
            return mService.unlockTrigger() >= 0;
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Catches any Exception, not only RemoteException, so an unchecked exception thrown by the
     * call also becomes FAIL instead of reaching the caller.
     */
    public synchronized SdkStatus sendData(String str, int keyCode, int metaState) {
        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }

        try {
            return SdkStatus.fromInt(mService.sendData(str, keyCode, metaState));
        } catch (Exception e) {
            e.printStackTrace();
            return SdkStatus.FAIL;
        }
    }

    /**
     * Handled like sendData, but passes only the string, with no key code or meta state.
     */
    public synchronized SdkStatus sendDataWithEditorAction(String str) {
        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }
        try {
            return SdkStatus.fromInt(mService.sendDataWithEditorAction(str));
        } catch (Exception e) {
            e.printStackTrace();
            return SdkStatus.FAIL;
        }
    }

    //------------------------ Illumination ------------------------------------
    public synchronized SdkStatus startIllumination() {
        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return SdkStatus.NOT_PERMIT;
        }

        // The service's illumination result is mapped through fromInt, while stopIllumination
        // below discards its result and only prints a RemoteException.
        try {
            return SdkStatus.fromInt(mService.startIllumination());
        } catch (RemoteException e) {
            e.printStackTrace();
            return SdkStatus.FAIL;
        }
    }

    public synchronized void stopIllumination() {
        if (!isEnabled()) {
            Log.d(TAG, "ScanManager is not available.");
            return;
        }

        try {
            mService.stopIllumination();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Implemented by the app. onDataReceived runs on the Looper thread of whichever thread called
     * addDataListener for that listener.
     */
    public interface DataListener {
        void onDataReceived(DecodeResult result);
    }

    /**
     * Each stub wraps one client listener and is the object the service holds and calls back. It
     * is kept in mServiceListenerArray so the same object can be passed to removal.
     */
    private class ScanManagerServiceListenerStub extends IScanManagerServiceDataListener.Stub {
        private final DataListener mClientListener;
        private final Handler mHandler;

        ScanManagerServiceListenerStub(DataListener listener) {
            mClientListener = listener;
            // A Handler created with no arguments binds to the constructing thread's Looper and
            // throws if that thread has none. Construction happens inside addDataListener.
            mHandler = new Handler();
        }

        boolean isContain(DataListener listener) {
            return mClientListener == listener;
        }

        @Override
        public void onDataReceived(final DecodeResult decodeResult) {
            // addDataListener rejects null before building a stub, so this check only matters for
            // a stub constructed some other way.
            if (mClientListener == null) {
                return;
            }

            // Deliver the result on the thread that registered the listener
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Runs later on the Handler's thread, so the binder callback above returns
                    // without waiting for the client's code.
                    mClientListener.onDataReceived(decodeResult);
                }
            });
        }
    }

    /**
     * Each state change re-reads the service from mConnect and pushes it to the helpers, so
     * whatever getService returns becomes the reference every operation uses.
     */
    private class ServiceConnectionHandler implements IScanManagerConnection.OnStateChangeListener {
        @Override
        public void onStateChange() {
            mService = mConnect.getService();
            notifyStateChanged(mService);
        }
    }
}
