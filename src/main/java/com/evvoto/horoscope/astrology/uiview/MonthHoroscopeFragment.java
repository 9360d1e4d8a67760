/*
 * Shows the monthly horoscope for one zodiac index (0 to 11) inside a tab of the host activity,
 * fetched with a POST to the GetMonthHoroscope endpoint. horoscopeApi_month builds the JSON body
 * from the stored language, the sign, and the month and year taken from
 * DailyHoroscopeFragment.horo_date or today. It queues the request on a Volley queue created on
 * first use. A good response is stored as one HoroGetSet and drawn by change_rashi_data, which
 * calls rashiName for the sign's label, icon and color. Arrows, swipes and an EventBus String
 * event all reload through the same method, and Astromux.zodiacPosition holds the current sign
 * between them; failures switch to a network panel whose retry button repeats the last request.
 */
package com.evvoto.horoscope.astrology.uiview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.evvoto.horoscope.astrology.Astromux;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.activity.HoroscopeMainActivity;
import com.evvoto.horoscope.astrology.activity.MediationFullAdsView;
import com.evvoto.horoscope.astrology.intface.HoroscopeTouchListener;
import com.evvoto.horoscope.astrology.model.HoroGetSet;
import com.evvoto.horoscope.astrology.util.BaseFragment;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.DetermineTextSize;
import com.evvoto.horoscope.astrology.util.Jwt;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.Util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class MonthHoroscopeFragment extends BaseFragment implements View.OnClickListener {
    Context context;
    LinearLayout month_horo_ll;
    ScrollView horo_month_scroll;
    private RelativeLayout netLayout;
    private RelativeLayout waitingProgress;
    /**
     * Static, so every instance shares these views; each onCreateView rebinds them to the newest
     * layout.
     */
    public static ImageView img_month_right;
    public static ImageView img_month_left;
    public static ImageView img_month_horo;
    /**
     * Filled by getScreenSize in pixels and used to size the header block and the three title
     * texts.
     */
    public static int deviceHeight, deviceWidth;
    TextView web_horo_month_dis;
    TextView tv_horo_month_rashiName, tv_horo_month_text, tv_horo_month;
    /**
     * Holds at most one HoroGetSet after a response; change_rashi_data reads only element 0.
     */
    ArrayList<HoroGetSet> change_arraylist;
    HoroGetSet horoscopeGetSet;
    /**
     * Expected as MM-dd-yyyy text, because horoscopeApi_month splits it on '-' and reads month
     * from part 0 and year from part 2.
     */
    String datee;
    int zodic_number;
    EventBus bus = EventBus.getDefault();
    DisplayMetrics metrics;
    HoroscopeMainActivity horoscopeMainActivity;
    Astromux astromux;
    int in_horo_month;
    ProgressBar waitpro;
    TextView waittext, sorrytext;
    Button retry;
    /**
     * Maps each index to itself (count[i] == i), so a lookup with a position from 0 to 11 returns
     * that same position.
     */
    int count[] = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11};
    /**
     * Counts consecutive timeouts, and only the timeout branch of the error listener resets it, so
     * the count carries across requests of this fragment.
     */
    int retryFlag = 0;
