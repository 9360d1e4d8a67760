/*
 * Lists saved records for picking the two partners in the love calculator. Each row has buttons
 * that send the record to the Lovematchesinterface callback as the boy (0) or the girl (1). Row
 * text comes from a slash-separated data string, and a name search narrows the list. The filter
 * rewrites the displayed arrayList from the master copy arrayList1. A confirmed delete removes the
 * record from the database and both lists, rebinds the rows, and clears stored selection state.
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
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.activity.DataBaseHelperActivity;
import com.evvoto.horoscope.astrology.intface.Lovematchesinterface;
import com.evvoto.horoscope.astrology.model.SQLData;
import com.evvoto.horoscope.astrology.uiview.LoveCalculatorNewFragment;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

public class OpenMatchLoveAdapter extends RecyclerView.Adapter<OpenMatchLoveAdapter.VIewHolder> implements Filterable {

    Context context;
    /**
     * arrayList is the caller's list shown on screen; arrayList1 is the full snapshot the filter
     * searches.
     */
    ArrayList<SQLData> arrayList, arrayList1;
    Lovematchesinterface mkinterface;
    RecyclerView recyclerView;
    TextView nodata;
    OpenMatchLoveAdapter adapter;
    FilterClass filterClass;
    private SharedPrefUtil prefUtil;

    public OpenMatchLoveAdapter(FragmentActivity context, ArrayList<SQLData> arrayList, Lovematchesinterface interfaceKundlaiMatch, RecyclerView recyclerView, TextView nodata) {
        this.context = context;
        // The caller's list is kept by reference, so filtering and deletion change it too.
        this.arrayList = arrayList;
        arrayList1 = new ArrayList<SQLData>();
        // The snapshot is taken once, here. Within this class, only a confirmed delete changes it
        // afterwards.
        arrayList1.addAll(this.arrayList);
        this.mkinterface = interfaceKundlaiMatch;
        this.recyclerView = recyclerView;
        this.nodata = nodata;
        // Self reference used inside the dialog callback.
        this.adapter = this;
        prefUtil = SharedPrefUtil.getSharedPrefUtil(this.context);
    }


    @Override
    public VIewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.mathch_kundali_adapter, parent, false);
        return new VIewHolder(view);
    }

    @Override
    public void onBindViewHolder(VIewHolder holder, int position) {

        String data = arrayList.get(position).getKundaliData();
        // Without a limit, split drops trailing empty fields. Indexes 6 to 8 only exist if field
        // 8, or a later field, is non-empty. The location shows as "6 7,8"; for example A, B and C
        // become "A B,C".
        String[] values = data.split("/");

        holder.name.setText(values[0]);
        holder.dob.setText(values[1]);
        holder.time.setText(values[2]);
        holder.location.setText(values[6] + " " + values[7] + "," + values[8]);

        // Both role buttons carry the record as their tag, so the listeners need no position.
        holder.forBoy.setTag(arrayList.get(position));
        holder.forGirl.setTag(arrayList.get(position));
        // The delete button carries the row position as its id. It is only correct until arrayList
        // changes and the rows are rebound.
        holder.delete.setId(position);

        holder.forBoy.setOnClickListener(boyeditListener);
        holder.forGirl.setOnClickListener(girleditListener);
        holder.delete.setOnClickListener(deleteListener);


    }

    ////on boy edit listener
    private View.OnClickListener boyeditListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            SQLData sqlData = (SQLData) v.getTag();

            // Role code 0 marks the chosen record as the boy.
            mkinterface.editMatchLoveData(sqlData, 0);
        }
    };

    //on girl edit listener
    private View.OnClickListener girleditListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            SQLData sqlData = (SQLData) v.getTag();

            // Role code 1 marks the chosen record as the girl.
            mkinterface.editMatchLoveData(sqlData, 1);
        }
    };

    /*delete button onclick listener */
    private View.OnClickListener deleteListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // The id indexes the displayed, possibly filtered, list. The record's kundalitype
            // becomes the delete key.
            SQLData sqlData = arrayList.get(id);
            showAlert(sqlData.getKundalitype(), id);
        }
    };

    //*alert dialog box for deletion*//
    private void showAlert(final String kundalitype, final int id) {


        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // Because setCancelable is false, only the OK or cancel button closes the dialog.
        builder.setMessage(context.getString(R.string.IDS_Delete_kundali))
                .setCancelable(false)
                .setPositiveButton(context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                    // The click's own int is named ids here, so id inside this callback still
                    // means the row position passed to showAlert.
                    public void onClick(DialogInterface dialog, int ids) {
                        DataBaseHelperActivity d = new DataBaseHelperActivity(context);
                        // Asks the helper to delete kundali table rows whose kundalitype column
                        // equals this record's value.
                        d.deleteKundali("kundali", "kundalitype", kundalitype);
                        // Removes the record by position from the displayed list, then the same
                        // object from the master copy, so a later search cannot bring it back.
                        SQLData sqlData = arrayList.remove(id);
                        arrayList1.remove(sqlData);
                        // Setting the adapter again rebinds every row, which refreshes each delete
                        // button's stored position.
                        adapter.recyclerView.setAdapter(adapter);
                        // The empty message needs both lists empty, so a search with no matches
                        // does not show it.
                        if (arrayList.size() == 0 && arrayList1.size() == 0) {
                            nodata.setVisibility(View.VISIBLE);
                        }
                        // Sets both static id fields on LoveCalculatorNewFragment to null, then
                        // clears the key_kundali preference.
                        LoveCalculatorNewFragment.boyOldDatabaseId = null;
                        LoveCalculatorNewFragment.girlOldDatabaseId = null;
                        prefUtil.saveLocationString("key_kundali", null);
                        Snackbar.make(recyclerView, context.getString(R.string.IDS_Delete_kundali_ss), Snackbar.LENGTH_LONG).show();

                    }
                })
                .setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    // This parameter id hides the row position, but it is not read here.
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.setTitle(context.getString(R.string.IDS_Delete_kundali_txt));
        alertDialog.show();

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Caches the row's text views and its boy, girl and delete buttons once per inflated row.
     */
    public class VIewHolder extends RecyclerView.ViewHolder {

        TextView name, dob, time, location;
        RelativeLayout forGirl, forBoy, delete;

        public VIewHolder(View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.k_name_tv);
            dob = itemView.findViewById(R.id.k_date_tv);
            time = itemView.findViewById(R.id.k_time_tv);
            location = itemView.findViewById(R.id.k_location_tv);

            forGirl = itemView.findViewById(R.id.forGirl_relative);
            forBoy = itemView.findViewById(R.id.forBoy_relative);
            delete = itemView.findViewById(R.id.delete_kundali_btn);


        }
    }

    @Override
    public Filter getFilter() {
        // Each call builds a new filter over arrayList1 and keeps the newest one in filterClass.
        return filterClass = new FilterClass(this, arrayList1);
    }

    @SuppressWarnings("unchecked")
    public class FilterClass extends Filter {
        private ArrayList<SQLData> filteredList, orignalList;
        private OpenMatchLoveAdapter searchPopupAdapter;

        public FilterClass(OpenMatchLoveAdapter adapter,
                           ArrayList<SQLData> list) {
            this.searchPopupAdapter = adapter;
            this.orignalList = list;
            filteredList = new ArrayList<SQLData>();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {


            // Android runs this step on a worker thread. The shared filteredList is cleared first
            // so earlier results do not remain.
            filteredList.clear();
            final FilterResults results = new FilterResults();
            // An empty query restores every record.
            if (constraint.length() == 0) {
                filteredList.addAll(orignalList);
            } else {
                // Case-insensitive substring match on the name field. Trimming happens after the
                // length check, so input of only spaces becomes "" and matches every record; " Ab
                // " becomes "ab" and matches "xABy".
                final String filterPattern = constraint.toString().toLowerCase().trim();

                for (final SQLData sqlData : orignalList) {

                    String data = sqlData.getKundaliData();
                    String[] values = data.split("/");
                    String s = values[0];
                    if (s.toLowerCase().contains(filterPattern)) {
                        filteredList.add(sqlData);
                    }
                }
            }
            results.values = filteredList;
            results.count = filteredList.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint,
                                      FilterResults results) {
            // Runs on the UI thread. The list is refilled by copying, so it does not share the
            // filteredList object that the next pass clears.
            searchPopupAdapter.arrayList.clear();
            searchPopupAdapter.arrayList.addAll((ArrayList<SQLData>) results.values);
            if (constraint.length() != 0 && results.count != 0) {
                searchPopupAdapter.notifyDataSetChanged();
            }
            // Refreshes the list for every result, including an empty match.
            searchPopupAdapter.notifyDataSetChanged();

        }

    }
}
