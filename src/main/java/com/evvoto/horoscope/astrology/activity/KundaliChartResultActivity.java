/*
 * Shows the kundali chart result screen by inflating its layout; it keeps no state and handles no
 * input.
 */
package com.evvoto.horoscope.astrology.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.evvoto.horoscope.astrology.R;

public class KundaliChartResultActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // set up the layout
        setContentView(R.layout.activity_kundali_chart_result);
    }
}
