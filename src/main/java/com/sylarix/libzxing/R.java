package com.sylarix.libzxing;

public final class R {
	private R() {
	}

	// @formatter:off

	public static final class array {
		public static final int country_codes = 2130903040;
		public static final int preferences_front_light_options = 2130903041;
		public static final int preferences_front_light_values = 2130903042;

		private array() {
		}
	}

	public static final class color {
		public static final int activity_customer_add_tv = 2131099675;
		public static final int activity_customer_add_tv_title = 2131099676;
		public static final int black = 2131099686;
		public static final int blue = 2131099687;
		public static final int blue_item_title = 2131099688;
		public static final int bluelight = 2131099689;
		public static final int contents_text = 2131099713;
		public static final int encode_view = 2131099761;
		public static final int extraBule = 2131099766;
		public static final int grey = 2131099769;
		public static final int hintword = 2131099776;
		public static final int infor_background_color = 2131099777;
		public static final int infor_layout_title_color = 2131099778;
		public static final int infor_title_color = 2131099779;
		public static final int infor_verifylayout_button_color = 2131099780;
		public static final int infor_video_black = 2131099781;
		public static final int infor_videolayout_button_color = 2131099782;
		public static final int infor_white = 2131099783;
		public static final int lightBule = 2131099786;
		public static final int lightgray = 2131099787;
		public static final int main_foot_blue = 2131099791;
		public static final int main_head_blue = 2131099792;
		public static final int message_background = 2131099820;
		public static final int orange = 2131099876;
		public static final int personinfo_foot = 2131099877;
		public static final int possible_result_points = 2131099916;
		public static final int preparing_cost_title_txt_color = 2131099917;
		public static final int red = 2131099926;
		public static final int result_minor_text = 2131099929;
		public static final int result_points = 2131099930;
		public static final int result_text = 2131099931;
		public static final int result_view = 2131099932;
		public static final int status_text = 2131099947;
		public static final int transparent = 2131099970;
		public static final int transparent_big_img_bg = 2131099972;
		public static final int transparent_gray_background = 2131099973;
		public static final int viewfinder_frame = 2131100005;
		public static final int viewfinder_laser = 2131100006;
		public static final int viewfinder_mask = 2131100007;
		public static final int watch_item_btn_back = 2131100009;
		public static final int watch_item_tv_upload = 2131100010;
		public static final int white = 2131100012;
		public static final int whitesmoke = 2131100013;

		private color() {
		}
	}

	public static final class dimen {
		public static final int half_padding = 2131165340;
		public static final int standard_padding = 2131165548;

		private dimen() {
		}
	}

	public static final class drawable {
		public static final int launcher_icon = 2131230984;
		public static final int share_via_barcode = 2131231128;

		private drawable() {
		}
	}

	public static final class id {

		public static final int auto_focus = 2131296358;
		public static final int btn_cancel_scan = 2131296379;
		public static final int btn_pick_pic = 2131296398;
		public static final int decode = 2131296460;
		public static final int decode_failed = 2131296461;
		public static final int decode_succeeded = 2131296462;
		public static final int encode_failed = 2131296496;
		public static final int encode_succeeded = 2131296497;
		public static final int launch_product_query = 2131296698;
		public static final int preview_view = 2131296895;
		public static final int quit = 2131296899;
		public static final int restart_preview = 2131296925;
		public static final int return_scan_result = 2131296926;
		public static final int search_book_contents_failed = 2131296977;
		public static final int search_book_contents_succeeded = 2131296978;
		public static final int viewfinder_view = 2131297272;

		private id() {
		}
	}

	public static final class layout {
		public static final int camera = 2131492921;

		private layout() {
		}
	}

	public static final class raw {
		public static final int beep = 2131755008;

		private raw() {
		}
	}

	public static final class string {

		public static final int app_name = 2131820572;
		public static final int app_picker_name = 2131820573;
		public static final int bookmark_picker_name = 2131820575;
		public static final int button_add_calendar = 2131820581;
		public static final int button_add_contact = 2131820582;
		public static final int button_book_search = 2131820583;
		public static final int button_cancel = 2131820584;
		public static final int button_custom_product_search = 2131820585;
		public static final int button_dial = 2131820586;
		public static final int button_email = 2131820587;
		public static final int button_get_directions = 2131820588;
		public static final int button_mms = 2131820589;
		public static final int button_ok = 2131820590;
		public static final int button_open_browser = 2131820591;
		public static final int button_product_search = 2131820592;
		public static final int button_search_book_contents = 2131820593;
		public static final int button_share_app = 2131820594;
		public static final int button_share_bookmark = 2131820595;
		public static final int button_share_by_email = 2131820596;
		public static final int button_share_by_sms = 2131820597;
		public static final int button_share_clipboard = 2131820598;
		public static final int button_share_contact = 2131820599;
		public static final int button_show_map = 2131820600;
		public static final int button_sms = 2131820601;
		public static final int button_web_search = 2131820602;
		public static final int button_wifi = 2131820603;
		public static final int contents_contact = 2131820609;
		public static final int contents_email = 2131820610;
		public static final int contents_location = 2131820611;
		public static final int contents_phone = 2131820612;
		public static final int contents_sms = 2131820613;
		public static final int contents_text = 2131820614;
		public static final int history_clear_one_history_text = 2131820663;
		public static final int history_clear_text = 2131820664;
		public static final int history_email_title = 2131820665;
		public static final int history_empty = 2131820666;
		public static final int history_empty_detail = 2131820667;

