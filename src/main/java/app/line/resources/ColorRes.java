/*
 * Maps color-related names to fixed int values through public static fields, with no methods and
 * no instance state; callers read a value by naming the class and the field, and nothing in the
 * class ties one field's value to another's.
 */
package app.line.resources;

/**
 * Abstract with no declared constructor, so it can't be created with new, and since every member
 * is static no instance is needed to read a value.
 */
public abstract class ColorRes {

    /**
     * Fields are public static int but not final, so they are not compile-time constants: each
     * read fetches the field's current value at run time, none can serve as a case label in a
     * switch, and any code may assign a new value that every later reader then sees.
     */
    public static int abc_background_cache_hint_selector_material_dark = 2131034112;
    public static int abc_background_cache_hint_selector_material_light = 2131034113;
    public static int abc_btn_colored_borderless_text_material = 2131034114;
    public static int abc_btn_colored_text_material = 2131034115;
    public static int abc_color_highlight_material = 2131034116;
    /**
     * The value jumps from 2131034116 to 2131034119 here, leaving 2131034117 and 2131034118
     * without a field, so a value can't be worked out from a field's position by adding an offset
     * to the first one.
     */
    public static int abc_hint_foreground_material_dark = 2131034119;
    public static int abc_hint_foreground_material_light = 2131034120;
    public static int abc_primary_text_disable_only_material_dark = 2131034121;
    public static int abc_primary_text_disable_only_material_light = 2131034122;
    public static int abc_primary_text_material_dark = 2131034123;
    public static int abc_primary_text_material_light = 2131034124;
    public static int abc_search_url_text = 2131034125;
    public static int abc_search_url_text_normal = 2131034126;
    public static int abc_search_url_text_pressed = 2131034127;
    public static int abc_search_url_text_selected = 2131034128;
    public static int abc_secondary_text_material_dark = 2131034129;
    public static int abc_secondary_text_material_light = 2131034130;
    public static int abc_tint_btn_checkable = 2131034131;
    public static int abc_tint_default = 2131034132;
    public static int abc_tint_edittext = 2131034133;
    public static int abc_tint_seek_thumb = 2131034134;
    public static int abc_tint_spinner = 2131034135;
    public static int abc_tint_switch_track = 2131034136;
    /**
     * Where a name ending in _dark has a matching _light name, the two values in this class differ
     * by exactly one, as 2131034137 and 2131034138 here; nothing enforces that, so look each one
     * up by name rather than adding one to its partner.
     */
    public static int accent_material_dark = 2131034137;
    public static int accent_material_light = 2131034138;
    /**
     * Skips 2131034139 and 2131034140, so counting upward from a known value would hit numbers
     * with no field.
     */
    public static int background = 2131034141;
    public static int background_floating_material_dark = 2131034142;
    public static int background_floating_material_light = 2131034143;
    public static int background_material_dark = 2131034144;
    public static int background_material_light = 2131034145;
    /**
     * Skips 2131034146.
     */
    public static int bright_foreground_disabled_material_dark = 2131034147;
    public static int bright_foreground_disabled_material_light = 2131034148;
    public static int bright_foreground_inverse_material_dark = 2131034149;
    public static int bright_foreground_inverse_material_light = 2131034150;
    public static int bright_foreground_material_dark = 2131034151;
    public static int bright_foreground_material_light = 2131034152;
    public static int browser_actions_bg_grey = 2131034153;
    public static int browser_actions_divider_color = 2131034154;
    public static int browser_actions_text_color = 2131034155;
    public static int browser_actions_title_color = 2131034156;
    public static int button_material_dark = 2131034157;
    public static int button_material_light = 2131034158;
    /**
     * Skips 2131034159 and 2131034160.
     */
    public static int cardview_dark_background = 2131034161;
    public static int cardview_light_background = 2131034162;
    public static int cardview_shadow_end_color = 2131034163;
    public static int cardview_shadow_start_color = 2131034164;
    /**
     * Largest gap in the class: eleven values, 2131034165 through 2131034175, fall between
     * cardview_shadow_start_color and this field; from here to openchat_text_color the values then
     * run without a break.
     */
    public static int design_bottom_navigation_shadow_color = 2131034176;
    public static int design_default_color_primary = 2131034177;
    public static int design_default_color_primary_dark = 2131034178;
    public static int design_error = 2131034179;
    public static int design_fab_shadow_end_color = 2131034180;
    public static int design_fab_shadow_mid_color = 2131034181;
    public static int design_fab_shadow_start_color = 2131034182;
    public static int design_fab_stroke_end_inner_color = 2131034183;
    public static int design_fab_stroke_end_outer_color = 2131034184;
    public static int design_fab_stroke_top_inner_color = 2131034185;
    public static int design_fab_stroke_top_outer_color = 2131034186;
    public static int design_snackbar_background_color = 2131034187;
    public static int design_tint_password_toggle = 2131034188;
    public static int dim_foreground_disabled_material_dark = 2131034189;
    public static int dim_foreground_disabled_material_light = 2131034190;
    public static int dim_foreground_material_dark = 2131034191;
    public static int dim_foreground_material_light = 2131034192;
    public static int error_color_material_dark = 2131034193;
    public static int error_color_material_light = 2131034194;
    public static int foreground_material_dark = 2131034195;
    public static int foreground_material_light = 2131034196;
    public static int header_background = 2131034197;
    public static int header_text = 2131034198;
    public static int highlighted_text_material_dark = 2131034199;
    public static int highlighted_text_material_light = 2131034200;
    /**
     * Values here rise in the same order as the names sort character by character, not by the
     * number inside a name: material_grey_50 holds 2131034208, above material_grey_300 at
     * 2131034207, because the text 300 sorts before 50.
     */
    public static int material_blue_grey_800 = 2131034201;
    public static int material_blue_grey_900 = 2131034202;
    public static int material_blue_grey_950 = 2131034203;
    public static int material_deep_teal_200 = 2131034204;
    public static int material_deep_teal_500 = 2131034205;
    public static int material_grey_100 = 2131034206;
    public static int material_grey_300 = 2131034207;
    public static int material_grey_50 = 2131034208;
    public static int material_grey_600 = 2131034209;
    public static int material_grey_800 = 2131034210;
    public static int material_grey_850 = 2131034211;
    public static int material_grey_900 = 2131034212;
    /**
     * Still inside the unbroken run from 2131034176 to 2131034245, so each field down to
     * openchat_text_color is exactly one above the field before it.
     */
    public static int mtrl_bottom_nav_colored_item_tint = 2131034213;
    public static int mtrl_bottom_nav_item_tint = 2131034214;
    public static int mtrl_btn_bg_color_disabled = 2131034215;
    public static int mtrl_btn_bg_color_selector = 2131034216;
    public static int mtrl_btn_ripple_color = 2131034217;
    public static int mtrl_btn_stroke_color_selector = 2131034218;
    public static int mtrl_btn_text_btn_ripple_color = 2131034219;
    public static int mtrl_btn_text_color_disabled = 2131034220;
    public static int mtrl_btn_text_color_selector = 2131034221;
    public static int mtrl_btn_transparent_bg_color = 2131034222;
    public static int mtrl_chip_background_color = 2131034223;
    public static int mtrl_chip_close_icon_tint = 2131034224;
    public static int mtrl_chip_ripple_color = 2131034225;
    public static int mtrl_chip_text_color = 2131034226;
    public static int mtrl_fab_ripple_color = 2131034227;
    public static int mtrl_scrim_color = 2131034228;
    public static int mtrl_tabs_colored_ripple_color = 2131034229;
    public static int mtrl_tabs_icon_color_selector = 2131034230;
    public static int mtrl_tabs_icon_color_selector_colored = 2131034231;
    public static int mtrl_tabs_legacy_text_color_selector = 2131034232;
    public static int mtrl_tabs_ripple_color = 2131034233;
    public static int mtrl_text_btn_text_color_selector = 2131034234;
    public static int mtrl_textinput_default_box_stroke_color = 2131034235;
    public static int mtrl_textinput_disabled_color = 2131034236;
    public static int mtrl_textinput_filled_box_default_background_color = 2131034237;
    public static int mtrl_textinput_hovered_box_stroke_color = 2131034238;
    public static int notification_action_color_filter = 2131034239;
    public static int notification_icon_bg_color = 2131034240;
    public static int notification_material_background_media_default_color = 2131034241;
    public static int openchat_background = 2131034242;
    public static int openchat_category = 2131034243;
    public static int openchat_divider = 2131034244;
    public static int openchat_text_color = 2131034245;
    /**
     * Skips 2131034246, the last gap; from here to the end each value is one more than the
     * previous.
     */
    public static int primary_dark_material_dark = 2131034247;
    public static int primary_dark_material_light = 2131034248;
    public static int primary_material_dark = 2131034249;
    public static int primary_material_light = 2131034250;
    public static int primary_text = 2131034251;
    public static int primary_text_default_material_dark = 2131034252;
    public static int primary_text_default_material_light = 2131034253;
    public static int primary_text_disabled_material_dark = 2131034254;
    public static int primary_text_disabled_material_light = 2131034255;
    public static int ripple_material_dark = 2131034256;
    public static int ripple_material_light = 2131034257;
    public static int secondary_text_default_material_dark = 2131034258;
    public static int secondary_text_default_material_light = 2131034259;
    public static int secondary_text_disabled_material_dark = 2131034260;
    public static int secondary_text_disabled_material_light = 2131034261;
    public static int selected_panel_background = 2131034262;
    public static int share_button_text = 2131034263;
    public static int switch_thumb_disabled_material_dark = 2131034264;
    public static int switch_thumb_disabled_material_light = 2131034265;
    public static int switch_thumb_material_dark = 2131034266;
    public static int switch_thumb_material_light = 2131034267;
    public static int switch_thumb_normal_material_dark = 2131034268;
    public static int switch_thumb_normal_material_light = 2131034269;
    /**
     * The name tab_background also exists in DrawableRes with the value 2131165353, so the class
     * name is what picks the right one; after static-importing both classes, the bare name would
     * be ambiguous.
     */
    public static int tab_background = 2131034270;
    public static int tab_indicator = 2131034271;
    public static int tab_text_selected = 2131034272;
    public static int target_item_background_pressed = 2131034273;
    public static int target_item_normal = 2131034274;
    public static int target_item_pressed = 2131034275;
    public static int target_item_text = 2131034276;
    public static int target_user_thumbnail_text = 2131034277;
    public static int text_highlight = 2131034278;
    public static int text_hint = 2131034279;
    public static int text_login_btn = 2131034280;
    public static int tooltip_background_dark = 2131034281;
    /**
     * Last and largest value, 2131034282; the 171 numbers from 2131034112 to here split into 152
     * that carry a field and 19 skipped in the gaps noted above.
     */
    public static int tooltip_background_light = 2131034282;
}
