/*
 * Draws one month of a Hindu-calendar grid, one cell per entry of a list of CAL day records, with
 * the cell count fixed by the caller's grid size. The constructor reads the screen size, works out
 * which weekday the month starts on, and picks the highlighted day from either a constructor
 * argument or a stored preference. getView then styles each cell from that state, the Gregorian
 * day number and the tithi values. Cells count as previous-month or next-month padding by their
 * position and day number, and they are greyed. Cells in the Sunday column and full-moon or
 * new-moon days get their own images and colours.
 */
package com.evvoto.horoscope.astrology.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.activity.BaseActivity;
import com.evvoto.horoscope.astrology.activity.DataBaseHelperActivity;
import com.evvoto.horoscope.astrology.model.monthPanchangPojo.CAL;
import com.evvoto.horoscope.astrology.util.DetermineTextSize;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.Util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class CalAdapter extends BaseAdapter {
    Context mContext;
    Calendar cCalendar, forDayCalender, mont;
    public GregorianCalendar c;
    ArrayList<CAL> datesarray;
    /**
     * firstDayOfMonth is a Calendar DAY_OF_WEEK value from 1 (Sunday) to 7. datesServer keeps the
     * day number of the cell bound last, so it carries over from one getView call to the next.
     */
    int years, mMonth, firstDayOfMonth, selectDate, datesServer;
    /**
     * Shared across getView calls. If a position is not below matrix, this still holds the record
     * from the previous cell.
     */
    CAL cal;

    DataBaseHelperActivity helperActivity;
    LayoutInflater inflater;
    SharedPrefUtil sharedPrefUtil;
    boolean fromAdapter;
    private int deviceWidth, matrix, deviceHeight;


    /**
     * grid is the number of cells to show, and mMonth is 1-based. If reading the screen size
     * fails, the exception is only logged, and deviceWidth and deviceHeight stay 0, which makes
     * the cell height and text sizes 0.
     */
    public CalAdapter(Context context, ArrayList<CAL> datarray, GregorianCalendar cal, int mMonth, int years, int grid, boolean fromAdapter, int selectedDate) {

        this.mContext = context;
        this.matrix = grid;
        this.cCalendar = new GregorianCalendar();
        try {
            setdimention();
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.fromAdapter = fromAdapter;
        this.datesarray = datarray;
        this.forDayCalender = cal;
        this.years = years;
        c = (GregorianCalendar) Calendar.getInstance();
        this.mont = cal;
        this.mMonth = mMonth;

        helperActivity = new DataBaseHelperActivity(mContext);
        inflater = LayoutInflater.from(context);
        sharedPrefUtil = SharedPrefUtil.getSharedPrefUtil(mContext);
        // When built from another adapter, the caller's chosen day is used. Otherwise the day
        // stored under SELECT_DATE is used.
        if (fromAdapter)
            this.selectDate = selectedDate;
        else
            this.selectDate = sharedPrefUtil.getMonthInt("SELECT_DATE");
        cCalendar.set(Calendar.DAY_OF_MONTH, 1);
        // Calendar.MONTH is 0-based, so a 1-based mMonth of 3 becomes 2 (March).
        cCalendar.set(Calendar.MONTH, mMonth - 1);
        cCalendar.set(Calendar.YEAR, years);
        // For example, a month starting on a Wednesday gives 4. getView uses this as the index
        // limit for previous-month cells.
        firstDayOfMonth = cCalendar.get(Calendar.DAY_OF_WEEK);

    }

    /**
     * Stores the display size in raw pixels. Both getView's cell height and its text sizes are
     * derived from it.
     */
    private void setdimention() {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) this.mContext.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        this.deviceHeight = metrics.heightPixels;
        this.deviceWidth = metrics.widthPixels;
    }

    @Override
    public int getCount() {

        // The grid length comes from the constructor and not from datesarray.size(), so the list
        // must hold at least matrix entries.
        return matrix;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Inflates and sizes a cell only when no recycled view is given. Every call rebinds the text
     * and colours, and resets the image and background.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        ViewHolder holder;
        if (v == null) {

            v = inflater.inflate(R.layout.cal_row, null);
            holder = new ViewHolder();

            holder.calDdate = (TextView) v.findViewById(R.id.caldate_tv);
            holder.hindDate = (TextView) v.findViewById(R.id.hindate_tv);
            holder.mainLL = (RelativeLayout) v.findViewById(R.id.main_relall);
            holder.backImage = (ImageView) v.findViewById(R.id.imag_view);
            holder.childlaout = (RelativeLayout) v.findViewById(R.id.childlayout);
            try {

                LayoutParams parentParams = (LayoutParams) holder.childlaout.getLayoutParams();
                // The cell height is one eighth of the screen width, for example 1080 / 8 = 135
                // px.
                parentParams.height = (deviceWidth / 8);
                holder.childlaout.setLayoutParams(parentParams);

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Uses integer maths: a 1920 px tall screen gives 1920 * 3 / 100 = 57 px for the
            // Gregorian day. The Hindu day below uses 2.2%, which is 42.24 px.
            float gregEventDayText = DetermineTextSize.determineTextSize(holder.calDdate.getTypeface(), deviceHeight * 3 / 100);
            holder.calDdate.setTextSize(TypedValue.COMPLEX_UNIT_PX, gregEventDayText);

            float halDateText = DetermineTextSize.determineTextSize(holder.hindDate.getTypeface(), (float) (deviceHeight * 2.2 / 100.0));
            holder.hindDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, halDateText);
            v.setTag(holder);


        } else

            holder = (ViewHolder) v.getTag();

        if (position < matrix)
            cal = datesarray.get(position);

        try {
            // Converts the record's ticks to a Date and keeps only its day of month. On a
            // NumberFormatException the previous cell's day number is shown.
            datesServer = Util.ticksToDate(cal.getGregDate()).getDate();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        holder.calDdate.setText("" + datesServer);
        int hindudate = cal.getHinduDay();
        int tithiId = cal.getTithi();


        int skippedtithi = cal.getSkippedTithi();
        holder.hindDate.setTextColor(mContext.getResources().getColor(R.color.enable_date_color));
        // Shows a skipped tithi after the day, for example "14, 15". It shows the day alone when
        // the skipped value is 0.
        holder.hindDate.setText(skippedtithi != 0 ? hindudate + ", " + skippedtithi : "" + hindudate);
        // A recycled view may still carry the image or highlight of another day, so both are
        // cleared before styling.
        holder.backImage.setImageDrawable(null);
        holder.childlaout.setBackgroundColor(Color.TRANSPARENT);
        // Previous-month padding is a cell before the month's first-weekday index whose day is
        // above 1. With firstDayOfMonth 4, positions 0 to 3 are tested, and a cell showing 1 fails
        // the > 1 test and is styled as the current month.
        if (datesServer > 1 && position < firstDayOfMonth) {

            holder.mainLL.setBackground(mContext.getResources().getDrawable(R.drawable.grid_cell));
            if (tithiId == 30 || skippedtithi == 30) {
                holder.backImage.setImageResource(R.drawable.amavasya_cal);
                holder.hindDate.setText("");

            } else if (tithiId == 15 || skippedtithi == 15) {
                holder.backImage.setImageResource(R.drawable.poornima_call);
                holder.hindDate.setText("");

            }
            holder.calDdate.setTextColor(Color.GRAY);
            holder.hindDate.setTextColor(mContext.getResources().getColor(R.color.enable_date_color));

        } else if (datesServer < 16 && position >= 28) {
            // Next-month padding starts at position 28, the fifth row, for days below 16. That
            // keeps the late days of the current month, such as 28 to 31, in the current style.
            holder.mainLL.setBackground(mContext.getResources().getDrawable(R.drawable.grid_cell));
            if (tithiId == 30 || skippedtithi == 30) {
                holder.backImage.setImageResource(R.drawable.amavasya_call);
                holder.hindDate.setText("");

            } else if (tithiId == 15 || skippedtithi == 15) {
                holder.backImage.setImageResource(R.drawable.poornima_call);
                holder.hindDate.setText("");

            }
            holder.calDdate.setTextColor(Color.GRAY);
            holder.hindDate.setTextColor(mContext.getResources().getColor(R.color.enable_date_color));

        } else {
            // Positions that are multiples of 7 form the first column, which gets the Sunday
            // background.
            if (position == 0 || position == 7 || position == 14 || position == 21 || position == 28 || position == 35) {
                holder.calDdate.setTextColor(mContext.getResources().getColor(R.color.enable_date_color));
                holder.mainLL.setBackground(mContext.getResources().getDrawable(R.drawable.sunday_cell));
            } else {
                holder.calDdate.setTextColor(Color.BLACK);
                holder.mainLL.setBackground(mContext.getResources().getDrawable(R.drawable.current_cell));

            }

            // Only the day number is compared, so the highlight applies only in this branch and
            // never to padding cells.
            if (datesServer == selectDate) {
                holder.childlaout.setBackgroundColor(mContext.getResources().getColor(R.color.selection_bg));

            }
            // Tithi 30 is tested before 15 in every branch, so a day whose tithi and skipped tithi
            // cover both values shows the 30 image.
            if (tithiId == 30 || skippedtithi == 30) {
                holder.backImage.setImageResource(R.drawable.amavasya_call);
                holder.calDdate.setTextColor(Color.WHITE);
                holder.hindDate.setText("");
                holder.hindDate.setTextColor(Color.WHITE);

            } else if (tithiId == 15 || skippedtithi == 15) {
                holder.backImage.setImageResource(R.drawable.poornima_call);
                holder.hindDate.setText("");
                holder.hindDate.setTextColor(Color.BLACK);
                holder.calDdate.setTextColor(Color.BLACK);
            }
        }

        // Runs after every branch, so first-column cells always end with the disabled colour. This
        // holds even for padding cells and the white or black text set for tithi days.
        if (position == 0 || position == 7 || position == 14 || position == 21 || position == 28 || position == 35) {
            holder.calDdate.setTextColor(mContext.getResources().getColor(R.color.disable_date_color));
            holder.hindDate.setTextColor(mContext.getResources().getColor(R.color.disable_date_color));
        }

        // Casts the context to BaseActivity, so the adapter needs an activity of that type. The
        // cast runs only once a position-10 cell is drawn.
        if (position == 10)
            ((BaseActivity) mContext).cancelProgressDialog();

        return v;
    }

    private static class ViewHolder {
        TextView calDdate, hindDate;
        ImageView backImage;
        RelativeLayout mainLL, childlaout;

    }

}
