/*
 * Lists saved kundali records under the Nakshatra menu label, with search by name and edit, view
 * and delete actions that are passed to a KundaliInterface. The adapter keeps list, the caller's
 * list that is shown on screen, and list1, its own full copy used as the search source. Rows come
 * from splitting each record's getKundaliData on "/". Deleting needs confirmation, removes the
 * database row by kundali type, removes the entry from both lists and sets the adapter on the
 * RecyclerView again.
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

public class SaveNakshatraSignAdapter extends RecyclerView.Adapter<SaveNakshatraSignAdapter.ViewHolder> implements Filterable
{
    private Context context;
    KundaliInterface kInterfaces;
    /**
     * list is shared with the caller and changed in place by filtering and deletion; list1 is a
     * private snapshot of every entry and is what the filter searches.
     */
    private ArrayList<SQLData> list,list1;
    RecyclerView recyclerView;
    private TextView noData;
    private SharedPrefUtil prefUtil;
    /**
     * Self reference used inside the dialog listener, where this would mean the anonymous class.
     */
    SaveNakshatraSignAdapter saveNakshatraSignAdapter;

    /**
     * list1 is copied before any filter runs, so clearing the search can bring back the full set.
     */
    public SaveNakshatraSignAdapter(Context context, ArrayList<SQLData> list, KundaliInterface kundaliInterface, RecyclerView recyclerView,TextView noData)
    {
        this.list = list;
        this.list1=new ArrayList<SQLData>();
        list1.addAll(list);
        this.context = context;
        this.kInterfaces = kundaliInterface;
        this.recyclerView=recyclerView;
        this.noData=noData;
        saveNakshatraSignAdapter=this;
        this.prefUtil = SharedPrefUtil.getSharedPrefUtil(context);
    }

    /**
     * ids is the record's index in the shown list, and kundalitype is the key used to delete its
     * row from the kundali table.
     */
    private void showAlert(final String kundalitype,final int ids)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(this.context.getString(R.string.IDS_Delete_detail))
                .setCancelable(false)
                .setPositiveButton(context.getString(R.string.ok), new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // The database delete comes before the list updates. The object removed
                        // from list by index is then removed from list1 by equality, because after
                        // filtering the two lists can hold it at different positions.
                        new DataBaseHelperActivity(context).deleteKundali("kundali", "kundalitype", kundalitype);
                        SQLData data = list.remove(ids);
                        list1.remove(data);
                        // Setting the adapter again forces a full rebind, so rows below the
                        // deleted one are bound again with their new positions as ids.
                        saveNakshatraSignAdapter.recyclerView.setAdapter(saveNakshatraSignAdapter);
                        // The empty-state view is shown only when no entries remain in either
                        // list, not when only a search result becomes empty.
                        if(list.size()==0&&list1.size()==0)
                        {
                            noData.setVisibility(View.VISIBLE);
                        }
                        // The "key_kundali" preference is set to null on each confirmed delete, no
                        // matter which record was removed.
                        prefUtil.saveLocationString("key_kundali", null);
                        Snackbar.make(recyclerView, context.getString(R.string.IDS_Delete_kundali_ss), Snackbar.LENGTH_LONG).show();
                    }
                })
                .setNegativeButton(this.context.getString(R.string.cancel), new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.cancel();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.setTitle(this.context.getString(R.string.IDS_Delete_kaalsarp_txt));
        alertDialog.show();
    }

    /**
     * Each call makes a new filter over list1 itself, so earlier deletions are already reflected
     * when it runs.
     */
    public Filter getFilter()
    {
        return new FilterClass(this,list1);
    }

    public int getItemCount()
    {
        return list.size();
    }

    public void onBindViewHolder(ViewHolder holder, int position)
    {
        // Index 0 is the name, 1 the date, 2 the time, and 6, 7 and 8 form the location. For
        // example "A/B/C/d/e/f/G/H/I" shows "G H,I". Fewer than nine fields throw
        // ArrayIndexOutOfBoundsException.
        String arrayData[] = list.get(position).getKundaliData().split("/");
        holder.Kname.setText(arrayData[0]);
        holder.Kdob.setText(arrayData[1]);
        holder.Ktime.setText(arrayData[2]);
        holder.call_api_tv.setText((context.getResources().getString(R.string.IDS_Menu_Nakshatra).toString()));
        holder.Klocation.setText(arrayData[6]+" "+arrayData[7]+","+arrayData[8]);

        // The record is stored as the tag of the edit and view buttons so their shared listeners
        // can pass it on directly.
        holder.edit_kundali.setTag(list.get(position));
        holder.view_kundali.setTag(list.get(position));
        // the delete button's id carries the row position
        holder.delete.setId(position);

        holder.edit_kundali.setOnClickListener(editListener);
        holder.view_kundali.setOnClickListener(viewListener);
        holder.delete.setOnClickListener(deleteListener);
    }

    public SaveNakshatraSignAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new SaveNakshatraSignAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.kundali_list_row, parent, false));
    }

    /**
     * Keeps records whose name field contains the query ignoring case, and publishes them into the
     * adapter's shown list.
     */
    public class FilterClass extends Filter
    {
        private ArrayList<SQLData> orignalList;
        private ArrayList<SQLData> filteredList;
        private SaveNakshatraSignAdapter searchPopupAdapter;
        public FilterClass(SaveNakshatraSignAdapter searchPopupAdapter, ArrayList<SQLData> arrayList)
        {
            this.searchPopupAdapter=searchPopupAdapter;
            this.orignalList=arrayList;
            this.filteredList=new ArrayList<SQLData>();
        }
        @Override
        protected Filter.FilterResults performFiltering(CharSequence constraint)
        {
            // This list object is reused on every run and handed out as results.values, so it must
            // be emptied first.
            filteredList.clear();
            Filter.FilterResults filterResults = new Filter.FilterResults();
            // An empty constraint restores every entry. Otherwise " ab " is trimmed and lowercased
            // to "ab" and matches a name like "Abc". A query of only spaces trims to "", which
            // matches every name.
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
            // Clears and refills the shown list in place, which is also the caller's ArrayList,
            // then notifies the RecyclerView.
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
     * Caches the row's name, date, time, label and location text views and its delete, edit and
     * view layouts.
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
            Kname = (TextView)itemView.findViewById(R.id.k_name_tv);
            Kdob = (TextView)itemView.findViewById(R.id.k_date_tv);
            Ktime = (TextView)itemView.findViewById(R.id.k_time_tv);
            call_api_tv=((TextView)itemView.findViewById(R.id.call_api_tv));
            Klocation = (TextView)itemView.findViewById(R.id.k_location_tv);
            edit_kundali = (RelativeLayout)itemView.findViewById(R.id.edit_relative);
            view_kundali = (RelativeLayout)itemView.findViewById(R.id.view_kundali);
            delete = (RelativeLayout)itemView.findViewById(R.id.delete_kundali_btn);
        }
    }




    private View.OnClickListener editListener = new View.OnClickListener()
    {
        public void onClick(View view)
        {
            SQLData k = (SQLData)view.getTag();
            kInterfaces.editKundaliData(k);
        }
    };
    private View.OnClickListener viewListener = new View.OnClickListener()
    {
        public void onClick(View view)
        {
            SQLData k = (SQLData)view.getTag();
            kInterfaces.viewKundaliData(k);
        }
    };
    /**
     * The view id holds the row's position in the shown list. It is used to fetch the record's
     * kundali type before the confirmation dialog opens.
     */
    private View.OnClickListener deleteListener =new View.OnClickListener()
    {
        public void onClick(View view)
        {
            final int ids=view.getId();
            SQLData data = list.get(ids);
            final String kundalitype = data.getKundalitype();
            showAlert(kundalitype,ids);
        }
    };


}
