/*
 * Takes a latitude and longitude typed as degrees and minutes, with north/south and east/west
 * selectors, and looks up the named place through a reverse-location web request. Each edit or
 * selector change stores the integer parts in fields. custom_calling then turns them into signed
 * decimal degrees, and apiCall sends a GET request after cancelling any earlier pending one. A
 * successful response fills the time-zone box, stores a LocationModel, sets isFindLocation and
 * shows a confirmation dialog; submit accepts only while that flag is set. On submit the place is
 * written to a destination chosen by GirlBoyLocationSingleton's flag, added to the saved
 * recent-location list, and the activity finishes. onAttach must store the activity before the
 * view is built, because nearly every method reads resources and services through it.
 */
package com.evvoto.horoscope.astrology.uiview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.evvoto.horoscope.astrology.Astromux;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.model.GirlBoyLocationSingleton;
import com.evvoto.horoscope.astrology.model.LocationModel;
import com.evvoto.horoscope.astrology.model.SingleKundliSingleton;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.TooltipWindow;
import com.evvoto.horoscope.astrology.util.Util;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomCityFragment extends Fragment {

    Button submit;
    Spinner sp_klat4, sp_klon4, spinner_boy_dst;
    ImageView dstImageVIew;
    EditText et_klat1, et_klat2, et_klon1, et_klon2, ed_ktimezone;
    RelativeLayout mkundali_dst_rl, mkundali_tz_rl;
    TextView custom_txt_error, custom_txt_error1;
    DisplayMetrics metrics;
    /**
     * Screen size in pixels, filled by getScreenSize and used only in onViewCreated to size the
     * time-zone and DST rows.
     */
    public int deviceWidth, deviceHeight;
    Activity activity;
    org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.getDefault();
    Dialog dialog;
    /**
     * Integer degrees and minutes last read from the four text fields; custom_calling builds the
     * coordinates from these values, not from the fields' text.
     */
    int in_lat1, in_lat2, in_log1, in_log2;
    private String TAG = CustomCityFragment.class.getSimpleName();
    /**
     * retryFlag counts timeouts reported by the error listener across requests and is reset only
     * when it reaches 3. sp1_value is 0 for north and 1 for south; sp2_value is 0 for east and 1
     * for west.
     */
    int retryFlag = 0, sp1_value, sp2_value;
    LinearLayout main_layout_custom;
    /**
     * Entries offered by the DST spinner.
     */
    String[] Dst_Correction = new String[]{"0", "1", "2"};
    Astromux astromux;
    /**
     * Set by apiCall to the address of the latest request and read by both listeners when logging.
     */
    String url = null;
    TooltipWindow tipWindow;
    /**
     * Last place built from a successful response; the submit handler reads it only while
     * isFindLocation is true.
     */
    LocationModel locationGetSet;
    /**
     * True only after a response has produced locationGetSet. custom_calling clears it on every
     * change, so submit refuses coordinates whose lookup has not completed.
     */
    boolean isFindLocation = false;
    /**
     * Created by the first apiCall and then reused; onDestroy stops it and sets it to null.
     */
    RequestQueue requestQueue;

    @Override
    public void onAttach(Context context) {
        // Stored first because onViewCreated and the helpers take resources and system services
        // from this activity; the cast requires the host context to be an Activity.
        this.activity = (Activity) context;
        super.onAttach(context);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.custom_search_city, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hideSofttKeyPad();
        // getScreenSize writes into metrics, so the object has to exist before that call.
        metrics = new DisplayMetrics();
        getScreenSize();
        mkundali_dst_rl = view.findViewById(R.id.mkundali_dst_rl);
        mkundali_tz_rl = view.findViewById(R.id.mkundali_tz_rl);
        spinner_boy_dst = view.findViewById(R.id.spinner_boy_dst);
        dstImageVIew = view.findViewById(R.id.dst_desc_view);
        et_klat1 = view.findViewById(R.id.et_klat1);
        et_klat2 = view.findViewById(R.id.et_klat2);
        et_klon1 = view.findViewById(R.id.et_klon1);
        et_klon2 = view.findViewById(R.id.et_klon2);
        ed_ktimezone = view.findViewById(R.id.ed_ktimezone);


        LinearLayout.LayoutParams textBoxParams;
        // The branches are tried in order, so a screen that matches the first test never reaches
        // the second. For a 1080×1920 screen, the first test fails because 1920 > 1280 and the
        // second fails because 1080 < 1440. The else branch then makes the time-zone row
        // (int)(1080/1.53) = 705 by 1920/15 = 128 pixels, and the DST row (int)(1080/1.8) = 600 by
        // 128.
        if (deviceWidth >= 800 && deviceHeight <= 1280) {
            textBoxParams = new LinearLayout.LayoutParams((int) (deviceWidth/1.5), deviceHeight / 22);

            LinearLayout.LayoutParams dstParams = new LinearLayout.LayoutParams((int) (deviceWidth/1.8), deviceHeight / 22);
            mkundali_tz_rl.setLayoutParams(textBoxParams);
            mkundali_dst_rl.setLayoutParams(dstParams);
        } else if (deviceWidth >= 1440 && deviceHeight <= 2400) {
            textBoxParams = new LinearLayout.LayoutParams((int) (deviceWidth/1.53), deviceHeight / 17);

            LinearLayout.LayoutParams dstParams = new LinearLayout.LayoutParams((int) (deviceWidth/1.8), deviceHeight / 17);
            mkundali_tz_rl.setLayoutParams(textBoxParams);
            mkundali_dst_rl.setLayoutParams(dstParams);
        } else {
            textBoxParams = new LinearLayout.LayoutParams((int) (deviceWidth/1.53), deviceHeight / 15);

            LinearLayout.LayoutParams dstParams = new LinearLayout.LayoutParams((int) (deviceWidth/1.8), deviceHeight / 15);
            mkundali_tz_rl.setLayoutParams(textBoxParams);
            mkundali_dst_rl.setLayoutParams(dstParams);
        }

        ArrayAdapter dstAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_dropdown_item, Dst_Correction);
        spinner_boy_dst.setAdapter(dstAdapter);

        submit = view.findViewById(R.id.custom_city_submit_btn);
        sp_klat4 = view.findViewById(R.id.sp_klat4);
        sp_klon4 = view.findViewById(R.id.sp_klon4);

        custom_txt_error = view.findViewById(R.id.custom_txt_error);
        custom_txt_error1 = view.findViewById(R.id.custom_txt_error1);
        main_layout_custom = view.findViewById(R.id.custm_main_layout);


        // The labels come from string resources, and the spinner listeners compare the selected
        // text with the same resources, so the first entry maps to 0 and the second to 1.
        String[] North_South = new String[]{activity.getResources().getString(R.string.IDS_n),
                activity.getResources().getString(R.string.IDS_s)};
        String[] East_West = new String[]{activity.getResources().getString(R.string.IDS_e),
                activity.getResources().getString(R.string.IDS_w)};

        ArrayAdapter arrayAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, North_South);
        ArrayAdapter arrayAdapter1 = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, East_West);

        sp_klat4.setAdapter(arrayAdapter);
        sp_klon4.setAdapter(arrayAdapter1);

        // Bounds are 0–180 for longitude degrees, 0–90 for latitude degrees and 0–59 for minutes.
        // The filter admits only edits that leave an in-range int or empty the field, so the
        // watchers' parseInt calls get either empty text or a valid number.
        et_klon1.setFilters(new InputFilter[]{new InputFilterMinMax("0", "180")});
        et_klat1.setFilters(new InputFilter[]{new InputFilterMinMax("0", "90")});
        et_klat2.setFilters(new InputFilter[]{new InputFilterMinMax("0", "59")});
        et_klon2.setFilters(new InputFilter[]{new InputFilterMinMax("0", "59")});

        // Each watcher stores the parsed value and calls custom_calling, so any accepted edit can
        // start a lookup.
        et_klat1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String num_value = String.valueOf(s);
                // An emptied latitude degree field returns here without changing in_lat1 or
                // calling custom_calling. The other three watchers set their value to 0 and still
                // call custom_calling, which clears isFindLocation and then stops at its own
                // empty-field check.
                if (num_value.equals("") || num_value == null) {
                    return;
                } else {
                    custom_txt_error.setVisibility(View.GONE);
                    custom_txt_error1.setVisibility(View.GONE);
                    Integer.parseInt(num_value);
                    if (num_value.length() > 0) {
                        in_lat1 = Integer.parseInt(num_value);
                    } else {
                        in_lat1 = 0;
                    }
                    custom_calling();
                }
            }
        });

        et_klat2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String num_value = String.valueOf(s);
                // An emptied field counts as 0 here, but custom_calling still skips the request
                // until the field has text again.
                if (num_value.length() > 0) {
                    custom_txt_error.setVisibility(View.GONE);
                    custom_txt_error1.setVisibility(View.GONE);
                    in_lat2 = Integer.parseInt(num_value);
                } else {
                    in_lat2 = 0;
                }
                custom_calling();
            }
        });

        et_klon1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String num_value = String.valueOf(s);
                if (num_value.length() > 0) {
                    custom_txt_error.setVisibility(View.GONE);
                    custom_txt_error1.setVisibility(View.GONE);
                    in_log1 = Integer.parseInt(num_value);
                } else {
                    in_log1 = 0;
                }
                custom_calling();

            }
        });
        et_klon2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String num_value = String.valueOf(s);
                if (num_value.length() > 0) {
                    custom_txt_error.setVisibility(View.GONE);
                    custom_txt_error1.setVisibility(View.GONE);
                    in_log2 = Integer.parseInt(num_value);
                } else {
                    in_log2 = 0;
                }
                custom_calling();
            }
        });
        // Tapping the background hides the keyboard.
        main_layout_custom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSofttKeyPad();
            }
        });

        // Also called for the spinner's initial selection when the view is laid out; with the
        // fields still empty, custom_calling returns before any request.
        sp_klat4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String str1 = sp_klat4.getItemAtPosition(position).toString().trim();
                if (str1.equalsIgnoreCase(activity.getResources().getString(R.string.IDS_n))) {
                    sp1_value = 0;
                } else if (str1.equalsIgnoreCase(activity.getResources().getString(R.string.IDS_s))) {
                    sp1_value = 1;
                } else {
                    // A label that matches neither resource leaves sp1_value unchanged and starts
                    // no lookup.
                    return;
                }
                custom_calling();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sp_klon4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String str1 = sp_klon4.getItemAtPosition(position).toString().trim();
                if (str1.equalsIgnoreCase(activity.getResources().getString(R.string.IDS_e))) {
                    sp2_value = 0;
                } else if (str1.equalsIgnoreCase(activity.getResources().getString(R.string.IDS_w))) {
                    sp2_value = 1;
                } else {
                    return;
                }
                custom_calling();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Opens the DST description popup anchored below the icon.
        dstImageVIew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showToolTip(activity.getResources().getString(R.string.IDS_location_dst_desc), dstImageVIew);

            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSofttKeyPad();
                // The checks run in field order, and only the first empty field is reported, with
                // the snackbar anchored on that field.
                if (et_klat1.getText().toString().equalsIgnoreCase("")) {
                    Snackbar.make(et_klat1, activity.getResources().getString(R.string.IDS_enter_latitude_degree), Snackbar.LENGTH_SHORT).show();
                } else if (et_klat2.getText().toString().equalsIgnoreCase("")) {
                    Snackbar.make(et_klat2, activity.getResources().getString(R.string.IDS_enter_latitude_minute), Snackbar.LENGTH_SHORT).show();
                } else if (et_klon1.getText().toString().equalsIgnoreCase("")) {
                    Snackbar.make(et_klon1, activity.getResources().getString(R.string.IDS_enter_longitude_degree), Snackbar.LENGTH_SHORT).show();
                } else if (et_klon2.getText().toString().equalsIgnoreCase("")) {
                    Snackbar.make(et_klon2, activity.getResources().getString(R.string.IDS_enter_longitude_minute), Snackbar.LENGTH_SHORT).show();
                } else {
                    // Fields that are filled in but have not yet produced a location fall through
                    // to the correct_lat_long message below.
                    if (isFindLocation) {
                        // The singleton's flag chooses the destination. 1 sets the boy's city and
                        // geo id and 3 the girl's. 2 and 5 set city, state, country, geo id,
                        // latitude and longitude on SingleKundliSingleton. 4 and 6 save city,
                        // country and state as location strings, and any other value saves the
                        // place as the profile birth details.
                        if (GirlBoyLocationSingleton.getSingleton().getFlag() == 1) {
                            GirlBoyLocationSingleton.getSingleton().setBoycityName(locationGetSet.getLO());
                            GirlBoyLocationSingleton.getSingleton().setBoyGeoId(locationGetSet.getGID() + "");
                        } else if (GirlBoyLocationSingleton.getSingleton().getFlag() == 3) {
                            GirlBoyLocationSingleton.getSingleton().setGirlcityName(locationGetSet.getLO());
                            GirlBoyLocationSingleton.getSingleton().setGirlGeoId(locationGetSet.getGID() + "");
                        } else if (GirlBoyLocationSingleton.getSingleton().getFlag() == 2) {
                            SingleKundliSingleton.getSingleKundliSingleton().setSKcityName(locationGetSet.getLO());
                            SingleKundliSingleton.getSingleKundliSingleton().setSKState(locationGetSet.getST());
                            SingleKundliSingleton.getSingleKundliSingleton().setSKCountry(locationGetSet.getCO());
                            SingleKundliSingleton.getSingleKundliSingleton().setSKgeoId(locationGetSet.getGID() + "");
                            SingleKundliSingleton.getSingleKundliSingleton().setSKLat(locationGetSet.getLAT());
                            SingleKundliSingleton.getSingleKundliSingleton().setSKLogi(locationGetSet.getLON());
                        } else if (GirlBoyLocationSingleton.getSingleton().getFlag() == 4 || GirlBoyLocationSingleton.getSingleton().getFlag() == 6) {
                            SharedPrefUtil myprefrence = new SharedPrefUtil(activity);
                            myprefrence.saveLocationString("L_CITY", locationGetSet.getLO());
                            myprefrence.saveLocationString("L_COUNTRY", locationGetSet.getCO());
                            myprefrence.saveLocationString("L_STATE", locationGetSet.getST());
                        } else if (GirlBoyLocationSingleton.getSingleton().getFlag() == 5) {
                            SingleKundliSingleton.getSingleKundliSingleton().setSKcityName(locationGetSet.getLO());
                            SingleKundliSingleton.getSingleKundliSingleton().setSKState(locationGetSet.getST());
                            SingleKundliSingleton.getSingleKundliSingleton().setSKCountry(locationGetSet.getCO());
                            SingleKundliSingleton.getSingleKundliSingleton().setSKgeoId(locationGetSet.getGID() + "");
                            SingleKundliSingleton.getSingleKundliSingleton().setSKLat(locationGetSet.getLAT());
                            SingleKundliSingleton.getSingleKundliSingleton().setSKLogi(locationGetSet.getLON());
                        } else {
                            SharedPrefUtil myprefrence;
                            if (GirlBoyLocationSingleton.getSingleton().getFlag() == 7){
                                myprefrence = new SharedPrefUtil(activity);
                            }else {
                                myprefrence = new SharedPrefUtil(activity);
                            }
                            myprefrence.saveUserProfileString("PROFILE_BIRTH_CITY", locationGetSet.getLO());
                            myprefrence.saveUserProfileString("PROFILE_BIRTH_COUNTRY", locationGetSet.getCO());
                            myprefrence.saveUserProfileString("PROFILE_BIRTH_GID", String.valueOf(locationGetSet.getGID()));
                            myprefrence.saveUserProfileString("PROFILE_BIRTH_LAT", String.valueOf(locationGetSet.getLAT()));
                            myprefrence.saveUserProfileString("PROFILE_BIRTH_LONG", String.valueOf(locationGetSet.getLON()));
                            myprefrence.saveUserProfileString("PROFILE_BIRTH_STATE", locationGetSet.getST());

                        }
                        // After the destination is written, the place joins the recent list and
                        // the activity closes; the transition is set right after finish so the
                        // slide applies to this exit.
                        saveLacation(locationGetSet);
                        getActivity().finish();
                        getActivity().overridePendingTransition(R.anim.slide_from_leftt, R.anim.slide_to_rightt);
                    } else {
                        Snackbar.make(et_klon1, activity.getResources().getString(R.string.correct_lat_long), Snackbar.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Converts degrees, minutes and seconds to decimal degrees and negates the result when conv is
     * 1 or 3. For example, (28, 30, 0, 0) gives 28 + 30/60 = 28.5 and (77, 12, 0, 1) gives -77.2.
     * Calls in this file pass conv 0 and non-negative parts, so the result is not negative here,
     * and custom_calling applies the direction.
     */
    private double getDegree(double a, double b, double c, double conv) {
        int sign = (conv == 1 || conv == 3) ? -1: 1;
        return sign * (a + b / 60 + c / 3600);
    }


    /**
     * Reads the default display's size in pixels into metrics and copies the height and width into
     * deviceHeight and deviceWidth.
     */
    public void getScreenSize() {
        WindowManager w = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        Display d = w.getDefaultDisplay();
        d.getMetrics(metrics);
        deviceHeight = metrics.heightPixels;
        deviceWidth = metrics.widthPixels;
    }

    /**
     * Uses the focused view's window token; when nothing has focus, the keyboard is left as it is.
     */
    public void hideSofttKeyPad() {
        View views = activity.getCurrentFocus();
        if (views != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(views.getWindowToken(), 0);
        }
    }

    /**
     * Accepts a change only if the current text, with the new characters put in place of the
     * replaced range, parses as an
     * int within the bounds. Returning null keeps the change and returning "" drops it. For
     * example, with the range 0–90, "9" followed by "1" gives 91 and is rejected.
     */
    public class InputFilterMinMax implements InputFilter {
        private int min, max;
        public InputFilterMinMax(int min, int max) {
            this.min = min;
            this.max = max;
        }
        /**
         * Parses both bounds with Integer.parseInt, so non-numeric text throws
         * NumberFormatException when the filter is built.
         */
        public InputFilterMinMax(String min, String max) {
            this.min = Integer.parseInt(min);
            this.max = Integer.parseInt(max);
        }
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // Rebuilds the text the field would hold: the part before the change, the inserted
                // characters, then the part after. Deleting the only digit of "5" gives "", which
                // fails to parse and returns "". For a deletion the source is already empty, so
                // the deletion still goes through and the field can become empty.
                int input = Integer.parseInt(dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length()));
                if (isInRange(min, max, input))
                    return null;
            } catch (NumberFormatException nfe) {
            }
            return "";
        }
        private boolean isInRange(int a, int b, int c) {
            // Accepts bounds in either order, inclusive at both ends; isInRange(90, 0, 45) and
            // isInRange(0, 90, 45) are both true.
            return b > a ? c >= a && c <= b : c >= b && c <= a;
        }
    }

    /**
     * Builds the lookup coordinates from the four integer fields as decimal degrees, counting
     * minutes as sixtieths of a degree. For example, 28 and 30 give 28.5. Both strings always parse,
     * because the parts are ints.
     */
    public void custom_calling() {
        // Cleared before the empty-field checks, so any change, even one that cannot be looked up
        // yet, makes submit refuse until a new response arrives.
        isFindLocation = false;
        String latInput = in_lat1 + "." + in_lat2;
        String longInput = in_log1 + "." + in_log2;
        double lati = 0;
        double longti = 0;
        // Both values are non-negative at this point, with 30 minutes counted as 0.5; the spinner
        // checks below apply the sign.
        lati = getDegree(in_lat1, in_lat2, 0, 0);
        longti = getDegree(in_log1, in_log2, 0, 0);
        // The lookup is skipped while any field is empty, even though the int fields may still
        // hold earlier values.
        if (et_klat1.getText().toString().equalsIgnoreCase("")) {
            return;
        } else if (et_klat2.getText().toString().equalsIgnoreCase("")) {
            return;
        } else if (et_klon1.getText().toString().equalsIgnoreCase("")) {
            return;
        } else if (et_klon2.getText().toString().equalsIgnoreCase("")) {
            return;
        }


        // A spinner value of 1 means south for latitude and west for longitude, and each one
        // negates its own axis. For example, 28.5 S and 77.2 W become -28.5 and -77.2.
        if (sp1_value == 1 && sp2_value == 1) {
            lati = lati * -1.0;
            longti = longti * -1.0;
        } else if (sp2_value == 1) {
            longti = longti * -1.0;
        } else if (sp1_value == 1) {
            lati = lati * -1.0;
        }
        apiCall(lati, longti);
    }

    private void apiCall(double lat, double longi) {
        // Doubles print in Java's default form, so 28.5 and -77.2 append
        // "GetLocationFromLatLong/28.5/-77.2" to Constant.Live_URL_AP, and zero prints as "0.0".
        url = Constant.Live_URL_AP + "GetLocationFromLatLong/" + lat + "/" + longi;
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(activity);
        }
        // Cancels pending requests that carry this fragment's tag, so Volley skips delivery for
        // lookups replaced by a newer edit.
        requestQueue.cancelAll(TAG);

        JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Each response is appended to a log file with a timestamp, the URL and the body
                // before it is parsed.
                Util.appendLog("Custom location susc " + new SimpleDateFormat("EEE MMM d hh:mm:ss").format(new Date(System.currentTimeMillis())) + "Post url :" + url + "\n\n" + response.toString(),
                        "HoroscopAndAstrology.txt");
                JSONObject jsonObject = null;
                try {
                    // A response without GetLocationFromLatLongResult throws JSONException here,
                    // and nothing on screen changes.
                    jsonObject = response.getJSONObject("GetLocationFromLatLongResult");
                    Log.i(TAG, "Custom city response > " + response);
                    // A location counts as found when EC contains "200" and a model is built from
                    // RV. A model is built and the dialog shown only if RV is also present.
                    if (jsonObject.getString("EC").contains("200")) {
                        isFindLocation = false;
                        if (jsonObject.has("RV")){
                            // RV is fetched again for each field, and its TimeZoneHour fills the
                            // time-zone box.
                            ed_ktimezone.setText(jsonObject.getJSONObject("RV").getString("TimeZoneHour") + "");
                            custom_txt_error.setVisibility(View.GONE);
                            custom_txt_error1.setVisibility(View.GONE);
                            locationGetSet = new LocationModel();
                            locationGetSet.setCO(jsonObject.getJSONObject("RV").getString("Country"));
                            locationGetSet.setLO(jsonObject.getJSONObject("RV").getString("City"));
                            locationGetSet.setST(jsonObject.getJSONObject("RV").getString("State"));
                            locationGetSet.setLAT(jsonObject.getJSONObject("RV").getDouble("Latitude"));
                            locationGetSet.setLON(jsonObject.getJSONObject("RV").getDouble("Longitude"));
                            // GeoId arrives as a string and is parsed to an int.
                            locationGetSet.setGID(Integer.parseInt(jsonObject.getJSONObject("RV").getString("GeoId")));
                            isFindLocation = true;
                            // The dialog text joins the parts as "City, State, Country".
                            String cityDetails = jsonObject.getJSONObject("RV").getString("City")+", "+jsonObject.getJSONObject("RV").getString("State")+", "+jsonObject.getJSONObject("RV").getString("Country");
                            cityfind(cityDetails);
                        }
                    }else {
                        isFindLocation = false;
                    }

                    // An EC containing "100" clears the time-zone box. The first error line is
                    // shown unless the latitude degree field is empty.
                    if (jsonObject.has("EC")) {
                        if (jsonObject.getString("EC").contains("100")) {
                            ed_ktimezone.getText().clear();
                            if (et_klat1.getText().toString().equals("")) {
                                custom_txt_error.setVisibility(View.GONE);
                                custom_txt_error1.setVisibility(View.GONE);
                            } else {
                                custom_txt_error.setVisibility(View.VISIBLE);
                                custom_txt_error1.setVisibility(View.GONE);
                            }
                        }
                    }
                } catch (JSONException e) {
                    // JSON failures are only printed; fields and flags keep whatever was set
                    // before the exception.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Util.appendLog("Custom location error " + new SimpleDateFormat("EEE MMM d hh:mm:ss").format(new Date(System.currentTimeMillis())) + "Post url :" + url + "\n\n" + error.toString(),
                        "HoroscopAndAstrology.txt");
                // Offline, the code skips straight to showing the second error line. Online, a
                // NoConnectionError or an error with no message shows it at once. A timeout raises
                // retryFlag and returns at 1 and 2, and at 3 it resets the count and shows the
                // line. Other errors leave retryFlag as it is and return while it is below 3.
                if (Util.isConnectingToInternet(activity)) {
                    if (error instanceof com.android.volley.NoConnectionError || error.getMessage() == null) {
                        custom_txt_error.setVisibility(View.GONE);
                        custom_txt_error1.setVisibility(View.VISIBLE);
                    }
                    if (error instanceof TimeoutError) {
                        retryFlag++;
                    }
                    // Only the third timeout in a row falls through to the error display
                    if (retryFlag != 3) {
                        return;
                    }
                    retryFlag = 0;
                }
                custom_txt_error.setVisibility(View.GONE);
                custom_txt_error1.setVisibility(View.VISIBLE);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                // The token constant is turned into a string and sent as the AstroAuthToken header
                // on every lookup.
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("AstroAuthToken", Constant.HashkeyHeader + "");
                return headers;
            }
        };
        // Volley retries internally with these settings, so each error the listener counts arrives
        // only after those retries are used up.
        objectRequest.setRetryPolicy(new DefaultRetryPolicy(Constant.API_TIMEOUT, Constant.MAX_RETRIES, Constant.BACKOFF_MULT));
        // The tag is what cancelAll in the next lookup matches.
        objectRequest.setTag(TAG);
        requestQueue.add(objectRequest);
    }

    private void cityfind(String cityDetails_namestring) {
        // One Dialog is reused across lookups. setContentView inflates the layout again, so the
        // text views and the cancel listener are looked up afresh each time.
        if (dialog==null){
            dialog = new Dialog(activity);
        }
        dialog.setContentView(R.layout.customcityfind);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        TextView cityDetails_name = dialog.findViewById(R.id.custom_city_txt);
        TextView citycancel = dialog.findViewById(R.id.custom_city_txt1);
        cityDetails_name.setText(cityDetails_namestring);

        // A dialog still open from an earlier result is dismissed and then shown again, so one
        // dialog with the newest place stays on screen.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        citycancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // A ColorDrawable with no color is transparent, replacing the window's default background.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());

        dialog.show();

    }

    @Override
    public void onDestroy() {
        // Stopping the queue halts its dispatch threads; setting it to null makes a later apiCall
        // build a new one.
        super.onDestroy();
        hideSofttKeyPad();
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The keyboard is hidden whenever the fragment pauses.
        hideSofttKeyPad();
    }

    /**
     * initiatePopupWindow sets the popup text from R.string.IDS_location_dst_desc itself.
     */
    private void showToolTip(String desc, ImageView img) {
        initiatePopupWindow(img);
    }

    private void initiatePopupWindow(ImageView dstImageVIew) {
        try{
            LayoutInflater inflater = LayoutInflater.from(activity);
            View popView = inflater.inflate(R.layout.popup, null);
            // The popup is created focusable and outside-touchable and is given a background
            // drawable, so a touch outside it closes it.
            PopupWindow popupWindow = new PopupWindow(popView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setTouchable(true);
            popupWindow.setFocusable(true);
            TextView tooltips = popView.findViewById(R.id.tooltip_text);
            tooltips.setText(activity.getResources().getString(R.string.IDS_location_dst_desc));
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.showAsDropDown(dstImageVIew);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps up to five recent locations in Util.locationModelArrayList, newest first, and saves
     * the whole list as JSON under SAVE_LOCATION. Duplicates are found with contains, so the check
     * depends on LocationModel's equality. A place already in the list is neither moved nor saved
     * again.
     */
    private void saveLacation(LocationModel locationGetSet) {
        try {
            if (!Util.locationModelArrayList.contains(locationGetSet)) {
                if (Util.locationModelArrayList.size() >= 5) {
                    // With five entries the last one is removed before the new one goes in at
                    // index 0, so the size stays at five.
                    Util.locationModelArrayList.remove(Util.locationModelArrayList.size() - 1);
                    Util.locationModelArrayList.add(0, locationGetSet);
                } else {
                    Util.locationModelArrayList.add(0, locationGetSet);
                }
                SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(activity);
                SharedPreferences.Editor editor = sharedPref.edit();
                Gson gson = new Gson();
                String saveLocationString = gson.toJson(Util.locationModelArrayList);
                editor.putString("SAVE_LOCATION", saveLocationString);
                // commit writes synchronously, so the list is stored before the submit handler
                // finishes the activity.
                editor.commit();
            }
        } catch (Exception e) {
            e.getMessage();
            e.printStackTrace();
        }
    }
}
