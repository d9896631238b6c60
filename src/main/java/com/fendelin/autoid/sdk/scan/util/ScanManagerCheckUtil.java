/*
 * Validates the settings objects field by field against fixed bounds and collects the key of each
 * failing field into a new list on every call. A check never stops at its first failure, so the
 * caller gets all offending keys at once, in the order the fields are tested. All bounds go
 * through checkRange: checkNotNegative passes it an open upper end, and checkFeedback applies the
 * tone, period and repeat bounds to one feedback group under a key prefix. The keys are the names
 * ScanManagerGetUtil reads, so a reported key names the same stored parameter.
 */
package com.fendelin.autoid.sdk.scan.util;

import com.fendelin.autoid.sdk.scan.IScanManagerService;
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

import java.util.ArrayList;

/**
 * Checks parameter groups before ScanManagerSetUtil writes them. Each check returns the keys of the
 * values out of range, an empty list otherwise. Lengths, counts, periods, delays and timeouts may
 * not be negative, and the feedback patterns keep ExecuteActionUtil's ranges; the order between a
 * min and a max is left to the service. A null code parameter passes, for the setter to refuse.
 */
public class ScanManagerCheckUtil {

    // ブザー種類、点滅周期、点滅回数（ExecuteActionUtilと同じ範囲）
    private static final int MinTone = 1;
    /**
     * With MinTone at 1, tones 1 through 16 pass; a soundTone of 0 or 17 is reported.
     */
    private static final int MaxTone = 16;
    /**
     * Used for both on and off periods with a lower bound of 0, so 5000 passes and 5001 is
     * reported.
     */
    private static final int MaxPeriod = 5000;
    /**
     * Repeat counts run 1 through 10 inclusive, so 0 is reported as well as 11.
     */
    private static final int MinRepeat = 1;
    private static final int MaxRepeat = 10;

    /**
     * Stores nothing, so calling it before or after a check changes no result.
     */
    public void setService(IScanManagerService service) {
        // The checks need no service.
    }

    /**
     * Both ends are inclusive: with min 1 and max 16, values 1 and 16 pass and 0 or 17 add the
     * name; nothing is thrown and the list is only appended to.
     */
    private static void checkRange(ArrayList<String> errors, String name, int val, int min, int max) {
        if (val < min || max < val) {
            errors.add(name);
        }
    }

    /**
     * An upper bound of Integer.MAX_VALUE can never be exceeded, so only negatives fail: -1 adds
     * the name and 0 passes.
     */
    private static void checkNotNegative(ArrayList<String> errors, String name, int val) {
        checkRange(errors, name, val, 0, Integer.MAX_VALUE);
    }

    /**
     * Builds each key from the prefix, so the error group yields user_feedback_error_sound_tone
     * and so on, up to four keys per group; sound, vibrator and led are not bounded.
     */
    private static void checkFeedback(ArrayList<String> errors, String prefix, UserFeedback.Feedback f) {
        checkRange(errors, prefix + "_sound_tone", f.soundTone, MinTone, MaxTone);
        checkRange(errors, prefix + "_on_period", f.pattern.onPeriod, 0, MaxPeriod);
        checkRange(errors, prefix + "_off_period", f.pattern.offPeriod, 0, MaxPeriod);
        checkRange(errors, prefix + "_repeat_count", f.pattern.repeatCount, MinRepeat, MaxRepeat);
    }

    /**
     * Only these four int fields are bounded; the trigger mode, the aimer and the decoder flags
     * pass through, and decodeArea and scanningLevel are not tested here.
     */
    public ArrayList<String> checkScanParams(ScanParams p) {
        ArrayList<String> errors = new ArrayList<String>();
        checkNotNegative(errors, "scan_params_trigger_continuous_mode_redundancy_timeout", p.trigger.continuousMode.redundancyTimeout);
        checkNotNegative(errors, "scan_params_trigger_continuous_mode_success_codes_counter_count", p.trigger.continuousMode.successCodesCounter.count);
        // The key says scanning_timeout while the field is scannerTimeout; it matches the key
        // getScanParams reads.
        checkNotNegative(errors, "scan_params_trigger_scanning_timeout", p.trigger.scannerTimeout);
        checkNotNegative(errors, "scan_params_decoder_check_count", p.decoder.checkCount);
        return errors;
    }

