/*
 * Shows one day's panchang details taken from a serialized CAL passed in the intent, with times
 * rendered in the zone named by the "tZ" extra. onCreate first derives year, month and day from
 * the model's .NET-tick date, then fills each row through set* methods. Each of them formats times
 * with doubleTODate, which compares against those fields and writes hours of the following day as
 * 24 or more. Such times become underlined clickable spans whose tap calls commonClick, which
 * builds the next day's date and clock time and toggles the shared tooltip through showToolTip.
 * Missing data hides a row or shows the none string.
 */
package com.evvoto.horoscope.astrology.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.intface.TooltipInterface;
import com.evvoto.horoscope.astrology.model.monthPanchangPojo.AbhijitMahurat;
import com.evvoto.horoscope.astrology.model.monthPanchangPojo.AmritKalam;
import com.evvoto.horoscope.astrology.model.monthPanchangPojo.CAL;
import com.evvoto.horoscope.astrology.model.monthPanchangPojo.DurmuhurthamsKalam;
import com.evvoto.horoscope.astrology.model.monthPanchangPojo.GulikaKalam;
import com.evvoto.horoscope.astrology.model.monthPanchangPojo.RahuKalam;
import com.evvoto.horoscope.astrology.model.monthPanchangPojo.Varjyam;
import com.evvoto.horoscope.astrology.model.monthPanchangPojo.YamaGandamKalam;
import com.evvoto.horoscope.astrology.util.DetermineTextSize;
import com.evvoto.horoscope.astrology.util.DeviceHightWidth;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.TooltipWindow;
import com.evvoto.horoscope.astrology.util.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Activity for a single day's details; as its own View.OnClickListener it receives clicks only
 * from the back row, the one view registered with it in onCreate.
 */
public class PopUplistAcativity extends BaseActivity implements View.OnClickListener {
    TextView  locationPop, pMonthName, pTithi, pSamvat, pDateDay,activityTitle,
            pMonthYear, sunSign, moonsign, pSunrise, pSunset, pMoonrise, topTv
                , paksh1, pMoonSet, tithi2, nakshtra, first_karana, second_karana, moonrise
                , moonset, amanta, purnimanta, weekday, sakasamvat, abhijit_st
                , abhijit_et, gulikaiKalam_st, gulikaiKalam_et, rahuKalam_st, rahuKalam_et, yamGanda_st,
                yamGanda_et, skipTithi, skipYoga, skipKaran,skippedNak,yoga,day2;
    RelativeLayout toolbar;
    /**
     * The day's data, read from the "cell_data" extra in onCreate; every setter, the date
     * derivation and the tooltip text builder read it, so it must be present before any of them
     * run.
     */
    CAL dataModel;
    LinearLayout parentLay, amgParentLayout, container_layout, vkParentLayout,linearSecond,
            linearfour,linearSeven,linearTen;
    LinearLayout llMainAdView;
    ImageView icons;
    Context context;
    /**
     * Calendar date of dataModel in the shown zone, set in onCreate before any time is formatted.
     * doubleTODate compares each converted time against these three values to decide whether it
     * falls on the following day.
     */
    int year ,month, day;
    /**
     * Zone id from the "tZ" extra; it is read only through shownZone, which falls back to the
     * device zone when it is null or empty.
     */
    String timeZone;
    SharedPrefUtil sharedPrefUtil;
    /**
     * Language code from SharedPrefUtil; addUpToString uses 1 to pick the "name upto time" word
     * order and any other value for "name, time upto". It holds 1 until onCreate reads the stored
     * value.
     */
    int lang_code=1;
    /**
     * .NET DateTime tick count, in 100-nanosecond units from the start of year 1, at the Unix
     * epoch; fromDotNetTicks subtracts it to rebase ticks onto Java's epoch.
     */
    private static long netEpocTicksConv = 621355968000000000L;
    /**
     * Receiver of the tooltip text: showToolTip calls passText on it before toggling tipWindow, so
     * it has to be non-null by the time any next-day time is tapped.
     */
    public TooltipInterface tooltipInterface;
    /**
     * One tooltip window shared by every clickable time on the screen; created in onCreate and
     * toggled open or closed by showToolTip.
     */
    TooltipWindow tipWindow;
    View toltipMargin;
    private TextView txtAds;

    LinearLayout llFBbannerContainer;

