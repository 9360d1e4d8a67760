/*
 * Collects a buyer's name, email and phone for a paid report and checks them in a fixed order.
 * When every check passes, it hands the billing details and a time-based order id to
 * WebViewActivity and closes. The amount comes from the k_amount extra, with 300 used when reading
 * the extras throws. Each press of Next also posts the transaction id, email, name and language to
 * the UpdateTransactionEmail endpoint through Volley. Util.isPaymentActive is true only while this
 * screen is resumed, and the email field is prefilled from the saved EMAIL preference.
 */
package com.evvoto.horoscope.astrology.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.Util;
import com.google.android.material.snackbar.Snackbar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportOfKundaliActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText user_name, user_phone, user_emial;
    private Button btn_next;
    private SharedPrefUtil prefUtil;
    /**
     * Set only in requestForReposrt once every check passes; until then they stay null.
     */
    String billing_username, billing_phone_number, billing_email;
    /**
     * Payment amount taken from the k_amount extra in onCreate.
     */
    private String amount;
    Context context;
    Spannable wordtoSpan;
    int lang_code;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_from_leftt, R.anim.slide_to_rightt);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnNext:
                // requestForReposrt fills the billing fields only when every check passes.
                // sendEmailToServer runs after it either way and posts those fields as they stand
                // at that moment.
                requestForReposrt();
                sendEmailToServer();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_of_kundali);
        user_name = findViewById(R.id.loginNameEdt);
        user_emial = findViewById(R.id.loginEmailEdt);
        user_phone = findViewById(R.id.user_phone);
        user_phone.setVisibility(View.VISIBLE);
        btn_next = findViewById(R.id.btnNext);
        btn_next.setOnClickListener(this);
        context = ReportOfKundaliActivity.this;
        prefUtil = new SharedPrefUtil(ReportOfKundaliActivity.this);

        setEmail();
        // getExtras returns null when the intent carries no extras, and the resulting exception
        // makes the amount fall back to 300.
        try {
            amount = getIntent().getExtras().getString("k_amount");
        } catch (Exception e) {
            e.printStackTrace();
            amount = "300";
        }

    }

    private void setEmail() {
        // Max length and symbol filter for the email field
        InputFilter specialCharFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals("")) { // for backspace
                    return source;
                }
                if (source.toString().matches("[a-zA-Z ]+")) {// match name
                    return source;
                }

                int type = 0;
                for (int i = start; i < end; i++) {
                    type = Character.getType(source.charAt(i));
                    if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                        // Returning an empty string rejects the whole inserted chunk, not just the
                        // offending character.
                        return "";
                    }
                }
                return source;
            }
        };
        // Filters apply in array order, so the 50-character limit cuts the input before the symbol
        // check sees it.
        user_emial.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50), specialCharFilter});
        String savedEmail = prefUtil.getLocationString("EMAIL");
        if (prefUtil != null && savedEmail != null)
            user_emial.setText("" + savedEmail);


    }


    private void requestForReposrt() {
        // chkNull maps a null from Util.trimSpace to an empty string, and String.valueOf turns
        // that back into text.
        String userName = String.valueOf(chkNull(Util.trimSpace(user_name.getText().toString().trim())));
        String userPhone = chkNull(user_phone.getText()).toString().trim();
        String userEmail = chkNull(user_emial.getText()).toString().trim();

        View focusView = null;
        String messageError = null;

        // Checks run in the order name, email, phone, network, and nothing after the first failure
        // is checked. That first failure picks the field and message for the snackbar. Example: a
        // valid name and email with phone 98765 fails the 10-character test and shows the
        // valid-phone message on the phone field.
        if (!userName.equals("")) {
            if (validateField(userName)) {
                if (!userEmail.equals("")) {
                    if (checkEmail(userEmail) && !checkReoccurrence(userEmail)) {
                        if (!userPhone.equals("")) {
                            // The phone must be exactly 10 characters and also match
                            // Patterns.PHONE, so +919876543210, at 13 characters, is refused.
                            if (userPhone.length() == 10 && isValidMobile(userPhone)) {
                                if (Util.isConnectingToInternet(context)) {
                                    billing_username = userName;
                                    billing_phone_number = userPhone;
                                    billing_email = userEmail;
                                    // The return skips the snackbar below; on every other path
                                    // both focusView and messageError are set before it is shown.
                                    passDataTOAvenus();
                                    return;
                                } else {
                                    focusView = user_phone;
                                    messageError = context.getString(R.string.IDS_No_Internet_Connection);
                                }
                            } else {
                                focusView = user_phone;
                                messageError = context.getString(R.string.IDS_enter_valid_phone_address);
                            }

                        } else {
                            user_phone.setText("");
                            user_phone.setHint(getString(R.string.IDS_enter_phone_no_txt));
                            focusView = user_phone;
                            messageError = context.getString(R.string.IDS_enter_phone_address);
                        }
                    } else {
                        focusView = user_emial;
                        messageError = context.getString(R.string.IDS_enter_valid_email_address);
                    }
                } else {
                    user_emial.setText("");
                    user_emial.setHint(getString(R.string.IDS_enter_email));
                    focusView = user_emial;
                    messageError = context.getString(R.string.IDS_enter_email);
                }
            } else {
                focusView = user_name;
                messageError = context.getString(R.string.IDS_Menu_Kundali_3);
            }
        } else {
            user_name.setText("");
            user_name.setHint(getString(R.string.IDS_Menu_Kundali_2));
            focusView = user_name;
            messageError = context.getString(R.string.IDS_Menu_Kundali_2);
        }
        Snackbar.make(focusView, messageError, Snackbar.LENGTH_SHORT).show();

    }

    private void passDataTOAvenus() {
        lang_code = SharedPrefUtil.getSharedPrefUtil(ReportOfKundaliActivity.this).getSatedLanguage();
        // Language code 2 gives hi; 1 and any other value give en.
        String lan = "en";
        if (lang_code == 1) {
            lan = "en";
        } else if (lang_code == 2) {
            lan = "hi";
        }

        Intent i = new Intent(ReportOfKundaliActivity.this, WebViewActivity.class);
        i.putExtra("access_code", "YOUR_ACCESS_CODE".trim());
        i.putExtra("merchant_id", "YOUR_MERCHANT_ID".trim());
        i.putExtra("order_id", getOrderId().toString().trim());
        i.putExtra("currency", "INR".trim());
        i.putExtra("amount", amount.toString().trim());
        i.putExtra("redirect_url", "https://payments.example/us/CCAvenueMobileApi/ccavResponseHandler".trim());
        i.putExtra("cancel_url", "https://payments.example/us/CCAvenueMobileApi/ccavResponseHandler".trim());
        i.putExtra("rsa_key_url", "https://payments.example/us/CCAvenueMobileApi/GetRSA".trim());
        // The empty-string prefix turns a null value into the text null rather than leaving the
        // extra null.
        i.putExtra("merchant_param1", "" + Util.TransactionId);
        i.putExtra("billing_country", "" + prefUtil.getLocationString("default_county"));
        i.putExtra("billing_city", "" + prefUtil.getLocationString("default_city"));
        i.putExtra("billing_state", "" + prefUtil.getLocationString("default_state"));
        i.putExtra("billing_tel", "" + billing_phone_number);
        i.putExtra("billing_email", "" + billing_email);
        i.putExtra("billing_name", "" + billing_username.trim());

        i.putExtra("language", "" + lan);
        startActivity(i);
        // finish removes this form from the stack, so leaving WebViewActivity returns to whatever
        // screen opened this one.
        finish();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume, so the flag is true only while this screen is in the foreground.
        Util.isPaymentActive = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Util.setLanguage(ReportOfKundaliActivity.this);
        Util.isPaymentActive = true;
    }

    //------------------------------------------------Validatation method----------------------------------------//

    private boolean checkEmail(String email) {
        return email != null && !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    private boolean isValidMobile(String phone) {
        return Patterns.PHONE.matcher(phone).matches();
    }

    // True if two special characters appear in a row
    private boolean checkReoccurrence(String text) {
        char ch[] = text.toCharArray();
        boolean lastWasSpecial = false;
        for (int i = 0; i < ch.length; i++) {
            if (isSpecial(ch[i] + "")) {
                if (lastWasSpecial)
                    return true;
                else
                    lastWasSpecial = true;
            } else
                lastWasSpecial = false;
        }

        return false;
    }

    private boolean isSpecial(String symbol) {
        String charToSearch = symbol;
        // Compiles the pattern on each call and tests the single character against a set of
        // punctuation that includes $ & + , : ; = \ ? @ # | / ' < > . ^ * ( ) % ! - and _.
        Pattern regex = Pattern.compile("[$&+,:;=\\\\?@#|/'<>.^*()%!\\-_]");
        Matcher matcher = regex.matcher(charToSearch);
        return matcher.find();
    }

    public static boolean validateField(String text) {
        // Returns false for null, empty or whitespace-only text, so a string of two spaces fails.
        return text != null && !text.isEmpty() && !text.trim().isEmpty();
    }

    public Object chkNull(Object value) {
        // Replaces null with an empty string and otherwise returns the value unchanged, so
        // toString can be called on the result.
        if (value == null) value = "";
        return value;
    }

    private void setFieldMandatory(TextView textView, String label) {
        textView.setText(Html.fromHtml(label + " <font color='red'>*</font>"));
    }

    public String getOrderId() {
        Date todayDate = new Date();

        // Formats the current time to millisecond precision and parses it back in the same default
        // time zone, so the result equals todayDate.getTime(). The id is that count of
        // milliseconds since the epoch as a decimal string, and two calls in the same millisecond
        // give the same id.
        String thisDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(todayDate);


        Date date = null;

        try {
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").parse(thisDateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long millis = 0;
        if (date != null) {
            millis = date.getTime(); //in milliseconds
        } else {
            // Used only when parsing failed and date stayed null.
            millis = todayDate.getTime(); //in milliseconds
        }
        return millis + "";
    }

    private void sendEmailToServer() {

        int language = SharedPrefUtil.getSharedPrefUtil(context).getSatedLanguage();
        // 1 - ENGLISH 2 - HINDI
        if (language == 3) {
            language = 1;
        }

        JSONObject params = new JSONObject();
        try {
            // A key whose put fails is left out; the exception is only printed and the request is
            // still sent.
            params.put("Id", Util.TransactionId);
            params.put("Email", billing_email);
            params.put("Name", billing_username);
            params.put("LangPref", language);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A new queue is made for each send and stopped in both callbacks, so its worker threads
        // end once this one request finishes.
        final RequestQueue queue = Volley.newRequestQueue(context);
        //using the volley library to make a jsonrequest
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(
                Request.Method.POST,
                Constant.Live_URL_AP + "UpdateTransactionEmail",
                params,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        queue.stop();
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        queue.stop();
                    }
                }) {
            /**
             * Passing the hashvalue as headers to the url
             * */
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                // Every request carries the AstroAuthToken header built from
                // Constant.HashkeyHeader.
                headers.put("AstroAuthToken", Constant.HashkeyHeader + "");
                return headers;
            }

        };
        // 30-second first timeout, one retry and a backoff multiplier of 1.0, so Volley's retry
        // waits up to 60 seconds before onErrorResponse fires.
        jsObjRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(30000, 1, 1.0F));
        queue.add(jsObjRequest);

    }


}
