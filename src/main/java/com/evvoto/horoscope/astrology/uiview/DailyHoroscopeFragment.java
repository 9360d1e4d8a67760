/*
 * Shows the daily horoscope for one zodiac sign on one date, fetched with a Volley POST to a
 * GetDailyHoroscope endpoint. onAttach stores the host activity as context and registers this
 * fragment as the activity's date receiver. onViewCreated then binds and sizes the views and sends
 * the first request for the shared horo_date and astromux.zodiacPosition. horoscopeApi_rashi
 * parses the response into rashi_arraylist, and call_rashi binds it to the views; failures lead to
 * retryApiCall's retry button or to a re-request. Arrow taps and horizontal swipes step the
 * position around 0 to 11, chosen dates arrive through passDataToFragement, and an EventBus string
 * "dailyhoroscope" forces a reload.
 */
package com.evvoto.horoscope.astrology.uiview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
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
import com.android.volley.RetryPolicy;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.evvoto.horoscope.astrology.Astromux;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.activity.HoroscopeMainActivity;
import com.evvoto.horoscope.astrology.activity.MediationFullAdsView;
import com.evvoto.horoscope.astrology.activity.RahukalamActivity;
import com.evvoto.horoscope.astrology.intface.GridviewSwipeTouchListener;
import com.evvoto.horoscope.astrology.intface.HoroscopeTouchListener;
import com.evvoto.horoscope.astrology.model.HoroGetSet;
import com.evvoto.horoscope.astrology.model.PassDataToDailyFragement;
import com.evvoto.horoscope.astrology.util.BaseFragment;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.DetermineTextSize;
import com.evvoto.horoscope.astrology.util.Jwt;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.Util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the view references and request state for one screen. The static fields (device size,
 * horo_date, position and the last constructed instance) are shared by every instance.
 */
public class DailyHoroscopeFragment extends BaseFragment  implements View.OnClickListener,PassDataToDailyFragement {

