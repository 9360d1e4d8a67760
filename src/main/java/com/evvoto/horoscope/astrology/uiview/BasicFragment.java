package com.evvoto.horoscope.astrology.uiview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.d_2;
import androidx.fragment.app.w;

import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.activity.KundliResultActivity;

/**
 * Menu of chart screens. Each row passes a fixed position to KundliResultActivity.tabLayout and
 * swaps the matching fragment into match_layout.
 */
public class BasicFragment extends d_2 implements View.OnClickListener{

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.basic_fragment,container,false);
    view.findViewById(R.id.table_rl).setOnClickListener(this);
    view.findViewById(R.id.lagan_tv).setOnClickListener(this);
    view.findViewById(R.id.hoora_tv).setOnClickListener(this);
    view.findViewById(R.id.dhrekka_tv).setOnClickListener(this);
    view.findViewById(R.id.chatur_tv).setOnClickListener(this);
    view.findViewById(R.id.saptma_tv).setOnClickListener(this);
    view.findViewById(R.id.navma_tv).setOnClickListener(this);
    view.findViewById(R.id.dashma_tv).setOnClickListener(this);
    view.findViewById(R.id.dwadha_tv).setOnClickListener(this);
    view.findViewById(R.id.shoda_tv).setOnClickListener(this);
    view.findViewById(R.id.vimsha_tv).setOnClickListener(this);
    view.findViewById(R.id.chaturvim_tv).setOnClickListener(this);
    view.findViewById(R.id.saptvim_tv).setOnClickListener(this);
    view.findViewById(R.id.trisham_tv).setOnClickListener(this);
    view.findViewById(R.id.khaveda_tv).setOnClickListener(this);
    view.findViewById(R.id.akshv_tv).setOnClickListener(this);
    view.findViewById(R.id.shashtiya_tv).setOnClickListener(this);

    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }

  @Override
  public void onClick(View view) {
    d_2 fragment = null;
    int id = view.getId();
    // Positions passed to tabLayout.a: lagan 1, hoora 2, drekkana 3, chaturthamsha 4, saptamamsha
    // 5, navamsa 6, dashamamsha 7, dwadashamamsha 8, shodashamsha 9, vimshamsha 10,
    // chaturvimshamsha 11, saptavimshamsha 12, trimshamsha 13, khavedamsha 14, akshvedamsha 15,
    // shashtiamsha 16, table 17. Adding or reordering rows means keeping these numbers in step
    // with the tab order.
    switch (id){
      case R.id.table_rl:
        if (id == R.id.table_rl) {
          KundliResultActivity.tabLayout.a(17).f();
          fragment = new TableFragment();
        }
        break;
      case R.id.lagan_tv:
        if(id==R.id.lagan_tv){
          KundliResultActivity.tabLayout.a(1).f();
          fragment = new LaganFragment();
        }
        break;

      case R.id.hoora_tv:
        if(id==R.id.hoora_tv){
          KundliResultActivity.tabLayout.a(2).f();
          fragment = new HooraFragement();
        }
        break;

      case R.id.dhrekka_tv:

        if(id==R.id.dhrekka_tv){
          KundliResultActivity.tabLayout.a(3).f();
          fragment = new DrekkanaFragement();
        }
        break;

      case R.id.chatur_tv:

        if(id==R.id.chatur_tv){
          KundliResultActivity.tabLayout.a(4).f();
          fragment = new ChaturthamshaFragement();
        }
        break;

      case R.id.saptma_tv:

        if(id==R.id.saptma_tv){
          KundliResultActivity.tabLayout.a(5).f();
          fragment = new SaptamamshaFragement();
        }
        break;

      case R.id.dwadha_tv:

        if(id==R.id.dwadha_tv){
          KundliResultActivity.tabLayout.a(8).f();
          fragment = new DwadashamamshaFragement();
        }
        break;

      case R.id.shoda_tv:

        if(id==R.id.shoda_tv){
          KundliResultActivity.tabLayout.a(9).f();
          fragment = new ShodashamshaFragement();
        }
        break;

      case R.id.vimsha_tv:

        if(id==R.id.vimsha_tv){
          KundliResultActivity.tabLayout.a(10).f();
          fragment = new VimshamshaFragement();
        }
        break;

      case R.id.navma_tv:

        if(id==R.id.navma_tv){
          KundliResultActivity.tabLayout.a(6).f();
          fragment = new NavamsaFragement();
        }
        break;

      case R.id.dashma_tv:

        if(id==R.id.dashma_tv){
          KundliResultActivity.tabLayout.a(7).f();
          fragment = new DashamamshaFragement();
        }
        break;

      case R.id.chaturvim_tv:

        if(id==R.id.chaturvim_tv){
          KundliResultActivity.tabLayout.a(11).f();
          fragment = new ChaturvimshamshaFragement();
        }
        break;

      case R.id.saptvim_tv:

        if(id==R.id.saptvim_tv){
          KundliResultActivity.tabLayout.a(12).f();
          fragment = new SaptavimshamshaFragement();
        }
        break;

      case R.id.trisham_tv:

        if(id==R.id.trisham_tv){
          KundliResultActivity.tabLayout.a(13).f();
          fragment = new TrimshamshaFragement();
        }
        break;
      case R.id.shashtiya_tv:

        if(id==R.id.shashtiya_tv){
          KundliResultActivity.tabLayout.a(16).f();
          fragment = new ShashtiamshaFragement();
        }
        break;

      case R.id.khaveda_tv:

        if(id==R.id.khaveda_tv){
          KundliResultActivity.tabLayout.a(14).f();
          fragment = new KhavedamshaFragement();
        }
        break;
      case R.id.akshv_tv:

        if(id==R.id.akshv_tv){
          KundliResultActivity.tabLayout.a(15).f();
          fragment = new AkshvedamshaFragement();
        }
        break;

    }
    // An id not handled above leaves fragment null, so the click changes nothing.
    if (fragment!=null){

      replaceFragment(fragment,false,0);
    }

  }
  private void fragmentReplace(int id) {
    replaceFragment(new ComnKundliFragment(),false,2);
  }

  /**
   * page_position goes into a static field of KundliResultActivity before the transaction is
   * built; onClick always passes 0. The fragment's class name is passed to the transaction, so
   * each screen type is recorded under its own name.
   */
  public void replaceFragment(d_2 fragment, boolean istransition, int page_position) {
    KundliResultActivity.page_position = page_position;
    w transaction = getActivity().getSupportFragmentManager().a();
    String backStateName = fragment.getClass().getName();
    transaction.a(backStateName);
    transaction.b(R.id.match_layout, fragment);
    getActivity().getSupportFragmentManager().b();
    transaction.b();

  }
}
