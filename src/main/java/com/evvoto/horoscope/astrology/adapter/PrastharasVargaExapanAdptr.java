/*
 * Shows a two-level table of integer rows in an expandable list. Each group of all_data holds
 * child rows, and each child row is a list of at least twelve values with an optional thirteenth
 * value used as a total. The constructor builds nine fixed labels, seven Shubhhora entries
 * followed by lagna and total. These labels title both the groups and the children by index. Views
 * are inflated only when the list offers no view to reuse, then refilled on every call.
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

import java.util.ArrayList;

public class PrastharasVargaExapanAdptr extends BaseExpandableListAdapter {

    Context mContext;
    /**
     * The three levels are groups, then child rows within a group, then the cell values of one
     * row, where indices 0–11 are columns and index 12 is the total.
     */
    ArrayList<ArrayList<ArrayList<Integer>>> all_data;
    ArrayList<String> planet_name;

    public PrastharasVargaExapanAdptr(Context mContext, ArrayList<ArrayList<ArrayList<Integer>>> all_data) {
        this.mContext = mContext;
        this.all_data = all_data;

        planet_name = new ArrayList<String>();

        // The label order sets which title each index gets, so reordering these calls changes
        // every group and child title. getGroupView reads a label for every group, so all_data may
        // hold at most nine groups.
        planet_name.add(mContext.getString(R.string.IDS_Menu_Shubhhora_2));
        planet_name.add(mContext.getString(R.string.IDS_Menu_Shubhhora_5));
        planet_name.add(mContext.getString(R.string.IDS_Menu_Shubhhora_1));
        planet_name.add(mContext.getString(R.string.IDS_Menu_Shubhhora_4));
        planet_name.add(mContext.getString(R.string.IDS_Menu_Shubhhora_7));
        planet_name.add(mContext.getString(R.string.IDS_Menu_Shubhhora_3));
        planet_name.add(mContext.getString(R.string.IDS_Menu_Shubhhora_6));
        planet_name.add(this.mContext.getString(R.string.lagna));
        planet_name.add(mContext.getString(R.string.total));
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return all_data.get(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean b, View view, ViewGroup viewGroup) {

        ArrayList<Integer> item = (ArrayList<Integer>) getChild(groupPosition, childPosition);

        if (view == null) {
            //get layout for child item viewGroup because this getChildView is applied to expandable list view.
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.prastharash_child_row, null);
        }

        LinearLayout mainContainer= (LinearLayout) view.findViewById(R.id.p_container_ll);
        TextView titleTxt = (TextView) view.findViewById(R.id.pc_varga_planet_name);
        // Only the first nine children get a title. Any later child leaves the title TextView
        // unchanged.
        if (childPosition < planet_name.size()) {
            titleTxt.setText("" + planet_name.get(childPosition));
        }

        ((TextView) view.findViewById(R.id.pc_varg_index1t)).setText(""+item.get(0));
        ((TextView) view.findViewById(R.id.pc_varg_index2t)).setText(""+item.get(1));
        ((TextView) view.findViewById(R.id.pc_varg_index3t)).setText(""+item.get(2));
        ((TextView) view.findViewById(R.id.pc_varg_index4t)).setText(""+item.get(3));
        ((TextView) view.findViewById(R.id.pc_varg_index5t)).setText(""+item.get(4));
        ((TextView) view.findViewById(R.id.pc_varg_index6t)).setText(""+item.get(5));
        ((TextView) view.findViewById(R.id.pc_varg_index7t)).setText(""+item.get(6));
        ((TextView) view.findViewById(R.id.pc_varg_index8t)).setText(""+item.get(7));
        ((TextView) view.findViewById(R.id.pc_varg_index9t)).setText(""+item.get(8));
        ((TextView) view.findViewById(R.id.pc_varg_index10t)).setText(""+item.get(9));
        ((TextView) view.findViewById(R.id.pc_varg_index11t)).setText(""+item.get(10));
        ((TextView) view.findViewById(R.id.pc_varg_index12t)).setText(""+item.get(11));

        TextView total= (TextView) view.findViewById(R.id.pc_varg_index_total);
        // Rows with only twelve values throw on index 12, and the total cell is then left blank.
        try {
            total.setText(""+item.get(12));
        }catch (Exception e){
            total.setText("");
        }



        // Even children use horoscope_back and odd children use white, which is the reverse of the
        // planets list. Both branches set a colour, so recycled views are always recoloured.
        if (childPosition % 2 != 1)
            mainContainer.setBackgroundColor(mContext.getResources().getColor(R.color.horoscope_back));
        else
            mainContainer.setBackgroundColor(mContext.getResources().getColor(R.color.color_white));

        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return all_data.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return all_data.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return all_data.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean b, View view, ViewGroup viewGroup) {

        ArrayList<Integer> item_sn = (ArrayList<Integer>) getGroup(groupPosition);

        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.prastharashtak_parent_item_view, null);
        }

        ((TextView) view.findViewById(R.id.planet_pStart)).setText("" + planet_name.get(groupPosition));

        LinearLayout empty_ll = view.findViewById(R.id.emplty_space_ll1);
        // The spacer is hidden above the first group and shown above every later one.
        empty_ll.setVisibility(groupPosition == 0 ? View.GONE : View.VISIBLE);
        return view;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Returning false means child rows cannot be selected, so the table is display-only.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
