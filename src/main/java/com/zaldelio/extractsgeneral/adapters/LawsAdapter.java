/*
 * Backs the laws list with a list of Law objects, showing each row's title, number and a seen
 * marker. Rows are recycled, with a ViewHolder stored in each row view's tag. The seen marker is
 * collapsed by default and expanded only when PreferencesHelper reports the law as seen. Its label
 * then distinguishes the last seen law from other seen laws.
 */
package com.zaldelio.extractsgeneral.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaldelio.extractsgeneral.R;
import com.zaldelio.extractsgeneral.helpers.PreferencesHelper;
import com.zaldelio.extractsgeneral.model.Law;

import java.util.ArrayList;

public class LawsAdapter extends BaseAdapter {

    Context mContext;
    LayoutInflater mInflater;
    ArrayList<Law> lawsList;

    /**
     * Starts with an empty list, so getCount is 0 until updateData is called.
     */
    public LawsAdapter(Context context, LayoutInflater inflater) {
        mContext = context;
        mInflater = inflater;
        lawsList = new ArrayList<Law>();
    }

    /**
     * Keeps the caller's list by reference rather than copying it, so the adapter shows whatever
     * that list holds at the next redraw.
     */
    public void updateData(ArrayList<Law> lawsList) {
        this.lawsList = lawsList;
        notifyDataSetChanged();
    }

    // Estructura simple para recordar dónde están las subviews en la fila.
    public static class ViewHolder {
        public TextView lawTitleTextView;
        public TextView lawNumberTextView;
        public TextView seenTextView;
    }


    @Override
    public int getCount() {
        return lawsList.size();
    }

    @Override
    public Object getItem(int position) {
        return lawsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever the data list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Check if existing view is being reused, otherwise inflate the view
        ViewHolder viewHolder; // view lookup cache stored in tag

        if (convertView == null) {

            // Inflating with a null parent means the root's layout_* XML attributes are not
            // applied to the row.
            convertView = mInflater.inflate(R.layout.list_item_law, null);

            // Set up the ViewHolder.
            viewHolder = new ViewHolder();
            viewHolder.lawTitleTextView = (TextView) convertView.findViewById(R.id.law_title_text_view);
            viewHolder.lawNumberTextView = (TextView) convertView.findViewById(R.id.law_number_text_view);
            viewHolder.seenTextView = (TextView) convertView.findViewById(R.id.seen_text_view);

            // Store holder with view.
            convertView.setTag(viewHolder);

        } else {
            // Get the ViewHolder back to get fast access to the TextViews.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Update view with data from passed law
        Law law = (Law) getItem(position);
        viewHolder.lawTitleTextView.setText(law.getTitle());
        viewHolder.lawNumberTextView.setText(law.getNumberString());
        // The marker is reset before the check because a recycled row may still show another law's
        // seen state. Height 0 also collapses the space that INVISIBLE alone would keep.
        viewHolder.seenTextView.setVisibility(View.INVISIBLE);
        ViewGroup.LayoutParams layoutParams = viewHolder.seenTextView.getLayoutParams();
        layoutParams.height = 0;
        viewHolder.seenTextView.setLayoutParams(layoutParams);
        if (PreferencesHelper.lawNumberWasSeen(law.getNumber())) {
            viewHolder.seenTextView.setVisibility(View.VISIBLE);
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            viewHolder.seenTextView.setLayoutParams(layoutParams);
            // Among seen laws, only the one PreferencesHelper reports as last seen gets the
            // last_seen label.
            if (PreferencesHelper.lawNumberWasLastSeen(law.getNumber())) {
                viewHolder.seenTextView.setText(mContext.getString(R.string.last_seen));
            } else {
                viewHolder.seenTextView.setText(mContext.getString(R.string.seen));
            }
        }

        return convertView;
    }

}
