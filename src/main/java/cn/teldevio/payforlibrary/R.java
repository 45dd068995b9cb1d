package cn.teldevio.payforlibrary;

public final class R {
    public static final class anim {
        public static final int tiger_anim_enter = 2130771992;
        public static final int tiger_anim_exit = 2130771993;
        public static final int tiger_back_enter = 2130771994;
        public static final int tiger_back_exit = 2130771995;
        public static final int tiger_dialog_bottom_in = 2130771996;
        public static final int tiger_dialog_bottom_out = 2130771997;
        public static final int tiger_slide_in_from_bottom = 2130771999;
        public static final int tiger_slide_in_from_top = 2130772000;
        public static final int tiger_slide_out_to_bottom = 2130772001;
        public static final int tiger_slide_out_to_top = 2130772002;
    }

    public static final class drawable {
        public static final int tiger_ptr_flip = 2131231046;
        public static final int tiger_spinner_loading_01 = 2131231059;
        public static final int tiger_spinner_loading_02 = 2131231060;
        public static final int tiger_spinner_loading_03 = 2131231061;
        public static final int tiger_spinner_loading_04 = 2131231062;
        public static final int tiger_spinner_loading_05 = 2131231063;
        public static final int tiger_spinner_loading_06 = 2131231064;
        public static final int tiger_spinner_loading_07 = 2131231065;
        public static final int tiger_spinner_loading_08 = 2131231066;
        public static final int tiger_spinner_loading_09 = 2131231067;
        public static final int tiger_spinner_loading_10 = 2131231068;
        public static final int tiger_spinner_loading_11 = 2131231069;
        public static final int tiger_spinner_loading_12 = 2131231070;
        public static final int tiger_spinner_loading_animation = 2131231071;
    }

    public static final class id {
        public static final int tiger_dialog_body = 2131296923;
        public static final int tiger_dialog_body_text = 2131296924;
        public static final int tiger_dialog_bottom = 2131296925;
        public static final int tiger_dialog_title = 2131296926;
        public static final int tiger_dialog_title_splitline = 2131296927;
        public static final int tiger_dialog_title_text = 2131296928;
        public static final int tiger_loading_iv = 2131296936;
        public static final int tiger_main_layout = 2131296937;
        public static final int tiger_navi_left_btn = 2131296939;
        public static final int tiger_navi_left_layout = 2131296940;
        public static final int tiger_navi_middle_layout = 2131296941;
        public static final int tiger_navi_middle_text = 2131296942;
        public static final int tiger_navi_right_btn = 2131296943;
        public static final int tiger_navi_right_layout = 2131296944;
        public static final int tiger_navigationbar = 2131296945;
        public static final int tiger_panel = 2131296946;
        public static final int tiger_progress = 2131296948;
        public static final int tiger_sheet_btn_panel = 2131296951;
        public static final int tiger_sheet_main = 2131296952;
        public static final int tiger_status_bar = 2131296953;
        public static final int tiger_tabview_main = 2131296955;
        public static final int tiger_webview = 2131296957;
    }

    public static final class layout {
        public static final int tiger_dialog_sheet = 2131427577;
        public static final int tiger_loading_anima_dialog_layout = 2131427580;
        public static final int tiger_main = 2131427581;
        public static final int tiger_main_systembar_tint = 2131427582;
        public static final int tiger_main_systembar_tint_nonfit = 2131427583;
        public static final int tiger_navigationbar = 2131427584;
        public static final int tiger_tabview = 2131427587;
        public static final int tiger_tiger_basedialog = 2131427588;
        public static final int tiger_webview_activity = 2131427589;
    }

    public static final class string {
        public static final int app_name = 2131623990;
        public static final int mock_test_error = 2131624551;
        public static final int tiger_alert_dialog_cancel = 2131624915;
        public static final int tiger_alert_dialog_colse = 2131624916;
        public static final int tiger_alert_dialog_ok = 2131624917;
        public static final int tiger_alert_dialog_title_network_error = 2131624918;
        public static final int tiger_alert_dialog_title_warn_error = 2131624919;
        public static final int tiger_alertdialog_str_un = 2131624920;
        public static final int tiger_app_name = 2131624921;
        public static final int tiger_cancel = 2131624922;
        public static final int tiger_china_en = 2131624923;
        public static final int tiger_china_zh = 2131624924;
        public static final int tiger_colse = 2131624925;
        public static final int tiger_dialog_sheet_cancel = 2131624926;
        public static final int tiger_dialog_text_waiting = 2131624927;
        public static final int tiger_filedownload_begin = 2131624950;
        public static final int tiger_filedownload_failure = 2131624951;
        public static final int tiger_filedownload_loadover = 2131624952;
        public static final int tiger_filedownload_no = 2131624953;
        public static final int tiger_filedownload_redown = 2131624954;
        public static final int tiger_filedownload_yes = 2131624955;
        public static final int tiger_fileupload_cacel_upload_title = 2131624956;
        public static final int tiger_fileupload_resume_btn = 2131624957;
        public static final int tiger_fileupload_reupload_btn = 2131624958;
        public static final int tiger_fileupload_reupload_title = 2131624959;
        public static final int tiger_fileupload_title = 2131624960;
        public static final int tiger_geo_code_error = 2131624961;
        public static final int tiger_hello = 2131624962;
        public static final int tiger_http_error_ioexception = 2131624963;
        public static final int tiger_http_error_no_network = 2131624964;
        public static final int tiger_http_error_socket_timeout = 2131624965;
        public static final int tiger_http_error_unknown_exception = 2131624966;
        public static final int tiger_network_alert = 2131624971;
        public static final int tiger_nodata = 2131624972;
        public static final int tiger_not_space = 2131624974;
        public static final int tiger_program_error = 2131624975;
        public static final int tiger_ptr_loading = 2131624976;
        public static final int tiger_request_data_error = 2131624979;
        public static final int tiger_timeout = 2131624980;
        public static final int tiger_try_later = 2131624981;
        public static final int tiger_wechat_auth_user_cancel = 2131624982;
        public static final int tiger_wechat_auth_user_denied = 2131624983;
    }

    public static final class style {
        public static final int TigerAnimationActivity = 2131689755;
        public static final int TigerAppTheme = 2131689756;
        public static final int TigerBaseDialog = 2131689757;
        public static final int TigerDialogSheetAnimation = 2131689758;
        public static final int TigerDialogTheme_Sheet = 2131689759;
        public static final int TigerLoadingDialogStyle = 2131689760;
        public static final int TigerProgressDialog = 2131689761;
    }
}
