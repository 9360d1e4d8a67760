/*
 * Acts as the menu of the varga screen hosted in VargaActivity. Six entries each select tabs 1 to
 * 6 of VargaActivity's static tabLayout and put the matching fragment into R.id.frame_varga, added
 * to the back stack. The ashtakvarga entry opens AshtakvargaFragement. A sample report link opens
 * an English or Hindi PDF in an outside viewer when the device is online. onAttach must run before
 * onCreateView, because the host activity it stores is used to build SharedPrefUtil.
 */
package com.evvoto.horoscope.astrology.uiview;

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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.activity.AskAstrologerActivity;
import com.evvoto.horoscope.astrology.activity.VargaActivity;
import com.evvoto.horoscope.astrology.model.UserInformationClass;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.Util;

public class BasicVargaFragment extends Fragment implements View.OnClickListener {

  Context context;
  /**
   * The host cast to VargaActivity in onAttach; it is used for preferences, toasts and the
   * fragment manager.
   */
  VargaActivity vargaActivity;
  SharedPrefUtil sharedPrefUtil;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    // With a null root, the layout_ attributes on the layout's root element are not applied.
    View view = inflater.inflate(R.layout.basicvarga_fragment,null);

    // vargaActivity is already set here because onAttach runs before onCreateView.
    sharedPrefUtil = new SharedPrefUtil(vargaActivity);
    RelativeLayout birth_prediction_tv = (RelativeLayout)view.findViewById(R.id.v_birth_pridiction_tv);
    RelativeLayout lagan_tv = (RelativeLayout)view.findViewById(R.id.v_lagan_tv);
    RelativeLayout moon_tv = (RelativeLayout)view.findViewById(R.id.v_moon_tv);
    RelativeLayout navamsa_tv = (RelativeLayout)view.findViewById(R.id.v_navamsa_tv);
    RelativeLayout vashtakvarga_tv = (RelativeLayout)view.findViewById(R.id.v_ashtakvarga_tv);
    RelativeLayout prasthara_ashtakvarga_tv = (RelativeLayout)view.findViewById(R.id.v_prastharashtakvarga_tv);

    birth_prediction_tv.setOnClickListener(this);
    lagan_tv.setOnClickListener(this);
    moon_tv.setOnClickListener(this);
    navamsa_tv.setOnClickListener(this);
    vashtakvarga_tv.setOnClickListener(this);
    prasthara_ashtakvarga_tv.setOnClickListener(this);
    TextView sample_report = (TextView)view.findViewById(R.id.tvSimpleReport);
    // The sample_report string holds HTML markup, which Html.fromHtml turns into styled text.
    sample_report.setText(Html.fromHtml(getString(R.string.sample_report)));
    sample_report.setOnClickListener(this);

return view;

  }
  @Override
  public void onAttach(Context context) {
    this.context=context;
    // Any host other than VargaActivity throws ClassCastException here.
    vargaActivity = (VargaActivity) context;
    super.onAttach(context);
  }

  @Override
  public void onClick(View view) {
    Fragment fragment = null;
    int id = view.getId();

      // Ids map to tabs: birth prediction 1, lagan 2, moon 3, navamsa 4, ashtakvarga 5,
      // prastharashtakvarga 6. The sample report case leaves fragment null.
      switch (id){

        case R.id.v_birth_pridiction_tv:
          if (id == R.id.v_birth_pridiction_tv) {
            VargaActivity.tabLayout.getTabAt(1).select();
            fragment = new BirthPridiction();
          }
          break;
        case R.id.v_lagan_tv:
          if (id == R.id.v_lagan_tv) {
            VargaActivity.tabLayout.getTabAt(2).select();
            fragment = new LaganFragment();
          }
          break;
        case R.id.v_moon_tv:
          if (id == R.id.v_moon_tv) {
            VargaActivity.tabLayout.getTabAt(3).select();
            fragment = new MoonFragment();
          }
          break;
        case R.id.v_navamsa_tv:
          if (id == R.id.v_navamsa_tv) {
            VargaActivity.tabLayout.getTabAt(4).select();
            fragment = new NavamsaFragement();
          }
          break;
        case R.id.v_ashtakvarga_tv:
          if (id == R.id.v_ashtakvarga_tv) {
            VargaActivity.tabLayout.getTabAt(5).select();
            fragment = new AshtakvargaFragement();
          }
          break;

        case R.id.v_prastharashtakvarga_tv:
          if (id == R.id.v_prastharashtakvarga_tv) {
            VargaActivity.tabLayout.getTabAt(6).select();
            fragment = new PrastharashtakvargasFragment();
          }
          break;

        case R.id.tvSimpleReport:
          if (Util.isConnectingToInternet(context)) {
            String reportUrl;
            // The saved language is compared to Util.ENGLISH with ==; any other value picks the
            // Hindi PDF.
            if (sharedPrefUtil.getSatedLanguage() == Util.ENGLISH) {
              reportUrl = "https://cdn.sample-reports.example/hor/pdf/Kundali-English.pdf";
            } else {
              reportUrl = "https://cdn.sample-reports.example/hor/pdf/Kundali-Hindi.pdf";
            }

            // ACTION_VIEW hands the PDF url to whatever app the system picks to open it.
            Intent reportIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(reportUrl));
            startActivity(reportIntent);
          } else {
            // Offline: nothing is opened and a short toast asks for a connection.
            Toast.makeText(vargaActivity, "" + vargaActivity.getString(R.string.internet_con_toast_msg), Toast.LENGTH_SHORT).show();

          }
          break;

      }
      // Only the six chart entries set fragment, so only they trigger a swap.
      if (fragment!=null) {
        replaceFragment(fragment, false, 0);
      }
  }

  /**
   * Uses the host's fragment manager and names the back stack entry after the fragment class, so
   * the back button returns to this menu.
   */
  public void replaceFragment(Fragment fragment, boolean istransition, int page_position) {

    FragmentTransaction transaction = vargaActivity.getSupportFragmentManager().beginTransaction();
    String backStateName = fragment.getClass().getName();
    transaction.addToBackStack(backStateName);
    transaction.replace(R.id.frame_varga, fragment);
    vargaActivity.getSupportFragmentManager().executePendingTransactions();
    transaction.commit();
  }
  /**
   * Saves the value 1 under "where to ask come", then opens AskAstrologerActivity with a
   * slide-from-right animation.
   */
  private void callAskOffer(){
    UserInformationClass userInformationClass = UserInformationClass.getUserInformationInstance();
    String emailId = sharedPrefUtil.getLocationString("EMAIL");
    sharedPrefUtil.saveWhereTOCome("where to ask come",1);
    Intent intentToAstrologer = new Intent(vargaActivity,AskAstrologerActivity.class);
    startActivity(intentToAstrologer);
    vargaActivity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);

  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // When request 202 comes back with RESULT_OK, the host activity is closed.
    if (requestCode==202){
      if (requestCode!= getActivity().RESULT_CANCELED){
        if (resultCode==getActivity().RESULT_OK){
          getActivity().finish();
        }
      }
    }
  }
}
