/*
 * Lists Vimshottari dasha rows, each with a planet name and a date interval, on alternating
 * background colours. Tapping a row's name or arrow asks the VimsotariInterface to load the next
 * level for that position, but only while sizeOfStack is below five. At exactly five, every arrow
 * is hidden. Before each such call, the static VimshottariDashaResult.is_first_time flag is set to
 * true.
 */
package com.evvoto.horoscope.astrology.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.intface.VimsotariInterface;
import com.evvoto.horoscope.astrology.model.dasha.VimshottariDashaResult;
import com.evvoto.horoscope.astrology.model.dasha.VimshottariRowdata;

import java.util.ArrayList;

public class VimshottariDashaAdapter extends ArrayAdapter<VimshottariRowdata>
{
    Context context;
    ArrayList<VimshottariRowdata> endlitme_list;
    VimsotariInterface vimsotariInterface;
    View.OnClickListener onClickListener;
    /**
     * Caches a row's views in the convertView tag so recycled rows skip findViewById.
     */
    class ViewHolder
    {
        private ImageView right_arrow_img;
        private TextView txtPostDate;
        private TextView txtPostTitle;
        private LinearLayout yogini_dasha_ll;
        private LinearLayout last_ll;

        ViewHolder()
        {

        }
    }

    public VimshottariDashaAdapter(Context context, ArrayList<VimshottariRowdata> list,VimsotariInterface vimsotariInterface)
    {
        super(context, R.layout.custom_view_dasha, list);
        this.context = context;
        this.endlitme_list = list;
        this.vimsotariInterface=vimsotariInterface;
        }

    /**
     * Counts endlitme_list, the same list passed to the ArrayAdapter super constructor.
     */
    public int getCount()
    {
        return this.endlitme_list.size();
    }

    public long getItemId(int position)
    {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent)
    {
        LayoutInflater inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder vHolder = null;
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.custom_view_dasha, parent, false);
            vHolder = new ViewHolder();
            vHolder.txtPostTitle = ((TextView)convertView.findViewById(R.id.planet_name));
            vHolder.txtPostDate = ((TextView)convertView.findViewById(R.id.date_interval));
            vHolder.right_arrow_img = ((ImageView)convertView.findViewById(R.id.right_arrow_img));
            vHolder.yogini_dasha_ll=((LinearLayout)convertView.findViewById(R.id.yogini_dasha_ll));
            vHolder.last_ll=((LinearLayout)convertView.findViewById(R.id.last_ll));
            convertView.setTag(vHolder);
        }
        else
        {
            vHolder = (ViewHolder)convertView.getTag();
        }
        VimshottariRowdata data =  endlitme_list.get(position);
        vHolder.txtPostTitle.setText(data.getPlanetName());
        vHolder.txtPostDate.setText(data.getDate());
        // Even positions get horoscope_back and odd positions get color_white, so rows 0 and 2 are
        // tinted and rows 1 and 3 are white. Both branches set a colour, so a recycled view never
        // keeps its old one.
        if(position%2==0)
        {
            vHolder.yogini_dasha_ll.setBackgroundColor(context.getResources().getColor(R.color.horoscope_back));
        }
        else
        {
            vHolder.yogini_dasha_ll.setBackgroundColor(context.getResources().getColor(R.color.color_white));
        }
       // Position 0 is set not clickable. Every other row is made clickable and gets the
       // onClickListener field.
       if (position == 0)
        {
            vHolder.yogini_dasha_ll.setClickable(false);
        }
        else
        {
            vHolder.yogini_dasha_ll.setClickable(true);
            vHolder.yogini_dasha_ll.setOnClickListener(onClickListener);
        }

        // The arrow depends on stack depth, not on the row. At depth 5 every arrow is INVISIBLE
        // but still takes its space; at any other depth the arrows are visible.
        if(vimsotariInterface.sizeOfStack()==5)
        {
            vHolder.right_arrow_img.setVisibility(View.INVISIBLE);
        }
        else
        {
            vHolder.right_arrow_img.setVisibility(View.VISIBLE);
        }

        // position is final, so each listener keeps its own row index. The depth check is done
        // again at tap time because the stack can change after binding. The name and arrow
        // listeners do the same thing.
        vHolder.txtPostTitle.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (vimsotariInterface.sizeOfStack() < 5)
                {
                    VimshottariDashaResult.is_first_time=true;
                    vimsotariInterface.callApi(position);
                }
            }
        });
        vHolder.right_arrow_img.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (vimsotariInterface.sizeOfStack() < 5)
                {
                    VimshottariDashaResult.is_first_time=true;
                    vimsotariInterface.callApi(position);
                }
            }
        });
        return  convertView;
    }
}
