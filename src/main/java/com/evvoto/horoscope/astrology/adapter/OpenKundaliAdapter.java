/*
 * Shows saved kundali records in a RecyclerView and lets the user search them by name, open one
 * for editing or viewing, or delete one after confirming. Each row is filled from one
 * slash-separated data string. Two lists are kept: the list on screen, which the filter rewrites,
 * and a master copy the filter reads from, so a narrowed search can be widened again. Edit and
 * view clicks pass the row's tagged record to the KundaliInterface callback. Delete removes the
 * record from the database and from both lists, then attaches the adapter again so every row is
 * rebound.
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
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

/**
 * This Class is for opening Kundali Details in RecyclerView
 */
public class OpenKundaliAdapter extends RecyclerView.Adapter<OpenKundaliAdapter.ViewHolder> implements Filterable {

    private Context context;
    /**
     * list holds the rows on screen and is the caller's own object; list1 is a snapshot of every
     * record and is the source each filter pass searches.
     */
    private ArrayList<SQLData> list, list1;
    KundaliInterface kInterface;
    private TextView noData;
    RecyclerView recyclerView;
    OpenKundaliAdapter kundaliAdapter;
    SharedPrefUtil prefUtil;

    public OpenKundaliAdapter(Context context, List<SQLData> list, KundaliInterface kundaliInterface, RecyclerView recyclerView, TextView noData) {
        // The cast requires the caller to pass an ArrayList; any other List type throws
        // ClassCastException here. The reference is kept, not copied, so filtering and deletion
        // also change the caller's list.
        this.list = (ArrayList<SQLData>) list;
        list1 = new ArrayList<SQLData>();
        // The snapshot is taken once, here. Within this class, only a confirmed delete changes it
        // afterwards.
        list1.addAll(this.list);
        this.context = context;
        this.kInterface = kundaliInterface;
        this.recyclerView = recyclerView;
        this.noData = noData;
        // Self reference for use inside the dialog callback, where this would name the anonymous
        // listener.
        kundaliAdapter = this;
        prefUtil = SharedPrefUtil.getSharedPrefUtil(this.context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.kundali_list_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String kundaliData = list.get(position).getKundaliData();
        // The limit of -1 keeps trailing empty fields, so blank fields at the end still get array
        // slots. Fields 0 to 2 and 6 to 8 are read, so the string needs at least eight slashes.
        // The location joins fields 6, 7 and 8 as "6 7,8"; for example A, B and C show as "A B,C".
        String[] split = kundaliData.split("/", -1);
        //-------------------return Kundali's Name-----------------------------------------
        holder.Kname.setText(split[0]);
        //-------------return Kundali's dob-----------------------------
        holder.Kdob.setText(split[1]);
        //-------------return Kundali's tob-----------------------------
        holder.Ktime.setText(split[2]);
        //-------------return Kundali's Place of Birth-----------------------------
        holder.Klocation.setText(split[6] + " " + split[7] + "," + split[8]);

        //-------------------View Kundali Button Code---------------------------
        holder.edit_kundali.setTag(list.get(position));
        // The record itself travels as the view tag, so the edit and view listeners read it back
        // without needing the position.
        holder.view_kundali.setTag(list.get(position));
        // Delete gets the row position as the view id instead. deleteListener uses it to index
        // list, so the value is only correct until list changes and the rows are rebound.
        holder.delete.setId(position);
        holder.edit_kundali.setOnClickListener(editListener);
        holder.view_kundali.setOnClickListener(viewListener);
        holder.delete.setOnClickListener(deleteListener);
        // When this global flag is set, the view button is hidden for the row.
        if (Constant.RAJYOG_View_OPEN_VIEW) {
            holder.view_kundali.setVisibility(View.GONE);
        }
        //---------------- View Kundali Button Code----------------------------------
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the row's text views and its three buttons once, when the row layout is inflated.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView Kname, Kdob, Ktime, Klocation;

        RelativeLayout edit_kundali, view_kundali, delete;

        public ViewHolder(View itemView) {
            super(itemView);
            Kname = itemView.findViewById(R.id.k_name_tv);
            Kdob = itemView.findViewById(R.id.k_date_tv);
            Ktime = itemView.findViewById(R.id.k_time_tv);
            Klocation = itemView.findViewById(R.id.k_location_tv);
            edit_kundali = itemView.findViewById(R.id.edit_relative);
            view_kundali = itemView.findViewById(R.id.view_kundali);
            delete = itemView.findViewById(R.id.delete_kundali_btn);
        }
    }


    //------------------Edit Button Onclick Listener-----------------------------
    private View.OnClickListener editListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // The tag is the record that onBindViewHolder attached to this button.
            SQLData sqlData = (SQLData) v.getTag();

            kInterface.editKundaliData(sqlData);
        }
    };
    //-----------------------End-----------------------------------------------

    //------------------View Button Onclick Listener-----------------------------
    private View.OnClickListener viewListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SQLData sqlData = (SQLData) v.getTag();

            kInterface.viewKundaliData(sqlData);

        }
    };

    //-----------------------End-----------------------------------------------

    //----------------Delete Button Onclick Listener------------------------------
    private View.OnClickListener deleteListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();

            // The id is the position written at bind time. It indexes the displayed list, which
            // may be filtered.
            SQLData sqlData = list.get(id);
            // The record's kundalitype is the key passed on for the database delete.
            showAlert(sqlData.getKundalitype(), id);

        }
    };

    //----------------------End------------------------------------------------

    //----------------------Alert Dialog for Confirmation of Deletion------------------------------
    private void showAlert(final String kundalitype, final int ids) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);


        // Because setCancelable is false, the back key or a touch outside the dialog does not
        // close it; only OK or cancel does.
        builder.setMessage(context.getString(R.string.IDS_Delete_kundali))
                .setCancelable(false)
                .setPositiveButton(context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        DataBaseHelperActivity d = new DataBaseHelperActivity(context);
                        // Asks the helper to delete rows of the kundali table whose kundalitype
                        // column equals this record's value.
                        d.deleteKundali("kundali", "kundalitype", kundalitype);
                        // Removes the record by position from the displayed list, then removes the
                        // same object from the master copy (matched with equals), so a later
                        // filter pass cannot bring it back.
                        SQLData sqlData = list.remove(ids);
                        list1.remove(sqlData);
                        // Setting the same adapter again rebinds all rows, which rewrites each
                        // delete button's stored position. Without this, rows below the removed
                        // one would keep ids one too high.
                        kundaliAdapter.recyclerView.setAdapter(kundaliAdapter);
                        // The empty message appears only when both lists are empty. A search with
                        // no matches empties only list, so it does not show the message.
                        if (list.size() == 0 && list1.size() == 0) {
                            noData.setVisibility(View.VISIBLE);
                        }
                        // Clears the stored key_kundali preference by writing null.
                        prefUtil.saveLocationString("key_kundali", null);
                        Snackbar.make(recyclerView, context.getString(R.string.IDS_Delete_kundali_ss), Snackbar.LENGTH_LONG).show();

                    }
                })
                .setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.setTitle(context.getString(R.string.IDS_Delete_kundali_txt));
        alertDialog.show();

    }
    //----------------------End------------------------------------------------------------------


    @Override
    public Filter getFilter() {
        // Builds a new FilterClass on every call. It always searches the master copy list1, not
        // the displayed list.
        return new FilterClass(this, list1);
    }


    @SuppressWarnings("unchecked")
    public class FilterClass extends Filter {
        private ArrayList<SQLData> filteredList;
        private ArrayList<SQLData> orignalList;
        private OpenKundaliAdapter searchPopupAdapter;

        public FilterClass(OpenKundaliAdapter adapter, ArrayList<SQLData> list) {
            this.searchPopupAdapter = adapter;
            this.orignalList = list;
            filteredList = new ArrayList<SQLData>();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // Android runs this step off the UI thread. The shared filteredList is cleared first,
            // so results from an earlier pass on this instance do not pile up.
            filteredList.clear();
            final FilterResults results = new FilterResults();
            // An empty query restores every record.
            if (constraint.length() == 0) {
                filteredList.addAll(orignalList);
            } else {
                // Matches the name field only, as a case-insensitive substring. The text is
                // trimmed after the length check, so input of only spaces becomes empty and
                // matches every record, since every string contains the empty string. For example,
                // " Ab " becomes "ab" and matches the name "xABy".
                final String filterPattern = constraint.toString().toLowerCase().trim();

                for (final SQLData sqlData : orignalList) {
                    String kundaliData = sqlData.getKundaliData();
                    // Only field 0 is read here, so trailing fields dropped by split without a
                    // limit do not matter.
                    String[] split = kundaliData.split("/");

                    String s = split[0];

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
            // Runs on the UI thread. The displayed list is cleared and refilled by copying, so it
            // does not share the filteredList object that the next pass clears.
            searchPopupAdapter.list.clear();
            searchPopupAdapter.list.addAll((ArrayList<SQLData>) results.values);
            if (constraint.length() != 0 && results.count != 0) {
                searchPopupAdapter.notifyDataSetChanged();
            }
            // Refreshes the list for every result, including an empty match.
            searchPopupAdapter.notifyDataSetChanged();

        }

    }
}
