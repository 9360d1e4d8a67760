/*
 * Lists the saved kundali records from the hosting activity's database helper in a searchable
 * list, and handles the adapter's edit and view callbacks. Each stored record is a slash-separated
 * string. Both callbacks split it into name, date, time, geo id, latitude, longitude, city, state
 * and country, copy those into a SingleKundaliModel and the SingleKundliSingleton, and pass the
 * model to the activity. Edit always switches to the second tab and the activity's new-kundali
 * fragment. View does that only when the name is empty; otherwise it posts the details to
 * GetKundliInfo and opens the result activity, either directly or after a full-screen ad closes.
 * onAttach must run before onViewCreated, because it fills the context and activity fields used
 * there and in every callback.
 */
package com.evvoto.horoscope.astrology.uiview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.evvoto.horoscope.astrology.Astromux;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.activity.BaseActivity;
import com.evvoto.horoscope.astrology.activity.NewKundaliResultActivity;
import com.evvoto.horoscope.astrology.activity.SingleKundliActivity;
import com.evvoto.horoscope.astrology.adapter.OpenKundaliAdapter;
import com.evvoto.horoscope.astrology.intface.KundaliInterface;
import com.evvoto.horoscope.astrology.intface.OnFBAdListener;
import com.evvoto.horoscope.astrology.model.GetKundliInfoResult;
import com.evvoto.horoscope.astrology.model.Planets;
import com.evvoto.horoscope.astrology.model.RV;
import com.evvoto.horoscope.astrology.model.SQLData;
import com.evvoto.horoscope.astrology.model.SingleKundaliModel;
import com.evvoto.horoscope.astrology.model.SingleKundliSingleton;
import com.evvoto.horoscope.astrology.model.SingletonForKundliUrl;
import com.evvoto.horoscope.astrology.model.UserInformationClass;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.Jwt;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.Util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The adapter calls back through KundaliInterface, and the ad code calls back through
 * OnFBAdListener. The host must be a SingleKundliActivity, because onAttach casts the context to
 * that class.
 */
public class OpenKundaliFragment extends Fragment implements KundaliInterface, OnFBAdListener {

    RecyclerView recyclerView;
    OpenKundaliAdapter kundaliAdapter;
    Context context;
    SingleKundliActivity singleKundliActivity;
    EditText searchView;
    ImageView clear_cancel;
    /**
     * The same object as singleKundliActivity, used through the callback interface declared at the
     * bottom of this class.
     */
    ForSingleKundaliInterface anInterface;
    SharedPrefUtil prefUtil;
    private Jwt jwt;
    /**
     * Filled by apiCall from the record's time string just before they are written into the
     * request body.
     */
    String hour, minute, second;

    public OpenKundaliFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.open_kundali_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Relies on context having been set in onAttach, which the fragment lifecycle runs before
        // this method.
        prefUtil = SharedPrefUtil.getSharedPrefUtil(context);

        TextView no_datafound_tv = view.findViewById(R.id.no_datafound_tv);
        recyclerView = view.findViewById(R.id.openKund_recyvlerVeiw);
        searchView = view.findViewById(R.id.searchView);
        clear_cancel = view.findViewById(R.id.clear_img);
        // Reads every row stored under "kundali" from the activity's helper; the cast assumes the
        // helper returns an ArrayList.
        ArrayList<SQLData> composeContacts = (ArrayList<SQLData>) singleKundliActivity.helper.getAllList("kundali");
        // The list is reversed, so it shows rows in the opposite order to the one the helper
        // returns them in.
        Collections.reverse(composeContacts);
        // This only sets the starting state of the empty-list message; the adapter also receives
        // the TextView, so it can change it later.
        if (composeContacts.size() == 0) {

            no_datafound_tv.setVisibility(View.VISIBLE);
        }
        // Passing this as the callback routes the adapter's edit and view actions to
        // editKundaliData and viewKundaliData.
        kundaliAdapter = new OpenKundaliAdapter(getActivity(), composeContacts, this, recyclerView, no_datafound_tv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(kundaliAdapter);
        kundaliAdapter.notifyDataSetChanged();

        // The filter and icon behaviour is attached only after the adapter exists, because
        // afterTextChanged uses kundaliAdapter.
        setSearch(searchView);

    }

