package com.evvoto.horoscope.astrology.util;

import androidx.fragment.app.Fragment;

/** Common base of the horoscope and nakshatra tab fragments, so a host can hold either tab. */
public abstract class BaseFragment extends Fragment {
}
