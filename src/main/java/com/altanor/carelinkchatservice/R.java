package com.altanor.carelinkchatservice;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
        public static final int assetName=0x7f01000e;
        public static final int hint=0x7f01000a;
        public static final int panEnabled=0x7f01000f;
        public static final int src=0x7f01000d;
        public static final int entries=0x7f01000b;
        public static final int entries_id=0x7f01000c;
        public static final int zoomEnabled=0x7f010010;
        public static final int tileBackgroundColor=0x7f010011;
        public static final int xpButtonBackground=0x7f010004;
        public static final int xpButtonClickedBackground=0x7f010005;
        public static final int xpButtonDisabledBackground=0x7f010006;
        public static final int xpImageViewLoader=0x7f010007;
        public static final int xpImageViewLoaderAnim=0x7f010008;
        public static final int xpImageViewNoImage=0x7f010009;
    }
    public static final class color {
        public static final int carelink_darkblue=0x7f070000;
        public static final int carelink_lightblue=0x7f070001;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f080000;
        public static final int activity_vertical_margin=0x7f080001;
    }
    public static final class drawable {
        public static final int ic_arrow=0x7f02002e;
        public static final int ic_launcher=0x7f02003d;
        public static final int toggle_bg=0x7f020070;
        public static final int toggle_bg_off=0x7f020071;
        public static final int toggle_on_bg=0x7f020072;
    }
    public static final class id {
        public static final int progressBar1=0x7f0b0248;
        public static final int xp_dialog_btn_negative=0x7f0b024d;
        public static final int xp_dialog_btn_negative_separator=0x7f0b024e;
        public static final int xp_dialog_btn_neutral=0x7f0b024f;
        public static final int xp_dialog_btn_neutral_separator=0x7f0b0250;
        public static final int xp_dialog_btn_positive=0x7f0b0251;
        public static final int xp_dialog_layout_separator=0x7f0b024c;
        public static final int xp_dialog_message=0x7f0b024b;
        public static final int xp_dialog_title=0x7f0b0249;
        public static final int xp_dialog_title_separator=0x7f0b024a;
        public static final int xp_toggle_off=0x7f0b0254;
        public static final int xp_toggle_on=0x7f0b0255;
        public static final int xpspinner_hint=0x7f0b0252;
        public static final int xpspinner_list=0x7f0b0253;
    }
    public static final class layout {
        public static final int transperent_dialog_spinner=0x7f030038;
        public static final int xp_dialog=0x7f030039;
        public static final int xp_spinner=0x7f03003a;
        public static final int xp_toggle=0x7f03003b;
    }
    public static final class string {
        public static final int app_name=0x7f050006;
        public static final int cancel=0x7f050000;
        public static final int ok=0x7f050009;
        public static final int text_off=0x7f050008;
        public static final int text_on=0x7f050007;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060001;
        public static final int AppTheme=0x7f060002;
    }
    public static final class styleable {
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
        public static final int XpSpinner_hint = 0;
        public static final int[] SubsamplingScaleImageView = {
            0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011
        };
        public static final int SubsamplingScaleImageView_assetName = 1;
        public static final int SubsamplingScaleImageView_panEnabled = 2;
        public static final int SubsamplingScaleImageView_src = 0;
        public static final int SubsamplingScaleImageView_tileBackgroundColor = 4;
        public static final int SubsamplingScaleImageView_zoomEnabled = 3;
    };
}
