package com.fendelin.autoid.sdk.scan.util;

import android.os.RemoteException;
import android.text.TextUtils;

import com.fendelin.autoid.sdk.notification.Notification;
import com.fendelin.autoid.sdk.scan.IScanManagerService;

/**
 * アクション実行
 */
public class ExecuteActionUtil {

    private static final String TAG = "ExecuteActionUtil";

    // 引数　ブザー種類
    private static final int MinTone = 1;
    private static final int MaxTone = 16;

    // 点灯最大時間
    private static final int MaxPeriod = 5000;

    // 点灯回数
    private static final int MinRepeat = 1;
    private static final int MaxRepeat = 10;

    // アクションID：ブザー
    public static final int ACTION_ID_BUZZER        = 0;

    // アクションID：ブザー強制終了
    public static final int ACTION_ID_CANCEL_BUZZER = 1;

    // アクションID：LED
    public static final int ACTION_ID_LED           = 2;

    // アクションID：LED強制終了
    public static final int ACTION_ID_CANCEL_LED    = 3;

    private IScanManagerService mService;

    /**
     * サービス設定
     *
     * @param service サービス
     */
    public void setService(IScanManagerService service) {
        mService = service;
    }

    /** アクションに渡す引数：リスト型
     * @param params リスト型引数
     */
    private static String convertParams(Integer[] params) {
        // This produces comma-separated values, e.g. {3, 100, 200, 5} becomes "3,100,200,5", in
        // the order the service expects.
        return TextUtils.join(",", params);
    }

    /** ブザー報知：動作非同期
     * @param tone ブザー種類：音による場合
     * @param onPeriod ブザー 点滅周期（オン）：オン・オフ動作による場合
     * @param offPeriod ブザー 点滅周期（オフ）：オン・オフ動作による場合
     * @param repeat ブザー 点滅回数：オン・オフ動作による場合
     * @return true 動作成功 / false 動作失敗
     */
    public boolean startBuzzer(int tone, int onPeriod, int offPeriod, int repeat) {

        //引数 : ブザー種類が1-16の範囲内であるか
        if (isValidTone(tone) == false) {
            return false;
        }

        //引数　点滅周期が0-5000の範囲内であるか
        //引数　点滅回数が1‐10の範囲内であるか
        if (isValidPattern(onPeriod, offPeriod, repeat) == false) {
            return false;
        }

        // The parameter order is tone, on, off, repeat; it must stay aligned with the service-side
        // parser.
        Integer[] params = new Integer[] { tone, onPeriod, offPeriod, repeat};

        //IScanManagerService呼び出し
        try {
            // mService is not null-checked here; callers must ensure setService received a live
            // service first.
            mService.executeActionAsync(ACTION_ID_BUZZER, convertParams(params));
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /** 点滅周期が0-5000の範囲内であるかのチェック
     * @param period 点滅周期
     */
    private static boolean isValidPeriod(int period) {
        // Both bounds are inclusive: 0 and 5000 are accepted, while -1 and 5001 are rejected.
        if(period < 0 || MaxPeriod < period) {
            return false;
        }

        return true;
    }

    /** 点滅回数が1-10の範囲内であるかのチェック
     * @param onPeriod ブザー 点滅周期（オン）：オン・オフ動作による場合
     * @param offPeriod ブザー 点滅周期（オフ）：オン・オフ動作による場合
     * @param repeat ブザー 点滅回数：オン・オフ動作による場合
     */
    private static boolean isValidPattern(int onPeriod, int offPeriod, int repeat) {

        //点滅周期 0-5000の範囲内であるかチェック
        if(isValidPeriod(onPeriod) == false) {
            return false;
        }

        //点滅周期 0-5000の範囲内であるかチェック
        if(isValidPeriod(offPeriod) == false) {
            return false;
        }

        //点滅回数 1-10の範囲内であるかチェック
        if(repeat < MinRepeat || MaxRepeat < repeat) {
            // Repeat counts are allowed from 1 to 10 inclusive; 0 is rejected rather than treated
            // as "no repeat".
            return false;
        }

        return true;
    }

    /** ブザーの種類が1-16の範囲内であるかのチェック
     * @param tone ブザー種類
     */
    private static boolean isValidTone(int tone) {
        return (MinTone <= tone) && (tone <= MaxTone);
    }

    /** ブザーを強制終了
     */
    public void stopBuzzer() {

        //IScanManagerService呼び出し
        try {
            // Cancel actions take an empty parameter string.
            mService.executeActionAsync(ACTION_ID_CANCEL_BUZZER,"");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /** LED報知開始呼び出し：動作非同期
     * @param led LED種類：色指定
     * @param onPeriod LED 点滅周期（オン）：オン・オフ動作による場合
     * @param offPeriod LED 点滅周期（オフ）：オン・オフ動作による場合
     * @param repeat LED 点滅回数：オン・オフ動作による場合
     * @return true 動作成功 / false 動作失敗
     */
    public boolean startLed(Notification.Led led, int onPeriod, int offPeriod, int repeat) {

        //引数　点滅周期が0-5000の範囲内であるか
        //引数　点滅回数が1‐10の範囲内であるか
        if (isValidPattern(onPeriod, offPeriod, repeat) == false) {
            return false;
        }

        //引数　LED種類が未定義でないか
        if (led == null) {
            return false;
        }

        // The color is sent as its ordinal (DISABLE=0 ... BLUE=4), so reordering or inserting Led
        // constants changes what the device shows.
        Integer[] params = new Integer[] { led.ordinal(), onPeriod, offPeriod, repeat};

        //IScanManagerService呼び出し
        try {
            mService.executeActionAsync(ACTION_ID_LED, convertParams(params));
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /** LEDを強制終了
     */
    public void stopLed() {

        //IScanManagerService呼び出し
        try {
            mService.executeActionAsync(ACTION_ID_CANCEL_LED,"");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

}
