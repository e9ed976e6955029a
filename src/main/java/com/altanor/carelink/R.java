package com.altanor.carelink;

/**
 * Wrapper class for all the resources of the Application. Auto-generated.
 * 
 */
public final class R {
    public static final class array {
        public static final int area_code = 0x7f090002;
        public static final int array_short_states = 0x7f090001;
        public static final int array_states = 0x7f090000;
    }

    public static final class attr {
        public static final int assetName = 0x7f01000e;
        public static final int drag_edge = 0x7f010000;
        public static final int entries = 0x7f01000b;
        public static final int entries_id = 0x7f01000c;
        public static final int hint = 0x7f01000a;
        public static final int horizontalSwipeOffset = 0x7f010001;
        public static final int panEnabled = 0x7f01000f;
        public static final int show_mode = 0x7f010003;
        public static final int src = 0x7f01000d;
        public static final int tileBackgroundColor = 0x7f010011;
        public static final int verticalSwipeOffset = 0x7f010002;
        public static final int xpButtonBackground = 0x7f010004;
        public static final int xpButtonClickedBackground = 0x7f010005;
        public static final int xpButtonDisabledBackground = 0x7f010006;
        public static final int xpImageViewLoader = 0x7f010007;
        public static final int xpImageViewLoaderAnim = 0x7f010008;
        public static final int xpImageViewNoImage = 0x7f010009;
        public static final int zoomEnabled = 0x7f010010;
    }

    public static final class color {
        public static final int carelink_chat_blue = 0x7f070007;
        public static final int carelink_darkblue = 0x7f070000;
        public static final int carelink_dialogborder = 0x7f070009;
        public static final int carelink_green = 0x7f070004;
        public static final int carelink_lightblue = 0x7f070001;
        public static final int carelink_lockout_red = 0x7f070005;
        public static final int carelink_pure_red = 0x7f070003;
        public static final int carelink_red = 0x7f070002;
        public static final int carelink_textborder = 0x7f070008;
        public static final int carelink_textdisabled = 0x7f07000a;
        public static final int carelink_transparent_lightblue = 0x7f070006;
        public static final int landing_header_blue = 0x7f07000b;
        public static final int landing_header_divider = 0x7f07000c;
        public static final int red_color = 0x7f07000d;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f080000;
        public static final int activity_vertical_margin = 0x7f080001;
        public static final int eightyDp = 0x7f08000e;
        public static final int fifteensp = 0x7f080008;
        public static final int fivedp = 0x7f080007;
        public static final int fourDp = 0x7f08000b;
        public static final int tendp = 0x7f080006;
        public static final int text_large = 0x7f080002;
        public static final int text_normal = 0x7f080003;
        public static final int text_small = 0x7f080004;
        public static final int text_smaller = 0x7f080005;
        public static final int thirtyDp = 0x7f08000a;
        public static final int threeDp = 0x7f08000c;
        public static final int twentyDp = 0x7f080009;
        public static final int twoDp = 0x7f08000d;
    }

    public static final class drawable {
        public static final int add_photo = 0x7f020000;
        public static final int applock_red_button_bg = 0x7f020001;
        public static final int background_oc = 0x7f020002;
        public static final int background_sign_into_on_call_button = 0x7f020003;
        public static final int background_voice_mail_chat_button = 0x7f020004;
        public static final int blue_call_logo = 0x7f020005;
        public static final int btn_cancel = 0x7f020006;
        public static final int btn_choose_existing = 0x7f020007;
        public static final int btn_crop_operator = 0x7f020008;
        public static final int btn_crop_pressed = 0x7f020009;
        public static final int btn_take_photo = 0x7f02000a;
        public static final int bubble_notification = 0x7f02000b;
        public static final int button_bg = 0x7f02000c;
        public static final int button_bg_orange = 0x7f02000d;
        public static final int button_circular_selector = 0x7f02000e;
        public static final int button_on_click_effect = 0x7f02000f;
        public static final int button_on_click_effect_circular = 0x7f020010;
        public static final int button_selector = 0x7f020011;
        public static final int call = 0x7f020012;
        public static final int call_image_green = 0x7f020013;
        public static final int call_my_providers = 0x7f020014;
        public static final int call_provider_icon = 0x7f020015;
        public static final int camera_crop_height = 0x7f020016;
        public static final int camera_crop_width = 0x7f020017;
        public static final int chat_edittext_bg = 0x7f020018;
        public static final int chat_room_icon = 0x7f020019;
        public static final int clin_edu_item_bg = 0x7f02001a;
        public static final int connect_oncall_provider = 0x7f02001b;
        public static final int contact_tranperent_blue_active = 0x7f02001c;
        public static final int contact_transperent_blue = 0x7f02001d;
        public static final int conversation_left_bg = 0x7f02001e;
        public static final int dash = 0x7f02001f;
        public static final int dashed_line = 0x7f020020;
        public static final int default_avatar = 0x7f020021;
        public static final int deleted_btn = 0x7f020022;
        public static final int deleted_btn_select = 0x7f020023;
        public static final int deleted_buttonselector = 0x7f020024;
        public static final int dialer_buttonselector = 0x7f020025;
        public static final int dialer_screen_number = 0x7f020026;
        public static final int edit_extra_note = 0x7f020027;
        public static final int edittext_bg = 0x7f020028;
        public static final int go_to_patient = 0x7f020029;
        public static final int green_button_bg = 0x7f02002a;
        public static final int green_container_bg = 0x7f02002b;
        public static final int ic_add_attach = 0x7f02002c;
        public static final int ic_add_contact = 0x7f02002d;
        public static final int ic_arrow = 0x7f02002e;
        public static final int ic_attachment = 0x7f02002f;
        public static final int ic_attachment_tilted = 0x7f020030;
        public static final int ic_back = 0x7f020031;
        public static final int ic_cancel = 0x7f020032;
        public static final int ic_change_password = 0x7f020033;
        public static final int ic_clin_edu = 0x7f020034;
        public static final int ic_close = 0x7f020035;
        public static final int ic_compose = 0x7f020036;
        public static final int ic_contact_us = 0x7f020037;
        public static final int ic_end_chat = 0x7f020038;
        public static final int ic_eprescription = 0x7f020039;
        public static final int ic_erx = 0x7f02003a;
        public static final int ic_erx_new = 0x7f02003b;
        public static final int ic_image_rotate = 0x7f02003c;
        public static final int ic_launcher = 0x7f02003d;
        public static final int ic_lock = 0x7f02003e;
        public static final int ic_message = 0x7f02003f;
        public static final int ic_notification = 0x7f020040;
        public static final int ic_notification_colour = 0x7f020041;
        public static final int ic_notification_colour_large = 0x7f020042;
        public static final int ic_pause = 0x7f020043;
        public static final int ic_play = 0x7f020044;
        public static final int ic_profile = 0x7f020045;
        public static final int ic_read_dot = 0x7f020046;
        public static final int ic_right_arrow = 0x7f020047;
        public static final int ic_rotate_left = 0x7f020048;
        public static final int ic_rotate_right = 0x7f020049;
        public static final int ic_search = 0x7f02004a;
        public static final int ic_send_message = 0x7f02004b;
        public static final int ic_send_offline_message = 0x7f02004c;
        public static final int indicator_autocrop = 0x7f02004d;
        public static final int keypad_blue_call_icon = 0x7f02004e;
        public static final int light_green_button_bg = 0x7f02004f;
        public static final int light_red_button_bg = 0x7f020050;
        public static final int logo = 0x7f020051;
        public static final int offline_message_icon = 0x7f020052;
        public static final int on_call = 0x7f020053;
        public static final int on_call_voice = 0x7f020054;
        public static final int pic_profile = 0x7f020055;
        public static final int play = 0x7f020056;
        public static final int red_button_bg = 0x7f020057;
        public static final int red_container_bg = 0x7f020058;
        public static final int right_arrow = 0x7f020059;
        public static final int ripple = 0x7f02005a;
        public static final int rounded_corner = 0x7f02005b;
        public static final int rounded_corner_filled = 0x7f02005c;
        public static final int selector_crop_button = 0x7f02005d;
        public static final int send_offline_message = 0x7f02005e;
        public static final int sign_on_call = 0x7f02005f;
        public static final int star = 0x7f020060;
        public static final int tab_home = 0x7f020061;
        public static final int tab_home_active = 0x7f020062;
        public static final int tab_logout = 0x7f020063;
        public static final int tab_messages = 0x7f020064;
        public static final int tab_messages_active = 0x7f020065;
        public static final int tab_patients = 0x7f020066;
        public static final int tab_patients_active = 0x7f020067;
        public static final int tab_photo_active = 0x7f020068;
        public static final int tab_photos = 0x7f020069;
        public static final int tab_providers = 0x7f02006a;
        public static final int tab_providers_active = 0x7f02006b;
        public static final int tab_settings = 0x7f02006c;
        public static final int tab_settings_active = 0x7f02006d;
        public static final int three_dots = 0x7f02006e;
        public static final int three_dots_white = 0x7f02006f;
        public static final int toggle_bg = 0x7f020070;
        public static final int toggle_bg_off = 0x7f020071;
        public static final int toggle_on_bg = 0x7f020072;
        public static final int triangle = 0x7f020073;
        public static final int unread_dot = 0x7f020074;
        public static final int voicemail_icon = 0x7f020075;
        public static final int voicemail_play_audio = 0x7f020076;
        public static final int voicemail_text_border = 0x7f020077;
        public static final int warning = 0x7f020078;
        public static final int white_blue_line_bg = 0x7f020079;
        public static final int white_bottom_corner_bg = 0x7f02007a;
        public static final int white_button_bg = 0x7f02007b;
        public static final int white_circle = 0x7f02007c;
        public static final int white_dark_blue_line_bg = 0x7f02007d;
        public static final int white_top_blue_line_bg = 0x7f02007e;
        public static final int white_top_corner_bg = 0x7f02007f;
    }

