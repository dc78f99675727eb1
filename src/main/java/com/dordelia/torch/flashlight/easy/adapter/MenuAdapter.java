/*
 * Turns a list of NavDrawerItem objects into list rows. setItems swaps in the list and asks the
 * attached view to redraw. getCount and getMenuItem treat a null list as empty. getView inflates
 * row_menu only when no recycled row is passed in, and keeps the row's views in a ViewHolder tag
 * so later calls just rebind title and icon.
 */
package com.dordelia.torch.flashlight.easy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordelia.torch.flashlight.easy.R;
import com.dordelia.torch.flashlight.easy.model.NavDrawerItem;

import java.util.ArrayList;

/**
 * Rows for a list of NavDrawerItem; every element of items must be a NavDrawerItem, or
 * getMenuItem throws ClassCastException.
 */
public class MenuAdapter extends BaseAdapter{
    /**
     * Raw list kept as the very reference passed to setItems; null until setItems runs.
     */
    private ArrayList items;
    private Context context;
    private LayoutInflater inflater;

    public MenuAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context
                .getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setItems(ArrayList items){
        this.items = items;
        // Makes the attached list ask getCount and getView again, so the new items appear.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        NavDrawerItem menu = getMenuItem(position);

        if (v == null) {
            v = inflater.inflate(R.layout.row_menu, null);
            // The holder is made once per inflated row and travels with it as its tag.
            ViewHolder holder = new ViewHolder();
            holder.nameView = (TextView) v.findViewById(R.id.text_name);
            holder.iconView = (ImageView) v.findViewById(R.id.image);
            v.setTag(holder);
        }

        ViewHolder holder = (ViewHolder) v.getTag();
        // With a null list there is no item, so the row comes back unbound and keeps whatever a
        // recycled row last showed.
        if (holder == null || menu == null) {
            return v;
        }

        holder.nameView.setText(menu.getTitle());
        holder.iconView.setImageResource(menu.getIconRes());

        return v;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getMenuItem(position);
    }

    public NavDrawerItem getMenuItem(int position) {
        // A position outside 0..size-1 throws IndexOutOfBoundsException from get.
        return items != null ? (NavDrawerItem) items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so ids shift whenever setItems replaces the list.
        return position;
    }

}
