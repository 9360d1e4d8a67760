/*
 * Lists saved kundali records for the Kaal Sarp dosha flow, letting the user search by name, edit,
 * view or delete each one. Two lists are kept: list is what the RecyclerView shows, and list1 is a
 * full copy that the filter searches, so a search narrows list without losing records. Edit and
 * view hand the row's SQLData to the KundaliInterface callback. Delete confirms in a dialog,
 * removes the record from the database and both lists, and sets the adapter on the RecyclerView
 * again. getFilter builds a FilterClass over list1 whose publishResults refills list in place.
 */
package com.evvoto.horoscope.astrology.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.activity.DataBaseHelperActivity;
import com.evvoto.horoscope.astrology.intface.KundaliInterface;
import com.evvoto.horoscope.astrology.model.SQLData;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

public class OpenKaalSarpAdapter extends RecyclerView.Adapter<OpenKaalSarpAdapter.ViewHolder> implements Filterable {

    private Context context;
    /**
     * Shown rows; the constructor casts the caller's List, so it must be an ArrayList or the cast
     * throws ClassCastException, and changes to it also change the caller's list object.
     */
    private ArrayList<SQLData> list;
    /**
     * Full set of records used for searching; copied in the constructor and kept in step with list
     * on delete.
     */
    private ArrayList<SQLData> list1;
    private TextView noData;
    KundaliInterface kInterface;
    SharedPrefUtil prefUtil;
    RecyclerView recyclerView;
    /**
     * Refers to this adapter so the dialog's anonymous listener can set it on the RecyclerView
     * again.
     */
    OpenKaalSarpAdapter openKaalSarpAdapter;

    public OpenKaalSarpAdapter(Context context, List<SQLData> list, KundaliInterface kInterface, RecyclerView recyclerView, TextView noData) {
        this.list = (ArrayList<SQLData>) list;
        this.list1=new ArrayList<>();
        this.list1.addAll(list);
        this.context = context;
        this.kInterface = kInterface;
        this.recyclerView = recyclerView;
        this.noData = noData;
        openKaalSarpAdapter = this;
        prefUtil = SharedPrefUtil.getSharedPrefUtil(context);
    }

