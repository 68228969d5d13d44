package com.galvaren.swift;

public final class R {
  public static final class attr {
    public static final int font = 2130903208;

    public static final int fontProviderAuthority = 2130903210;

    public static final int fontProviderCerts = 2130903211;

    public static final int fontProviderFetchStrategy = 2130903212;

    public static final int fontProviderFetchTimeout = 2130903213;

    public static final int fontProviderPackage = 2130903214;

    public static final int fontProviderQuery = 2130903215;

    public static final int fontStyle = 2130903216;

    public static final int fontWeight = 2130903217;
  }

  public static final class bool {
    public static final int abc_action_bar_embed_tabs = 2130968576;
  }

  public static final class color {
    public static final int notification_action_color_filter = 2131034197;

    public static final int notification_icon_bg_color = 2131034198;

    public static final int notification_material_background_media_default_color = 2131034199;

    public static final int primary_text_default_material_dark = 2131034204;

    public static final int ripple_material_light = 2131034209;

    public static final int secondary_text_default_material_dark = 2131034210;

    public static final int secondary_text_default_material_light = 2131034211;
  }

  public static final class dimen {
    public static final int compat_button_inset_horizontal_material = 2131099723;

    public static final int compat_button_inset_vertical_material = 2131099724;

    public static final int compat_button_padding_horizontal_material = 2131099725;

    public static final int compat_button_padding_vertical_material = 2131099726;

    public static final int compat_control_corner_material = 2131099727;

    public static final int notification_action_icon_size = 2131099785;

    public static final int notification_action_text_size = 2131099786;

    public static final int notification_big_circle_margin = 2131099787;

    public static final int notification_content_margin_start = 2131099788;

    public static final int notification_large_icon_height = 2131099789;

    public static final int notification_large_icon_width = 2131099790;

    public static final int notification_main_column_padding_top = 2131099791;

    public static final int notification_media_narrow_margin = 2131099792;

    public static final int notification_right_icon_size = 2131099793;

    public static final int notification_right_side_padding_top = 2131099794;

    public static final int notification_small_icon_background_padding = 2131099795;

    public static final int notification_small_icon_size_as_large = 2131099796;

    public static final int notification_subtext_size = 2131099797;

    public static final int notification_top_pad = 2131099798;

    public static final int notification_top_pad_large_text = 2131099799;
  }

  public static final class drawable {
    public static final int notification_action_background = 2131165422;

    public static final int notification_bg = 2131165423;

    public static final int notification_bg_low = 2131165424;

    public static final int notification_bg_low_normal = 2131165425;

    public static final int notification_bg_low_pressed = 2131165426;

    public static final int notification_bg_normal = 2131165427;

    public static final int notification_bg_normal_pressed = 2131165428;

    public static final int notification_icon_background = 2131165429;

    public static final int notification_template_icon_bg = 2131165430;

    public static final int notification_template_icon_low_bg = 2131165431;

    public static final int notification_tile_bg = 2131165432;

    public static final int notify_panel_notification_icon_bg = 2131165433;
  }

  public static final class id {
    public static final int action0 = 2131230759;

    public static final int action_container = 2131230767;

    public static final int action_divider = 2131230769;

    public static final int action_image = 2131230770;

    public static final int action_text = 2131230776;

    public static final int actions = 2131230777;

    public static final int async = 2131230786;

    public static final int blocking = 2131230792;

    public static final int cancel_action = 2131230819;

    public static final int chronometer = 2131230826;

    public static final int end_padder = 2131230856;

    public static final int forever = 2131230876;

    public static final int icon = 2131230890;

    public static final int icon_group = 2131230891;

    public static final int info = 2131230928;

    public static final int italic = 2131230929;

    public static final int line1 = 2131230936;

    public static final int line3 = 2131230937;

    public static final int media_actions = 2131230983;

    public static final int normal = 2131230992;

    public static final int notification_background = 2131230993;

    public static final int notification_main_column = 2131230994;

    public static final int notification_main_column_container = 2131230995;

    public static final int right_icon = 2131231020;

    public static final int right_side = 2131231021;

    public static final int status_bar_latest_event_content = 2131231063;

    public static final int tag_transition_group = 2131231069;

    public static final int text = 2131231070;

    public static final int text2 = 2131231071;

    public static final int time = 2131231077;

    public static final int title = 2131231078;
  }

  public static final class integer {
    public static final int cancel_button_image_alpha = 2131296260;

    public static final int status_bar_notification_info_maxnum = 2131296265;
  }

  public static final class layout {
    public static final int notification_action = 2131361916;

    public static final int notification_action_tombstone = 2131361917;

    public static final int notification_media_action = 2131361918;

    public static final int notification_media_cancel_action = 2131361919;

    public static final int notification_template_big_media = 2131361920;

    public static final int notification_template_big_media_custom = 2131361921;

    public static final int notification_template_big_media_narrow = 2131361922;

    public static final int notification_template_big_media_narrow_custom = 2131361923;

    public static final int notification_template_custom_big = 2131361924;

    public static final int notification_template_icon_group = 2131361925;

    public static final int notification_template_lines_media = 2131361926;

    public static final int notification_template_media = 2131361927;

    public static final int notification_template_media_custom = 2131361928;

    public static final int notification_template_part_chronometer = 2131361929;

    public static final int notification_template_part_time = 2131361930;
  }

  public static final class string {
    public static final int app_name = 2131492895;

    public static final int status_bar_notification_info_overflow = 2131493011;
  }

  public static final class style {
    public static final int TextAppearance_Compat_Notification = 2131558663;

    public static final int TextAppearance_Compat_Notification_Info = 2131558664;

    public static final int TextAppearance_Compat_Notification_Info_Media = 2131558665;

    public static final int TextAppearance_Compat_Notification_Line2 = 2131558666;

    public static final int TextAppearance_Compat_Notification_Line2_Media = 2131558667;

    public static final int TextAppearance_Compat_Notification_Media = 2131558668;

    public static final int TextAppearance_Compat_Notification_Time = 2131558669;

    public static final int TextAppearance_Compat_Notification_Time_Media = 2131558670;

    public static final int TextAppearance_Compat_Notification_Title = 2131558671;

    public static final int TextAppearance_Compat_Notification_Title_Media = 2131558672;

    public static final int Widget_Compat_NotificationActionContainer = 2131558792;

    public static final int Widget_Compat_NotificationActionText = 2131558793;
  }

  public static final class styleable {
    public static final int[] FontFamily = {2130903210, 2130903211, 2130903212, 2130903213, 2130903214, 2130903215};

    public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 2130903208, 2130903216, 2130903217};

    public static final int FontFamilyFont_android_font = 0;

    public static final int FontFamilyFont_android_fontStyle = 2;

    public static final int FontFamilyFont_android_fontWeight = 1;

    public static final int FontFamilyFont_font = 3;

    public static final int FontFamilyFont_fontStyle = 4;

    public static final int FontFamilyFont_fontWeight = 5;

    public static final int FontFamily_fontProviderAuthority = 0;

    public static final int FontFamily_fontProviderCerts = 1;

    public static final int FontFamily_fontProviderFetchStrategy = 2;

    public static final int FontFamily_fontProviderFetchTimeout = 3;

    public static final int FontFamily_fontProviderPackage = 4;

    public static final int FontFamily_fontProviderQuery = 5;
  }
}
