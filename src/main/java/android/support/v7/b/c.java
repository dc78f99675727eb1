/*
 * Holds three int constants named for card view inset, elevation and radius dimensions, read as
 * static fields.
 */
package android.support.v7.b;

public final class c {
    public static final int cardview_compat_inset_shadow = 2131099732;
    public static final int cardview_default_elevation = 2131099731;
    public static final int cardview_default_radius = 2131099730;
}
