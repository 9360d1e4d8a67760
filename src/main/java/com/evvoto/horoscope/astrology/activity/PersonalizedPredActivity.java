/*
 * Shows a personalized prediction screen whose content depends on the login state and profile
 * stored in SharedPrefUtil. For a logged-in user it reads the cached profile JSON. If that JSON is
 * missing, it fetches the profile with GetMyProfile, stores it and checks it again. If the profile
 * is incomplete, it asks the user to fill it in. If the profile is complete, it shows the text
 * saved today or posts a subscription request. Failures switch to a network layout whose retry
 * button reruns the step that failed, while one lazily created Volley queue and two timeout
 * counters are shared by both requests.
 */
package com.evvoto.horoscope.astrology.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.RequestQueue;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.android.volley.Request;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.databinding.ActivityPersonalizedPredBinding;
import com.evvoto.horoscope.astrology.model.HoroscopeSubModel;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.DeviceHightWidth;
import com.evvoto.horoscope.astrology.util.ErrorCodeEnum;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.Util;
import com.google.gson.Gson;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the click listener for the back button and the login text; both are routed through
 * onClick.
 */
public class PersonalizedPredActivity extends BaseActivity implements View.OnClickListener {
    ActivityPersonalizedPredBinding binding;
    private RelativeLayout netLayout, back_btn;
    private RelativeLayout waitingProgress;
    Button tapToRetry;

    String TAG="--------PersonalizedActivity";
    public int deviceHeight, deviceWidth;
    /**
     * Set to 0 when the stored login flag is true and to 1 otherwise.
     */
    private int isLogin = 0;

    RequestQueue requestQueue;
    /**
     * retryFlag counts timeouts of the subscription post and retryCount counts timeouts of the
     * profile fetch; each goes back to 0 after its third timeout.
     */
    int retryFlag, retryCount = 0;
    JSONObject obj;

    /**
     * Assigned only once the cached profile passes the completeness check, so the subscription
     * retry button always has a model to resend.
     */
    HoroscopeSubModel horoscopeSubModel;

    SharedPrefUtil sharedPrefUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before findIds and checkUserLogin, because both touch views
        // through it.
        binding = (ActivityPersonalizedPredBinding) androidx.databinding.DataBindingUtil.setContentView(this, R.layout.activity_personalized_pred);
        binding.setActivity(this);

        sharedPrefUtil = new SharedPrefUtil(this);
        // Screen size is read here so profileUpdateDialog can scale its window from it later.
        DeviceHightWidth deviceHightWidth = DeviceHightWidth.getHightWidth(this);
        deviceHeight = deviceHightWidth.getHight();
        deviceWidth = deviceHightWidth.getWidth();

