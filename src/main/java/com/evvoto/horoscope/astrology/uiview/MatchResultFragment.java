/*
 * Shows the kundali match result once an async check reports the stored match data ready.
 * onCreateView starts ApiResponseCheckAsyncTask with this fragment as its listener. A true result
 * posts setResultData to the main thread, which parses two JSON lists from SharedPrefUtil with
 * Gson. It fills both people's details from the first entry of one list and sums matched points
 * over the other.
 */
package com.evvoto.horoscope.astrology.uiview;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.asynccall.ApiResponseCheckAsyncTask;
import com.evvoto.horoscope.astrology.intface.ApiResponseListener;
import com.evvoto.horoscope.astrology.model.HoroscopeGetSet;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Result tab of the kundali match: the pair's names, moon signs, nakshatras and mangal dosha, and
 * the total of the eight kuta points out of 36, read from the current match in preferences once
 * ApiResponseCheckAsyncTask reports it saved.
 */
public class MatchResultFragment extends Fragment implements ApiResponseListener {

    Context context;
    TextView tv_boy_name, tv_girl_name, tv_boy_details, tv_girl_details, tv_total_points;

    public MatchResultFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity, not the attach argument, is kept as the context for preferences and
        // the async task.
        this.context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_match_result, container, false);
        tv_boy_name = view.findViewById(R.id.tv_boy_name);
        tv_girl_name = view.findViewById(R.id.tv_girl_name);
        tv_boy_details = view.findViewById(R.id.tv_boy_details);
        tv_girl_details = view.findViewById(R.id.tv_girl_details);
        tv_total_points = view.findViewById(R.id.tv_total_points);
        // Started on every view creation, so recreating the view runs a new check.
        new ApiResponseCheckAsyncTask(context, this).execute();
        return view;
    }

    @Override
    public void isResponseDone(Boolean type) {
        // A false result leaves the text views with their layout text.
        if (type) {
            // Posting to the main looper lets the listener be called from any thread while the
            // views are still touched only on the UI thread.
            new Handler(Looper.getMainLooper()).post(this::setResultData);
        }
    }

    private void setResultData() {
        // The posted call may run after the fragment is detached or before its views exist, and
        // getString needs an attached fragment.
        if (!isAdded() || tv_boy_name == null) {
            return;
        }
        String getBoyGirl = SharedPrefUtil.getSharedPrefUtil(context).getKMBoyGirlCurrentMatch("KM_BOY_GIRL_DATA");
        String getHoroMatchData = SharedPrefUtil.getSharedPrefUtil(context).getKMHoroTotalCurrentData("KM_HORO_MATCH_TOTAL");
        // Either key missing means nothing is saved yet, so the views are left unchanged.
        if (getBoyGirl == null || getHoroMatchData == null) {
            return;
        }
        Type listType = new TypeToken<ArrayList<HoroscopeGetSet>>() {
        }.getType();
        // Both strings are parsed as the same list type: the first holds the pair, the second one
        // entry per kuta.
        ArrayList<HoroscopeGetSet> boyGirl = new Gson().fromJson(getBoyGirl, listType);
        ArrayList<HoroscopeGetSet> kutas = new Gson().fromJson(getHoroMatchData, listType);
        // An empty kuta list is not rejected; it shows a total of 0.
        if (boyGirl == null || boyGirl.isEmpty() || kutas == null) {
            return;
        }
        // Only the first entry is read; the names, signs, nakshatras and dosha of both people all
        // come from it.
        HoroscopeGetSet pair = boyGirl.get(0);
        tv_boy_name.setText(pair.getmName());
        tv_girl_name.setText(pair.getgName());
        tv_boy_details.setText(details(pair.getmMoonSign(), pair.getmNakshtra(), pair.getMmDosh()));
        tv_girl_details.setText(details(pair.getgMoonSign(), pair.getgNakshtra(), pair.getGmDosh()));
        double total = 0;
        for (HoroscopeGetSet kuta : kutas) {
            total += kuta.getkMatchedpoints();
        }
        // The #.## pattern prints at most two decimals and no trailing zeros: points 8, 7, 6.5 and
        // 3 sum to 24.5 and show as "24.5 / 36", while a total of 28.0 shows as "28".
        tv_total_points.setText(getString(R.string.IDS_total_points) + " " + new DecimalFormat("#.##").format(total) + " / 36");
    }

    /**
     * Builds three label-and-value lines with no null check, so a missing value prints as the word
     * null.
     */
    private String details(String moonSign, String nakshatra, String mangalDosh) {
        return getString(R.string.IDS_moon_sign) + ": " + moonSign + "\n"
                + getString(R.string.IDS_nakshatra) + ": " + nakshatra + "\n"
                + getString(R.string.mangal_dosha) + ": " + mangalDosh;
    }
}
