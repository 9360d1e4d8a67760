/*
 * Shows the ad-free subscription state stored in shared preferences: the account-hold banner and
 * colours, monthly or yearly plan label, auto-renew on/off, and expiry date. It also opens the
 * store's subscription management page from two views. onCreate reads the hold flag, binds views
 * (which fills the text), then attaches click listeners, in that order.
 */
package com.evvoto.horoscope.astrology.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SubManageActivity extends BaseActivity implements View.OnClickListener {
    RelativeLayout back_button;
    private TextView title_center_tv;
    private Context context;
    private LinearLayout llManageSub;
    private TextView txtFixHold;
    LinearLayout llHoldShow;
    private TextView txtPlanActiveColorAd;
    private TextView txtSubON;
    private TextView txtSubExpire;
    private TextView txtRenewal;
    private boolean isAccountHold;

    public void testData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_manage);
        context = this;
        sharedPrefUtil = new SharedPrefUtil(this);
        // Read before getIds because setTextData, called from getIds, uses it to choose the banner
        // and colours.
        isAccountHold = sharedPrefUtil.getBoolean("ACCOUNT_HOLD");
        getIds();
        setlistioner();

    }

    private void getIds() {
        back_button = findViewById(R.id.back_button);
        title_center_tv = findViewById(R.id.title_center_tv);
        llManageSub = findViewById(R.id.llManageSub);
        txtFixHold = findViewById(R.id.txtFixHold);
        llHoldShow = findViewById(R.id.llHoldShow);
        txtSubON = findViewById(R.id.txtSubON);
        txtPlanActiveColorAd = findViewById(R.id.txtPlanActiveColorAd);
        txtSubExpire = findViewById(R.id.txtSubExpire);
        txtRenewal = findViewById(R.id.txtRenewal);

        // Called only after every view is bound, since it writes to all of them.
        setTextData();
    }

    /**
     * Formats epoch milliseconds with the given pattern in the device's default locale; a new
     * formatter is built on each call.
     */
    public static String getStringDateByMilli(long milliSeconds,
                                              String dateFormat) {
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat, Locale.getDefault());
        return formatter.format(new Date(milliSeconds));
    }

    private void setTextData() {
        title_center_tv.setText(R.string.manage_subs);
        // On hold, the banner shows and both status texts use the hold colour; otherwise the
        // banner is hidden and normal colours are used.
        if (isAccountHold) {
            llHoldShow.setVisibility(View.VISIBLE);
            txtPlanActiveColorAd.setTextColor(context.getResources().getColor(R.color.hold_color));
            txtSubON.setTextColor(context.getResources().getColor(R.color.hold_color));
        } else {
            llHoldShow.setVisibility(View.GONE);
            txtPlanActiveColorAd.setTextColor(context.getResources().getColor(R.color.active_color));
            txtSubON.setTextColor(context.getResources().getColor(R.color.colorAccent));
        }
        // A value of 1 hides the hold banner even when the account is on hold.
        if (Constant.ACCOUNT_HOLD_SHOW_NOT == 1) {
            llHoldShow.setVisibility(View.GONE);
        }

        // Only a SKU equal to "monthly_adfree" (ignoring case) shows the monthly label; a missing
        // or any other SKU shows the yearly label.
        if (SharedPrefUtil.getSharedPrefUtil(context).getString("ADS_FREE_SKU") != null && SharedPrefUtil.getSharedPrefUtil(context).getString("ADS_FREE_SKU").equalsIgnoreCase("monthly_adfree")) {
            txtSubON.setText(getString(R.string.ads_monthly));
        } else {
            txtSubON.setText(getString(R.string.ads_yearly));
        }

        if (SharedPrefUtil.getSharedPrefUtil(context).getBoolean("ACCOUNT_RENEW")) {
            txtRenewal.setText(" - " + getString(R.string.on));
            txtRenewal.setTextColor(getResources().getColor(R.color.active_color));
        } else {
            txtRenewal.setText(" - " + getString(R.string.off));
            txtRenewal.setTextColor(getResources().getColor(R.color.hold_color));
        }

        // 0 means no expiry is stored, so the expiry text keeps its layout value.
        if (sharedPrefUtil.getLong("ADS_FREE_EXPIRY_TIME") != 0) {
            long expiryDate = sharedPrefUtil.getLong("ADS_FREE_EXPIRY_TIME");
            txtSubExpire.setText(getString(R.string.expire_date) + " - " + getStringDateByMilli(expiryDate, "dd-MMM-yyyy"));
        }
    }

    private void setlistioner() {
        back_button.setOnClickListener(this);
        llManageSub.setOnClickListener(this);
        txtFixHold.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back_button) {
            onBackPressed();
        } else if (id == R.id.llManageSub || id == R.id.txtFixHold) {
            try {
                String playPackageName = sharedPrefUtil.getString("ad_plan_active");
                // With a stored plan id, the URL names that SKU and this app's package so the
                // store can open that subscription directly. Without one, it opens the general
                // subscriptions list. Any exception from starting the viewer is caught and
                // printed, so the screen stays open.
                if (playPackageName != null && !playPackageName.isEmpty()) {
                    String url = "https://play.google.com/store/account/subscriptions?sku=" + playPackageName + "&package=" + getPackageName();
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url)));
                } else {
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/account/subscriptions")));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
