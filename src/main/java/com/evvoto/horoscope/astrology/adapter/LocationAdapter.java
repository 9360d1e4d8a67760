/*
 * Backs a list-style widget with LocationModel rows, each showing the getLO(), getST() and getCO()
 * values formatted as "LO, ST(CO)". Every getView call inflates a fresh row and tags it with its
 * LocationModel, so a click handler can read the model from the view.
 */
package com.evvoto.horoscope.astrology.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.model.LocationModel;

import java.util.ArrayList;

/*this class will provide adapter for location to display details*/
public class LocationAdapter extends BaseAdapter {
    /**
     * Holds only the model bound by the latest getView call and is overwritten on every call.
     */
    LocationModel locationGetSet;
    TextView co;
    Context context;
    ArrayList<LocationModel> arrayList;

    public LocationAdapter(Context context, ArrayList<LocationModel> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        // The position is returned instead of the model, so callers that need the LocationModel
        // read it from the row view's tag.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (arrayList != null && arrayList.size() > 0) {
            locationGetSet = arrayList.get(position);
            convertView = LayoutInflater.from(context).inflate(R.layout.location_row, null);
            co = (TextView) convertView.findViewById(R.id.one_lock);
            // For example, LO "Pune", ST "Maharashtra" and CO "India" give "Pune,
            // Maharashtra(India)".
            co.setText(locationGetSet.getLO() + ", " + locationGetSet.getST() + "(" + locationGetSet.getCO() + ")");
            convertView.setTag(locationGetSet);
        } else {
            // With a null or empty list, a went_wrong toast shows and the incoming convertView is
            // returned unchanged.
            Toast.makeText(context, "" + context.getString(R.string.went_wrong), Toast.LENGTH_SHORT).show();
        }
        return convertView;
    }
}
