/*
 * Shows saved kundali records as rows labelled with the Moon Sign menu string, lets the user
 * search them by name, and routes edit, view and delete taps. The adapter keeps two lists: list
 * holds the rows now on screen, and list1 is a full copy made at construction that the filter
 * searches and that deletion keeps in step. Each record's getKundaliData string is split on "/",
 * and fields 0, 1, 2, 6, 7 and 8 fill the row. A delete goes through a confirmation dialog that
 * removes the database row by kundali type, drops the item from both lists and rebinds the
 * adapter.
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

public class SaveMoonSignAdapter extends RecyclerView.Adapter<SaveMoonSignAdapter.ViewHolder> implements Filterable
{
    private Context context;
    KundaliInterface kInterface;
    /**
     * list is the caller's own ArrayList and is what the RecyclerView displays, so filtering and
     * deletion change it in place; list1 is the adapter's separate copy of all entries and is the
     * filter's source.
     */
    private ArrayList<SQLData> list,list1;
    RecyclerView recyclerView;
    private TextView noData;
    private SharedPrefUtil prefUtil;
    /**
     * A reference to this adapter so the dialog's anonymous listener can set it on the
     * RecyclerView again.
     */
    SaveMoonSignAdapter saveMoonSignAdapter;

    /**
     * list1 is filled before any filtering happens, so a later empty query can bring back every
     * entry.
     */
    public SaveMoonSignAdapter(Context context, ArrayList<SQLData> list, KundaliInterface kundaliInterface,RecyclerView recyclerView,TextView noData)
    {
        this.list = list;
        this.list1=new ArrayList<SQLData>();
        list1.addAll(list);
        this.context = context;
        this.kInterface = kundaliInterface;
        this.recyclerView=recyclerView;
        this.noData=noData;
        saveMoonSignAdapter=this;
        prefUtil = SharedPrefUtil.getSharedPrefUtil(context);
    }

    /**
     * kundalitype is the value matched in the kundali table's kundalitype column, and ids is the
     * row's index in list, read from the delete button's view id.
     */
    private void showAlert(final String kundalitype,final int ids)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getString(R.string.IDS_Delete_detail))
                .setCancelable(false)
                .setPositiveButton(context.getString(R.string.ok), new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // The database row is deleted first, then the in-memory lists. Removing
                        // from list by index returns the object, which is then removed from list1
                        // by equality, so both lists lose the same entry even when a filter has
                        // made their positions differ.
                        new DataBaseHelperActivity(context).deleteKundali("kundali", "kundalitype", kundalitype);
                        SQLData data = list.remove(ids);
                        list1.remove(data);
                        // Setting the same adapter again makes the RecyclerView drop its current
                        // views and rebind them from the shortened list.
                        saveMoonSignAdapter.recyclerView.setAdapter(saveMoonSignAdapter);
                        // The empty-state view appears only when both the shown list and the full
                        // copy are empty. A delete that empties only a filtered result leaves it
                        // hidden.
                        if(list.size()==0&&list1.size()==0)
                        {
                            noData.setVisibility(View.VISIBLE);
                        }
                        // The stored "key_kundali" preference is cleared after every confirmed
                        // delete, whichever record was removed.
                        prefUtil.saveLocationString("key_kundali", null);
                        Snackbar.make(recyclerView, context.getString(R.string.IDS_Delete_kundali_ss), Snackbar.LENGTH_LONG).show();
                    }
                })
                .setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.cancel();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.setTitle(context.getString(R.string.IDS_Delete_kaalsarp_txt));
        alertDialog.show();
    }

    public Filter getFilter()
    {
        // A new FilterClass is built on each call. It holds list1 itself rather than a copy, so
        // entries deleted earlier are already gone when it runs.
        return new FilterClass(this,list1);
    }

    public int getItemCount()
    {
        return this.list.size();
    }

    public void onBindViewHolder(ViewHolder holder, int position)
    {
        // Fields 3 to 5 of the split record are not shown. For example "A/B/C/d/e/f/G/H/I" shows
        // name A, date B, time C and location "G H,I". A record with fewer than nine fields throws
        // ArrayIndexOutOfBoundsException here.
        String arrayData[] = list.get(position).getKundaliData().split("/");
        holder.Kname.setText(arrayData[0]);
        holder.Kdob.setText(arrayData[1]);
        holder.Ktime.setText(arrayData[2]);
        holder.call_api_tv.setText((this.context.getResources().getString(R.string.IDS_Menu_Moon_Sign).toString()));
        holder.Klocation.setText(arrayData[6]+" "+arrayData[7]+","+arrayData[8]);
        // The edit and view buttons carry the record itself as their tag, so their shared
        // listeners need no position.
        holder.edit_kundali.setTag(this.list.get(position));
        holder.view_kundali.setTag(this.list.get(position));
        // the delete button's id carries the row position
        holder.delete.setId(position);
        // Every row shares the same three listener fields declared below. Each listener finds its
        // record through the tag or view id set just above.
        holder.edit_kundali.setOnClickListener(this.editListener);
        holder.view_kundali.setOnClickListener(this.viewListener);
        holder.delete.setOnClickListener(this.deleteListener);
    }

    public SaveMoonSignAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new SaveMoonSignAdapter.ViewHolder(LayoutInflater.from(this.context).inflate(R.layout.kundali_list_row, parent, false));
    }

    /**
     * Keeps records whose name, field 0 of the "/"-split record, contains the query ignoring case,
     * then writes the matches into the adapter's shown list.
     */
    public class FilterClass extends Filter
    {
        private ArrayList<SQLData> orignalList;
        private ArrayList<SQLData> filteredList;
        private SaveMoonSignAdapter searchPopupAdapter;
        public FilterClass(SaveMoonSignAdapter searchPopupAdapter, ArrayList<SQLData> arrayList)
        {
            this.searchPopupAdapter=searchPopupAdapter;
            this.orignalList=arrayList;
            this.filteredList=new ArrayList<SQLData>();
        }
        @Override
        protected Filter.FilterResults performFiltering(CharSequence constraint)
        {
            // filteredList is reused from one run to the next, so it is cleared first.
            // results.values then points at this same list object.
            filteredList.clear();
            Filter.FilterResults filterResults = new Filter.FilterResults();
            // An empty constraint brings back every entry from the full copy. Otherwise the query
            // is lowercased and trimmed but the name is only lowercased, so " ab " matches "Abc".
            // A query of only spaces trims to "", which every name contains.
            if (constraint.length() == 0)
            {
                filteredList.addAll(orignalList);
            }
            else
            {
                String  query=constraint.toString().toLowerCase().trim();
                for(SQLData data:orignalList)
                {
                    String s1[] = data.getKundaliData().split("/");
                    if(s1[0].toLowerCase().contains(query))
                    {
                        filteredList.add(data);
                    }
                }
            }
            filterResults.values = this.filteredList;
            filterResults.count = this.filteredList.size();
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, Filter.FilterResults results)
        {
            // Replaces the contents of the shown list in place. That list is the same ArrayList
            // the caller passed in. The RecyclerView is then refreshed.
            searchPopupAdapter.list.clear();
            searchPopupAdapter.list.addAll((ArrayList<SQLData>) results.values);
            if ((constraint.length() != 0) && (results.count != 0))
            {
                searchPopupAdapter.notifyDataSetChanged();
            }
            searchPopupAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Holds the row's text views and its three tappable layouts from kundali_list_row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder
    {
        TextView Kdob;
        TextView Klocation;
        TextView Kname;
        TextView Ktime;
        RelativeLayout delete,edit_kundali,view_kundali;
        TextView call_api_tv;

        public ViewHolder(View itemView)
        {
            super(itemView);
            this.Kname = ((TextView)itemView.findViewById(R.id.k_name_tv));
            this.Kdob = ((TextView)itemView.findViewById(R.id.k_date_tv));
            this.Ktime = ((TextView)itemView.findViewById(R.id.k_time_tv));
            this.call_api_tv=((TextView)itemView.findViewById(R.id.call_api_tv));
            this.Klocation = ((TextView)itemView.findViewById(R.id.k_location_tv));
            this.edit_kundali = ((RelativeLayout)itemView.findViewById(R.id.edit_relative));
            this.view_kundali = ((RelativeLayout)itemView.findViewById(R.id.view_kundali));
            this.delete = ((RelativeLayout)itemView.findViewById(R.id.delete_kundali_btn));
        }
    }





    private View.OnClickListener editListener = new View.OnClickListener()
    {
        public void onClick(View view)
        {
            SQLData data = (SQLData)view.getTag();
            kInterface.editKundaliData(data);
        }
    };
    private View.OnClickListener viewListener = new View.OnClickListener()
    {
        public void onClick(View view)
        {
            SQLData data = (SQLData)view.getTag();
            kInterface.viewKundaliData(data);
        }
    };
    /**
     * Reads the position that onBindViewHolder stored as the view id, looks up the record in the
     * shown list to get its kundali type, and asks for confirmation before anything is deleted.
     */
    private View.OnClickListener deleteListener =new View.OnClickListener()
    {
        public void onClick(View view)
        {
            final int ids=view.getId();
            final SQLData data = list.get(ids);
            final String kundalitype=data.getKundalitype();
            showAlert(kundalitype,ids);
        }
    };

}
