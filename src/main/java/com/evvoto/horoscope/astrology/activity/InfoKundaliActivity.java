/*
 * Shows the Kundali report info screen with rendered sample-report text and ads, and on request
 * opens a sample PDF in an external viewer. The binding receives this activity, which gives the
 * layout access to the public checkSimpleReport. That method picks the English PDF for language
 * codes en and en_in and the Hindi one for any other, and opens it only when the device is online.
 */
package com.evvoto.horoscope.astrology.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.databinding.ActivityInfoKundaliBinding;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.Util;

public class InfoKundaliActivity extends BaseActivity {

    SharedPrefUtil sharedPrefUtil;
    TextView title_name;
    private Context context;
    private RelativeLayout toolbar;

    private TextView txtAds;
    private LinearLayout llFBbannerContainer, llMainAdView;
    ActivityInfoKundaliBinding binding;

    public void checkSimpleReport() {

        if (Util.isConnectingToInternet(this)) {

            String reportUrl;
            // The saved language decides the PDF: en or en_in in any letter case picks English,
            // and every other value picks Hindi.
            String lang = sharedPrefUtil.getAppLanguage("LANGUAGE_CONSTANT");
            if (lang.equalsIgnoreCase("en") || lang.equalsIgnoreCase("en_in")) {
                reportUrl = "https://cdn.reports.example/hor/pdf/Kundali-English.pdf";
            } else {
                reportUrl = "https://cdn.reports.example/hor/pdf/Kundali-Hindi.pdf";
            }

            // The URL is passed to whichever app handles ACTION_VIEW instead of being loaded in
            // this app.
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(reportUrl));
            startActivity(i);

        } else {
            // Offline, only a toast is shown and nothing is opened.
            Toast.makeText(context, "" + getString(R.string.internet_con_toast_msg), Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_info_kundali);
        // Hands this activity to the layout binding so layout expressions can call its public
        // methods.
        binding.setActivity(this);
        context = this;
        title_name = (TextView) findViewById(R.id.title_center_tv);
        toolbar = (RelativeLayout) findViewById(R.id.back_button);
        toolbar.setOnClickListener(view -> onBackPressed());
        title_name.setText(getString(R.string.IDS_Kundali_report));

        // checkSimpleReport reads this, so it must not run before onCreate reaches this line.
        sharedPrefUtil = new SharedPrefUtil(this);
        // The sample-report string resource is rendered as HTML markup.
        binding.tvSimpleReport.setText(Html.fromHtml(getString(R.string.sample_report)));

        txtAds = (TextView) findViewById(R.id.txtAds);
        llFBbannerContainer = (LinearLayout) findViewById(R.id.llFBbannerContainer);
        llMainAdView = (LinearLayout) findViewById(R.id.llMainAdView);
        // The base activity's showAdd fills the ad containers found just above.
        showAdd(context, txtAds, llFBbannerContainer, llMainAdView);

    }

}
