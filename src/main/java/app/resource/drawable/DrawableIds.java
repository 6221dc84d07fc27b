/*
 * Maps each drawable name to a fixed int, so other code can refer to a drawable by field name
 * rather than by raw number. The class has only public static final int fields and a static
 * initializer, and no methods. Most fields get their value directly in the declaration. Eight are
 * declared blank and assigned in the static block at the end. Values rise strictly from top to
 * bottom, so no two fields share a number and list order matches numeric order.
 */
package app.resource.drawable;

/**
 * Being final, the class cannot be subclassed. Fields with a literal initializer are compile-time
 * constants, so the Java compiler copies their values into every class that reads them. If one of
 * these numbers changes, classes compiled against the old value keep using it until they are
 * recompiled too.
 */
public final class DrawableIds {
  /**
   * The abc_ group runs from 2131230727 up to 2131230812 with only a few gaps. When adding a
   * field, keep the ascending order and use a number no other field holds.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;

  public static final int abc_action_bar_item_background_material = 2131230728;

  public static final int abc_btn_borderless_material = 2131230729;

  public static final int abc_btn_check_material = 2131230730;

  /**
   * 2131230731 is skipped between abc_btn_check_material and this field. The ids jump from
   * 2131230730 to 2131230732, so nothing in this class resolves to 2131230731.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;

  public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;

  public static final int abc_btn_colored_material = 2131230734;

  public static final int abc_btn_default_mtrl_shape = 2131230735;

  public static final int abc_btn_radio_material = 2131230736;

  /**
   * The same one-step gap occurs here: 2131230737 is not assigned, so this field is 2131230738
   * rather than 2131230737.
   */
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;

  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;

  public static final int abc_cab_background_internal_bg = 2131230742;

  public static final int abc_cab_background_top_material = 2131230743;

  public static final int abc_cab_background_top_mtrl_alpha = 2131230744;

  public static final int abc_control_background_material = 2131230745;

  public static final int abc_dialog_material_background = 2131230746;

  public static final int abc_edit_text_material = 2131230747;

  public static final int abc_ic_ab_back_material = 2131230748;

  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;

  public static final int abc_ic_clear_material = 2131230750;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;

  public static final int abc_ic_go_search_api_material = 2131230752;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;

  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;

  public static final int abc_ic_menu_overflow_material = 2131230755;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;

  public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;

  public static final int abc_ic_search_api_material = 2131230759;

  public static final int abc_ic_star_black_16dp = 2131230760;

  public static final int abc_ic_star_black_36dp = 2131230761;

  public static final int abc_ic_star_black_48dp = 2131230762;

  public static final int abc_ic_star_half_black_16dp = 2131230763;

  public static final int abc_ic_star_half_black_36dp = 2131230764;

  public static final int abc_ic_star_half_black_48dp = 2131230765;

  public static final int abc_ic_voice_search_api_material = 2131230766;

  public static final int abc_item_background_holo_dark = 2131230767;

  public static final int abc_item_background_holo_light = 2131230768;

  public static final int abc_list_divider_material = 2131230769;

  public static final int abc_list_divider_mtrl_alpha = 2131230770;

  public static final int abc_list_focused_holo = 2131230771;

  public static final int abc_list_longpressed_holo = 2131230772;

  public static final int abc_list_pressed_holo_dark = 2131230773;

  public static final int abc_list_pressed_holo_light = 2131230774;

  public static final int abc_list_selector_background_transition_holo_dark = 2131230775;

  public static final int abc_list_selector_background_transition_holo_light = 2131230776;

  public static final int abc_list_selector_disabled_holo_dark = 2131230777;

  public static final int abc_list_selector_disabled_holo_light = 2131230778;

  public static final int abc_list_selector_holo_dark = 2131230779;

  public static final int abc_list_selector_holo_light = 2131230780;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230781;

  public static final int abc_popup_background_mtrl_mult = 2131230782;

  public static final int abc_ratingbar_indicator_material = 2131230783;

  public static final int abc_ratingbar_material = 2131230784;

  public static final int abc_ratingbar_small_material = 2131230785;

  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230786;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230787;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230788;