    public static final class id {
        public static final int action_settings = 0x7f0b0256;
        public static final int activity_notify_btn_positive = 0x7f0b001b;
        public static final int activity_notify_layout_separator = 0x7f0b001a;
        public static final int activity_notify_message = 0x7f0b0019;
        public static final int afterOnCallView = 0x7f0b00d4;
        public static final int attach_image_one = 0x7f0b002d;
        public static final int attach_image_three = 0x7f0b002f;
        public static final int attach_image_two = 0x7f0b002e;
        public static final int bottom = 0x7f0b0000;
        public static final int btnCallProvOffice = 0x7f0b0196;
        public static final int btnConnectOnCall = 0x7f0b018d;
        public static final int btnDialNumber = 0x7f0b011f;
        public static final int btnGoToPatient = 0x7f0b01a7;
        public static final int btnOncallVoicemail = 0x7f0b01ac;
        public static final int btnSendOfflineMessage = 0x7f0b0192;
        public static final int btnSignOnCall = 0x7f0b01a3;
        public static final int buttonCancel = 0x7f0b0030;
        public static final int buttonOldVoiceCalls = 0x7f0b01af;
        public static final int buttonSend = 0x7f0b0031;
        public static final int button_cancel = 0x7f0b023d;
        public static final int button_invite = 0x7f0b0160;
        public static final int button_save = 0x7f0b023c;
        public static final int custom_alert_add_contact_btn_cancel = 0x7f0b006e;
        public static final int custom_alert_add_contact_btn_container = 0x7f0b006d;
        public static final int custom_alert_add_contact_btn_submit = 0x7f0b006f;
        public static final int custom_alert_add_contact_empty = 0x7f0b0075;
        public static final int custom_alert_add_contact_label_selected = 0x7f0b0071;
        public static final int custom_alert_add_contact_list = 0x7f0b0074;
        public static final int custom_alert_add_contact_list_container = 0x7f0b0073;
        public static final int custom_alert_add_contact_search = 0x7f0b0072;
        public static final int custom_alert_add_contact_search_container = 0x7f0b0070;
        public static final int custom_alert_attachment_option_attachment_overlay = 0x7f0b0076;
        public static final int custom_alert_attachment_option_btn_attachment_cancel = 0x7f0b0079;
        public static final int custom_alert_attachment_option_btn_choose_existing = 0x7f0b0078;
        public static final int custom_alert_attachment_option_btn_take_photo = 0x7f0b0077;
        public static final int custom_alert_chat_view_attachment_btn_close = 0x7f0b0085;
        public static final int custom_alert_chat_view_attachment_btn_rotate = 0x7f0b0086;
        public static final int custom_alert_chat_view_attachment_container_progress = 0x7f0b0082;
        public static final int custom_alert_chat_view_attachment_label_progress = 0x7f0b0084;
        public static final int custom_alert_chat_view_attachment_photo = 0x7f0b0081;
        public static final int custom_alert_chat_view_attachment_progress = 0x7f0b0083;
        public static final int custom_alert_clin_edu_btn_close = 0x7f0b008a;
        public static final int custom_alert_clin_edu_container = 0x7f0b0087;
        public static final int custom_alert_clin_edu_list = 0x7f0b0089;
        public static final int custom_alert_clin_edu_title = 0x7f0b0088;
        public static final int custom_alert_preview_attachment_btn_cancel = 0x7f0b00a3;
        public static final int custom_alert_preview_attachment_btn_rotate = 0x7f0b00a2;
        public static final int custom_alert_preview_attachment_btn_submit = 0x7f0b00a1;
        public static final int custom_alert_preview_attachment_photo = 0x7f0b00a0;
        public static final int custom_alert_view_attachment_btn_close = 0x7f0b00a8;
        public static final int custom_alert_view_attachment_container_progress = 0x7f0b00a4;
        public static final int custom_alert_view_attachment_label_progress = 0x7f0b00a6;
        public static final int custom_alert_view_attachment_photo = 0x7f0b00a7;
        public static final int custom_alert_view_attachment_progress = 0x7f0b00a5;
        public static final int custom_lv_item_active_patient_age = 0x7f0b00ac;
        public static final int custom_lv_item_active_patient_arrow = 0x7f0b00b1;
        public static final int custom_lv_item_active_patient_attachment = 0x7f0b00b0;
        public static final int custom_lv_item_active_patient_gender = 0x7f0b00ad;
        public static final int custom_lv_item_active_patient_message = 0x7f0b00af;
        public static final int custom_lv_item_active_patient_name = 0x7f0b00ab;
        public static final int custom_lv_item_active_patient_pic = 0x7f0b00a9;
        public static final int custom_lv_item_active_patient_time = 0x7f0b00ae;
        public static final int custom_lv_item_active_patient_top_container = 0x7f0b00aa;
        public static final int custom_lv_item_add_contact_name = 0x7f0b00b2;
        public static final int custom_lv_item_chat_main_left_attachment = 0x7f0b00b8;
        public static final int custom_lv_item_chat_main_left_container = 0x7f0b00b7;
        public static final int custom_lv_item_chat_main_left_dots = 0x7f0b00b5;
        public static final int custom_lv_item_chat_main_left_layout = 0x7f0b00b3;
        public static final int custom_lv_item_chat_main_left_message = 0x7f0b00b9;
        public static final int custom_lv_item_chat_main_left_pic = 0x7f0b00b4;
        public static final int custom_lv_item_chat_main_left_timestamp = 0x7f0b00b6;
        public static final int custom_lv_item_chat_main_right_attachment = 0x7f0b00bf;
        public static final int custom_lv_item_chat_main_right_container = 0x7f0b00be;
        public static final int custom_lv_item_chat_main_right_dots = 0x7f0b00bc;
        public static final int custom_lv_item_chat_main_right_layout = 0x7f0b00ba;
        public static final int custom_lv_item_chat_main_right_message = 0x7f0b00c0;
        public static final int custom_lv_item_chat_main_right_pic = 0x7f0b00bb;
        public static final int custom_lv_item_chat_main_right_timestamp = 0x7f0b00bd;
        public static final int custom_lv_item_clin_edu_name = 0x7f0b00c1;
        public static final int custom_lv_item_message_arrow = 0x7f0b00cf;
        public static final int custom_lv_item_message_attachment = 0x7f0b00cc;
        public static final int custom_lv_item_message_date = 0x7f0b00ce;
        public static final int custom_lv_item_message_delete = 0x7f0b00c4;
        public static final int custom_lv_item_message_label_delete = 0x7f0b00c3;
        public static final int custom_lv_item_message_middle_container = 0x7f0b00c6;
        public static final int custom_lv_item_message_name = 0x7f0b00c9;
        public static final int custom_lv_item_message_name_container = 0x7f0b00c7;
        public static final int custom_lv_item_message_subject = 0x7f0b00cd;
        public static final int custom_lv_item_message_subject_container = 0x7f0b00cb;
        public static final int custom_lv_item_message_text = 0x7f0b00d0;
        public static final int custom_lv_item_message_time = 0x7f0b00ca;
        public static final int custom_lv_item_message_top_container = 0x7f0b00c5;
        public static final int custom_lv_item_message_unread = 0x7f0b00c8;
        public static final int custom_lv_item_patient_directory_age = 0x7f0b00db;
        public static final int custom_lv_item_patient_directory_gender = 0x7f0b00dc;
        public static final int custom_lv_item_patient_directory_message = 0x7f0b00dd;
        public static final int custom_lv_item_patient_directory_name = 0x7f0b00da;
        public static final int custom_lv_item_patient_directory_photo = 0x7f0b00d9;
        public static final int custom_lv_item_provider_directory_group = 0x7f0b00e0;
        public static final int custom_lv_item_provider_directory_message = 0x7f0b00e2;
        public static final int custom_lv_item_provider_directory_name = 0x7f0b00df;
        public static final int custom_lv_item_provider_directory_photo = 0x7f0b00de;
        public static final int custom_lv_item_provider_directory_qualification = 0x7f0b00e1;
        public static final int discard = 0x7f0b0069;
        public static final int editText_comment = 0x7f0b023b;
        public static final int editText_dob = 0x7f0b0239;
        public static final int editText_first_name = 0x7f0b0237;
        public static final int editText_last_name = 0x7f0b0235;
        public static final int edtTxtDialerNumber = 0x7f0b0103;
        public static final int fragment_active_patient_btn_back = 0x7f0b00ed;
        public static final int fragment_active_patient_empty = 0x7f0b00ee;
        public static final int fragment_active_patient_frame = 0x7f0b00eb;
        public static final int fragment_active_patient_list = 0x7f0b00ef;
        public static final int fragment_active_patient_title = 0x7f0b00ec;
        public static final int fragment_chat_main_action_clin_edu = 0x7f0b00f5;
        public static final int fragment_chat_main_action_end_chat = 0x7f0b00f8;
        public static final int fragment_chat_main_action_erx = 0x7f0b00f7;
        public static final int fragment_chat_main_action_frame = 0x7f0b00f4;
        public static final int fragment_chat_main_action_separator = 0x7f0b00f6;
        public static final int fragment_chat_main_attachment_layout = 0x7f0b00fb;
        public static final int fragment_chat_main_attachment_preview = 0x7f0b00fc;
        public static final int fragment_chat_main_attachment_preview_btn_close = 0x7f0b00fd;
        public static final int fragment_chat_main_bottom_frame = 0x7f0b00fa;
        public static final int fragment_chat_main_btn_add_attach = 0x7f0b00fe;
        public static final int fragment_chat_main_btn_back = 0x7f0b00f2;
        public static final int fragment_chat_main_btn_send_message = 0x7f0b0100;
        public static final int fragment_chat_main_conversation = 0x7f0b00f9;
        public static final int fragment_chat_main_frame = 0x7f0b00f0;
        public static final int fragment_chat_main_message = 0x7f0b00ff;
        public static final int fragment_chat_main_pic = 0x7f0b00f3;
        public static final int fragment_chat_main_title = 0x7f0b00f1;
        public static final int fragment_container = 0x7f0b0224;
        public static final int fragment_dialer_btn_back = 0x7f0b0101;
        public static final int fragment_directory_patient_empty = 0x7f0b0181;
        public static final int fragment_directory_patient_frame = 0x7f0b017d;
        public static final int fragment_directory_patient_ic_clear = 0x7f0b0180;
        public static final int fragment_directory_patient_list = 0x7f0b0183;
        public static final int fragment_directory_patient_search = 0x7f0b017f;
        public static final int fragment_directory_patient_swipe = 0x7f0b0182;
        public static final int fragment_directory_patient_title = 0x7f0b017e;
        public static final int fragment_directory_provider_empty = 0x7f0b019b;
        public static final int fragment_directory_provider_frame = 0x7f0b0197;
        public static final int fragment_directory_provider_ic_clear = 0x7f0b019a;
        public static final int fragment_directory_provider_list = 0x7f0b019d;
        public static final int fragment_directory_provider_search = 0x7f0b0199;
        public static final int fragment_directory_provider_swipe = 0x7f0b019c;
        public static final int fragment_directory_provider_title = 0x7f0b0198;
        public static final int fragment_invite_btn_back = 0x7f0b0122;
        public static final int fragment_invite_btn_cancel = 0x7f0b012a;
        public static final int fragment_invite_btn_submit = 0x7f0b012b;
        public static final int fragment_invite_dob = 0x7f0b0127;
        public static final int fragment_invite_email = 0x7f0b0128;
        public static final int fragment_invite_first_name = 0x7f0b0125;
        public static final int fragment_invite_last_name = 0x7f0b0126;
        public static final int fragment_message_compose_attachment = 0x7f0b0138;
        public static final int fragment_message_compose_attachment_btn_close = 0x7f0b0139;
        public static final int fragment_message_compose_attachment_btn_close_1 = 0x7f0b0025;
        public static final int fragment_message_compose_attachment_btn_close_2 = 0x7f0b0028;
        public static final int fragment_message_compose_attachment_btn_close_3 = 0x7f0b002b;
        public static final int fragment_message_compose_btn_add_attach = 0x7f0b0134;
        public static final int fragment_message_compose_btn_add_contact = 0x7f0b012f;
        public static final int fragment_message_compose_btn_back = 0x7f0b012c;
        public static final int fragment_message_compose_btn_cancel = 0x7f0b013d;
        public static final int fragment_message_compose_btn_submit = 0x7f0b013e;
        public static final int fragment_message_compose_container_add_attach = 0x7f0b0130;
        public static final int fragment_message_compose_container_add_contact = 0x7f0b0123;
        public static final int fragment_message_compose_container_attachment = 0x7f0b0137;
        public static final int fragment_message_compose_container_attachment_1 = 0x7f0b0023;
        public static final int fragment_message_compose_container_attachment_2 = 0x7f0b0026;
        public static final int fragment_message_compose_container_attachment_3 = 0x7f0b0029;
        public static final int fragment_message_compose_container_btn = 0x7f0b0129;
        public static final int fragment_message_compose_container_conversation = 0x7f0b013a;
        public static final int fragment_message_compose_container_message = 0x7f0b0135;
        public static final int fragment_message_compose_container_subject = 0x7f0b0131;
        public static final int fragment_message_compose_container_to = 0x7f0b0124;
        public static final int fragment_message_compose_conversation = 0x7f0b013c;
        public static final int fragment_message_compose_frame = 0x7f0b0120;
        public static final int fragment_message_compose_label_subject = 0x7f0b0132;
        public static final int fragment_message_compose_label_to = 0x7f0b012d;
        public static final int fragment_message_compose_message = 0x7f0b0136;
        public static final int fragment_message_compose_separator = 0x7f0b013b;
        public static final int fragment_message_compose_subject = 0x7f0b0133;
        public static final int fragment_message_compose_title = 0x7f0b0121;
        public static final int fragment_message_compose_to = 0x7f0b012e;
        public static final int fragment_message_draft_btn_back = 0x7f0b0141;
        public static final int fragment_message_draft_empty = 0x7f0b0145;
        public static final int fragment_message_draft_frame = 0x7f0b013f;
        public static final int fragment_message_draft_ic_clear = 0x7f0b0144;
        public static final int fragment_message_draft_list = 0x7f0b0147;
        public static final int fragment_message_draft_search = 0x7f0b0143;
        public static final int fragment_message_draft_swipe = 0x7f0b0146;
        public static final int fragment_message_draft_title = 0x7f0b0140;
        public static final int fragment_message_inbox_btn_back = 0x7f0b014a;
        public static final int fragment_message_inbox_empty = 0x7f0b014e;
        public static final int fragment_message_inbox_frame = 0x7f0b0148;
        public static final int fragment_message_inbox_ic_clear = 0x7f0b014d;
        public static final int fragment_message_inbox_list = 0x7f0b0150;
        public static final int fragment_message_inbox_search = 0x7f0b014c;
        public static final int fragment_message_inbox_swipe = 0x7f0b014f;
        public static final int fragment_message_inbox_title = 0x7f0b0149;
        public static final int fragment_message_sent_btn_back = 0x7f0b0176;
        public static final int fragment_message_sent_empty = 0x7f0b017a;
        public static final int fragment_message_sent_frame = 0x7f0b0174;
        public static final int fragment_message_sent_ic_clear = 0x7f0b0179;
        public static final int fragment_message_sent_list = 0x7f0b017c;
        public static final int fragment_message_sent_search = 0x7f0b0178;
        public static final int fragment_message_sent_swipe = 0x7f0b017b;
        public static final int fragment_message_sent_title = 0x7f0b0175;
        public static final int fragment_messages_draft_btn_compose = 0x7f0b0142;
        public static final int fragment_messages_inbox_btn_compose = 0x7f0b014b;
        public static final int fragment_messages_main_btn_compose = 0x7f0b0153;
        public static final int fragment_messages_main_draft_arrow = 0x7f0b015f;
        public static final int fragment_messages_main_draft_count = 0x7f0b015e;
        public static final int fragment_messages_main_draft_label = 0x7f0b015d;
        public static final int fragment_messages_main_draft_layout = 0x7f0b015c;
        public static final int fragment_messages_main_frame = 0x7f0b0151;
        public static final int fragment_messages_main_inbox_arrow = 0x7f0b0157;
        public static final int fragment_messages_main_inbox_count = 0x7f0b0156;
        public static final int fragment_messages_main_inbox_label = 0x7f0b0155;
        public static final int fragment_messages_main_inbox_layout = 0x7f0b0154;
        public static final int fragment_messages_main_sent_arrow = 0x7f0b015b;
        public static final int fragment_messages_main_sent_count = 0x7f0b015a;
        public static final int fragment_messages_main_sent_label = 0x7f0b0159;
        public static final int fragment_messages_main_sent_layout = 0x7f0b0158;
        public static final int fragment_messages_main_title = 0x7f0b0152;
        public static final int fragment_messages_read_attachment_container = 0x7f0b016b;
        public static final int fragment_messages_read_btn_back = 0x7f0b0163;
        public static final int fragment_messages_read_btn_compose = 0x7f0b0164;
        public static final int fragment_messages_read_btn_delete = 0x7f0b0173;
        public static final int fragment_messages_read_btn_record = 0x7f0b0172;
        public static final int fragment_messages_read_btn_reply = 0x7f0b0171;
        public static final int fragment_messages_read_container_btn = 0x7f0b0170;
        public static final int fragment_messages_read_conversation_trail = 0x7f0b016f;
        public static final int fragment_messages_read_dashed_separator = 0x7f0b016e;
        public static final int fragment_messages_read_date = 0x7f0b0167;
        public static final int fragment_messages_read_frame = 0x7f0b0161;
        public static final int fragment_messages_read_label_attachment = 0x7f0b016c;
        public static final int fragment_messages_read_label_to = 0x7f0b0168;
        public static final int fragment_messages_read_message = 0x7f0b016d;
        public static final int fragment_messages_read_subject = 0x7f0b016a;
        public static final int fragment_messages_read_time = 0x7f0b0166;
        public static final int fragment_messages_read_title = 0x7f0b0162;
        public static final int fragment_messages_read_to = 0x7f0b0169;
        public static final int fragment_messages_read_top_container = 0x7f0b0165;
        public static final int fragment_messages_sent_btn_compose = 0x7f0b0177;
        public static final int fragment_settings_contact_btn_back = 0x7f0b01bc;
        public static final int fragment_settings_contact_btn_cancel = 0x7f0b01c2;
        public static final int fragment_settings_contact_btn_submit = 0x7f0b01c3;
        public static final int fragment_settings_contact_cc = 0x7f0b01be;
        public static final int fragment_settings_contact_container_btn = 0x7f0b01c1;
        public static final int fragment_settings_contact_frame = 0x7f0b01ba;
        public static final int fragment_settings_contact_message = 0x7f0b01c0;
        public static final int fragment_settings_contact_subject = 0x7f0b01bf;
        public static final int fragment_settings_contact_title = 0x7f0b01bb;
        public static final int fragment_settings_contact_to = 0x7f0b01bd;
        public static final int fragment_settings_main_contact_arrow = 0x7f0b01d1;
        public static final int fragment_settings_main_contact_img = 0x7f0b01cf;
        public static final int fragment_settings_main_contact_label = 0x7f0b01d0;
        public static final int fragment_settings_main_contact_layout = 0x7f0b01ce;
        public static final int fragment_settings_main_email_check = 0x7f0b01d5;
        public static final int fragment_settings_main_email_label = 0x7f0b01d4;
        public static final int fragment_settings_main_eprescription_container = 0x7f0b01db;
        public static final int fragment_settings_main_eprescription_detail_arrow = 0x7f0b01e2;
        public static final int fragment_settings_main_eprescription_detail_label = 0x7f0b01e1;
        public static final int fragment_settings_main_eprescription_detail_layout = 0x7f0b01e0;
        public static final int fragment_settings_main_eprescription_error = 0x7f0b01de;
        public static final int fragment_settings_main_eprescription_img = 0x7f0b01dc;
        public static final int fragment_settings_main_eprescription_label = 0x7f0b01dd;
        public static final int fragment_settings_main_eprescription_refill = 0x7f0b01df;
        public static final int fragment_settings_main_frame = 0x7f0b01c4;
        public static final int fragment_settings_main_notification_info = 0x7f0b01d3;
        public static final int fragment_settings_main_notification_label = 0x7f0b01d2;
        public static final int fragment_settings_main_or_mode_check = 0x7f0b01da;
        public static final int fragment_settings_main_or_mode_label = 0x7f0b01d9;
        public static final int fragment_settings_main_password_arrow = 0x7f0b01cd;
        public static final int fragment_settings_main_password_img = 0x7f0b01cb;
        public static final int fragment_settings_main_password_label = 0x7f0b01cc;
        public static final int fragment_settings_main_password_layout = 0x7f0b01ca;
        public static final int fragment_settings_main_profile_arrow = 0x7f0b01c9;
        public static final int fragment_settings_main_profile_img = 0x7f0b01c7;
        public static final int fragment_settings_main_profile_label = 0x7f0b01c8;
        public static final int fragment_settings_main_profile_layout = 0x7f0b01c6;
        public static final int fragment_settings_main_sms_check = 0x7f0b01d7;
        public static final int fragment_settings_main_sms_label = 0x7f0b01d6;
        public static final int fragment_settings_main_title = 0x7f0b01c5;
        public static final int fragment_settings_password_btn_back = 0x7f0b01b2;
        public static final int fragment_settings_password_btn_cancel = 0x7f0b01b9;
        public static final int fragment_settings_password_btn_submit = 0x7f0b01b8;
        public static final int fragment_settings_password_container_btn = 0x7f0b01b7;
        public static final int fragment_settings_password_frame = 0x7f0b01b1;
        public static final int fragment_settings_password_new_password = 0x7f0b01b5;
        public static final int fragment_settings_password_old_password = 0x7f0b01b4;
        public static final int fragment_settings_password_retype_password = 0x7f0b01b6;
        public static final int fragment_settings_password_title = 0x7f0b0102;
        public static final int fragment_settings_password_username = 0x7f0b01b3;
        public static final int fragment_settings_profile_address = 0x7f0b0208;
        public static final int fragment_settings_profile_btn_back = 0x7f0b0204;
        public static final int fragment_settings_profile_btn_submit = 0x7f0b0213;
        public static final int fragment_settings_profile_city = 0x7f0b020b;
        public static final int fragment_settings_profile_credential = 0x7f0b0209;
        public static final int fragment_settings_profile_dea_no = 0x7f0b0211;
        public static final int fragment_settings_profile_email = 0x7f0b020f;
        public static final int fragment_settings_profile_firstname = 0x7f0b0206;
        public static final int fragment_settings_profile_frame = 0x7f0b0202;
        public static final int fragment_settings_profile_homephone_no = 0x7f0b020e;
        public static final int fragment_settings_profile_label_address = 0x7f0b020a;
        public static final int fragment_settings_profile_lastname = 0x7f0b0207;
        public static final int fragment_settings_profile_license_no = 0x7f0b0210;
        public static final int fragment_settings_profile_npi_no = 0x7f0b0212;
        public static final int fragment_settings_profile_patient_address_2 = 0x7f0b01f5;
        public static final int fragment_settings_profile_patient_allergies = 0x7f0b01ec;
        public static final int fragment_settings_profile_patient_btn_back = 0x7f0b01e5;
        public static final int fragment_settings_profile_patient_btn_submit = 0x7f0b0201;
        public static final int fragment_settings_profile_patient_cellphone_no = 0x7f0b01f9;
        public static final int fragment_settings_profile_patient_city = 0x7f0b01f6;
        public static final int fragment_settings_profile_patient_dob = 0x7f0b01f2;
        public static final int fragment_settings_profile_patient_email = 0x7f0b01fe;
        public static final int fragment_settings_profile_patient_firstname = 0x7f0b01e9;
        public static final int fragment_settings_profile_patient_frame = 0x7f0b01e3;
        public static final int fragment_settings_profile_patient_homephone_no = 0x7f0b01fa;
        public static final int fragment_settings_profile_patient_hospital = 0x7f0b01ff;
        public static final int fragment_settings_profile_patient_label_address = 0x7f0b01f4;
        public static final int fragment_settings_profile_patient_label_sex = 0x7f0b01ee;
        public static final int fragment_settings_profile_patient_lastname = 0x7f0b01e8;
        public static final int fragment_settings_profile_patient_middlename = 0x7f0b01ea;
        public static final int fragment_settings_profile_patient_pharmacy = 0x7f0b01fd;
        public static final int fragment_settings_profile_patient_photo = 0x7f0b01e6;
        public static final int fragment_settings_profile_patient_prefix = 0x7f0b01e7;
        public static final int fragment_settings_profile_patient_primary_provider = 0x7f0b0200;
        public static final int fragment_settings_profile_patient_sex = 0x7f0b01ef;
        public static final int fragment_settings_profile_patient_sex_container = 0x7f0b01ed;
        public static final int fragment_settings_profile_patient_sex_female = 0x7f0b01f1;
        public static final int fragment_settings_profile_patient_sex_male = 0x7f0b01f0;
        public static final int fragment_settings_profile_patient_state = 0x7f0b01f7;
        public static final int fragment_settings_profile_patient_street_address = 0x7f0b01f3;
        public static final int fragment_settings_profile_patient_suffix = 0x7f0b01eb;
        public static final int fragment_settings_profile_patient_title = 0x7f0b01e4;
        public static final int fragment_settings_profile_patient_workphone_ext = 0x7f0b01fc;
        public static final int fragment_settings_profile_patient_workphone_no = 0x7f0b01fb;
        public static final int fragment_settings_profile_patient_zipcode = 0x7f0b01f8;
        public static final int fragment_settings_profile_photo = 0x7f0b0205;
        public static final int fragment_settings_profile_state = 0x7f0b020d;
        public static final int fragment_settings_profile_title = 0x7f0b0203;
        public static final int fragment_settings_profile_zipcode = 0x7f0b020c;
        public static final int fragment_voicemail_detail_btn_back = 0x7f0b0215;
        public static final int fragment_voicemail_detail_call = 0x7f0b0217;
        public static final int fragment_voicemail_detail_frame = 0x7f0b0214;
        public static final int fragment_voicemail_detail_title = 0x7f0b0216;
        public static final int fragment_voicemail_list_btn_back = 0x7f0b021d;
        public static final int fragment_voicemail_list_empty = 0x7f0b021e;
        public static final int fragment_voicemail_list_frame = 0x7f0b021b;
        public static final int fragment_voicemail_list_title = 0x7f0b021c;
        public static final int fragment_voicemail_play_bottom_container = 0x7f0b0232;
        public static final int fragment_voicemail_play_btn_back = 0x7f0b0223;
        public static final int fragment_voicemail_play_btn_play = 0x7f0b023f;
        public static final int fragment_voicemail_play_date = 0x7f0b0229;
        public static final int fragment_voicemail_play_frame = 0x7f0b0221;
        public static final int fragment_voicemail_play_from = 0x7f0b0227;
        public static final int fragment_voicemail_play_label_from = 0x7f0b0226;
        public static final int fragment_voicemail_play_seek = 0x7f0b0240;
        public static final int fragment_voicemail_play_speaker = 0x7f0b0242;
        public static final int fragment_voicemail_play_time = 0x7f0b022a;
        public static final int fragment_voicemail_play_time_elapsed = 0x7f0b0241;
        public static final int fragment_voicemail_play_time_total = 0x7f0b0243;
        public static final int fragment_voicemail_play_title = 0x7f0b0222;
        public static final int fragment_voicemail_play_top_container = 0x7f0b0225;
        public static final int fragment_voicemail_play_transcript = 0x7f0b023e;
        public static final int hospitalName = 0x7f0b00d1;
        public static final int image = 0x7f0b0068;
        public static final int image_preview_attachment_1 = 0x7f0b0024;
        public static final int image_preview_attachment_2 = 0x7f0b0027;
        public static final int image_preview_attachment_3 = 0x7f0b002a;
        public static final int imagebutton_voicemail_extra_note = 0x7f0b0228;
        public static final int imgCallProvDots = 0x7f0b018c;
        public static final int imgCallProvIcon = 0x7f0b018b;
        public static final int imgCallProvOfficeDots = 0x7f0b0195;
        public static final int imgCallProvOfficeIcon = 0x7f0b0194;
        public static final int imgDeleteDialedNumber = 0x7f0b0104;
        public static final int imgGoToPatientDots = 0x7f0b01a6;
        public static final int imgGoToPatientIcon = 0x7f0b01a5;
        public static final int imgOncallDialerScreenIcon = 0x7f0b01ae;
        public static final int imgOncallVoicemailDots = 0x7f0b01ab;
        public static final int imgOncallVoicemailIcon = 0x7f0b01aa;
        public static final int imgProficPic = 0x7f0b0189;
        public static final int imgProviderProficPic = 0x7f0b01a2;
        public static final int imgSendOffMsgDots = 0x7f0b0191;
        public static final int imgSendOffMsgIcon = 0x7f0b0190;
        public static final int ivPlayAudioIcon = 0x7f0b021a;
        public static final int ivProviderOnCall = 0x7f0b01a1;
        public static final int ivVoicemailRightArrow = 0x7f0b00e5;
        public static final int ivVoicemailUnread = 0x7f0b00e3;
        public static final int lay_down = 0x7f0b0004;
        public static final int layout3 = 0x7f0b0021;
        public static final int layoutC = 0x7f0b011e;
        public static final int layoutNumberEight = 0x7f0b0114;
        public static final int layoutNumberFive = 0x7f0b010e;
        public static final int layoutNumberFour = 0x7f0b010c;
        public static final int layoutNumberGrid = 0x7f0b0105;
        public static final int layoutNumberHash = 0x7f0b011c;
        public static final int layoutNumberNine = 0x7f0b0116;
        public static final int layoutNumberOne = 0x7f0b0106;
        public static final int layoutNumberSeven = 0x7f0b0112;
        public static final int layoutNumberSix = 0x7f0b0110;
        public static final int layoutNumberStar = 0x7f0b0118;
        public static final int layoutNumberThree = 0x7f0b010a;
        public static final int layoutNumberTwo = 0x7f0b0108;
        public static final int layoutNumberZero = 0x7f0b011a;
        public static final int layout_extra_note = 0x7f0b022b;
        public static final int layout_mrn = 0x7f0b022f;
        public static final int layout_pins = 0x7f0b0022;
        public static final int left = 0x7f0b0001;
        public static final int linearLayout = 0x7f0b0184;
        public static final int linearLayout1 = 0x7f0b001f;
        public static final int linearLayout_extra_note = 0x7f0b0233;
        public static final int linear_layout_settings_main_or_mode_label = 0x7f0b01d8;
        public static final int listviewHospitals = 0x7f0b01b0;
        public static final int liveChatCount = 0x7f0b00d8;
        public static final int liveChatView = 0x7f0b00d7;
        public static final int lvVoicemailList = 0x7f0b0220;
        public static final int mainContent = 0x7f0b000a;
        public static final int mainLayout = 0x7f0b0009;
        public static final int name = 0x7f0b00e9;
        public static final int navigationTab1 = 0x7f0b000c;
        public static final int navigationTab2 = 0x7f0b000d;
        public static final int navigationTab3 = 0x7f0b000e;
        public static final int navigationTab4 = 0x7f0b000f;
        public static final int navigationTab5 = 0x7f0b0010;
        public static final int notifyIcon = 0x7f0b0011;
        public static final int notrecorded = 0x7f0b00ea;
        public static final int onCall = 0x7f0b00d2;
        public static final int popup = 0x7f0b0245;
        public static final int popupListMenu = 0x7f0b0247;
        public static final int progressBar1 = 0x7f0b0248;
        public static final int pull_out = 0x7f0b0005;
        public static final int relCallProvOffice = 0x7f0b0193;
        public static final int relCallProvider = 0x7f0b018a;
        public static final int relGoToPatient = 0x7f0b01a4;
        public static final int relOncallVoicemail = 0x7f0b01a9;
        public static final int relPlayAudio = 0x7f0b0218;
        public static final int relSendOffMsg = 0x7f0b018f;
        public static final int right = 0x7f0b0002;
        public static final int rotateLeft = 0x7f0b006a;
        public static final int rotateRight = 0x7f0b006b;
        public static final int save = 0x7f0b006c;
        public static final int scrollView1 = 0x7f0b001e;
        public static final int signInOnCallView = 0x7f0b00d3;
        public static final int swipe = 0x7f0b00c2;
        public static final int tabs = 0x7f0b000b;
        public static final int textView1 = 0x7f0b002c;
        public static final int textView2 = 0x7f0b0246;
        public static final int textView_comment = 0x7f0b023a;
        public static final int textView_dob = 0x7f0b0238;
        public static final int textView_first_name = 0x7f0b0236;
        public static final int textView_last_name = 0x7f0b0234;
        public static final int textview_name = 0x7f0b0020;
        public static final int top = 0x7f0b0003;
        public static final int tvActivePatientCount = 0x7f0b01a8;
        public static final int tvGroupName = 0x7f0b0187;
        public static final int tvHospitalName = 0x7f0b0188;
        public static final int tvOnCallProviderName = 0x7f0b018e;
        public static final int tvPatLoggedIn = 0x7f0b0185;
        public static final int tvPatientName = 0x7f0b0186;
        public static final int tvProvLoggedIn = 0x7f0b019e;
        public static final int tvProviderGroupName = 0x7f0b01a0;
        public static final int tvProviderName = 0x7f0b019f;
        public static final int tvVoicemailCount = 0x7f0b01ad;
        public static final int tvVoicemailDate = 0x7f0b00e6;
        public static final int tvVoicemailFromNumber = 0x7f0b00e4;
        public static final int tvVoicemailText = 0x7f0b0219;
        public static final int tvVoicemailTime = 0x7f0b00e7;
        public static final int tvVoicemailTranscript = 0x7f0b00e8;
        public static final int txt = 0x7f0b0244;
        public static final int txtEight = 0x7f0b0115;
        public static final int txtFive = 0x7f0b010f;
        public static final int txtFour = 0x7f0b010d;
        public static final int txtHash = 0x7f0b011d;
        public static final int txtNine = 0x7f0b0117;
        public static final int txtOne = 0x7f0b0107;
        public static final int txtSeven = 0x7f0b0113;
        public static final int txtSix = 0x7f0b0111;
        public static final int txtStar = 0x7f0b0119;
        public static final int txtThree = 0x7f0b010b;
        public static final int txtTwo = 0x7f0b0109;
        public static final int txtZero = 0x7f0b011b;
        public static final int txt_mrn_no = 0x7f0b0231;
        public static final int txt_note_date = 0x7f0b022e;
        public static final int txt_note_first_name = 0x7f0b022d;
        public static final int txt_note_last_name = 0x7f0b022c;
        public static final int txt_title_mrn = 0x7f0b0230;
        public static final int vm_list_swipe_container = 0x7f0b021f;
        public static final int voiceMailCount = 0x7f0b00d6;
        public static final int voiceMailView = 0x7f0b00d5;
        public static final int xp_app_lock_btn_unlock = 0x7f0b0007;
        public static final int xp_app_lock_logout = 0x7f0b0008;
        public static final int xp_app_lock_password = 0x7f0b0006;
        public static final int xp_custom_alert_OK_btn_ok = 0x7f0b009f;
        public static final int xp_custom_alert_OK_layout_separator = 0x7f0b009e;
        public static final int xp_custom_alert_OK_message = 0x7f0b009d;
        public static final int xp_custom_alert_OK_separator = 0x7f0b009c;
        public static final int xp_custom_alert_OK_title = 0x7f0b009b;
        public static final int xp_custom_alert_cancel_OK_btn_cancel = 0x7f0b007e;
        public static final int xp_custom_alert_cancel_OK_btn_ok = 0x7f0b0080;
        public static final int xp_custom_alert_cancel_OK_btn_separator = 0x7f0b007f;
        public static final int xp_custom_alert_cancel_OK_layout_separator = 0x7f0b007d;
        public static final int xp_custom_alert_cancel_OK_message = 0x7f0b007c;
        public static final int xp_custom_alert_cancel_OK_separator = 0x7f0b007b;
        public static final int xp_custom_alert_cancel_OK_title = 0x7f0b007a;
        public static final int xp_dialog_btn_negative = 0x7f0b024d;
        public static final int xp_dialog_btn_negative_separator = 0x7f0b024e;
        public static final int xp_dialog_btn_neutral = 0x7f0b024f;
        public static final int xp_dialog_btn_neutral_separator = 0x7f0b0250;
        public static final int xp_dialog_btn_positive = 0x7f0b0251;
        public static final int xp_dialog_layout_separator = 0x7f0b024c;
        public static final int xp_dialog_message = 0x7f0b024b;
        public static final int xp_dialog_title = 0x7f0b0249;
        public static final int xp_dialog_title_separator = 0x7f0b024a;
        public static final int xp_eprescription_btn_goto_site = 0x7f0b0095;
        public static final int xp_eprescription_btn_ok = 0x7f0b0093;
        public static final int xp_eprescription_btn_separator = 0x7f0b0094;
        public static final int xp_eprescription_label_info = 0x7f0b0091;
        public static final int xp_eprescription_label_refrequest = 0x7f0b008e;
        public static final int xp_eprescription_label_txerror = 0x7f0b008d;
        public static final int xp_eprescription_layout_separator = 0x7f0b0092;
        public static final int xp_eprescription_refrequest = 0x7f0b008f;
        public static final int xp_eprescription_separator = 0x7f0b008c;
        public static final int xp_eprescription_title = 0x7f0b008b;
        public static final int xp_eprescription_txerror = 0x7f0b0090;
        public static final int xp_forgot_password_btn_cancel = 0x7f0b0099;
        public static final int xp_forgot_password_btn_submit = 0x7f0b009a;
        public static final int xp_forgot_password_email = 0x7f0b0098;
        public static final int xp_forgot_password_label = 0x7f0b0096;
        public static final int xp_forgot_password_separator = 0x7f0b0097;
        public static final int xp_login_btn_signin = 0x7f0b0015;
        public static final int xp_login_btn_signup = 0x7f0b0017;
        public static final int xp_login_label_already_have_pin = 0x7f0b0018;
        public static final int xp_login_label_forgot_password = 0x7f0b0016;
        public static final int xp_login_logo = 0x7f0b0012;
        public static final int xp_login_password = 0x7f0b0014;
        public static final int xp_login_username = 0x7f0b0013;
        public static final int xp_registration_1_address_2 = 0x7f0b0041;
        public static final int xp_registration_1_allergies = 0x7f0b0038;
        public static final int xp_registration_1_btn_back = 0x7f0b0032;
        public static final int xp_registration_1_btn_proceed = 0x7f0b004d;
        public static final int xp_registration_1_cellphone_no = 0x7f0b0045;
        public static final int xp_registration_1_chk_guardian = 0x7f0b004a;
        public static final int xp_registration_1_chk_terms = 0x7f0b004b;
        public static final int xp_registration_1_city = 0x7f0b0042;
        public static final int xp_registration_1_dob = 0x7f0b003e;
        public static final int xp_registration_1_email = 0x7f0b0049;
        public static final int xp_registration_1_firstname = 0x7f0b0034;
        public static final int xp_registration_1_frame = 0x7f0b001c;
        public static final int xp_registration_1_homephone_no = 0x7f0b0046;
        public static final int xp_registration_1_label_address = 0x7f0b0040;
        public static final int xp_registration_1_label_sex = 0x7f0b003a;
        public static final int xp_registration_1_label_terms = 0x7f0b004c;
        public static final int xp_registration_1_lastname = 0x7f0b0036;
        public static final int xp_registration_1_middlename = 0x7f0b0035;
        public static final int xp_registration_1_prefix = 0x7f0b0033;
        public static final int xp_registration_1_sex = 0x7f0b003b;
        public static final int xp_registration_1_sex_container = 0x7f0b0039;
        public static final int xp_registration_1_sex_female = 0x7f0b003d;
        public static final int xp_registration_1_sex_male = 0x7f0b003c;
        public static final int xp_registration_1_state = 0x7f0b0043;
        public static final int xp_registration_1_street_address = 0x7f0b003f;
        public static final int xp_registration_1_suffix = 0x7f0b0037;
        public static final int xp_registration_1_title = 0x7f0b001d;
        public static final int xp_registration_1_workphone_ext = 0x7f0b0048;
        public static final int xp_registration_1_workphone_no = 0x7f0b0047;
        public static final int xp_registration_1_zipcode = 0x7f0b0044;
        public static final int xp_registration_2_btn_back = 0x7f0b0050;
        public static final int xp_registration_2_btn_proceed = 0x7f0b0051;
        public static final int xp_registration_2_frame = 0x7f0b004e;
        public static final int xp_registration_2_label_pin = 0x7f0b0052;
        public static final int xp_registration_2_pin = 0x7f0b0053;
        public static final int xp_registration_2_title = 0x7f0b004f;
        public static final int xp_registration_3_btn_proceed = 0x7f0b0061;
        public static final int xp_registration_3_frame = 0x7f0b0054;
        public static final int xp_registration_3_group = 0x7f0b005e;
        public static final int xp_registration_3_hospital = 0x7f0b005f;
        public static final int xp_registration_3_label_name = 0x7f0b0057;
        public static final int xp_registration_3_label_screen_msg = 0x7f0b0058;
        public static final int xp_registration_3_label_welcome = 0x7f0b0056;
        public static final int xp_registration_3_password = 0x7f0b005b;
        public static final int xp_registration_3_password_confirm = 0x7f0b005c;
        public static final int xp_registration_3_pharmacy = 0x7f0b005d;
        public static final int xp_registration_3_photo = 0x7f0b0059;
        public static final int xp_registration_3_primary_provider = 0x7f0b0060;
        public static final int xp_registration_3_title = 0x7f0b0055;
        public static final int xp_registration_3_username = 0x7f0b005a;
        public static final int xp_t_and_c__btn_back = 0x7f0b0064;
        public static final int xp_t_and_c__frame = 0x7f0b0062;
        public static final int xp_t_and_c__title = 0x7f0b0063;
        public static final int xp_t_and_c__webview = 0x7f0b0065;
        public static final int xp_t_and_c_btn_ok = 0x7f0b0066;
        public static final int xp_t_and_c_progressBar = 0x7f0b0067;
        public static final int xp_toggle_off = 0x7f0b0254;
        public static final int xp_toggle_on = 0x7f0b0255;
        public static final int xpspinner_hint = 0x7f0b0252;
        public static final int xpspinner_list = 0x7f0b0253;
    }

