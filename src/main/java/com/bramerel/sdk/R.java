package com.bramerel.sdk;

public final class R {
    public static final class attr {
        public static final int font=0x7f0300a8;
        public static final int fontProviderAuthority=0x7f0300aa;
        public static final int fontProviderCerts=0x7f0300ab;
        public static final int fontProviderFetchStrategy=0x7f0300ac;
        public static final int fontProviderFetchTimeout=0x7f0300ad;
        public static final int fontProviderPackage=0x7f0300ae;
        public static final int fontProviderQuery=0x7f0300af;
        public static final int fontStyle=0x7f0300b0;
        public static final int fontWeight=0x7f0300b1;
    }
    public static final class bool {
        public static final int abc_action_bar_embed_tabs=0x7f040000;
    }
    public static final class color {
        public static final int notification_action_color_filter=0x7f050055;
        public static final int notification_icon_bg_color=0x7f050056;
        public static final int notification_material_background_media_default_color=0x7f050057;
        public static final int primary_text_default_material_dark=0x7f05005c;
        public static final int ripple_material_light=0x7f050061;
        public static final int secondary_text_default_material_dark=0x7f050062;
        public static final int secondary_text_default_material_light=0x7f050063;
    }
    public static final class dimen {
        public static final int compat_button_inset_horizontal_material=0x7f06004b;
        public static final int compat_button_inset_vertical_material=0x7f06004c;
        public static final int compat_button_padding_horizontal_material=0x7f06004d;
        public static final int compat_button_padding_vertical_material=0x7f06004e;
        public static final int compat_control_corner_material=0x7f06004f;
        public static final int notification_action_icon_size=0x7f060089;
        public static final int notification_action_text_size=0x7f06008a;
        public static final int notification_big_circle_margin=0x7f06008b;
        public static final int notification_content_margin_start=0x7f06008c;
        public static final int notification_large_icon_height=0x7f06008d;
        public static final int notification_large_icon_width=0x7f06008e;
        public static final int notification_main_column_padding_top=0x7f06008f;
        public static final int notification_media_narrow_margin=0x7f060090;
        public static final int notification_right_icon_size=0x7f060091;
        public static final int notification_right_side_padding_top=0x7f060092;
        public static final int notification_small_icon_background_padding=0x7f060093;
        public static final int notification_small_icon_size_as_large=0x7f060094;
        public static final int notification_subtext_size=0x7f060095;
        public static final int notification_top_pad=0x7f060096;
        public static final int notification_top_pad_large_text=0x7f060097;
    }
    public static final class drawable {
        public static final int notification_action_background=0x7f0700ee;
        public static final int notification_bg=0x7f0700ef;
        public static final int notification_bg_low=0x7f0700f0;
        public static final int notification_bg_low_normal=0x7f0700f1;
        public static final int notification_bg_low_pressed=0x7f0700f2;
        public static final int notification_bg_normal=0x7f0700f3;
        public static final int notification_bg_normal_pressed=0x7f0700f4;
        public static final int notification_icon_background=0x7f0700f5;
        public static final int notification_template_icon_bg=0x7f0700f6;
        public static final int notification_template_icon_low_bg=0x7f0700f7;
        public static final int notification_tile_bg=0x7f0700f8;
        public static final int notify_panel_notification_icon_bg=0x7f0700f9;
    }
    public static final class id {
        public static final int action0=0x7f080027;
        public static final int action_container=0x7f08002f;
        public static final int action_divider=0x7f080031;
        public static final int action_image=0x7f080032;
        public static final int action_text=0x7f080038;
        public static final int actions=0x7f080039;
        public static final int async=0x7f080042;
        public static final int blocking=0x7f080048;
        public static final int cancel_action=0x7f080063;
        public static final int chronometer=0x7f08006a;
        public static final int end_padder=0x7f080088;
        public static final int forever=0x7f08009c;
        public static final int icon=0x7f0800aa;
        public static final int icon_group=0x7f0800ab;
        public static final int info=0x7f0800d0;
        public static final int italic=0x7f0800d1;
        public static final int line1=0x7f0800d8;
        public static final int line3=0x7f0800d9;
        public static final int media_actions=0x7f080107;
        public static final int normal=0x7f080110;
        public static final int notification_background=0x7f080111;
        public static final int notification_main_column=0x7f080112;
        public static final int notification_main_column_container=0x7f080113;
        public static final int right_icon=0x7f08012c;
        public static final int right_side=0x7f08012d;
        public static final int status_bar_latest_event_content=0x7f080157;
        public static final int tag_transition_group=0x7f08015d;
        public static final int text=0x7f08015e;
        public static final int text2=0x7f08015f;
        public static final int time=0x7f080165;
        public static final int title=0x7f080166;
    }
    public static final class integer {
        public static final int cancel_button_image_alpha=0x7f090004;
        public static final int status_bar_notification_info_maxnum=0x7f090009;
    }
    public static final class layout {
        public static final int notification_action=0x7f0a007c;
        public static final int notification_action_tombstone=0x7f0a007d;
        public static final int notification_media_action=0x7f0a007e;
        public static final int notification_media_cancel_action=0x7f0a007f;
        public static final int notification_template_big_media=0x7f0a0080;
        public static final int notification_template_big_media_custom=0x7f0a0081;
        public static final int notification_template_big_media_narrow=0x7f0a0082;
        public static final int notification_template_big_media_narrow_custom=0x7f0a0083;
        public static final int notification_template_custom_big=0x7f0a0084;
        public static final int notification_template_icon_group=0x7f0a0085;
        public static final int notification_template_lines_media=0x7f0a0086;
        public static final int notification_template_media=0x7f0a0087;
        public static final int notification_template_media_custom=0x7f0a0088;
        public static final int notification_template_part_chronometer=0x7f0a0089;
        public static final int notification_template_part_time=0x7f0a008a;
    }
    public static final class string {
        public static final int app_name=0x7f0c001f;
        public static final int status_bar_notification_info_overflow=0x7f0c0093;
    }
    public static final class style {
        public static final int TextAppearance_Compat_Notification=0x7f0d0107;
        public static final int TextAppearance_Compat_Notification_Info=0x7f0d0108;
        public static final int TextAppearance_Compat_Notification_Info_Media=0x7f0d0109;
        public static final int TextAppearance_Compat_Notification_Line2=0x7f0d010a;
        public static final int TextAppearance_Compat_Notification_Line2_Media=0x7f0d010b;
        public static final int TextAppearance_Compat_Notification_Media=0x7f0d010c;
        public static final int TextAppearance_Compat_Notification_Time=0x7f0d010d;
        public static final int TextAppearance_Compat_Notification_Time_Media=0x7f0d010e;
        public static final int TextAppearance_Compat_Notification_Title=0x7f0d010f;
        public static final int TextAppearance_Compat_Notification_Title_Media=0x7f0d0110;
        public static final int Widget_Compat_NotificationActionContainer=0x7f0d0188;
        public static final int Widget_Compat_NotificationActionText=0x7f0d0189;
    }
    public static final class styleable {
        public static final int[] FontFamily = {
            0x7f0300aa, 0x7f0300ab, 0x7f0300ac, 0x7f0300ad,
            0x7f0300ae, 0x7f0300af
        };
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamilyFont = {
            0x01010532, 0x01010533, 0x0101053f, 0x7f0300a8,
            0x7f0300b0, 0x7f0300b1
        };
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 3;
        public static final int FontFamilyFont_fontStyle = 4;
        public static final int FontFamilyFont_fontWeight = 5;
    };
}
