/*
 * RecyclerView adapter that lists PoorandAmagetset entries as rows. Each row's day of month, month
 * and weekday come from the entry's end-time string: stringToDate parses it, and the text of the
 * resulting Date is split into words. The lunisolar month name is copied straight from the entry.
 * Rows alternate between two background drawables. A slide-in animation plays only for positions
 * beyond the highest one animated so far, which the adapter tracks in lastPosition.
 */
package com.evvoto.horoscope.astrology.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.model.PoorandAmagetset;
import com.evvoto.horoscope.astrology.util.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class AmavasyaAdapter extends RecyclerView.Adapter<AmavasyaAdapter.ViewHolder> {

    private Context context;
    private ArrayList<PoorandAmagetset> arrayList;
    /**
     * Highest position that has been animated. It starts at -1 so that position 0 also animates
     * the first time it is bound.
     */
    private int lastPosition = -1;

    public AmavasyaAdapter(Context context, ArrayList<PoorandAmagetset> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    /**
     * lastPosition only grows, so scrolling back to rows already shown does not replay the
     * slide-in.
     */
    private void setAnimation(View viewToAnimate, int position) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {


        // Date.toString gives "EEE MMM dd HH:mm:ss zzz yyyy", so whitespace token 2 is the
        // two-digit day of month. The end-time string is parsed again for every field that uses
        // it.
        viewHolder.am_date.setText("" + stringToDate(arrayList.get(i).getAEndTime()).toString().split("\\s")[2]);
        try {
            // Token 1 is the three-letter English month, which Util.monthToFullName converts. Any
            // exception is caught, and the month view keeps whatever text it had.
            viewHolder.am_month.setText("" + Util.monthToFullName(context, stringToDate(arrayList.get(i).getAEndTime()).toString().split("\\s")[1]));
        } catch (Exception e) {
            e.printStackTrace();
        }
        viewHolder.am_monthName.setText(arrayList.get(i).getALuniSolarMonthName());
        // Token 0 is the three-letter English weekday, passed to Util.changeDayName.
        viewHolder.am_dayName.setText("" + Util.changeDayName(context, stringToDate(arrayList.get(i).getAEndTime()).toString().split("\\s")[0]));

        // Odd positions get one drawable and even positions the other, so adjacent rows alternate.
        if (i % 2 == 1) {
            viewHolder.changeBack.setBackground(context.getResources().getDrawable(R.drawable.two_sides_rounded));
        } else {
            viewHolder.changeBack.setBackground(context.getResources().getDrawable(R.drawable.two_side_rouonded2));
        }
        setAnimation(viewHolder.itemView, i);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.amavasya_data, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView am_date;
        TextView am_month;
        TextView am_monthName;
        TextView am_dayName;
        RelativeLayout changeBack;

        public ViewHolder(View view) {
            super(view);
            am_date = (TextView) view.findViewById(R.id.amavasya_date);
            am_month = (TextView) view.findViewById(R.id.amavasya_month);
            am_monthName = (TextView) view.findViewById(R.id.LuniSolarMonthName);
            am_dayName = (TextView) view.findViewById(R.id.dayName);
            changeBack = (RelativeLayout) view.findViewById(R.id.llbg);
        }
    }


    /**
     * Pattern "MM/dd/yyyy hh:mm:ss aa" reads a 12-hour clock with an AM/PM marker. Locale.ENGLISH
     * keeps the marker parsing the same whatever the device language.
     */
    public Date stringToDate(String aDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss aa",
                Locale.ENGLISH);

        // The method returns null when the text does not match the pattern, after printing the
        // stack trace.
        Date startDate = null;
        try {
            startDate = formatter.parse(aDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return startDate;
    }
}