		public static final int history_send = 2131820668;
		public static final int history_title = 2131820669;
		public static final int menu_encode_mecard = 2131820674;
		public static final int menu_encode_vcard = 2131820675;
		public static final int menu_help = 2131820676;
		public static final int menu_history = 2131820677;
		public static final int menu_settings = 2131820678;
		public static final int menu_share = 2131820679;
		public static final int msg_bulk_mode_scanned = 2131820680;
		public static final int msg_camera_framework_bug = 2131820681;
		public static final int msg_default_format = 2131820682;
		public static final int msg_default_meta = 2131820683;
		public static final int msg_default_mms_subject = 2131820684;
		public static final int msg_default_status = 2131820685;
		public static final int msg_default_time = 2131820686;
		public static final int msg_default_type = 2131820687;
		public static final int msg_encode_contents_failed = 2131820688;
		public static final int msg_error = 2131820689;
		public static final int msg_google_books = 2131820690;
		public static final int msg_google_product = 2131820691;
		public static final int msg_intent_failed = 2131820692;
		public static final int msg_invalid_value = 2131820693;
		public static final int msg_redirect = 2131820694;
		public static final int msg_sbc_book_not_searchable = 2131820695;
		public static final int msg_sbc_failed = 2131820696;
		public static final int msg_sbc_no_page_returned = 2131820697;
		public static final int msg_sbc_page = 2131820698;
		public static final int msg_sbc_results = 2131820699;
		public static final int msg_sbc_searching_book = 2131820700;
		public static final int msg_sbc_snippet_unavailable = 2131820701;
		public static final int msg_share_explanation = 2131820702;
		public static final int msg_share_text = 2131820703;
		public static final int msg_sure = 2131820704;
		public static final int msg_unmount_usb = 2131820705;
		public static final int preferences_actions_title = 2131820811;
		public static final int preferences_auto_focus_title = 2131820812;
		public static final int preferences_auto_open_web_title = 2131820813;
		public static final int preferences_bulk_mode_summary = 2131820814;
		public static final int preferences_bulk_mode_title = 2131820815;
		public static final int preferences_copy_to_clipboard_title = 2131820816;
		public static final int preferences_custom_product_search_summary = 2131820817;
		public static final int preferences_custom_product_search_title = 2131820818;
		public static final int preferences_decode_1D_industrial_title = 2131820819;
		public static final int preferences_decode_1D_product_title = 2131820820;
		public static final int preferences_decode_Aztec_title = 2131820821;
		public static final int preferences_decode_Data_Matrix_title = 2131820822;
		public static final int preferences_decode_PDF417_title = 2131820823;
		public static final int preferences_decode_QR_title = 2131820824;
		public static final int preferences_device_bug_workarounds_title = 2131820825;
		public static final int preferences_disable_barcode_scene_mode_title = 2131820826;
		public static final int preferences_disable_continuous_focus_summary = 2131820827;
		public static final int preferences_disable_continuous_focus_title = 2131820828;
		public static final int preferences_disable_exposure_title = 2131820829;
		public static final int preferences_disable_metering_title = 2131820830;
		public static final int preferences_front_light_auto = 2131820831;
		public static final int preferences_front_light_off = 2131820832;
		public static final int preferences_front_light_on = 2131820833;
		public static final int preferences_front_light_summary = 2131820834;
		public static final int preferences_front_light_title = 2131820835;
		public static final int preferences_general_title = 2131820836;
		public static final int preferences_history_summary = 2131820837;
		public static final int preferences_history_title = 2131820838;
		public static final int preferences_invert_scan_summary = 2131820839;
		public static final int preferences_invert_scan_title = 2131820840;
		public static final int preferences_name = 2131820841;
		public static final int preferences_orientation_title = 2131820842;
		public static final int preferences_play_beep_title = 2131820843;

		public static final int preferences_remember_duplicates_summary = 2131820844;
		public static final int preferences_remember_duplicates_title = 2131820845;
		public static final int preferences_result_title = 2131820846;
		public static final int preferences_scanning_title = 2131820847;
		public static final int preferences_search_country = 2131820848;
		public static final int preferences_supplemental_summary = 2131820849;
		public static final int preferences_supplemental_title = 2131820850;
		public static final int preferences_vibrate_title = 2131820851;
		public static final int result_address_book = 2131820853;
		public static final int result_calendar = 2131820854;
		public static final int result_email_address = 2131820855;
		public static final int result_geo = 2131820856;
		public static final int result_isbn = 2131820857;
		public static final int result_product = 2131820858;
		public static final int result_sms = 2131820859;
		public static final int result_tel = 2131820860;
		public static final int result_text = 2131820861;
		public static final int result_uri = 2131820862;
		public static final int result_wifi = 2131820863;
		public static final int sbc_name = 2131820866;
		public static final int wifi_changing_network = 2131820904;

		private string() {
		}
	}

	public static final class style {

		public static final int CaptureTheme = 2131886309;
		public static final int ResultButton = 2131886357;
		public static final int ShareButton = 2131886396;

		private style() {
		}
	}

	public static final class xml {
		public static final int preferences = 2132017154;

		private xml() {
		}
	}

	// @formatter:on

}
