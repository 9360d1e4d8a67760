/*
 * Lists entries as rows titled with the tithi name and the amavasya string, plus a weekday, day
 * and month derived from each entry's month/day/year date string, and can add any row to the
 * device calendar. onBindViewHolder stores title/day/month/year in the tag of the add-to-calendar
 * view. The single click listener splits that tag and puts a query over all event titles into
 * NewHomeActivity's static cursor, which checkforEvents drains and closes. A title already
 * present, compared without case, only brings up a notice; otherwise addEvent asks first and then
 * inserts an all-day event at UTC midnight. The context passed in must be a VratAndUpavasActivity,
 * since every click casts it.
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

public class VratUpvasAmantaAdpter extends RecyclerView.Adapter<VratUpvasAmantaAdpter.ViewHolder>{

    private Context context;
    /**
     * Values parsed from the row currently being bound; only that row's tag uses them.
     */
    int cdate;
    int cmonth;
    int cyear;
    private ArrayList<TithiForOtherDatesVratUpvas> arrayList;
    /**
     * Replaced on each addEvent call; the notice and success dialogs each build their own.
     */
    AlertDialog.Builder builder;
    /**
     * Keeps the matching calendar title; each check clears it first.
     */
    String name = "";
    /**
     * Fixed calendar id given to every new event.
     */
    long calID = 1;
    /**
     * UTC-midnight start of the most recent event, also used as that event's end.
     */
    long startMillis = 0;

    /**
     * Built once, and reset to UTC midnight of the chosen date before every inserted event.
     */
    Calendar beginTime = Calendar.getInstance();
    /**
     * The list is held by reference, so rows show its current contents once the adapter is
     * notified of changes.
     */
    public VratUpvasAmantaAdpter(Context context, ArrayList<TithiForOtherDatesVratUpvas> arrayList) {
        super();
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public VratUpvasAmantaAdpter.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int i) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Passing the parent supplies layout params, and false leaves attaching the row to
        // RecyclerView.
        final View view = inflater.inflate(R.layout.amavasya_data, viewGroup, false);

        return new VratUpvasAmantaAdpter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VratUpvasAmantaAdpter.ViewHolder holder, int position) {

        // Token 2 of Date.toString is the zero-padded day, for example "07" from "Sun Mar 07
        // 00:00:00 GMT 2021".
        holder.am_date.setText(""+stringToDate(arrayList.get(position).getDateString()).toString().split("\\s")[2]);
        try{
            // Token 1 is the English month abbreviation, which Util turns into a full name.
            holder.am_month.setText(""+ Util.monthToFullName(context, stringToDate(arrayList.get(position).getDateString()).toString().split("\\s")[1]));
        }catch (Exception e){
            e.printStackTrace();
        }
        // This exact text also becomes the calendar event title through the tag built below.
        holder.vratName.setText(arrayList.get(position).getTithiName()+" "+context.getString(R.string.amavasya));
        try{
            // Token 0 is the weekday abbreviation.
            holder.am_dayName.setText(""+Util.changeDayName(context,stringToDate(arrayList.get(position).getDateString()).toString().split("\\s")[0]));
        }catch (Exception e){
            e.printStackTrace();
        }
        // Rows 1, 3, 5 get two_sides_rounded and rows 0, 2, 4 get two_side_rouonded2.
        if((position%2)==1){
            holder.changeBack.setBackground(context.getResources().getDrawable(R.drawable.two_sides_rounded));
        }
        else {
            holder.changeBack.setBackground(context.getResources().getDrawable(R.drawable.two_side_rouonded2));
        }
        setAnimation(holder.itemView, position);
        try{
            // Part 0 is the month and part 1 the day: "11/04/2021" gives cmonth 11, cdate 4 and
            // cyear 2021.
            String datestring[] = arrayList.get(position).getDateString().split("/");
            cdate = Integer.parseInt(datestring[1]);
            cmonth = Integer.parseInt(datestring[0]);
            cyear = Integer.parseInt(datestring[2]);
            // Built as title/day/month/year, for example "T amavasya/4/11/2021"; the listener
            // takes parts 0 to 3 in this order.
            String data = holder.vratName.getText().toString()+"/"+cdate+"/"+cmonth+"/"+cyear;
            holder.addTo_Cal_relative.setTag(data);
            holder.addTo_Cal_relative.setOnClickListener(addCalenderListener);

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Starts at -1 so that position 0 counts as new on its first bind.
     */
    private int lastPosition = -1;

    /**
     * A row slides in only when its position passes the highest one animated so far. For example,
     * after rows 0 to 5 have animated, rebinding 3 while scrolling back shows nothing, but 6 still
     * animates.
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
     * Views are found once when the holder is created and then reused on every bind of that row
     * view.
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
            try{
                // The string set as the tag in onBindViewHolder.
                String tag = (String) v.getTag();
                try{
                    String eventName[] = tag.split("/");
                    String[] projection = new String[]{
                            CalendarContract.Events._ID,
                            CalendarContract.Events.TITLE};
                    // The cast happens on every click, whatever the API level; a context that is
                    // not that activity throws, and the catch drops the click.
                    VratAndUpavasActivity vratAndUpavasActivity = (VratAndUpavasActivity)context;
                    // Run query
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        try{
                            // From API 23 the query runs only after the activity's checkPermission
                            // reports true.
                            if(!vratAndUpavasActivity.checkPermission()){
                                return;
                            }
                            // Projection index 1 is TITLE, the only column checkforEvents reads;
                            // with no selection, every event row is returned.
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

            }catch (Exception e){
                e.printStackTrace();
            }


        }

    };
    /**
     * Must follow a fresh query into NewHomeActivity.cursor, because this method reads that cursor
     * to the end and then closes it.
     */
    private void checkforEvents(String fname, String date, String month,String year){
        try{
            // Reset so that a title found on an earlier click does not count now.
            name = "";
            ArrayList<String> eventCalList = new ArrayList<String>();


            while (NewHomeActivity.cursor.moveToNext()) {
                eventCalList.add(NewHomeActivity.cursor.getString(1));

            }
            NewHomeActivity.cursor.close();

            // Only titles are compared, and without case; dates are ignored, so an event with the
            // same title on any day counts as already added.
            for(int i=0;i <eventCalList.size();i++){
                if(fname.equalsIgnoreCase(eventCalList.get(i))){
                    name = eventCalList.get(i);
                }
            }
            // An empty name means nothing matched, so the user is asked whether to add the event.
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
     * Builds and shows a confirmation; the event is created and inserted only in the OK handler,
     * and the outer catch covers failures while building or showing the dialog.
     */
    private void addEvent(final String fname, final String date, final String month,final String year) {
        try{
            builder = new AlertDialog.Builder(context);
            builder.setMessage(R.string.would_add_to_cal_txt).setTitle(R.string.add_to_calendar);
            builder.setPositiveButton(context.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // Setting the zone before clear resets every field in UTC, including the time
                    // of day, so day "4", month "11" and year "2021" give 2021-11-04T00:00Z.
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
                    // The calendar provider expects all-day events at UTC midnight with a UTC
                    // event time zone, which matches the start built above; start and end are the
                    // same instant.
                    values.put(CalendarContract.Events.ALL_DAY, 1);
                    values.put(CalendarContract.Events.HAS_ALARM, false);
                    values.put(CalendarContract.Events.EVENT_TIMEZONE, "UTC");
                    values.put(CalendarContract.Events.EVENT_COLOR, context.getResources().getColor(R.color.colorAccent));
                    values.put(CalendarContract.Events.CALENDAR_ID, calID);
                    values.put(CalendarContract.Events.LAST_SYNCED, false);
                    // A null Uri means the provider stored nothing, and in that case no
                    // confirmation is shown.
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
        }catch (Exception e){
            e.printStackTrace();
        }


    }
    /**
     * Shows a notice whose button label comes from okid; pressing the button closes the dialog
     * automatically.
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
     * Swaps the first two "/" parts to fit "dd/MM/yyyy", so "11/04/2021" parses as 4 November 2021
     * in the default time zone; a parse failure returns null.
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
