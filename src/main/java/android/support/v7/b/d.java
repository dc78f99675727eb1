/*
 * Holds three int constants named for card view styles.
 */
package android.support.v7.b;

public final class d {
    public static final int CardView = 2131493176;
    public static final int CardView_Dark = 2131493178;
    public static final int CardView_Light = 2131493177;
}
