/*
 * Maps layout names to fixed integer identifiers as compile-time constants that other code reads
 * directly; like the other id tables, it holds no state and no methods. The listing order matches
 * ascending value, and because javac inlines each constant into its readers, a changed number
 * needs those readers recompiled.
 */
package app.resources;

/**
 * Final with static fields only, so the identifiers are read as LayoutIds.name without creating an
 * instance.
 */
public final class LayoutIds {
    /**
     * The abc_ layouts occupy one unbroken run, 2131492864 through 2131492891: 28 values stepping
     * by one.
     */
    public static final int abc_action_bar_title_item = 2131492864;
    public static final int abc_action_bar_up_container = 2131492865;
    public static final int abc_action_menu_item_layout = 2131492866;
    public static final int abc_action_menu_layout = 2131492867;
    public static final int abc_action_mode_bar = 2131492868;
    public static final int abc_action_mode_close_item_material = 2131492869;
    public static final int abc_activity_chooser_view = 2131492870;
    public static final int abc_activity_chooser_view_list_item = 2131492871;
    public static final int abc_alert_dialog_button_bar_material = 2131492872;
    public static final int abc_alert_dialog_material = 2131492873;
    public static final int abc_alert_dialog_title_material = 2131492874;
    public static final int abc_cascading_menu_item_layout = 2131492875;
    public static final int abc_dialog_title_material = 2131492876;
    public static final int abc_expanded_menu_layout = 2131492877;
    public static final int abc_list_menu_item_checkbox = 2131492878;
    public static final int abc_list_menu_item_icon = 2131492879;
    public static final int abc_list_menu_item_layout = 2131492880;
    public static final int abc_list_menu_item_radio = 2131492881;
    public static final int abc_popup_menu_header_item_layout = 2131492882;
    public static final int abc_popup_menu_item_layout = 2131492883;
    public static final int abc_screen_content_include = 2131492884;
    public static final int abc_screen_simple = 2131492885;
    public static final int abc_screen_simple_overlay_action_mode = 2131492886;
    public static final int abc_screen_toolbar = 2131492887;
    public static final int abc_search_dropdown_item_icons_2line = 2131492888;
    public static final int abc_search_view = 2131492889;
    public static final int abc_select_dialog_material = 2131492890;
    public static final int abc_tooltip = 2131492891;
    /**
     * After the run the values jump: custom_dialog is 2131492982, which is 91 above abc_tooltip,
     * and later entries come in small consecutive groups such as 2131493311 and 2131493312.
     */
    public static final int custom_dialog = 2131492982;
    public static final int notification_action = 2131493311;
    public static final int notification_action_tombstone = 2131493312;
    public static final int notification_template_custom_big = 2131493319;
    public static final int notification_template_icon_group = 2131493320;
    public static final int notification_template_part_chronometer = 2131493324;
    public static final int notification_template_part_time = 2131493325;
    /**
     * The last four are consecutive, 2131493366 through 2131493369, and 2131493369 is the largest
     * layout value.
     */
    public static final int select_dialog_item_material = 2131493366;
    public static final int select_dialog_multichoice_material = 2131493367;
    public static final int select_dialog_singlechoice_material = 2131493368;
    public static final int support_simple_spinner_dropdown_item = 2131493369;
}
