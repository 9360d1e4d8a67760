/*
 * Shows one kutta's description in a WebView with its matched and total points, and lets
 * horizontal swipes on the host activity's swipe_layout step through nine tabs. The first
 * description comes from the "descp" argument. Later descriptions come from
 * MatchDetailFragment.arrayList1 through setDataDescp, and setPoints reads the points for the tab
 * held in the static MatchActivity.swipeTabCount. Each swipe handler changes that counter before
 * it selects the tab and loads the tab's entry, so the counter already points at the new tab when
 * setDataDescp and setPoints run. Tab 0 is not shown here: it selects the first tab and hands a
 * new MatchDetailFragment to MatchActivity.
 */
package com.evvoto.horoscope.astrology.uiview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.activity.MatchActivity;
import com.evvoto.horoscope.astrology.intface.HoroscopeTouchListener;

public class DetailsKuttaFragment extends Fragment {

    TextView noData;
    TextView txtPoints;
    TextView txtPointsTotal;
    /**
     * Set to true at the start of every swipe and back to false when the counter is already at its
     * limit, so after a swipe it records whether the tab moved.
     */
    boolean isSwipeDetect = false;

    /**
     * Format template that puts the built HTML between two spaces. The HTML is passed as the
     * argument, not as the format, so percent signs in a description are not read as format codes.
     */
    final String htmlText = " %s ";
    WebView desc;
    /**
     * Host context saved in onAttach. The swipe handlers and setPoints cast it to MatchActivity,
     * so this fragment works only inside that activity.
     */
    Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.detail_kutta_fragment,
                container, false);
    }

    @SuppressLint("ClickableViewAccessibility")
    @SuppressWarnings("deprecation")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        desc = view.findViewById(R.id.description_kutta_tv);
        txtPoints = view.findViewById(R.id.txtPoints);
        txtPointsTotal = view.findViewById(R.id.txtPointsTotal);

        // The WebView runs JavaScript, skips the cache and keeps no form data, so each description
        // is loaded fresh.
        final WebSettings webSettings = desc.getSettings();
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSaveFormData(false);

        // Drops any earlier page and its back history before the first description is loaded.
        desc.clearHistory();
        desc.clearView();


        noData = view.findViewById(R.id.no_data_tv);


        // Without arguments nothing is loaded here until a swipe calls setDataDescp. A description
        // that is empty or is the literal text "null" shows the no-data message instead. Unlike
        // setDataDescp, this path runs setPoints only when the description is not empty.
        if (getArguments() != null) {
            String ds = getArguments().getString("descp");
            if (ds.toString().equals("null") || ds.toString().equals("") || ds.length() == 0) {
                noData.setVisibility(View.VISIBLE);
                noData.setText(mContext.getString(R.string.IDS_New_kundali_no));
            } else {
                // The description is wrapped in a justified body and then padded by htmlText. For
                // example "abc" is loaded as " <html><body style=...>abc</body></Html> " with no
                // base URL.
                String text = "<html><body style=\"text-align:justify\">"
                        + ds
                        + "</body></Html>";
                desc.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                desc.loadDataWithBaseURL(null, String.format(htmlText, text), "text/html", "UTF-8", null);
                setPoints();
            }
        }

        // The listener sits on a view owned by the activity, so swipes anywhere in swipe_layout
        // drive this fragment. Each run of onViewCreated sets a new listener in place of the old
        // one.
        getActivity().findViewById(R.id.swipe_layout).setOnTouchListener(new HoroscopeTouchListener(mContext) {

            @Override
            public void onSwipeLeft() {
                super.onSwipeLeft();
                isSwipeDetect = true;
                // A left swipe raises the counter while it is below 9. Otherwise it leaves the
                // counter as it is and clears isSwipeDetect.
                if (MatchActivity.swipeTabCount < 9) {
                    MatchActivity.swipeTabCount++;
                } else {
                    isSwipeDetect = false;
                }

                // Tabs do not map onto arrayList1 in order: tabs 1 to 4 read items 2 to 5, tab 5
                // reads item 1, tab 6 reads item 0, tab 7 reads item 7 and tab 8 reads item 6. For
                // example, a left swipe from tab 4 makes the counter 5, selects tab 5 and loads
                // item 1. The same map is repeated in onSwipeRight and setPoints, and all three
                // copies must stay in step.
                switch (MatchActivity.swipeTabCount) {
                    // Case 0 leaves this view: it selects the tab and hands a new
                    // MatchDetailFragment to MatchActivity.replaceFragment1 with false.
                    case 0:
                        MatchActivity.nested_tablayout.getTabAt(0).select();

                        ((MatchActivity) mContext).replaceFragment1(new MatchDetailFragment(), false);
                        break;

                    case 1:
                        MatchActivity.nested_tablayout.getTabAt(1).select();
                        // setDataDescp refreshes the description and, through setPoints,
                        // txtPoints and txtPointsTotal.
                        setDataDescp(MatchDetailFragment.arrayList1.get(2).getkDescri());
                        break;

                    case 2:
                        MatchActivity.nested_tablayout.getTabAt(2).select();
                        setDataDescp(MatchDetailFragment.arrayList1.get(3).getkDescri());
                        break;

                    case 3:
                        MatchActivity.nested_tablayout.getTabAt(3).select();
                        setDataDescp(MatchDetailFragment.arrayList1.get(4).getkDescri());
                        break;

                    case 4:
                        MatchActivity.nested_tablayout.getTabAt(4).select();
                        setDataDescp(MatchDetailFragment.arrayList1.get(5).getkDescri());
                        break;

                    case 5:
                        MatchActivity.nested_tablayout.getTabAt(5).select();
                        setDataDescp(MatchDetailFragment.arrayList1.get(1).getkDescri());
                        break;

                    case 6:
                        MatchActivity.nested_tablayout.getTabAt(6).select();
                        setDataDescp(MatchDetailFragment.arrayList1.get(0).getkDescri());
                        break;

                    case 7:
                        MatchActivity.nested_tablayout.getTabAt(7).select();
                        setDataDescp(MatchDetailFragment.arrayList1.get(7).getkDescri());
                        break;


                    case 8:
                        MatchActivity.nested_tablayout.getTabAt(8).select();
                        setDataDescp(MatchDetailFragment.arrayList1.get(6).getkDescri());
                        break;

                }
            }

            @Override
            public void onSwipeRight() {
                super.onSwipeRight();
                isSwipeDetect = true;
                // A right swipe lowers the counter while it is above 0. At 0 the counter stays,
                // isSwipeDetect is cleared and case 0 runs again, which replaces the fragment once
                // more.
                if (MatchActivity.swipeTabCount > 0) {
                    MatchActivity.swipeTabCount--;
                } else {
                    isSwipeDetect = false;
                }

                // Uses the same tab-to-item map as onSwipeLeft, so a left swipe followed by a
                // right swipe comes back to the same entry.
                switch (MatchActivity.swipeTabCount) {
                    case 0:
                        MatchActivity.nested_tablayout.getTabAt(0).select();

                        ((MatchActivity) mContext).replaceFragment1(new MatchDetailFragment(), false);
                        break;

                    case 1:
                        MatchActivity.nested_tablayout.getTabAt(1).select();
                        setDataDescp(MatchDetailFragment.arrayList1.get(2).getkDescri());
                        break;

                    case 2:
                        MatchActivity.nested_tablayout.getTabAt(2).select();
                        setDataDescp(MatchDetailFragment.arrayList1.get(3).getkDescri());
                        break;

                    case 3:
                        MatchActivity.nested_tablayout.getTabAt(3).select();
                        setDataDescp(MatchDetailFragment.arrayList1.get(4).getkDescri());
                        break;

                    case 4:
                        MatchActivity.nested_tablayout.getTabAt(4).select();
                        setDataDescp(MatchDetailFragment.arrayList1.get(5).getkDescri());
                        break;

                    case 5:
                        MatchActivity.nested_tablayout.getTabAt(5).select();
                        setDataDescp(MatchDetailFragment.arrayList1.get(1).getkDescri());
                        break;

                    case 6:
                        MatchActivity.nested_tablayout.getTabAt(6).select();
                        setDataDescp(MatchDetailFragment.arrayList1.get(0).getkDescri());
                        break;

                    case 7:
                        MatchActivity.nested_tablayout.getTabAt(7).select();
                        setDataDescp(MatchDetailFragment.arrayList1.get(7).getkDescri());
                        break;

                    case 8:
                        MatchActivity.nested_tablayout.getTabAt(8).select();
                        setDataDescp(MatchDetailFragment.arrayList1.get(6).getkDescri());
                        break;
                }
            }
        });

    }

    /**
     * Uses the same emptiness rule as onViewCreated. An empty description shows the no-data text
     * and clears the WebView page. The points are refreshed in both cases.
     */
    private void setDataDescp(String ds) {
        if (ds.toString().equals("null") || ds.toString().equals("") || ds.length() == 0) {
            noData.setVisibility(View.VISIBLE);
            noData.setText(mContext.getString(R.string.IDS_New_kundali_no));
            // Loading an empty page removes the previous tab's description so it does not stay
            // behind the no-data message.
            desc.loadDataWithBaseURL(null, "", "text/html", "UTF-8", null);
        } else {
            // The no-data message is hidden here because an earlier tab may have shown it.
            noData.setVisibility(View.GONE);
            String text = "<html><body style=\"text-align:justify\">"
                    + ds
                    + "</body></Html>";
            desc.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            desc.loadDataWithBaseURL(null, String.format(htmlText, text), "text/html", "UTF-8", null);
        }
        setPoints();
    }

    /**
     * Shows the points of the entry for the current counter, using the same tab-to-item map as the
     * swipe handlers, and selects that tab again. Matched points go to txtPoints with a trailing
     * slash and the total goes to txtPointsTotal, so matched 5 and total 8 read as "5/" and "8". A
     * counter outside 0..8 changes nothing.
     */
    public void setPoints() {
        switch (MatchActivity.swipeTabCount) {

            // When setPoints runs with the counter at 0, it also replaces this fragment with a new
            // MatchDetailFragment, not just the tab.
            case 0:
                MatchActivity.nested_tablayout.getTabAt(0).select();
                ((MatchActivity) mContext).replaceFragment1(new MatchDetailFragment(), false);
                break;

            case 1:
                MatchActivity.nested_tablayout.getTabAt(1).select();
                txtPoints.setText(MatchDetailFragment.arrayList1.get(2).getkMatchedpoints() + "/");
                // The "" prefix turns the value into a String, so setText treats it as text even
                // if the getter returns a number.
                txtPointsTotal.setText("" + MatchDetailFragment.arrayList1.get(2).getkGunaTotalPoints());
                break;

            case 2:
                MatchActivity.nested_tablayout.getTabAt(2).select();
                txtPoints.setText(MatchDetailFragment.arrayList1.get(3).getkMatchedpoints() + "/");
                txtPointsTotal.setText("" + MatchDetailFragment.arrayList1.get(3).getkGunaTotalPoints());
                break;

            case 3:
                MatchActivity.nested_tablayout.getTabAt(3).select();
                txtPoints.setText(MatchDetailFragment.arrayList1.get(4).getkMatchedpoints() + "/");
                txtPointsTotal.setText("" + MatchDetailFragment.arrayList1.get(4).getkGunaTotalPoints());
                break;

            case 4:
                MatchActivity.nested_tablayout.getTabAt(4).select();
                txtPoints.setText(MatchDetailFragment.arrayList1.get(5).getkMatchedpoints() + "/");
                txtPointsTotal.setText("" + MatchDetailFragment.arrayList1.get(5).getkGunaTotalPoints());
                break;

            case 5:
                MatchActivity.nested_tablayout.getTabAt(5).select();
                txtPoints.setText(MatchDetailFragment.arrayList1.get(1).getkMatchedpoints() + "/");
                txtPointsTotal.setText("" + MatchDetailFragment.arrayList1.get(1).getkGunaTotalPoints());
                break;

            case 6:
                MatchActivity.nested_tablayout.getTabAt(6).select();
                txtPoints.setText(MatchDetailFragment.arrayList1.get(0).getkMatchedpoints() + "/");
                txtPointsTotal.setText("" + MatchDetailFragment.arrayList1.get(0).getkGunaTotalPoints());
                break;

            case 7:
                MatchActivity.nested_tablayout.getTabAt(7).select();
                txtPoints.setText(MatchDetailFragment.arrayList1.get(7).getkMatchedpoints() + "/");
                txtPointsTotal.setText("" + MatchDetailFragment.arrayList1.get(7).getkGunaTotalPoints());
                break;

            case 8:
                MatchActivity.nested_tablayout.getTabAt(8).select();
                txtPoints.setText(MatchDetailFragment.arrayList1.get(6).getkMatchedpoints() + "/");
                txtPointsTotal.setText("" + MatchDetailFragment.arrayList1.get(6).getkGunaTotalPoints());
                break;
        }

    }

}
