/*
 * Copies stored settings from the scan manager service into the caller's settings objects, one
 * remote call per field. Each getter writes straight into p in a fixed order inside a single try,
 * so a failure part-way leaves the fields already read updated and the rest as they were; after
 * false, p may hold a mix of old and new values. Enum fields go through getParam, which indexes
 * the enum's values by the stored ordinal, except Datamatrix.Gs1Type, which is looked up by value.
 * setService must be called first, since every call goes through the one shared service reference.
 */
package com.fendelin.autoid.sdk.scan.util;

import android.os.RemoteException;

import com.fendelin.autoid.sdk.notification.Notification;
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
 * Reads typed parameter groups from the scan manager service, under the keys that
 * ScanManagerSetUtil writes. Each getter returns false when the service cannot be read, and
 * also for a null argument or an ordinal that the enum lacks.
 */
public class ScanManagerGetUtil {

    /**
     * The only state, used by every method here; it is null until setService runs, and in that
     * case the parameter getters fail and return false.
     */
    private IScanManagerService mService;

    /**
     * Can be called again to switch services; later calls read from the new one.
     */
    public void setService(IScanManagerService service) {
        mService = service;
    }

    // Enum values are kept by the service as their ordinal
    private <E extends Enum<E>> E getParam(String name, E[] values) throws RemoteException {
        // Uses the stored int as an index into values, so 1 with TriggerMode gives CONTINUOUS; a
        // negative or too-large value throws ArrayIndexOutOfBoundsException, which the getters
        // catch as any Exception and turn into false. Remote failures are passed up unchanged.
        return values[mService.getIntParam(name)];
    }

