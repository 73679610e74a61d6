/*
 * Feeds a ListView with rows of App icons and titles. updateData swaps in a new list and asks the
 * list to redraw, and getView fills each row from the App at that position. Rows are reused
 * through a ViewHolder kept in each row view's tag.
 */
package com.zaldelio.extractsgeneral.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldelio.extractsgeneral.R;
import com.zaldelio.extractsgeneral.model.App;

import java.util.ArrayList;

public class AppsAdapter extends BaseAdapter {

    LayoutInflater mInflater;
    /**
     * Starts empty, so getCount returns 0 until updateData is first called.
     */
    ArrayList<App> appsList;

    public AppsAdapter(Context context, LayoutInflater inflater) {
        mInflater = inflater;
        appsList = new ArrayList<App>();
    }

    public void updateData(ArrayList<App> appsList) {
        // Keeps the caller's list itself, not a copy; passing null makes the next getCount throw.
        this.appsList = appsList;
        notifyDataSetChanged();
    }

    public static class ViewHolder {
        public ImageView appIconImageView;
        public TextView appTitleTextView;
    }

    @Override
    public int getCount() {
        return appsList.size();
    }

    @Override
    public Object getItem(int position) {
        return appsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an item's id changes whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // Only a fresh row looks up its child views; a recycled row already carries its ViewHolder
        // in the tag set below, so the findViewById calls are skipped.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_app, null);

            viewHolder = new ViewHolder();
            viewHolder.appIconImageView = (ImageView) convertView.findViewById(R.id.app_icon_image_view);
            viewHolder.appTitleTextView = (TextView) convertView.findViewById(R.id.app_title_text_view);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Update view with data from passed app
        App app = (App) getItem(position);
        viewHolder.appIconImageView.setImageResource(app.getIconResourceId());
        viewHolder.appTitleTextView.setText(app.getTitle());

        return convertView;
    }
}
