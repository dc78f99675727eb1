/*
 * Groups four int constants named for card view colors; the values are fixed at build time and
 * read as static fields of this class.
 */
package android.support.v7.b;

public final class b {
    public static final int cardview_dark_background = 2131296339;
    public static final int cardview_light_background = 2131296338;
    public static final int cardview_shadow_end_color = 2131296341;
    public static final int cardview_shadow_start_color = 2131296340;
}