    /**
     * @return true:OCRライセンス有効 / false:無効または取得失敗
     */
    public boolean isEnabledOcrLicence() {
        // The trace is printed before falling through, so a failure is visible in the log even
        // though the caller only sees false.
        try {
            return mService.isEnabledOcrLicence();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * @return 端末機種の値、取得失敗時は-1
     */
    public int getUnitType() {
        // The stored value is returned unchanged; no mapping to a type is done here.
        try {
            return mService.getUnitType();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Fills all four groups of p, trigger, target, aimer and decoder, by reading sixteen values.
     * Enum reads come through getParam, so a stored ordinal outside ScanningFormat or TriggerMode
     * fails the whole call after the earlier fields have been written.
     */
    public boolean getScanParams(ScanParams p) {
        try {
            // Read first, so an unknown trigger ordinal fails before any other field of p is
            // touched.
            p.trigger.triggerMode = getParam("scan_params_trigger_trigger_mode", ScanParams.TriggerMode.values());
            p.trigger.continuousMode.redundancyTimeout = mService.getIntParam("scan_params_trigger_continuous_mode_redundancy_timeout");
            p.trigger.continuousMode.successCodesCounter.enable = mService.getBooleanParam("scan_params_trigger_continuous_mode_success_codes_counter_enable");
            p.trigger.continuousMode.successCodesCounter.count = mService.getIntParam("scan_params_trigger_continuous_mode_success_codes_counter_count");
            p.trigger.scannerTimeout = mService.getIntParam("scan_params_trigger_scanning_timeout");
            p.target.aimerTarget = mService.getBooleanParam("scan_params_target_aimer_target");
            // The boolean result is boxed into Boolean, so after this line centerPointReading is
            // never null.
            p.aimer.centerPointReading = mService.getBooleanParam("scan_params_aimer_center_point_reading");
            p.target.decodeArea = mService.getIntParam("scan_params_target_decode_area");
            // Target and aimer keep separate scanning formats under separate keys; both map
            // through ScanningFormat, so 0 is SINGLE and 1 is MULTIPLE.
            p.target.scanningFormat = getParam("scan_params_target_scanning_format", ScanParams.ScanningFormat.values());
            p.aimer.scanningFormat = getParam("scan_params_aimer_scanning_format", ScanParams.ScanningFormat.values());
            p.decoder.colorInversion = mService.getBooleanParam("scan_params_decoder_color_inversion");
            // The key ends in decoder_mirror although the field is mirrorInversion.
            p.decoder.mirrorInversion = mService.getBooleanParam("scan_params_decoder_mirror");
            p.decoder.illuminationLed = mService.getBooleanParam("scan_params_decoder_illumination_led");
            p.decoder.scanningLevel = mService.getIntParam("scan_params_decoder_scanning_level");
            p.decoder.filterSetting = mService.getBooleanParam("scan_params_decoder_filter_setting");
            // checkCount is the last read, so true means all sixteen fields of p now hold service
            // values.
            p.decoder.checkCount = mService.getIntParam("scan_params_decoder_check_count");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Reads seventeen flags, one per CodeType field; there are no enum reads, so only a remote or
     * null failure returns false.
     */
    public boolean getCodeType(CodeType p) {
        try {
            p.upcEanJan = mService.getBooleanParam("code_type_upc_ean_jan");
            p.code128 = mService.getBooleanParam("code_type_code128");
            p.code39 = mService.getBooleanParam("code_type_code39");
            p.itf = mService.getBooleanParam("code_type_itf");
            p.gs1DataBar = mService.getBooleanParam("code_type_gs1_databar");
            p.datamatrix = mService.getBooleanParam("code_type_datamatrix");
            p.qrCode = mService.getBooleanParam("code_type_qrcode");
            p.pdf417 = mService.getBooleanParam("code_type_pdf417");
            // Keys are spelled independently of field names, as code_type_industrial_2of5 here
            // next to code_type_coop2of5 below, so each must be copied exactly.
            p.industrial2Of5 = mService.getBooleanParam("code_type_industrial_2of5");
            p.codabarNw7 = mService.getBooleanParam("code_type_codabar_nw7");
            p.coop2Of5 = mService.getBooleanParam("code_type_coop2of5");
            p.code93 = mService.getBooleanParam("code_type_code93");
            p.compositeAb_Gs1Databar = mService.getBooleanParam("code_type_composite_ab_gs1_databar");
            p.compositeAb_EanUpc = mService.getBooleanParam("code_type_composite_ab_ean_upc");
            p.composite_Gs1_128 = mService.getBooleanParam("code_type_composite_gs1_128");
            p.postal = mService.getBooleanParam("code_type_postal");
            // ocr is the last flag; it is the OCR symbology switch, read separately from
            // isEnabledOcrLicence.
            p.ocr = mService.getBooleanParam("code_type_ocr");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Reads thirteen flags and one int; the UPC/EAN/JAN group has no enums, so a false result
     * means a remote or null failure.
     */
    public boolean getCodeParamsUpcEanJan(UpcEanJan p) {
        try {
            p.eanJan13Support = mService.getBooleanParam("code_params_upc_ean_jan_ean_jan_13_support");
            p.eanJan8Support = mService.getBooleanParam("code_params_upc_ean_jan_ean_jan_8_support");
            p.upcE0Support = mService.getBooleanParam("code_params_upc_ean_jan_upc_e0_support");
            // The field enableUpcE1 reads the key upc_e1_support, which follows the naming of the
            // neighbouring support keys rather than the field.
            p.enableUpcE1 = mService.getBooleanParam("code_params_upc_ean_jan_upc_e1_support");
            p.addNumberSystemToUpcE = mService.getBooleanParam("code_params_upc_ean_jan_add_number_system_to_upc_e");
            // supplemental2 and supplemental5 come from the two_digit and five_digit supplemental
            // keys.
            p.supplemental2 = mService.getBooleanParam("code_params_upc_ean_jan_two_digit_supplemental");
            p.supplemental5 = mService.getBooleanParam("code_params_upc_ean_jan_five_digit_supplemental");
            p.ignoreUpcWithoutSupplemental = mService.getBooleanParam("code_params_upc_ean_jan_ignore_upc_without_supplemental");
            p.gtin14DigitsOutput = mService.getBooleanParam("code_params_upc_ean_jan_gtin_14_digits_output");
            p.convertUpcAToEan13 = mService.getBooleanParam("code_params_upc_ean_jan_convert_upc_a_to_ean13");
            p.convertUpcEToUpcA = mService.getBooleanParam("code_params_upc_ean_jan_convert_upc_e_to_upc_a");
            p.convertEan8ToEan13 = mService.getBooleanParam("code_params_upc_ean_jan_convert_ean8_to_ean13");
            p.marginCheck = mService.getBooleanParam("code_params_upc_ean_jan_margin_check");
            // The only int in this group; it is what ScanManagerCheckUtil bounds for UPC/EAN/JAN.
            p.decodeMatchCount = mService.getIntParam("code_params_upc_ean_jan_decode_match_count");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Reads lengths, separator string, type, margin flag and match count in that order; the type
     * ordinal maps 0 to CODE128 and 1 to GS1_128, and any other value ends the call with false
     * after the lengths and separator have been written.
     */
    public boolean getCodeParamsCode128(Code128 p) {
        try {
            p.minLength = mService.getIntParam("code_params_code128_min_length");
            p.maxLength = mService.getIntParam("code_params_code128_max_length");
            // The separator is stored as the service returns it; a null string is stored as is.
            p.separatorCode = mService.getStringParam("code_params_code128_separator_code");
            p.type = getParam("code_params_code128_type", Code128.Type.values());
            p.marginCheck = mService.getBooleanParam("code_params_code128_margin_check");
            p.decodeMatchCount = mService.getIntParam("code_params_code128_decode_match_count");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Eight plain reads with no enum, so the Code39 group can only fail on the remote call or a
     * null argument.
     */
    public boolean getCodeParamsCode39(Code39 p) {
        try {
            p.minLength = mService.getIntParam("code_params_code39_min_length");
            p.maxLength = mService.getIntParam("code_params_code39_max_length");
            p.verifyCheckDigit = mService.getBooleanParam("code_params_code39_verify_check_digit");
            p.reportCheckDigit = mService.getBooleanParam("code_params_code39_report_check_digit");
            p.reportStartStopCode = mService.getBooleanParam("code_params_code39_report_start_stop_code");
            p.fullAsciiConversion = mService.getBooleanParam("code_params_code39_full_ascii_conversion");
            p.marginCheck = mService.getBooleanParam("code_params_code39_margin_check");
            p.decodeMatchCount = mService.getIntParam("code_params_code39_decode_match_count");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Six plain reads; the field order matches Industrial2Of5, whose getter follows the same
     * pattern with its own key prefix.
     */
    public boolean getCodeParamsItf(Itf p) {
        try {
            p.minLength = mService.getIntParam("code_params_itf_min_length");
            p.maxLength = mService.getIntParam("code_params_itf_max_length");
            p.verifyCheckDigit = mService.getBooleanParam("code_params_itf_verify_check_digit");
            p.reportCheckDigit = mService.getBooleanParam("code_params_itf_report_check_digit");
            p.marginCheck = mService.getBooleanParam("code_params_itf_margin_check");
            p.decodeMatchCount = mService.getIntParam("code_params_itf_decode_match_count");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Reads ten values: lengths, the expanded and stacked variant flags, the expanded-stacked row
     * bounds and the match count, all without enums.
     */
    public boolean getCodeParamsGs1Databar(Gs1Databar p) {
        try {
            p.minLength = mService.getIntParam("code_params_gs1_databar_min_length");
            p.maxLength = mService.getIntParam("code_params_gs1_databar_max_length");
            p.gs1DatabarExpanded = mService.getBooleanParam("code_params_gs1_databar_gs1_databar_expanded");
            p.gs1DatabarExpandStacked = mService.getBooleanParam("code_params_gs1_databar_gs1_databar_expand_stacked");
            // Row bounds are read as stored; ScanManagerCheckUtil only keeps each of them from
            // being negative.
            p.gs1DatabarExpandStackedMinNumberOfRows = mService.getIntParam("code_params_gs1_databar_gs1_databar_expand_stacked_min_number_of_rows");
            p.gs1DatabarExpandStackedMaxNumberOfRows = mService.getIntParam("code_params_gs1_databar_gs1_databar_expand_stacked_max_number_of_rows");
            p.gs1DatabarLimited = mService.getBooleanParam("code_params_gs1_databar_gs1_databar_limited");
            p.gs1Databar = mService.getBooleanParam("code_params_gs1_databar_gs1_databar");
            p.gs1DatabarStacked = mService.getBooleanParam("code_params_gs1_databar_gs1_databar_stacked");
            p.decodeMatchCount = mService.getIntParam("code_params_gs1_databar_decode_match_count");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Reads five values; gs1type goes through Gs1Type.getByValue rather than getParam, so a stored
     * 1 gives GS1 and an unknown value leaves gs1type null while the call still returns true.
     */
    public boolean getCodeParamsDatamatrix(Datamatrix p) {
        try {
            p.minLength = mService.getIntParam("code_params_datamatrix_min_length");
            p.maxLength = mService.getIntParam("code_params_datamatrix_max_length");
            p.rectangular = mService.getBooleanParam("code_params_datamatrix_rectangular");
            // getByValue is a value lookup, not an index, so no exception can come from here for
            // an unknown value.
            p.gs1type = Datamatrix.Gs1Type.getByValue(mService.getIntParam("code_params_datamatrix_gs1_type"));
            p.eci = mService.getBooleanParam("code_params_datamatrix_eci");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same GS1 lookup as Datamatrix under its own qrcode key, so an unmatched value again yields
     * null rather than false.
     */
    public boolean getCodeParamsQrCode(QrCode p) {
        try {
            p.minLength = mService.getIntParam("code_params_qrcode_min_length");
            p.maxLength = mService.getIntParam("code_params_qrcode_max_length");
            p.gs1type = Datamatrix.Gs1Type.getByValue(mService.getIntParam("code_params_qrcode_gs1_type"));
            p.microQr = mService.getBooleanParam("code_params_qrcode_micro_qr");
            p.eci = mService.getBooleanParam("code_params_qrcode_eci");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Three reads; the type ordinal maps 0 to PDF417 and 1 to MICRO_PDF417.
     */
    public boolean getCodeParamsPdf417(Pdf417 p) {
        try {
            p.minLength = mService.getIntParam("code_params_pdf417_min_length");
            p.maxLength = mService.getIntParam("code_params_pdf417_max_length");
            p.type = getParam("code_params_pdf417_type", Pdf417.Type.values());
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Six plain reads under the industrial2of5 prefix, which has no underscore here, unlike the
     * code_type key.
     */
    public boolean getCodeParamsIndustrial2Of5(Industrial2Of5 p) {
        try {
            p.minLength = mService.getIntParam("code_params_industrial2of5_min_length");
            p.maxLength = mService.getIntParam("code_params_industrial2of5_max_length");
            p.verifyCheckDigit = mService.getBooleanParam("code_params_industrial2of5_verify_check_digit");
            p.reportCheckDigit = mService.getBooleanParam("code_params_industrial2of5_report_check_digit");
            p.marginCheck = mService.getBooleanParam("code_params_industrial2of5_margin_check");
            p.decodeMatchCount = mService.getIntParam("code_params_industrial2of5_decode_match_count");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * checkDigitType is read third, so a bad ordinal there leaves only the two lengths updated; 0
     * is NONE and 1 is MOD16.
     */
    public boolean getCodeParamsCodabarNw7(CodabarNw7 p) {
        try {
            p.minLength = mService.getIntParam("code_params_codabar_nw7_min_length");
            p.maxLength = mService.getIntParam("code_params_codabar_nw7_max_length");
            p.checkDigitType = getParam("code_params_codabar_nw7_check_digit_type", CodabarNw7.CheckDigitType.values());
            p.reportCheckDigit = mService.getBooleanParam("code_params_codabar_nw7_report_check_digit");
            p.reportStartStopCode = mService.getBooleanParam("code_params_codabar_nw7_report_start_stop_code");
            p.clsiConversion = mService.getBooleanParam("code_params_codabar_nw7_clsi_conversion");
            p.marginCheck = mService.getBooleanParam("code_params_codabar_nw7_margin_check");
            p.decodeMatchCount = mService.getIntParam("code_params_codabar_nw7_decode_match_count");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Four plain reads: lengths, margin flag and match count.
     */
    public boolean getCodeParamsCoop2Of5(Coop2Of5 p) {
        try {
            p.minLength = mService.getIntParam("code_params_coop2of5_min_length");
            p.maxLength = mService.getIntParam("code_params_coop2of5_max_length");
            p.marginCheck = mService.getBooleanParam("code_params_coop2of5_margin_check");
            p.decodeMatchCount = mService.getIntParam("code_params_coop2of5_decode_match_count");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same four reads as Coop2Of5 under the code93 prefix.
     */
    public boolean getCodeParamsCode93(Code93 p) {
        try {
            p.minLength = mService.getIntParam("code_params_code93_min_length");
            p.maxLength = mService.getIntParam("code_params_code93_max_length");
            p.marginCheck = mService.getBooleanParam("code_params_code93_margin_check");
            p.decodeMatchCount = mService.getIntParam("code_params_code93_decode_match_count");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * A single enum read under the cc_abc_gs1_128_comp_type key, which does not follow the
     * composite naming of CodeType; 0 is CC_AB and 1 is CC_C.
     */
    public boolean getCodeParamsCompositeGs1_128(CompositeGs1_128 p) {
        try {
            p.type = getParam("code_params_cc_abc_gs1_128_comp_type", CompositeGs1_128.Type.values());
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Four reads, two lengths and two flags, with no enum.
     */
    public boolean getCodeParamsPostal(Postal p) {
        try {
            p.minLength = mService.getIntParam("code_params_postal_min_length");
            p.maxLength = mService.getIntParam("code_params_postal_max_length");
            p.intelligentMailBarcodes = mService.getBooleanParam("code_params_postal_intelligent_mail_barcodes");
            p.japanPostCodes = mService.getBooleanParam("code_params_postal_japan_post_codes");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Fills every OCR group in one pass of forty-eight reads; nine of them are enum reads, so a
     * bad ordinal in any of them stops the call and leaves the later groups unchanged.
     */
    public boolean getCodeParamsOcr(Ocr p) {
        try {
            // substringCounts is read first and stays set even if a later enum read fails.
            p.ocrTarget.substringCounts = mService.getIntParam("code_params_ocr_substring_counts");
            // All four substring types are read even when substringCounts is lower; each maps 0 to
            // STRING and 1 to DATE.
            p.ocrTarget.substring1Type = getParam("code_params_ocr_substring_string_1_type", Ocr.SubstringType.values());
            p.ocrTarget.substring2Type = getParam("code_params_ocr_substring_string_2_type", Ocr.SubstringType.values());
            p.ocrTarget.substring3Type = getParam("code_params_ocr_substring_string_3_type", Ocr.SubstringType.values());
            p.ocrTarget.substring4Type = getParam("code_params_ocr_substring_string_4_type", Ocr.SubstringType.values());
            p.ocrMultiTarget.substringArrangement = getParam("code_params_ocr_multitarget_arrangement", Ocr.Arrangement.values());
            p.ocrMultiTarget.separatorEnable = mService.getBooleanParam("code_params_ocr_multitarget_output_format_separator_enable");
            // Separator and format are strings returned by the service and stored without trimming
            // or validation.
            p.ocrMultiTarget.separator = mService.getStringParam("code_params_ocr_multitarget_output_format_separator");
            p.ocrStringFormat.format = mService.getStringParam("code_params_ocr_string_format");
            p.ocrDateInput.dateFrom = mService.getIntParam("code_params_ocr_date_input_date_from");
            p.ocrDateInput.dateTo = mService.getIntParam("code_params_ocr_date_input_date_to");
            // Input and output date orders both use YearMonthDateOrder ordinals, so 0 is YMD, 1 is
            // MDY and 2 is DMY.
            p.ocrDateInput.yearMonthDateOrder = getParam("code_params_ocr_date_input_year_month_date_order", Ocr.YearMonthDateOrder.values());
            p.ocrDateInput.separator.slash = mService.getBooleanParam("code_params_ocr_date_input_separator_slash");
            p.ocrDateInput.separator.period = mService.getBooleanParam("code_params_ocr_date_input_separator_period");
            p.ocrDateInput.separator.hyphen = mService.getBooleanParam("code_params_ocr_date_input_separator_hyphen");
            p.ocrDateInput.separator.space = mService.getBooleanParam("code_params_ocr_date_input_separator_space");
            p.ocrDateInput.separator.no_separator = mService.getBooleanParam("code_params_ocr_date_input_separator_no_separator");
            p.ocrDateInput.separator.nen_getsu = mService.getBooleanParam("code_params_ocr_date_input_separator_nen_getsu");
            // The key spells 1_digit where the field spells one_digit.
            p.ocrDateInput.one_digit_month_date = mService.getBooleanParam("code_params_ocr_date_input_1_digit_month_date");
            p.ocrDateInput.year.format = getParam("code_params_ocr_date_input_year_format", Ocr.YearFormat.values());
            p.ocrDateInput.year.treatYYasJPNCalendar = mService.getBooleanParam("code_params_ocr_date_input_treat_yy_as_jpn_calendar");
            // The two calendar groups are read in full, range then start year, one after the
            // other.
            p.ocrDateInput.year.jpnCalendar1.rangeFrom = mService.getIntParam("code_params_ocr_date_input_jpn_calendar_1_range_from");
            p.ocrDateInput.year.jpnCalendar1.rangeTo = mService.getIntParam("code_params_ocr_date_input_jpn_calendar_1_range_to");
            p.ocrDateInput.year.jpnCalendar1.startYear = mService.getIntParam("code_params_ocr_date_input_jpn_calendar_1_start_year");
            p.ocrDateInput.year.jpnCalendar2.rangeFrom = mService.getIntParam("code_params_ocr_date_input_jpn_calendar_2_range_from");
            p.ocrDateInput.year.jpnCalendar2.rangeTo = mService.getIntParam("code_params_ocr_date_input_jpn_calendar_2_range_to");
            p.ocrDateInput.year.jpnCalendar2.startYear = mService.getIntParam("code_params_ocr_date_input_jpn_calendar_2_start_year");
            p.ocrDateInput.month.monthInEnglish = mService.getBooleanParam("code_params_ocr_date_input_month_in_english");
            // DateFormat ordinals map 0 to DD and 1 to NONE.
            p.ocrDateInput.date.format = getParam("code_params_ocr_date_input_date_format", Ocr.DateFormat.values());
            p.ocrDateInput.date.jochuge.enable = mService.getBooleanParam("code_params_ocr_date_input_date_jochuge_enable");
            // The key names use jo, chu and ge date; the three ints are taken as stored.
            p.ocrDateInput.date.jochuge.jo_date = mService.getIntParam("code_params_ocr_date_input_date_jo_date");
            p.ocrDateInput.date.jochuge.chu_date = mService.getIntParam("code_params_ocr_date_input_date_chu_date");
            p.ocrDateInput.date.jochuge.ge_date = mService.getIntParam("code_params_ocr_date_input_date_ge_date");
            p.ocrStringOutput.removeSpaces = mService.getBooleanParam("code_params_ocr_string_output_remove_spaces");
            p.ocrStringOutput.removeMarks = mService.getBooleanParam("code_params_ocr_string_output_remove_marks");
            p.ocrStringOutput.trimmingWordLists = mService.getStringParam("code_params_ocr_string_output_trimming_word_lists");
            // The output order is read after the string output flags, under date_output rather
            // than date_input.
            p.ocrDateOutput.yearMonthDateOutputOrder = getParam("code_params_ocr_date_output_year_month_date_order", Ocr.YearMonthDateOrder.values());
            p.ocrDateOutput.separator = mService.getStringParam("code_params_ocr_date_output_separator");
            // Both confidence boundaries are raw ints, with no ordering enforced between them.
            p.ocrDetection.confidenceLevel.successAlertBoundary = mService.getIntParam("code_params_ocr_detection_success_alert_boundary");
            p.ocrDetection.confidenceLevel.alertFailureBoundary = mService.getIntParam("code_params_ocr_detection_alert_failure_boundary");
            p.ocrDetection.colorInversion = mService.getBooleanParam("code_params_ocr_detection_color_inversion");
            p.ocrDetection.stringRotation = mService.getBooleanParam("code_params_ocr_detection_string_rotation");
            p.ocrDetection.heightVariation = mService.getBooleanParam("code_params_ocr_detection_height_variation");
            // backgroundIrregularLevel is the only int among the detection flags.
            p.ocrDetection.backgroundIrregularLevel = mService.getIntParam("code_params_ocr_detection_background_irregular_level");
            p.ocrDetection.noMarginAtTopOrBottom = mService.getBooleanParam("code_params_ocr_detection_no_margin_at_top_or_bottom");
            p.ocrDetection.charactersCrossingOverLines = mService.getBooleanParam("code_params_ocr_detection_characters_crossing_over_lines");
            p.ocrDetection.horizontallyContactingCharacters = mService.getBooleanParam("code_params_ocr_detection_horizontally_contacting_characters");
            // Last read; true is returned only after it succeeds.
            p.ocrDetection.verticallyContactingCharacters = mService.getBooleanParam("code_params_ocr_detection_vertically_contacting_characters");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Reads the trim group first, starting with the mode ordinal, so an unknown mode fails before
     * any other field is touched; 0 is NONE, 1 is HEAD and 2 is TAIL.
     */
    public boolean getDataFormat(DataFormat p) {
        try {
            p.trim.trimMode = getParam("data_format_trim_mode", DataFormat.TrimMode.values());
            p.trim.startPosition = mService.getIntParam("data_format_trim_start_position");
            // trim.length is the value ScanManagerCheckUtil requires to be non-negative.
            p.trim.length = mService.getIntParam("data_format_trim_length");
            p.hexConversion = mService.getBooleanParam("data_format_hex_conversion");
            p.prefixAimId = mService.getBooleanParam("data_format_prefix_aim_id");
            // Prefix, suffix and encoding arrive as strings and are stored as returned.
            p.prefix = mService.getStringParam("data_format_prefix");
            p.suffix = mService.getStringParam("data_format_suffix");
            p.characterSetEncoding = mService.getStringParam("data_format_character_set_encoding");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Reads the keystroke group, then the intent group; each delivery type is an enum read, so a
     * bad ordinal in the intent group leaves the keystroke fields already updated.
     */
    public boolean getDataOutput(DataOutput p) {
        try {
            // keyEventConversion is read before enabled, under a key ending in key_event_convert.
            p.keyStrokeOutput.keyEventConversion = mService.getBooleanParam("data_output_keystroke_key_event_convert");
            p.keyStrokeOutput.enabled = mService.getBooleanParam("data_output_keystroke_enabled");
            p.keyStrokeOutput.terminator = mService.getStringParam("data_output_keystroke_terminator");
            p.keyStrokeOutput.keyEventDelay = mService.getIntParam("data_output_keystroke_key_event_delay");
            // Keystroke delivery maps 0 to KEY_EVENT and 1 to TEXT; intent delivery below maps 0
            // to BROADCAST, 1 to START_ACTIVITY and 2 to START_SERVICE.
            p.keyStrokeOutput.deliveryType = getParam("data_output_keystroke_delivery_type", DataOutput.KeyStrokeOutput.DeliveryType.values());
            p.intentOutput.enabled = mService.getBooleanParam("data_output_intent_enabled");
            p.intentOutput.action = mService.getStringParam("data_output_intent_action");
            p.intentOutput.category = mService.getStringParam("data_output_intent_category");
            p.intentOutput.component = mService.getStringParam("data_output_intent_component");
            // className reads the key data_output_intent_class.
            p.intentOutput.className = mService.getStringParam("data_output_intent_class");
            // A bad intent ordinal here leaves action, category, component and className already
            // written.
            p.intentOutput.deliveryType = getParam("data_output_intent_delivery_type", DataOutput.IntentOutput.DeliveryType.values());
            p.intentOutput.keyCodeType = mService.getStringParam("data_output_intent_key_code_type");
            p.intentOutput.keyRawData = mService.getStringParam("data_output_intent_key_raw_data");
            p.intentOutput.keyData = mService.getStringParam("data_output_intent_key_data");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Reads success, then alert, then error, each with sound, tone, vibrator, LED and the three
     * pattern ints, plus image settings for success and the result mode for the alert.
     */
    public boolean getUserFeedback(UserFeedback p) {
        try {
            p.success.sound = mService.getBooleanParam("user_feedback_success_sound");
            p.success.soundTone = mService.getIntParam("user_feedback_success_sound_tone");
            p.success.vibrator = mService.getBooleanParam("user_feedback_success_vibrator");
            // The LED is an ordinal into Notification.Led, read with the same getParam as the
            // other enums.
            p.success.led = getParam("user_feedback_success_led", Notification.Led.values());
            p.success.pattern.onPeriod = mService.getIntParam("user_feedback_success_on_period");
            p.success.pattern.offPeriod = mService.getIntParam("user_feedback_success_off_period");
            p.success.pattern.repeatCount = mService.getIntParam("user_feedback_success_repeat_count");
            // The image settings sit under data_output_image_ keys even though they belong to the
            // success group; saveSize comes from the image_quality key.
            p.success.image.save = mService.getBooleanParam("data_output_image_save");
            p.success.image.saveSize = mService.getIntParam("data_output_image_quality");
            p.success.image.distance = mService.getIntParam("data_output_image_capture_distance");
            p.ocrAlert.sound = mService.getBooleanParam("user_feedback_alert_sound");
            p.ocrAlert.soundTone = mService.getIntParam("user_feedback_alert_sound_tone");
            p.ocrAlert.vibrator = mService.getBooleanParam("user_feedback_alert_vibrator");
            p.ocrAlert.led = getParam("user_feedback_alert_led", Notification.Led.values());
            p.ocrAlert.pattern.onPeriod = mService.getIntParam("user_feedback_alert_on_period");
            p.ocrAlert.pattern.offPeriod = mService.getIntParam("user_feedback_alert_off_period");
            p.ocrAlert.pattern.repeatCount = mService.getIntParam("user_feedback_alert_repeat_count");
            // The alert result mode key is user_feedback_alert_ocr_result_check_display; 0 is NONE
            // and 1 is DISPLAY.
            p.ocrAlert.resultMode = getParam("user_feedback_alert_ocr_result_check_display", UserFeedback.ResultMode.values());
            // The error group repeats the alert keys under user_feedback_error_, without image or
            // result mode.
            p.error.sound = mService.getBooleanParam("user_feedback_error_sound");
            p.error.soundTone = mService.getIntParam("user_feedback_error_sound_tone");
            p.error.vibrator = mService.getBooleanParam("user_feedback_error_vibrator");
            p.error.led = getParam("user_feedback_error_led", Notification.Led.values());
            p.error.pattern.onPeriod = mService.getIntParam("user_feedback_error_on_period");
            p.error.pattern.offPeriod = mService.getIntParam("user_feedback_error_off_period");
            // Last read of the method; reaching the return means all twenty-five fields were set.
            p.error.pattern.repeatCount = mService.getIntParam("user_feedback_error_repeat_count");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
