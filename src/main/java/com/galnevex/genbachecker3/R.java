package com.galnevex.genbachecker3;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int custom_checktype = 2130903402;
        public static final int custom_checktype_CustomButton = 2130903403;
        public static final int custom_checktype_CustomCheckBox = 2130903404;
        public static final int custom_checktype_CustomEditText = 2130903405;
        public static final int custom_checktype_CustomRadioGroup = 2130903406;
        public static final int custom_checktype_CustomTextView = 2130903407;
        public static final int custom_hissu = 2130903408;
        public static final int custom_hissu_CustomButton = 2130903409;
        public static final int custom_hissu_CustomCheckBox = 2130903410;
        public static final int custom_hissu_CustomEditText = 2130903411;
        public static final int custom_hissu_CustomRadioGroup = 2130903412;
        public static final int custom_hissu_CustomTextView = 2130903413;
        public static final int custom_primary_key = 2130903414;
        public static final int custom_primary_key_CustomButton = 2130903415;
        public static final int custom_primary_key_CustomCheckBox = 2130903416;
        public static final int custom_primary_key_CustomEditText = 2130903417;
        public static final int custom_primary_key_CustomRadioGroup = 2130903418;
        public static final int custom_primary_key_CustomTextView = 2130903419;
        public static final int custom_view_type = 2130903420;
        public static final int custom_view_type_CustomButton = 2130903421;
        public static final int custom_view_type_CustomCheckBox = 2130903422;
        public static final int custom_view_type_CustomEditText = 2130903423;
        public static final int custom_view_type_CustomRadioGroup = 2130903424;
        public static final int custom_view_type_CustomTextView = 2130903425;
        public static final int custom_where_field = 2130903426;
        public static final int custom_where_field_CustomButton = 2130903427;
        public static final int custom_where_field_CustomCheckBox = 2130903428;
        public static final int custom_where_field_CustomEditText = 2130903429;
        public static final int custom_where_field_CustomRadioGroup = 2130903430;
        public static final int custom_where_field_CustomTextView = 2130903431;
        public static final int sampleTextA = 2130904012;
        public static final int sampleTextB = 2130904013;

        private attr() {
        }
    }

    public static final class drawable {
        public static final int ic_launcher_background = 2131165329;
        public static final int ic_launcher_foreground = 2131165330;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action_settings = 2131230787;
        public static final int btn_close = 2131230820;
        public static final int btn_download = 2131230821;
        public static final int btn_front = 2131230822;
        public static final int btn_next = 2131230823;
        public static final int btn_read_barcode = 2131230824;
        public static final int btn_upload = 2131230825;
        public static final int lbl_barcode = 2131230958;
        public static final int lbl_gazo_hyoji = 2131230959;
        public static final int lbl_kensa_kekka_hantei = 2131230960;
        public static final int lbl_message = 2131230961;
        public static final int lbl_version = 2131230962;
        public static final int linearlayout_root = 2131230969;
        public static final int nav_graph = 2131231035;
        public static final int radioButtonNG = 2131231079;
        public static final int radioButtonOK = 2131231080;
        public static final int rdo_teisei_kekka = 2131231082;
        public static final int spn_user_cd = 2131231150;
        public static final int txt_barcode = 2131231216;
        public static final int txt_gyo_no = 2131231217;
        public static final int txt_hantei_jogen = 2131231218;
        public static final int txt_hantei_kagen = 2131231219;
        public static final int txt_hinmoku_cd = 2131231220;
        public static final int txt_hinsitu_kensa_tokusei = 2131231221;
        public static final int txt_kensa_jokyo = 2131231222;
        public static final int txt_kensa_kekka = 2131231223;
        public static final int txt_kensatokusei_name = 2131231224;
        public static final int txt_sagyoku_name = 2131231225;
        public static final int txt_teiryo_kekka = 2131231226;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_kensa = 2131427356;
        public static final int activity_main = 2131427357;
        public static final int activity_read_barcode = 2131427358;
        public static final int activity_user_select = 2131427359;

        private layout() {
        }
    }

    public static final class menu {
        public static final int menu_main = 2131558400;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131623936;
        public static final int ic_launcher_round = 2131623937;

        private mipmap() {
        }
    }

    public static final class navigation {
        public static final int nav_graph = 2131689472;

        private navigation() {
        }
    }

    public static final class string {
        public static final int action_settings = 2131820571;
        public static final int app_name = 2131820573;
        public static final int first_fragment_label = 2131820598;
        public static final int hello_first_fragment = 2131820599;
        public static final int hello_second_fragment = 2131820600;
        public static final int next = 2131820705;
        public static final int previous = 2131820711;
        public static final int second_fragment_label = 2131820716;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_GenbaChecker3 = 2131886622;
        public static final int Theme_GenbaChecker3_AppBarOverlay = 2131886623;
        public static final int Theme_GenbaChecker3_NoActionBar = 2131886624;
        public static final int Theme_GenbaChecker3_PopupOverlay = 2131886625;

        private style() {
        }
    }

    public static final class styleable {
        public static final int CustomButton_custom_checktype_CustomButton = 0;
        public static final int CustomButton_custom_hissu_CustomButton = 1;
        public static final int CustomButton_custom_primary_key_CustomButton = 2;
        public static final int CustomButton_custom_view_type_CustomButton = 3;
        public static final int CustomButton_custom_where_field_CustomButton = 4;
        public static final int CustomCheckBox_custom_checktype_CustomCheckBox = 0;
        public static final int CustomCheckBox_custom_hissu_CustomCheckBox = 1;
        public static final int CustomCheckBox_custom_primary_key_CustomCheckBox = 2;
        public static final int CustomCheckBox_custom_view_type_CustomCheckBox = 3;
        public static final int CustomCheckBox_custom_where_field_CustomCheckBox = 4;
        public static final int CustomEditText_custom_checktype_CustomEditText = 0;
        public static final int CustomEditText_custom_hissu_CustomEditText = 1;
        public static final int CustomEditText_custom_primary_key_CustomEditText = 2;
        public static final int CustomEditText_custom_view_type_CustomEditText = 3;
        public static final int CustomEditText_custom_where_field_CustomEditText = 4;
        public static final int CustomRadioGroup_custom_checktype_CustomRadioGroup = 0;
        public static final int CustomRadioGroup_custom_hissu_CustomRadioGroup = 1;
        public static final int CustomRadioGroup_custom_primary_key_CustomRadioGroup = 2;
        public static final int CustomRadioGroup_custom_view_type_CustomRadioGroup = 3;
        public static final int CustomRadioGroup_custom_where_field_CustomRadioGroup = 4;
        public static final int CustomSpinner_custom_checktype = 0;
        public static final int CustomSpinner_custom_hissu = 1;
        public static final int CustomSpinner_custom_primary_key = 2;
        public static final int CustomSpinner_custom_view_type = 3;
        public static final int CustomSpinner_custom_where_field = 4;
        public static final int CustomTextView_custom_checktype_CustomTextView = 0;
        public static final int CustomTextView_custom_hissu_CustomTextView = 1;
        public static final int CustomTextView_custom_primary_key_CustomTextView = 2;
        public static final int CustomTextView_custom_view_type_CustomTextView = 3;
        public static final int CustomTextView_custom_where_field_CustomTextView = 4;
        public static final int SampleCustomView_sampleTextA = 0;
        public static final int SampleCustomView_sampleTextB = 1;
        public static final int[] SampleCustomView = {2130904012, 2130904013};
        public static final int[] CustomSpinner = {2130903402, 2130903408, 2130903414, 2130903420, 2130903426};
        public static final int[] CustomEditText = {2130903405, 2130903411, 2130903417, 2130903423, 2130903429};
        public static final int[] CustomTextView = {2130903407, 2130903413, 2130903419, 2130903425, 2130903431};
        public static final int[] CustomRadioGroup = {2130903406, 2130903412, 2130903418, 2130903424, 2130903430};
        public static final int[] CustomCheckBox = {2130903404, 2130903410, 2130903416, 2130903422, 2130903428};
        public static final int[] CustomButton = {2130903403, 2130903409, 2130903415, 2130903421, 2130903427};

        private styleable() {
        }
    }

    public static final class animator {
        public static final int blink_animation = 2130837504;

        private animator() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2132017152;
        public static final int data_extraction_rules = 2132017153;

        private xml() {
        }
    }

    public static final class dimen {
        public static final int fab_margin = 2131099792;

        private dimen() {
        }
    }

    public static final class color {
        public static final int Khaki = 2131034112;
        public static final int black = 2131034146;
        public static final int purple_200 = 2131034842;
        public static final int purple_500 = 2131034843;
        public static final int purple_700 = 2131034844;
        public static final int teal_200 = 2131034857;
        public static final int teal_700 = 2131034858;
        public static final int white = 2131034861;

        private color() {
        }
    }
}
