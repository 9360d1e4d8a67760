/*
 * Inflates the page_indicator_fragment layout. On attach it copies the integer "position" argument
 * into a field, which stays 0 when no argument bundle was set.
 */
package com.evvoto.horoscope.astrology.uiview;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.evvoto.horoscope.astrology.R;

public class PageIndicatorFragment extends Fragment {
    int position;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Without an argument bundle, position keeps its default of 0.
        if (getArguments() != null) {
            position = getArguments().getInt("position");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.page_indicator_fragment, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }
}
