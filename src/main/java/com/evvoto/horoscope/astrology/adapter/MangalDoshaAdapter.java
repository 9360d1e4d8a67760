/*
 * Lists saved kundali records (SQLData) for the mangal dosha screen, with edit, view and delete
 * actions on each row and a search by name. Each record's getKundaliData() is a slash-separated
 * string whose fields 0–2 and 6–8 fill the name, date, time and location texts. list is the
 * displayed list and list1 a full copy taken at construction. The filter reads list1 and refills
 * list. A delete removes the record from both lists, deletes it through DataBaseHelperActivity,
 * clears the "key_kundali" preference and re-sets the adapter. Edit and view clicks pass the row's
 * tagged SQLData to the KundaliInterface.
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

public class MangalDoshaAdapter extends RecyclerView.Adapter<MangalDoshaAdapter.ViewHolder> implements Filterable {
    private ArrayList<SQLData> list; // Objects of SQLData to get info. of kundali from DB.
    private ArrayList<SQLData> list1;//store main list of data here to make procedure of search easier
    private Context context;
    /**
     * A self reference so the dialog's anonymous listener can reach this adapter when re-setting
     * it on the RecyclerView.
     */
    MangalDoshaAdapter saveNakshatraSignAdapter;
    KundaliInterface kInterfaces; // setting an interface
    RecyclerView recyclerView; // instance of recyclerView to handler item adding and removing
    /**
     * Made visible once a delete leaves both lists empty.
     */
    private TextView noData;
    private SharedPrefUtil prefUtil;
    /**
     * One listener instance serves every row; the SQLData comes from the tag that onBindViewHolder
     * sets on the edit view.
     */
    private View.OnClickListener editListener = new View.OnClickListener() {
        public void onClick(View view) {
            SQLData sqlInfo = (SQLData) view.getTag();
            // call the editKundaliData() to find detail info. about edit option.
            kInterfaces.editKundaliData(sqlInfo);
        }
    };

    private View.OnClickListener viewListener = new View.OnClickListener() {
        public void onClick(View view) {
            SQLData sqlInfo = (SQLData) view.getTag();
            // call the viewKundaliData() to find detail info. about view to display details.
            kInterfaces.viewKundaliData(sqlInfo);
        }
    };
    /**
     * The position is read from the view id that onBindViewHolder assigns to the delete button,
     * and it indexes the displayed list rather than list1.
     */
    private View.OnClickListener deleteListener = new View.OnClickListener() {
        public void onClick(View v) {
            int position = v.getId();
            SQLData item = list.get(position);
            // ask the user to confirm before deleting the kundali at this position.
            showAlert(item.getKundalitype(), position);
        }
    };

    /*public constructor to get container with SQLDataObject*/
    public MangalDoshaAdapter(Context c, ArrayList<SQLData> sqlInfoList, KundaliInterface kundaliInterface, RecyclerView recyclerV, TextView noDT) {
        // list is the caller's own ArrayList, so filtering and deleting also change the caller's
        // list, while list1 is an independent copy.
        this.list = sqlInfoList;
        this.list1 = new ArrayList<SQLData>();
        list1.addAll(list);
        context = c;
        kInterfaces = kundaliInterface;
        recyclerView = recyclerV;
        noData = noDT;
        saveNakshatraSignAdapter = this;
        prefUtil = SharedPrefUtil.getSharedPrefUtil(context);
    }

    /*show alert when clicl on delete button to notify user
     * Parameter kType- before removing kundali will be compared with kuntype.
     * Parameter id-  update recycle view with position.*/
    private void showAlert(final String kType, final int id) {
        // The dialog cannot be cancelled by touching outside it; only the OK button deletes, and
        // Cancel just dismisses.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getString(R.string.IDS_Delete_detail)).setCancelable(false)
                .setPositiveButton(context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int num) {
                        // The database delete receives "kundali", "kundalitype" and the record's
                        // kundali type as arguments.
                        new DataBaseHelperActivity(context).deleteKundali("kundali", "kundalitype", kType);
                        // remove(int) returns the removed record, which is then removed from list1
                        // by equality so the search base stays in step with the display.
                        SQLData objectToRemove = list.remove(id);
                        list1.remove(objectToRemove);
                        // Re-setting the adapter rebinds every row, which reassigns the delete
                        // buttons' ids to the shifted positions.
                        saveNakshatraSignAdapter.recyclerView.setAdapter(saveNakshatraSignAdapter);
                        if (list.size() == 0 && list1.size() == 0)
                            noData.setVisibility(View.VISIBLE);
                        // Saving null under "key_kundali" clears that stored preference value
                        // after any delete.
                        prefUtil.saveLocationString("key_kundali", null);
                        Snackbar.make(recyclerView, context.getString(R.string.IDS_Delete_kundali_ss), Snackbar.LENGTH_LONG).show();
                    }
                })
                .setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int num) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.setTitle(context.getString(R.string.IDS_Delete_mangaldosha_txt));
        alert.show();
    }

    @Override
    public Filter getFilter() {
        // A new filter is built over list1 on each call, so every search runs against the full set
        // rather than the last filtered result.
        return new FilterClass(this, list1);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SQLData kundali = list.get(position);
        // The record string needs at least nine slash-separated fields; for example
        // "N/D/T/a/b/c/City/State/Country" shows location "City State,Country".
        String[] details = kundali.getKundaliData().split("/");
        holder.Kname.setText(details[0]);
        holder.Kdob.setText(details[1]);
        holder.Ktime.setText(details[2]);
        holder.call_api_tv.setText((context.getResources().getString(R.string.mangal_dosha)));
        holder.Klocation.setText(details[6] + " " + details[7] + "," + details[8]);
        holder.edit_kundali.setTag(list.get(position));
        holder.view_kundali.setTag(list.get(position));
        // The position is stored as the delete view's id for deleteListener to read back.
        holder.delete.setId(position);
        holder.edit_kundali.setOnClickListener(editListener);
        holder.view_kundali.setOnClickListener(viewListener);
        holder.delete.setOnClickListener(deleteListener);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(context)
                .inflate(R.layout.kundali_list_row, parent, false);
        return new ViewHolder(itemLayoutView);
    }

    //filters the saved kundali list by name
    public class FilterClass extends Filter {

        private ArrayList<SQLData> orignalList;
        private ArrayList<SQLData> filteredList;
        private MangalDoshaAdapter searchPopupAdapter;

        public FilterClass(MangalDoshaAdapter searchPopupAdapter, ArrayList<SQLData> list) {
            this.searchPopupAdapter = searchPopupAdapter;
            this.orignalList = list;
            this.filteredList = new ArrayList<SQLData>();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // filteredList is reused across searches, so it is cleared before each run.
            filteredList.clear();
            FilterResults results = new FilterResults();
            // An empty query restores every saved record.
            if (constraint.length() == 0) {
                filteredList.addAll(orignalList);
            } else {
                // The query is lowercased and trimmed, then matched as a substring of the
                // lowercased name field, so "am" matches a name "Ram".
                final String filterPattern = constraint.toString().toLowerCase().trim();
                for (SQLData final_value : orignalList) {
                    String s1[] = final_value.getKundaliData().split("/");
                    if (s1[0].toLowerCase().contains(filterPattern)) {
                        filteredList.add(final_value);
                    }
                }
            }

            results.values = filteredList;
            results.count = filteredList.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The displayed list is emptied and refilled in place, keeping the same list object
            // that getItemCount and onBindViewHolder read.
            searchPopupAdapter.list.clear();
            searchPopupAdapter.list.addAll((ArrayList<SQLData>) results.values);
            if (constraint.length() != 0 && results.count != 0) {
                searchPopupAdapter.notifyDataSetChanged();
            }
            searchPopupAdapter.notifyDataSetChanged();
        }
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Caches each row's views once at inflation; the three RelativeLayouts act as the edit,
         * view and delete buttons.
         */
        TextView Kname, Kdob, Ktime, Klocation, call_api_tv;
        RelativeLayout edit_kundali, view_kundali, delete;

        public ViewHolder(View view) {
            super(view);
            Kname = view.findViewById(R.id.k_name_tv);
            Kdob = view.findViewById(R.id.k_date_tv);
            Ktime = view.findViewById(R.id.k_time_tv);
            call_api_tv = view.findViewById(R.id.call_api_tv);
            Klocation = view.findViewById(R.id.k_location_tv);
            edit_kundali = view.findViewById(R.id.edit_relative);
            view_kundali = view.findViewById(R.id.view_kundali);
            delete = view.findViewById(R.id.delete_kundali_btn);
        }
    }
}
