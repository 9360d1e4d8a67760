/*
 * Feeds a list of date strings to an AdapterView, one yogini_child_view row per string, with each
 * string shown in date_child_interval. Rows are recycled through a holder kept in the view's tag,
 * and each getView call also steps the index counter.
 */
package com.evvoto.horoscope.astrology.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvoto.horoscope.astrology.R;

import java.util.ArrayList;

public class YoginiChildViewAdapter extends BaseAdapter {
    Context context;
    ArrayList<String> dates;
    int index;

    /**
     * index is the starting value of the counter that getView advances.
     */
    public YoginiChildViewAdapter(Context context, ArrayList<String> dates, int index){
        this.context = context;
        this.dates = dates;
        this.index = index;
    }
    @Override
    public int getCount() {
        return dates.size();
    }

    @Override
    public Object getItem(int position) {
        return dates.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are simply positions, so they stay tied to position rather than to content when
        // the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A row is inflated and its views cached only when no recycled view is passed in;
        // otherwise the holder is read back from the tag.
        if(convertView==null){
            convertView = layoutInflater.inflate(R.layout.yogini_child_view, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.txtPostTitle = (TextView) convertView.findViewById(R.id.planet_child_name);
            viewHolder.txtPostDate = (TextView) convertView.findViewById(R.id.date_child_interval);
            convertView.setTag(viewHolder);
        }
        else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Only the date text is set on each bind. The counter below then moves once per call, not
        // once per position, so its value depends on how many times and in what order the list
        // requests rows.
        viewHolder.txtPostDate.setText(dates.get(position));

        // advance the index, wrapping back to 0 after 8
        if(index==8){
            index=0;
        }
        else{
            index++;
        }
        return convertView;
    }
    class ViewHolder{
        private TextView txtPostTitle;
        private TextView txtPostDate;
    }
}
