/*
 * Pushes scanner configuration to a remote IScanManagerService by flattening settings objects into
 * named int, boolean and String parameters. setService must be called first, because every public
 * setter uses the stored handle without a null check. Each public setter opens an edit with
 * beginEdit, sends its group of keys through the private setParam overloads, then closes with
 * endEdit. The result is NOT_PERMIT if beginEdit refuses, SUCCESS or INVALID_PARAM from endEdit,
 * and FAIL if either of those calls throws RemoteException. The setParam overload is picked at
 * compile time from each field's static type. Enums go over as their ordinal.
 */
package com.fendelin.autoid.sdk.scan.util;

import android.os.RemoteException;
import android.util.Log;

import com.fendelin.autoid.sdk.SdkStatus;
import com.fendelin.autoid.sdk.scan.IScanManagerService;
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

/**
 * Keeps no copy of the values it sends; each setter reads its argument once and forwards every
 * field straight to the service in source order.
 */
public class ScanManagerSetUtil {

    private static final String TAG = "ScanManagerSetUtil";
    /**
     * Remote handle shared by all setters; null until setService runs, so calling any setter
     * before that throws NullPointerException outside the RemoteException catches.
     */
    private IScanManagerService mService;

    /**
     * May be called again to point later setters at another binding; nothing else in the instance
     * depends on the previous handle.
     */
    public void setService(IScanManagerService service){
        mService = service;
    }

    /**
     * Returns the service's status for this one key; a RemoteException is printed and reported as
     * 0, which setDataOutput's status < 0 test treats as accepted.
     */
    private int setParam(String name,int val){
        int status = 0;
        try {
            status = mService.setIntParam(name, val);
        }catch (RemoteException e){
            e.printStackTrace();
        }
        return status;
    }

    // Enum values are sent to the service as their ordinal
    private <E extends Enum<E>> int setParam(String name,E type){
        int status = 0;
        try {
            // The ordinal follows declaration order: for an enum declared A, B, C, passing C sends
            // 2, so inserting or reordering constants changes what the service receives for the
            // same key. A null enum throws NullPointerException here, which the RemoteException
            // catch does not stop.
            status = mService.setIntParam(name, type.ordinal());
        }catch (RemoteException e){
            e.printStackTrace();
        }
        return status;
    }

    /**
     * Same contract as the int overload but through setBooleanParam; a field declared boolean
     * reaches this overload rather than the int one.
     */
    private int setParam(String name,boolean val){
        int status = 0;
        try {
            status = mService.setBooleanParam(name, val);
        }catch (RemoteException e){
            e.printStackTrace();
        }
        return status;
    }

    /**
     * Passes the string through unchanged; whether a null or empty string is acceptable is up to
     * setStringParam.
     */
    private int setParam(String name,String val){
        int status = 0;
        try {
            status = mService.setStringParam(name, val);
        }catch (RemoteException e){
            e.printStackTrace();
        }
        return status;
    }

    /**
     * p has no null check, so p and its nested trigger, continuousMode, successCodesCounter,
     * target, aimer and decoder objects must be non-null, or a NullPointerException leaves the
     * method uncaught.
     */
    public SdkStatus setScanParams(ScanParams p){
        try {
            // Every write below must sit between this beginEdit and the endEdit further down; a
            // refused edit returns before p is read at all.
            if(!mService.beginEdit()) {
                return SdkStatus.NOT_PERMIT;
            }
            Log.d(TAG, "begin setConfig");
            // Statuses from the individual setParam calls are not checked, so one rejected key
            // does not stop the remaining ones being sent.
            setParam("scan_params_trigger_trigger_mode",p.trigger.triggerMode);

            setParam("scan_params_trigger_continuous_mode_redundancy_timeout",p.trigger.continuousMode.redundancyTimeout);
            setParam("scan_params_trigger_continuous_mode_success_codes_counter_enable",p.trigger.continuousMode.successCodesCounter.enable);
            setParam("scan_params_trigger_continuous_mode_success_codes_counter_count",p.trigger.continuousMode.successCodesCounter.count);
            setParam("scan_params_trigger_scanning_timeout",p.trigger.scannerTimeout);
            setParam("scan_params_target_aimer_target",p.target.aimerTarget);
            // Only the two aimer fields are null-guarded; when one is null its key is left out of
            // this edit rather than sent.
            if(p.aimer.centerPointReading != null) {
                setParam("scan_params_aimer_center_point_reading", p.aimer.centerPointReading);
            }
            setParam("scan_params_target_decode_area",p.target.decodeArea);
            setParam("scan_params_target_scanning_format",p.target.scanningFormat);
            if(p.aimer.scanningFormat != null) {
                setParam("scan_params_aimer_scanning_format", p.aimer.scanningFormat);
            }

            setParam("scan_params_decoder_color_inversion",p.decoder.colorInversion);
            setParam("scan_params_decoder_mirror",p.decoder.mirrorInversion);
            setParam("scan_params_decoder_illumination_led",p.decoder.illuminationLed);
            setParam("scan_params_decoder_scanning_level",p.decoder.scanningLevel);
            setParam("scan_params_decoder_filter_setting",p.decoder.filterSetting);
            setParam("scan_params_decoder_check_count",p.decoder.checkCount);

            Log.d(TAG, "end setConfig");
            // This endEdit result is the only verdict on the whole group, mapped to SUCCESS when
            // true and INVALID_PARAM when false.
            if(mService.endEdit()) {
                return SdkStatus.SUCCESS;
            }else{
                return SdkStatus.INVALID_PARAM;
            }
        }catch (RemoteException e){
            e.printStackTrace();
        }
        // Reached only when beginEdit or endEdit throws; RemoteExceptions inside setParam are
        // absorbed there and never lead here.
        return SdkStatus.FAIL;
    }

