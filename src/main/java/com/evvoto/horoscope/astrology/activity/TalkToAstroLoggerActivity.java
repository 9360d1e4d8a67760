/*
 * Shows a screen built only from the activity_talk_to_astro_logger layout; onCreate sets that
 * content view and does no further setup, so the layout's views keep their XML defaults.
 */
package com.evvoto.horoscope.astrology.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evvoto.horoscope.astrology.R;

public class TalkToAstroLoggerActivity extends AppCompatActivity {

    private RelativeLayout waiting_network;
    private RelativeLayout netLayout;
    static  ScrollView main_layout;
    private  Button retry_btn;
    private EditText edt_name,eMail;
    private int kDefaultHour;
    private int kDefaultMinute;
    private int kDefaultSecond;
    private static int globle_year ;
    private static int globle_month ;
    private static int globle_day ;
    private TextView city_serach;
    private EditText et_city,et_phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated after super.onCreate has set up the AppCompat window.
        setContentView(R.layout.activity_talk_to_astro_logger);
    }
}