    /**
     * Order matters here: views are bound, the intent is read, year, month and day are derived,
     * and only then are rows filled, because every set* call goes through doubleTODate, which
     * needs those three fields to tell a next-day time from a same-day one.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_popup);
        context = this;

        sharedPrefUtil = SharedPrefUtil.getSharedPrefUtil(this);
        // Cached once; every set* method except setFKData uses this copy, while setFKData reads
        // the same preference again.
        lang_code = sharedPrefUtil.getSatedLanguage();

        toolbar = (RelativeLayout) findViewById(R.id.back_button);
        toolbar.setOnClickListener(this);
        activityTitle = (TextView)findViewById(R.id.title_center_tv);
        activityTitle.setText(getString(R.string.IDS_Menu_Today_Panchang));

        txtAds = (TextView) findViewById(R.id.txtAds);
        llFBbannerContainer = (LinearLayout) findViewById(R.id.llFBbannerContainer);
        llMainAdView = (LinearLayout) findViewById(R.id.llMainAdView);

        this.showAdd(context, txtAds, llFBbannerContainer,llMainAdView);

        // Created before any clickable span exists, since every span's tap ends in showToolTip,
        // which uses this window.
        tipWindow = new TooltipWindow(this);

        Intent intent = getIntent();
        if (intent != null) {
            // The CAL under "cell_data" is required: the lines below use dataModel directly. The
            // "tZ" string may be absent, leaving timeZone null so times are shown in the device
            // zone.
            dataModel = (CAL) intent.getSerializableExtra("cell_data");
            timeZone = intent.getExtras().getString("tZ");

        }

        toltipMargin = findViewById(R.id.tooltip_bottom_margin);
        sunSign = (TextView) findViewById(R.id.sunsign1_tv);
        paksh1 = (TextView) findViewById(R.id.paksha1_tv);
        locationPop = (TextView) findViewById(R.id.popuplocation_tv);
        icons = (ImageView) findViewById(R.id.day_icon_iv);
        pMonthName = (TextView) findViewById(R.id.popmonthname_tv);
        pTithi = (TextView) findViewById(R.id.poppakhsha_tv);
        pSamvat = (TextView) findViewById(R.id.popsamvat_tv);
        pDateDay = (TextView) findViewById(R.id.popdateDay_tv);
        pMonthYear = (TextView) findViewById(R.id.popmonthYear_tv);
        moonsign = (TextView) findViewById(R.id.moonsign1_tv);
        pSunrise = (TextView) findViewById(R.id.psunrise_tv);
        pSunset = (TextView) findViewById(R.id.pSunset_tv);
        pMoonrise = (TextView) findViewById(R.id.pmoonrise_tv);
        pMoonSet = (TextView) findViewById(R.id.pmoonset_tv);
        tithi2 = (TextView) findViewById(R.id.tithi2_tv);
        nakshtra = (TextView) findViewById(R.id.nakshtra2_tv);
        first_karana = (TextView) findViewById(R.id.first_karan_tv);
        second_karana = (TextView) findViewById(R.id.second_karan_tv);
        skippedNak=(TextView) findViewById(R.id.skipedNK_tv);
        yoga = (TextView) findViewById(R.id.yoga2_tv);
        day2 = (TextView) findViewById(R.id.day2_tv);

        // Static captions get a trailing ": " so that the time views next to them read as label
        // and value.
        TextView sunrise = (TextView) findViewById(R.id.sunrise_tv);
        sunrise.setText(getResources().getString(R.string.IDS_Menu_Sunrise) + ": ");

        TextView sunset = (TextView) findViewById(R.id.sunset_tv);
        sunset.setText(getResources().getString(R.string.IDS_Menu_Sunset) + ": ");

        TextView moonriseannew = (TextView) findViewById(R.id.moonrice_tv);
        TextView moonsetnew = (TextView) findViewById(R.id.moonset_tv);
        moonriseannew.setText(getResources().getString(R.string.IDS_Menu_Moonrise) + ": ");
        moonsetnew.setText(getResources().getString(R.string.IDS_Menu_Moonset) + ": ");

        sakasamvat = (TextView) findViewById(R.id.samvat1_tv);
        amanta = (TextView) findViewById(R.id.amanta_tv);
        purnimanta = (TextView) findViewById(R.id.purminta_tv);
        weekday = (TextView) findViewById(R.id.popdateDay1_tv);
        topTv = (TextView) findViewById(R.id.popdateDay_tv1);
        abhijit_st = (TextView) findViewById(R.id.abhijitST_tv);
        abhijit_et = (TextView) findViewById(R.id.abhijitET_tv);
        gulikaiKalam_st = (TextView) findViewById(R.id.Gulikai_KalamST_tv);
        gulikaiKalam_et = (TextView) findViewById(R.id.Gulikai_KalamET_tv);
        rahuKalam_st = (TextView) findViewById(R.id.Rahu_KalamST_tv);
        rahuKalam_et = (TextView) findViewById(R.id.Rahu_KalamET_tv);
        yamGanda_st = (TextView) findViewById(R.id.YamagandaST_tv);
        yamGanda_et = (TextView) findViewById(R.id.YamagandaET_tv);
        skipTithi = (TextView) findViewById(R.id.skippedTithi_tv);
        skipYoga = (TextView) findViewById(R.id.skipped_yoga_tv);
        skipKaran = (TextView) findViewById(R.id.skipped_karan_tv);

        // parentLay, amgParentLayout and vkParentLayout hold the list rows rebuilt by setDKData,
        // setAMGData and setVKData; linearSecond, linearfour, linearSeven and linearTen are the
        // optional skipped-element rows toggled further down.
        parentLay = (LinearLayout) findViewById(R.id.pop_parent_layout);
        amgParentLayout = (LinearLayout) findViewById(R.id.amrit_parent_layout);
        vkParentLayout = (LinearLayout) findViewById(R.id.vk_parent_layout);
        container_layout = (LinearLayout) findViewById(R.id.container_layout);
        linearSecond=(LinearLayout)findViewById(R.id.lineasr_second);
        linearfour=(LinearLayout)findViewById(R.id.linear_four);
        linearSeven=(LinearLayout)findViewById(R.id.lineasr_seven);
        linearTen=(LinearLayout)findViewById(R.id.lineasr_ten);
        // The location line joins the stored city and country strings with a comma and a space.
        locationPop.setText(sharedPrefUtil.getLocationString("city") + ", " + sharedPrefUtil.getLocationString("country"));
        // gregDate is in .NET ticks; converting it first gives the instant whose calendar date in
        // the shown zone becomes year, month and day.
        Date date = fromDotNetTicks(dataModel.getGregDate());
        // This formatter uses shownZone, as doubleTODate does, so the next-day check compares
        // dates of one zone.
        SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd");
        df2.setTimeZone(shownZone());
        String dateText = df2.format(date);
        // Splitting the yyyy-MM-dd text on '-' yields three numeric parts; a day part of 05, for
        // example, parses to 5, the plain integer form that doubleTODate compares against.
        String[] parts = dateText.split("-");
        year = Integer.parseInt(parts[0].trim());
        month = Integer.parseInt(parts[1].trim());
        day = Integer.parseInt(parts[2].trim());
        // Date.toString renders weekday, month, day, time, zone and year separated by spaces in
        // the device zone, so index 0 is the weekday abbreviation and index 1 the month
        // abbreviation; both are passed to Util helpers below.
        String[] weekdarray = date.toString().split("\\s");

        // Moon icon choice: tithi names equal to the amavasya or purnima strings, compared
        // ignoring case, force m30 or m15. Otherwise a skipped tithi of 30 gives m30, and every
        // other case loads the drawable named m plus the tithi number, e.g. tithi 7 loads m7
        // through getDrawableByName.
        int skippedTithi = dataModel.getSkippedTithi();
        if (dataModel.getTithiName().equalsIgnoreCase(context.getString(R.string.amavasya))) {
            icons.setImageDrawable(getResources().getDrawable(R.drawable.m30));
        } else if (dataModel.getTithiName().equalsIgnoreCase(context.getString(R.string.purnima))) {
            icons.setImageDrawable(getResources().getDrawable(R.drawable.m15));
        } else {
            if (skippedTithi == 15) {
                icons.setImageDrawable(getResources().getDrawable(R.drawable.m15));
            }
            if (skippedTithi == 30) {
                icons.setImageDrawable(getResources().getDrawable(R.drawable.m30));
            } else {
                icons.setImageDrawable(getDrawableByName("m" + dataModel.getTithi()));
            }
        }

        // Day of month from Date.getDate, which uses the device zone; it feeds Util.changeDateText
        // for the large date display.
        int days = date.getDate();

        pMonthName.setText("" + dataModel.getPurnimantaMonthName());

        // Any paksha other than the shukla string is shown as krishna; this check uses
        // case-sensitive equals, unlike the ignore-case tithi name checks above.
        if (dataModel.getPaksha().equals(context.getString(R.string.shukla_pk)))
            pTithi.setText(context.getString(R.string.shukla) + ", " + dataModel.getTithiName());
        else
            pTithi.setText(context.getString(R.string.krishna) + ", " + dataModel.getTithiName());

        if (dataModel.getPaksha().equals(context.getString(R.string.shukla_pk)))
            paksh1.setText(context.getString(R.string.shukla));
        else
            paksh1.setText(context.getString(R.string.krishna));

        pSamvat.setText(dataModel.getShakaSamvatYear()+" "+dataModel.getShakaSamvatName());
        int hight = DeviceHightWidth.getHightWidth(context).getHight();
        // The target text size is 2.4% of the device height in pixels, e.g. 2000 px gives 48,
        // handed to DetermineTextSize with the view's typeface; the result is applied in raw
        // pixels.
        topTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(topTv.getTypeface(), (float) (hight * 2.4 / 100)));
        String data = "" + date;
        // Util.mcontext is filled only when empty, so a context stored earlier by another screen
        // stays in place.
        if (Util.mcontext == null) {
            Util.mcontext = PopUplistAcativity.this;
        }
        // weekdarray[1] is the month abbreviation from Date.toString; a failure in the lookup is
        // printed and leaves the view with its layout text.
        try {
            weekday.setText(Util.monthToFullName(context, weekdarray[1]));
        } catch (Exception E) {
            E.printStackTrace();
        }
        Util.changeDateText(context, days, pDateDay, topTv);
        // lastIndexOf(' ') picks the last token of Date.toString, the year with its leading space,
        // and the translated weekday name is then added in parentheses.
        pMonthYear.setText(data.substring(data.lastIndexOf(' '), data.length()) + " (" + Util.changeDayName(context, weekdarray[0]) + ")");


        sunSign.setText("" + dataModel.getSunSignName());

        // Zero means no moonrise on this day; setMRData turns 0 into the no_moon_rise text and any
        // other value into a time, so both branches end in the same method.
        double recivedTime = dataModel.getHinduMoonRise();
        if (recivedTime!= 0) {
            setMRData(recivedTime);
        }
        else {
            setMRData(0);
        }

        // Moonset, sunrise and sunset are written only when non-zero; a zero leaves whatever text
        // the layout supplies.
        double recivedTime2 = dataModel.getHinduMoonSet();
        if (recivedTime2!= 0)
            setMSData(recivedTime2);

        double sunR = dataModel.getHinduSunRise();
        if (sunR!= 0)
            pSunrise.setText("" + doubleTODate(sunR));

        double ss = dataModel.getHinduSunSet();
        if (ss!= 0)
            pSunset.setText("" + doubleTODate(ss));


        // Each element is shown only when its index is non-zero; its end time becomes a "name upto
        // time" phrase through the matching set* method.
        int tithi = dataModel.getTithi();
        if (tithi!= 0) {
            double recivedTime3 = dataModel.getTithiEndsOn();
            String getTithiName = dataModel.getTithiName();
            setTHData(getTithiName, recivedTime3);
        }

        // Skipped rows are made visible only when the model reports a skipped element; hidden ones
        // are then dropped from container_layout below.
        int skippedTith = dataModel.getSkippedTithi();
        if (skippedTith!= 0) {
            linearSecond.setVisibility(View.VISIBLE);
            double recivedTime4 = dataModel.getSkippedTithiEndTime();
            String getTithiName1 = dataModel.getSkippedTithiName();
            setSTHData(getTithiName1, recivedTime4);
        }
        else{

            linearSecond.setVisibility(View.GONE);
        }

        int nakshtra = dataModel.getNakshtra();
        if (nakshtra!= 0) {
            double recivedTime5 = dataModel.getNakshatraEndTime();
            String getNakshatraName = dataModel.getNakshtraName();
            setNKData(getNakshatraName, recivedTime5);
        }

        int skippedNakshtra = dataModel.getSkippedNakshtra();
        if (skippedNakshtra!= 0) {
            linearfour.setVisibility(View.VISIBLE);
            double recivedTime6 = dataModel.getSkippedNakshtraEndTime();
            String getSkippedNakshtraName1 = dataModel.getSkippedNakshtraName();
            setSNKData(getSkippedNakshtraName1, recivedTime6);
        }
        else{

            linearfour.setVisibility(View.GONE);
        }

        // Yoga follows the same rule; the skipped yoga and skipped karan rows toggle linearTen and
        // linearSeven the same way as the skipped tithi and nakshatra rows above.
        int yoga = dataModel.getYoga();
        if (yoga!= 0) {
            double recivedTime7 = dataModel.getYogaEndTime();
            String getYogaName1 = dataModel.getYogaName();
            setYGData(getYogaName1, recivedTime7);
        }
        int skippedYoga = dataModel.getSkippedYoga();
        if (skippedYoga!= 0) {
            double recivedTime8 = dataModel.getSkippedYogaEndTime();
            String getYogaName = dataModel.getSkippedYogaName();
            linearTen.setVisibility(View.VISIBLE);
            setSYGData(getYogaName, recivedTime8);
        }
        else{
            linearTen.setVisibility(View.GONE);
        }

        int firstKaran = dataModel.getFirstKaran();
        if (firstKaran!= 0) {
            double recivedTime9 = dataModel.getFirstKaranEndTime();
            String getFirstKaranName = dataModel.getFirstKaranName();
            setFKData(getFirstKaranName, recivedTime9);
        }
        // Rahu kalam is filled only when present; unlike the gulika and yamaganda periods below,
        // an absent one gets no none text.
        RahuKalam rahuKalam = dataModel.getRahuKalam();
        if (rahuKalam != null)
            setRKData(rahuKalam);
        int sec = dataModel.getSecondKaran();
        if (sec!= 0) {
            double recivedTime11 = dataModel.getSecondKaranEndTime();
            String getSecondKaranName = dataModel.getSecondKaranName();
            setSKData(getSecondKaranName, recivedTime11);
        }
        int skippedKaran = dataModel.getSkippedKaran();
        if (skippedKaran!= 0) {
            double recivedTime12 = dataModel.getSkippedKaranEndTime();
            String skippedKaranName = dataModel.getSkippedKaranName();
            linearSeven.setVisibility(View.VISIBLE);
            setSKNData(skippedKaranName, recivedTime12);
        }
        else{
            linearSeven.setVisibility(View.GONE);
        }
        // The moon sign name is written only for a non-zero sign index.
        int moon = dataModel.getMoonSign();
        if (moon!= 0) {
            moonsign.setText(dataModel.getMoonSignName());
        }
        // Weekday name, samvat and both month reckonings are set unconditionally from the model.
        day2.setText(Util.changeDayName(context, weekdarray[0]));
        sakasamvat.setText(dataModel.getShakaSamvatYear()+" "+dataModel.getShakaSamvatName());
        purnimanta.setText(dataModel.getPurnimantaMonthName());
        amanta.setText(dataModel.getAmantaMonthName());
        // Rows hidden above are removed from container_layout so that the striping pass counts
        // only the rows that remain; each child is cast to LinearLayout, so the container must
        // hold only LinearLayouts.
        int total_layout = container_layout.getChildCount();
        for (int n = 0; n < total_layout; n++) {

            LinearLayout linearLayout = (LinearLayout) container_layout.getChildAt(n);
            if (linearLayout!=null) {
                if (linearLayout.getVisibility() != View.VISIBLE) {
                    container_layout.removeViewAt(n);
                }
            }
        }

        // Stripes alternate by position: indexes 0, 2 and 4 get white and 1, 3 and 5 the gray row
        // colour, so dropping a row shifts the colours of every row after it.
        for (int i = 0; i < container_layout.getChildCount(); i++) {
            LinearLayout linearLayout = (LinearLayout) container_layout.getChildAt(i);
            if (i % 2 == 0)
                linearLayout.setBackgroundColor(getResources().getColor(R.color.color_white));
            else
                linearLayout.setBackgroundColor(getResources().getColor(R.color.detail_row_graycolor));
        }


        // A null list gets one placeholder row with none in both columns; an empty list gets the
        // same placeholder inside setDKData.
        List<DurmuhurthamsKalam> durmuhurthamsKalams = dataModel.getDurmuhurthamsKalam();
        if (durmuhurthamsKalams != null)
            setDKData(durmuhurthamsKalams);
        else {

            // The row is inflated with the parent only for its layout params and not attached, so
            // removeAllViews followed by addView leaves exactly this one row.
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.details_child_layout, parentLay, false);
            parentLay.removeAllViews();
            TextView startTime = (TextView) view.findViewById(R.id.startTime_tv);
            TextView endTime = (TextView) view.findViewById(R.id.endTime_tv);
            startTime.setText(context.getString(R.string.none));
            endTime.setText(context.getString(R.string.none));
            parentLay.addView(view);
        }

        // The amrit setter has its own try so that a failure there does not stop the abhijit,
        // varjyam, gulika and yamaganda sections that follow.
        List<AmritKalam> amritKalams = dataModel.getAmritGadiya();

        if (amritKalams != null) {
            try {
                setAMGData(amritKalams);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.details_child_layout, amgParentLayout, false);
            amgParentLayout.removeAllViews();
            TextView startTime = (TextView) view.findViewById(R.id.startTime_tv);
            TextView endTime = (TextView) view.findViewById(R.id.endTime_tv);
            startTime.setText(context.getString(R.string.none));
            endTime.setText(context.getString(R.string.none));
            amgParentLayout.addView(view);
        }
        // A null single-period object gets the none string in both its start and end views.
        AbhijitMahurat mahurat = dataModel.getAbhijitMahurat();
        if (mahurat != null) {
            setAMTData(mahurat);
        } else {
            abhijit_st.setText(context.getString(R.string.none));
            abhijit_et.setText(context.getString(R.string.none));
        }

        // Varjyam uses the same null handling as the durmuhurtham list, with one none placeholder
        // row in vkParentLayout.
        List<Varjyam> varjyamKalams = dataModel.getVarjyamKalam();
        if (varjyamKalams!= null)
            setVKData(varjyamKalams);
        else {

            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.details_child_layout, vkParentLayout, false);
            vkParentLayout.removeAllViews();
            TextView startTime = (TextView) view.findViewById(R.id.startTime_tv);
            TextView endTime = (TextView) view.findViewById(R.id.endTime_tv);
            startTime.setText(context.getString(R.string.none));
            endTime.setText(context.getString(R.string.none));
            vkParentLayout.addView(view);
        }
        GulikaKalam gulikaKalam = dataModel.getGuliKalam();
        if (gulikaKalam != null)
            setGKData(gulikaKalam);
        else {
            gulikaiKalam_st.setText(context.getString(R.string.none));
            gulikaiKalam_et.setText(context.getString(R.string.none));
        }
        YamaGandamKalam yamaGandamKalam = dataModel.getYamaGandamKalam();
        if (yamaGandamKalam != null)
            setYGKData(yamaGandamKalam);
        else {
            yamGanda_st.setText(context.getString(R.string.none));
            yamGanda_et.setText(context.getString(R.string.none));
        }
    }

    /**
     * Builds the "until" phrase in one of two word orders. With code 1, sign A and time 25:10 give
     * A, the IDS_upto text and 25:10 separated by spaces; any other code gives "A, 25:10 "
     * followed by the IDS_upto text.
     */
    private String addUpToString(int sLangCode, String sign, String upTo) {
        String statement = "";
        if (sLangCode == 1) {
            statement = sign + " " + context.getString(R.string.IDS_upto) + " " + upTo;
        } else {
            statement = sign + ", " + upTo + " " + context.getString(R.string.IDS_upto);
        }
        return statement;
    }