    /**
     * Sends one enable key per symbology, seventeen in all. Unlike the setCodeParams methods, p is
     * not null-checked here.
     */
    public SdkStatus setCodeType(CodeType p){
        try {
            if(!mService.beginEdit()) {
                return SdkStatus.NOT_PERMIT;
            }
            Log.d(TAG, "begin setConfig");
            setParam("code_type_upc_ean_jan",p.upcEanJan);
            setParam("code_type_code128",p.code128);
            setParam("code_type_code39",p.code39);
            setParam("code_type_itf",p.itf);
            setParam("code_type_gs1_databar",p.gs1DataBar);
            setParam("code_type_datamatrix",p.datamatrix);
            setParam("code_type_qrcode",p.qrCode);
            setParam("code_type_pdf417",p.pdf417);
            setParam("code_type_industrial_2of5",p.industrial2Of5);
            setParam("code_type_codabar_nw7",p.codabarNw7);
            setParam("code_type_coop2of5",p.coop2Of5);
            setParam("code_type_code93",p.code93);
            // Composite keys are separate from their base symbologies, so
            // code_type_composite_gs1_128 is sent alongside code_type_code128 rather than in place
            // of it.
            setParam("code_type_composite_ab_gs1_databar",p.compositeAb_Gs1Databar);
            setParam("code_type_composite_ab_ean_upc",p.compositeAb_EanUpc);
            setParam("code_type_composite_gs1_128",p.composite_Gs1_128);
            setParam("code_type_postal",p.postal);
            setParam("code_type_ocr",p.ocr);

            Log.d(TAG, "end setConfig");
            if(mService.endEdit()) {
                return SdkStatus.SUCCESS;
            }else{
                return SdkStatus.INVALID_PARAM;
            }
        }catch (RemoteException e){
            e.printStackTrace();
        }
        return SdkStatus.FAIL;
    }

    /**
     * The null check runs before beginEdit, so a null p returns INVALID_PARAM without opening an
     * edit; every setCodeParams method below follows this pattern.
     */
    public SdkStatus setCodeParamsUpcEanJan(UpcEanJan p){
        if(p == null) return SdkStatus.INVALID_PARAM;
        try {
            if(!mService.beginEdit()) {
                return SdkStatus.NOT_PERMIT;
            }
            setParam("code_params_upc_ean_jan_ean_jan_13_support",p.eanJan13Support);
            setParam("code_params_upc_ean_jan_ean_jan_8_support",p.eanJan8Support);
            setParam("code_params_upc_ean_jan_upc_e0_support",p.upcE0Support);
            // The upc_e1_support key is fed from enableUpcE1, a field named unlike its neighbours,
            // so trace it by key rather than by field name.
            setParam("code_params_upc_ean_jan_upc_e1_support",p.enableUpcE1);
            setParam("code_params_upc_ean_jan_add_number_system_to_upc_e",p.addNumberSystemToUpcE);

            // Supplemental and conversion flags are sent without any cross-check. A combination
            // such as ignoreUpcWithoutSupplemental with both supplementals off reaches the service
            // as given, and only endEdit can reject it.
            setParam("code_params_upc_ean_jan_two_digit_supplemental",p.supplemental2);
            setParam("code_params_upc_ean_jan_five_digit_supplemental",p.supplemental5);
            setParam("code_params_upc_ean_jan_ignore_upc_without_supplemental",p.ignoreUpcWithoutSupplemental);
            setParam("code_params_upc_ean_jan_gtin_14_digits_output",p.gtin14DigitsOutput);
            setParam("code_params_upc_ean_jan_convert_upc_a_to_ean13",p.convertUpcAToEan13);
            setParam("code_params_upc_ean_jan_convert_upc_e_to_upc_a",p.convertUpcEToUpcA);
            setParam("code_params_upc_ean_jan_convert_ean8_to_ean13",p.convertEan8ToEan13);
            setParam("code_params_upc_ean_jan_margin_check",p.marginCheck);
            setParam("code_params_upc_ean_jan_decode_match_count",p.decodeMatchCount);

            if(mService.endEdit()) {
                return SdkStatus.SUCCESS;
            }else{
                return SdkStatus.INVALID_PARAM;
            }
        }catch (RemoteException e){
            e.printStackTrace();
        }
        return SdkStatus.FAIL;
    }

