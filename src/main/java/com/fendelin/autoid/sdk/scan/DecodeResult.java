/*
 * Bundles a decode outcome code with a list of decoded items and exposes the first item's type,
 * bytes and string directly. The constructor makes its own copies of the items, while index
 * lookups outside the list fall back to one shared empty item instead of throwing. Like its items,
 * it can cross process boundaries as a Parcelable, writing the outcome as a serializable enum and
 * the list as a typed list read back with the item's CREATOR.
 */
package com.fendelin.autoid.sdk.scan;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * デコード結果クラス
 */
public class DecodeResult implements Serializable, Parcelable {

    /**
     * デコード結果
     */
    public enum Result {
        /**
         * 成功
         */
        SUCCESS,
        /**
         * 警告
         */
        ALERT,
        /**
         * タイムアップ
         */
        TIMEOUT,
        /**
         * キャンセル
         */
        CANCELED,
        /**
         * 失敗
         */
        FAILED,
        /**
         * OCR固有。複数日付検出結果
         */
        OCR_MULTI_DATES,
        /**
         * OCR固有。複数日付検出結果 期限切れアラート
         */
        OCR_MULTI_DATES_ALERT
    }

    //デコード中に発生したエラー
    private final Result mDecodeResult;
    //デコードデータ配列
    private final ArrayList<DecodeData> mDecodeDataArray;
    //空要素（定数）
    private static final DecodeData mNullResult = new DecodeData();

    /**
     * コンストラクタ
     * @param decodeResult デコード結果エラー
     * @param decodeDataArray デコード結果配列
     */
    public DecodeResult(final Result decodeResult,
                        final ArrayList<DecodeData> decodeDataArray) {
        mDecodeResult = decodeResult;
        // A null argument leaves this list empty rather than null, and each element is copied with
        // the copy constructor, so later changes to the caller's list or byte arrays do not reach
        // this result.
        mDecodeDataArray = new ArrayList<DecodeData>();
        if (decodeDataArray != null) {
            for (int i = 0; i < decodeDataArray.size(); i++) {
                DecodeData d = new DecodeData(decodeDataArray.get(i));
                mDecodeDataArray.add(d);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * メモリからの復元用コンストラクタ
     * @param in Parcelオブジェクト
     */
    protected DecodeResult(Parcel in) {
        // Fields are read in the same order writeToParcel writes them: the outcome first, then the
        // item list.
        mDecodeResult = (Result) in.readSerializable();
        mDecodeDataArray = in.createTypedArrayList(DecodeData.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(mDecodeResult);
        dest.writeTypedList(mDecodeDataArray);
    }

    /**
     * Parcelable実装クラス
     */
    public static final Creator<DecodeResult> CREATOR = new Creator<DecodeResult>() {
        @Override
        public DecodeResult createFromParcel(Parcel in) {
            return new DecodeResult(in);
        }

        @Override
        public DecodeResult[] newArray(int size) {
            return new DecodeResult[size];
        }
    };

    /**
     * デコード結果を取得する
     * @return デコード結果
     */
    public Result getResult() {
        return mDecodeResult;
    }

    /**
     * データリストを取得する
     *
     * @return データリスト
     */
    protected ArrayList<DecodeData> getDecodeDataList() {
        return mDecodeDataArray;
    }

    /**
     * デコードデータを取得する
     * @return デコードデータ
     */
    protected DecodeData getDecodeData() {
        return getDecodeData(0);
    }

    /**
     * 複数あるデコードデータの要素数を返す
     * @return 複数あるデコードデータの要素数
     */
    protected int getDecodeDataCount() {
        return mDecodeDataArray.size();
    }

    /**
     * 複数あるデコードデータの指定番目のデコードデータを返す
     * @param index インデックス
     * @return 指定したインデックスのデコードデータ
     */
    protected DecodeData getDecodeData(final int index) {
        // Negative or too-large indexes return the shared empty item. For example, with an empty
        // list, index 0 gives count 0 <= 0, so the public getters return an empty type, a
        // zero-length array and an empty string.
        if ((0 > index) || (getDecodeDataCount() <= index)) {
            return mNullResult;
        }
        return mDecodeDataArray.get(index);
    }

    /**
     * コードの種類を取得する
     * @return　コードの種類
     */
    public String getCodeType() {
        return getDecodeData().getCodeType();
    }

    /**
     * デコードデータを取得する
     * @return デコードデータ
     */
    public byte[] getRawData() {
        return getDecodeData().getRawData();
    }

    /**
     * 文字列で取得する
     * @return 文字列
     */
    public String getData() {
        return getDecodeData().getData();
    }

}
