/*
 * Shows a menu of dasha options inside VargaActivity and routes taps on it. The two dasha rows
 * select a tab on VargaActivity's static tabLayout and swap a new fragment into its frame_varga
 * container. The sample report link opens a PDF in an external viewer when a connection is
 * available. onAttach stores the host, and onCreateView and every click path depend on it. The
 * host activity is also finished when result code OK comes back for request 202.
 */
package com.evvoto.horoscope.astrology.uiview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.activity.VargaActivity;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.Util;

public class DashaFragment extends Fragment implements View.OnClickListener {
    /**
     * Host activity, cast in onAttach; used for the fragment manager, toasts and SharedPrefUtil.
     */
    VargaActivity vargaActivity;
    SharedPrefUtil sharedPrefUtil;
    Context context;

    @Override
    public void onActivityResult(int requestCode,final int resultCode,final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 202 is acted on; a RESULT_OK for it finishes the host activity.
        if (requestCode == 202) {
            if (requestCode != Activity.RESULT_CANCELED) {
                if (resultCode == Activity.RESULT_OK) {
                    getActivity().finish();
                }
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        this.context = context;
        // The host must be a VargaActivity or this cast throws ClassCastException when the
        // fragment attaches.
        vargaActivity = (VargaActivity) context;
        super.onAttach(context);
    }

    @Override
    public void onClick(@NonNull View v) {
        Fragment fragment = null;

        // Only three ids are handled here, so taps on the other registered rows reach no case and
        // do nothing.
        switch (v.getId()) {
            case R.id.rlVimshoDash:
                VargaActivity.tabLayout.getTabAt(1).select();
                fragment = new VimshottariDashaFragment();
                replaceFragment(fragment, false, 0);
                break;

            case R.id.rlYoginiDasha:
                VargaActivity.tabLayout.getTabAt(2).select();
                fragment = new YoginiDashaFragment();
                replaceFragment(fragment, false, 0);
                break;

            case R.id.tvSimpleReport:
                if (Util.isConnectingToInternet(context)) {
                    String allUrl = "";
                    // Picks the PDF language: English when the saved language equals Util.ENGLISH,
                    // otherwise Hindi.
                    String langsollow = sharedPrefUtil.getSatedLanguage() == Util.ENGLISH ? "English" : "Hindi";
                    allUrl = "https://cdn.chartapp.example/hor/pdf/Kundali-" + langsollow + ".pdf";
                    // ACTION_VIEW hands the PDF address to whatever app on the device can open it.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(allUrl));
                    startActivity(browserIntent);
                } else {
                    Toast.makeText(vargaActivity, "" + vargaActivity.getString(R.string.internet_con_toast_msg), Toast.LENGTH_SHORT).show();
                }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dasha, null);
        // vargaActivity is already set at this point because onAttach runs before onCreateView.
        sharedPrefUtil = new SharedPrefUtil(vargaActivity);

        RelativeLayout rlVimshoDash = view.findViewById(R.id.rlVimshoDash);
        RelativeLayout rlYoginiDasha = view.findViewById(R.id.rlYoginiDasha);
        RelativeLayout v_moon_tv = view.findViewById(R.id.v_moon_tv);
        RelativeLayout v_navamsa_tv = view.findViewById(R.id.v_navamsa_tv);
        RelativeLayout v_ashtakvarga_tv = view.findViewById(R.id.v_ashtakvarga_tv);
        RelativeLayout v_prastharashtakvarga_tv = view.findViewById(R.id.v_prastharashtakvarga_tv);
        rlVimshoDash.setOnClickListener(this);
        rlYoginiDasha.setOnClickListener(this);
        v_moon_tv.setOnClickListener(this);
        v_navamsa_tv.setOnClickListener(this);
        v_ashtakvarga_tv.setOnClickListener(this);
        v_prastharashtakvarga_tv.setOnClickListener(this);

        TextView tvSimpleReport = view.findViewById(R.id.tvSimpleReport);
        // Html.fromHtml renders the markup stored in the sample_report string resource.
        tvSimpleReport.setText(Html.fromHtml(getString(R.string.sample_report)));
        tvSimpleReport.setOnClickListener(this);

        return view;
    }

    /**
     * Replaces whatever is in frame_varga with the given fragment. The change is added to the back
     * stack under the fragment's class name, so Back returns to the previous content.
     */
    public void replaceFragment(Fragment fragment, boolean status, int id) {
        FragmentTransaction transaction = vargaActivity.getSupportFragmentManager().beginTransaction();
        String backStateName = fragment.getClass().getName();
        transaction.addToBackStack(backStateName);
        transaction.replace(R.id.frame_varga, fragment);
        vargaActivity.getSupportFragmentManager().executePendingTransactions();
        transaction.commit();
    }
}
