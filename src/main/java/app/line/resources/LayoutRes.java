/*
 * Maps layout names to fixed int values through public static non-final fields, laid out like the
 * other name-to-value tables in this package, with values rising in the same order as the names
 * sort.
 */
package app.line.resources;

/**
 * Abstract and all-static; because no field is final, every read happens at run time, any code can
 * reassign a value for all later readers, and none of these values can be a switch case label.
 */
public abstract class LayoutRes {

    /**
     * First value 2131427328; each following field adds one, up to dialog_send_message at
     * 2131427374.
     */
    public static int abc_action_bar_title_item = 2131427328;
    public static int abc_action_bar_up_container = 2131427329;
    public static int abc_action_menu_item_layout = 2131427330;
    public static int abc_action_menu_layout = 2131427331;
    public static int abc_action_mode_bar = 2131427332;
    public static int abc_action_mode_close_item_material = 2131427333;
    public static int abc_activity_chooser_view = 2131427334;
    public static int abc_activity_chooser_view_list_item = 2131427335;
    public static int abc_alert_dialog_button_bar_material = 2131427336;
    public static int abc_alert_dialog_material = 2131427337;
    public static int abc_alert_dialog_title_material = 2131427338;
    public static int abc_cascading_menu_item_layout = 2131427339;
    public static int abc_dialog_title_material = 2131427340;
    public static int abc_expanded_menu_layout = 2131427341;
    public static int abc_list_menu_item_checkbox = 2131427342;
    public static int abc_list_menu_item_icon = 2131427343;
    public static int abc_list_menu_item_layout = 2131427344;
    public static int abc_list_menu_item_radio = 2131427345;
    public static int abc_popup_menu_header_item_layout = 2131427346;
    public static int abc_popup_menu_item_layout = 2131427347;
    public static int abc_screen_content_include = 2131427348;
    public static int abc_screen_simple = 2131427349;
    public static int abc_screen_simple_overlay_action_mode = 2131427350;
    public static int abc_screen_toolbar = 2131427351;
    public static int abc_search_dropdown_item_icons_2line = 2131427352;
    public static int abc_search_view = 2131427353;
    public static int abc_select_dialog_material = 2131427354;
    public static int abc_tooltip = 2131427355;
    public static int activity_create_open_chat = 2131427356;
    public static int browser_actions_context_menu_page = 2131427357;
    public static int browser_actions_context_menu_row = 2131427358;
    public static int custom_dialog = 2131427359;
    public static int design_bottom_navigation_item = 2131427360;
    public static int design_bottom_sheet_dialog = 2131427361;
    public static int design_layout_snackbar = 2131427362;
    public static int design_layout_snackbar_include = 2131427363;
    public static int design_layout_tab_icon = 2131427364;
    public static int design_layout_tab_text = 2131427365;
    public static int design_menu_item_action_area = 2131427366;
    public static int design_navigation_item = 2131427367;
    public static int design_navigation_item_header = 2131427368;
    public static int design_navigation_item_separator = 2131427369;
    public static int design_navigation_item_subheader = 2131427370;
    public static int design_navigation_menu = 2131427371;
    public static int design_navigation_menu_item = 2131427372;
    public static int design_text_input_password_icon = 2131427373;
    public static int dialog_send_message = 2131427374;
    /**
     * Skips five values, 2131427375 through 2131427379, after dialog_send_message, so a
     * position-based offset from the first field stops working from here on.
     */
    public static int layout_select_target = 2131427380;
    public static int layout_target_item = 2131427381;
    public static int linesdk_activity_lineauthentication = 2131427382;
    public static int mtrl_layout_snackbar = 2131427383;
    public static int mtrl_layout_snackbar_include = 2131427384;
    /**
     * The notification_ names run without a gap from 2131427385 to 2131427399.
     */
    public static int notification_action = 2131427385;
    public static int notification_action_tombstone = 2131427386;
    public static int notification_media_action = 2131427387;
    public static int notification_media_cancel_action = 2131427388;
    public static int notification_template_big_media = 2131427389;
    public static int notification_template_big_media_custom = 2131427390;
    public static int notification_template_big_media_narrow = 2131427391;
    public static int notification_template_big_media_narrow_custom = 2131427392;
    public static int notification_template_custom_big = 2131427393;
    public static int notification_template_icon_group = 2131427394;
    public static int notification_template_lines_media = 2131427395;
    public static int notification_template_media = 2131427396;
    public static int notification_template_media_custom = 2131427397;
    public static int notification_template_part_chronometer = 2131427398;
    public static int notification_template_part_time = 2131427399;
    public static int open_chat_info_fragment = 2131427400;
    /**
     * Largest gap: sixteen values, 2131427401 through 2131427416, fall between
     * open_chat_info_fragment and this field.
     */
    public static int profile_info_fragment = 2131427417;
    public static int select_dialog_item_material = 2131427418;
    public static int select_dialog_multichoice_material = 2131427419;
    public static int select_dialog_singlechoice_material = 2131427420;
    public static int support_simple_spinner_dropdown_item = 2131427421;
    /**
     * Last value, 2131427422; of the 95 numbers from 2131427328 to here, 74 carry fields and 21
     * are gaps. ColorRes's target_user_thumbnail_text is a different name with an unrelated value.
     */
    public static int target_user_thumbnail = 2131427422;
}