    /**
     * The host activity, set in onAttach. Every view-sizing, resource and connectivity call below
     * reads it, so it is null until the fragment is attached.
     */
    Context context;
    /**
     * Screen size in pixels, written by getScreenSize and shared statically. The layout heights
     * and text sizes in onViewCreated are percentages of deviceHeight.
     */
    public static int deviceHeight;
    public static int deviceWidth;
    DisplayMetrics metrics;
    ImageView img_left, img_right, img_horo;
    TextView tv_horo_rashiName, tv_horo_text, tv_horo_date, web_horo_dis, tv_horo_color_heading, tv_horo_no_heading, tv_horo_color, tv_horo_no,tv_rahu_kaal;
    /**
     * Sign index of the latest arrow or swipe step, always read from count at
     * astromux.zodiacPosition.
     */
    int zodic_number;
    /**
     * The parsed response. It is cleared at the start of each request and gets one HoroGetSet on a
     * successful response; call_rashi reads only the first entry.
     */
    ArrayList<HoroGetSet> rashi_arraylist;
    ScrollView horo_daily_scroll;
    LinearLayout dialy_horo_ll;
    ProgressBar img_horo_pro;
    String str_horo_date, str_img_url, str_web_dis ,str_web_dis1;
    /**
     * Maps a position 0 to 11 to the same number, so zodic_number always equals the position it
     * was read from.
     */
    int[] count = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11};
    /**
     * The default EventBus. It is registered in onViewCreated and unregistered in onDestroy, and
     * onEvent receives its String posts.
     */
    org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.getDefault();
    private RelativeLayout netLayout;
    private RelativeLayout waitingProgress;
    ProgressBar waitpro;
    TextView sorrytext, waittext;
    Button retry;
    LinearLayout swipe_linear;
    /**
     * Counts TimeoutErrors from horoscopeApi_rashi. Reaching 3 resets it to 0 and switches the
     * screen to the retry button.
     */
    int retryFlag = 0;
    /**
     * The requested date as month-day-year text. Because it is static it outlives a fragment
     * instance: onViewCreated fills in today's date only while it is still null, and
     * passDataToFragement replaces it.
     */
    public static String horo_date;
    Astromux astromux;
    public static int position;
    /**
     * Sign of the most recent request, reused by passDataToFragement so that a date change keeps
     * the current sign.
     */
    int last_seleted_zodic;
    /**
     * Set by the constructor and returned by newInstance.
     */
    static DailyHoroscopeFragment dailyHoroscopeFragment;
    HoroscopeMainActivity horoscopeMainActivity;
    /**
     * Created on the first request and reused after that. onDestroy stops it and clears it, so a
     * later request builds a fresh queue.
     */
    RequestQueue requestQueue;


    /**
     * Stores every new instance in the static field, so newInstance hands back the most recently
     * constructed instance instead of creating one.
     */
    public DailyHoroscopeFragment() {
        dailyHoroscopeFragment = DailyHoroscopeFragment.this;

    }

    public static DailyHoroscopeFragment newInstance() {
        return dailyHoroscopeFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_daily_horoscope, container, false);
    }

    /**
     * Runs after onAttach has set context. It reads astromux, registers with the bus, measures the
     * screen, binds and hides views and wires taps and swipes. It then requests the horoscope for
     * horo_date and astromux.zodiacPosition, and only after that sizes the layouts and text.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //Initializing global Application context
        astromux = (Astromux) context.getApplicationContext();
        //Setting the current screen name
        Util.activityname = "dailyhoroscope";
        // Event bus check
        if (!bus.isRegistered(this)) {
            // EventBus rejects registering the same subscriber twice, so the guard matters when
            // the view is created again before onDestroy has unregistered this instance.
            bus.register(this);
        }
        //initialise the display metrics holder
        metrics = new DisplayMetrics();

        // Determining the device screen height and width
        getScreenSize();

        //Initializing the arraylist
        rashi_arraylist = new ArrayList<>();

        // Binding ids with XML
        horo_daily_scroll = view.findViewById(R.id.horo_daily_scroll);
        dialy_horo_ll = view.findViewById(R.id.dialy_horo_ll);
        swipe_linear = view.findViewById(R.id.cintainer_swipe_ll);

        // Binding the internet connection view
        netLayout = view.findViewById(R.id.net_layout);
        // These belong to the no-connection layout, which shows either a waiting spinner with text
        // or a retry button, depending on which path reached it.
        waitingProgress = view.findViewById(R.id.waiting_net);
        waitpro = view.findViewById(R.id.waitpro);
        waittext = view.findViewById(R.id.waittext);
        sorrytext = view.findViewById(R.id.sorry);
        retry = view.findViewById(R.id.retry_net);

        // On pageload setting view visibility to gone
        netLayout.setVisibility(View.GONE);
        // The swipe container stays hidden until the first successful response makes it visible.
        swipe_linear.setVisibility(View.GONE);

        // Binding layout views
        img_left = view.findViewById(R.id.img_left);
        img_horo = view.findViewById(R.id.img_horo);

        img_right = view.findViewById(R.id.img_right);
        tv_horo_rashiName = view.findViewById(R.id.tv_horo_rashiName);
        tv_horo_text = view.findViewById(R.id.tv_horo_text);
        tv_horo_date = view.findViewById(R.id.tv_horo_date);

        // Binding the description text view with a transparent background
        web_horo_dis = view.findViewById(R.id.web_horo_dis);
        web_horo_dis.setBackgroundColor(Color.TRANSPARENT);
        tv_horo_color_heading = view.findViewById(R.id.tv_horo_color_heading);
        tv_horo_no_heading = view.findViewById(R.id.tv_horo_no_heading);
        tv_horo_color = view.findViewById(R.id.tv_horo_color);
        tv_horo_no = view.findViewById(R.id.tv_horo_no);
        tv_rahu_kaal = view.findViewById(R.id.tv_rahu_kaal);

        // Registering onclick listener with the view
        img_left.setOnClickListener(this);
        img_right.setOnClickListener(this);
        // All three views share onClick, which tells them apart by view id.
        tv_rahu_kaal.setOnClickListener(this);


        //Intialize and regiter swipe side touch listener to the view
        LinearLayout belowLL = (LinearLayout) view.findViewById(R.id.belowLL);
        // A right swipe over the description steps back to the previous sign through leftClick,
        // and a left swipe steps forward through rightClick. Top and bottom swipes only call the
        // base listener.
        web_horo_dis.setOnTouchListener(new HoroscopeTouchListener(context) {

            //On top swipe function call
            public void onSwipeTop() {
                super.onSwipeTop();
            }

            //On right swipe function call
            public void onSwipeRight() {
                super.onSwipeRight();
                leftClick();
            }

            //On left swipe function call
            public void onSwipeLeft() {
                super.onSwipeLeft();
                rightClick();
            }

            //On bottom swipe function call
            public void onSwipeBottom() {
                super.onSwipeBottom();

            }
        });
        // The strip below the description gets the same horizontal swipe mapping through a
        // different listener type.
        belowLL.setOnTouchListener(new GridviewSwipeTouchListener(context) {
            public void onSwipeRight() {
                super.onSwipeRight();
                leftClick();
            }

            public void onSwipeLeft() {
                super.onSwipeLeft();
                rightClick();
            }
        });


        //If date does not exist then assign the current date as default date to get horoscope

        if (horo_date == null) {
            Date inputDate = new Date();
            // The English locale keeps the text independent of the device language; this matters
            // because the text is sent to the server inside HoroscopeDate.
            SimpleDateFormat sdf1 = new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH);
            sdf1.toLocalizedPattern();
            // Month and day come out as two digits each, so a single-digit month is written with a
            // leading 0.
            horo_date = sdf1.format(inputDate.getTime());
        }
        // Load the horoscope when connected, otherwise show the no-connection view
        if (Util.isConnectingToInternet(context)) {

            // When online, the content area shows and the request runs. When offline, the
            // no-connection layout shows its waiting progress with the retry button hidden, and
            // nothing is requested until a swipe, an arrow or onEvent asks again.
            dialy_horo_ll.setVisibility(View.VISIBLE);
            netLayout.setVisibility(View.GONE);
            try {
                // An exception while building or queuing the request is only logged, and the views
                // stay as set just above.
                horoscopeApi_rashi(horo_date, astromux.zodiacPosition);
            } catch (Exception e) {
                e.printStackTrace();

            }

        } else {
            dialy_horo_ll.setVisibility(View.GONE);
            netLayout.setVisibility(View.VISIBLE);
            waitingProgress.setVisibility(View.VISIBLE);
            retry.setVisibility(View.GONE);

        }

        // Sizing the layouts and the text of the various views relative to the screen height
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.uper_layout);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
        // Example: a screen 2000 pixels tall gives the top layout 2000 * 18 / 100 = 360 pixels,
        // and integer arithmetic drops any fraction.
        params.height = deviceHeight * 18 / 100;

        linearLayout.setLayoutParams(params);

        // The swipe strip spans the full width and a tenth of the height, which is 200 pixels on
        // the same screen.
        belowLL.setLayoutParams(new LinearLayout.LayoutParams(deviceWidth, deviceHeight / 10));

        // Each text size starts from a percentage of the height, for example 3.7 percent of 2000
        // is 74 pixels. DetermineTextSize then takes that value with the view's typeface, and the
        // result is applied in raw pixels.
        tv_horo_rashiName.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tv_horo_rashiName.getTypeface(), (float) (deviceHeight * 3.7 / 100)));
        tv_horo_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tv_horo_text.getTypeface(), (float) (deviceHeight * 3.1 / 100)));
        tv_horo_date.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tv_horo_date.getTypeface(), (float) (deviceHeight * 3.2 / 100)));
        tv_horo_color_heading.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tv_horo_color_heading.getTypeface(), (float) (deviceHeight * 3.4 / 100)));
        tv_horo_color.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tv_horo_color.getTypeface(), (float) (deviceHeight * 3.1 / 100)));
        tv_horo_no_heading.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tv_horo_no_heading.getTypeface(), (float) (deviceHeight * 3.4 / 100)));
        tv_horo_no.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(tv_horo_no.getTypeface(), (float) (deviceHeight * 3.1 / 100)));
    }

    /**
     * Called from onViewCreated, the arrows and swipes, the retry button, onEvent,
     * passDataToFragement and its own error listener. Each call sends a new POST. The listeners
     * capture these final parameters, so every re-request repeats the same date and sign even if
     * the fields change in the meantime.
     */
    private void horoscopeApi_rashi(final String horo_date, final int rashiNumber) {
        // Emptied before sending so that call_rashi never binds the previous sign's entry.
        rashi_arraylist.clear();

        ((MediationFullAdsView) getActivity()).showProgressDialog();
        int languageCode = SharedPrefUtil.getSharedPrefUtil(context).getSatedLanguage();
        // A stored language code of 3 is sent as 1, and every other code is sent unchanged.
        if (languageCode == 3) {
            languageCode = 1;
        }
        try {
            // Scrolling to the top makes a new sign or date start at its beginning. A failure here
            // is logged and does not stop the request.
            horo_daily_scroll.fullScroll(ScrollView.FOCUS_UP);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Recorded before sending, so passDataToFragement reuses this sign even if the request
        // later fails.
        last_seleted_zodic = rashiNumber;
        JSONObject jsonObject = null;

        // Setting the JSON Object Parameters
        try {
            jsonObject = new JSONObject();
            // Example body: the month-day-year text followed by " 00:00:00", Zodiac as the 0-based
            // sign, and LanguageCode as adjusted above.
            jsonObject.put("HoroscopeDate", horo_date + " 00:00:00");
            jsonObject.put("Zodiac", rashiNumber);
            jsonObject.put("LanguageCode", languageCode);
        } catch (JSONException e) {
            e.printStackTrace();
            // If building the body fails, the request is still sent, with a null body.
            jsonObject = null;
        }

        JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.POST,
                Constant.Live_URL_AP + "GetDailyHoroscope", jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Drops a response that arrives after the fragment has left its activity,
                        // since the views and the activity cast below depend on it.
                        if (getActivity() == null) {
                            return;
                        }
                        netLayout.setVisibility(View.GONE);
                        dialy_horo_ll.setVisibility(View.VISIBLE);
                        // These run before parsing, so a response that then fails to parse briefly
                        // shows the content area before retryApiCall swaps in the retry view.
                        swipe_linear.setVisibility(View.VISIBLE);

                        try {
                            JSONObject jsonObject1 = response.getJSONObject("GetDailyHoroscopeResult");
                            // ISEX false means the result carries an RV object. Every key read
                            // below must be present, because a missing one throws JSONException
                            // and leads to retryApiCall.
                            if ((!jsonObject1.getBoolean("ISEX"))) {
                                JSONObject jsonObject2 = jsonObject1.getJSONObject("RV");
                                HoroGetSet set = new HoroGetSet();
                                set.setClassification(jsonObject2.getString("Classification"));
                                set.setContent(jsonObject2.getString("Content"));
                                set.setDC_Description(jsonObject2.getString("DC_Description"));
                                set.setDC_Subject(jsonObject2.getString("DC_Subject"));
                                set.setHoroscopeDateLong(jsonObject2.getLong("HoroscopeDateLong"));
                                set.setDC_title(jsonObject2.getString("DC_title"));
                                set.setErrorMessage(jsonObject2.getString("ErrorMessage"));
                                set.setHoroscopeDate(jsonObject2.getString("HoroscopeDate"));
                                set.setLuckyColor(jsonObject2.getString("LuckyColor"));
                                set.setLuckyNumber(jsonObject2.getString("LuckyNumber"));
                                set.setMetaDescription(jsonObject2.getString("MetaDescription"));
                                set.setMetaKeyWords(jsonObject2.getString("MetaKeyWords"));
                                set.setMetaTitle(jsonObject2.getString("MetaTitle"));
                                set.setOG_Description(jsonObject2.getString("OG_Description"));
                                set.setOG_Image_Url(jsonObject2.getString("OG_Image_Url"));
                                set.setOG_Site_Name(jsonObject2.getString("OG_Site_Name"));
                                set.setOG_Title(jsonObject2.getString("OG_Title"));
                                set.setRahuKaal(jsonObject2.getString("RahuKaal"));
                                set.setSecurityKey(jsonObject2.getString("SecurityKey"));
                                set.setTemplateId(jsonObject2.getInt("TemplateId"));
                                set.setZodiacSign(jsonObject2.getInt("ZodiacSign"));

                                // This single parsed entry is the one call_rashi binds.
                                rashi_arraylist.add(set);
                                call_rashi();
                            } else {
                                ((MediationFullAdsView) getActivity()).cancelProgressDialog();
                                // With ISEX true, the dialog closes and the no-connection layout
                                // shows its waiting progress but no retry button.
                                netLayout.setVisibility(View.VISIBLE);
                                waitingProgress.setVisibility(View.VISIBLE);
                                dialy_horo_ll.setVisibility(View.GONE);
                                retry.setVisibility(View.GONE);
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Malformed or incomplete JSON is handled like a failed call, and the
                            // retry button appears for the same date and sign.
                            retryApiCall(horo_date, rashiNumber);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (getActivity() == null) {
                            return;
                        }
                        // Errors are sorted by type only while the device reports a connection.
                        // When offline, the branch below shows the sorry text with no retry
                        // button.
                        if (Util.isConnectingToInternet(context)) {

                            // Connection-level errors that occur while online go straight to the
                            // retry button.
                            if ((error instanceof NoConnectionError) || (error instanceof NetworkError)) {
                                retryApiCall(horo_date, rashiNumber);
                            } else if (error instanceof AuthFailureError) {
                                // Refresh the auth token and request again
                                Jwt jwt = new Jwt();
                                // A new hash replaces the shared header value and the same request
                                // is sent again at once. getHeaders reads Constant.HashkeyHeader
                                // each time it is called, so the new value is the one sent.
                                Constant.HashkeyHeader = jwt.getHash();
                                horoscopeApi_rashi(horo_date, rashiNumber);
                            } else if (error instanceof ServerError) {
                                // Shows the content area first; retryApiCall then hides it again
                                // and shows the retry button.
                                netLayout.setVisibility(View.GONE);
                                dialy_horo_ll.setVisibility(View.VISIBLE);
                                retryApiCall(horo_date, rashiNumber);
                            } else if (error instanceof ParseError) {
                                retryApiCall(horo_date, rashiNumber);
                            } else if (error instanceof TimeoutError) {
                                // Trace: the first and second timeouts raise retryFlag to 1 and 2
                                // and resend. The third raises it to 3, resets it to 0 and shows
                                // the retry button. Each of those attempts already includes
                                // Volley's own retries from the policy below.
                                retryFlag++;
                                if (retryFlag != 3) {
                                    horoscopeApi_rashi(horo_date, rashiNumber);
                                } else {
                                    retryFlag = 0;
                                    retryApiCall(horo_date, rashiNumber);
                                }
                            }
                        } else {
                            if (getActivity() != null)
                                ((MediationFullAdsView) getActivity()).cancelProgressDialog();
                            netLayout.setVisibility(View.VISIBLE);
                            waitingProgress.setVisibility(View.VISIBLE);
                            sorrytext.setVisibility(View.VISIBLE);
                            retry.setVisibility(View.GONE);
                            dialy_horo_ll.setVisibility(View.GONE);
                        }
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                // Every request carries the current Constant.HashkeyHeader in the AstroAuthToken
                // header. Concatenating with an empty string turns the value into a String
                // whatever its type.
                params.put("AstroAuthToken", "" + Constant.HashkeyHeader);
                return params;
            }
        };


        // 60 second socket timeout, 3 retries, no backoff
        int socketTimeout = 60000;
        // A backoff multiplier of 0 keeps every attempt's timeout at 60000 ms. One request can
        // therefore run the first attempt plus 3 retries, up to 60 seconds each, before the error
        // listener fires.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 3, 0.0f);
        objectRequest.setRetryPolicy(policy);

        if (requestQueue == null) {
            // Built from the application context. The null check means only the first request
            // after creation, or after onDestroy cleared the queue, makes a new one.
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        requestQueue.add(objectRequest);
    }

    // On retry button click the listener
    private void retryApiCall(final String horo_date, final int rashiNumber) {
        ((MediationFullAdsView) getActivity()).cancelProgressDialog();
        // Closes the progress dialog and puts the no-connection layout in its retry form: waiting
        // progress hidden, content hidden and retry button visible.
        netLayout.setVisibility(View.VISIBLE);
        waitingProgress.setVisibility(View.GONE);
        dialy_horo_ll.setVisibility(View.GONE);
        retry.setVisibility(View.VISIBLE);
        // Each call replaces the button's listener, so a click retries the date and sign of the
        // most recent failure.
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When offline, a click only shows a toast and leaves the retry view as it is.
                if (Util.isConnectingToInternet(context)) {
                    ((MediationFullAdsView) getActivity()).showProgressDialog();
                    netLayout.setVisibility(View.GONE);
                    dialy_horo_ll.setVisibility(View.VISIBLE);
                    // The dialog was just shown above, and horoscopeApi_rashi shows it again
                    // before sending.
                    horoscopeApi_rashi(horo_date, rashiNumber);

                } else {
                    Toast.makeText(context, context.getResources().getString(R.string.internet_con_toast_msg), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    // On left side click the functionality
    private void leftClick() {
        // Steps to the previous sign: 0 wraps to 11 and any other position from 1 to 11 goes down
        // by one. Positions outside 0 to 11 are ignored entirely.
        if (astromux.zodiacPosition <= 11 && astromux.zodiacPosition >= 0) {
            if (astromux.zodiacPosition == 0) {
                // As in the other branch, the position moves to 11 only when online.
                if (Util.isConnectingToInternet(context)) {
                    dialy_horo_ll.setVisibility(View.VISIBLE);
                    netLayout.setVisibility(View.GONE);
                    // The position changes only after the connection check passes, so an offline
                    // tap leaves astromux.zodiacPosition unchanged.
                    astromux.zodiacPosition = 11;
                    zodic_number = count[astromux.zodiacPosition];
                    last_seleted_zodic = zodic_number;
                    try {
                        horoscopeApi_rashi(horo_date, zodic_number);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // When offline, shows the no-connection layout with the waiting spinner, its
                    // text and the sorry message, but no retry button.
                    dialy_horo_ll.setVisibility(View.GONE);
                    netLayout.setVisibility(View.VISIBLE);
                    waitpro.setVisibility(View.VISIBLE);
                    waittext.setVisibility(View.VISIBLE);
                    retry.setVisibility(View.GONE);
                    sorrytext.setVisibility(View.VISIBLE);

                }
            } else {
                if (Util.isConnectingToInternet(context)) {
                    dialy_horo_ll.setVisibility(View.VISIBLE);
                    netLayout.setVisibility(View.GONE);
                    // Example: position 5 becomes 4, count[4] gives sign 4, and that sign is both
                    // requested and remembered for date changes.
                    astromux.zodiacPosition = astromux.zodiacPosition - 1;
                    zodic_number = count[astromux.zodiacPosition];
                    last_seleted_zodic = zodic_number;
                    try {
                        horoscopeApi_rashi(horo_date, zodic_number);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    dialy_horo_ll.setVisibility(View.GONE);
                    netLayout.setVisibility(View.VISIBLE);
                    waitpro.setVisibility(View.VISIBLE);
                    waittext.setVisibility(View.VISIBLE);
                    retry.setVisibility(View.GONE);
                    sorrytext.setVisibility(View.VISIBLE);

                }
            }
        }

    }

    // On right side click functionality
    private void rightClick() {

        // Steps to the next sign: 11 wraps to 0 and any other position from 0 to 10 goes up by
        // one. Positions outside 0 to 11 are ignored.
        if (astromux.zodiacPosition <= 11 && astromux.zodiacPosition >= 0) {
            if (astromux.zodiacPosition == 11) {
                if (Util.isConnectingToInternet(context)) {
                    dialy_horo_ll.setVisibility(View.VISIBLE);
                    netLayout.setVisibility(View.GONE);
                    // As in leftClick, the wrap to 0 happens only when online.
                    astromux.zodiacPosition = 0;
                    zodic_number = count[astromux.zodiacPosition];
                    last_seleted_zodic = zodic_number;
                    try {
                        horoscopeApi_rashi(horo_date, zodic_number);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // When offline, the no-connection view shows without a retry button, and the
                    // position stays where it was.
                    dialy_horo_ll.setVisibility(View.GONE);
                    netLayout.setVisibility(View.VISIBLE);
                    waitpro.setVisibility(View.VISIBLE);
                    waittext.setVisibility(View.VISIBLE);
                    retry.setVisibility(View.GONE);
                    sorrytext.setVisibility(View.VISIBLE);

                }
            } else {
                if (Util.isConnectingToInternet(context)) {
                    dialy_horo_ll.setVisibility(View.VISIBLE);
                    netLayout.setVisibility(View.GONE);
                    // Example: position 10 becomes 11 and count[11] gives sign 11. From 11, the
                    // branch above wraps to 0.
                    astromux.zodiacPosition = astromux.zodiacPosition + 1;
                    zodic_number = count[astromux.zodiacPosition];
                    last_seleted_zodic = zodic_number;
                    try {
                        horoscopeApi_rashi(horo_date, zodic_number);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    dialy_horo_ll.setVisibility(View.GONE);
                    netLayout.setVisibility(View.VISIBLE);
                    waitpro.setVisibility(View.VISIBLE);
                    waittext.setVisibility(View.VISIBLE);
                    retry.setVisibility(View.GONE);
                    sorrytext.setVisibility(View.VISIBLE);

                }
            }
        }
    }

    // Binding the loaded horoscope to the views:
    // zodiac name, image, date, lucky values and description
    public void call_rashi() {
        // Binds only the first entry, and does nothing when the list is empty, for example when
        // nothing has loaded yet.
        if (rashi_arraylist != null && rashi_arraylist.size() > 0) {
            str_web_dis = rashi_arraylist.get(0).getContent();
            str_web_dis1 = rashi_arraylist.get(0).getOG_Site_Name();
            // Content that is missing or equals the text null in any letter case counts as a
            // failed load. In that case the screen goes to the retry button for the current
            // position.
            if (str_web_dis != null && !str_web_dis.equalsIgnoreCase("null")) {
                // Take the zodiac position from the response
                astromux.zodiacPosition = rashi_arraylist.get(0).getZodiacSign();

                // Besides returning the name, rashiName sets the subtitle, the sign image and the
                // name color.
                tv_horo_rashiName.setText(rashiName(astromux.zodiacPosition));

                // Horoscope date in .NET ticks formatted to the given format
                Date date = fromDotNetTicks(rashi_arraylist.get(0).getHoroscopeDateLong());
                SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMMM-yyyy");
                String dateStr1 = sdf1.format(date);
                System.out.println(date);
                tv_horo_date.setText(dateStr1);

                // Binding lucky color value
                tv_horo_color.setText(rashi_arraylist.get(0).getLuckyColor());

                // Binding lucky number value
                tv_horo_no.setText(rashi_arraylist.get(0).getLuckyNumber());

                // Giving the Rahu Kaal link its styling and color
                String rahu_kaal = "<font color=#000000><b>"+context.getString(R.string.IDS_also_check)+": </b></font>" +
                        "<font color=#b72a2a><u>"+context.getString(R.string.IDS_Menu_Rahu_Kaal)+"</u></font>";
                // The HTML shows the "also check" label in bold black and the Rahu Kaal label in
                // underlined red. Tapping the view opens RahukalamActivity through onClick.
                tv_rahu_kaal.setText(Html.fromHtml(rahu_kaal));
                tv_horo_color_heading.setText(context.getString(R.string.IDS_lucky_color));
                tv_horo_no_heading.setText(context.getString(R.string.IDS_lucky_number));

                // Setting the arrow image to the corresponding view in the xml
                img_left.setImageResource(R.drawable.left);
                img_right.setImageResource(R.drawable.right);

                // On success the dialog is closed only here.
                if (getActivity() != null)
                    ((MediationFullAdsView) getActivity()).cancelProgressDialog();

                // The content is HTML and is rendered as styled text in the TextView.
                web_horo_dis.setText(Html.fromHtml(str_web_dis));
            } else {
                // Retries with the static horo_date and the current shared position.
                retryApiCall(horo_date, astromux.zodiacPosition);
            }
        }
    }

    // Determining the device height and width
    public void getScreenSize() {
        // Fills metrics from the default display. If no WindowManager is returned, both sizes keep
        // the zero values of the fresh DisplayMetrics.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            display.getMetrics(metrics);
        }

        //Assigning devcie height and width to the defined variable

        deviceHeight = metrics.heightPixels;
        deviceWidth = metrics.widthPixels;
    }

    // Event bus call method
    @org.greenrobot.eventbus.Subscribe
    public void onEvent(String ac) {
        // Only the text "dailyhoroscope", in any letter case, triggers a reload with the shared
        // date and position; when offline nothing happens.
        if (ac.equalsIgnoreCase("dailyhoroscope")) {
            if (Util.isConnectingToInternet(context)) {
                netLayout.setVisibility(View.GONE);
                dialy_horo_ll.setVisibility(View.VISIBLE);
                try {
                    horoscopeApi_rashi(horo_date, astromux.zodiacPosition);
                    try {
                        // Scrolls the description back to the top of its scroll view. A failure is
                        // logged and does not cancel the request already queued.
                        horo_daily_scroll.scrollTo(0, horo_daily_scroll.getTop());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // Convert .NET ticks (100 ns since 0001-01-01) to a date
    public Date fromDotNetTicks(long ticks) {

        // Number of ticks at the Unix epoch. Example: TICKS_AT_EPOCH plus 864,000,000,000 ticks
        // gives 864,000,000,000 / 10,000 = 86,400,000 ms, which is one day after the epoch.
        // Integer division drops any sub-millisecond part.
        long TICKS_AT_EPOCH = 621355968000000000L;

        Long millis = (ticks - TICKS_AT_EPOCH) / 10000L;
        Date date = new Date(millis);
        return date;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies Util.setLanguage to the host activity again on every resume.
        Util.setLanguage(getActivity());

    }

    @Override
    public void onAttach(Activity activity) {
        // Runs before onViewCreated, which needs the context set here. The cast requires the host
        // to be a HoroscopeMainActivity. Registering this fragment as its passDataToDailyFragement
        // lets the activity deliver chosen dates to passDataToFragement.
        super.onAttach(activity);
        context = getActivity();
        horoscopeMainActivity = (HoroscopeMainActivity)context;
        horoscopeMainActivity.passDataToDailyFragement = this;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the guarded register in onViewCreated. Stopping and
        // clearing the queue means any later request builds a new one.
        bus.unregister(this);
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
    }

    @Override
    public void onClick(View view) {
        // The arrows share leftClick and rightClick with the swipes. The Rahu Kaal link sets the
        // language, opens RahukalamActivity with a slide transition and sends a tracking event.
        switch (view.getId()) {
            case R.id.img_left:
                leftClick();
                break;
            case R.id.img_right:
                rightClick();
                break;
            case R.id.tv_rahu_kaal:
                Util.setLanguage(context);
                startActivity(new Intent(context, RahukalamActivity.class));
                if (getActivity() != null)
                    getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                Util.sendFirebaseEventTracking("Horoscope_Rahu_Kaal");
                break;

        }
    }

    // Binding zodaic name based upon the decided value
    public String rashiName(int rashiId) {
        // Maps 0 to 11 to the localized sign names, from the aries drawable at 0 to the pisces
        // drawable at 11. As side effects it sets the subtitle to the name followed by the
        // IDS_Menu_newhome_16 text, the sign image and the name color. Any other id changes no
        // view and returns an empty string.
        switch (rashiId) {
            case 0:
                tv_horo_text.setText(context.getString(R.string.IDS_Menu_newhome_38) + " " + context.getString(R.string.IDS_Menu_newhome_16));
                img_horo.setImageResource(R.drawable.aries);
                tv_horo_rashiName.setTextColor(context.getResources().getColor(R.color.horo_aries));
                return context.getString(R.string.IDS_Menu_newhome_38);
            case 1:
                tv_horo_text.setText(context.getString(R.string.IDS_Menu_newhome_39) + " " + context.getString(R.string.IDS_Menu_newhome_16));
                img_horo.setImageResource(R.drawable.taurus);
                tv_horo_rashiName.setTextColor(context.getResources().getColor(R.color.horo_taurus));
                return context.getString(R.string.IDS_Menu_newhome_39);
            case 2:
                tv_horo_text.setText(context.getString(R.string.IDS_Menu_newhome_40) + " " + context.getString(R.string.IDS_Menu_newhome_16));
                img_horo.setImageResource(R.drawable.gemini);
                tv_horo_rashiName.setTextColor(context.getResources().getColor(R.color.horo_gemini));
                return context.getString(R.string.IDS_Menu_newhome_40);
            case 3:
                tv_horo_text.setText(context.getString(R.string.IDS_Menu_newhome_41) + " " + context.getString(R.string.IDS_Menu_newhome_16));
                img_horo.setImageResource(R.drawable.cancer);
                tv_horo_rashiName.setTextColor(context.getResources().getColor(R.color.horo_cancer));
                return context.getString(R.string.IDS_Menu_newhome_41);
            case 4:
                tv_horo_text.setText(context.getString(R.string.IDS_Menu_newhome_42) + " " + context.getString(R.string.IDS_Menu_newhome_16));
                img_horo.setImageResource(R.drawable.leo);
                tv_horo_rashiName.setTextColor(context.getResources().getColor(R.color.horo_leo));
                return context.getString(R.string.IDS_Menu_newhome_42);
            case 5:
                tv_horo_text.setText(context.getString(R.string.IDS_Menu_newhome_43) + " " + context.getString(R.string.IDS_Menu_newhome_16));
                img_horo.setImageResource(R.drawable.virgo);
                tv_horo_rashiName.setTextColor(context.getResources().getColor(R.color.horo_virgo));
                return context.getString(R.string.IDS_Menu_newhome_43);
            case 6:
                tv_horo_text.setText(context.getString(R.string.IDS_Menu_newhome_44) + " " + context.getString(R.string.IDS_Menu_newhome_16));
                img_horo.setImageResource(R.drawable.libra);
                tv_horo_rashiName.setTextColor(context.getResources().getColor(R.color.horo_libra));
                return context.getString(R.string.IDS_Menu_newhome_44);
            case 7:
                tv_horo_text.setText(context.getString(R.string.IDS_Menu_newhome_45) + " " + context.getString(R.string.IDS_Menu_newhome_16));
                img_horo.setImageResource(R.drawable.scorpio);
                tv_horo_rashiName.setTextColor(context.getResources().getColor(R.color.horo_scorpio));
                return context.getString(R.string.IDS_Menu_newhome_45);
            case 8:
                tv_horo_text.setText(context.getString(R.string.IDS_Menu_newhome_46) + " " + context.getString(R.string.IDS_Menu_newhome_16));
                img_horo.setImageResource(R.drawable.sagittarius);
                tv_horo_rashiName.setTextColor(context.getResources().getColor(R.color.horo_sagittarius));
                return context.getString(R.string.IDS_Menu_newhome_46);
            case 9:
                tv_horo_text.setText(context.getString(R.string.IDS_Menu_newhome_47) + " " + context.getString(R.string.IDS_Menu_newhome_16));
                img_horo.setImageResource(R.drawable.capricorn);
                tv_horo_rashiName.setTextColor(context.getResources().getColor(R.color.horo_capricorn));
                return context.getString(R.string.IDS_Menu_newhome_47);
            case 10:
                tv_horo_text.setText(context.getString(R.string.IDS_Menu_newhome_48) + " " + context.getString(R.string.IDS_Menu_newhome_16));
                img_horo.setImageResource(R.drawable.aquarius);
                tv_horo_rashiName.setTextColor(context.getResources().getColor(R.color.horo_aquarius));
                return context.getString(R.string.IDS_Menu_newhome_48);
            case 11:
                tv_horo_text.setText(context.getString(R.string.IDS_Menu_newhome_49) + " " + context.getString(R.string.IDS_Menu_newhome_16));
                img_horo.setImageResource(R.drawable.pisces);
                tv_horo_rashiName.setTextColor(context.getResources().getColor(R.color.horo_pisces));
                return context.getString(R.string.IDS_Menu_newhome_49);
        }
        return "";
    }

    @Override
    public void passDataToFragement(int year, int month, int date) {
        // Builds month-day-year text without zero padding: month 3 and day 9 give "3-9-" followed
        // by the year.
        String dateCompare = month+"-"+date+"-"+year;
        // Only a date whose text differs from the stored one is requested, and the request uses
        // the sign of the most recent request.
        if (!(dateCompare.equalsIgnoreCase(horo_date))){
            horo_date = dateCompare;
            try {
                horoscopeApi_rashi(horo_date, last_seleted_zodic);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
