package com.dordelia.torch.flashlight.easy.model;

public class MenuItem2 {
    private String title;
    private int iconRes;

    /**
     * Leaves title null and iconRes 0 until fields are set.
     */
    public MenuItem2() {
    }

    public MenuItem2(String title, int iconRes) {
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
