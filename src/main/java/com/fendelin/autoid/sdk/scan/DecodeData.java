/*
 * Holds one decoded item as a code type, the raw decoded bytes and a converted string, and can be
 * passed between processes as a Parcelable or serialized. Construction from an array or from
 * another instance copies the byte array, and the Parcel constructor reads fields in the same
 * order writeToParcel writes them.
 */
package com.fendelin.autoid.sdk.scan;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * デコードデータクラス
 */
public class DecodeData implements Serializable, Parcelable {
    //コードの種類
    private final String mCodeType;
    //デコードデータ
    private final byte[] mRawData;
    //コンバート文字列
    private final String mStringData;

    /**
     * コンストラクタ
     * @param codeType コードの種類
     * @param rawData デコードデータ
     * @param stringData コンバート文字列
     */
    public DecodeData(final String codeType, final byte[] rawData,
                      final String stringData) {
        mCodeType = codeType;
        // Cloning detaches this object from the caller's array; a null rawData throws here.
        mRawData = rawData.clone();
        mStringData = stringData;
    }

    /**
     * コピーコンストラクタ
     * @param src コピー元
     */
    public DecodeData(final DecodeData src) {
        mCodeType = src.mCodeType;
        mRawData = src.mRawData.clone();
        mStringData = src.mStringData;
    }

    /**
     * 何も設定しない要素を返す
     */
    public DecodeData() {
        // Yields an empty item: empty type and string and a zero-length byte array, so getters on
        // it return empty values rather than null.
        this("",
                new byte[0],
                "");
    }

    /**
     * メモリからの復元用コンストラクタ
     * @param in Parcelオブジェクト
     */
    protected DecodeData(Parcel in) {
        // Reads must stay in the order type, bytes, string to match writeToParcel; reordering
        // either side would mix up the fields.
        mCodeType = in.readString();
        mRawData = in.createByteArray();
        mStringData = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mCodeType);
        dest.writeByteArray(mRawData);
        dest.writeString(mStringData);
    }

    /**
     * Parcelable実装クラス
     */
    public static final Creator<DecodeData> CREATOR
        = new Creator<DecodeData>() {

        /**
         * メモリから復元する
         * @param in Parcelオブジェクト
         * @return インスタンス
         */
        @Override
        public DecodeData createFromParcel(Parcel in) {
            return new DecodeData(in);
        }

        /**
         * 配列を要求された個数分インスタンス化する
         * @param size サイズ
         * @return インスタンスの配列
         */
        @Override
        public DecodeData[] newArray(int size) {
            return new DecodeData[size];
        }
    };

    /**
     * コードの種類を取得する
     * @return コードの種類
     */
    public String getCodeType() {
        return mCodeType;
    }

    /**
     * デコードデータを取得する
     * @return デコードデータ
     */
    public byte[] getRawData() {
        return mRawData;
    }

    /**
     * 文字列で取得する
     * @return 文字列
     */
    public String getData() {
        return mStringData;
    }
}