    public SdkStatus setCodeParamsCode128(Code128 p){
        if(p == null) return SdkStatus.INVALID_PARAM;
        try {
            if(!mService.beginEdit()) {
                return SdkStatus.NOT_PERMIT;
            }
            // min and max length go out as two independent ints; nothing here checks minLength <=
            // maxLength, so an inverted pair like 20 and 4 is sent and left for endEdit to judge.
            // The same holds for every length pair below.
            setParam("code_params_code128_min_length",p.minLength);
            setParam("code_params_code128_max_length",p.maxLength);
            setParam("code_params_code128_separator_code",p.separatorCode);
            // type reaches whichever overload matches its declared type; if it is an enum, its
            // ordinal is what the service receives.
            setParam("code_params_code128_type",p.type);
            setParam("code_params_code128_margin_check",p.marginCheck);
            setParam("code_params_code128_decode_match_count",p.decodeMatchCount);
            if(mService.endEdit()) {
                return SdkStatus.SUCCESS;
            }else{
                return SdkStatus.INVALID_PARAM;
            }
        }catch (RemoteException e){
            e.printStackTrace();
        }
        return SdkStatus.FAIL;
    }

    public SdkStatus setCodeParamsCode39(Code39 p) {
        if (p == null) return SdkStatus.INVALID_PARAM;
        try {
            if (!mService.beginEdit()) {
                return SdkStatus.NOT_PERMIT;
            }
            setParam("code_params_code39_min_length", p.minLength);
            setParam("code_params_code39_max_length", p.maxLength);
            // Verify and report check-digit flags are sent independently, with no rule here tying
            // reporting to verification.
            setParam("code_params_code39_verify_check_digit", p.verifyCheckDigit);
            setParam("code_params_code39_report_check_digit", p.reportCheckDigit);
            setParam("code_params_code39_report_start_stop_code", p.reportStartStopCode);
            setParam("code_params_code39_full_ascii_conversion", p.fullAsciiConversion);
            setParam("code_params_code39_margin_check", p.marginCheck);
            setParam("code_params_code39_decode_match_count", p.decodeMatchCount);
            if (mService.endEdit()) {
                return SdkStatus.SUCCESS;
            } else {
                return SdkStatus.INVALID_PARAM;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return SdkStatus.FAIL;
    }

    public SdkStatus setCodeParamsItf(Itf p) {
        if (p == null) return SdkStatus.INVALID_PARAM;
        try {
            if (!mService.beginEdit()) {
                return SdkStatus.NOT_PERMIT;
            }
            // Same six-key shape as Industrial2Of5 further down: length bounds, verify and report
            // check digit, margin check and decode match count.
            setParam("code_params_itf_min_length", p.minLength);
            setParam("code_params_itf_max_length", p.maxLength);
            setParam("code_params_itf_verify_check_digit", p.verifyCheckDigit);
            setParam("code_params_itf_report_check_digit", p.reportCheckDigit);
            setParam("code_params_itf_margin_check", p.marginCheck);
            setParam("code_params_itf_decode_match_count", p.decodeMatchCount);

            if (mService.endEdit()) {
                return SdkStatus.SUCCESS;
            } else {
                return SdkStatus.INVALID_PARAM;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return SdkStatus.FAIL;
    }

    public SdkStatus setCodeParamsGs1Databar(Gs1Databar p) {
        if (p == null) return SdkStatus.INVALID_PARAM;
        try {
            if (!mService.beginEdit()) {
                return SdkStatus.NOT_PERMIT;
            }
            // The expand-stacked row bounds are sent even when gs1DatabarExpandStacked is off, and
            // no ordering between the min and max rows is enforced here.
            setParam("code_params_gs1_databar_min_length", p.minLength);
            setParam("code_params_gs1_databar_max_length", p.maxLength);
            setParam("code_params_gs1_databar_gs1_databar_expanded", p.gs1DatabarExpanded);
            setParam("code_params_gs1_databar_gs1_databar_expand_stacked", p.gs1DatabarExpandStacked);
            setParam("code_params_gs1_databar_gs1_databar_expand_stacked_min_number_of_rows", p.gs1DatabarExpandStackedMinNumberOfRows);
            setParam("code_params_gs1_databar_gs1_databar_expand_stacked_max_number_of_rows", p.gs1DatabarExpandStackedMaxNumberOfRows);
            setParam("code_params_gs1_databar_gs1_databar_limited", p.gs1DatabarLimited);
            setParam("code_params_gs1_databar_gs1_databar", p.gs1Databar);
            setParam("code_params_gs1_databar_gs1_databar_stacked", p.gs1DatabarStacked);
            // DataBar sends a decode_match_count key but, unlike the linear 1D groups, no
            // margin_check key.
            setParam("code_params_gs1_databar_decode_match_count", p.decodeMatchCount);

            if (mService.endEdit()) {
                return SdkStatus.SUCCESS;
            } else {
                return SdkStatus.INVALID_PARAM;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return SdkStatus.FAIL;
    }

    public SdkStatus setCodeParamsDatamatrix(Datamatrix p) {
        if (p == null) return SdkStatus.INVALID_PARAM;
        try {
            if (!mService.beginEdit()) {
                return SdkStatus.NOT_PERMIT;
            }
            setParam("code_params_datamatrix_min_length", p.minLength);
            setParam("code_params_datamatrix_max_length", p.maxLength);
            setParam("code_params_datamatrix_rectangular", p.rectangular);
            // gs1type is converted by its own getValue() instead of going through the enum
            // overload, so the service gets that value rather than the ordinal. A null gs1type
            // throws NullPointerException here.
            setParam("code_params_datamatrix_gs1_type", p.gs1type.getValue());
            setParam("code_params_datamatrix_eci", p.eci);

            if (mService.endEdit()) {
                return SdkStatus.SUCCESS;
            } else {
                return SdkStatus.INVALID_PARAM;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return SdkStatus.FAIL;
    }

    public SdkStatus setCodeParamsQrCode(QrCode p) {
        if (p == null) return SdkStatus.INVALID_PARAM;
        try {
            if (!mService.beginEdit()) {
                return SdkStatus.NOT_PERMIT;
            }
            setParam("code_params_qrcode_min_length", p.minLength);
            setParam("code_params_qrcode_max_length", p.maxLength);
            // As in setCodeParamsDatamatrix, gs1type goes through getValue(). micro_qr takes the
            // slot that rectangular fills for Datamatrix.
            setParam("code_params_qrcode_gs1_type", p.gs1type.getValue());
            setParam("code_params_qrcode_micro_qr", p.microQr);
            setParam("code_params_qrcode_eci", p.eci);

            if (mService.endEdit()) {
                return SdkStatus.SUCCESS;
            } else {
                return SdkStatus.INVALID_PARAM;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return SdkStatus.FAIL;
    }

    public SdkStatus setCodeParamsPdf417(Pdf417 p) {
        if (p == null) return SdkStatus.INVALID_PARAM;
        try {
            if (!mService.beginEdit()) {
                return SdkStatus.NOT_PERMIT;
            }
            // Only the length bounds and type are sent for this symbology; there is no
            // margin_check or decode_match_count key.
            setParam("code_params_pdf417_min_length", p.minLength);
            setParam("code_params_pdf417_max_length", p.maxLength);
            setParam("code_params_pdf417_type", p.type);

            if (mService.endEdit()) {
                return SdkStatus.SUCCESS;
            } else {
                return SdkStatus.INVALID_PARAM;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return SdkStatus.FAIL;
    }

    public SdkStatus setCodeParamsIndustrial2Of5(Industrial2Of5 p) {
        if (p == null) return SdkStatus.INVALID_PARAM;
        try {
            if (!mService.beginEdit()) {
                return SdkStatus.NOT_PERMIT;
            }
            // Keys here use industrial2of5 without the underscore found in setCodeType's
            // code_type_industrial_2of5; the two spellings are different keys and are not
            // interchangeable.
            setParam("code_params_industrial2of5_min_length", p.minLength);
            setParam("code_params_industrial2of5_max_length", p.maxLength);
            setParam("code_params_industrial2of5_verify_check_digit", p.verifyCheckDigit);
            setParam("code_params_industrial2of5_report_check_digit", p.reportCheckDigit);
            setParam("code_params_industrial2of5_margin_check", p.marginCheck);
            setParam("code_params_industrial2of5_decode_match_count", p.decodeMatchCount);

            if (mService.endEdit()) {
                return SdkStatus.SUCCESS;
            } else {
                return SdkStatus.INVALID_PARAM;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return SdkStatus.FAIL;
    }

    public SdkStatus setCodeParamsCodabarNw7(CodabarNw7 p) {
        if (p == null) return SdkStatus.INVALID_PARAM;
        try {
            if (!mService.beginEdit()) {
                return SdkStatus.NOT_PERMIT;
            }
            setParam("code_params_codabar_nw7_min_length", p.minLength);
            setParam("code_params_codabar_nw7_max_length", p.maxLength);
            // checkDigitType stands where Code39 and ITF send a verify flag, and goes through the
            // overload matching its declared type.
            setParam("code_params_codabar_nw7_check_digit_type", p.checkDigitType);
            setParam("code_params_codabar_nw7_report_check_digit", p.reportCheckDigit);
            setParam("code_params_codabar_nw7_report_start_stop_code", p.reportStartStopCode);
            setParam("code_params_codabar_nw7_clsi_conversion", p.clsiConversion);
            setParam("code_params_codabar_nw7_margin_check", p.marginCheck);
            setParam("code_params_codabar_nw7_decode_match_count", p.decodeMatchCount);

            if (mService.endEdit()) {
                return SdkStatus.SUCCESS;
            } else {
                return SdkStatus.INVALID_PARAM;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return SdkStatus.FAIL;
    }

    public SdkStatus setCodeParamsCoop2Of5(Coop2Of5 p) {
        if (p == null) return SdkStatus.INVALID_PARAM;
        try {
            if (!mService.beginEdit()) {
                return SdkStatus.NOT_PERMIT;
            }
            // Four keys only: the length bounds, margin check and decode match count.
            setParam("code_params_coop2of5_min_length", p.minLength);
            setParam("code_params_coop2of5_max_length", p.maxLength);
            setParam("code_params_coop2of5_margin_check", p.marginCheck);
            setParam("code_params_coop2of5_decode_match_count", p.decodeMatchCount);

            if (mService.endEdit()) {
                return SdkStatus.SUCCESS;
            } else {
                return SdkStatus.INVALID_PARAM;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return SdkStatus.FAIL;
    }

    public SdkStatus setCodeParamsCode93(Code93 p) {
        if (p == null) return SdkStatus.INVALID_PARAM;
        try {
            if (!mService.beginEdit()) {
                return SdkStatus.NOT_PERMIT;
            }
            // Same four-key set as Coop2Of5, under the code93 prefix.
            setParam("code_params_code93_min_length", p.minLength);
            setParam("code_params_code93_max_length", p.maxLength);
            setParam("code_params_code93_margin_check", p.marginCheck);
            setParam("code_params_code93_decode_match_count", p.decodeMatchCount);

            if (mService.endEdit()) {
                return SdkStatus.SUCCESS;
            } else {
                return SdkStatus.INVALID_PARAM;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return SdkStatus.FAIL;
    }

    public SdkStatus setCodeParamsCompositeGs1_128(CompositeGs1_128 p) {
        if (p == null) return SdkStatus.INVALID_PARAM;
        try {
            if (!mService.beginEdit()) {
                return SdkStatus.NOT_PERMIT;
            }
            // The key prefix is cc_abc_gs1_128, not the composite_gs1_128 form used in
            // setCodeType; type is the only value sent for this group.
            setParam("code_params_cc_abc_gs1_128_comp_type", p.type);

            if (mService.endEdit()) {
                return SdkStatus.SUCCESS;
            } else {
                return SdkStatus.INVALID_PARAM;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return SdkStatus.FAIL;
    }

    public SdkStatus setCodeParamsPostal(Postal p) {
        if (p == null) return SdkStatus.INVALID_PARAM;
        try {
            if (!mService.beginEdit()) {
                return SdkStatus.NOT_PERMIT;
            }
            setParam("code_params_postal_min_length", p.minLength);
            setParam("code_params_postal_max_length", p.maxLength);
            // The two postal family flags are sent as separate keys, so both can be on at once;
            // nothing here requires either.
            setParam("code_params_postal_intelligent_mail_barcodes", p.intelligentMailBarcodes);
            setParam("code_params_postal_japan_post_codes", p.japanPostCodes);

            if (mService.endEdit()) {
                return SdkStatus.SUCCESS;
            } else {
                return SdkStatus.INVALID_PARAM;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return SdkStatus.FAIL;
    }

    public SdkStatus setCodeParamsOcr(Ocr p) {
        if (p == null) return SdkStatus.INVALID_PARAM;
        try {
            if (!mService.beginEdit()) {
                return SdkStatus.NOT_PERMIT;
            }
            // Flattens the nested OCR settings into one edit of 48 keys. Only p is null-checked,
            // so ocrTarget, ocrMultiTarget, ocrStringFormat, ocrDateInput and its separator, year,
            // jpnCalendar1, jpnCalendar2, month, date and jochuge, ocrStringOutput, ocrDateOutput,
            // and ocrDetection with confidenceLevel must all be non-null. All four substring type
            // keys are sent whatever substringCounts says, so a count of 2 still sends slots 3 and
            // 4 as their fields hold them.
            setParam("code_params_ocr_substring_counts", p.ocrTarget.substringCounts);
            setParam("code_params_ocr_substring_string_1_type", p.ocrTarget.substring1Type);
            setParam("code_params_ocr_substring_string_2_type", p.ocrTarget.substring2Type);
            setParam("code_params_ocr_substring_string_3_type", p.ocrTarget.substring3Type);
            setParam("code_params_ocr_substring_string_4_type", p.ocrTarget.substring4Type);
            setParam("code_params_ocr_multitarget_arrangement", p.ocrMultiTarget.substringArrangement);
            // The separator-enable flag and the separator value go as two keys; the separator is
            // sent even when enable is false.
            setParam("code_params_ocr_multitarget_output_format_separator_enable", p.ocrMultiTarget.separatorEnable);
            setParam("code_params_ocr_multitarget_output_format_separator", p.ocrMultiTarget.separator);
            setParam("code_params_ocr_string_format", p.ocrStringFormat.format);
            // dateFrom and dateTo are sent with no check that one precedes the other.
            setParam("code_params_ocr_date_input_date_from", p.ocrDateInput.dateFrom);
            setParam("code_params_ocr_date_input_date_to", p.ocrDateInput.dateTo);
            setParam("code_params_ocr_date_input_year_month_date_order", p.ocrDateInput.yearMonthDateOrder);
            // Each date separator is its own key, so several can be enabled together; this method
            // does not require at least one.
            setParam("code_params_ocr_date_input_separator_slash", p.ocrDateInput.separator.slash);
            setParam("code_params_ocr_date_input_separator_period", p.ocrDateInput.separator.period);
            setParam("code_params_ocr_date_input_separator_hyphen", p.ocrDateInput.separator.hyphen);
            setParam("code_params_ocr_date_input_separator_space", p.ocrDateInput.separator.space);
            setParam("code_params_ocr_date_input_separator_no_separator", p.ocrDateInput.separator.no_separator);
            setParam("code_params_ocr_date_input_separator_nen_getsu", p.ocrDateInput.separator.nen_getsu);
            setParam("code_params_ocr_date_input_1_digit_month_date", p.ocrDateInput.one_digit_month_date);
            setParam("code_params_ocr_date_input_year_format", p.ocrDateInput.year.format);
            setParam("code_params_ocr_date_input_treat_yy_as_jpn_calendar", p.ocrDateInput.year.treatYYasJPNCalendar);
            // Both Japanese calendar slots are sent on every call, including when
            // treatYYasJPNCalendar is off.
            setParam("code_params_ocr_date_input_jpn_calendar_1_range_from", p.ocrDateInput.year.jpnCalendar1.rangeFrom);
            setParam("code_params_ocr_date_input_jpn_calendar_1_range_to", p.ocrDateInput.year.jpnCalendar1.rangeTo);
            setParam("code_params_ocr_date_input_jpn_calendar_1_start_year", p.ocrDateInput.year.jpnCalendar1.startYear);
            setParam("code_params_ocr_date_input_jpn_calendar_2_range_from", p.ocrDateInput.year.jpnCalendar2.rangeFrom);
            setParam("code_params_ocr_date_input_jpn_calendar_2_range_to", p.ocrDateInput.year.jpnCalendar2.rangeTo);
            setParam("code_params_ocr_date_input_jpn_calendar_2_start_year", p.ocrDateInput.year.jpnCalendar2.startYear);
            setParam("code_params_ocr_date_input_month_in_english", p.ocrDateInput.month.monthInEnglish);
            setParam("code_params_ocr_date_input_date_format", p.ocrDateInput.date.format);
            // The jochuge enable flag and its three date values are sent together; the dates go
            // out even when enable is false.
            setParam("code_params_ocr_date_input_date_jochuge_enable", p.ocrDateInput.date.jochuge.enable);
            setParam("code_params_ocr_date_input_date_jo_date", p.ocrDateInput.date.jochuge.jo_date);
            setParam("code_params_ocr_date_input_date_chu_date", p.ocrDateInput.date.jochuge.chu_date);
            setParam("code_params_ocr_date_input_date_ge_date", p.ocrDateInput.date.jochuge.ge_date);
            setParam("code_params_ocr_string_output_remove_spaces", p.ocrStringOutput.removeSpaces);
            setParam("code_params_ocr_string_output_remove_marks", p.ocrStringOutput.removeMarks);
            setParam("code_params_ocr_string_output_trimming_word_lists", p.ocrStringOutput.trimmingWordLists);
            setParam("code_params_ocr_date_output_year_month_date_order", p.ocrDateOutput.yearMonthDateOutputOrder);
            setParam("code_params_ocr_date_output_separator", p.ocrDateOutput.separator);
            // The two confidence boundaries are sent independently; nothing here keeps
            // successAlertBoundary and alertFailureBoundary in any particular order.
            setParam("code_params_ocr_detection_success_alert_boundary", p.ocrDetection.confidenceLevel.successAlertBoundary);
            setParam("code_params_ocr_detection_alert_failure_boundary", p.ocrDetection.confidenceLevel.alertFailureBoundary);
            setParam("code_params_ocr_detection_color_inversion", p.ocrDetection.colorInversion);
            setParam("code_params_ocr_detection_string_rotation", p.ocrDetection.stringRotation);
            setParam("code_params_ocr_detection_height_variation", p.ocrDetection.heightVariation);
            setParam("code_params_ocr_detection_background_irregular_level", p.ocrDetection.backgroundIrregularLevel);
            setParam("code_params_ocr_detection_no_margin_at_top_or_bottom", p.ocrDetection.noMarginAtTopOrBottom);
            setParam("code_params_ocr_detection_characters_crossing_over_lines", p.ocrDetection.charactersCrossingOverLines);
            setParam("code_params_ocr_detection_horizontally_contacting_characters", p.ocrDetection.horizontallyContactingCharacters);
            setParam("code_params_ocr_detection_vertically_contacting_characters", p.ocrDetection.verticallyContactingCharacters);

            if (mService.endEdit()) {
                return SdkStatus.SUCCESS;
            } else {
                return SdkStatus.INVALID_PARAM;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return SdkStatus.FAIL;
    }

    public SdkStatus setDataFormat(DataFormat p){
        try {
            if(!mService.beginEdit()) {
                return SdkStatus.NOT_PERMIT;
            }
            Log.d(TAG, "begin setConfig");

            // p and p.trim are not null-checked. Start position and length are not validated
            // against each other, so start 5 with length 10 goes through as given.
            setParam("data_format_trim_mode",p.trim.trimMode);
            setParam("data_format_trim_start_position",p.trim.startPosition);
            setParam("data_format_trim_length",p.trim.length);
            setParam("data_format_hex_conversion",p.hexConversion);
            setParam("data_format_prefix_aim_id",p.prefixAimId);
            // prefix, suffix and the encoding reach the service through the overload matching each
            // field's declared type; with String fields an empty prefix is sent as an empty
            // string, not skipped.
            setParam("data_format_prefix",p.prefix);
            setParam("data_format_suffix",p.suffix);
            setParam("data_format_character_set_encoding",p.characterSetEncoding);

            Log.d(TAG, "end setConfig");
            if(mService.endEdit()) {
                return SdkStatus.SUCCESS;
            }else{
                return SdkStatus.INVALID_PARAM;
            }
        }catch (RemoteException e){
            e.printStackTrace();
        }
        return SdkStatus.FAIL;
    }

    public SdkStatus setDataOutput(DataOutput p){
        try {
            if(!mService.beginEdit()) {
                return SdkStatus.NOT_PERMIT;
            }
            Log.d(TAG, "begin setConfig");
            // keyEventConversion is the one write whose status is tested, and it is sent first so
            // a rejection stops before any other key. A negative status such as -1 ends the edit
            // and returns INVALID_PARAM. A RemoteException inside setParam yields 0 and falls
            // through as accepted.
            int status = setParam("data_output_keystroke_key_event_convert",p.keyStrokeOutput.keyEventConversion);
            if(status < 0){
                // Closes the edit that beginEdit opened even though nothing else is written; its
                // own result is ignored because the outcome is already INVALID_PARAM.
                mService.endEdit();
                Log.w(TAG,"invalid param keyStrokeOutput.keyEventConversion:" + p.keyStrokeOutput.keyEventConversion);
                return SdkStatus.INVALID_PARAM;
            }
            // From here on statuses go unchecked again, as in the other setters, and only endEdit
            // decides the result.
            setParam("data_output_keystroke_enabled",p.keyStrokeOutput.enabled);
            setParam("data_output_keystroke_terminator",p.keyStrokeOutput.terminator);
            setParam("data_output_keystroke_key_event_delay",p.keyStrokeOutput.keyEventDelay);
            setParam("data_output_keystroke_delivery_type",p.keyStrokeOutput.deliveryType);

            // Intent keys are sent whether or not intentOutput.enabled is true, so disabling
            // intent output still overwrites action, category, component and the extra key names.
            setParam("data_output_intent_enabled",p.intentOutput.enabled);
            setParam("data_output_intent_action",p.intentOutput.action);
            setParam("data_output_intent_category",p.intentOutput.category);
            setParam("data_output_intent_component",p.intentOutput.component);
            setParam("data_output_intent_class",p.intentOutput.className);
            setParam("data_output_intent_delivery_type",p.intentOutput.deliveryType);
            setParam("data_output_intent_key_code_type",p.intentOutput.keyCodeType);
            setParam("data_output_intent_key_raw_data",p.intentOutput.keyRawData);
            setParam("data_output_intent_key_data",p.intentOutput.keyData);

            Log.d(TAG, "end setConfig");
            if(mService.endEdit()) {
                return SdkStatus.SUCCESS;
            }else{
                return SdkStatus.INVALID_PARAM;
            }
        }catch (RemoteException e){
            e.printStackTrace();
        }
        return SdkStatus.FAIL;
    }

    public SdkStatus setUserFeedback(UserFeedback p){
        try {
            if(!mService.beginEdit()) {
                return SdkStatus.NOT_PERMIT;
            }
            Log.d(TAG, "begin setConfig");
            // Three feedback groups, success, ocrAlert and error, each send sound, tone, vibrator,
            // LED and an on, off and repeat pattern. p and every nested group must be non-null,
            // since none is checked.
            setParam("user_feedback_success_sound",p.success.sound);
            setParam("user_feedback_success_sound_tone",p.success.soundTone);
            setParam("user_feedback_success_vibrator",p.success.vibrator);
            setParam("user_feedback_success_led",p.success.led);
            setParam("user_feedback_success_on_period",p.success.pattern.onPeriod);
            setParam("user_feedback_success_off_period",p.success.pattern.offPeriod);
            setParam("user_feedback_success_repeat_count",p.success.pattern.repeatCount);
            // The success image settings are stored under data_output_ keys even though they live
            // in the feedback object, and saveSize feeds the image_quality key.
            setParam("data_output_image_save",p.success.image.save);
            setParam("data_output_image_quality",p.success.image.saveSize);
            setParam("data_output_image_capture_distance",p.success.image.distance);

            setParam("user_feedback_alert_sound",p.ocrAlert.sound);
            setParam("user_feedback_alert_sound_tone",p.ocrAlert.soundTone);
            setParam("user_feedback_alert_vibrator",p.ocrAlert.vibrator);
            setParam("user_feedback_alert_led",p.ocrAlert.led);
            setParam("user_feedback_alert_on_period",p.ocrAlert.pattern.onPeriod);
            setParam("user_feedback_alert_off_period",p.ocrAlert.pattern.offPeriod);
            setParam("user_feedback_alert_repeat_count",p.ocrAlert.pattern.repeatCount);
            // resultMode exists only in the OCR alert group and has no counterpart in the success
            // or error groups.
            setParam("user_feedback_alert_ocr_result_check_display",p.ocrAlert.resultMode);

            setParam("user_feedback_error_sound",p.error.sound);
            setParam("user_feedback_error_sound_tone",p.error.soundTone);
            setParam("user_feedback_error_vibrator",p.error.vibrator);
            setParam("user_feedback_error_led",p.error.led);
            setParam("user_feedback_error_on_period",p.error.pattern.onPeriod);
            setParam("user_feedback_error_off_period",p.error.pattern.offPeriod);
            setParam("user_feedback_error_repeat_count",p.error.pattern.repeatCount);

            Log.d(TAG, "end setConfig");
            // As in the other setters, the only verdict on these twenty-five writes comes from
            // endEdit.
            if(mService.endEdit()) {
                return SdkStatus.SUCCESS;
            }else{
                return SdkStatus.INVALID_PARAM;
            }
        }catch (RemoteException e){
            e.printStackTrace();
        }
        return SdkStatus.FAIL;
    }
}