    public static final class layout {
        public static final int activity_app_lock = 0x7f030000;
        public static final int activity_content = 0x7f030001;
        public static final int activity_login = 0x7f030002;
        public static final int activity_notify = 0x7f030003;
        public static final int activity_photo_share = 0x7f030004;
        public static final int activity_registration_1 = 0x7f030005;
        public static final int activity_registration_2 = 0x7f030006;
        public static final int activity_registration_3 = 0x7f030007;
        public static final int activity_terms_and_conditions = 0x7f030008;
        public static final int cropimage = 0x7f030009;
        public static final int custom_alert_add_contact = 0x7f03000a;
        public static final int custom_alert_attachment_option = 0x7f03000b;
        public static final int custom_alert_cancel_ok = 0x7f03000c;
        public static final int custom_alert_chat_view_attachment = 0x7f03000d;
        public static final int custom_alert_clin_edu = 0x7f03000e;
        public static final int custom_alert_eprescription = 0x7f03000f;
        public static final int custom_alert_forgot_password = 0x7f030010;
        public static final int custom_alert_ok = 0x7f030011;
        public static final int custom_alert_preview_attachment = 0x7f030012;
        public static final int custom_alert_view_attachment = 0x7f030013;
        public static final int custom_lv_item_active_patient = 0x7f030014;
        public static final int custom_lv_item_add_contact = 0x7f030015;
        public static final int custom_lv_item_chat_main = 0x7f030016;
        public static final int custom_lv_item_clin_edu = 0x7f030017;
        public static final int custom_lv_item_message = 0x7f030018;
        public static final int custom_lv_item_multiple_oncall = 0x7f030019;
        public static final int custom_lv_item_patient_directory = 0x7f03001a;
        public static final int custom_lv_item_provider_directory = 0x7f03001b;
        public static final int custom_lv_item_voicemail = 0x7f03001c;
        public static final int dialer_list_item = 0x7f03001d;
        public static final int fragment_active_patient = 0x7f03001e;
        public static final int fragment_chat_main = 0x7f03001f;
        public static final int fragment_dialer_screen = 0x7f030020;
        public static final int fragment_invite_to_sharephoto = 0x7f030021;
        public static final int fragment_message_compose = 0x7f030022;
        public static final int fragment_message_draft = 0x7f030023;
        public static final int fragment_message_inbox = 0x7f030024;
        public static final int fragment_message_list = 0x7f030025;
        public static final int fragment_message_read = 0x7f030026;
        public static final int fragment_message_sent = 0x7f030027;
        public static final int fragment_patient_directory = 0x7f030028;
        public static final int fragment_patient_home = 0x7f030029;
        public static final int fragment_provider_directory = 0x7f03002a;
        public static final int fragment_provider_home = 0x7f03002b;
        public static final int fragment_provider_multiple_on_call = 0x7f03002c;
        public static final int fragment_settings_change_password = 0x7f03002d;
        public static final int fragment_settings_contact_us = 0x7f03002e;
        public static final int fragment_settings_main = 0x7f03002f;
        public static final int fragment_settings_profile_patient = 0x7f030030;
        public static final int fragment_settings_profile_provider = 0x7f030031;
        public static final int fragment_voicemail_detail = 0x7f030032;
        public static final int fragment_voicemail_list = 0x7f030033;
        public static final int fragment_voicemail_play = 0x7f030034;
        public static final int list_single = 0x7f030035;
        public static final int main = 0x7f030036;
        public static final int popup_layout = 0x7f030037;
        public static final int transperent_dialog_spinner = 0x7f030038;
        public static final int xp_dialog = 0x7f030039;
        public static final int xp_spinner = 0x7f03003a;
        public static final int xp_toggle = 0x7f03003b;
    }