        // Views are looked up before the login check, because that check can reach the error
        // handlers that toggle netLayout, waitingProgress and tapToRetry.
        findIds();
        checkUserLogin();
    }

    private void findIds() {
        TextView title_center_tv = findViewById(R.id.title_center_tv);
        back_btn = findViewById(R.id.back_button);
        title_center_tv.setText(getString(R.string.personalized_prediction));
        netLayout = findViewById(R.id.net_layout);
        tapToRetry = findViewById(R.id.retry_net);
        waitingProgress = findViewById(R.id.waiting_net);
        onClickListners();
    }

    private void onClickListners() {
        back_btn.setOnClickListener(this::onClick);
    }

    /**
     * A true "LOGIN_STAT" hides the login prompt, fills in the name and email if they are stored,
     * and starts the profile check. Otherwise only the login prompt is shown.
     */
    private void checkUserLogin() {
        if (sharedPrefUtil.getLoginBoolean("LOGIN_STAT")) {
            isLogin = 0;
            binding.txtLogin.setVisibility(View.GONE);
            if (sharedPrefUtil != null && sharedPrefUtil.getUserProfileString("PROFILE_FULL_NAME") != null) {
                binding.txtUserName.setText(sharedPrefUtil.getUserProfileString("PROFILE_FULL_NAME"));
            }
            if (sharedPrefUtil != null && sharedPrefUtil.getUserProfileString("PROFILE_EMAIL") != null) {
                binding.txtUserEmail.setText(sharedPrefUtil.getUserProfileString("PROFILE_EMAIL"));
            }
            getUserProfile();
        } else {
            isLogin = 1;
            binding.txtLogin.setVisibility(View.VISIBLE);
        }
        // Runs in both branches, so the login text is clickable whether or not it is visible.
        setOnClickListners();
    }

    private void getUserProfile() {
        checkUserProfileFillData();
    }

    /**
     * Has three outcomes: no stored profile string starts a fetch, a complete profile goes on to
     * apiCalling, and an incomplete one shows a toast and the update dialog. Complete means a
     * non-null first name, a non-zero birth geo id and gender, and non-null concerns.
     */
    private void checkUserProfileFillData() {
        String user_all_profile = sharedPrefUtil.getUserProfileString("user_all_profile");
        JSONObject jsonObj = null;
        try {
            if (user_all_profile != null && !user_all_profile.isEmpty()) {
                jsonObj = new JSONObject(user_all_profile);
                Gson son = new Gson();
                HoroscopeSubModel horoscopeSubModelData = son.fromJson(jsonObj.toString(), HoroscopeSubModel.class);

                if (horoscopeSubModelData.getFirstName() != null && horoscopeSubModelData.getBirthGeoId() != 0 && horoscopeSubModelData.getGender() != 0
                        && horoscopeSubModelData.getConcerns() != null) {
                    //valid Data
                    horoscopeSubModel = new HoroscopeSubModel(horoscopeSubModelData.getId(), sharedPrefUtil.getUserProfileString("PROFILE_EMAIL"), horoscopeSubModelData.getFirstName(), horoscopeSubModelData.getLastName(),
                            horoscopeSubModelData.getGender(), horoscopeSubModelData.getBirthTime(), horoscopeSubModelData.getBirthGeoId(),
                            horoscopeSubModelData.getCurrentGeoId(), horoscopeSubModelData.getCountryId(), horoscopeSubModelData.getZodiac(),
                            horoscopeSubModelData.getMaritalStatus(), horoscopeSubModelData.getSpouseName(), horoscopeSubModelData.getKidCount(),
                            horoscopeSubModelData.getConcerns(), horoscopeSubModelData.getCompletePercent(), 0, 7);
                    apiCalling(horoscopeSubModel);
                } else {
                    Toast.makeText(this, "Please Fill Your Profile Data", Toast.LENGTH_SHORT).show();
                    profileUpdateDialog();
                }
            } else {
                //API CAlling
                profileApiRequest();
            }
        } catch (JSONException err) {
            // A malformed stored string is only logged, and the screen stays as it is.
            Log.d("Error", err.toString());
        }
    }

    /**
     * "personalized data dave" is written as "save" after an accepted post. If it is present,
     * checkDate decides whether to post again; otherwise the post goes out at once.
     */
    private void apiCalling(HoroscopeSubModel horoscopeSubModel) {
        String savedPersonalizedData = sharedPrefUtil.getBasicString("personalized data dave");
        if (savedPersonalizedData != null && !savedPersonalizedData.isEmpty()) {
            Toast.makeText(this, "Data is Save", Toast.LENGTH_SHORT).show();
            checkDate(horoscopeSubModel, savedPersonalizedData);
        } else
            setApiCallingData(horoscopeSubModel);
    }

    /**
     * Compares the stored yyyy-MM-dd string with today's date in the same format on the device's
     * default time zone. A match shows the saved value and skips the network. Any other day, or no
     * stored date, posts again, so at most one accepted post happens per calendar day.
     */
    private void checkDate(HoroscopeSubModel horoscopeSubModel, String data) {
        String savedPersonalizedPreviousDate = sharedPrefUtil.getBasicString("personalized data date");
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String savedPersonalizedCurrentDate = df.format(new Date());
        try {
            if (savedPersonalizedPreviousDate != null && !savedPersonalizedPreviousDate.isEmpty() && savedPersonalizedPreviousDate.equalsIgnoreCase(savedPersonalizedCurrentDate)) {
                binding.txtSaveData.setVisibility(View.VISIBLE);
                // Shows the flag value passed in from apiCalling, which is the "save" string
                // written by the response handler.
                binding.txtSaveData.setText(data);
            } else {
                setApiCallingData(horoscopeSubModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the JSON body from every model field plus the client id and secret, then posts it to
     * InsertHoroscopeSubscription on the queue shared with the profile fetch.
     */
    private void setApiCallingData(HoroscopeSubModel horoscopeSubModel) {
        JSONObject jsonObject = new JSONObject();
        sharedPrefUtil.getSatedLanguage();
        try {

            jsonObject.put(Constant.CLIENT_ID, "YOUR_CLIENT_ID");
            jsonObject.put(Constant.CLIENT_SECRET, "YOUR_CLIENT_SECRET");

            jsonObject.put("Id", horoscopeSubModel.getId());
            jsonObject.put("Email", horoscopeSubModel.getEmail());
            jsonObject.put("FirstName", horoscopeSubModel.getFirstName());
            jsonObject.put("LastName", horoscopeSubModel.getLastName());

            jsonObject.put("Gender", horoscopeSubModel.getGender());
            jsonObject.put("BirthTime", horoscopeSubModel.getBirthTime());

            jsonObject.put("BirthGeoId", horoscopeSubModel.getBirthGeoId());
            jsonObject.put("CurrentGeoId", horoscopeSubModel.getCurrentGeoId());
            jsonObject.put("CountryId", horoscopeSubModel.getCountryId());
            jsonObject.put("Zodiac", horoscopeSubModel.getZodiac());

            jsonObject.put("MaritalStatus", horoscopeSubModel.getMaritalStatus());
            jsonObject.put("SpouseName", horoscopeSubModel.getSpouseName());
            jsonObject.put("KidCount", horoscopeSubModel.getKidCount());
            // Concerns is sent as a JSON array rather than as a single value.
            jsonObject.put("Concerns", new JSONArray(horoscopeSubModel.getConcerns()));

            jsonObject.put("CompletePercent", horoscopeSubModel.getCompletePercent());
            jsonObject.put("Language", horoscopeSubModel.getLanguage());

        } catch (JSONException err) {
            // If a put fails, the request is still sent with the keys added before the failure.
            err.printStackTrace();
        }
        String URL = "https://192.168.1.80/AstroGuru.Service/Core.svc/" + "InsertHoroscopeSubscription";
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, URL, jsonObject,
                response -> {
                    Util.appendLog("Web " + "PanchangCalApi sucs.responce " + new SimpleDateFormat("EEE MMM d hh:mm:ss").format(new Date(System.currentTimeMillis())) + "Post perameter :" + jsonObject + "\n " + response.toString(), "HoroscopAndAstrology.txt");
                    cancelProgressDialog();
                    try {
                        // The outcome is read from the EC field inside
                        // InsertHoroscopeSubscriptionResult.
                        JSONObject obj = response.getJSONObject("InsertHoroscopeSubscriptionResult");
                        int error_code = obj.getInt("EC");
                        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");

                        switch (error_code) {
                            // Codes 200 and 100 both store the flag and today's date, so no
                            // further post is made today; 100 also logs the server message.
                            case 200:
                                sharedPrefUtil.saveBasicString("personalized data dave","save");
                                sharedPrefUtil.saveBasicString("personalized data date",""+df.format(new Date()));
                                break;
                            case 100:
                                sharedPrefUtil.saveBasicString("personalized data dave","save");
                                Log.e(TAG, "error 100 >>" + obj.getString("EM"));
                                sharedPrefUtil.saveBasicString("personalized data date",""+df.format(new Date()));
                                break;
                            default:
                                // Any other code leaves the flag and date unchanged, so the next
                                // visit posts again.
                                Toast.makeText(this, "" + getResources().getString(R.string.IDs_payment_fail_text), Toast.LENGTH_SHORT).show();
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, error -> {
            Util.appendLog("Web " + "PanchangCalApi error " + new SimpleDateFormat("EEE MMM d hh:mm:ss").format(new Date(System.currentTimeMillis())) + "Post perameter :" + jsonObject + "\n " + error.toString(), "HoroscopAndAstrology.txt");
            if (Util.isConnectingToInternet(this)) {
                if (error instanceof NetworkError || error instanceof ServerError) {
                    cancelProgressDialog();
                    //Show Retry Screen
                    retryFunction();
                } else if (error instanceof ParseError) {
                    retryFunction();
                } else if (error instanceof TimeoutError) {
                    // Timeouts resend through apiCalling, which checks the saved flag again.
                    // Worked trace: the first timeout makes retryFlag 1 and resends, the second
                    // makes it 2 and resends, and the third makes it 3, resets it to 0 and shows
                    // the retry screen.
                    retryFlag++;
                    if (retryFlag != 3) {
                        cancelProgressDialog();
                        apiCalling(horoscopeSubModel);
                    } else {
                        retryFlag = 0;
                        cancelProgressDialog();
                        //Show Retry Screen
                        retryFunction();
                    }
                }
            } else {
                cancelProgressDialog();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                int lan = sharedPrefUtil.getSatedLanguage();
                String lanCode;
                if (lan == 1) {
                    lanCode = "en";
                } else if (lan == 2) {
                    lanCode = "hi-IN";
                } else {
                    lanCode = "en";
                }
                headers.put("culture", "" + lanCode);
                headers.put("AstroAuthToken", "" + Constant.HashkeyHeader);
                return headers;
            }
        };
        // Created on first use and reused by both requests for the life of the activity.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(Constant.API_TIMEOUT, Constant.MAX_RETRIES, Constant.BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    private void setOnClickListners() {
        binding.txtLogin.setOnClickListener(this::onClick);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // The back button finishes with the back animation; the login text opens LoginActivityNew
        // with a slide-in transition.
        switch (v.getId()) {
            case R.id.back_button:
                onBackPressed();
                break;
            case R.id.txtLogin:
                intent = new Intent(this, LoginActivityNew.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);

                break;
        }
    }

    @Override
    public void onBackPressed() {
        // backScreenAnim runs after the superclass has handled the back press.
        super.onBackPressed();
        backScreenAnim();
    }

    /**
     * Stores the fetched profile as a string and reruns the profile check. Because the stored
     * string is no longer empty, the check does not return to the fetch.
     */
    private void setPersonalizedData(JSONObject jsonObject) {
        cancelProgressDialog();
        sharedPrefUtil.saveUserProfileString("user_all_profile", "" + jsonObject);
        checkUserProfileFillData();

    }

    /**
     * GETs the user's profile using the stored access token as a Bearer token, with a progress
     * dialog shown until a response or error arrives.
     */
    private void profileApiRequest() {
        showProgressDialog();
        String URL = Constant.Live_URL_AP + "GetMyProfile";
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, URL, null,
                response -> {
                    cancelProgressDialog();
                    try {
                        Util.appendLog("GetMyProfile susc " + new SimpleDateFormat("EEE MMM d hh:mm:ss").format(new Date(System.currentTimeMillis())) + " \n\n" + response.toString(), "HoroscopAndAstrology.txt");
                        JSONObject obj = response.getJSONObject("GetMyProfileResult");
                        int error_code = obj.getInt(Constant.ERROR_CODE);
                        String error_message = "";
                        if (obj.has(Constant.ERROR_MESSAGE)) {
                            error_message = obj.getString(Constant.ERROR_MESSAGE);
                        }
                        // When the reply carries an app error code, its message from ErrorCodeEnum
                        // is shown as a toast.
                        if (obj.has(Constant.APP_ERROR_CODE))
                            Toast.makeText(this, "" + ErrorCodeEnum.getErrorMessage(obj.getInt(Constant.APP_ERROR_CODE), this), Toast.LENGTH_SHORT).show();
                        // The profile is stored only when the data object is present and the code
                        // is 200; any other result leaves the cache empty.
                        if (obj.has(Constant.OBJECT_HAS_DATA)) {
                            if (error_code == 200) {
                                JSONObject obj1 = obj.getJSONObject(Constant.OBJECT_HAS_DATA);
                                setPersonalizedData(obj1);
                            }
                        }
                        if (error_message.equalsIgnoreCase(Constant.UN_AUTHO_ACCCESS)) {
                        }

                    } catch (JSONException err) {
                        err.printStackTrace();
                    }
                }, error -> {
            Util.appendLog("GetMyProfile error " + new SimpleDateFormat("EEE MMM d hh:mm:ss").format(new Date(System.currentTimeMillis())) + " \n\n" + error.toString(), "HoroscopAndAstrology.txt");
            if (Util.isConnectingToInternet(this)) {
                if (error instanceof com.android.volley.NoConnectionError || error instanceof NetworkError) {
                    //Show Retry Screen
                    retryWhenFailed();
                } else if (error instanceof ServerError) {
                    netLayout.setVisibility(View.GONE);
                    binding.svMain.setVisibility(View.VISIBLE);
                    retryWhenFailed();
                } else if (error instanceof ParseError) {
                    retryWhenFailed();
                } else if (error instanceof TimeoutError) {
                    // A timeout reruns checkUserProfileFillData, which fetches again because
                    // nothing was cached. After the third timeout the counter resets and the retry
                    // screen appears.
                    retryCount++;
                    if (retryCount != 3) {
                        checkUserProfileFillData();
                    } else {
                        retryCount = 0;
                        retryWhenFailed();
                    }
                }
            } else {
                // With no connection, the network layout shows its waiting progress and no retry
                // button.
                cancelProgressDialog();
                binding.svMain.setVisibility(View.GONE);
                netLayout.setVisibility(View.VISIBLE);
                waitingProgress.setVisibility(View.VISIBLE);
                tapToRetry.setVisibility(View.GONE);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                headers.put("AstroAuthToken", "" + Constant.HashkeyHeader);
                headers.put("Authorization", "Bearer " + sharedPrefUtil.getUserProfileString("PROFILE_ACCESS_TOKEN"));
                return headers;
            }
        };
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(Constant.API_TIMEOUT, Constant.MAX_RETRIES, Constant.BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Shows the retry button and replaces its listener. A tap while online hides the network
     * layout and repeats the profile check; while offline it only shows a toast.
     */
    private void retryWhenFailed() {
        cancelProgressDialog();
        netLayout.setVisibility(View.VISIBLE);
        binding.svMain.setVisibility(View.GONE);
        waitingProgress.setVisibility(View.GONE);
        tapToRetry.setVisibility(View.VISIBLE);
        tapToRetry.setOnClickListener(view -> {
            if (Util.isConnectingToInternet(this)) {
                netLayout.setVisibility(View.GONE);
                binding.svMain.setVisibility(View.VISIBLE);
                checkUserProfileFillData();
            } else {
                Toast.makeText(this, getString(R.string.internet_con_toast_msg), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows the retry button and replaces its listener with one that resends the stored model
     * through apiCalling, without first checking connectivity.
     */
    private void retryFunction() {
        cancelProgressDialog();
        waitingProgress.setVisibility(View.GONE);
        netLayout.setVisibility(View.VISIBLE);
        binding.svMain.setVisibility(View.GONE);
        tapToRetry.setVisibility(View.VISIBLE);
        tapToRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                netLayout.setVisibility(View.GONE);
                binding.svMain.setVisibility(View.VISIBLE);
                apiCalling(horoscopeSubModel);
            }
        });
    }

    /**
     * Offers to open ViewProfileActivity; back press can cancel it but an outside tap cannot. The
     * window is width/1.1 wide and height/2.4 tall when the width is under 800 or the height is
     * over 1280, otherwise height/2.8 tall. Worked example: 720x1280 gives 654x533, and 800x1280
     * gives 727x457.
     */
    public void profileUpdateDialog() {
        try {
            Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_profile_update);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);

            TextView txtNoThank = dialog.findViewById(R.id.dialog_nothanks);
            TextView txtOk = dialog.findViewById(R.id.dialog_ok);

            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (deviceWidth < 800 || deviceHeight > 1280)
                dialog.getWindow().setLayout((int) (deviceWidth / 1.1), (int) (deviceHeight / 2.4));
            else
                dialog.getWindow().setLayout((int) (deviceWidth / 1.1), (int) (deviceHeight / 2.8));


            txtOk.setOnClickListener(v -> {

                Intent intent = new Intent(this, ViewProfileActivity.class);
                startActivity(intent);
                dialog.dismiss();

            });
            txtNoThank.setOnClickListener(v -> {

                dialog.dismiss();
            });

            // The dialog is not shown if the activity is already finishing, since its window would
            // no longer be valid.
            if (!isFinishing())
                dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
