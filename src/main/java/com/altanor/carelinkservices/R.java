package com.altanor.carelinkservices;

public final class R {
    public static final class attr {
        public static final int assetName = 2130771982;
        public static final int entries = 2130771979;
        public static final int entries_id = 2130771980;
        public static final int hint = 2130771978;
        public static final int panEnabled = 2130771983;
        public static final int src = 2130771981;
        public static final int tileBackgroundColor = 2130771985;
        public static final int xpButtonBackground = 2130771972;
        public static final int xpButtonClickedBackground = 2130771973;
        public static final int xpButtonDisabledBackground = 2130771974;
        public static final int xpImageViewLoader = 2130771975;
        public static final int xpImageViewLoaderAnim = 2130771976;
        public static final int xpImageViewNoImage = 2130771977;
        public static final int zoomEnabled = 2130771984;
    }

    public static final class drawable {
        public static final int ic_arrow = 2130837550;
        public static final int ic_launcher = 2130837565;
        public static final int toggle_bg = 2130837616;
        public static final int toggle_bg_off = 2130837617;
        public static final int toggle_on_bg = 2130837618;
    }

    public static final class id {
        public static final int progressBar1 = 2131427912;
        public static final int xp_dialog_btn_negative = 2131427917;
        public static final int xp_dialog_btn_negative_separator = 2131427918;
        public static final int xp_dialog_btn_neutral = 2131427919;
        public static final int xp_dialog_btn_neutral_separator = 2131427920;
        public static final int xp_dialog_btn_positive = 2131427921;
        public static final int xp_dialog_layout_separator = 2131427916;
        public static final int xp_dialog_message = 2131427915;
        public static final int xp_dialog_title = 2131427913;
        public static final int xp_dialog_title_separator = 2131427914;
        public static final int xp_toggle_off = 2131427924;
        public static final int xp_toggle_on = 2131427925;
        public static final int xpspinner_hint = 2131427922;
        public static final int xpspinner_list = 2131427923;
    }

    public static final class color {
        public static final int carelink_darkblue = 2131165184;
        public static final int carelink_lightblue = 2131165185;
    }

    public static final class layout {
        public static final int transperent_dialog_spinner = 2130903096;
        public static final int xp_dialog = 2130903097;
        public static final int xp_spinner = 2130903098;
        public static final int xp_toggle = 2130903099;
    }

    public static final class string {
        public static final int app_name = 2131034118;
        public static final int cancel = 2131034112;
        public static final int ok = 2131034121;
        public static final int text_off = 2131034120;
        public static final int text_on = 2131034119;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131099649;
        public static final int AppTheme = 2131099650;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131230720;
        public static final int activity_vertical_margin = 2131230721;
    }

    public static final class styleable {
        public static final int[] XpButton = {R.attr.xpButtonBackground, R.attr.xpButtonClickedBackground, R.attr.xpButtonDisabledBackground};
        public static final int XpButton_xpButtonBackground = 0;
        public static final int XpButton_xpButtonClickedBackground = 1;
        public static final int XpButton_xpButtonDisabledBackground = 2;
        public static final int[] XpImageView = {R.attr.xpImageViewLoader, R.attr.xpImageViewLoaderAnim, R.attr.xpImageViewNoImage};
        public static final int XpImageView_xpImageViewLoader = 0;
        public static final int XpImageView_xpImageViewLoaderAnim = 1;
        public static final int XpImageView_xpImageViewNoImage = 2;
        public static final int[] XpSpinner = {R.attr.hint, R.attr.entries, R.attr.entries_id};
        public static final int XpSpinner_entries = 1;
        public static final int XpSpinner_entries_id = 2;
        public static final int XpSpinner_hint = 0;
        public static final int[] SubsamplingScaleImageView = {R.attr.src, R.attr.assetName, R.attr.panEnabled, R.attr.zoomEnabled, R.attr.tileBackgroundColor};
        public static final int SubsamplingScaleImageView_src = 0;
        public static final int SubsamplingScaleImageView_assetName = 1;
        public static final int SubsamplingScaleImageView_panEnabled = 2;
        public static final int SubsamplingScaleImageView_zoomEnabled = 3;
        public static final int SubsamplingScaleImageView_tileBackgroundColor = 4;
    }
}
