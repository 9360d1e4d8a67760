/*
 * Supplies the planetary-position screen as a fragment that only inflates its layout, without
 * attaching it to the parent, and holds no state or behaviour of its own.
 */
package com.evvoto.horoscope.astrology.uiview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.evvoto.horoscope.astrology.R;

public class PlanetaryPositionFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_planetary_position, container, false);
    }

}
