/*
 * Drawer toggle for HomeActivity's toolbar. It refreshes the navigation list each time the drawer
 * opens. On close it launches FeedBackActivity, but only when currentMode equals defaultMode.
 */
package com.dordelia.torch.flashlight.easy;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;

class DrawerToggleListener extends ActionBarDrawerToggle {
    final HomeActivity activity;

    DrawerToggleListener(HomeActivity activity, Activity host, DrawerLayout drawerLayout, Toolbar toolbar,
                         int openResId, int closeResId) {
        super(host, drawerLayout, toolbar, openResId, closeResId);
        this.activity = activity;
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        if (activity.currentMode != activity.defaultMode) return;
        // Because currentMode is reset to 0 before the activity starts, a later close launches
        // feedback again only if currentMode is set back to defaultMode, or if defaultMode is
        // itself 0.
        activity.currentMode = 0;
        Intent feedback = new Intent(activity.context, FeedBackActivity.class);
        activity.startActivity(feedback);
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        // Refreshing on open lets the list show changes made while the drawer was shut.
        activity.navAdapter.notifyDataSetChanged();
    }
}
