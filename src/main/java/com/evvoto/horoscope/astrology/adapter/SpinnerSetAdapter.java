/*
 * Spinner adapter that inflates kundali_tab_spinner for both the closed view and each drop-down
 * row, showing each item's toString text. When AskAstrologerActivity.askSpinnerSet is true, the
 * first item is drawn in bold. The separator line under the last item is hidden.
 */
package com.evvoto.horoscope.astrology.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.activity.AskAstrologerActivity;

import java.util.List;

public class SpinnerSetAdapter<T> extends ArrayAdapter<T>
{

    private Context context;
    LayoutInflater inflater;
    private List<T> objects;

    public SpinnerSetAdapter(Context context, List<T> objects)
    {
        super(context, R.layout.kundali_tab_spinner, objects);
        this.context = context;
        this.objects = objects;
        this.inflater = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    }

    /**
     * A new layout is inflated on every call and convertView is ignored. Because of this, styling
     * such as the bold typeface or the hidden line never carries over from one position to
     * another.
     */
    public View getCustomView(int position, View convertView, ViewGroup parent)
    {
        convertView = View.inflate(context, R.layout.kundali_tab_spinner, null);
        TextView textView = (TextView)convertView.findViewById(R.id.txtName);
        View view = convertView.findViewById(R.id.viewLine);
        textView.setText(objects.get(position).toString());
        if(AskAstrologerActivity.askSpinnerSet)
        {
            if(position==0)
            {
                textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
            }
        }
        // With three items, only position 2 hides viewLine, so no separator is drawn below the end
        // of the list.
        if(position==(objects.size())-1)
        {
            view.setVisibility(View.GONE);
        }
        return convertView;
    }

    public View getDropDownView(int position, View convertView, ViewGroup parent)
    {
        return getCustomView(position, convertView, parent);
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        return getCustomView(position, convertView, parent);
    }
}
