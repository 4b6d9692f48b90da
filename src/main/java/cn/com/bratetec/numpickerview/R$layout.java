/*
 * Holds int identifiers for layout resources, one per public static final field, for use wherever
 * a layout is looked up by id. Each value is distinct, and the fields are listed in ascending
 * order of value. Only number_button gets its value in the static initializer rather than in its
 * declaration.
 */
package cn.com.bratetec.numpickerview;

public final class R$layout
{

    /**
     * Private and empty, so no instance can be made and the class only carries its static fields.
     */
    private R$layout()
    {
    }

    /**
     * These fields are compile-time constants, so code that uses them copies the number into its
     * own class instead of reading this field.
     */
    public static final int abc_action_bar_title_item = 0x7f0b0000;
    public static final int abc_action_bar_up_container = 0x7f0b0001;
    public static final int abc_action_menu_item_layout = 0x7f0b0002;
    public static final int abc_action_menu_layout = 0x7f0b0003;
    public static final int abc_action_mode_bar = 0x7f0b0004;
    public static final int abc_action_mode_close_item_material = 0x7f0b0005;
    public static final int abc_activity_chooser_view = 0x7f0b0006;
    public static final int abc_activity_chooser_view_list_item = 0x7f0b0007;
    public static final int abc_alert_dialog_button_bar_material = 0x7f0b0008;
    public static final int abc_alert_dialog_material = 0x7f0b0009;
    public static final int abc_alert_dialog_title_material = 0x7f0b000a;
    public static final int abc_dialog_title_material = 0x7f0b000b;
    public static final int abc_expanded_menu_layout = 0x7f0b000c;
    public static final int abc_list_menu_item_checkbox = 0x7f0b000d;
    public static final int abc_list_menu_item_icon = 0x7f0b000e;
    public static final int abc_list_menu_item_layout = 0x7f0b000f;
    public static final int abc_list_menu_item_radio = 0x7f0b0010;
    public static final int abc_popup_menu_header_item_layout = 0x7f0b0011;
    public static final int abc_popup_menu_item_layout = 0x7f0b0012;
    public static final int abc_screen_content_include = 0x7f0b0013;
    public static final int abc_screen_simple = 0x7f0b0014;
    public static final int abc_screen_simple_overlay_action_mode = 0x7f0b0015;
    public static final int abc_screen_toolbar = 0x7f0b0016;
    public static final int abc_search_dropdown_item_icons_2line = 0x7f0b0017;
    public static final int abc_search_view = 0x7f0b0018;
    public static final int abc_select_dialog_material = 0x7f0b0019;
    public static final int abc_tooltip = 0x7f0b001a;
    /**
     * The values jump here from 0x7f0b001a to 0x7f0b0109, and gaps like this recur further down,
     * so the ids do not run in an unbroken sequence.
     */
    public static final int notification_action = 0x7f0b0109;
    public static final int notification_action_tombstone = 0x7f0b010a;
    public static final int notification_template_custom_big = 0x7f0b0112;
    public static final int notification_template_icon_group = 0x7f0b0113;
    public static final int notification_template_part_chronometer = 0x7f0b0117;
    public static final int notification_template_part_time = 0x7f0b0118;
    /**
     * A blank final with no initializer, so it is not a compile-time constant: readers fetch it
     * when the class initializes, and it cannot serve as a switch case label.
     */
    public static final int number_button;
    public static final int select_dialog_item_material = 0x7f0b013e;
    public static final int select_dialog_multichoice_material = 0x7f0b013f;
    public static final int select_dialog_singlechoice_material = 0x7f0b0140;
    public static final int support_simple_spinner_dropdown_item = 0x7f0b0153;

    static
    {
        // Sets the blank final exactly once, and this must happen here for the class to compile;
        // its value, 0x7f0b0119, keeps the ascending order between the fields around it.
        number_button = 0x7f0b0119;
    }
}
