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

/**
 * The closed spinner and its drop-down rows share one layout and one method.
 */
public class SpinnerSetAdapter<T> extends ArrayAdapter<T>
{

    private Context context;
    LayoutInflater inflater;
    private List<T> objects;

    public SpinnerSetAdapter(Context paramContext, List<T> paramArrayList)
    {
        super(paramContext, R.layout.kundali_tab_spinner, paramArrayList);
        this.context = paramContext;
        this.objects = paramArrayList;
        this.inflater = ((LayoutInflater)paramContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    }

    public View getCustomView(int paramInt, View paramView, ViewGroup paramViewGroup)
    {
        // A fresh view each time, never the recycled one, so bold text or a hidden line from
        // another position cannot carry over.
        paramView = View.inflate(context, R.layout.kundali_tab_spinner, null);
        TextView textView = (TextView)paramView.findViewById(R.id.txtName);
        View view = paramView.findViewById(R.id.viewLine);
        textView.setText(objects.get(paramInt).toString());
        // Item 0 is bold only while AskAstrologerActivity.askSpinnerSet is true.
        if(AskAstrologerActivity.askSpinnerSet)
        {
            if(paramInt==0)
            {
                textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
            }
        }
        // The last item hides its separator line.
        if(paramInt==(objects.size())-1)
        {
            view.setVisibility(View.GONE);
        }
        return paramView;
    }

    public View getDropDownView(int paramInt, View paramView, ViewGroup paramViewGroup)
    {
        return getCustomView(paramInt, paramView, paramViewGroup);
    }

    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
    {
        return getCustomView(paramInt, paramView, paramViewGroup);
    }
}
