/*
 * View id table for the rodo package, in the same pattern as RodoStringIds. Most ids are literal
 * ints fixed in this source; acceptButton, contentWebView, pl_obsalix_rodosdk_rodoContentView,
 * progressBar and progressBarView are blank finals copied from R.id in the static block. Literal
 * fields are compile-time constants, so javac copies their values into every reader and they do
 * not track a regenerated R. The five R-backed fields do track R, but because a static initializer
 * sets them they are not constant expressions and cannot be used as switch case labels.
 */
package pl.obsalix.rodo;

import pl.obsalix.obretor.R;

/**
 * Only static fields. Reading one of the five blank finals initializes the class, while reading a
 * literal constant does not, because its value is already copied into the caller.
 */
public final class RodoViewIds {
    /**
     * Blank final, set once in the static block; Java rejects a second assignment or a missing
     * one, so it and its line there must be added or removed together.
     */
    public static final int acceptButton;
    /**
     * Fields are sorted by name as text, which puts accessibility_custom_action_10 through _19
     * after _1 and before _2; adding a field in that order keeps the table searchable.
     */
    public static final int accessibility_action_clickable_span = 2131361815;
    public static final int accessibility_custom_action_0 = 2131361816;
    public static final int accessibility_custom_action_1 = 2131361817;
    public static final int accessibility_custom_action_10 = 2131361818;
    public static final int accessibility_custom_action_11 = 2131361819;
    public static final int accessibility_custom_action_12 = 2131361820;
    public static final int accessibility_custom_action_13 = 2131361821;
    public static final int accessibility_custom_action_14 = 2131361822;
    public static final int accessibility_custom_action_15 = 2131361823;
    public static final int accessibility_custom_action_16 = 2131361824;
    public static final int accessibility_custom_action_17 = 2131361825;
    public static final int accessibility_custom_action_18 = 2131361826;
    public static final int accessibility_custom_action_19 = 2131361827;
    public static final int accessibility_custom_action_2 = 2131361828;
    public static final int accessibility_custom_action_20 = 2131361829;
    public static final int accessibility_custom_action_21 = 2131361830;
    public static final int accessibility_custom_action_22 = 2131361831;
    public static final int accessibility_custom_action_23 = 2131361832;
    public static final int accessibility_custom_action_24 = 2131361833;
    public static final int accessibility_custom_action_25 = 2131361834;
    public static final int accessibility_custom_action_26 = 2131361835;
    public static final int accessibility_custom_action_27 = 2131361836;
    public static final int accessibility_custom_action_28 = 2131361837;
    public static final int accessibility_custom_action_29 = 2131361838;
    public static final int accessibility_custom_action_3 = 2131361839;
    public static final int accessibility_custom_action_30 = 2131361840;
    public static final int accessibility_custom_action_31 = 2131361841;
    public static final int accessibility_custom_action_4 = 2131361842;
    public static final int accessibility_custom_action_5 = 2131361843;
    public static final int accessibility_custom_action_6 = 2131361844;
    public static final int accessibility_custom_action_7 = 2131361845;
    public static final int accessibility_custom_action_8 = 2131361846;
    public static final int accessibility_custom_action_9 = 2131361847;
    public static final int action_bar = 2131361853;
    public static final int action_bar_activity_content = 2131361854;
    public static final int action_bar_container = 2131361855;
    public static final int action_bar_root = 2131361856;
    public static final int action_bar_spinner = 2131361857;
    public static final int action_bar_subtitle = 2131361858;
    public static final int action_bar_title = 2131361859;
    public static final int action_container = 2131361860;
    public static final int action_context_bar = 2131361861;
    public static final int action_divider = 2131361862;
    public static final int action_image = 2131361863;
    public static final int action_menu_divider = 2131361864;
    public static final int action_menu_presenter = 2131361865;
    public static final int action_mode_bar = 2131361866;
    public static final int action_mode_bar_stub = 2131361867;
    public static final int action_mode_close_button = 2131361868;
    public static final int action_text = 2131361869;
    public static final int actions = 2131361870;
    public static final int activity_chooser_view_content = 2131361871;
    public static final int add = 2131361873;
    public static final int alertTitle = 2131361878;
    public static final int async = 2131361890;
    public static final int blocking = 2131361909;
    public static final int buttonPanel = 2131361928;
    public static final int checkbox = 2131361952;
    public static final int checked = 2131361953;
    public static final int chronometer = 2131361954;
    public static final int content = 2131361987;
    public static final int contentPanel = 2131361992;
    /**
     * One of the five ids read from R.id rather than written as a literal, so it follows the
     * current resources.
     */
    public static final int contentWebView;
    public static final int custom = 2131362002;
    public static final int customPanel = 2131362003;
    public static final int decor_content_parent = 2131362010;
    public static final int default_activity_button = 2131362011;
    public static final int dialog_button = 2131362029;
    public static final int edit_query = 2131362055;
    public static final int expand_activities_button = 2131362119;
    public static final int expanded_menu = 2131362120;
    public static final int forever = 2131362141;
    public static final int fragment_container_view_tag = 2131362142;
    public static final int group_divider = 2131362151;
    public static final int home = 2131362158;
    public static final int icon = 2131362165;
    public static final int icon_group = 2131362166;
    public static final int image = 2131362171;
    public static final int info = 2131362180;
    public static final int italic = 2131362184;
    public static final int line1 = 2131362200;
    public static final int line3 = 2131362201;
    public static final int listMode = 2131362206;
    public static final int list_item = 2131362208;
    public static final int message = 2131362253;
    public static final int multiply = 2131362292;
    public static final int none = 2131362311;
    public static final int normal = 2131362312;
    public static final int notification_background = 2131362315;
    public static final int notification_main_column = 2131362317;
    public static final int notification_main_column_container = 2131362318;
    public static final int off = 2131362319;
    public static final int on = 2131362320;
    public static final int parentPanel = 2131362350;
    /**
     * The pl_obsalix_rodosdk_* ids are literals, except pl_obsalix_rodosdk_rodoContentView below,
     * which is copied from R.id.
     */
    public static final int pl_obsalix_rodosdk_buttonClearData = 2131362360;
    public static final int pl_obsalix_rodosdk_buttonRodoRegulations = 2131362361;
    public static final int pl_obsalix_rodosdk_buttonRodoSettings = 2131362362;
    public static final int pl_obsalix_rodosdk_clientSpinner = 2131362363;
    public static final int pl_obsalix_rodosdk_dynamic_board = 2131362364;
    public static final int pl_obsalix_rodosdk_dynamic_keywords = 2131362365;
    /**
     * Blank final assigned from R.id in the static block; unlike its literal neighbours, reading
     * it initializes this class.
     */
    public static final int pl_obsalix_rodosdk_rodoContentView;
    public static final int pl_obsalix_rodosdk_state1 = 2131362367;
    public static final int pl_obsalix_rodosdk_state2 = 2131362368;
    public static final int pl_obsalix_rodosdk_state3 = 2131362369;
    public static final int pl_obsalix_rodosdk_state4 = 2131362370;
    public static final int pl_obsalix_rodosdk_state5 = 2131362371;
    public static final int pl_obsalix_rodosdk_state6 = 2131362372;
    public static final int pl_obsalix_rodosdk_state7 = 2131362373;
    public static final int pl_obsalix_rodosdk_state8 = 2131362374;
    public static final int pl_obsalix_rodosdk_stateInfoTextView = 2131362375;
    /**
     * progressBar and progressBarView are separate R.id entries, each assigned in the static
     * block.
     */
    public static final int progressBar;
    public static final int progressBarView;
    public static final int progress_circular = 2131362387;
    public static final int progress_horizontal = 2131362388;
    public static final int radio = 2131362389;
    public static final int right_icon = 2131362397;
    public static final int right_side = 2131362398;
    public static final int screen = 2131362407;
    public static final int scrollIndicatorDown = 2131362409;
    public static final int scrollIndicatorUp = 2131362410;
    public static final int scrollView = 2131362411;
    public static final int search_badge = 2131362422;
    public static final int search_bar = 2131362423;
    public static final int search_button = 2131362425;
    public static final int search_close_btn = 2131362426;
    public static final int search_edit_frame = 2131362427;
    public static final int search_go_btn = 2131362428;
    public static final int search_mag_icon = 2131362429;
    public static final int search_plate = 2131362430;
    public static final int search_src_text = 2131362431;
    public static final int search_voice_btn = 2131362445;
    public static final int select_dialog_listview = 2131362447;
    public static final int shortcut = 2131362460;
    public static final int spacer = 2131362478;
    public static final int special_effects_controller_view_tag = 2131362479;
    public static final int split_action_bar = 2131362483;
    public static final int src_atop = 2131362488;
    public static final int src_in = 2131362489;
    public static final int src_over = 2131362490;
    public static final int submenuarrow = 2131362501;
    public static final int submit_area = 2131362502;
    public static final int tabMode = 2131362507;
    public static final int tag_accessibility_actions = 2131362509;
    public static final int tag_accessibility_clickable_spans = 2131362510;
    public static final int tag_accessibility_heading = 2131362511;
    public static final int tag_accessibility_pane_title = 2131362512;
    public static final int tag_on_apply_window_listener = 2131362513;
    public static final int tag_on_receive_content_listener = 2131362514;
    public static final int tag_on_receive_content_mime_types = 2131362515;
    public static final int tag_screen_reader_focusable = 2131362516;
    public static final int tag_state_description = 2131362517;
    public static final int tag_transition_group = 2131362518;
    public static final int tag_unhandled_key_event_manager = 2131362519;
    public static final int tag_unhandled_key_listeners = 2131362520;
    public static final int tag_window_insets_animation_callback = 2131362521;
    public static final int text = 2131362524;
    public static final int text2 = 2131362525;
    public static final int textSpacerNoButtons = 2131362527;
    public static final int textSpacerNoTitle = 2131362528;
    public static final int time = 2131362542;
    public static final int title = 2131362543;
    public static final int titleDividerNoCustom = 2131362544;
    public static final int title_template = 2131362545;
    public static final int topPanel = 2131362548;
    public static final int unchecked = 2131362570;
    public static final int uniform = 2131362571;
    public static final int up = 2131362574;
    public static final int view_tree_lifecycle_owner = 2131362585;
    public static final int view_tree_on_back_pressed_dispatcher_owner = 2131362586;
    public static final int view_tree_saved_state_registry_owner = 2131362587;
    public static final int view_tree_view_model_store_owner = 2131362588;
    public static final int visible_removing_fragment_view_tag = 2131362590;
    /**
     * Last field in name order; new literal ids go where their name sorts, not at the end.
     */
    public static final int wrap_content = 2131362601;

    static {
        // Runs once at class initialization, before any read of these five fields returns; each
        // line only reads R, so their order does not matter.
        acceptButton = R.id.acceptButton;
        contentWebView = R.id.contentWebView;
        pl_obsalix_rodosdk_rodoContentView = R.id.pl_obsalix_rodosdk_rodoContentView;
        progressBar = R.id.progressBar;
        progressBarView = R.id.progressBarView;
    }
}