    /**
     * Only decodeMatchCount is bounded; all other UPC/EAN/JAN fields are flags.
     */
    public ArrayList<String> checkCodeParamsUpcEanJan(UpcEanJan p) {
        ArrayList<String> errors = new ArrayList<String>();
        // A null group yields the empty list, so it counts as valid; every code check except
        // CompositeGs1_128 uses this same guard.
        if (p == null) return errors;
        checkNotNegative(errors, "code_params_upc_ean_jan_decode_match_count", p.decodeMatchCount);
        return errors;
    }

    /**
     * Lengths and decodeMatchCount are each tested separately, so min -1 and max -1 report two
     * keys.
     */
    public ArrayList<String> checkCodeParamsCode128(Code128 p) {
        ArrayList<String> errors = new ArrayList<String>();
        if (p == null) return errors;
        checkNotNegative(errors, "code_params_code128_min_length", p.minLength);
        checkNotNegative(errors, "code_params_code128_max_length", p.maxLength);
        checkNotNegative(errors, "code_params_code128_decode_match_count", p.decodeMatchCount);
        return errors;
    }

    public ArrayList<String> checkCodeParamsCode39(Code39 p) {
        ArrayList<String> errors = new ArrayList<String>();
        if (p == null) return errors;
        checkNotNegative(errors, "code_params_code39_min_length", p.minLength);
        checkNotNegative(errors, "code_params_code39_max_length", p.maxLength);
        checkNotNegative(errors, "code_params_code39_decode_match_count", p.decodeMatchCount);
        return errors;
    }

    public ArrayList<String> checkCodeParamsItf(Itf p) {
        ArrayList<String> errors = new ArrayList<String>();
        if (p == null) return errors;
        checkNotNegative(errors, "code_params_itf_min_length", p.minLength);
        checkNotNegative(errors, "code_params_itf_max_length", p.maxLength);
        checkNotNegative(errors, "code_params_itf_decode_match_count", p.decodeMatchCount);
        return errors;
    }

    /**
     * Adds up to five keys: both lengths, both expanded-stacked row counts and decodeMatchCount.
     */
    public ArrayList<String> checkCodeParamsGs1Databar(Gs1Databar p) {
        ArrayList<String> errors = new ArrayList<String>();
        if (p == null) return errors;
        checkNotNegative(errors, "code_params_gs1_databar_min_length", p.minLength);
        checkNotNegative(errors, "code_params_gs1_databar_max_length", p.maxLength);
        checkNotNegative(errors, "code_params_gs1_databar_gs1_databar_expand_stacked_min_number_of_rows", p.gs1DatabarExpandStackedMinNumberOfRows);
        checkNotNegative(errors, "code_params_gs1_databar_gs1_databar_expand_stacked_max_number_of_rows", p.gs1DatabarExpandStackedMaxNumberOfRows);
        checkNotNegative(errors, "code_params_gs1_databar_decode_match_count", p.decodeMatchCount);
        return errors;
    }

    /**
     * Datamatrix has no decodeMatchCount, so only the two lengths can be reported.
     */
    public ArrayList<String> checkCodeParamsDatamatrix(Datamatrix p) {
        ArrayList<String> errors = new ArrayList<String>();
        if (p == null) return errors;
        checkNotNegative(errors, "code_params_datamatrix_min_length", p.minLength);
        checkNotNegative(errors, "code_params_datamatrix_max_length", p.maxLength);
        return errors;
    }

    /**
     * As with Datamatrix, only lengths; gs1type, which may be null, is not inspected.
     */
    public ArrayList<String> checkCodeParamsQrCode(QrCode p) {
        ArrayList<String> errors = new ArrayList<String>();
        if (p == null) return errors;
        checkNotNegative(errors, "code_params_qrcode_min_length", p.minLength);
        checkNotNegative(errors, "code_params_qrcode_max_length", p.maxLength);
        return errors;
    }

    /**
     * Only lengths; the type enum is not tested.
     */
    public ArrayList<String> checkCodeParamsPdf417(Pdf417 p) {
        ArrayList<String> errors = new ArrayList<String>();
        if (p == null) return errors;
        checkNotNegative(errors, "code_params_pdf417_min_length", p.minLength);
        checkNotNegative(errors, "code_params_pdf417_max_length", p.maxLength);
        return errors;
    }

