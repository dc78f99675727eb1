/*
 * Holds nothing but public static final int constants, with no methods and no instance state. Each
 * one is a compile-time constant, so its value is copied into any class that reads it when that
 * class is compiled. A changed value here therefore reaches callers only after they are
 * recompiled, and the same property lets the fields serve as switch case labels.
 */
package com.melnykov.fab;

public final class e {
    /**
     * Fields are ordered by name, not by value, so finding the field for a given value means
     * scanning the whole list. All values lie between 2131296256 and 2131296372.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131296359;
    public static final int abc_background_cache_hint_selector_material_light = 2131296360;
    public static final int abc_color_highlight_material = 2131296361;
    public static final int abc_input_method_navigation_guard = 2131296259;
    public static final int abc_primary_text_disable_only_material_dark = 2131296362;
    public static final int abc_primary_text_disable_only_material_light = 2131296363;
    public static final int abc_primary_text_material_dark = 2131296364;
    public static final int abc_primary_text_material_light = 2131296365;
    public static final int abc_search_url_text = 2131296366;
    public static final int abc_search_url_text_normal = 2131296256;
    public static final int abc_search_url_text_pressed = 2131296258;
    public static final int abc_search_url_text_selected = 2131296257;
    public static final int abc_secondary_text_material_dark = 2131296367;
    public static final int abc_secondary_text_material_light = 2131296368;
    /**
     * A _dark/_light pair follows no fixed offset.
     * abc_background_cache_hint_selector_material_light is its dark partner plus 1,
     * accent_material_light is accent_material_dark minus 1, and
     * primary_text_default_material_light is its dark partner minus 2, so each value must be read
     * by name.
     */
    public static final int accent_material_dark = 2131296273;
    public static final int accent_material_light = 2131296272;
    public static final int background_floating_material_dark = 2131296264;
    public static final int background_floating_material_light = 2131296265;
    public static final int background_material_dark = 2131296262;
    public static final int background_material_light = 2131296263;
    public static final int bright_foreground_disabled_material_dark = 2131296282;
    public static final int bright_foreground_disabled_material_light = 2131296283;
    public static final int bright_foreground_inverse_material_dark = 2131296284;
    public static final int bright_foreground_inverse_material_light = 2131296285;
    public static final int bright_foreground_material_dark = 2131296280;
    public static final int bright_foreground_material_light = 2131296281;
    public static final int button_material_dark = 2131296274;
    public static final int button_material_light = 2131296275;

    public static final int dim_foreground_disabled_material_dark = 2131296288;
    public static final int dim_foreground_disabled_material_light = 2131296289;
    public static final int dim_foreground_material_dark = 2131296286;
    public static final int dim_foreground_material_light = 2131296287;
    public static final int foreground_material_dark = 2131296260;
    public static final int foreground_material_light = 2131296261;
    public static final int highlighted_text_material_dark = 2131296292;
    public static final int highlighted_text_material_light = 2131296293;

    public static final int hint_foreground_material_dark = 2131296290;
    public static final int hint_foreground_material_light = 2131296291;
    public static final int material_blue_500 = 2131296314;
    public static final int material_blue_grey_800 = 2131296311;
    public static final int material_blue_grey_900 = 2131296312;
    public static final int material_blue_grey_950 = 2131296313;
    public static final int material_deep_teal_200 = 2131296309;
    public static final int material_deep_teal_500 = 2131296310;
    public static final int material_grey_100 = 2131296307;
    public static final int material_grey_300 = 2131296306;
    /**
     * The ordering is textual, which is why material_grey_50 sits after material_grey_300.
     */
    public static final int material_grey_50 = 2131296308;
    public static final int material_grey_600 = 2131296305;
    public static final int material_grey_800 = 2131296304;
    public static final int material_grey_850 = 2131296303;
    public static final int material_grey_900 = 2131296302;
    public static final int primary_dark_material_dark = 2131296268;
    public static final int primary_dark_material_light = 2131296269;
    public static final int primary_material_dark = 2131296266;
    public static final int primary_material_light = 2131296267;
    public static final int primary_text_default_material_dark = 2131296296;
    public static final int primary_text_default_material_light = 2131296294;
    public static final int primary_text_disabled_material_dark = 2131296300;
    public static final int primary_text_disabled_material_light = 2131296298;
    public static final int ripple_material_dark = 2131296270;
    public static final int ripple_material_light = 2131296271;
    public static final int secondary_text_default_material_dark = 2131296297;
    public static final int secondary_text_default_material_light = 2131296295;
    public static final int secondary_text_disabled_material_dark = 2131296301;
    public static final int secondary_text_disabled_material_light = 2131296299;
    public static final int switch_thumb_disabled_material_dark = 2131296278;
    public static final int switch_thumb_disabled_material_light = 2131296279;
    public static final int switch_thumb_material_dark = 2131296371;
    public static final int switch_thumb_material_light = 2131296372;
    public static final int switch_thumb_normal_material_dark = 2131296276;
    public static final int switch_thumb_normal_material_light = 2131296277;
}
