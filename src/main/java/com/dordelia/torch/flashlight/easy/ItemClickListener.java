/*
 * Forwards navigation list taps to HomeActivity.onNavItemSelected with the tapped position and row
 * view; the row id is not used.
 */
package com.dordelia.torch.flashlight.easy;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final HomeActivity activity;

    ItemClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        activity.onNavItemSelected(position, view);
    }
}