    public ArrayList<String> checkCodeParamsIndustrial2Of5(Industrial2Of5 p) {
        ArrayList<String> errors = new ArrayList<String>();
        if (p == null) return errors;
        checkNotNegative(errors, "code_params_industrial2of5_min_length", p.minLength);
        checkNotNegative(errors, "code_params_industrial2of5_max_length", p.maxLength);
        checkNotNegative(errors, "code_params_industrial2of5_decode_match_count", p.decodeMatchCount);
        return errors;
    }

    /**
     * Three keys at most: both lengths and decodeMatchCount; checkDigitType is not tested.
     */
    public ArrayList<String> checkCodeParamsCodabarNw7(CodabarNw7 p) {
        ArrayList<String> errors = new ArrayList<String>();
        if (p == null) return errors;
        checkNotNegative(errors, "code_params_codabar_nw7_min_length", p.minLength);
        checkNotNegative(errors, "code_params_codabar_nw7_max_length", p.maxLength);
        checkNotNegative(errors, "code_params_codabar_nw7_decode_match_count", p.decodeMatchCount);
        return errors;
    }

    public ArrayList<String> checkCodeParamsCoop2Of5(Coop2Of5 p) {
        ArrayList<String> errors = new ArrayList<String>();
        if (p == null) return errors;
        checkNotNegative(errors, "code_params_coop2of5_min_length", p.minLength);
        checkNotNegative(errors, "code_params_coop2of5_max_length", p.maxLength);
        checkNotNegative(errors, "code_params_coop2of5_decode_match_count", p.decodeMatchCount);
        return errors;
    }

    public ArrayList<String> checkCodeParamsCode93(Code93 p) {
        ArrayList<String> errors = new ArrayList<String>();
        if (p == null) return errors;
        checkNotNegative(errors, "code_params_code93_min_length", p.minLength);
        checkNotNegative(errors, "code_params_code93_max_length", p.maxLength);
        checkNotNegative(errors, "code_params_code93_decode_match_count", p.decodeMatchCount);
        return errors;
    }

    /**
     * The type holds only an enum, so there is nothing to bound and the result is always empty,
     * null argument included.
     */
    public ArrayList<String> checkCodeParamsCompositeGs1_128(CompositeGs1_128 p) {
        return new ArrayList<String>();
    }

    /**
     * Only the two lengths; the postal flags pass.
     */
    public ArrayList<String> checkCodeParamsPostal(Postal p) {
        ArrayList<String> errors = new ArrayList<String>();
        if (p == null) return errors;
        checkNotNegative(errors, "code_params_postal_min_length", p.minLength);
        checkNotNegative(errors, "code_params_postal_max_length", p.maxLength);
        return errors;
    }

    /**
     * Only substringCounts is bounded; the date ranges, calendar years and confidence boundaries
     * are not tested.
     */
    public ArrayList<String> checkCodeParamsOcr(Ocr p) {
        ArrayList<String> errors = new ArrayList<String>();
        if (p == null) return errors;
        checkNotNegative(errors, "code_params_ocr_substring_counts", p.ocrTarget.substringCounts);
        return errors;
    }

    /**
     * Only trim.length is bounded; startPosition may be any int here.
     */
    public ArrayList<String> checkDataFormat(DataFormat p) {
        ArrayList<String> errors = new ArrayList<String>();
        checkNotNegative(errors, "data_format_trim_length", p.trim.length);
        return errors;
    }

    /**
     * Only keyEventDelay is bounded; the intent settings are strings and enums with no check.
     */
    public ArrayList<String> checkDataOutput(DataOutput p) {
        ArrayList<String> errors = new ArrayList<String>();
        checkNotNegative(errors, "data_output_keystroke_key_event_delay", p.keyStrokeOutput.keyEventDelay);
        return errors;
    }

    /**
     * Success and OcrAlert extend Feedback, so all three groups go through checkFeedback; the
     * alert prefix is user_feedback_alert, and the image ints of success are not tested.
     */
    public ArrayList<String> checkUserFeedback(UserFeedback p) {
        ArrayList<String> errors = new ArrayList<String>();
        // Groups are tested success, alert, error, which fixes the order of keys in the result: a
        // success tone of 0 and an error repeat of 11 give user_feedback_success_sound_tone then
        // user_feedback_error_repeat_count.
        checkFeedback(errors, "user_feedback_success", p.success);
        checkFeedback(errors, "user_feedback_alert", p.ocrAlert);
        checkFeedback(errors, "user_feedback_error", p.error);
        return errors;
    }
}
