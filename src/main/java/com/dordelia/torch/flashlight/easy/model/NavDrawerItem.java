/*
 * Immutable pair of a title and an icon resource id for one menu row; the no-argument constructor
 * leaves title null and iconRes 0.
 */
package com.dordelia.torch.flashlight.easy.model;

public class NavDrawerItem {
    private String title;
    private int iconRes;

    public NavDrawerItem() {
    }

    public NavDrawerItem(String title, int iconRes) {
        this.title = title;
        this.iconRes = iconRes;
    }

    public String getTitle() {
        return title;
    }

    public int getIconRes() {
        return iconRes;
    }

}
