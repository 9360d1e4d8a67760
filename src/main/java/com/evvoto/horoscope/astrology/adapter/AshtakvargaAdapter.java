/*
 * ListView adapter that shows a table of integers, one row for each inner list of the outer list.
 * The first column of each row holds a label picked by position from eight fixed string resources,
 * and the next twelve columns hold the inner list's values at indexes 0 to 11. Row views are
 * recycled through a ViewHolder stored in the view's tag. Even and odd rows get different
 * background colours.
 */
package com.evvoto.horoscope.astrology.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvoto.horoscope.astrology.R;

import java.util.ArrayList;

public class AshtakvargaAdapter extends BaseAdapter {

    /**
     * Outer list gives the rows, and each inner list gives that row's twelve column values.
     */
    ArrayList<ArrayList<Integer>> list;
    Context context;
    /**
     * Row labels indexed by position, built once in the constructor.
     */
    ArrayList<String> planet_name;

    public AshtakvargaAdapter(Context context, ArrayList<ArrayList<Integer>> list) {
        this.context = context;
        this.list = list;
        initializeArralyList();
    }

    /**
     * The order of the adds decides which label each row gets: row 0 gets Shubhhora_2, row 6 gets
     * Shubhhora_6, and row 7 gets the total string. That makes eight labels in all.
     */
    private void initializeArralyList() {
        planet_name = new ArrayList<>();
        planet_name.add(context.getString(R.string.IDS_Menu_Shubhhora_2));
        planet_name.add(context.getString(R.string.IDS_Menu_Shubhhora_5));
        planet_name.add(context.getString(R.string.IDS_Menu_Shubhhora_1));
        planet_name.add(context.getString(R.string.IDS_Menu_Shubhhora_4));
        planet_name.add(context.getString(R.string.IDS_Menu_Shubhhora_7));
        planet_name.add(context.getString(R.string.IDS_Menu_Shubhhora_3));
        planet_name.add(context.getString(R.string.IDS_Menu_Shubhhora_6));
        planet_name.add(context.getString(R.string.total));


    }

    @Override
    public int getCount() {
        // The row count comes from the outer list alone, not from the number of labels.
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position itself serves as the row id.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ArrayList<Integer> singleObj = list.get(position);
        ViewHolder holder;
        // Labels, numbers and background are written each time a row is shown.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The row is inflated without a parent; the ListView attaches the returned view
            // itself.
            convertView = inflater.inflate(R.layout.ashtakvargaitemlayout, null);

            holder = new ViewHolder();
            holder.varga_planet_name = (TextView) convertView
                    .findViewById(R.id.varga_planet_name);
            holder.varg_index1t = (TextView) convertView
                    .findViewById(R.id.varg_index1t);
            holder.varg_index2t = (TextView) convertView
                    .findViewById(R.id.varg_index2t);
            holder.varg_index3t = (TextView) convertView
                    .findViewById(R.id.varg_index3t);
            holder.varg_index4t = (TextView) convertView
                    .findViewById(R.id.varg_index4t);
            holder.varg_index5t = (TextView) convertView
                    .findViewById(R.id.varg_index5t);
            holder.varg_index6t = (TextView) convertView
                    .findViewById(R.id.varg_index6t);
            holder.varg_index7t = (TextView) convertView
                    .findViewById(R.id.varg_index7t);
            holder.varg_index8t = (TextView) convertView
                    .findViewById(R.id.varg_index8t);
            holder.varg_index9t = (TextView) convertView
                    .findViewById(R.id.varg_index9t);
            holder.varg_index10t = (TextView) convertView
                    .findViewById(R.id.varg_index10t);
            holder.varg_index11t = (TextView) convertView
                    .findViewById(R.id.varg_index11t);
            holder.varg_index12t = (TextView) convertView
                    .findViewById(R.id.varg_index12t);

            holder.asthka_varga_ll = (LinearLayout) convertView
                    .findViewById(R.id.asthka_varga_ll);
            // Keeping the holder in the tag lets a recycled view skip the thirteen findViewById
            // lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }



            try {
                // The constructor already fills the labels, so this rebuild runs only if the field
                // has been set to null since.
                if (planet_name == null)
                    initializeArralyList();

                // A position past the eighth label throws here, and the catch below leaves the
                // whole row as it was.
                holder.varga_planet_name
                        .setText(planet_name.get(position));

                // Columns are filled in order from inner indexes 0 to 11. A shorter list stops at
                // the first missing index, and the remaining columns keep their earlier text.
                holder.varg_index1t
                        .setText(singleObj.get(0) + "");
                holder.varg_index2t
                        .setText(singleObj.get(1) + "");
                holder.varg_index3t
                        .setText(singleObj.get(2) + "");
                holder.varg_index4t
                        .setText(singleObj.get(3) + "");
                holder.varg_index5t
                        .setText(singleObj.get(4) + "");
                holder.varg_index6t
                        .setText(singleObj.get(5) + "");
                holder.varg_index7t
                        .setText(singleObj.get(6) + "");
                holder.varg_index8t
                        .setText(singleObj.get(7) + "");
                holder.varg_index9t
                        .setText(singleObj.get(8) + "");
                holder.varg_index10t
                        .setText(singleObj.get(9) + "");
                holder.varg_index11t
                        .setText(singleObj.get(10) + "");
                holder.varg_index12t
                        .setText(singleObj.get(11) + "");

                // Even rows use horoscope_back and odd rows use white. Because this comes after
                // all twelve columns, a short inner list or a missing label also leaves a recycled
                // row's earlier background in place.
                if (position % 2 == 0) {
                    holder.asthka_varga_ll.setBackgroundColor(context.getResources().getColor(R.color.horoscope_back));
                } else {
                    holder.asthka_varga_ll.setBackgroundColor(context.getResources().getColor(R.color.color_white));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        return convertView;
    }

    /**
     * Holds the label view, the twelve column views and the row layout whose background
     * alternates.
     */
    class ViewHolder {
        private TextView varga_planet_name, varg_index1t,
                varg_index2t, varg_index3t, varg_index4t, varg_index5t,
                varg_index6t, varg_index7t, varg_index8t, varg_index9t,
                varg_index10t, varg_index11t, varg_index12t;


        private LinearLayout asthka_varga_ll;

    }
}