    private void setSearch(EditText searchedText) {


        searchedText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The query is lowercased before it reaches the adapter's filter; how rows are
                // matched is decided inside that filter.
                String text = s.toString().toLowerCase();
                kundaliAdapter.getFilter().filter(text);
                // While there is text, the icon becomes a close button; when the field is empty,
                // it returns to a search icon.
                if (s.length() != 0) {
                    clear_cancel.setImageDrawable(context.getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel));
                } else {
                    clear_cancel.setImageDrawable(context.getResources().getDrawable(android.R.drawable.ic_menu_search));
                }
            }
        });
        clear_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires afterTextChanged with an empty string, which resets both
                // the filter and the icon.
                searchedText.setText("");
            }
        });

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // A host that is not a SingleKundliActivity fails here with a ClassCastException.
        singleKundliActivity = (SingleKundliActivity) context;
        anInterface = (SingleKundliActivity) context;
    }

    @Override
    public void editKundaliData(SQLData dataObj) {
        String getKundliData = (dataObj.getKundaliData());
        //For NEW compose Kundali
        NewKundaliFragment.oldUserId = dataObj.getKundalitype();
        // The -1 limit keeps trailing empty fields, so a record ending in "/City/State/" still
        // gives nine parts with an empty country. A record with fewer than nine parts throws
        // ArrayIndexOutOfBoundsException below. Non-numeric latitude or longitude throws
        // NumberFormatException.
        String[] createKundaliString = getKundliData.split("/", -1);
        SingleKundaliModel singleKundaliModelObj = new SingleKundaliModel();
        singleKundaliModelObj.setSName(createKundaliString[0]);
        singleKundaliModelObj.setSDate(createKundaliString[1]);
        singleKundaliModelObj.setSTime(createKundaliString[2]);
        singleKundaliModelObj.setSGeoid(createKundaliString[3]);
        singleKundaliModelObj.setSLati(Double.valueOf(createKundaliString[4]));
        singleKundaliModelObj.setSLongi(Double.valueOf(createKundaliString[5]));
        singleKundaliModelObj.setSCity(createKundaliString[6]);
        singleKundaliModelObj.setSState(createKundaliString[7]);
        singleKundaliModelObj.setSCountry(createKundaliString[8]);
        // Only the edit path sets this flag to 1; viewKundaliData leaves it at its default.
        singleKundaliModelObj.setEditFlag(1);
        // The singleton's flag is reset to 0, and then it gets this record's location fields.
        SingleKundliSingleton.getSingleKundliSingleton().setSKFlag(0);
        SingleKundliSingleton singleKundliSingleton = SingleKundliSingleton.getSingleKundliSingleton();
        singleKundliSingleton.setSKgeoId(singleKundaliModelObj.getSGeoid());
        singleKundliSingleton.setSKCountry(singleKundaliModelObj.getSCountry());
        singleKundliSingleton.setSKcityName(singleKundaliModelObj.getSCity());
        singleKundliSingleton.setSKState(singleKundaliModelObj.getSState());
        singleKundliSingleton.setSKLat(singleKundaliModelObj.getSLati());
        singleKundliSingleton.setSKLogi(singleKundaliModelObj.getSLongi());
        // The model reaches the activity before the tab switch, so the new-kundali fragment
        // already has the data when it is shown.
        anInterface.sendDataToFragment(singleKundaliModelObj);
        // Both preference flags are written in edit and in view.
        prefUtil.saveLoginBoolen("edit_db_record", true);
        prefUtil.saveLoginBoolen("from_adapter", true);

        /**
         * NewKundaliFragment or
         * ViewPager View Kundali Fragment**/
        SingleKundliActivity.tabLayout.getTabAt(1).select();
        ((SingleKundliActivity) context).replaceFragment(singleKundliActivity.newKundaliFragment, false);

    }

    @Override
    public void viewKundaliData(SQLData dataOj) {
        // The record is split the same way as in editKundaliData and needs the same nine parts.
        String[] createKundaliString = dataOj.getKundaliData().split("/", -1);

        //For NEW compose Kundali
        NewKundaliFragment.oldUserId = dataOj.getKundalitype();
        SingleKundaliModel singleKundaliModelObj = new SingleKundaliModel();
        singleKundaliModelObj.setSName(createKundaliString[0]);
        singleKundaliModelObj.setSDate(createKundaliString[1]);
        singleKundaliModelObj.setSTime(createKundaliString[2]);
        singleKundaliModelObj.setSGeoid(createKundaliString[3]);
        singleKundaliModelObj.setSLati(Double.valueOf(createKundaliString[4]));
        singleKundaliModelObj.setSLongi(Double.valueOf(createKundaliString[5]));
        singleKundaliModelObj.setSCity(createKundaliString[6]);
        singleKundaliModelObj.setSState(createKundaliString[7]);
        singleKundaliModelObj.setSCountry(createKundaliString[8]);
        SingleKundliSingleton.getSingleKundliSingleton().setSKFlag(0);
        SingleKundliSingleton singleKundliSingleton = SingleKundliSingleton.getSingleKundliSingleton();
        singleKundliSingleton.setSKgeoId(singleKundaliModelObj.getSGeoid());
        singleKundliSingleton.setSKCountry(singleKundaliModelObj.getSCountry());
        singleKundliSingleton.setSKcityName(singleKundaliModelObj.getSCity());
        singleKundliSingleton.setSKState(singleKundaliModelObj.getSState());
        singleKundliSingleton.setSKLat(singleKundaliModelObj.getSLati());
        singleKundliSingleton.setSKLogi(singleKundaliModelObj.getSLongi());
        anInterface.sendDataToFragment(singleKundaliModelObj);
        //For which position Tab
        anInterface.sendTabPosition(1);
        prefUtil.saveLoginBoolen("edit_db_record", true);
        prefUtil.saveLoginBoolen("from_adapter", true);

        // An empty name sends the record to the new-kundali form instead of the server.
        if (createKundaliString[0].equalsIgnoreCase("")) {
            /**NewKundaliFragment*/
            SingleKundliActivity.tabLayout.getTabAt(1).select();
            ((SingleKundliActivity) context).replaceFragment(singleKundliActivity.newKundaliFragment, false);
        }
        else {
            /**API Call Kundali Result*/
            if (Util.isConnectingToInternet(context)) {
                // apiCall only queues the request, so the code below runs without waiting for the
                // response.
                apiCall(createKundaliString[0], createKundaliString[1], createKundaliString[2], createKundaliString[3], createKundaliString[4], createKundaliString[5]);
                // The unbraced nesting means ad-free users go straight to the results (the final
                // else). Other users see the full-screen ad if one is loaded, and the results then
                // open from onFBADClose. If no ad is loaded, the results open at once.
                if (!SharedPrefUtil.getSharedPrefUtil(context).getBoolean("ad_free_version"))
                if (Astromux.gFullAd != null) {
                    Constant.WHERE_TO_COME_AD = 2;
                    // The stamp holds weekday, month, day, 12-hour time and milliseconds, and is
                    // appended to loadsRequest.txt.
                    String current = new SimpleDateFormat("EEE MMM d hh:mm:ss SSS").format(new Date(System.currentTimeMillis()));
                    Util.appendLog(current + " < Save Kundali Intersitial AD SHOW ", "loadsRequest.txt");
                    ((SingleKundliActivity) context).callFBFULLADView();
                } else {
                    String current = new SimpleDateFormat("EEE MMM d hh:mm:ss SSS").format(new Date(System.currentTimeMillis()));
                    Util.appendLog(current + " < Save Kundali Intersitial AD NULL ", "loadsRequest.txt");
                    kundaliResultShow();
                }
                else
                    kundaliResultShow();
            } else {
                // When offline, no request is sent and only a toast appears.
                showAlert();
            }
        }

    }

    /**
     * Builds the GetKundliInfo request body from a record's text fields and queues a POST. The
     * success listener fills the result and user singletons; the error listener closes the
     * progress dialog.
     */
    private void apiCall(String f_name, String f_date, String f_time, String getgeoid, String getLati,
                         String getLogi) {
        String getYear;
        String getMonth;
        String getDay;

        /**Compose Kundali This Variable*/
        String[] getDate1 = f_date.split("-");
        // The date must split on "-" into day, month and year in that order; fewer than three
        // parts throws.
        getDay = getDate1[0]; // dd
        getMonth = getDate1[1]; // mm
        getYear = getDate1[2]; // yyyy
        String[] getTime = f_time.split(":");
        // Only "00:00:00" becomes "0", "0", "0". Any other time keeps its parts as written, so
        // "09:05:00" is sent as "09", "05" and "00". The time needs three colon-separated parts.
        if (getTime[0].equalsIgnoreCase("00") && getTime[1].equalsIgnoreCase("00") && getTime[2].equalsIgnoreCase("00")) {
            hour = "0";
            minute = "0";
            second = "0";
        } else {
            hour = getTime[0];
            minute = getTime[1];
            second = getTime[2];

        }


        // Left null only if the JSONObject constructor itself fails.
        JSONObject object = null;
        try {
            object = new JSONObject();
            object.put("Name", f_name);
            object.put("Year", getYear);
            object.put("Month", getMonth);
            object.put("Day", getDay);
            object.put("Hour", hour);
            object.put("Minute", minute);
            object.put("Second", second);
            object.put("GeoId", getgeoid);
            // Latitude, longitude and the date parts are sent as the record's strings, not as
            // parsed numbers.
            object.put("Latitude", getLati);
            object.put("Longitude", getLogi);
            object.put("Ayanamsa", 1);
            object.put("ChartStyle", "Lahiri");
            object.put("VedicChartsReportRequied", true);

            // The body text and geo id are kept in this singleton for other code to read.
            SingletonForKundliUrl singletonForKundliUrl = SingletonForKundliUrl.getSingletonForKundliUrl();
            singletonForKundliUrl.setApiUrl(object.toString());
            singletonForKundliUrl.setSingleKundaliGeoId(getgeoid);

        } catch (JSONException e) {
            ((BaseActivity) getActivity()).cancelProgressDialog();
            e.printStackTrace();
        }
        /**Kundali GetKundliInfo Last Call Json data*/
        Constant.KundaliLastCallDataJson = object.toString();
        // The body goes to Constant.Live_URL_AP plus "GetKundliInfo". Volley runs both listeners
        // on the main thread.
        JsonObjectRequest postRequest = new JsonObjectRequest(Request.Method.POST, Constant.Live_URL_AP + "GetKundliInfo", object,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // response
                        try {
                            // The parsed result is written into the shared GetKundliInfoResult
                            // instance rather than a new object.
                            GetKundliInfoResult getKundliInfoResult = GetKundliInfoResult.getKundliInfoResult();
                            JSONObject jsonObject = response.getJSONObject("GetKundliInfoResult");
                            getKundliInfoResult.setIsex(jsonObject.getBoolean("ISEX"));
                            JSONObject getRVJsonObject = jsonObject.getJSONObject("RV");
                            // The same transaction id is stored in both Constant and Util.
                            Constant.TransacationNew = getRVJsonObject.getInt("TransactionId");
                            Util.TransactionId = getRVJsonObject.getInt("TransactionId");

                            RV kundaliResultValue = new RV();
                            kundaliResultValue.setKarakamsaascendent(getRVJsonObject.getString("KarakamsaAscendent"));

                            ArrayList<String> kundlisList = new ArrayList<>();
                            ArrayList<Planets> planetsArrayList = new ArrayList<>();
                            // The empty lists are attached to the RV first; since the same
                            // references are filled below, the RV ends up holding the entries.
                            kundaliResultValue.setKundlis(kundlisList);
                            kundaliResultValue.setPlanetses(planetsArrayList);
                            getKundliInfoResult.setRv(kundaliResultValue);

                            for (int i = 0; i < getRVJsonObject.getJSONArray("Kundlis").length(); i++) {
                                kundlisList.add(getRVJsonObject.getJSONArray("Kundlis").get(i).toString());
                            }

                            for (int i = 0; i < getRVJsonObject.getJSONArray("Planets").length(); i++) {

                                Planets planets = new Planets();
                                // Each planet must have all six keys. A missing key throws
                                // JSONException, which leaves the planets already added in place
                                // and skips the user-information step.
                                JSONObject getplanetJsonObject = getRVJsonObject.getJSONArray("Planets").getJSONObject(i);
                                planets.setId(getplanetJsonObject.getInt("Id"));
                                planets.setIscombusted(getplanetJsonObject.getBoolean("IsCombusted"));
                                planets.setIsretrograde(getplanetJsonObject.getBoolean("IsRetrograde"));
                                planets.setLongitude(getplanetJsonObject.getDouble("Longitude"));
                                planets.setNakshtraId(getplanetJsonObject.getInt("NakshtraId"));
                                planets.setPada(getplanetJsonObject.getInt("Pada"));

                                planetsArrayList.add(planets);

                            }
                            UserInformationClass userInformationClass = UserInformationClass.getUserInformationInstance();
                            JSONObject getLocationInfoJObj = getRVJsonObject.getJSONObject("LocationInfo");

                            String getCityName = getLocationInfoJObj.getString("City");
                            String getCityState = getLocationInfoJObj.getString("State");
                            String getCityCountry = getLocationInfoJObj.getString("Country");

                            // The three location parts are joined with commas, for example "A, B,
                            // C" from City A, State B and Country C.
                            String cityInfo = getCityName + ", " + getCityState + ", " + getCityCountry;

                            userInformationClass.setUserCity(cityInfo);
                            userInformationClass.setUserName(f_name);
                            userInformationClass.setUserDOB(f_date);
                            userInformationClass.setUserDOBTime(f_time);
                            userInformationClass.setScreenNo(0);
                            // The geo id comes from the response's LocationInfo, not from the geo
                            // id that was sent.
                            userInformationClass.setUserGeoId(getLocationInfoJObj.getInt("GeoId"));


                            // "come_from" is set to "K" only after the planets and location have
                            // parsed.
                            SharedPrefUtil prefUtil = new SharedPrefUtil(context);
                            String whrCome = "K";
                            prefUtil.saveLocationString("come_from", whrCome);

                            Util.sendFirebaseEventTracking("Kundali_Result_Open");
                            // This flag becomes true only when every step above has succeeded.
                            Constant.IS_SET_USER_DATA = true;
                            String current = new SimpleDateFormat("EEE MMM d hh:mm:ss SSS").format(new Date(System.currentTimeMillis()));
                            Util.appendLog(current + " < Save Kundali Response Done and Constant.IS_SET_USER_DATA = true;", "loadsRequest.txt");

                        } catch (Exception e) {
                            //for Error
                            ((BaseActivity) getActivity()).cancelProgressDialog();
                            e.printStackTrace();
                            e.getMessage();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // error
                ((BaseActivity) getActivity()).cancelProgressDialog();
                // A toast appears only when the device is offline or Volley reports a connection
                // or network error. Other errors, such as server errors, only close the dialog.
                if (!Util.isConnectingToInternet(context) || error instanceof com.android.volley.NoConnectionError
                        || error instanceof com.android.volley.NetworkError) {
                    showAlert();
                }
            }
        }
        ) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                /** Header*/
                if (Constant.HashkeyHeader == null || Constant.HashkeyHeader.isEmpty()) {
                    jwt = new Jwt();
                    Constant.HashkeyHeader = jwt.getHash();
                }
                // Prefixing "" turns the header value into a String; a null hash would be sent as
                // "null".
                params.put("AstroAuthToken", "" + Constant.HashkeyHeader);
                return params;
            }
        };
        /**setRetryPolicy for time out and Successive Retries**/
        int maxRetries = 3;
        int socketTimeout = 60000;
        // A 60000 ms timeout with 3 retries and a backoff multiplier of 0 keeps every attempt at
        // 60 s. That allows up to four attempts, about 240 s in the worst case.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(
                socketTimeout,
                maxRetries,
                0.0F));
        // The app's one queue serves every call.
        Util.getRequestQueue(context).add(postRequest);

    }
    /**
     * Needed kundali result show from OpenKundali Menu fragment
     */
    public void kundaliResultShow() {
        ((BaseActivity) getActivity()).cancelProgressDialog();
        // This closes the progress dialog and opens the result activity with a right-to-left
        // slide. The result screen reads the shared singletons rather than intent extras.
        Intent intent = new Intent(context, NewKundaliResultActivity.class);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }
    //--------------------------- NO INTERNET CONNECTION-----------------//

    private void showAlert() {
        // This single toast is used for every no-connection case in this fragment.
        Toast.makeText(context, context.getString(R.string.internet_con_toast_msg), Toast.LENGTH_SHORT).show();
    }

    /**
     * Implemented by SingleKundliActivity, which onAttach casts the context to. It carries the
     * parsed record and the chosen tab back to the activity.
     */
    public interface ForSingleKundaliInterface {
        void sendDataToFragment(SingleKundaliModel singleKundaliModel);

        void sendTabPosition(int position);
    }

    @Override
    public void onFBADClose() {
        // When the full-screen ad closes, the result screen that viewKundaliData held back opens.
        kundaliResultShow();
    }

    @Override
    public void onFBADError() {

    }

}
