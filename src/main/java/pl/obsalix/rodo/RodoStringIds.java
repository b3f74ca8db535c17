/*
 * String resource ids for the rodo screens. Most are literal ints held in this source, while the
 * six pl_obsalix_rodosdk_rodo_* ids are copied from R.string when the class initializes.
 */
package pl.obsalix.rodo;

import pl.obsalix.obretor.R;

/**
 * Only static fields; reading a literal constant does not initialize the class, since javac copies
 * its value into the reader.
 */
public final class RodoStringIds {
    /**
     * A literal value that stays fixed even if R is regenerated, unlike the fields assigned in the
     * static block.
     */
    public static final int abc_action_bar_home_description = 2131951620;
    public static final int abc_action_bar_up_description = 2131951621;
    public static final int abc_action_menu_overflow_description = 2131951622;
    public static final int abc_action_mode_done = 2131951623;
    public static final int abc_activity_chooser_view_see_all = 2131951624;
    public static final int abc_activitychooserview_choose_application = 2131951625;
    public static final int abc_capital_off = 2131951626;
    public static final int abc_capital_on = 2131951627;
    public static final int abc_menu_alt_shortcut_label = 2131951628;
    public static final int abc_menu_ctrl_shortcut_label = 2131951629;
    public static final int abc_menu_delete_shortcut_label = 2131951630;
    public static final int abc_menu_enter_shortcut_label = 2131951631;
    public static final int abc_menu_function_shortcut_label = 2131951632;
    public static final int abc_menu_meta_shortcut_label = 2131951633;
    public static final int abc_menu_shift_shortcut_label = 2131951634;
    public static final int abc_menu_space_shortcut_label = 2131951635;
    public static final int abc_menu_sym_shortcut_label = 2131951636;
    public static final int abc_prepend_shortcut_label = 2131951637;
    public static final int abc_search_hint = 2131951638;
    public static final int abc_searchview_description_clear = 2131951639;
    public static final int abc_searchview_description_query = 2131951640;
    public static final int abc_searchview_description_search = 2131951641;
    public static final int abc_searchview_description_submit = 2131951642;
    public static final int abc_searchview_description_voice = 2131951643;
    public static final int abc_shareactionprovider_share_with = 2131951644;
    public static final int abc_shareactionprovider_share_with_application = 2131951645;
    public static final int abc_toolbar_collapse_description = 2131951646;
    public static final int androidx_startup = 2131951671;
    /**
     * Blank finals: Java requires exactly one assignment to each in the static block, so it cannot
     * compile without its line there.
     */
    public static final int pl_obsalix_rodosdk_rodo_accept_regulations;
    public static final int pl_obsalix_rodosdk_rodo_alterDialogContentText;
    public static final int pl_obsalix_rodosdk_rodo_close;
    public static final int pl_obsalix_rodosdk_rodo_oops;
    public static final int pl_obsalix_rodosdk_rodo_tryAgain;
    public static final int pl_obsalix_rodosdk_rodo_turn_on_regulations;
    /**
     * Also not compile-time constants, so the R-backed fields above cannot appear in switch case
     * labels, while literal ones like this can.
     */
    public static final int search_menu_title = 2131952044;
    public static final int status_bar_notification_info_overflow = 2131952085;

    static {
        // Runs once when the class initializes; the six assignments are independent, so their
        // order does not matter.
        pl_obsalix_rodosdk_rodo_accept_regulations = R.string.pl_obsalix_rodosdk_rodo_accept_regulations;
        pl_obsalix_rodosdk_rodo_alterDialogContentText = R.string.pl_obsalix_rodosdk_rodo_alterDialogContentText;
        pl_obsalix_rodosdk_rodo_close = R.string.pl_obsalix_rodosdk_rodo_close;
        pl_obsalix_rodosdk_rodo_oops = R.string.pl_obsalix_rodosdk_rodo_oops;
        pl_obsalix_rodosdk_rodo_tryAgain = R.string.pl_obsalix_rodosdk_rodo_tryAgain;
        pl_obsalix_rodosdk_rodo_turn_on_regulations = R.string.pl_obsalix_rodosdk_rodo_turn_on_regulations;
    }
}