    /**
     * Shows the tithi end. doubleTODate returns HH:mm with next-day hours written as 24 or more;
     * here the hour and minute are joined without padding, so 25 and 5 read 25:5. For an hour of
     * 24 or more the whole phrase becomes an underlined black clickable span whose tap calls
     * commonClick; earlier hours give plain text.
     */
    private void setTHData(String getTithiName1, double recivedTime3) {

        // Index 0 is the hour and index 1 the minute of doubleTODate's HH:mm result.
        String[] splitedTime3 = doubleTODate(recivedTime3).split(":");
        final int tithi_hour = Integer.parseInt(splitedTime3[0]);
        final int tithi_mint = Integer.parseInt(splitedTime3[1]);

        if (tithi_hour >= 24) {
            SpannableString spanstring = new SpannableString(addUpToString(lang_code, getTithiName1, tithi_hour + ":" + tithi_mint));
            spanstring.setSpan(new BackgroundColorSpan(android.R.color.transparent), 0, spanstring.length(), 0);

            spanstring.setSpan(new UnderlineSpan(), 0, spanstring.length(), 0);
            // The span captures the final hour and minute, so the tooltip shows exactly the values
            // parsed when this text was built.
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {

                    try {
                        commonClick(tithi2,tithi_hour, tithi_mint);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                }
            };
            spanstring.setSpan(clickableSpan, 0, spanstring.length(), 0);
            spanstring.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_black)), 0, spanstring.length(),
                    0); // set color
            tithi2.setText(spanstring);
            // LinkMovementMethod is what routes taps on the text to ClickableSpan.onClick; without
            // it the underline is drawn but nothing reacts.
            tithi2.setMovementMethod(LinkMovementMethod.getInstance());
        }
        else {
            tithi2.setText(addUpToString(lang_code, getTithiName1, tithi_hour + ":" + tithi_mint));
        }

    }

    /**
     * Same pattern as setTHData for the nakshatra end, but hour and minute both go through
     * placeZeroIfNeede, so 24 and 5 become 24:05.
     */
    private void setNKData(String getNakshatraName, double recivedTime5) {

        String[] splitedTime5 = doubleTODate(recivedTime5).split(":");
        final int tithi_hour = Integer.parseInt(splitedTime5[0]);
        final int tithi_mint = Integer.parseInt(splitedTime5[1]);
        if (tithi_hour >= 24) {
            SpannableString spanstring1 = new SpannableString(addUpToString(lang_code, getNakshatraName, placeZeroIfNeede(tithi_hour) + ":" +
                    placeZeroIfNeede(tithi_mint)));
            spanstring1.setSpan(new BackgroundColorSpan(android.R.color.transparent), 0, spanstring1.length(), 0);

            spanstring1.setSpan(new UnderlineSpan(), 0, spanstring1.length(), 0);
            ClickableSpan clickableSpan1 = new ClickableSpan() {
                @Override
                public void onClick(View widget) {

                    try {
                        commonClick(nakshtra,tithi_hour, tithi_mint);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                }
            };
            spanstring1.setSpan(clickableSpan1, 0, spanstring1.length(), 0);
            spanstring1.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_black)), 0, spanstring1.length(),
                    0); // set color
            nakshtra.setText(spanstring1);
            nakshtra.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            nakshtra.setText(addUpToString(lang_code, getNakshatraName, placeZeroIfNeede(tithi_hour) + ":" + placeZeroIfNeede(tithi_mint)));
        }
    }

    /**
     * Skipped-tithi variant of setTHData writing to skipTithi with the same unpadded hour and
     * minute; onCreate calls it only after making linearSecond visible.
     */
    private void setSTHData(String getTithiName1, double recivedTime4){
        String[] splitedTime3 = doubleTODate(recivedTime4).split(":");
        final int tithi_hour = Integer.parseInt(splitedTime3[0]);
        final int tithi_mint = Integer.parseInt(splitedTime3[1]);
        if (tithi_hour >= 24) {
            SpannableString spanstring = new SpannableString(addUpToString(lang_code, getTithiName1, tithi_hour + ":" +tithi_mint));
            spanstring.setSpan(new BackgroundColorSpan(android.R.color.transparent), 0, spanstring.length(), 0);

            spanstring.setSpan(new UnderlineSpan(), 0, spanstring.length(), 0);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {

                    try {
                        commonClick(skipTithi,tithi_hour, tithi_mint);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                }
            };
            spanstring.setSpan(clickableSpan, 0, spanstring.length(), 0);
            spanstring.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_black)), 0, spanstring.length(),
                    0); // set color
            skipTithi.setText(spanstring);
            skipTithi.setMovementMethod(LinkMovementMethod.getInstance());
        }
        else {
            skipTithi.setText(addUpToString(lang_code, getTithiName1, tithi_hour + ":" + tithi_mint));
        }

    }

    /**
     * Skipped-nakshatra variant writing padded text to skippedNak; onCreate calls it only after
     * making linearfour visible.
     */
    private void setSNKData(String getTithiName1, double recivedTime6){
        String[] splitedTime3 = doubleTODate(recivedTime6).split(":");
        final int tithi_hour = Integer.parseInt(splitedTime3[0]);
        final int tithi_mint = Integer.parseInt(splitedTime3[1]);
        if (tithi_hour >= 24) {
            SpannableString spanstring = new SpannableString(addUpToString(lang_code, getTithiName1, placeZeroIfNeede(tithi_hour) + ":" +
                    placeZeroIfNeede(tithi_mint)));

            spanstring.setSpan(new BackgroundColorSpan(android.R.color.transparent), 0, spanstring.length(), 0);


            spanstring.setSpan(new UnderlineSpan(), 0, spanstring.length(), 0);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {

                    try {
                        commonClick(skippedNak,tithi_hour, tithi_mint);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                }
            };
            spanstring.setSpan(clickableSpan, 0, spanstring.length(), 0);
            spanstring.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_black)), 0, spanstring.length(),
                    0); // set color
            skippedNak.setText(spanstring);
            skippedNak.setMovementMethod(LinkMovementMethod.getInstance());
        }
        else {
            skippedNak.setText(addUpToString(lang_code, getTithiName1, placeZeroIfNeede(tithi_hour) + ":" + placeZeroIfNeede(tithi_mint)));
        }
    }
    /**
     * Skipped-yoga variant writing padded text to skipYoga, with the same clickable rule for hours
     * of 24 or more.
     */
    private void setSYGData(String getTithiName1, double recivedTime8){

        String[] splitedTime3 = doubleTODate(recivedTime8).split(":");
        final int tithi_hour = Integer.parseInt(splitedTime3[0]);
        final int tithi_mint = Integer.parseInt(splitedTime3[1]);

        if (tithi_hour >= 24) {
            SpannableString spanstring = new SpannableString(addUpToString(lang_code, getTithiName1, placeZeroIfNeede(tithi_hour) + ":" +
                    placeZeroIfNeede(tithi_mint)));
            spanstring.setSpan(new BackgroundColorSpan(android.R.color.transparent), 0, spanstring.length(), 0);
            spanstring.setSpan(new UnderlineSpan(), 0, spanstring.length(), 0);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {

                    try {
                        commonClick(skipYoga,tithi_hour, tithi_mint);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                }
            };
            spanstring.setSpan(clickableSpan, 0, spanstring.length(), 0);
            spanstring.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_black)), 0, spanstring.length(),
                    0); // set color
            skipYoga.setText(spanstring);
            skipYoga.setMovementMethod(LinkMovementMethod.getInstance());
        }
        else {
            skipYoga.setText(addUpToString(lang_code, getTithiName1, placeZeroIfNeede(tithi_hour) + ":" + placeZeroIfNeede(tithi_mint)));
        }

    }

    /**
     * Skipped-karan variant writing padded text to skipKaran; the split parts are trimmed before
     * parsing, though doubleTODate builds them without spaces.
     */
    private void setSKNData(String getTithiName1, double recivedTime12){

        String[] splitedTime3 = doubleTODate(recivedTime12).split(":");
        final int tithi_hour = Integer.parseInt(splitedTime3[0].trim());
        final int tithi_mint = Integer.parseInt(splitedTime3[1].trim());

        if (tithi_hour >= 24) {
            SpannableString spanstring = new SpannableString(addUpToString(lang_code, getTithiName1, placeZeroIfNeede(tithi_hour) + ":" +
                    placeZeroIfNeede(tithi_mint)));

            spanstring.setSpan(new BackgroundColorSpan(android.R.color.transparent), 0, spanstring.length(), 0);
            spanstring.setSpan(new UnderlineSpan(), 0, spanstring.length(), 0);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {

                    try {
                        commonClick(skipKaran,tithi_hour, tithi_mint);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                }
            };
            spanstring.setSpan(clickableSpan, 0, spanstring.length(), 0);
            spanstring.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_black)), 0, spanstring.length(),
                    0); // set color
            skipKaran.setText(spanstring);
            skipKaran.setMovementMethod(LinkMovementMethod.getInstance());
        }
        else {
            skipKaran.setText(addUpToString(lang_code, getTithiName1, placeZeroIfNeede(tithi_hour) + ":" + placeZeroIfNeede(tithi_mint)));
        }

    }

    /**
     * Second karan end written padded to second_karana, clickable when the hour is 24 or more.
     */
    private void setSKData(String getTithiName1, double recivedTime11) {

        String[] splitedTime11 = doubleTODate(recivedTime11).split(":");
        final int tithi_hour = Integer.parseInt(splitedTime11[0]);
        final int tithi_mint = Integer.parseInt(splitedTime11[1]);

        if (tithi_hour >= 24) {
            SpannableString spanstring = new SpannableString(addUpToString(lang_code, getTithiName1, placeZeroIfNeede(tithi_hour) + ":" +
                    placeZeroIfNeede(tithi_mint)));

            spanstring.setSpan(new BackgroundColorSpan(android.R.color.transparent), 0, spanstring.length(), 0);
            spanstring.setSpan(new UnderlineSpan(), 0, spanstring.length(), 0);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {

                    try {
                        commonClick(second_karana,tithi_hour, tithi_mint);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                }
            };
            spanstring.setSpan(clickableSpan, 0, spanstring.length(), 0);
            spanstring.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_black)), 0, spanstring.length(),
                    0); // set color
            second_karana.setText(spanstring);
            second_karana.setMovementMethod(LinkMovementMethod.getInstance());
        }
        else {
            second_karana.setText(addUpToString(lang_code, getTithiName1, placeZeroIfNeede(tithi_hour) + ":" + placeZeroIfNeede(tithi_mint)));
        }
    }

    /**
     * Yoga end written padded to the yoga view, clickable when the hour is 24 or more.
     */
    private void setYGData(String getTithiName1, double recivedTime7) {

        String[] splitedTime3 = doubleTODate(recivedTime7).split(":");
        final int tithi_hour = Integer.parseInt(splitedTime3[0]);
        final int tithi_mint = Integer.parseInt(splitedTime3[1]);

        if (tithi_hour >= 24) {
            SpannableString spanstring = new SpannableString(addUpToString(lang_code, getTithiName1, placeZeroIfNeede(tithi_hour) + ":" +
                    placeZeroIfNeede(tithi_mint)));
            spanstring.setSpan(new BackgroundColorSpan(android.R.color.transparent), 0, spanstring.length(), 0);

            spanstring.setSpan(new UnderlineSpan(), 0, spanstring.length(), 0);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {

                    try {
                        commonClick(yoga,tithi_hour, tithi_mint);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                }
            };
            spanstring.setSpan(clickableSpan, 0, spanstring.length(), 0);
            spanstring.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_black)), 0, spanstring.length(),
                    0); // set color
            yoga.setText(spanstring);
            yoga.setMovementMethod(LinkMovementMethod.getInstance());
        }
        else {
            yoga.setText(addUpToString(lang_code, getTithiName1, placeZeroIfNeede(tithi_hour) + ":" + placeZeroIfNeede(tithi_mint)));
        }
    }

    /**
     * First karan end in first_karana; it differs from its siblings only in reading the language
     * code from SharedPrefUtil again instead of using lang_code, which holds the value read in
     * onCreate.
     */
    private void setFKData(String getTithiName1, double recivedTime9) {

        String[] splitedTime9 = doubleTODate(recivedTime9).split(":");
        final int tithi_hour = Integer.parseInt(splitedTime9[0]);
        final int tithi_mint = Integer.parseInt(splitedTime9[1]);
        int sLangCode = sharedPrefUtil.getSatedLanguage();

        if (tithi_hour >= 24) {
            SpannableString spanstring = new SpannableString(addUpToString(sLangCode, getTithiName1, placeZeroIfNeede(tithi_hour) + ":" +
                    placeZeroIfNeede(tithi_mint)));
            spanstring.setSpan(new BackgroundColorSpan(android.R.color.transparent), 0, spanstring.length(), 0);
            spanstring.setSpan(new UnderlineSpan(), 0, spanstring.length(), 0);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {

                    try {
                        commonClick(first_karana,tithi_hour, tithi_mint);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                }
            };
            spanstring.setSpan(clickableSpan, 0, spanstring.length(), 0);
            spanstring.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_black)), 0, spanstring.length(),
                    0); // set color
            first_karana.setText(spanstring);
            first_karana.setMovementMethod(LinkMovementMethod.getInstance());
        }
        else {
            first_karana.setText(addUpToString(sLangCode, getTithiName1, placeZeroIfNeede(tithi_hour) + ":" + placeZeroIfNeede(tithi_mint)));
        }
    }

    /**
     * Moonrise time. Zero gives the no_moon_rise text; otherwise doubleTODate's HH:mm is parsed
     * and written without padding, so 6 and 5 give 6:5, and an hour of 24 or more becomes a
     * highlighted clickable span. Any exception is printed and leaves the view with its previous
     * text.
     */
    private void setMRData(double recivedTime) {
        try {
            if (recivedTime==0) {
                pMoonrise.setText(context.getResources().getString(R.string.no_moon_rise));
            }
            else {
                String moonRiseTime = doubleTODate(recivedTime);
                String[] moonRise = moonRiseTime.split(":");
                final int msHour = Integer.parseInt(moonRise[0].trim());
                final int msMin = Integer.parseInt(moonRise[1].trim());
                if (msHour >= 24) {
                    SpannableString spanstring = new SpannableString(msHour + ":" +
                            msMin);
                    spanstring.setSpan(new UnderlineSpan(), 0, spanstring.length(), 0);
                    spanstring.setSpan(new BackgroundColorSpan(context.getResources().getColor(R.color.spanTextColor)), 0, spanstring.length()-1, 0);
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {

                            commonClick(pMoonrise,msHour, msMin);
                        }
                    };
                    spanstring.setSpan(clickableSpan, 0, spanstring.length(), 0);
                    // The movement method is set before the text here, the other order from most
                    // setters; either order lets the span receive taps.
                    pMoonrise.setMovementMethod(LinkMovementMethod.getInstance());
                    pMoonrise.setText(spanstring);
                } else {
                    pMoonrise.setText(msHour + ":" + msMin);
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Moonset time, padded; an hour of 24 or more becomes an underlined, highlighted clickable
     * span opening the next-day tooltip. It has no try of its own, so exceptions from parsing
     * reach onCreate, which calls it only for non-zero values.
     */
    private void setMSData(double recivedTime2) {
        String moonSetTime = doubleTODate(recivedTime2);
        String[] moonSet = moonSetTime.split(":");
        final int msHour = Integer.parseInt(moonSet[0].trim());
        final int msMin = Integer.parseInt(moonSet[1].trim());
        if (msHour >= 24) {
            SpannableString spanstring = new SpannableString(placeZeroIfNeede(msHour) + ":" +
                    placeZeroIfNeede(msMin));
            spanstring.setSpan(new UnderlineSpan(), 0, spanstring.length(), 0);
            spanstring.setSpan(new BackgroundColorSpan(context.getResources().getColor(R.color.spanTextColor)), 0, spanstring.length()-1, 0);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {

                    commonClick(pMoonSet,msHour, msMin);
                }
            };
            spanstring.setSpan(clickableSpan, 0, spanstring.length(), 0);

            pMoonSet.setMovementMethod(LinkMovementMethod.getInstance());
            pMoonSet.setText(spanstring);

        } else {
            pMoonSet.setText(placeZeroIfNeede(msHour) + ":" + placeZeroIfNeede(msMin));
        }
    }

    /**
     * Fills the yamaganda start and end views independently. Each time goes through doubleTODate:
     * an hour of 24 or more becomes a black underlined clickable span, an hour of 0 shows the none
     * string, anything else is padded HH:mm. Both times are converted before either view is
     * written, so an exception in either leaves both views untouched once the catch prints it.
     */
    private void setYGKData(YamaGandamKalam yamaGandamKalam) {
        try {
            Double et = yamaGandamKalam.getET();
            double st = yamaGandamKalam.getST();
            String startTimeDate = doubleTODate(st);
            String endTimeDate = doubleTODate(et);
            String[] startDArr = startTimeDate.split(":");
            String[] endDArr = endTimeDate.split(":");
            final int stHour = Integer.parseInt(startDArr[0].trim());
            final int etHour = Integer.parseInt(endDArr[0].trim());
            final int stMin = Integer.parseInt(startDArr[1].trim());
            final int etMin = Integer.parseInt(endDArr[1].trim());

            if (stHour >= 24) {
                SpannableString spanstring1 = new SpannableString(placeZeroIfNeede(stHour) + ":" +
                        placeZeroIfNeede(stMin));
                spanstring1.setSpan(new UnderlineSpan(), 0, spanstring1.length(), 0);
                ClickableSpan clickableSpan1 = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {

                        commonClick(yamGanda_st,stHour, stMin);

                    }
                };

                spanstring1.setSpan(clickableSpan1, 0, spanstring1.length(), 0);
                spanstring1.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_black)), 0, spanstring1.length(),
                        0); // set color
                yamGanda_st.setText(spanstring1);
                yamGanda_st.setMovementMethod(LinkMovementMethod.getInstance());
            } else if (stHour == 0) {
                yamGanda_st.setText(context.getString(R.string.none));
            } else {
                yamGanda_st.setText(placeZeroIfNeede(stHour) + ":" + placeZeroIfNeede(stMin));
            }

            if (etHour >= 24) {
                SpannableString spanstring = new SpannableString(placeZeroIfNeede(etHour) + ":" + placeZeroIfNeede(etMin));
                spanstring.setSpan(new UnderlineSpan(), 0, spanstring.length(), 0);
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {

                        commonClick(yamGanda_et,etHour, etMin);
                    }
                };
                spanstring.setSpan(clickableSpan, 0, spanstring.length(), 0);
                spanstring.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_black)), 0, spanstring.length(),
                        0); // set color
                yamGanda_et.setText(spanstring);
                yamGanda_et.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                if (etHour == 0)
                    yamGanda_et.setText(context.getString(R.string.none));
                else
                    yamGanda_et.setText(placeZeroIfNeede(etHour) + ":" + placeZeroIfNeede(etMin));
            }
        } catch (Exception E) {
            E.printStackTrace();
        }

    }

    /**
     * Gulika kalam counterpart of setYGKData with the same three hour rules, writing
     * gulikaiKalam_st and gulikaiKalam_et.
     */
    private void setGKData(GulikaKalam gulikaKalam) {
        try {
            Double et = gulikaKalam.getET();
            double st = gulikaKalam.getST();
            String startTimeDate = doubleTODate(st);
            String endTimeDate = doubleTODate(et);
            String[] startDArr = startTimeDate.split(":");
            String[] endDArr = endTimeDate.split(":");
            final int stHour = Integer.parseInt(startDArr[0].trim());
            final int etHour = Integer.parseInt(endDArr[0].trim());
            final int stMin = Integer.parseInt(startDArr[1].trim());
            final int etMin = Integer.parseInt(endDArr[1].trim());
            if (stHour >= 24) {
                SpannableString spanstring1 = new SpannableString(placeZeroIfNeede(stHour) + ":" +
                        placeZeroIfNeede(stMin));
                spanstring1.setSpan(new UnderlineSpan(), 0, spanstring1.length(), 0);
                ClickableSpan clickableSpan1 = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {

                        commonClick(gulikaiKalam_st,stHour, stMin);

                    }
                };

                spanstring1.setSpan(clickableSpan1, 0, spanstring1.length(), 0);
                spanstring1.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_black)), 0, spanstring1.length(),
                        0); // set color
                gulikaiKalam_st.setText(spanstring1);
                gulikaiKalam_st.setMovementMethod(LinkMovementMethod.getInstance());
            } else if (stHour == 0) {
                gulikaiKalam_st.setText(context.getString(R.string.none));
            } else {
                gulikaiKalam_st.setText(placeZeroIfNeede(stHour) + ":" + placeZeroIfNeede(stMin));
            }

            if (etHour >= 24) {
                SpannableString spanstring = new SpannableString(placeZeroIfNeede(etHour) + ":" + placeZeroIfNeede(etMin));
                spanstring.setSpan(new UnderlineSpan(), 0, spanstring.length(), 0);
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {

                        commonClick(gulikaiKalam_et,etHour, etMin);

                    }
                };
                spanstring.setSpan(clickableSpan, 0, spanstring.length(), 0);
                spanstring.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_black)), 0, spanstring.length(),
                        0); // set color
                gulikaiKalam_et.setText(spanstring);
                gulikaiKalam_et.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                if (etHour == 0) {
                    gulikaiKalam_et.setText(context.getString(R.string.none));
                } else {
                    gulikaiKalam_et.setText(placeZeroIfNeede(etHour) + ":" + placeZeroIfNeede(etMin));
                }

            }
        } catch (Exception E) {
            E.printStackTrace();
        }

    }

    /**
     * Abhijit muhurat counterpart of setYGKData writing abhijit_st and abhijit_et, again with 24
     * or more clickable, 0 shown as none and other hours padded.
     */
    private void setAMTData(AbhijitMahurat mahurat) {

        try {

            Double et = mahurat.getET();
            double st = mahurat.getST();
            String startTimeDate = doubleTODate(st);
            String endTimeDate = doubleTODate(et);
            String[] startDArr = startTimeDate.split(":");
            String[] endDArr = endTimeDate.split(":");
            final int stHour = Integer.parseInt(startDArr[0].trim());
            final int etHour = Integer.parseInt(endDArr[0].trim());
            final int stMin = Integer.parseInt(startDArr[1].trim());
            final int etMin = Integer.parseInt(endDArr[1].trim());
            if (stHour >= 24) {
                SpannableString spanstring = new SpannableString(placeZeroIfNeede(stHour) + ":" +
                        placeZeroIfNeede(stMin));
                spanstring.setSpan(new UnderlineSpan(), 0, spanstring.length(), 0);
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {

                        commonClick(abhijit_st,stHour, stMin);

                    }
                };
                spanstring.setSpan(clickableSpan, 0, spanstring.length(), 0);
                spanstring.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_black)), 0, spanstring.length(),
                        0); // set color
                abhijit_st.setText(spanstring);
                abhijit_st.setMovementMethod(LinkMovementMethod.getInstance());
            } else if (stHour == 0)
                abhijit_st.setText(context.getString(R.string.none));
            else
                abhijit_st.setText(placeZeroIfNeede(stHour) + ":" + placeZeroIfNeede(stMin));

            if (etHour >= 24) {
                SpannableString spanstring = new SpannableString(placeZeroIfNeede(etHour) + ":" + placeZeroIfNeede(etMin));
                spanstring.setSpan(new UnderlineSpan(), 0, spanstring.length(), 0);
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {

                        commonClick(abhijit_et,etHour, etMin);

                    }
                };
                spanstring.setSpan(clickableSpan, 0, spanstring.length(), 0);
                spanstring.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_black)), 0, spanstring.length(),
                        0); // set color
                abhijit_et.setText(spanstring);
                abhijit_et.setMovementMethod(LinkMovementMethod.getInstance());
            } else if (etHour == 0)
                abhijit_et.setText(context.getString(R.string.none));
            else
                abhijit_et.setText(placeZeroIfNeede(etHour) + ":" + placeZeroIfNeede(etMin));
        } catch (Exception E) {
            E.printStackTrace();
        }

    }

    /**
     * Rahu kalam counterpart of setYGKData writing rahuKalam_st and rahuKalam_et with the same
     * hour rules.
     */
    private void setRKData(RahuKalam rahuKalam) {
        try {
            Double et = rahuKalam.getET();
            double st = rahuKalam.getST();
            String startTimeDate = doubleTODate(st);
            String endTimeDate = doubleTODate(et);
            String[] startDArr = startTimeDate.split(":");
            String[] endDArr = endTimeDate.split(":");
            final int stHour = Integer.parseInt(startDArr[0].trim());
            final int etHour = Integer.parseInt(endDArr[0].trim());
            final int stMin = Integer.parseInt(startDArr[1].trim());
            final int etMin = Integer.parseInt(endDArr[1].trim());
            if (stHour >= 24) {
                SpannableString spanstring = new SpannableString(placeZeroIfNeede(stHour) + ":" +
                        placeZeroIfNeede(stMin));
                spanstring.setSpan(new UnderlineSpan(), 0, spanstring.length(), 0);
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {

                        commonClick(rahuKalam_st,stHour, stMin);

                    }
                };
                spanstring.setSpan(clickableSpan, 0, spanstring.length(), 0);
                spanstring.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_black)), 0, spanstring.length(),
                        0); // set color
                rahuKalam_st.setText(spanstring);
                rahuKalam_st.setMovementMethod(LinkMovementMethod.getInstance());
            } else if (stHour == 0)
                rahuKalam_st.setText(context.getString(R.string.none));
            else
                rahuKalam_st.setText(placeZeroIfNeede(stHour) + ":" + placeZeroIfNeede(stMin));

            if (etHour >= 24) {
                SpannableString spanstring = new SpannableString(placeZeroIfNeede(etHour) + ":" + placeZeroIfNeede(etMin));
                spanstring.setSpan(new UnderlineSpan(), 0, spanstring.length(), 0);
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {

                        commonClick(rahuKalam_et,etHour, etMin);

                    }
                };
                spanstring.setSpan(clickableSpan, 0, spanstring.length(), 0);
                spanstring.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_black)), 0, spanstring.length(),
                        0); // set color
                rahuKalam_et.setText(spanstring);
                rahuKalam_et.setMovementMethod(LinkMovementMethod.getInstance());
            } else if (etHour == 0)
                rahuKalam_et.setText(context.getString(R.string.none));
            else
                rahuKalam_et.setText(placeZeroIfNeede(etHour) + ":" + placeZeroIfNeede(etMin));
        } catch (Exception E) {
            E.printStackTrace();
        }


    }

    /**
     * Left-pads with one zero below 10: 7 gives 07, while 10 and 24 stay as they are.
     */
    private String placeZeroIfNeede(int number) {
        return (number >= 10) ? Integer.toString(number) : String.format("0%s", Integer.toString(number));
    }

    /**
     * Rebuilds the amrit list. A row v is inflated up front but attached only when the list is
     * empty, showing none in both columns. Otherwise each entry gets its own row whose start and
     * end follow the 24-or-more clickable rule; unlike the single-period setters, an hour of 0
     * shows as 00 with its minutes rather than none.
     */
    private void setAMGData(List<AmritKalam> amritKalams) {
        LayoutInflater inflater = LayoutInflater.from(context);
        final View v = inflater.inflate(R.layout.details_child_layout, amgParentLayout, false);
        // Clearing first means a repeated call replaces the rows rather than appending to them.
        amgParentLayout.removeAllViews();

        int amritKalamCount = amritKalams.size();
        if (amritKalamCount == 0) {
            final TextView startTime = (TextView) v.findViewById(R.id.startTime_tv);
            final TextView endTime = (TextView) v.findViewById(R.id.endTime_tv);
            startTime.setText(context.getString(R.string.none));
            endTime.setText(context.getString(R.string.none));
            amgParentLayout.addView(v);
        } else {
            for (int i = 0; i < amritKalamCount; i++) {


                // Each entry has its own try, so a failing entry is skipped while the entries
                // after it still get rows.
                try {

                    AmritKalam amritKalam = amritKalams.get(i);

                    Double st = amritKalam.getST();
                    Double et = amritKalam.getET();

                    LayoutInflater inflater2 = LayoutInflater.from(context);
                    // A fresh row per entry is needed because a View can have only one parent;
                    // adding the same view twice would throw.
                    final View v2 = inflater2.inflate(R.layout.details_child_layout, amgParentLayout, false);
                    final TextView amgstartTime = (TextView) v2.findViewById(R.id.startTime_tv);
                    final TextView amgendTime = (TextView) v2.findViewById(R.id.endTime_tv);
                    String startTimeDate = doubleTODate(st);
                    String endTimeDate = doubleTODate(et);
                    String[] startDArr = startTimeDate.split(":");
                    String[] endDArr = endTimeDate.split(":");
                    final int stHour = Integer.parseInt(startDArr[0].trim());
                    final int etHour = Integer.parseInt(endDArr[0].trim());
                    final int stMin = Integer.parseInt(startDArr[1].trim());
                    final int etMin = Integer.parseInt(endDArr[1].trim());
                    if (stHour >= 24) {
                        SpannableString spanstring = new SpannableString(placeZeroIfNeede(stHour) + ":" +
                                placeZeroIfNeede(stMin));
                        spanstring.setSpan(new UnderlineSpan(), 0, spanstring.length(), 0);
                        ClickableSpan clickableSpan = new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {

                                commonClick(amgstartTime, stHour, stMin);

                            }
                        };
                        spanstring.setSpan(clickableSpan, 0, spanstring.length(), 0);
                        spanstring.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_black)), 0, spanstring.length(),
                                0); // set color
                        amgstartTime.setText(spanstring);
                        amgstartTime.setMovementMethod(LinkMovementMethod.getInstance());
                    } else {
                        amgstartTime.setText(placeZeroIfNeede(stHour) + ":" + placeZeroIfNeede(stMin));
                    }
                    if (etHour >= 24) {
                        SpannableString spanstring1 = new SpannableString(placeZeroIfNeede(etHour) + ":" +
                                placeZeroIfNeede(etMin));
                        spanstring1.setSpan(new UnderlineSpan(), 0, spanstring1.length(), 0);
                        ClickableSpan clickableSpan1 = new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {

                                commonClick(amgendTime, etHour, etMin);
                            }
                        };

                        spanstring1.setSpan(clickableSpan1, 0, spanstring1.length(), 0);
                        spanstring1.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_black)), 0, spanstring1.length(),
                                0); // set color
                        amgendTime.setText(spanstring1);
                        amgendTime.setMovementMethod(LinkMovementMethod.getInstance());
                    } else {
                        amgendTime.setText(placeZeroIfNeede(etHour) + ":" + placeZeroIfNeede(etMin));
                    }
                    // Rows are appended in list order, so the screen shows periods in the order
                    // the model holds them.
                    amgParentLayout.addView(v2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Varjyam counterpart of setAMGData: the same empty-list placeholder, one new row per entry in
     * vkParentLayout, the same hour rules and a separate try per entry.
     */
    private void setVKData(List<Varjyam> varjyams) {
        LayoutInflater inflater = LayoutInflater.from(context);
        final View v1 = inflater.inflate(R.layout.details_child_layout, vkParentLayout, false);
        vkParentLayout.removeAllViews();

        int varjyamCount = varjyams.size();
        if (varjyamCount == 0) {
            final TextView startTime = (TextView) v1.findViewById(R.id.startTime_tv);
            final TextView endTime = (TextView) v1.findViewById(R.id.endTime_tv);
            startTime.setText(context.getString(R.string.none));
            endTime.setText(context.getString(R.string.none));
            vkParentLayout.addView(v1);
        }
        else
        {
        for (int i = 0; i < varjyamCount; i++) {


            try {

                Varjyam varjyam = varjyams.get(i);


                Double st = varjyam.getST();
                Double et = varjyam.getET();

                LayoutInflater inflater2 = LayoutInflater.from(context);
                final View v2 = inflater2.inflate(R.layout.details_child_layout, vkParentLayout, false);
                final TextView varjstartTime = (TextView) v2.findViewById(R.id.startTime_tv);
                final TextView varjendTime = (TextView) v2.findViewById(R.id.endTime_tv);
                String startTimeDate = doubleTODate(st);
                String endTimeDate = doubleTODate(et);
                String[] startDArr = startTimeDate.split(":");
                String[] endDArr = endTimeDate.split(":");
                final int stHour = Integer.parseInt(startDArr[0].trim());
                final int etHour = Integer.parseInt(endDArr[0].trim());
                final int stMin = Integer.parseInt(startDArr[1].trim());
                final int etMin = Integer.parseInt(endDArr[1].trim());
                if (stHour >= 24) {
                    SpannableString spanstring = new SpannableString(placeZeroIfNeede(stHour) + ":" +
                            placeZeroIfNeede(stMin));
                    spanstring.setSpan(new UnderlineSpan(), 0, spanstring.length(), 0);
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {

                            commonClick(varjstartTime, stHour, stMin);

                        }
                    };
                    spanstring.setSpan(clickableSpan, 0, spanstring.length(), 0);
                    spanstring.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_black)), 0, spanstring.length(),
                            0); // set color
                    varjstartTime.setText(spanstring);
                    varjstartTime.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    varjstartTime.setText(placeZeroIfNeede(stHour) + ":" + placeZeroIfNeede(stMin));
                }
                if (etHour >= 24) {
                    SpannableString spanstring1 = new SpannableString(placeZeroIfNeede(etHour) + ":" +
                            placeZeroIfNeede(etMin));
                    spanstring1.setSpan(new UnderlineSpan(), 0, spanstring1.length(), 0);
                    ClickableSpan clickableSpan1 = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {

                            commonClick(varjendTime, etHour, etMin);

                        }
                    };

                    spanstring1.setSpan(clickableSpan1, 0, spanstring1.length(), 0);
                    spanstring1.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_black)), 0, spanstring1.length(),
                            0); // set color
                    varjendTime.setText(spanstring1);
                    varjendTime.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    varjendTime.setText(placeZeroIfNeede(etHour) + ":" + placeZeroIfNeede(etMin));
                }
                vkParentLayout.addView(v2);


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    }

    /**
     * Durmuhurtham counterpart of setAMGData writing into parentLay, but one try surrounds the
     * whole loop, so the first failing entry stops the remaining ones while rows already added
     * stay on screen.
     */
    private void setDKData(final List<DurmuhurthamsKalam> durmuhurthamsKalams) {
        try {
            LayoutInflater inflater = LayoutInflater.from(context);
            final View v2 = inflater.inflate(R.layout.details_child_layout, parentLay, false);
            parentLay.removeAllViews();

            double st, et;
            int dKLength = durmuhurthamsKalams.size();
            // An empty list attaches the pre-inflated v2 with none in both columns, the same
            // result onCreate gives for a null list.
            if (dKLength == 0) {
                final TextView noneStart = (TextView) v2.findViewById(R.id.startTime_tv);
                final TextView noneEnd = (TextView) v2.findViewById(R.id.endTime_tv);
                noneStart.setText(context.getString(R.string.none));
                noneEnd.setText(context.getString(R.string.none));
                parentLay.addView(v2);
            } else {
            for (int i = 0; i < dKLength; i++) {
                DurmuhurthamsKalam durmuhurthamsKalam = durmuhurthamsKalams.get(i);
                st = (durmuhurthamsKalam.getST());
                et = (durmuhurthamsKalam.getET());

                String startTimeDate = doubleTODate(st);
                String endTimeDate = doubleTODate(et);
                String[] startDArr = startTimeDate.split(":");
                String[] endDArr = endTimeDate.split(":");
                final int stHour = Integer.parseInt(startDArr[0].trim());
                final int etHour = Integer.parseInt(endDArr[0].trim());
                final int stMin = Integer.parseInt(startDArr[1].trim());
                final int etMin = Integer.parseInt(endDArr[1].trim());

                // Each entry again gets its own freshly inflated row, since v2 is kept only for
                // the empty case.
                LayoutInflater inflater2 = LayoutInflater.from(context);
                final View v = inflater2.inflate(R.layout.details_child_layout, parentLay, false);
                final TextView startTime = (TextView) v.findViewById(R.id.startTime_tv);
                final TextView endTime = (TextView) v.findViewById(R.id.endTime_tv);
                if (stHour >= 24) {
                    SpannableString spanstring = new SpannableString(placeZeroIfNeede(stHour) + ":" +
                            placeZeroIfNeede(stMin));
                    spanstring.setSpan(new UnderlineSpan(), 0, spanstring.length(), 0);
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {

                            commonClick(startTime, stHour, stMin);

                        }
                    };
                    spanstring.setSpan(clickableSpan, 0, spanstring.length(), 0);
                    spanstring.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_black)), 0, spanstring.length(),
                            0); // set color
                    startTime.setText(spanstring);
                    startTime.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    startTime.setText(placeZeroIfNeede(stHour) + ":" + placeZeroIfNeede(stMin));
                }
                if (etHour >= 24) {
                    SpannableString spanstring1 = new SpannableString(placeZeroIfNeede(etHour) + ":" +
                            placeZeroIfNeede(etMin));
                    spanstring1.setSpan(new UnderlineSpan(), 0, spanstring1.length(), 0);
                    ClickableSpan clickableSpan1 = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {

                            commonClick(endTime, etHour, etMin);

                        }
                    };

                    spanstring1.setSpan(clickableSpan1, 0, spanstring1.length(), 0);
                    spanstring1.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_black)), 0, spanstring1.length(),
                            0); // set color
                    endTime.setText(spanstring1);
                    endTime.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    endTime.setText(placeZeroIfNeede(etHour) + ":" + placeZeroIfNeede(etMin));
                }
                parentLay.addView(v);
            }
            }
        } catch (Exception E) {
            E.printStackTrace();
        }


    }

    /**
     * Tooltip text for a time past midnight. It takes the day's date from gregDate, adds one
     * calendar day, formats it as "EEE MMM d yyyy" in the default locale and zone, then appends
     * the hour minus 24 and the minute, both padded: hour 25 and minute 7 give 01:07 after the
     * date. The text is coloured white and passed to showToolTip anchored at tv.
     */
    public void commonClick(TextView tv, int hours, int min) {

        Date prevDate = fromDotNetTicks(dataModel.getGregDate());
        Calendar cal = Calendar.getInstance();
        cal.setTime(prevDate);
        // Callers pass only hours of 24 or more, so the time always belongs to the day after the
        // shown one.
        cal.add(Calendar.DATE, 1);
        prevDate = cal.getTime();
        String prevDate1 = new SimpleDateFormat("EEE MMM d yyyy").format(prevDate);
        String yesterDayDate = prevDate1 + " " + placeZeroIfNeede(hours - 24) + ":" + placeZeroIfNeede(min);
        SpannableString spanstring = new SpannableString(yesterDayDate);
        spanstring.setSpan(new ForegroundColorSpan(Color.WHITE), 0, spanstring.length(), 0);

        showToolTip(spanstring, tv);
    }

    private void commonClickSecond(TextView tv, int hours, String suffix) {

        Date prevDate = fromDotNetTicks(dataModel.getGregDate());
        Calendar cal = Calendar.getInstance();
        cal.setTime(prevDate);
        cal.add(Calendar.DATE, 1);
        prevDate = cal.getTime();
        String prevDate1 = new SimpleDateFormat("EEE MMM d yyyy").format(prevDate);
        String nextDayDate = prevDate1 + " " + (hours - 24) + suffix;
        SpannableString spanstring = new SpannableString(nextDayDate);
        spanstring.setSpan(new ForegroundColorSpan(Color.WHITE), 0, spanstring.length(), 0);
        showToolTip(spanstring, tv);
    }

    private ClickableSpan moonRiseClick = new ClickableSpan() {
        @Override
        public void onClick(View widget) {


            SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM d yyyy HH:mm");
            String dateText = sdf.format(doubleTODate(dataModel.getHinduMoonRise()));
            SpannableString ss = new SpannableString(dateText);
            ss.setSpan(new ForegroundColorSpan(Color.WHITE), 0, ss.length(), 0);
            showToolTip(ss, pMoonrise);
        }
    };
    private ClickableSpan moonRiseClick1 = new ClickableSpan() {
        @Override
        public void onClick(View widget) {


            SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM d yyyy HH:mm");
            String dateText = sdf.format(doubleTODate(dataModel.getHinduMoonRise()));
            SpannableString ss = new SpannableString(dateText);
            ss.setSpan(new ForegroundColorSpan(Color.WHITE), 0, ss.length(), 0);
            showToolTip(ss, moonrise);
        }
    };
    private ClickableSpan moonSetClick = new ClickableSpan() {
        @Override
        public void onClick(View widget) {


            SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM d yyyy HH:mm");
            String dateText = sdf.format(doubleTODate(dataModel.getHinduMoonSet()));
            SpannableString ss = new SpannableString(dateText);

            ss.setSpan(new ForegroundColorSpan(Color.WHITE), 0, ss.length(), 0);
            showToolTip(ss, pMoonSet);
        }
    };
    private ClickableSpan moonSetClick1 = new ClickableSpan() {
        @Override
        public void onClick(View widget) {


            SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM d yyyy HH:mm");
            String dateText = sdf.format(doubleTODate(dataModel.getHinduMoonSet()));
            SpannableString ss = new SpannableString(dateText);

            ss.setSpan(new ForegroundColorSpan(Color.WHITE), 0, ss.length(), 0);
            showToolTip(ss, moonset);
        }
    };

    /**
     * Passes the plain text to tooltipInterface; concatenating with an empty string keeps only the
     * characters, dropping the white colour span. The window is then toggled: if none is shown it
     * opens at view, otherwise the open one is dismissed, so a tap while a tooltip is visible only
     * closes it.
     */
    private void showToolTip(SpannableString ss, TextView view) {
        tooltipInterface.passText(ss + "");

        if (!tipWindow.isTooltipShown())
            tipWindow.showToolTip(view);
        else
            tipWindow.dismissTooltip();
    }

    // Converts a Julian day number to local "HH:mm"; hours of the following day are shown as 24+.
    public String doubleTODate(double serialAsDouble) {

        // Julian days start at noon; adding 0.5 moves the day boundary to midnight so the fraction
        // is the UTC time of day, e.g. a whole number gives SolarTime 0.5, which is 12:00, and a
        // value ending in .25 gives 0.75, which is 18:00.
        double serial = serialAsDouble + 0.5;
        int WholeDays = (int) serial;
        double SolarTime = serial - (double) WholeDays;
        int LunarDays = WholeDays;

        // For day numbers from 2299161 on, the standard conversion applies a century correction:
        // Century counts 36524.25-day blocks from 1867216.25, and the day count is shifted by 1
        // plus Century minus Century / 4, truncated.
        if (WholeDays >= 2299161) {
            double Adjustment = (double) WholeDays - 1867216.25;
            int Century = (int) (Adjustment / 36524.25);
            double Quarter = Century / 4.0;
            int Quanterint = (int) Quarter;
            LunarDays = LunarDays + 1 + Century - Quanterint;
        }

        // The usual truncating year and month extraction follows, with 365.25-day years and
        // 30.6001-day months counted from March; what is left plus SolarTime is the day of month
        // with a fraction.
        double LunarDay = (double) LunarDays + 1524;
        double LunarYear = ((LunarDay - 122.1) / 365.25);
        LunarYear = (int) LunarYear;
        double YearHalf = (LunarYear * 365.25);
        YearHalf = (int) YearHalf;
        double LunarMonth = LunarDay - YearHalf;
        LunarMonth = LunarMonth / 30.6001;
        LunarMonth = (int) LunarMonth;
        double MonthHalf = 30.6001 * LunarMonth;
        MonthHalf = (int) MonthHalf;
        LunarDay = LunarDay - YearHalf - MonthHalf;
        LunarDay += SolarTime;
        int LuDay = (int) LunarDay;
        // Day fraction to clock, truncating each step: a fraction of 0.6 gives Hour 14.4, so 14,
        // and Minute 24.
        double Hour = (LunarDay - (double) LuDay) * 24;
        int HouInt = (int) Hour;
        double Minute = (Hour - (double) HouInt) * 60;
        int MinInt = (int) Minute;
        double Second = (Minute - (double) MinInt) * 60;
        int SecInt = (int) Second;

        // Months were counted from March, so values 14 and 15 become January and February by
        // subtracting 13, and those two months take a year offset one lower.
        LunarMonth = LunarMonth < 13.5 ? LunarMonth - 1 : LunarMonth - 13;
        LunarYear = LunarMonth > 2.5 ? LunarYear - 4716 : LunarYear - 4715;

        // Fields are not zero-padded; SimpleDateFormat parsing reads numbers of any width for
        // these separated fields, so a month of 5 parses like 05.
        String date = (int) LunarYear + "-" + (int) LunarMonth + "-" + LuDay + " " + HouInt + ":" + MinInt + ":" + SecInt;

        SimpleDateFormat formatter = new SimpleDateFormat("yyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        // The computed fields are UTC, so they are parsed in UTC and then reformatted in shownZone
        // to get the local wall-clock date and time.
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date1 = null;
        try {
            date1 = formatter.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        formatter.setTimeZone(shownZone());
        String dateString = formatter.format(date1);
        String[] dateSoil = dateString.split(" ");
        String[] dString = dateSoil[0].split("-");
        int LocalyTearlyTime = Integer.parseInt(dString[0]);
        int LocalmonthlyTime = Integer.parseInt(dString[1]);
        int LocaldaylyTime = Integer.parseInt(dString[2]);

        String[] timeArry = dateSoil[1].split(":");
        String hr = "";
        String min = "";
        // A local date later than the one set in onCreate marks a next-day time, and its hour is
        // raised by 24: local 01:15 on the following day returns 25:15, which callers test with
        // hour >= 24 to make the text clickable. Other times return their plain padded hour and
        // minute.
        if (LocaldaylyTime > day || LocalmonthlyTime > month || LocalyTearlyTime > year) {
            int hour1 = Integer.parseInt(timeArry[0]) + 24;
            int minute = Integer.parseInt(timeArry[1]);
            hr = ((hour1 < 10) ? "0" : "") + hour1;
            min = ((minute < 10) ? "0" : "") + minute;
        } else {
            int hour1 = Integer.parseInt(timeArry[0]);
            int minute = Integer.parseInt(timeArry[1]);
            hr = ((hour1 < 10) ? "0" : "") + hour1;
            min = ((minute < 10) ? "0" : "") + minute;
        }


        String DateTime = hr + ":" + min;
        return DateTime;
    }

    /**
     * The zone times are shown in: the "tZ" extra. A null or empty one falls back to the device
     * zone. An ID that TimeZone does not recognise yields GMT rather than an error.
     */
    private TimeZone shownZone() {
        return timeZone == null || timeZone.isEmpty() ? TimeZone.getDefault() : TimeZone.getTimeZone(timeZone);
    }

    /**
     * Rebases .NET ticks onto the Unix epoch and converts 100-ns units to milliseconds by dividing
     * by 10000; netEpocTicksConv plus 864000000000 gives 86400000 ms, one day after the epoch.
     * Integer division drops any sub-millisecond ticks.
     */
    public Date fromDotNetTicks(long dotNetTicks) {
        long javaTicks = (dotNetTicks - netEpocTicksConv) / 10000;
        return new Date(javaTicks);
    }

    /**
     * Looks up a drawable by resource name in the app package; a name with no matching resource
     * gives id 0, for which getDrawable throws Resources.NotFoundException.
     */
    public Drawable getDrawableByName(String name) {
        Resources resources = getBaseContext().getResources();
        int resId = resources.getIdentifier(name, "drawable", getBaseContext().getPackageName());
        return resources.getDrawable(resId);
    }


    /**
     * Only the toolbar is registered with this listener; a tap on it runs the same closing path as
     * the system back key, with the slide-out transition.
     */
    @Override
    public void onClick(View v) {
        if (v == toolbar) {
            onBackPressed();
            finish();
            overridePendingTransition(R.anim.slide_from_leftt, R.anim.slide_to_rightt);
        }
    }

    /**
     * After the default back handling, finish and the transition override close the activity with
     * the left-to-right slide animation.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_from_leftt, R.anim.slide_to_rightt);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Util.setLanguage runs on each return to the foreground, not only when the activity is first
     * created.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Util.setLanguage(PopUplistAcativity.this);
    }

}
