/*
 * Lists one row per CAL day, each holding a child view per festival that either opens a
 * description screen or adds the festival to the device calendar. onBindViewHolder inflates the
 * children into the row and tags them with a comma-joined description string and a "ticks/name"
 * string. It then attaches two shared listeners. Adding an event passes through shared fields:
 * calendarListener stores the split tag, the name and the status TextView, checks permission, and
 * queries events into NewHomeActivity.cursor. checkforEvents then compares titles and either
 * reports a duplicate or calls addEvent, which inserts an all-day UTC event after the user
 * confirms. After a permission request, onRequestPermissionsResult or done() runs checkforEvents
 * again.
 */
package com.evvoto.horoscope.astrology.adapter;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.provider.CalendarContract;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evvoto.horoscope.astrology.Astromux;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.activity.BaseActivity;
import com.evvoto.horoscope.astrology.activity.FestDescription;
import com.evvoto.horoscope.astrology.activity.FestivalMonthData;
import com.evvoto.horoscope.astrology.activity.HomeActivity;
import com.evvoto.horoscope.astrology.activity.NewHomeActivity;
import com.evvoto.horoscope.astrology.intface.CalendarPermissionListener;
import com.evvoto.horoscope.astrology.model.monthPanchangPojo.CAL;
import com.evvoto.horoscope.astrology.model.monthPanchangPojo.Festival;
import com.evvoto.horoscope.astrology.util.SwipeRevealLayout;
import com.evvoto.horoscope.astrology.util.Util;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class FestivalListAdapter extends RecyclerView.Adapter<FestivalListAdapter.ViewHolder> implements ActivityCompat.OnRequestPermissionsResultCallback, CalendarPermissionListener {
    private String TAG = FestivalListAdapter.class.getSimpleName();
    private TextView addtocaltxt;
    /**
     * Day of month of the row most recently bound.
     */
    private int dateServer;
    /**
     * Whitespace tokens of Date.toString(), whose format starts with the weekday abbreviation, so
     * index 0 is that weekday.
     */
    private String[] days;
    private View ruler;
    /**
     * Festival count of the row being bound; the separator check reads it.
     */
    private int length;
    Context mcontext;
    /**
     * Calendar id written into every inserted event.
     */
    long calID = 1L;
    long startMillis = 0L;
    /**
     * Event titles read from the cursor on the latest check.
     */
    private ArrayList<String> eventList;
    /**
     * Title that matched fstName, or "" when none matched.
     */
    private String name = "";
    private LayoutInflater layoutInflater;
    /**
     * Reused for each insert and cleared before its fields are set, so values from a previous
     * insert do not carry over.
     */
    private Calendar beginTime = Calendar.getInstance();
    /**
     * One-based month, since addEvent subtracts one for Calendar.MONTH.
     */
    private int calMonth;
    private int calYear;
    /**
     * Tag of the tapped add button split on "/": index 0 holds the ticks and index 1 holds the
     * festival short name.
     */
    private String[] splited;
    private String fstName;
    private AlertDialog.Builder builder;
    private ArrayList<CAL> festivals;

    public FestivalListAdapter() {
    }

    public FestivalListAdapter(Context hm, int calMonth, int mYear, ArrayList<CAL> calList) {
        this.mcontext = hm;
        this.layoutInflater = LayoutInflater.from(mcontext);
        this.calMonth = calMonth;
        this.calYear = mYear;

        this.festivals = calList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mcontext).inflate(R.layout.festival_dynamic_row, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Child views are added below without removing any first, so the holder is kept from being
        // reused for another position.
        holder.setIsRecyclable(false);
        CAL cal = festivals.get(position);
        try {

            List<Festival> festivalNames11 = cal.getFestivalNames();

            int size = festivalNames11.size();
            this.length = size;
            for (int i = 0; i < size; i++) {
                Festival fest = festivalNames11.get(i);
                // Inflated without attaching so it can be filled in first; it is added to
                // parentLayout after its listeners are set.
                View view = layoutInflater.inflate(R.layout.child_layout, holder.parentLayout, false);

                TextView fnameTv = (TextView) view.findViewById(R.id.fname_Tv);
                // This is overwritten for each child row. calendarListener sets it to the tapped
                // row's view, which commonDalog then updates.
                this.addtocaltxt = (TextView) view.findViewById(R.id.addtoCal_tv);
                RelativeLayout parentClick_rl = (RelativeLayout) view.findViewById(R.id.parent_click_rl);
                SwipeRevealLayout swipeRL = (SwipeRevealLayout) view.findViewById(R.id.swipeRL);
                RelativeLayout addTo_Cal_relative = (RelativeLayout) view.findViewById(R.id.addTo_Cal_relative);
                ProgressBar pb = (ProgressBar) view.findViewById(R.id.progressBar);
                ImageView iv = (ImageView) view.findViewById(R.id.fest_row_icon);

                fnameTv.setText("" + fest.getFSN());
                // Eleven comma-separated values passed to FestDescription as "dis". A value that
                // itself contains a comma shifts every later position.
                String tag = cal.getPurnimantaMonth() + "," + fest.getTID() + "," + fest.getFID() + "," + fest.getFSN() + "," + festivalNames11.get(i).getFSND() + "," + cal.getGregDate() + "," + cal.getPaksha() + "," + cal.getShakaSamvatYear() + "," + cal.getShakaSamvatName() + "," + cal.getTithiName() + "," + cal.getPurnimantaMonthName();

                // Image file name from FSND, lowercased with spaces turned into underscores, e.g.
                // "Maha Shivaratri" becomes "maha_shivaratri".
                String name = festivalNames11.get(i).getFSND().toLowerCase().replaceAll(" ", "_");

                parentClick_rl.setTag(tag);
                // "ticks/short name" string that calendarListener splits on "/"; a name containing
                // "/" leaves only its first part in index 1.
                addTo_Cal_relative.setTag(cal.getGregDate() + "/" + fest.getFSN());
                // Keyed tag that carries this child's status TextView, so the listener updates the
                // tapped row rather than the last one bound.
                addTo_Cal_relative.setTag(R.id.addtoCal_tv, this.addtocaltxt);
                Picasso.get()
                        .load("https://images-cdn.example/astro/images/festival/mobile/" + name.toString() + ".png")
                        .placeholder(R.drawable.default_icon2)
                        .into(iv, new Callback() {
                            @Override
                            public void onSuccess() {
                                if (pb != null) {
                                    pb.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onError(Exception e) {
                                pb.setVisibility(View.GONE);
                            }
                        });

                parentClick_rl.setOnClickListener(clickListener);
                addTo_Cal_relative.setOnClickListener(calendarListener);

                holder.parentLayout.addView(view);

                // Separator line between festival rows
                if (this.length > 1 && i < this.length - 1) {
                    this.ruler = new View(mcontext);
                    LinearLayout.LayoutParams rowPrams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    this.ruler.setBackgroundColor(mcontext.getResources().getColor(R.color.recyler_back));
                    rowPrams.setMargins(20, 0, 25, 0);
                    this.ruler.setLayoutParams(rowPrams);
                    // These params replace the ones set on the view, giving full width and 2 px
                    // height.
                    holder.parentLayout.addView(this.ruler, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Date.getDate() returns the day of month in the device's default time zone.
        this.dateServer = fromDotNetTicks(cal.getGregDate()).getDate();
        this.days = fromDotNetTicks(cal.getGregDate()).toString().split("\\s");
        holder.festDate.setText("" + this.dateServer);
        try {
            // days[0] is the English weekday abbreviation, which Util.changeDayName turns into the
            // displayed name.
            holder.festDay.setText("" + Util.changeDayName(mcontext, this.days[0]));
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // Even positions get two_side_rouonded2 and odd positions get two_sides_rounded, so the
        // backgrounds alternate.
        if (position % 2 != 1) {
            holder.firstPart.setBackground(mcontext.getResources().getDrawable(R.drawable.two_side_rouonded2, null));
        } else {
            holder.firstPart.setBackground(mcontext.getResources().getDrawable(R.drawable.two_sides_rounded, null));
        }
    }

    @Override
    public int getItemCount() {
        return festivals.size();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == BaseActivity.MY_PERMISSIONS_REQUEST_WRITE_CALENDAR) {
            checkforEvents();
        }
    }

    /**
     * Returns true when permission is already held or the SDK predates runtime permissions.
     * Otherwise it starts a request on BaseActivity.newContext and returns false so the caller
     * stops.
     */
    public boolean checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when both
            // permissions are held.
            int checkCalendarPermission = ContextCompat.checkSelfPermission(this.mcontext, android.Manifest.permission.WRITE_CALENDAR) + ContextCompat.checkSelfPermission(this.mcontext, android.Manifest.permission.READ_CALENDAR);
            if (checkCalendarPermission != 0) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(BaseActivity.newContext, android.Manifest.permission.WRITE_CALENDAR)
                        && ActivityCompat.shouldShowRequestPermissionRationale(BaseActivity.newContext, android.Manifest.permission.WRITE_CALENDAR)) {
                    // Both branches request the same pair under the same request code, which
                    // onRequestPermissionsResult checks.
                    ActivityCompat.requestPermissions(BaseActivity.newContext, new String[]{android.Manifest.permission.WRITE_CALENDAR, android.Manifest.permission.READ_CALENDAR}, BaseActivity.MY_PERMISSIONS_REQUEST_WRITE_CALENDAR);
                } else {
                    ActivityCompat.requestPermissions(BaseActivity.newContext, new String[]{android.Manifest.permission.WRITE_CALENDAR, android.Manifest.permission.READ_CALENDAR}, BaseActivity.MY_PERMISSIONS_REQUEST_WRITE_CALENDAR);
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Compares every calendar title with fstName case-insensitively. A match shows the
     * already-added dialog, and no match leads to addEvent with the stored tag parts. Depends on
     * calendarListener having set fstName and splited first.
     */
    private void checkforEvents() {
        try {
            // Reset so a match from an earlier tap cannot count as a duplicate now.
            this.name = "";
            this.eventList = new ArrayList<>();
            // Consumes the cursor set by calendarListener. Column 1 is the title from its
            // projection, and the cursor is closed after reading. With no cursor, only the list is
            // refreshed.
            if (NewHomeActivity.cursor == null) {
                notifyDataSetChanged();
                return;
            }
            while (NewHomeActivity.cursor.moveToNext()) {
                this.eventList.add(NewHomeActivity.cursor.getString(1));
            }
            NewHomeActivity.cursor.close();
            // Keeps the last matching title when several match.
            for (int i = 0; i < this.eventList.size(); i++) {
                if (this.fstName.equalsIgnoreCase(this.eventList.get(i))) {
                    this.name = this.eventList.get(i);
                }
            }
            if (!this.name.equalsIgnoreCase("")) {
                if (this.name.equalsIgnoreCase(this.fstName)) {
                    commonDalog(R.string.event_already_added, "Dismiss");
                } else {
                    addEvent(this.splited);
                }
            } else {
                addEvent(this.splited);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts the tapped row's ticks to a Date, then shows a confirm dialog. Only OK builds and
     * inserts the event, and both buttons refresh the list.
     */
    private void addEvent(String[] splited) {
        try {
            Date rDate = fromDotNetTicks(Long.parseLong(splited[0].trim()));
            String strDate = rDate.toString();
            // In Date.toString() output, token 2 is the two-digit day of month, e.g. "Sun Nov 05
            // …" gives "05".
            final String[] splited1 = strDate.split("\\s");
            this.builder = new AlertDialog.Builder(this.mcontext);
            this.builder.setMessage(R.string.would_add_to_cal_txt).setTitle(R.string.add_to_calendar);
            this.builder.setPositiveButton(this.mcontext.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // MONTH is 0-based, hence the minus one. Month and year come from the
                    // adapter; only the day comes from the tapped row's ticks.
                    FestivalListAdapter.this.beginTime.setTimeZone(TimeZone.getTimeZone("UTC"));
                    FestivalListAdapter.this.beginTime.clear();
                    FestivalListAdapter.this.beginTime.set(Calendar.MONTH, FestivalListAdapter.this.calMonth - 1);
                    FestivalListAdapter.this.beginTime.set(Calendar.YEAR, FestivalListAdapter.this.calYear);
                    // Leading zeros are stripped before parsing, so "05" becomes day 5.
                    FestivalListAdapter.this.beginTime.set(Calendar.DAY_OF_MONTH, Integer.parseInt(splited1[2].replaceAll("^0+", "").trim()));
                    FestivalListAdapter.this.startMillis = FestivalListAdapter.this.beginTime.getTimeInMillis();

                    ContentResolver cr = FestivalListAdapter.this.mcontext.getContentResolver();
                    ContentValues values = new ContentValues();
                    values.put(CalendarContract.Events.TITLE, FestivalListAdapter.this.fstName);
                    values.put(CalendarContract.Events.DESCRIPTION, FestivalListAdapter.this.fstName);
                    // All-day event with start equal to end, at UTC midnight.
                    values.put(CalendarContract.Events.DTSTART, FestivalListAdapter.this.startMillis);
                    values.put(CalendarContract.Events.DTEND, FestivalListAdapter.this.startMillis);
                    values.put(CalendarContract.Events.ALL_DAY, 1);
                    values.put(CalendarContract.Events.HAS_ALARM, false);
                    values.put(CalendarContract.Events.EVENT_TIMEZONE, "UTC");
                    values.put(CalendarContract.Events.EVENT_COLOR, ContextCompat.getColor(FestivalListAdapter.this.mcontext, R.color.colorAccent));
                    values.put(CalendarContract.Events.CALENDAR_ID, FestivalListAdapter.this.calID);

                    // insert returns null when no row was created; the success dialog only appears
                    // for a returned Uri, while the list is refreshed either way.
                    if (cr.insert(CalendarContract.Events.CONTENT_URI, values) != null) {
                        FestivalListAdapter.this.commonDalog(R.string.add_events_successfully, FestivalListAdapter.this.mcontext.getResources().getString(R.string.ok));
                    }
                    FestivalListAdapter.this.notifyDataSetChanged();
                }
            });
            this.builder.setNegativeButton(this.mcontext.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    FestivalListAdapter.this.notifyDataSetChanged();
                }
            });
            this.builder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Converts .NET ticks (100 ns units since 0001-01-01) to a Java Date
    public static Date fromDotNetTicks(long ticks) {
        return new Date((ticks - 621355968000000000L) / 10000);
    }

    @Override
    public void done() {
        checkforEvents();
    }

    /**
     * Shared by the duplicate and success paths. Its single button, labelled with the passed text,
     * marks the stored status TextView as added and refreshes the list.
     */
    private void commonDalog(int messageId, String cancel) {
        try {
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this.mcontext);
            alertBuilder.setMessage(messageId).setTitle(R.string.add_to_calendar);
            alertBuilder.setPositiveButton(cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    FestivalListAdapter.this.addtocaltxt.setText(FestivalListAdapter.this.mcontext.getString(R.string.added_to_calendar));
                    FestivalListAdapter.this.notifyDataSetChanged();
                }
            });
            alertBuilder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens FestDescription with the comma-joined tag of the tapped child.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        public void onClick(View v) {
            mcontext.startActivity(new Intent(mcontext, FestDescription.class).putExtra("dis", (String) v.getTag()));
        }
    };

    private View.OnClickListener calendarListener = new View.OnClickListener() {
        public void onClick(View v) {
            // Expects the "ticks/short name" tag set in onBindViewHolder.
            String d = (String) v.getTag();
            Log.i(FestivalListAdapter.this.TAG, "add to calender > ");
            try {
                // Stored in fields before the permission check, so a checkforEvents run after a
                // permission result still has the tapped festival.
                FestivalListAdapter.this.splited = d.toString().split("/");
                FestivalListAdapter.this.fstName = FestivalListAdapter.this.splited[1];
                FestivalListAdapter.this.addtocaltxt = (TextView) v.getTag(R.id.addtoCal_tv);

                // Column 0 is _ID and column 1 is TITLE, which is why checkforEvents reads index
                // 1.
                String[] projection = new String[]{CalendarContract.Events._ID, CalendarContract.Events.TITLE};
                // Astromux.isCalendar selects which activity type the context is cast to. A
                // context of another type throws ClassCastException, and the catch below ends the
                // tap with no change.
                if (Astromux.isCalendar) {
                    HomeActivity hm = (HomeActivity) FestivalListAdapter.this.mcontext;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (FestivalListAdapter.this.checkPermission()) {
                            // Queries every event with no selection; checkforEvents reads and
                            // closes this cursor.
                            NewHomeActivity.cursor = FestivalListAdapter.this.mcontext.getContentResolver().query(CalendarContract.Events.CONTENT_URI, projection, null, null, null);
                            FestivalListAdapter.this.checkforEvents();
                        } else {
                            return;
                        }
                    } else {
                        NewHomeActivity.cursor = FestivalListAdapter.this.mcontext.getContentResolver().query(CalendarContract.Events.CONTENT_URI, projection, null, null, null);
                        FestivalListAdapter.this.checkforEvents();
                    }

                } else {
                    FestivalMonthData hm2 = (FestivalMonthData) FestivalListAdapter.this.mcontext;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (FestivalListAdapter.this.checkPermission()) {
                            NewHomeActivity.cursor = FestivalListAdapter.this.mcontext.getContentResolver().query(CalendarContract.Events.CONTENT_URI, projection, null, null, null);
                            FestivalListAdapter.this.checkforEvents();
                        } else {
                            return;
                        }
                    } else {
                        NewHomeActivity.cursor = FestivalListAdapter.this.mcontext.getContentResolver().query(CalendarContract.Events.CONTENT_URI, projection, null, null, null);
                        FestivalListAdapter.this.checkforEvents();
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * parentLayout receives the per-festival child views; festName is looked up by fname_Tv in the
     * row layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout parentLayout, firstPart;
        TextView festDay, festDate, festName;

        public ViewHolder(View itemView) {
            super(itemView);

            festDate = (TextView) itemView.findViewById(R.id.fest_date_tv);
            festDay = (TextView) itemView.findViewById(R.id.fest_day_tv);
            festName = (TextView) itemView.findViewById(R.id.fname_Tv);
            firstPart = (LinearLayout) itemView.findViewById(R.id.linear_first);
            parentLayout = (LinearLayout) itemView.findViewById(R.id.parent_relativeL);
        }
    }
}