    public static final class menu {
        public static final int photo_sharing = 0x7f0a0000;
    }

    public static final class raw {
        public static final int carelink_alert_double = 0x7f040000;
        public static final int carelink_alert_triple = 0x7f040001;
    }

    public static final class string {
        public static final int __ = 0x7f05004d;
        public static final int _0 = 0x7f050059;
        public static final int _1 = 0x7f05007c;
        public static final int action_settings = 0x7f050085;
        public static final int activePatients = 0x7f050082;
        public static final int add = 0x7f050071;
        public static final int address = 0x7f05003d;
        public static final int address_line_2 = 0x7f05003f;
        public static final int allergies = 0x7f05003c;
        public static final int already_have_pin = 0x7f050032;
        public static final int app_lock_screen = 0x7f05002c;
        public static final int app_name = 0x7f050006;
        public static final int are_you_sure_you_want_to_delete_ = 0x7f05001d;
        public static final int button_cancel = 0x7f050087;
        public static final int button_old_voicemails = 0x7f050093;
        public static final int button_send = 0x7f050086;
        public static final int cancel = 0x7f050000;
        public static final int carelink = 0x7f05004a;
        public static final int carelink_can_send_you_alerts_via_text_or_email_when_you_have_messages_waiting = 0x7f050065;
        public static final int cc_callidus_health_support = 0x7f050028;
        public static final int cell_phone_number = 0x7f050042;
        public static final int change = 0x7f050023;
        public static final int change_password = 0x7f050025;
        public static final int change_profile = 0x7f050068;
        public static final int city = 0x7f050040;
        public static final int clinical_edu = 0x7f050078;
        public static final int compose = 0x7f050019;
        public static final int confirm_password = 0x7f050052;
        public static final int contact_us = 0x7f050026;
        public static final int create_record = 0x7f05006e;
        public static final int date_of_birth = 0x7f05003b;
        public static final int dea_number = 0x7f05006b;
        public static final int delete = 0x7f05001c;
        public static final int details = 0x7f050076;
        public static final int done = 0x7f050072;
        public static final int draft = 0x7f050018;
        public static final int drafts = 0x7f050014;
        public static final int e_prescriptions = 0x7f050056;
        public static final int email = 0x7f050046;
        public static final int ext = 0x7f050045;
        public static final int female = 0x7f05003a;
        public static final int first_name = 0x7f050034;
        public static final int for_pharmacy = 0x7f050054;
        public static final int forgot_password = 0x7f05005c;
        public static final int forgot_password_ = 0x7f050030;
        public static final int from_ = 0x7f05001e;
        public static final int go_to_site = 0x7f05005b;
        public static final int group = 0x7f050053;
        public static final int hello_world = 0x7f050084;
        public static final int home_number = 0x7f050043;
        public static final int i_agree_to_the_ = 0x7f050048;
        public static final int i_am_parent_and_or_guardian_of_the_patient_ = 0x7f050047;
        public static final int inbox = 0x7f050016;
        public static final int last_name = 0x7f050036;
        public static final int liveChat = 0x7f050081;
        public static final int loading_attachment_ = 0x7f050075;
        public static final int logged_in_as = 0x7f050060;
        public static final int male = 0x7f050039;
        public static final int medical_license_number = 0x7f05006a;
        public static final int message_list = 0x7f05005e;
        public static final int messages = 0x7f050013;
        public static final int middle_name = 0x7f050035;
        public static final int msg_all_fields_required = 0x7f050091;
        public static final int msg_invite_button = 0x7f05008c;
        public static final int msg_no_photos = 0x7f05008b;
        public static final int msg_thankyou = 0x7f05008a;
        public static final int msg_upload_image = 0x7f050092;
        public static final int my_profile = 0x7f050063;
        public static final int new_password = 0x7f050021;
        public static final int new_user = 0x7f050031;
        public static final int new_user_step_1 = 0x7f050079;
        public static final int new_user_step_2 = 0x7f05007a;
        public static final int new_user_step_3 = 0x7f05007b;
        public static final int no_patients_in_directory = 0x7f050012;
        public static final int no_providers_in_directory = 0x7f050010;
        public static final int no_records_to_display = 0x7f050011;
        public static final int no_storage_card = 0x7f050004;
        public static final int none = 0x7f050077;
        public static final int not_enough_space = 0x7f050005;
        public static final int notification_options = 0x7f050064;
        public static final int npi_number = 0x7f05006c;
        public static final int oc = 0x7f05007e;
        public static final int ok = 0x7f050009;
        public static final int older_password = 0x7f050020;
        public static final int on_call = 0x7f05007f;
        public static final int or_mode = 0x7f050067;
        public static final int password = 0x7f050051;
        public static final int patient_directory = 0x7f05005f;
        public static final int play_audio = 0x7f05006d;
        public static final int please_create_login_credentials = 0x7f05004f;
        public static final int please_enter_the_4_digit_pin_number_sent_to_your_email_address = 0x7f05004c;
        public static final int please_enter_your_password = 0x7f05002e;
        public static final int please_enter_your_username = 0x7f05002d;
        public static final int please_select_patients = 0x7f050074;
        public static final int please_select_providers = 0x7f050073;
        public static final int prefix = 0x7f050033;
        public static final int preparing_card = 0x7f050003;
        public static final int proceed_to_step_2 = 0x7f050049;
        public static final int proceed_to_step_3 = 0x7f05004b;
        public static final int provider_directory = 0x7f050061;
        public static final int qualification = 0x7f050069;
        public static final int refill_requests_ = 0x7f050058;
        public static final int reply = 0x7f05006f;
        public static final int retype_new_password = 0x7f050022;
        public static final int save = 0x7f050001;
        public static final int saving_image = 0x7f050002;
        public static final int search = 0x7f050017;
        public static final int search_patients = 0x7f05000f;
        public static final int search_providers = 0x7f05000e;
        public static final int send = 0x7f05002b;
        public static final int sent = 0x7f050015;
        public static final int settings = 0x7f050062;
        public static final int sex_ = 0x7f050038;
        public static final int sign_in = 0x7f05002f;
        public static final int sign_in_on_call = 0x7f05007d;
        public static final int sms = 0x7f050066;
        public static final int street_address = 0x7f05003e;
        public static final int subject = 0x7f050029;
        public static final int subject_ = 0x7f05001b;
        public static final int submit = 0x7f050055;
        public static final int submit_camelcase = 0x7f05005d;
        public static final int suffix = 0x7f050037;
        public static final int terms_conditions = 0x7f05000a;
        public static final int terms_conditions_link = 0x7f05000b;
        public static final int text_off = 0x7f050008;
        public static final int text_on = 0x7f050007;
        public static final int title_activity_photo_share = 0x7f050083;
        public static final int title_attach_images = 0x7f050088;
        public static final int title_date_of_birth = 0x7f05008f;
        public static final int title_email_address = 0x7f050090;
        public static final int title_first_name = 0x7f05008d;
        public static final int title_last_name = 0x7f05008e;
        public static final int title_mrn = 0x7f05000c;
        public static final int title_old_voicemails = 0x7f050094;
        public static final int title_to = 0x7f050089;
        public static final int title_upload_photos = 0x7f05000d;
        public static final int to_ = 0x7f05001a;
        public static final int to_hospital_it_support = 0x7f050027;
        public static final int to_review_e_prescription_errors_and_refills_at_any_time_please_go_to_settings_ = 0x7f05005a;
        public static final int transmission_errors_ = 0x7f050057;
        public static final int type_message_here = 0x7f05002a;
        public static final int user_name = 0x7f05001f;
        public static final int username = 0x7f050050;
        public static final int view_attachment = 0x7f050070;
        public static final int voiceMail = 0x7f050080;
        public static final int voice_mails = 0x7f050024;
        public static final int welcome = 0x7f05004e;
        public static final int work_number = 0x7f050044;
        public static final int zip_code = 0x7f050041;
    }

