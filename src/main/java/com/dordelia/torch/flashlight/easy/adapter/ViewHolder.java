/*
 * Caches one row's title and icon views so getView skips repeated lookups.
 */
package com.dordelia.torch.flashlight.easy.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    TextView nameView;
    ImageView iconView;
}