    @Override
    public OpenKaalSarpAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.kundali_list_row, parent, false);
        return new OpenKaalSarpAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OpenKaalSarpAdapter.ViewHolder holder, final int position) {

        // Kundali data is a slash-separated record; the row reads segments 0, 1, 2, 6, 7 and 8, so
        // a record with fewer than nine segments throws ArrayIndexOutOfBoundsException.
        String[] temp_data = list.get(position).getKundaliData().split("/");

        holder.Kname.setText(temp_data[0]);
        holder.Kdob.setText(temp_data[1]);
        holder.Ktime.setText(temp_data[2]);
        holder.call_api_tv.setText(context.getResources().getString(R.string.sarp_dosha));
        // Segments 6 and 7 are joined with a space and segment 8 follows a comma.
        holder.Klocation.setText(temp_data[6] + " " + temp_data[7] + "," + temp_data[8]);
        // Edit and view read the SQLData from the tag, while delete reads the row position from
        // the view id.
        holder.edit_kundali.setTag(list.get(position));
        holder.view_kundali.setTag(list.get(position));
        // Replaces the button's layout id with the row position, which deleteListener then uses as
        // an index into list.
        holder.delete.setId(position);
        holder.edit_kundali.setOnClickListener(editListener);
        holder.view_kundali.setOnClickListener(viewListener);
        holder.delete.setOnClickListener(deleteListener);

    }

    private View.OnClickListener editListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            SQLData dataModel = (SQLData) view.getTag();
            kInterface.editKundaliData(dataModel);
        }
    };
    private View.OnClickListener viewListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            SQLData dataModel = (SQLData) view.getTag();
            kInterface.viewKundaliData(dataModel);
        }
    };
    private View.OnClickListener deleteListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // the delete button's id holds the row position
            int ids = view.getId();
            SQLData dataModel = list.get(ids);
            String Kundalitype = dataModel.getKundalitype();
            showAlert(Kundalitype, ids);
        }
    };

    private void showAlert(final String Kundalitype, final int ids) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getString(R.string.IDS_Delete_detail))
                .setCancelable(false).setPositiveButton(context.getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                DataBaseHelperActivity dhelper = new DataBaseHelperActivity(context);
                // Asks the database helper to delete by this record's kundalitype, then removes
                // the record from list by index and the same object from list1 by equality.
                dhelper.deleteKundali("kundali", "kundalitype", Kundalitype);
                SQLData dataToDelete = list.remove(ids);
                list1.remove(dataToDelete);
                // Setting the same adapter again makes the RecyclerView rebind its rows, so each
                // delete button's id is reset to its new position.
                openKaalSarpAdapter.recyclerView.setAdapter(openKaalSarpAdapter);
                // The no-data view is shown only when both the visible list and the full copy are
                // empty.
                if (list.size() == 0 && list1.size() == 0)
                    noData.setVisibility(View.VISIBLE);
                // Clears the stored key_kundali value after each confirmed delete.
                prefUtil.saveLocationString("key_kundali", null);
                Snackbar.make(recyclerView, context.getString(R.string.IDS_Delete_kundali_ss), Snackbar.LENGTH_LONG).show();
            }
        }).setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        AlertDialog alert = builder.create();
        alert.setTitle(context.getString(R.string.IDS_Delete_kaalsarp_txt));
        alert.show();
    }


    @Override
    public Filter getFilter() {
        // Each call builds a new filter over list1 itself, not a copy, so records already deleted
        // from list1 are not searched.
        return new FilterClass(this, list1);
    }

    @Override
    public int getItemCount() {
        // Counts the visible, possibly filtered list rather than the full copy.
        return list.size();
    }

    public class FilterClass extends Filter {
        private ArrayList<SQLData> filteredList;
        private ArrayList<SQLData> orignalList;
        private OpenKaalSarpAdapter searchPopupAdapter;

        public FilterClass(OpenKaalSarpAdapter searchPopupAdapter, ArrayList<SQLData> list) {
            super();
            this.searchPopupAdapter = searchPopupAdapter;
            this.orignalList = list;
            this.filteredList = new ArrayList<>();
        }

        @Override
        protected Filter.FilterResults performFiltering(CharSequence charSequence) {

            // filteredList is reused between runs, so it is cleared first; publishResults copies
            // its items into list rather than keeping this reference.
            this.filteredList.clear();
            final Filter.FilterResults filter_results = new Filter.FilterResults();

            // An empty query restores every record from the full list.
            if (charSequence.length() == 0) {
                this.filteredList.addAll(orignalList);
            } else {
                // Matches case-insensitively on segment 0 of the kundali data as a substring; the
                // query "Ra" becomes "ra" and matches a name containing "ra" or "Ra" anywhere.
                final String filterPattern = charSequence.toString().toLowerCase().trim();
                for (SQLData name : orignalList) {
                    if (name.getKundaliData().split("/")[0].toLowerCase().contains(filterPattern)) {
                        this.filteredList.add(name);
                    }
                }
            }

            filter_results.values = this.filteredList;
            filter_results.count = filteredList.size();

            return filter_results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, Filter.FilterResults filter_results) {
            // Refills list in place, so the adapter keeps the same list object that deleteListener
            // and getItemCount read.
            searchPopupAdapter.list.clear();
            searchPopupAdapter.list.addAll((ArrayList<SQLData>) filter_results.values);

            if (charSequence.length() != 0 && filter_results.count != 0) {
                searchPopupAdapter.notifyDataSetChanged();
            }

            // Notifies on every result, including an empty one, so the list also updates when
            // nothing matches.
            searchPopupAdapter.notifyDataSetChanged();
        }
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView Kname, Kdob, Ktime, Klocation,call_api_tv;
        RelativeLayout edit_kundali,view_kundali,delete;

        public ViewHolder(View itemView) {
            super(itemView);
            Kname = itemView.findViewById(R.id.k_name_tv);
            Kdob = itemView.findViewById(R.id.k_date_tv);
            Ktime = itemView.findViewById(R.id.k_time_tv);
            call_api_tv=itemView.findViewById(R.id.call_api_tv);
            Klocation = itemView.findViewById(R.id.k_location_tv);
            edit_kundali = itemView.findViewById(R.id.edit_relative);
            view_kundali = itemView.findViewById(R.id.view_kundali);
            delete=itemView.findViewById(R.id.delete_kundali_btn);
        }
    }
}