    public static final class style {
        public static final int ActionBarNoIcon = 0x7f060003;
        public static final int AppBaseTheme = 0x7f060001;
        public static final int AppTheme = 0x7f060002;
        public static final int AppTheme_ActionBar_TitleTextStyle = 0x7f060004;
        public static final int AppTheme_Button = 0x7f06000a;
        public static final int AppTheme_EditText = 0x7f060009;
        public static final int AppTheme_TextAppearanceTextViewItem = 0x7f060008;
        public static final int AppTheme_TextViewItem = 0x7f060005;
        public static final int AppTheme_checkbox = 0x7f060006;
        public static final int AppTheme_radiobutton = 0x7f060007;
        public static final int AttachmentDialogTheme = 0x7f06000c;
        public static final int CropButton = 0x7f060000;
        public static final int FullDialogTheme = 0x7f06000b;
    }

    public static final class styleable {
        /**
         * Attributes that can be used with a SwipeLayout. <p>Includes the
         * following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr>
         * <th>Attribute</th>
         * <th>Description</th>
         * </tr>
         * <tr>
         * <td><code>{@link #SwipeLayout_drag_edge com.altanor.carelink:drag_edge}</code>
         * </td>
         * <td></td>
         * </tr>
         * <tr>
         * <td><code>{@link #SwipeLayout_horizontalSwipeOffset com.altanor.carelink:horizontalSwipeOffset}</code>
         * </td>
         * <td></td>
         * </tr>
         * <tr>
         * <td><code>{@link #SwipeLayout_show_mode com.altanor.carelink:show_mode}</code>
         * </td>
         * <td></td>
         * </tr>
         * <tr>
         * <td><code>{@link #SwipeLayout_verticalSwipeOffset com.altanor.carelink:verticalSwipeOffset}</code>
         * </td>
         * <td></td>
         * </tr>
         * </table>
         * 
         * @see #SwipeLayout_drag_edge
         * @see #SwipeLayout_horizontalSwipeOffset
         * @see #SwipeLayout_show_mode
         * @see #SwipeLayout_verticalSwipeOffset
         */
        public static final int[] SwipeLayout = {
                0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003
        };
        /**
         * <p>
         * This symbol is the offset of the <code>{@link com.altanor.carelink:drag_edge}</code>
         * attribute's value within the <code>{@link #SwipeLayout}</code> array.
         * 
         * @attr name com.altanor.carelink:drag_edge
         */
        public static final int SwipeLayout_drag_edge = 0;
        /**
         * <p>
         * This symbol is the offset of the <code>{@link com.altanor.carelink:horizontalSwipeOffset}</code>
         * attribute's value within the <code>{@link #SwipeLayout}</code> array.
         * 
         * @attr name com.altanor.carelink:horizontalSwipeOffset
         */
        public static final int SwipeLayout_horizontalSwipeOffset = 1;
        /**
         * <p>
         * This symbol is the offset of the <code>{@link com.altanor.carelink:show_mode}</code>
         * attribute's value within the <code>{@link #SwipeLayout}</code> array.
         * 
         * @attr name com.altanor.carelink:show_mode
         */
        public static final int SwipeLayout_show_mode = 3;
        /**
         * <p>
         * This symbol is the offset of the <code>{@link com.altanor.carelink:verticalSwipeOffset}</code>
         * attribute's value within the <code>{@link #SwipeLayout}</code> array.
         * 
         * @attr name com.altanor.carelink:verticalSwipeOffset
         */
        public static final int SwipeLayout_verticalSwipeOffset = 2;
        /**
         * <p>
         * Attributes that can be used with a SubsamplingScaleImageView.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr>
         * <th>Attribute</th>
         * <th>Description</th>
         * </tr>
         * <tr>
         * <td><code>{@link #SubsamplingScaleImageView_assetName com.altanor.carelink:assetName}</code>
         * </td>
         * <td></td>
         * </tr>
         * <tr>
         * <td><code>{@link #SubsamplingScaleImageView_panEnabled com.altanor.carelink:panEnabled}</code>
         * </td>
         * <td></td>
         * </tr>
         * <tr>
         * <td><code>{@link #SubsamplingScaleImageView_src com.altanor.carelink:src}</code>
         * </td>
         * <td></td>
         * </tr>
         * <tr>
         * <td><code>{@link #SubsamplingScaleImageView_tileBackgroundColor com.altanor.carelink:tileBackgroundColor}</code>
         * </td>
         * <td></td>
         * </tr>
         * <tr>
         * <td><code>{@link #SubsamplingScaleImageView_zoomEnabled com.altanor.carelink:zoomEnabled}</code>
         * </td>
         * <td></td>
         * </tr>
         * </table>
         * 
         * @see #SubsamplingScaleImageView_assetName
         * @see #SubsamplingScaleImageView_panEnabled
         * @see #SubsamplingScaleImageView_src
         * @see #SubsamplingScaleImageView_tileBackgroundColor
         * @see #SubsamplingScaleImageView_zoomEnabled
         */
        public static final int[] SubsamplingScaleImageView = {
                0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010,
                0x7f010011
        };
        /**
         * <p>
         * This symbol is the offset of the <code>{@link com.altanor.carelink:assetName}</code>
         * attribute's value within the <code>{@link #SubsamplingScaleImageView}</code>
         * array.
         * 
         * @attr name com.altanor.carelink:assetName
         */
        public static final int SubsamplingScaleImageView_assetName = 1;
        /**
         * <p>
         * This symbol is the offset of the <code>{@link com.altanor.carelink:panEnabled}</code>
         * attribute's value within the <code>{@link #SubsamplingScaleImageView}</code>
         * array.
         * 
         * @attr name com.altanor.carelink:panEnabled
         */
        public static final int SubsamplingScaleImageView_panEnabled = 2;
        /**
         * <p>
         * This symbol is the offset of the <code>{@link com.altanor.carelink:src}</code>
         * attribute's value within the <code>{@link #SubsamplingScaleImageView}</code>
         * array.
         * 
         * @attr name com.altanor.carelink:src
         */
        public static final int SubsamplingScaleImageView_src = 0;
        /**
         * <p>
         * This symbol is the offset of the <code>{@link com.altanor.carelink:tileBackgroundColor}</code>
         * attribute's value within the <code>{@link #SubsamplingScaleImageView}</code>
         * array.
         * 
         * @attr name com.altanor.carelink:tileBackgroundColor
         */
        public static final int SubsamplingScaleImageView_tileBackgroundColor = 4;
        /**
         * <p>
         * This symbol is the offset of the <code>{@link com.altanor.carelink:zoomEnabled}</code>
         * attribute's value within the <code>{@link #SubsamplingScaleImageView}</code>
         * array.
         * 
         * @attr name com.altanor.carelink:zoomEnabled
         */
        public static final int SubsamplingScaleImageView_zoomEnabled = 3;

        public static final int[] XpButton = {
                0x7f010004, 0x7f010005, 0x7f010006
        };

        public static final int XpButton_xpButtonBackground = 0;

        public static final int XpButton_xpButtonClickedBackground = 1;

        public static final int XpButton_xpButtonDisabledBackground = 2;

        public static final int[] XpImageView = {
                0x7f010007, 0x7f010008, 0x7f010009
        };

        public static final int XpImageView_xpImageViewLoader = 0;

        public static final int XpImageView_xpImageViewLoaderAnim = 1;

        public static final int XpImageView_xpImageViewNoImage = 2;

        public static final int[] XpSpinner = {
                0x7f01000a, 0x7f01000b, 0x7f01000c
        };

        public static final int XpSpinner_entries = 1;

        public static final int XpSpinner_entries_id = 2;

        /**
         * <p>
         * This symbol is the offset of the <code>{@link com.altanor.carelink:hint}</code>
         * attribute's value within the <code>{@link #XpSpinner}</code> array.
         * 
         * @attr name com.altanor.carelink:hint
         */
        public static final int XpSpinner_hint = 0;
    }
}
