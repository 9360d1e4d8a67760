/*
 * Shows a Vimshottari dasha table in an ExpandableListView. Each header row from table_heading
 * heads the child rows at the same index in arrayLists. Both kinds of row show a planet name and a
 * date interval. Child rows alternate between two background colours, and every header except the
 * first shows a spacer above its content. Views are inflated only when none is recycled and are
 * refilled on every call. No row is selectable, and ids are declared unstable.
 */
package com.evvoto.horoscope.astrology.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.model.dasha.VimshottariRowdata;

import java.util.ArrayList;

public class DashaExapandableAdpater extends BaseExpandableListAdapter {
    Context mContext;
    ArrayList<VimshottariRowdata> table_heading;
    /**
     * Parallel to table_heading: group i's children are arrayLists.get(i), so it needs at least as
     * many inner lists as there are headings.
     */
    ArrayList<ArrayList<VimshottariRowdata>> arrayLists;

    public DashaExapandableAdpater(Context context, ArrayList<VimshottariRowdata> table_heading, ArrayList<ArrayList<VimshottariRowdata>> array_lists) {
        this.mContext = context;
        this.table_heading = table_heading;
        this.arrayLists = array_lists;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        ArrayList<VimshottariRowdata> child_row = arrayLists.get(groupPosition);
        return child_row.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Looks the row up through getChild, which indexes the inner list of the group.
        final VimshottariRowdata child_Data = (VimshottariRowdata) getChild(groupPosition, childPosition);

        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.child_item_row, null);
        }

        TextView child_planet_nameTextView = (TextView) convertView.findViewById(R.id.planet_nameStart_child);
        TextView child_date_intervalTextView = (TextView) convertView.findViewById(R.id.date_interval_start_child);
        LinearLayout child_Linear_layout = (LinearLayout) convertView.findViewById(R.id.yogini_dasha_child_ll);
        // Even child indices get the horoscope background and odd ones white, counting afresh in
        // each group.
        if (childPosition % 2 == 0) {
            child_Linear_layout.setBackgroundColor(mContext.getResources().getColor(R.color.horoscope_back));
        } else {
            child_Linear_layout.setBackgroundColor(mContext.getResources().getColor(R.color.color_white));
        }

        child_planet_nameTextView.setText(child_Data.getPlanetName());
        child_date_intervalTextView.setText(child_Data.getDate());
        return convertView;
    }


    @Override
    public int getChildrenCount(int groupPosition) {
        // Reads the group's inner list, so a missing or null list for a heading fails here when
        // the group expands.
        return arrayLists.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return table_heading.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return table_heading.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }


    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final VimshottariRowdata parent_heding = (VimshottariRowdata) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.parent_item_row, null);
        }

        TextView planet_name_vimshottari = (TextView) convertView.findViewById(R.id.planet_nameStart);
        TextView date_interval_vimsottari = (TextView) convertView.findViewById(R.id.date_interval_start);
        LinearLayout empty_space = (LinearLayout) convertView.findViewById(R.id.emplty_space_ll);
        // The spacer separates groups, so it is hidden for the first group and shown for the rest,
        // and a recycled view is reset each time.
        empty_space.setVisibility(groupPosition == 0 ? View.GONE : View.VISIBLE);

        planet_name_vimshottari.setText(parent_heding.getPlanetName());
        date_interval_vimsottari.setText(parent_heding.getDate());
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are just positions, so they are not declared stable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are display-only; the list never reports them as selectable.
        return false;
    }
}
