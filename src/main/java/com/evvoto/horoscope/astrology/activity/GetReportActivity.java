/*
 * Shows a paid-report checkout screen whose title, image, note and birth-detail block depend on
 * the stored "come_from" value, and whose buy button switches between a base product and an "ask a
 * question" bundle. onCreate reads the SKU, price and rv id from the intent extras. It then calls
 * findView to fill the layout, getAstroOffer to build the bundle panel from cached prices or
 * request a price fetch, checkAskOfferSelected to restore a preselected bundle, and setASKDesign
 * to wire the checkbox. On submit, requestForReport validates name, email and question, starts
 * billing and posts the buyer's email to the server, while static ThanksActivity fields carry the
 * ask flag and question text onward.
 */
package com.evvoto.horoscope.astrology.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.android.volley.Request;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.databinding.ActivityReportOfKundaliBinding;
import com.evvoto.horoscope.astrology.intface.PriceFetchRetry;
import com.evvoto.horoscope.astrology.model.UserInformationClass;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.DeviceHightWidth;
import com.evvoto.horoscope.astrology.util.LocaleHelper;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.Util;
import com.google.android.material.snackbar.Snackbar;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GetReportActivity extends BaseActivity implements View.OnClickListener, PriceFetchRetry {

    String TAG = "-------GetReportActivity";
    private ActivityReportOfKundaliBinding binding;
    private Context context;
    private SharedPrefUtil prefUtil;
    /**
     * product_price and sku_product_ID hold the currently active choice and are what billing
     * receives. main_product_price and sku_main_product_ID are copies of the intent values that
     * setOfferPriceOnButton restores on uncheck. sku_product_offer_ID and offer_price are assigned
     * only by setOfferPrice, for the three bundle SKUs.
     */
    private String main_product_price, product_price, sku_product_ID, sku_main_product_ID, sku_product_offer_ID, offer_price, country_currency_Code;
    /**
     * Assigned by requestForReport only after every validation passes, then read by
     * sendEmailToServer. billing_email stays null until the first valid submit.
     */
    private String billing_email, billing_username = "";
    /**
     * rvID comes from the "rv_ID" extra and is passed to billingMethod. setOfferPrice maps the SKU
     * to whereToEditGo: 1 kundali, 2 match, 3 either timeline, 4 love calculator, 5 anything else.
     * While it is 0, editClickCall just goes back.
     */
    private int rvID = 0, whereToEditGo = 0;
    /**
     * Current scroll offset of the scroolToTop animation, reset to 0 on each call and advanced 10
     * px per tick.
     */
    int pos = 0;
    int demoId = 0;

    /**
     * Constant.isAskAlreadySelected is a one-shot flag that is cleared after use, so only this
     * opening starts with the bundle chosen. This method must run after getAstroOffer, because the
     * offer SKU and price it applies are filled by setOfferPrice. It runs before setASKDesign
     * attaches the checkbox listener, so setChecked here fires no listener and the same UI steps
     * are done by hand.
     */
    private void checkAskOfferSelected() {
        if (Constant.isAskAlreadySelected) {
            binding.llExplain.setVisibility(View.VISIBLE);
            ThanksActivity.isAskCheck = true;
            binding.cbAskQuestion.setChecked(true);
            setOfferPriceOnButton(true, sku_product_offer_ID);
            Constant.isAskAlreadySelected = false;


            // Starts the slow scroll animation with one 10 px step every 8 ms.
            scroolToTop(8);


        } else {
            binding.cbAskQuestion.setChecked(false);
            binding.llExplain.setVisibility(View.GONE);
            ThanksActivity.isAskCheck = false;
            setOfferPriceOnButton(false, sku_product_ID);


        }
    }

    private boolean checkEmail(String email) {
        if (email != null && !TextUtils.isEmpty(email)) {
            return android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches();
        }
        return false;
    }


    /**
     * Builds the static parts of the screen from the "come_from" preference and the shared user
     * singleton. The five branches compare against distinct values, so at most one of them runs.
     */
    private void findView() {

        int screenType = DeviceHightWidth.getHightWidth(context).getHight();

        binding.btnNext.setOnClickListener(this);

        TextView title_tv_textView = findViewById(R.id.title_center_tv);


        // Renders the label followed by a red asterisk; see setFieldMandatory.
        setFieldMandatory(binding.txtExplainConcern, context.getResources().getString(R.string.explain_concern));


        String country_code = prefUtil.getLocationString("country_code");
        SpannableString spStr1 = null;


        // Recognised values are "km", "K", "love_cal", "TimeLine" and "Rajyog", all compared
        // ignoring case.
        if (prefUtil.getLocationString("come_from").equalsIgnoreCase("km")) {
            title_tv_textView.setText(getString(R.string.IDS_Kundali_match_report));
            spStr1 = new SpannableString(context.getResources().getString(R.string.IDs_report_page2_content));
            try {
                binding.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.kundali_match_pdf));
            } catch (Exception e) {
                e.printStackTrace();
            }

            binding.llBirthDayDetails.setVisibility(View.GONE);
            binding.detailedKundaliTxt.setText(context.getString(R.string.IDS_kundali_matching_details_content));

            binding.topMesgTxt.setText(context.getString(R.string.IDs_report_page1_content));


        } else if (prefUtil.getLocationString("come_from").equalsIgnoreCase("K")) {
            spStr1 = new SpannableString(context.getResources().getString(R.string.IDs_report_page2_kundali_content));
            title_tv_textView.setText(getString(R.string.IDS_Kundali_report));
            try {
                binding.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.kundali_pdf));
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }

            binding.llBirthDayDetails.setVisibility(View.VISIBLE);
            binding.detailedKundaliTxt.setText(context.getString(R.string.IDS_kundali_details_content));
            binding.topMesgTxt.setText(context.getString(R.string.get_report_new_kundali_heading_msg));


        }
        if (prefUtil.getLocationString("come_from").equalsIgnoreCase("love_cal")) {
            spStr1 = new SpannableString(context.getResources().getString(R.string.IDs_report_page2_kundali_content1));
            title_tv_textView.setText(getString(R.string.love_match_title));
            try {

                binding.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.love_compatible));
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }

            binding.llBirthDayDetails.setVisibility(View.GONE);
            binding.detailedKundaliTxt.setText(context.getString(R.string.love_match_title1));
            binding.topMesgTxt.setText(context.getString(R.string.IDs_report_love_match_content));


        }
        if (prefUtil.getLocationString("come_from").equalsIgnoreCase("TimeLine")) {
            spStr1 = new SpannableString(context.getResources().getString(R.string.get_report_yearly_horoscope_heading_msg));
            title_tv_textView.setText(getString(R.string.yearly_horoscope));
            try {

                binding.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.love_compatible));
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }

            binding.llBirthDayDetails.setVisibility(View.VISIBLE);
            binding.detailedKundaliTxt.setText(context.getString(R.string.yearly_horoscope));

            binding.topMesgTxt.setText(context.getString(R.string.get_report_yearly_horoscope_heading_msg));


        }
        if (prefUtil.getLocationString("come_from").equalsIgnoreCase("Rajyog")) {
            spStr1 = new SpannableString(context.getResources().getString(R.string.get_report_yearly_horoscope_heading_msg));
            title_tv_textView.setText(getString(R.string.rajyog));
            try {

                binding.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.rajyog));
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }

            binding.llBirthDayDetails.setVisibility(View.VISIBLE);
            binding.detailedKundaliTxt.setText(context.getString(R.string.rajyog));

            binding.topMesgTxt.setText(context.getString(R.string.get_report_yearly_horoscope_heading_msg));


        }


        // Both spans run from index 0 through the first colon. For a note such as "Note: text",
        // indexOf returns 4 and the span covers 0..5, so only "Note:" turns black and bold.
        spStr1.setSpan(new ForegroundColorSpan(Color.BLACK), 0, spStr1.toString().indexOf(":") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spStr1.setSpan(new StyleSpan(Typeface.BOLD), 0, spStr1.toString().indexOf(":") + 1, 0);


        binding.noteText.setText(spStr1);

        // Only when the singleton has a name, its trimmed details are stored under the
        // "edit_user_*" keys and shown as bold-label lines.
        UserInformationClass userInforInstance = UserInformationClass.getUserInformationInstance();
        if (userInforInstance.getUserName() != null) {
            prefUtil.saveBasicString("edit_user_name", Util.trimSpace(userInforInstance.getUserName()));
            prefUtil.saveBasicString("edit_user_dob", Util.trimSpace(userInforInstance.getUserDOB()));
            prefUtil.saveBasicString("edit_user_dobtime", Util.trimSpace(userInforInstance.getUserDOBTime()));
            prefUtil.saveBasicString("edit_user_city", Util.trimSpace(userInforInstance.getUserCity()));
            prefUtil.saveBasicString("edit_user_geoid", Util.trimSpace(String.valueOf(userInforInstance.getUserGeoId())));


            // Html.fromHtml renders the "<b>label:</b>" prefix in bold, followed by the raw value.
            binding.txtYourDOB.setText(Html.fromHtml("<b>" + getResources().getString(R.string.IDS_dateof_birth) + ":</b> " + userInforInstance.getUserDOB()));
            binding.txtYourDOBTime.setText(Html.fromHtml("<b>" + getResources().getString(R.string.IDS_timeof_birth) + ":</b> " + userInforInstance.getUserDOBTime()));
            binding.txtYourCity.setText(Html.fromHtml("<b>" + getResources().getString(R.string.IDS_placeof_birth) + ":</b> " + userInforInstance.getUserCity()));

            Log.w("-----------------", "city >> " + userInforInstance.getUserCity());
        }


        RelativeLayout backButton = findViewById(R.id.back_button);
        backButton.setOnClickListener(this);

        // Shows the base price first. setOfferPriceOnButton rewrites this text later in onCreate
        // via checkAskOfferSelected.
        binding.btnNext.setText(getString(R.string.IDS_get_report1) + " " + country_currency_Code + " " + product_price);


        // These listeners route the failure overlay's Retry and Cancel buttons to onClick.
        binding.includePaymentFail.btnRetry.setOnClickListener(this);
        binding.includePaymentFail.btnCancel.setOnClickListener(this);

        binding.loginEmailEdt.setOnClickListener(this);
        binding.loginNameEdt.setOnClickListener(this);


        // Prefills the email field from the stored "EMAIL" value when one exists.
        String eEmailId = prefUtil.getLocationString("EMAIL");
        if (prefUtil != null && eEmailId != null) {


            binding.loginEmailEdt.setText("" + eEmailId);
        }
        // Prefills the name field from the stored "name_on_report" value when present.
        String name_on_report = prefUtil.getLocationString("name_on_report");

        if (name_on_report != null && name_on_report != null) {
            binding.loginNameEdt.setText("" + name_on_report);
        }


    }

    /**
     * The bundle panel is built only when all three ask prices are already cached. Otherwise
     * getInAppPriceList is called with this activity as its PriceFetchRetry callback. Because
     * onSucess and onFailed are empty here, the panel is not filled on this visit and
     * whereToEditGo stays 0.
     */
    private void getAstroOffer() {
        if (prefUtil.getString("kundali_ask_price") != null && prefUtil.getString("timeline_six_ask_price") != null && prefUtil.getString("timeline_twelve_ask_price") != null) {
            setOfferPrice();
        } else {
            getInAppPriceList(this);
            country_currency_Code = prefUtil.getString("CURRENCY_CODE");
        }
    }

    /**
     * Shows the payment-failure overlay. Its Retry button resubmits through requestForReport and
     * its Cancel button only hides it.
     */
    private void paymentFailCaseCheckDemo() {

        binding.includePaymentFail.llPaymentFailScreenMain.setVisibility(View.VISIBLE);

    }


    /**
     * Checks run in a fixed order, and each failure shows a Snackbar on the offending field and
     * returns, so only the first problem is reported. The name must be non-empty and longer than
     * two characters after trimming: "Al" fails and "Ali" passes. The email must be non-empty and
     * match checkEmail. Connectivity is checked last, after the form is valid.
     */
    private void requestForReport() {

        String billing_username = String.valueOf(chkNull(Util.trimSpace(binding.loginNameEdt.getText().toString().trim())));
        String billing_email = chkNull(binding.loginEmailEdt.getText()).toString().trim();

        if (billing_username.isEmpty()) {
            Snackbar.make(binding.loginNameEdt, context.getString(R.string.IDS_Menu_Kundali_2), Snackbar.LENGTH_SHORT).show();
            return;
        }
        if (billing_username.length() <= 2) {
            Snackbar.make(binding.loginNameEdt, context.getString(R.string.IDS_Menu_Kundali_3), Snackbar.LENGTH_SHORT).show();
            return;
        }

        if ((billing_email).equals("")) {
            Snackbar.make(binding.loginEmailEdt, context.getString(R.string.IDS_enter_email), Snackbar.LENGTH_SHORT).show();
            return;
        }
        if (((billing_email).length() != 0) && (!checkEmail(billing_email))) {
            Snackbar.make(binding.loginEmailEdt, context.getString(R.string.IDS_enter_valid_email_address), Snackbar.LENGTH_SHORT).show();
            return;
        }


        if (ThanksActivity.isAskCheck) {
            // Length above 14 means at least 15 characters. The text is not trimmed, so spaces
            // count toward the limit.
            if (!(binding.edittextExplain.getText().toString().length() > 14)) {
                Snackbar.make(binding.edittextExplain, context.getString(R.string.ask_one_clear_question), Snackbar.LENGTH_SHORT).show();


                return;
            }
        }


        if (!Util.isConnectingToInternet(getApplicationContext())) {
            toast(getString(R.string.internet_con_toast_msg));
            return;
        }

        // Copies the validated locals into the fields, because sendEmailToServer reads the fields
        // rather than these locals.
        this.billing_username = billing_username;
        this.billing_email = billing_email;
        showProgressDialog();
        Constant.BILLING_DONE = true;
        Util.sendFirebaseEventTracking("Get_Report_To_Payment");
        // The question text is stored on ThanksActivity whether or not the ask box is checked.
        ThanksActivity.questionTxt = binding.edittextExplain.getText().toString();
        Constant.stopMultipleCall = true;


        // When the ask box is checked, the active SKU and price passed here are the bundle's, as
        // set by setOfferPriceOnButton. The failure overlay view is passed along with them.
        billingMethod(sku_product_ID, billing_username, billing_email, "", product_price, rvID,
                binding.includePaymentFail.llPaymentFailScreenMain);
        // The email upload is sent right after billing starts and does not wait for it to finish.
        sendEmailToServer();


        // The progress dialog closes after a fixed 800 ms, independent of how billing ends.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                cancelProgressDialog();
            }
        }, 800);
    }


    /**
     * Posting with a 50 ms delay lets the just-shown question panel be laid out before scrolling
     * to the bottom. Otherwise fullScroll could stop short of it.
     */
    private void scrollDown() {
        binding.nsvMainGetReport.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.nsvMainGetReport.fullScroll(View.FOCUS_DOWN);
            }
        },50);
    }


    /**
     * Posts Util.TransactionId with the stored email, name and language id to the
     * UpdateTransactionEmail endpoint. Both handlers are empty, so the result never reaches the
     * user.
     */
    private void sendEmailToServer() {

        int langId = SharedPrefUtil.getSharedPrefUtil(context).getSatedLanguage();
        if (langId == 3) {
            // the API expects a different id for this app language
            langId = 1;
        }
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("Id", Util.TransactionId);
            jsonObject.put("Email", billing_email);
            jsonObject.put("Name", billing_username);
            jsonObject.put("LangPref", langId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String myUrl = Constant.Live_URL_AP + "UpdateTransactionEmail";
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, myUrl, jsonObject, response -> {

        }, error -> {

        }) {
            @Override
            public Map<String, String> getHeaders() {
                // Every request carries the AstroAuthToken header built from
                // Constant.HashkeyHeader.
                Map<String, String> headers = new HashMap<>();
                headers.put("AstroAuthToken", "" + Constant.HashkeyHeader);
                return headers;
            }
        };
        // The first attempt waits 30000 ms with one retry allowed. Volley adds timeout ×
        // multiplier before retrying, so the retry waits 60000 ms.
        DefaultRetryPolicy policy = new DefaultRetryPolicy(30000, 1, 1.0f
        );
        jsonObjectRequest.setRetryPolicy(policy);
        Util.getRequestQueue(this).add(jsonObjectRequest);
    }

    /**
     * Checking the box shows the question panel, sets ThanksActivity.isAskCheck, switches the
     * button to the bundle SKU and price, and scrolls down. Unchecking reverses each step and
     * restores the base product. Each change also logs a Firebase event.
     */
    private void setASKDesign() {
        binding.cbAskQuestion.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    binding.llExplain.setVisibility(View.VISIBLE);
                    ThanksActivity.isAskCheck = true;
                    setOfferPriceOnButton(isChecked, sku_product_offer_ID);
                    scrollDown();
                    Util.sendFirebaseEventTracking("GetReport_Ask_Offer_Checked");
                } else {
                    Util.sendFirebaseEventTracking("GetReport_Ask_Offer_UnChecked");
                    binding.llExplain.setVisibility(View.GONE);
                    ThanksActivity.isAskCheck = false;
                    setOfferPriceOnButton(isChecked, sku_product_ID);
                }

            }
        });

    }


    private void setEmail() {

        // Rejects surrogate (emoji) and other symbol characters
        InputFilter filterr = (source, start, end, dest, dstart, dend) -> {
            // Empty source means a deletion, so it is always allowed.
            if (source.equals(""))
                return source;
            // Text of only ASCII letters and spaces is accepted without the per-character scan.
            if (source.toString().matches(
                    "[a-zA-Z ]+"))
                return source;


            // Scans only the inserted range [start, end). One surrogate or OTHER_SYMBOL character
            // rejects the whole insertion, so pasting "ab" plus an emoji inserts nothing, while
            // "@" and "." pass.
            int k = start;

            for (; k < end; k++) {
                int type = Character.getType(source.charAt(k));
                if ((type == Character.SURROGATE)
                        || (type == Character.OTHER_SYMBOL)
                ) {
                    return "";
                }
            }

            return source;
        };


        // Filters apply in array order: first the text is cut to 50 characters, then the symbol
        // filter runs.
        binding.loginEmailEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50), filterr});


        String eEmailId = prefUtil.getLocationString("EMAIL");
        if (prefUtil != null && eEmailId != null) {


            binding.loginEmailEdt.setText("" + eEmailId);
        }
    }


    /**
     * Order matters here. The extras and currency must be set before findView writes them onto the
     * button. getAstroOffer must run before checkAskOfferSelected uses the offer fields.
     * setASKDesign comes last so the initial setChecked fires no listener.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = (ActivityReportOfKundaliBinding) androidx.databinding.DataBindingUtil.setContentView(this, R.layout.activity_report_of_kundali);
        binding.setActivity(this);

        context = this;
        prefUtil = new SharedPrefUtil(context);

        if (getIntent() != null) {
            sku_product_ID = getIntent().getExtras().getString("product_sku");
            // Keeps copies of the base SKU and price so that unchecking the ask offer can restore
            // them.
            sku_main_product_ID = sku_product_ID;
            product_price = getIntent().getExtras().getString("product_price");
            main_product_price = product_price;
            rvID = getIntent().getExtras().getInt("rv_ID");
        }


        // Falls back to Constant.DEFAULT_CURRECNY_SIGN when no currency code is stored.
        country_currency_Code = prefUtil.getString("CURRENCY_CODE");
        if (country_currency_Code == null) {
            country_currency_Code = Constant.DEFAULT_CURRECNY_SIGN;

        }

        findView();
        getCountryCode(context);
        getAstroOffer();
        checkAskOfferSelected();
        setASKDesign();


    }

    /**
     * Returns "" for null and the value unchanged otherwise, so callers can call toString without
     * a null check.
     */
    public Object chkNull(Object value) {
        return (value == null) ? "" : value;
    }

    /**
     * Sets Constant.isUserDataEDit, then reopens the input screen matching whereToEditGo with
     * FLAG_ACTIVITY_CLEAR_TOP and finishes. Values 0 and 5 fall back to onBackPressed.
     */
    public void editClickCall() {
        Constant.isUserDataEDit = true;
        Intent intent = null;
        try {

            if (whereToEditGo == 1) {
                intent = new Intent(this, SingleKundliActivity.class);
            } else if (whereToEditGo == 2) {
                intent = new Intent(this, KundliMatchActivity.class);
            } else if (whereToEditGo == 3) {
                intent = new Intent(this, YearlyHoroscopeActivity.class);
            } else if (whereToEditGo == 4) {
                intent = new Intent(this, LoveCaculatorActivity.class);
            } else {
                onBackPressed();
            }

            if (intent != null) {
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }

        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Runs the default back handling, then plays the slide-out animation.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_from_leftt, R.anim.slide_to_rightt);
    }

    /**
     * Retry hides the overlay and resubmits through the full validation. btnNext hides the
     * keyboard before submitting.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnRetry:
                binding.includePaymentFail.llPaymentFailScreenMain.setVisibility(View.GONE);

                requestForReport();
                break;
            case R.id.btnCancel:
                binding.includePaymentFail.llPaymentFailScreenMain.setVisibility(View.GONE);

                break;
            case R.id.back_button:
                onBackPressed();
                break;


            case R.id.btnNext:

                Util.hideSofttKeyPad(this);
                requestForReport();

                break;

            case R.id.et_email:
                binding.loginEmailEdt.setCursorVisible(true);
                binding.loginNameEdt.setCursorVisible(false);
                break;
            default:
                break;
        }

    }

    /**
     * Empty, so a completed price fetch does not refresh the offer panel or button.
     */
    @Override
    public void onSucess() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // With smooth scrolling off, NestedScrollView.fullScroll in scrollDown jumps instead of
        // animating.
        binding.nsvMainGetReport.setSmoothScrollingEnabled(false);

    }

    @Override
    public void onFailed() {

    }

    /**
     * Chooses the offer by the base SKU. Only janam_kundali and the two timeline SKUs show the
     * bundle panel and set the offer SKU and price. The total adds product_price to the stored
     * "astrloger_price" as doubles, so "299" and "199" give 498.0, which is formatted into
     * total_offer along with offer_price. Both prices must be numeric strings, because
     * Double.parseDouble throws otherwise.
     */
    private void setOfferPrice() {


        if (sku_product_ID.equalsIgnoreCase("janam_kundali")) {
            binding.llOfferMainLayout.setVisibility(View.VISIBLE);

            binding.txtOfferAskHeading.setText(getResources().getString(R.string.offer_kundali_with_ask) + " " + country_currency_Code + " " + prefUtil.getString("kundali_ask_price"));

            sku_product_offer_ID = "janam_kundli_with_astro";
            offer_price = prefUtil.getString("kundali_ask_price");
            whereToEditGo = 1;


            binding.txtOfferOnePrice.setText(country_currency_Code + " " + product_price);
            binding.txtOfferOneName.setText(getResources().getString(R.string.IDS_Kundali_report));
            binding.txtOfferTwoPrice.setText(country_currency_Code + " " + prefUtil.getString("astrloger_price"));
            binding.ivOfferOneImage.setImageDrawable(getResources().getDrawable(R.drawable.kundali));


            double totalprice = Double.parseDouble(product_price) + Double.parseDouble(prefUtil.getString("astrloger_price"));

            SpannableStringBuilder spannableString = new SpannableStringBuilder(Html.fromHtml(String.format(getResources().getString(R.string.total_offer), totalprice, offer_price)));


            // The strike-through starts two characters after the first colon, skipping the colon
            // and a space. It ends at a fixed offset that differs when the app language is "hi".
            int total_off_curerncyStartingIndex = spannableString.toString().indexOf(":") + 2;

            if (LocaleHelper.getLanguage(context).equalsIgnoreCase("hi")) {
                int paymentDone = 16;
                spannableString.setSpan(new StrikethroughSpan(), total_off_curerncyStartingIndex, paymentDone, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                } else {
                int paymentDone = 18;
                spannableString.setSpan(new StrikethroughSpan(), total_off_curerncyStartingIndex, paymentDone, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            }


            binding.txtOfferTotal.setText(spannableString);


        } else if (sku_product_ID.equalsIgnoreCase("kundali_match")) {
            binding.llOfferMainLayout.setVisibility(View.GONE);
            whereToEditGo = 2;

        } else if (sku_product_ID.equalsIgnoreCase("dha_timeline_6_month")) {
            binding.llOfferMainLayout.setVisibility(View.VISIBLE);

            binding.txtOfferAskHeading.setText(getResources().getString(R.string.offer_timeline_6_with_ask) + " " + country_currency_Code + " " + prefUtil.getString("timeline_six_ask_price"));

            sku_product_offer_ID = "timeline_6_with_question";
            offer_price = prefUtil.getString("timeline_six_ask_price");
            whereToEditGo = 3;


            binding.txtOfferOnePrice.setText(country_currency_Code + " " + product_price);
            binding.txtOfferOneName.setText(getResources().getString(R.string.yearly_horoscope) + "\n (" + getResources().getString(R.string.timeline_6_month) + ")");

            binding.txtOfferTwoPrice.setText(country_currency_Code + " " + prefUtil.getString("astrloger_price"));
            binding.ivOfferOneImage.setImageDrawable(getResources().getDrawable(R.drawable.yearly_horoscope));


            double totalprice = Double.parseDouble(product_price) + Double.parseDouble(prefUtil.getString("astrloger_price"));

            SpannableStringBuilder spannableString = new SpannableStringBuilder(Html.fromHtml(String.format(getResources().getString(R.string.total_offer), totalprice, offer_price)));


            int total_off_curerncyStartingIndex = spannableString.toString().indexOf(":") + 2;

            if (LocaleHelper.getLanguage(context).equalsIgnoreCase("hi")) {
                int paymentDone = 16;
                spannableString.setSpan(new StrikethroughSpan(), total_off_curerncyStartingIndex, paymentDone, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            } else {
                int paymentDone = 18;
                spannableString.setSpan(new StrikethroughSpan(), total_off_curerncyStartingIndex, paymentDone, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            }




            binding.txtOfferTotal.setText(spannableString);

            // Records the chosen plan length as "6 Month" under edit_user_year_horo_plan.
            prefUtil.saveBasicString("edit_user_year_horo_plan", "6 Month");


        } else if (sku_product_ID.equalsIgnoreCase("dha_timeline_12_month")) {
            binding.llOfferMainLayout.setVisibility(View.VISIBLE);

            binding.txtOfferAskHeading.setText(getResources().getString(R.string.offer_timeline_12_with_ask) + " " + country_currency_Code + " " + prefUtil.getString("timeline_twelve_ask_price"));

            sku_product_offer_ID = "timeline_12_with_question";
            offer_price = prefUtil.getString("timeline_twelve_ask_price");
            whereToEditGo = 3;


            binding.txtOfferOnePrice.setText(country_currency_Code + " " + product_price);
            binding.txtOfferOneName.setText(getResources().getString(R.string.yearly_horoscope) + "\n (" + getResources().getString(R.string.timeline_12_month) + ")");
            binding.txtOfferTwoPrice.setText(country_currency_Code + " " + prefUtil.getString("astrloger_price"));
            binding.ivOfferOneImage.setImageDrawable(getResources().getDrawable(R.drawable.yearly_horoscope));


            double totalprice = Double.parseDouble(product_price) + Double.parseDouble(prefUtil.getString("astrloger_price"));

            SpannableStringBuilder spannableString = new SpannableStringBuilder(Html.fromHtml(String.format(getResources().getString(R.string.total_offer), totalprice, offer_price)));


            int total_off_curerncyStartingIndex = spannableString.toString().indexOf(":") + 2;


            if (LocaleHelper.getLanguage(context).equalsIgnoreCase("hi")) {
                int paymentDone = 16;
                spannableString.setSpan(new StrikethroughSpan(), total_off_curerncyStartingIndex, paymentDone, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            } else {
                int paymentDone = 18;
                spannableString.setSpan(new StrikethroughSpan(), total_off_curerncyStartingIndex, paymentDone, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            }



            binding.txtOfferTotal.setText(spannableString);

            // Records the chosen plan length as "12 Month" under edit_user_year_horo_plan.
            prefUtil.saveBasicString("edit_user_year_horo_plan", "12 Month");



        } else if (sku_product_ID.equalsIgnoreCase("love_calculator")) {
            binding.llOfferMainLayout.setVisibility(View.GONE);
            whereToEditGo = 4;

        } else {
            binding.llOfferMainLayout.setVisibility(View.GONE);
            whereToEditGo = 5;
        }

    }

    /**
     * When checked, the given SKU and offer_price become active. When unchecked, offerSkuId is
     * ignored and the main copies are restored. The button text always shows the resulting price.
     */
    private void setOfferPriceOnButton(boolean withASKChecked, String offerSkuId) {

        if (country_currency_Code == null) {
            country_currency_Code = Constant.DEFAULT_CURRECNY_SIGN;

        }


        if (withASKChecked) {
            sku_product_ID = offerSkuId;
            product_price = offer_price;
            binding.btnNext.setText(getString(R.string.IDS_get_report1) + " " + country_currency_Code + " " + offer_price);
        } else {
            sku_product_ID = sku_main_product_ID;
            product_price = main_product_price;
            binding.btnNext.setText(getString(R.string.IDS_get_report1) + " " + country_currency_Code + " " + product_price);
        }

    }

    /**
     * "Explain your concern" becomes "Explain your concern *" with the asterisk in red.
     */
    private void setFieldMandatory(TextView textView, String content) {
        textView.setText(Html.fromHtml(content + " <font color='red'>*</font>"));

    }

    /**
     * A one-shot layout listener, removed on its first call, waits until the content has a
     * measured height. It then jumps to the top and, after 1 s, scrolls down 10 px every
     * delay_time ms until pos passes that height. With 2000 px of content and an 8 ms delay, that
     * takes 200 steps, about 1.6 s.
     */
    public void scroolToTop(int delay_time) {

        binding.nsvMainGetReport.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                binding.nsvMainGetReport.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                final int scrollHeight = binding.nsvMainGetReport.getChildAt(0).getMeasuredHeight();
                binding.nsvMainGetReport.scrollTo(0, 0);
                pos = 0;
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pos = pos + 10;
                        if (pos <= scrollHeight) {
                            handler.postDelayed(this, delay_time);
                            binding.nsvMainGetReport.scrollTo(0, pos);
                        }
                    }
                }, 1000);
            }
        });

    }

}
