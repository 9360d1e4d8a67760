/*
 * Shows one row per TithiForOtherDatesVratUpvas entry, each with a title and the weekday, day and
 * full month name taken from the entry's month/day/year date string, and lets the user copy a row
 * into the device calendar. Binding writes the title and date into the tag of the add-to-calendar
 * view. The shared click listener splits that tag and stores a query over all event titles in
 * NewHomeActivity's static cursor, which checkforEvents reads to the end and closes. A title
 * already present, compared without case, brings up a notice; otherwise addEvent asks first and
 * then inserts an all-day UTC event. The context must be a VratAndUpavasActivity, because every
 * click casts to it.
 */
package com.evvoto.horoscope.astrology.adapter;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.provider.CalendarContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.activity.NewHomeActivity;
import com.evvoto.horoscope.astrology.activity.VratAndUpavasActivity;
import com.evvoto.horoscope.astrology.model.vratandupavas.TithiForOtherDatesVratUpvas;
import com.evvoto.horoscope.astrology.util.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class VratUpvasAdpter extends RecyclerView.Adapter<VratUpvasAdpter.ViewHolder>{

    /**
     * Highest position animated so far; starting at -1 lets position 0 animate on its first bind.
     */
    private int lastPosition = -1;
    private Context context;
    /**
     * Text appended after the tithi name in rows that do not use the satya_puja title format.
     */
    String vrat_name;
    /**
     * Compared without case against "satyn_puja" in onBindViewHolder to choose between the two
     * title formats.
     */
    String satya_puja;
    private ArrayList<TithiForOtherDatesVratUpvas> arrayList;
    /**
     * Scratch values parsed from the row being bound; only that row's tag uses them, and they
     * carry nothing over to other rows.
     */
    int cdate;
    int cmonth;
    int cyear;

    AlertDialog.Builder builder;
    /**
     * Holds the calendar title that matched; each check clears it first.
     */
    String name = "";
    /**
     * Calendar id written into every event this adapter inserts.
     */
    long calID = 1;
    /**
     * UTC-midnight instant of the last inserted event in epoch milliseconds; it is written as both
     * the start and the end.
     */
    long startMillis = 0;

    /**
     * Created once; addEvent resets it to UTC midnight of the chosen year, month and day before
     * each event start.
     */
    Calendar beginTime = Calendar.getInstance();
    /**
     * The list is held by reference, not copied, so getItemCount and binding always read the
     * caller's list.
     */
    public VratUpvasAdpter(Context context, ArrayList<TithiForOtherDatesVratUpvas> arrayList, String vrat_name,String satya_puja) {
        this.context = context;
        this.vrat_name = vrat_name;
        this.satya_puja = satya_puja;
        this.arrayList = arrayList;
    }

    @Override
    public VratUpvasAdpter.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int i) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies layout params.
        final View view = inflater.inflate(R.layout.amavasya_data, viewGroup, false);

        return new VratUpvasAdpter.ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(VratUpvasAdpter.ViewHolder holder, int position) {
        try{
            // Date.toString gives a form such as "Sun Mar 07 00:00:00 GMT 2021", so whitespace
            // tokens 0, 1 and 2 are the weekday, the month abbreviation and the zero-padded day. A
            // date that fails to parse throws here and is caught, so the title and background
            // below are still set.
            holder.am_dayName.setText(""+ Util.changeDayName(context,stringToDate(arrayList.get(position).getDateString()).toString().split("\\s")[0]));
            holder.am_date.setText(""+stringToDate(arrayList.get(position).getDateString()).toString().split("\\s")[2]);
            holder.am_month.setText(""+ Util.monthToFullName(context, stringToDate(arrayList.get(position).getDateString()).toString().split("\\s")[1]));
        }catch (Exception e){
            e.printStackTrace();
        }
        // With tithi name "T", this branch shows the shri_satyanarayan_vrat text, then "(T", the
        // purnima text and " )"; the other branch shows "T " followed by vrat_name.
        if(satya_puja.equalsIgnoreCase("satyn_puja")){
            holder.vratName.setText(""+context.getString(R.string.shri_satyanarayan_vrat)+"("+arrayList.get(position).getTithiName()+""+context.getString(R.string.purnima)+" )");
        }
        else{
            holder.vratName.setText(arrayList.get(position).getTithiName()+" "+vrat_name);
        }
        try{
            holder.am_dayName.setText(""+Util.changeDayName(context,stringToDate(arrayList.get(position).getDateString()).toString().split("\\s")[0]));
        }catch (Exception e){
            e.printStackTrace();
        }

        // Odd positions get two_sides_rounded and even ones get two_side_rouonded2, so
        // neighbouring rows alternate.
        if((position%2)==1){
            holder.changeBack.setBackground(context.getResources().getDrawable(R.drawable.two_sides_rounded));
        }
        else {
            holder.changeBack.setBackground(context.getResources().getDrawable(R.drawable.two_side_rouonded2));
        }
        setAnimation(holder.itemView, position);
        try{
            // Index 0 is the month and index 1 the day: "03/07/2021" gives cmonth 3, cdate 7 and
            // cyear 2021, and parseInt drops the leading zeros.
            String datestring[] = arrayList.get(position).getDateString().split("/");
            cdate = Integer.parseInt(datestring[1]);
            cmonth = Integer.parseInt(datestring[0]);
            cyear = Integer.parseInt(datestring[2]);
            // The tag becomes title/day/month/year, for example "T vrat/7/3/2021"; the click
            // listener reads its parts 0 to 3 in that order, so the title must contain no "/".
            String data = holder.vratName.getText().toString()+"/"+cdate+"/"+cmonth+"/"+cyear;
            holder.addTo_Cal_relative.setTag(data);
            // A single listener instance serves every row and tells rows apart only by the tag on
            // the clicked view.
            holder.addTo_Cal_relative.setOnClickListener(addCalenderListener);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * A row slides in only when its position is beyond every position animated before. For
     * example, binding 0, 1 and 2 animates each of them, but binding 1 again while scrolling back
     * does not.
     */
    private void setAnimation(View itemView, int position) {

        //If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
            itemView.startAnimation(animation);
            lastPosition = position;
        }

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }
    /**
     * Looks up the row's views once per inflated layout, so rebinding does no further findViewById
     * calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView am_date,am_month,vratName,am_dayName;
        RelativeLayout changeBack,addTo_Cal_relative;


        public ViewHolder(View v) {
            super(v);
            am_date = (TextView) v.findViewById(R.id.amavasya_date);
            am_month = (TextView) v.findViewById(R.id.amavasya_month);
            vratName = (TextView) v.findViewById(R.id.LuniSolarMonthName);
            am_dayName = (TextView) v.findViewById(R.id.dayName);
            changeBack = (RelativeLayout) v.findViewById(R.id.llbg);
            addTo_Cal_relative = (RelativeLayout) v.findViewById(R.id.addTo_Cal_relative);
        }
    }
    private View.OnClickListener addCalenderListener
            = new View.OnClickListener() {
        public void onClick(View v) {
            // The title/day/month/year string stored in onBindViewHolder.
            String tag = (String) v.getTag();
            try{
                String eventName[] = tag.split("/");
                String[] projection = new String[]{
                        CalendarContract.Events._ID,
                        CalendarContract.Events.TITLE};
                // This cast runs on every click, before the version check, so a context of any
                // other type throws here and the outer catch drops the click.
                VratAndUpavasActivity vratAndUpavasActivity = (VratAndUpavasActivity)context;
                // Run query
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    try{
                        // From API 23 the query runs only when the activity's checkPermission
                        // returns true.
                        if(!vratAndUpavasActivity.checkPermission()){
                            return;
                        }
                        // Column 1 of this projection is TITLE, the only column checkforEvents
                        // reads; a null selection returns every event row.
                        NewHomeActivity.cursor = context.getContentResolver().query(CalendarContract.Events.CONTENT_URI, projection, null, null, null);
                        checkforEvents(eventName[0],eventName[1],eventName[2],eventName[3]);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }else {
                    // Below API 23 there are no runtime permission checks, so the query runs
                    // directly.
                    NewHomeActivity.cursor = context.getContentResolver().query(CalendarContract.Events.CONTENT_URI, projection, null, null, null);
                    checkforEvents(eventName[0],eventName[1],eventName[2],eventName[3]);
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }

    };
    /**
     * Needs NewHomeActivity.cursor to hold a fresh query, because this method reads it to the end
     * and closes it.
     */
    private void checkforEvents(String fname, String date, String month,String year){
        try{
            // Cleared so that a match from an earlier click cannot count for this one.
            name = "";
            ArrayList<String> eventCalList = new ArrayList<String>();


            while (NewHomeActivity.cursor.moveToNext()) {
                eventCalList.add(NewHomeActivity.cursor.getString(1));

            }
            NewHomeActivity.cursor.close();

            // Only titles are compared, and without case, so an existing "t vrat" on any date
            // makes "T vrat" count as already added.
            for(int i=0;i <eventCalList.size();i++){
                if(fname.equalsIgnoreCase(eventCalList.get(i))){
                    name = eventCalList.get(i);
                }
            }
            // An empty name means no title matched, so the confirmation dialog opens; a match
            // shows event_already_added instead.
            if(name.equalsIgnoreCase("")){
                addEvent(fname,date,month,year);

            }
            else {
                if(name.equalsIgnoreCase(fname)){
                    commonDalog(R.string.event_already_added,"Dismiss");
                }
                else{
                    addEvent(fname,date,month,year);

                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Nothing is written until the user presses OK, and Cancel only dismisses the dialog.
     */
    private void addEvent(final String fname, final String date, final String month,final String year) {
        builder = new AlertDialog.Builder(context);
        builder.setMessage(R.string.would_add_to_cal_txt).setTitle(R.string.add_to_calendar);
        builder.setPositiveButton(context.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Setting the zone to UTC before clear resets every field, including the time of
                // day. Day "7", month "3" and year "2021" then give 2021-03-07T00:00Z, which is
                // 1615075200000 ms.
                beginTime.setTimeZone(TimeZone.getTimeZone("UTC"));
                beginTime.clear();
                beginTime.set(Calendar.MONTH,Integer.parseInt(month) - 1); //0-11 so 1 less
                beginTime.set(Calendar.YEAR,Integer.parseInt(year));
                String mdate = date.replaceAll("^0+", "").trim();
                beginTime.set(Calendar.DAY_OF_MONTH,Integer.parseInt(mdate));
                startMillis = beginTime.getTimeInMillis();

                final ContentResolver cr = context.getContentResolver();
                final ContentValues values = new ContentValues();
                values.put(CalendarContract.Events.TITLE, fname);
                values.put(CalendarContract.Events.DESCRIPTION, fname);
                values.put(CalendarContract.Events.DTSTART, startMillis);
                values.put(CalendarContract.Events.DTEND, startMillis);
                // The calendar provider expects all-day events to start at UTC midnight with
                // EVENT_TIMEZONE set to UTC, which the UTC-built start above supplies.
                values.put(CalendarContract.Events.ALL_DAY, 1);
                values.put(CalendarContract.Events.HAS_ALARM, false);
                values.put(CalendarContract.Events.EVENT_TIMEZONE, "UTC");
                values.put(CalendarContract.Events.EVENT_COLOR, context.getResources().getColor(R.color.colorAccent));
                values.put(CalendarContract.Events.CALENDAR_ID, calID);
                values.put(CalendarContract.Events.LAST_SYNCED, false);
                // insert returns the new event's Uri, or null when nothing was stored; only a
                // non-null result shows the success dialog.
                if (cr.insert(CalendarContract.Events.CONTENT_URI, values) != null) {
                    commonDalog(R.string.add_events_successfully,context.getResources().getString(R.string.ok));
                }


            }
        });
        builder.setNegativeButton(context.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        builder.create().show();

    }

    /**
     * Shows the given message under the add_to_calendar title with one button labelled okid. The
     * empty handler is enough because AlertDialog closes itself when a button is pressed.
     */
    private void commonDalog(int REid, String okid){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(REid).setTitle(R.string.add_to_calendar);
        builder.setPositiveButton(okid, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

            }
        });
        builder.create().show();
    }
    /**
     * Reorders month/day/year into day/month/year for the "dd/MM/yyyy" parser, so "03/07/2021"
     * becomes "07/03/2021", which is 7 March 2021 at local midnight. A parse failure returns null,
     * and input with fewer than three "/" parts throws.
     */
    public Date stringToDate(String aDate) {
        String fsdfs[] = aDate.split("/");
        aDate = fsdfs[1]+"/"+fsdfs[0]+"/"+fsdfs[2];
        SimpleDateFormat simpledateformat = new SimpleDateFormat("dd/MM/yyyy");
        Date date = null;
        try {
            date = simpledateformat.parse(aDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }
}