String str_web_dis,str_web_dis_text,str_img_url;
    /**
     * Created lazily on the first request and stopped and cleared in onDestroy, so a later request
     * builds a new queue.
     */
    private RequestQueue requestQueue;


    /**
     * Sends one request for the given sign and hands the result to change_rashi_data, or to the
     * retry or offline panels on failure. Several error branches call this method again, so one
     * user action can lead to several requests in a row.
     */
    private void horoscopeApi_month(final int in_horo_rashiNumber) {

        // Emptied before the request so stale data from a previous sign cannot be drawn if this
        // request fails.
        change_arraylist.clear();

        int language = SharedPrefUtil.getSharedPrefUtil(context).getSatedLanguage();


        // A stored language value of 3 is sent to the server as 1; any other value is sent
        // unchanged.
        if (language == 3)
            language = 1;

        String year;
        int yearrr = 0;
        int monthhh = 0;

        // The dialog opened here is closed by change_rashi_data on success, by retryApiCall, by
        // the parse-failure fallback, or by the offline branch.
        if (getActivity() != null) {
            ((MediationFullAdsView) getActivity()).showProgressDialog();
        }

        // New content should start at the top; any exception from scrolling is only logged and the
        // request still goes out.
        try {
            horo_month_scroll.fullScroll(ScrollView.FOCUS_UP);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With no date from the daily tab, today's date is formatted as MM-dd-yyyy and split the
        // same way as datee. For example, a leading "07" gives Month 7, and the third part gives
        // the four-digit Year.
        if (datee == null) {
            Date date = new Date();
            DateFormat dateFormat = new SimpleDateFormat("MM-dd-yyyy");
            long millis = date.getTime();
            String currentDate = dateFormat.format(millis);
            String[] split = currentDate.split("-");

            monthhh = Integer.parseInt(split[0]);

            Integer.parseInt(split[1]);

            year = split[2];

            yearrr = Integer.parseInt(year);

        } else {

            String currentDate = datee;
            String[] split = currentDate.split("-");

            monthhh = Integer.parseInt(split[0]);

            Integer.parseInt(split[1]);

            year = split[2];

            yearrr = Integer.parseInt(year);
        }

        // If any put fails, jso becomes null and the request is built with null in place of its
        // JSON body.
        JSONObject jso = null;

        try {
            Log.i("--------------", "in_horo_rashiNumber  >> " + in_horo_rashiNumber);

            jso = new JSONObject();

            jso.put("Year", yearrr);
            jso.put("Zodiac", in_horo_rashiNumber);
            jso.put("Month", monthhh);
            jso.put("LanguageCode", language);

        } catch (JSONException e) {
            e.printStackTrace();
            jso = null;
        }

        // The body and the header are both fixed when the request is built here. getHeaders is
        // called when the request is sent, so it reads Constant.HashkeyHeader at that moment.
        final JsonObjectRequest jsonObjectRequest2 = new JsonObjectRequest(
                Request.Method.POST,
                Constant.Live_URL_AP
                        + "GetMonthHoroscope", jso,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // A detached fragment has no activity to cast for the dialog or fragment
                        // manager, so a late response is dropped.
                        if (getActivity() == null) {
                            return;
                        }

                        try {

                            // The server wraps the payload as GetMonthHoroscopeResult.RV; a
                            // missing level throws JSONException and leads to the fallback below.
                            JSONObject jso = response.getJSONObject("GetMonthHoroscopeResult");

                            // The value is discarded, but the call still throws if EC is absent,
                            // which sends a malformed reply to the fallback path.
                            jso.getInt("EC");

                            JSONObject rv = jso.getJSONObject("RV");


                            // Every getString or getInt throws when its key is missing, so all of
                            // these fields must be present for the page to draw.
                            horoscopeGetSet=new HoroGetSet();
                            horoscopeGetSet.setClassification(rv.getString("Classification"));
                            horoscopeGetSet.setContent(rv.getString("Content"));
                            horoscopeGetSet.setDC_Description(rv.getString("DC_Description"));
                            horoscopeGetSet.setDC_Subject(rv.getString("DC_Subject"));
                            horoscopeGetSet.setDC_title(rv.getString("DC_title"));
                            horoscopeGetSet.setErrorMessage(rv.getString("ErrorMessage"));
                            horoscopeGetSet.setMetaDescription(rv.getString("MetaDescription"));
                            horoscopeGetSet.setMetaKeyWords(rv.getString("MetaKeyWords"));
                            horoscopeGetSet.setMetaTitle(rv.getString("MetaTitle"));
                            horoscopeGetSet.setMonth(rv.getInt("Month"));
                            horoscopeGetSet.setOG_Description(rv.getString("OG_Description"));
                            horoscopeGetSet.setOG_Image_Url(rv.getString("OG_Image_Url"));
                            horoscopeGetSet.setOG_Site_Name(rv.getString("OG_Site_Name"));
                            horoscopeGetSet.setOG_Title(rv.getString("OG_Title"));
                            horoscopeGetSet.setSecurityKey(rv.getString("SecurityKey"));
                            horoscopeGetSet.setTemplateId(rv.getInt("TemplateId"));
                            horoscopeGetSet.setYear(rv.getInt("Year"));
                            horoscopeGetSet.setZodiacSign(rv.getInt("ZodiacSign"));


                            // Cleared again because this list is shared; after the call it holds
                            // exactly this one response.
                            change_arraylist.clear();
                            change_arraylist.add(horoscopeGetSet);

                            change_rashi_data();

                        } catch (JSONException e) {
                            ((MediationFullAdsView) getActivity()).cancelProgressDialog();
                            // On any parse failure the page gives up on the monthly view: it
                            // selects tab 0 and replaces match_layout with a new
                            // DailyHoroscopeFragment.
                            HoroscopeMainActivity.page_position = 0;
                            HoroscopeMainActivity.tabLayout.getTabAt(0).select();

                            DailyHoroscopeFragment dailyHoroscopeFragment = DailyHoroscopeFragment.newInstance();
                            getFragmentManager().beginTransaction().replace(R.id.match_layout, dailyHoroscopeFragment).commit();
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Volley calls back after its own retries from DefaultRetryPolicy are used
                        // up; a detached fragment ignores the error.
                        if (getActivity() == null) {
                            return;
                        }
                        // Online failures are sorted by Volley error type. Network, server,
                        // no-connection and parse errors show the retry panel straight away, auth
                        // failures refresh the token and resend, and timeouts resend up to a
                        // limit.
                        if (Util.isConnectingToInternet(context)) {
                            if (error instanceof NetworkError) {
                                retryApiCall(in_horo_rashiNumber);
                            } else if (error instanceof ServerError) {
                                retryApiCall(in_horo_rashiNumber);
                            } else if (error instanceof AuthFailureError) {
                                // A fresh hash replaces Constant.HashkeyHeader before the resend,
                                // so getHeaders on the new request carries the new token.
                                Jwt jwt = new Jwt();
                                Constant.HashkeyHeader = jwt.getHash();

                                horoscopeApi_month(in_horo_rashiNumber);
                            } else if (error instanceof ParseError) {
                                // The content area is shown again here, but retryApiCall then
                                // hides it and shows the retry panel.
                                netLayout.setVisibility(View.GONE);
                                month_horo_ll.setVisibility(View.VISIBLE);
                                retryApiCall(in_horo_rashiNumber);
                            } else if (error instanceof NoConnectionError) {
                                retryApiCall(in_horo_rashiNumber);
                            } else if (error instanceof TimeoutError) {
                                // Example trace: the first timeout sets the flag to 1 and resends,
                                // and the second sets it to 2 and resends. The third sets it to 3,
                                // resets it to 0 and shows the retry button.
                                retryFlag++;
                                if (retryFlag != 3) {
                                    horoscopeApi_month(in_horo_rashiNumber);
                                } else {
                                    retryFlag = 0;
                                    retryApiCall(in_horo_rashiNumber);
                                }
                            }
                        } else {
                            // When offline, the panel shows the waiting view and sorry text with
                            // no retry button; the EventBus "monthhoroscope" event can reload
                            // later.
                            if (getActivity() != null)
                                ((MediationFullAdsView) getActivity()).cancelProgressDialog();
                            netLayout.setVisibility(View.VISIBLE);
                            waitingProgress.setVisibility(View.VISIBLE);
                            sorrytext.setVisibility(View.VISIBLE);
                            retry.setVisibility(View.GONE);
                            month_horo_ll.setVisibility(View.GONE);
                        }
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() {
                // The token goes in the AstroAuthToken header; concatenating with "" gives a
                // String value even when the field is null.
                Map<String, String> paramss = new HashMap<String, String>();
                paramss.put("AstroAuthToken", "" + Constant.HashkeyHeader);
                return paramss;
            }

        };
        // Timeout, retry count and backoff multiplier come from Constant and govern Volley's
        // internal retries before onErrorResponse runs.
        jsonObjectRequest2.setRetryPolicy(new DefaultRetryPolicy(Constant.API_TIMEOUT, Constant.MAX_RETRIES, Constant.BACKOFF_MULT));
        // The request goes to the fragment's single request queue, created on first use.
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        requestQueue.add(jsonObjectRequest2);
    }

    /**
     * The host activity becomes the context for every resource, preference and connectivity call;
     * the cast fails with ClassCastException if the host is not a HoroscopeMainActivity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = getActivity();
        horoscopeMainActivity = (HoroscopeMainActivity) context;
    }

    /**
     * Builds the view, sizes it from the screen, and starts the first request for
     * Astromux.zodiacPosition when online. It registers for EventBus events, which onDestroy
     * undoes.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_month_horoscope, container, false);
        // The application object must be an Astromux, since it holds the zodiac position shared
        // with other screens.
        astromux = (Astromux) context.getApplicationContext();
        Util.activityname = "monthhoroscope";

        // The guard prevents a second registration when the view is recreated; EventBus throws if
        // the same subscriber registers twice.
        if (!bus.isRegistered(this))
            bus.register(this);

        // getScreenSize must run before the sizing below, which reads deviceHeight.
        metrics = new DisplayMetrics();
        getScreenSize();

        change_arraylist = new ArrayList<>();
        // Reads the date chosen in the daily tab; it stays null if that tab has set none, and the
        // request then uses today.
        datee = DailyHoroscopeFragment.horo_date;

        horo_month_scroll = (ScrollView) view.findViewById(R.id.horo_month_scroll);
        month_horo_ll = (LinearLayout) view.findViewById(R.id.month_horo_ll);

        netLayout = (RelativeLayout) view.findViewById(R.id.net_layout);
        waitingProgress = (RelativeLayout) view.findViewById(R.id.waiting_net);
        waitpro = (ProgressBar) view.findViewById(R.id.waitpro);
        waittext = (TextView) view.findViewById(R.id.waittext);
        sorrytext = (TextView) view.findViewById(R.id.sorry);
        retry = (Button) view.findViewById(R.id.retry_net);
        netLayout.setVisibility(View.GONE);

        img_month_left = (ImageView) view.findViewById(R.id.img_month_left);
        img_month_right = (ImageView) view.findViewById(R.id.img_month_right);
        img_month_horo = (ImageView) view.findViewById(R.id.img_month_horo);
        tv_horo_month_rashiName = (TextView) view.findViewById(R.id.tv_horo_month_rashiName);
        tv_horo_month_text = (TextView) view.findViewById(R.id.tv_horo_month_text);
        tv_horo_month = (TextView) view.findViewById(R.id.tv_horo_month);
        LinearLayout uper_month_ll=(LinearLayout)view.findViewById(R.id.uper_month_ll);
        LinearLayout.LayoutParams llll=(LinearLayout.LayoutParams) uper_month_ll.getLayoutParams();
        // The header block takes 18% of screen height in integer math, so a 1920 px screen gives
        // 1920 * 18 / 100 = 345 px.
        llll.height=deviceHeight*18/100;
        uper_month_ll.setLayoutParams(llll);

        web_horo_month_dis = (TextView) view.findViewById(R.id.web_horo_month_dis);
        web_horo_month_dis.setBackgroundColor(Color.TRANSPARENT);

        img_month_right.setOnClickListener(this);
        img_month_left.setOnClickListener(this);

        // Swipes on the text step the sign: left calls previousClick (index + 1) and right calls
        // nextClick (index - 1).
        web_horo_month_dis.setOnTouchListener(new HoroscopeTouchListener(context) {
            @Override
            public void onSwipeLeft() {
                super.onSwipeLeft();
                previousClick();
            }

            @Override
            public void onSwipeRight() {
                super.onSwipeRight();
                nextClick();
            }
        });

        // The first request runs only with a connection; otherwise the waiting panel shows, and
        // nothing here retries later.
        if (Util.isConnectingToInternet(context)) {
            month_horo_ll.setVisibility(View.VISIBLE);
            netLayout.setVisibility(View.GONE);
            Log.i("--------------", "sign  >> " + astromux.zodiacPosition);
            horoscopeApi_month(astromux.zodiacPosition);
        } else {
            month_horo_ll.setVisibility(View.GONE);
            netLayout.setVisibility(View.VISIBLE);
            retry.setVisibility(View.GONE);
            waitingProgress.setVisibility(View.VISIBLE);
        }

        // Each title's size is derived from screen height: 3.7%, 3.1% and 3.2%, so a 1920 px
        // screen passes 71.04, 59.52 and 61.44 px to DetermineTextSize.
        tv_horo_month_rashiName.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tv_horo_month_rashiName.getTypeface(), (float) (deviceHeight * 3.7 / 100)));
        tv_horo_month_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tv_horo_month_text.getTypeface(), (float) (deviceHeight * 3.1 / 100)));
        tv_horo_month.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tv_horo_month.getTypeface(), (float) (deviceHeight * 3.2 / 100)));
        return view;
    }


    /**
     * Draws the single stored response; with an empty list it does nothing and leaves the progress
     * dialog open.
     */
    public void change_rashi_data() {

        if (change_arraylist != null && change_arraylist.size() > 0) {

            str_img_url = change_arraylist.get(0).getOG_Image_Url().toLowerCase();

            img_month_right.setOnClickListener(this);
            img_month_left.setOnClickListener(this);

            str_web_dis = change_arraylist.get(0).getContent();
           str_web_dis_text = change_arraylist.get(0).getOG_Site_Name();

            // Content that is null or the literal text "null" counts as no horoscope and switches
            // to the retry panel for the current sign.
            if (str_web_dis == null || str_web_dis.equalsIgnoreCase("null")) {
                retryApiCall(astromux.zodiacPosition);
            } else{

                in_horo_month = change_arraylist.get(0).getMonth();

                tv_horo_month.setText(Util.fullmonth(context, in_horo_month) + " " + change_arraylist.get(0).getYear());

                Log.i("--------------", "change_rashi_data  >> " + change_arraylist.get(0).getZodiacSign());
                // The sign is taken from the server's ZodiacSign, so the shared position follows
                // what was actually returned rather than what was asked for.
                astromux.zodiacPosition = change_arraylist.get(0).getZodiacSign();

                String horósciopeRáshiname = rashiName(astromux.zodiacPosition);
                tv_horo_month_rashiName.setText(horósciopeRáshiname);

                img_month_left.setImageResource(R.drawable.left);
                img_month_right.setImageResource(R.drawable.right);
                if (getActivity() != null)
                    ((MediationFullAdsView) getActivity()).cancelProgressDialog();

                // Content arrives as HTML and is rendered as styled text in a TextView.
                web_horo_month_dis.setText(Html.fromHtml(str_web_dis));
            }
        }
    }


    /**
     * Returns the localized name for index 0 to 11 and, as side effects, sets the subtitle, the
     * sign icon and the name color. Any other index returns an empty string and leaves those views
     * unchanged.
     */
    public String rashiName(final int i) {
        Log.i("--------------", "rashiName  >> " + astromux.zodiacPosition + " << >> " + i);
        String rashiname = "";
        switch (i) {
            case 0:
                rashiname = context.getString(R.string.IDS_Menu_newhome_38);
                tv_horo_month_text.setText(rashiname + " " + context.getString(R.string.IDS_monthly_horoscope));
                img_month_horo.setImageResource(R.drawable.aries);
                tv_horo_month_rashiName.setTextColor(context.getResources().getColor(R.color.horo_aries));
                break;
            case 1:
                rashiname = context.getString(R.string.IDS_Menu_newhome_39);
                tv_horo_month_text.setText(rashiname + " " + context.getString(R.string.IDS_monthly_horoscope));
                img_month_horo.setImageResource(R.drawable.taurus);
                tv_horo_month_rashiName.setTextColor(context.getResources().getColor(R.color.horo_taurus));
                break;
            case 2:
                rashiname = context.getString(R.string.IDS_Menu_newhome_40);
                tv_horo_month_text.setText(rashiname + " " + context.getString(R.string.IDS_monthly_horoscope));
                img_month_horo.setImageResource(R.drawable.gemini);
                tv_horo_month_rashiName.setTextColor(context.getResources().getColor(R.color.horo_gemini));
                break;
            case 3:
                rashiname = context.getString(R.string.IDS_Menu_newhome_41);
                tv_horo_month_text.setText(rashiname + " " + context.getString(R.string.IDS_monthly_horoscope));
                img_month_horo.setImageResource(R.drawable.cancer);
                tv_horo_month_rashiName.setTextColor(context.getResources().getColor(R.color.horo_cancer));
                break;
            case 4:
                rashiname = context.getString(R.string.IDS_Menu_newhome_42);
                tv_horo_month_text.setText(rashiname + " " + context.getString(R.string.IDS_monthly_horoscope));
                img_month_horo.setImageResource(R.drawable.leo);
                tv_horo_month_rashiName.setTextColor(context.getResources().getColor(R.color.horo_leo));
                break;
            case 5:
                rashiname = context.getString(R.string.IDS_Menu_newhome_43);
                tv_horo_month_text.setText(rashiname + " " + context.getString(R.string.IDS_monthly_horoscope));
                img_month_horo.setImageResource(R.drawable.virgo);
                tv_horo_month_rashiName.setTextColor(context.getResources().getColor(R.color.horo_virgo));
                break;
            case 6:
                rashiname = context.getString(R.string.IDS_Menu_newhome_44);
                tv_horo_month_text.setText(rashiname + " " + context.getString(R.string.IDS_monthly_horoscope));
                img_month_horo.setImageResource(R.drawable.libra);
                tv_horo_month_rashiName.setTextColor(context.getResources().getColor(R.color.horo_libra));
                break;
            case 7:
                rashiname = context.getString(R.string.IDS_Menu_newhome_45);
                tv_horo_month_text.setText(rashiname + " " + context.getString(R.string.IDS_monthly_horoscope));
                img_month_horo.setImageResource(R.drawable.scorpio);
                tv_horo_month_rashiName.setTextColor(context.getResources().getColor(R.color.horo_scorpio));
                break;
            case 8:
                rashiname = context.getString(R.string.IDS_Menu_newhome_46);
                tv_horo_month_text.setText(rashiname + " " + context.getString(R.string.IDS_monthly_horoscope));
                img_month_horo.setImageResource(R.drawable.sagittarius);
                tv_horo_month_rashiName.setTextColor(context.getResources().getColor(R.color.horo_sagittarius));
                break;
            case 9:
                rashiname = context.getString(R.string.IDS_Menu_newhome_47);
                tv_horo_month_text.setText(rashiname + " " + context.getString(R.string.IDS_monthly_horoscope));
                img_month_horo.setImageResource(R.drawable.capricorn);
                tv_horo_month_rashiName.setTextColor(context.getResources().getColor(R.color.horo_capricorn));
                break;
            case 10:
                rashiname = context.getString(R.string.IDS_Menu_newhome_48);
                tv_horo_month_text.setText(rashiname + " " + context.getString(R.string.IDS_monthly_horoscope));
                img_month_horo.setImageResource(R.drawable.aquarius);
                tv_horo_month_rashiName.setTextColor(context.getResources().getColor(R.color.horo_aquarius));
                break;
            case 11:
                rashiname = context.getString(R.string.IDS_Menu_newhome_49);
                tv_horo_month_text.setText(rashiname + " " + context.getString(R.string.IDS_monthly_horoscope));
                img_month_horo.setImageResource(R.drawable.pisces);
                tv_horo_month_rashiName.setTextColor(context.getResources().getColor(R.color.horo_pisces));
                break;
        }
        return rashiname;
    }

    /**
     * Closes the dialog, shows only the retry button, and binds it to repeat the request for this
     * sign. Each call replaces the button's previous listener.
     */
    private void retryApiCall(final int in_horo_rashiNumber) {
        if (getActivity() != null)
            ((MediationFullAdsView) getActivity()).cancelProgressDialog();
        netLayout.setVisibility(View.VISIBLE);
        waitingProgress.setVisibility(View.GONE);
        month_horo_ll.setVisibility(View.GONE);
        retry.setVisibility(View.VISIBLE);
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked again at click time; offline, only a toast is shown and
                // the panel stays.
                if (Util.isConnectingToInternet(context)) {
                    ((MediationFullAdsView) getActivity()).showProgressDialog();
                    netLayout.setVisibility(View.GONE);
                    month_horo_ll.setVisibility(View.VISIBLE);
                    horoscopeApi_month(in_horo_rashiNumber);
                } else {
                    Toast.makeText(context, context.getResources().getString(R.string.internet_con_toast_msg), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Only the String event "monthhoroscope" triggers a reload, for the current shared sign; when
     * offline the event is ignored.
     */
    @Subscribe
    public void onEvent(String event) {
        if (event.equalsIgnoreCase("monthhoroscope")) {
            if (Util.isConnectingToInternet(context)) {
                netLayout.setVisibility(View.GONE);
                month_horo_ll.setVisibility(View.VISIBLE);
                horoscopeApi_month(astromux.zodiacPosition);
            }
        }
    }

    /**
     * Stores the default display's full pixel size in the static fields, so every instance sees
     * the latest values.
     */
    public void getScreenSize() {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        display.getMetrics(metrics);
        deviceHeight = metrics.heightPixels;
        deviceWidth = metrics.widthPixels;

    }

    /**
     * Unregisters from EventBus and stops the queue, so events and queued requests no longer reach
     * this destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        bus.unregister(this);
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
    }

    /**
     * The right arrow calls previousClick, which raises the index, and the left arrow calls
     * nextClick, which lowers it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_month_right:
                previousClick();
                break;
            case R.id.img_month_left:
                nextClick();
                break;
            default:
                break;
        }
    }

    /**
     * Steps the shared sign down by one and wraps 0 to 11, so 4 becomes 3 and 0 becomes 11. A
     * position outside 0 to 11 does nothing. The position changes before the request is sent, so
     * it has moved even if the request fails.
     */
    private void nextClick() {
        int zodiake;
        if ((astromux.zodiacPosition <= 11) && (astromux.zodiacPosition >= 0)) {
            if (astromux.zodiacPosition == 0){
                astromux.zodiacPosition = 11;
                zodic_number = count[astromux.zodiacPosition];
                zodiake = zodic_number;
                if (Util.isConnectingToInternet(context)) {
                    month_horo_ll.setVisibility(View.VISIBLE);
                    netLayout.setVisibility(View.GONE);
                    horoscopeApi_month(zodiake);
                } else {
                    month_horo_ll.setVisibility(View.GONE);
                    netLayout.setVisibility(View.VISIBLE);
                    // When offline, the panel shows the waiting views and sorry text and hides
                    // retry, so no request is queued for the new sign.
                    waitpro.setVisibility(View.VISIBLE);
                    waittext.setVisibility(View.VISIBLE);
                    retry.setVisibility(View.GONE);
                    sorrytext.setVisibility(View.VISIBLE);
                }
            }else {
                astromux.zodiacPosition = astromux.zodiacPosition - 1;
                zodic_number = count[astromux.zodiacPosition];
                zodiake = zodic_number;
                if (Util.isConnectingToInternet(context)) {
                    month_horo_ll.setVisibility(View.VISIBLE);
                    netLayout.setVisibility(View.GONE);
                    horoscopeApi_month(zodiake);
                } else {
                    month_horo_ll.setVisibility(View.GONE);
                    netLayout.setVisibility(View.VISIBLE);
                    waitpro.setVisibility(View.VISIBLE);
                    waittext.setVisibility(View.VISIBLE);
                    retry.setVisibility(View.GONE);
                    sorrytext.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Steps the shared sign up by one and wraps 11 to 0, so 4 becomes 5 and 11 becomes 0. A
     * position outside 0 to 11 does nothing. As in nextClick, the index is updated first and the
     * request uses the same value via count.
     */
    private void previousClick() {
        int zodiake;
        if ((astromux.zodiacPosition <= 11) && (astromux.zodiacPosition >= 0)) {
            if (astromux.zodiacPosition == 11) {
                astromux.zodiacPosition = 0;
                zodiake = count[astromux.zodiacPosition];
                if (Util.isConnectingToInternet(context)) {
                    month_horo_ll.setVisibility(View.VISIBLE);
                    netLayout.setVisibility(View.GONE);
                    horoscopeApi_month(zodiake);
                } else {
                    month_horo_ll.setVisibility(View.GONE);
                    netLayout.setVisibility(View.VISIBLE);
                    waitpro.setVisibility(View.VISIBLE);
                    waittext.setVisibility(View.VISIBLE);
                    retry.setVisibility(View.GONE);
                    sorrytext.setVisibility(View.VISIBLE);
                }
            } else {
                astromux.zodiacPosition = astromux.zodiacPosition + 1;
                zodiake = count[astromux.zodiacPosition];
                if (Util.isConnectingToInternet(context)) {
                    month_horo_ll.setVisibility(View.VISIBLE);
                    netLayout.setVisibility(View.GONE);
                    horoscopeApi_month(zodiake);
                } else {
                    month_horo_ll.setVisibility(View.GONE);
                    netLayout.setVisibility(View.VISIBLE);
                    waitpro.setVisibility(View.VISIBLE);
                    waittext.setVisibility(View.VISIBLE);
                    retry.setVisibility(View.GONE);
                    sorrytext.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