  public static final int abc_scrubber_primary_mtrl_alpha = 2131230789;

  public static final int abc_scrubber_track_mtrl_alpha = 2131230790;

  public static final int abc_seekbar_thumb_material = 2131230791;

  public static final int abc_seekbar_tick_mark_material = 2131230792;

  public static final int abc_seekbar_track_material = 2131230793;

  public static final int abc_spinner_mtrl_am_alpha = 2131230794;

  public static final int abc_spinner_textfield_background_material = 2131230795;

  public static final int abc_switch_thumb_material = 2131230796;

  public static final int abc_switch_track_mtrl_alpha = 2131230797;

  public static final int abc_tab_indicator_material = 2131230798;

  public static final int abc_tab_indicator_mtrl_alpha = 2131230799;

  public static final int abc_text_cursor_material = 2131230800;

  public static final int abc_text_select_handle_left_mtrl_dark = 2131230801;

  public static final int abc_text_select_handle_left_mtrl_light = 2131230802;

  public static final int abc_text_select_handle_middle_mtrl_dark = 2131230803;

  public static final int abc_text_select_handle_middle_mtrl_light = 2131230804;

  public static final int abc_text_select_handle_right_mtrl_dark = 2131230805;

  public static final int abc_text_select_handle_right_mtrl_light = 2131230806;

  public static final int abc_textfield_activated_mtrl_alpha = 2131230807;

  public static final int abc_textfield_default_mtrl_alpha = 2131230808;

  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230809;

  public static final int abc_textfield_search_default_mtrl_alpha = 2131230810;

  public static final int abc_textfield_search_material = 2131230811;

  public static final int abc_vector_test = 2131230812;

  /**
   * The sequence jumps from 2131230812 to 2131230818 here, and again to 2131230909 at the design_
   * group. Code that steps through these ids with arithmetic would land on numbers that no field
   * in this class holds.
   */
  public static final int avd_hide_password = 2131230818;

  public static final int avd_show_password = 2131230819;

  /**
   * The six design_ fields take the consecutive run 2131230909 to 2131230914.
   */
  public static final int design_bottom_navigation_item_background = 2131230909;

  public static final int design_fab_background = 2131230910;

  public static final int design_ic_visibility = 2131230911;

  public static final int design_ic_visibility_off = 2131230912;

  public static final int design_password_eye = 2131230913;

  public static final int design_snackbar_background = 2131230914;

  /**
   * The doodle_ fields begin at 2131230919 and run without a gap to 2131230958 at
   * doodle_thumb_seekbarr. Some of them are given their value in the static block, but the run is
   * still unbroken.
   */
  public static final int doodle_btn_effect_panel = 2131230919;

  public static final int doodle_btn_effect_rect_line = 2131230920;

  public static final int doodle_btn_effect_rect_pressed_black = 2131230921;

  public static final int doodle_btn_effect_round = 2131230922;

  public static final int doodle_btn_finish = 2131230923;

  public static final int doodle_hide_panel = 2131230924;

  public static final int doodle_hide_panel_pressed = 2131230925;

  public static final int doodle_ic_arrow = 2131230926;

  public static final int doodle_ic_copy = 2131230927;

  public static final int doodle_ic_eraser = 2131230928;

  public static final int doodle_ic_fill_circle = 2131230929;

  public static final int doodle_ic_fill_rect = 2131230930;

  public static final int doodle_ic_handwrite = 2131230931;

  public static final int doodle_ic_hollow_circle = 2131230932;

  public static final int doodle_ic_hollow_rect = 2131230933;

  public static final int doodle_ic_line = 2131230934;

  public static final int doodle_ic_mosaic = 2131230935;

  public static final int doodle_ic_move = 2131230936;

  public static final int doodle_ic_pen = 2131230937;

  public static final int doodle_ic_text = 2131230938;

  public static final int doodle_ic_texture = 2131230939;

  public static final int doodle_ic_undo = 2131230940;

  public static final int doodle_ic_zoomer = 2131230941;

  public static final int doodle_imageselector_image_selected = 2131230942;

