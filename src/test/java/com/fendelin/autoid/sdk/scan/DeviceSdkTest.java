/*
 * Robolectric tests of the SDK's Notification, ScanManager and DeviceInfo classes, run against a
 * ScanManagerServiceStub registered anew before each test. Each test checks the status returned to
 * the caller and what the stub recorded: its actions and sent lists, stored parameters and state
 * flags. validFeedback prepares a UserFeedback that setConfig accepts. The last test withdraws the
 * service to show the refusal codes.
 */
package com.fendelin.autoid.sdk.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.KeyEvent;

import com.fendelin.autoid.sdk.SdkStatus;
import com.fendelin.autoid.sdk.deviceinfo.DeviceInfo;
import com.fendelin.autoid.sdk.deviceinfo.LicenceInfo;
import com.fendelin.autoid.sdk.deviceinfo.UnitInfo;
import com.fendelin.autoid.sdk.notification.Notification;
import com.fendelin.autoid.sdk.scan.scanparams.CodeType;
import com.fendelin.autoid.sdk.scan.scanparams.DataFormat;
import com.fendelin.autoid.sdk.scan.scanparams.DataOutput;
import com.fendelin.autoid.sdk.scan.scanparams.ScanParams;
import com.fendelin.autoid.sdk.scan.scanparams.UserFeedback;
import com.fendelin.autoid.sdk.scan.scanparams.codeParams.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Jobs 10 to 14 of the device SDK, and the rules they rest on, on the scan-manager service's
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSdkTest {

    /**
     * The Robolectric application, passed to every create… factory below.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private ScanManagerServiceStub service;

    @Before
    public void registerService() {
        // The deviceInfo test expects the string arguments back from getSerial, getIMEI,
        // getWiFiMACAddress, getBluetoothMACAddress and getModel.
        service = new ScanManagerServiceStub(4, "test-model", "SN0001", "353456789012345",
                "00:11:22:33:44:55", "66:77:88:99:aa:bb");
        // Registration makes the stub reachable under IScanManagerService's name. The last test
        // withdraws it under that same name.
        service.register();
    }

    /**
     * Starts from the service's current values and sets soundTone and repeatCount to 1 for
     * success, ocrAlert and error. The setConfig at the end of the group test accepts the result.
     */
    private static UserFeedback validFeedback(ScanManager manager) {
        UserFeedback feedback = new UserFeedback();
        assertEquals(SdkStatus.SUCCESS, manager.getConfig(feedback));
        for (UserFeedback.Feedback f : new UserFeedback.Feedback[] {feedback.success, feedback.ocrAlert, feedback.error}) {
            f.soundTone = 1;
            f.pattern.repeatCount = 1;
        }
        return feedback;
    }

    // job 10
    @Test
    public void notificationDrivesBuzzerAndLed() {
        // Each accepted call records "code:args". Buzzer start is 0, buzzer stop 1, LED start 2
        // and LED stop 3. startLed(RED, 100, 300, 3) records "2:2,100,300,3", so RED reaches the
        // service as 2.
        Notification notification = Notification.createNotification(context);
        assertTrue(notification.startBuzzer(12, 200, 50, 2));
        notification.stopBuzzer();
        assertTrue(notification.startLed(Notification.Led.RED, 100, 300, 3));
        notification.stopLed();
        notification.releaseNotification();
        // After releaseNotification the call returns false and records nothing, leaving four
        // actions.
        assertFalse(notification.startBuzzer(12, 200, 50, 2));
        assertEquals(Arrays.asList("0:12,200,50,2", "1:", "2:2,100,300,3", "3:"), service.actions);
    }

    @Test
    public void notificationPatternsKeepTheirRanges() {
        Notification notification = Notification.createNotification(context);
        // Edge values pass: tone 1 and 16, on and off times 0 and 5000, counts 1 and 10. Each
        // rejected call below stays out of the actions, so only three entries remain. These are
        // tone 0 or 17, times -1 or 5001, LED count 0 or 11 and a null LED. BLUE reaches the
        // service as 4.
        assertTrue(notification.startBuzzer(1, 0, 5000, 1));
        assertTrue(notification.startBuzzer(16, 5000, 0, 10));
        assertTrue(notification.startLed(Notification.Led.BLUE, 0, 5000, 10));
        assertFalse(notification.startBuzzer(0, 100, 100, 1));
        assertFalse(notification.startBuzzer(17, 100, 100, 1));
        assertFalse(notification.startBuzzer(1, -1, 100, 1));
        assertFalse(notification.startBuzzer(1, 100, 5001, 1));
        assertFalse(notification.startLed(Notification.Led.RED, 100, 100, 0));
        assertFalse(notification.startLed(Notification.Led.RED, 100, 100, 11));
        assertFalse(notification.startLed(null, 100, 100, 1));
        assertEquals(Arrays.asList("0:1,0,5000,1", "0:16,5000,0,10", "2:4,0,5000,10"), service.actions);
    }

    // job 11
    @Test
    public void everyParameterGroupIsReadAndWritten() throws Exception {
        // getMethod picks the getConfig or setConfig overload for each group's exact class. The
        // class name is used as the assertion message to show which group failed. Each group is
        // read and then written back unchanged.
        ScanManager manager = ScanManager.createScanManager(context);
        Object[] groups = {new ScanParams(), new CodeType(), new UpcEanJan(), new Code128(), new Code39(),
                new Itf(), new Gs1Databar(), new Datamatrix(), new QrCode(), new Pdf417(), new Industrial2Of5(),
                new CodabarNw7(), new Coop2Of5(), new Code93(), new CompositeGs1_128(), new Postal(), new Ocr(),
                new DataFormat(), new DataOutput()};
        for (Object group : groups) {
            String name = group.getClass().getSimpleName();
            assertEquals(name, SdkStatus.SUCCESS, ScanManager.class.getMethod("getConfig", group.getClass()).invoke(manager, group));
            assertEquals(name, SdkStatus.SUCCESS, ScanManager.class.getMethod("setConfig", group.getClass()).invoke(manager, group));
        }
        // UserFeedback is written outside the loop, after validFeedback has set its values.
        assertEquals(SdkStatus.SUCCESS, manager.setConfig(validFeedback(manager)));
    }

    @Test
    public void getConfigReturnsWhatSetConfigWrote() {
        // Each group is read first, so setConfig writes back its unchanged fields as the service
        // held them.
        ScanManager manager = ScanManager.createScanManager(context);
        ScanParams scan = new ScanParams();
        manager.getConfig(scan);
        scan.trigger.triggerMode = ScanParams.TriggerMode.CONTINUOUS;
        scan.trigger.scannerTimeout = 3000;
        scan.aimer.centerPointReading = true;
        scan.decoder.mirrorInversion = true;
        assertEquals(SdkStatus.SUCCESS, manager.setConfig(scan));
        Datamatrix datamatrix = new Datamatrix();
        manager.getConfig(datamatrix);
        datamatrix.gs1type = Datamatrix.Gs1Type.GS1;
        datamatrix.maxLength = 50;
        assertEquals(SdkStatus.SUCCESS, manager.setConfig(datamatrix));
        DataFormat format = new DataFormat();
        manager.getConfig(format);
        format.prefix = "<";
        format.trim.trimMode = DataFormat.TrimMode.TAIL;
        assertEquals(SdkStatus.SUCCESS, manager.setConfig(format));

        // New objects are used, so the asserted values can only come from the service.
        ScanParams scanRead = new ScanParams();
        Datamatrix datamatrixRead = new Datamatrix();
        DataFormat formatRead = new DataFormat();
        assertEquals(SdkStatus.SUCCESS, manager.getConfig(scanRead));
        assertEquals(SdkStatus.SUCCESS, manager.getConfig(datamatrixRead));
        assertEquals(SdkStatus.SUCCESS, manager.getConfig(formatRead));
        assertEquals(ScanParams.TriggerMode.CONTINUOUS, scanRead.trigger.triggerMode);
        assertEquals(3000, scanRead.trigger.scannerTimeout);
        assertEquals(true, scanRead.aimer.centerPointReading);
        assertTrue(scanRead.decoder.mirrorInversion);
        assertEquals(Datamatrix.Gs1Type.GS1, datamatrixRead.gs1type);
        assertEquals(50, datamatrixRead.maxLength);
        assertEquals("<", formatRead.prefix);
        assertEquals(DataFormat.TrimMode.TAIL, formatRead.trim.trimMode);
    }

    @Test
    public void outOfRangeValuesAreNamedAndNothingIsWritten() {
        ScanManager manager = ScanManager.createScanManager(context);
        UserFeedback feedback = validFeedback(manager);
        // Two fields are out of range: an off period of 5001 against the 5000 limit, and a tone of
        // 17 against 16. The failed list names them by service key, success before error.
        feedback.success.pattern.offPeriod = 5001;
        feedback.error.soundTone = 17;
        assertEquals(SdkStatus.INVALID_PARAM, manager.setConfig(feedback));
        assertEquals(Arrays.asList("user_feedback_success_off_period", "user_feedback_error_sound_tone"),
                manager.getLastSetParamFailedList());
        // validFeedback set this tone to 1, yet the service still holds 0. One bad field therefore
        // keeps the whole group from being written.
        assertEquals(0, service.getIntParam("user_feedback_success_sound_tone"));

        Code128 code128 = new Code128();
        manager.getConfig(code128);
        code128.minLength = -1;
        assertEquals(SdkStatus.INVALID_PARAM, manager.setConfig(code128));
        assertEquals(Collections.singletonList("code_params_code128_min_length"), manager.getLastSetParamFailedList());
        // A minimum of 20 above a maximum of 10 is accepted, so each field is checked only against
        // its own range. A successful setConfig also empties the failed list.
        code128.minLength = 20;
        code128.maxLength = 10;
        assertEquals(SdkStatus.SUCCESS, manager.setConfig(code128));
        assertEquals(Collections.emptyList(), manager.getLastSetParamFailedList());
    }

    // job 12
    @Test
    public void decodeResultReachesItsListenerOnTheRegisteringThread() throws Exception {
        ScanManager manager = ScanManager.createScanManager(context);
        final List<DecodeResult> received = new ArrayList<DecodeResult>();
        final List<Thread> threads = new ArrayList<Thread>();
        ScanManager.DataListener listener = new ScanManager.DataListener() {
            @Override
            public void onDataReceived(DecodeResult result) {
                received.add(result);
                threads.add(Thread.currentThread());
            }
        };
        assertEquals(SdkStatus.SUCCESS, manager.addDataListener(listener));
        // A second add of the same listener is refused, so one scan is delivered once.
        assertEquals(SdkStatus.ALREADY_EXIST, manager.addDataListener(listener));
        assertEquals(SdkStatus.SUCCESS, manager.startRead());
        assertTrue(manager.isReading());

        ArrayList<DecodeData> data = new ArrayList<DecodeData>();
        data.add(new DecodeData("QR", "A-100".getBytes(), "A-100"));
        final DecodeResult result = new DecodeResult(DecodeResult.Result.SUCCESS, data);
        // The result arrives from a thread other than the test's, as a service callback would.
        Thread scanner = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    service.read(result);
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }
        });
        scanner.start();
        scanner.join();
        // The scanner thread has ended, yet nothing is delivered yet. Delivery is posted to the
        // looper of the registering thread, the main looper in this test.
        assertTrue(received.isEmpty());
        // Running the main looper delivers the result on the test's thread.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(result), received);
        assertEquals(Collections.singletonList(Thread.currentThread()), threads);
        assertEquals("A-100", received.get(0).getData());
        // A read ends once it has delivered a result.
        assertFalse(manager.isReading());

        assertEquals(SdkStatus.SUCCESS, manager.removeDataListener(listener));
        // Removing a listener that is no longer registered gives INVALID_PARAM.
        assertEquals(SdkStatus.INVALID_PARAM, manager.removeDataListener(listener));
        manager.startRead();
        service.read(result);
        manager.stopRead();
        assertFalse(manager.isReading());
        shadowOf(Looper.getMainLooper()).idle();
        // With no listener registered, the second read's result is dropped, so the count stays 1.
        assertEquals(1, received.size());
    }

    @Test
    public void scannerLocksAndLights() {
        ScanManager manager = ScanManager.createScanManager(context);
        // The lock shows on the stub as triggerLocked. releaseScanManager lifts it, and afterwards
        // lockScanner returns false.
        assertTrue(manager.lockScanner());
        assertTrue(service.triggerLocked);
        assertEquals(SdkStatus.SUCCESS, manager.startIllumination());
        assertTrue(service.illuminating);
        manager.stopIllumination();
        assertFalse(service.illuminating);
        manager.releaseScanManager();
        assertFalse(service.triggerLocked);
        assertFalse(manager.lockScanner());
    }

    // job 13
    @Test
    public void dataIsSentToTheAppInFront() {
        ScanManager manager = ScanManager.createScanManager(context);
        // The stub records "data [key K meta M]" for sendData and "data [editor action]" for
        // sendDataWithEditorAction. KEYCODE_ENTER appears as 66.
        assertEquals(SdkStatus.SUCCESS, manager.sendData("4901234567894", KeyEvent.KEYCODE_ENTER, 0));
        assertEquals(SdkStatus.SUCCESS, manager.sendDataWithEditorAction("LOT-7"));
        assertEquals(Arrays.asList("4901234567894 [key 66 meta 0]", "LOT-7 [editor action]"), service.sent);
    }

    // job 14
    @Test
    public void deviceInfoComesFromTheService() {
        DeviceInfo info = DeviceInfo.createDeviceInfo(context);
        UnitInfo unit = new UnitInfo();
        assertEquals(SdkStatus.SUCCESS, info.getUnitInfo(unit));
        assertEquals(UnitInfo.UnitType.DX_RH1, unit.getUnitType());
        LicenceInfo licence = new LicenceInfo(LicenceInfo.LicenceType.OCR);
        // Enabled is set to true before the call and read back false, so getLicenceInfo overwrites
        // the caller's value with the service's.
        licence.setEnable(true);
        assertEquals(SdkStatus.SUCCESS, info.getLicenceInfo(licence));
        assertFalse(licence.isEnable());
        assertEquals(Arrays.asList("SN0001", "353456789012345", "00:11:22:33:44:55", "66:77:88:99:aa:bb", "test-model"),
                Arrays.asList(info.getSerial(), info.getIMEI(), info.getWiFiMACAddress(),
                        info.getBluetoothMACAddress(), info.getModel()));
    }

    @Test
    public void withoutTheServiceEveryCallIsRefused() {
        // Makes the service unavailable for every factory below.
        ShadowServiceManager.setServiceAvailability(IScanManagerService.class.getName(), false);
        // The connection polls for the service up to 20 s; an interrupt ends its wait at once.
        Thread.currentThread().interrupt();
        ScanManager manager = ScanManager.createScanManager(context);
        // Without the service, each call is refused with NOT_PERMIT instead of throwing.
        assertFalse(manager.isEnabled());
        assertEquals(SdkStatus.NOT_PERMIT, manager.getConfig(new ScanParams()));
        assertEquals(SdkStatus.NOT_PERMIT, manager.setConfig(new Code39()));
        assertEquals(SdkStatus.NOT_PERMIT, manager.startRead());
        assertEquals(SdkStatus.NOT_PERMIT, manager.sendData("x", KeyEvent.KEYCODE_ENTER, 0));

        // Each factory waits for the service on its own, so the interrupt is set again before each
        // one.
        Thread.currentThread().interrupt();
        assertFalse(Notification.createNotification(context).startBuzzer(12, 200, 50, 2));

        Thread.currentThread().interrupt();
        DeviceInfo info = DeviceInfo.createDeviceInfo(context);
        assertEquals(SdkStatus.NOT_PERMIT, info.getLicenceInfo(new LicenceInfo(LicenceInfo.LicenceType.OCR)));
        // getUnitInfo reports FAIL rather than NOT_PERMIT, and getSerial returns null.
        assertEquals(SdkStatus.FAIL, info.getUnitInfo(new UnitInfo()));
        assertNull(info.getSerial());
        // No refused call reached the stub.
        assertTrue(service.actions.isEmpty());
    }
}