  /**
   * Declared final with no initializer, this field must be assigned exactly once in the static
   * block or the class will not compile. Because its value is set there rather than in the
   * declaration, it is not a compile-time constant. That means it cannot appear as a case label in
   * a switch or as an annotation value. Readers in other classes fetch it at run time instead of
   * having it inlined.
   */
  public static final int doodle_imageselector_loading;

  public static final int doodle_rotate = 2131230944;

  public static final int doodle_seekbar_bg = 2131230945;

  /**
   * The five doodle_shaderN fields form a consecutive run from 2131230946 to 2131230950, so
   * doodle_shaderN equals 2131230945 plus N. For example, doodle_shader3 is 2131230945 + 3 =
   * 2131230948. Like the field above, they are blank finals filled in by the static block.
   */
  public static final int doodle_shader1;

  public static final int doodle_shader2;

  public static final int doodle_shader3;

  public static final int doodle_shader4;

  public static final int doodle_shader5;

  public static final int doodle_shape_circle_normal = 2131230951;

  public static final int doodle_shape_circle_pressed = 2131230952;

  public static final int doodle_shape_rect_pressed_black = 2131230953;

  /**
   * This blank final and the next one receive 2131230954 and 2131230955 in the static block. Those
   * values close the gap between doodle_shape_rect_pressed_black at 2131230953 and
   * doodle_thumb_normal at 2131230956.
   */
  public static final int doodle_shape_rect_stroke_normal;

  public static final int doodle_shape_rect_stroke_pressed;

  public static final int doodle_thumb_normal = 2131230956;

  public static final int doodle_thumb_pressed = 2131230957;

  public static final int doodle_thumb_seekbarr = 2131230958;

  /**
   * From here on the ids are sparse. ic_back is 2131231024, and ic_close jumps to 2131231034, so
   * neighbouring names are not neighbouring numbers.
   */
  public static final int ic_back = 2131231024;

  public static final int ic_close = 2131231034;

  public static final int ic_direction = 2131231041;

  public static final int ic_done = 2131231042;

  public static final int ic_done_24dp = 2131231043;

  public static final int ic_mtrl_chip_checked_black = 2131231055;

  public static final int ic_mtrl_chip_checked_circle = 2131231056;

  public static final int ic_mtrl_chip_close_circle = 2131231057;

  public static final int line = 2131231138;

  public static final int mtrl_snackbar_background = 2131231175;

  public static final int mtrl_tabs_default_indicator = 2131231176;

  public static final int navigation_empty_icon = 2131231184;

  /**
   * The notification_ and notify_ fields form the consecutive run 2131231187 to 2131231198.
   */
  public static final int notification_action_background = 2131231187;

  public static final int notification_bg = 2131231188;

  public static final int notification_bg_low = 2131231189;

  public static final int notification_bg_low_normal = 2131231190;

  public static final int notification_bg_low_pressed = 2131231191;

  public static final int notification_bg_normal = 2131231192;

  public static final int notification_bg_normal_pressed = 2131231193;

  public static final int notification_icon_background = 2131231194;

  public static final int notification_template_icon_bg = 2131231195;

  public static final int notification_template_icon_low_bg = 2131231196;

  public static final int notification_tile_bg = 2131231197;

  public static final int notify_panel_notification_icon_bg = 2131231198;

  /**
   * The two tooltip_frame_ fields are the highest values in the class, at 2131231352 and
   * 2131231353.
   */
  public static final int tooltip_frame_dark = 2131231352;

  public static final int tooltip_frame_light = 2131231353;
  static {
    // The JVM runs this block once, when the class is initialized. Each blank final above gets its
    // single assignment here, and the values fit the surrounding ascending order. If a field is
    // assigned twice, or not at all, compilation fails.
    doodle_imageselector_loading = 2131230943;
    doodle_shader1 = 2131230946;
    doodle_shader2 = 2131230947;
    doodle_shader3 = 2131230948;
    doodle_shader4 = 2131230949;
    doodle_shader5 = 2131230950;
    doodle_shape_rect_stroke_normal = 2131230954;
    doodle_shape_rect_stroke_pressed = 2131230955;
  }
}
