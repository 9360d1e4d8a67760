/*
 * Acts as the menu of divisional charts inside KundliResultActivity. Each of the 17 entries, on
 * click, selects a fixed tab of the activity's static tabLayout and swaps the matching chart
 * fragment into R.id.match_layout. Each swap is added to the back stack under the new fragment's
 * class name. The tab selection and the fragment swap happen in the same click, so the tab strip
 * and the shown content stay in step.
 */
package com.evvoto.horoscope.astrology.uiview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.activity.KundliResultActivity;

public class BasicFragment extends Fragment implements View.OnClickListener{

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.basic_fragment,container,false);
    // The fragment itself handles clicks for every entry; onClick tells them apart by view id.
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
    // Stays null for an id no case handles, and then nothing is replaced.
    Fragment fragment = null;
    int id = view.getId();
    // Tab indexes: lagan 1, hoora 2, dhrekka 3, chatur 4, saptma 5, navma 6, dashma 7, dwadha 8,
    // shoda 9, vimsha 10, chaturvim 11, saptvim 12, trisham 13, khaveda 14, akshv 15, shashtiya
    // 16, table 17. The case order does not follow the tab order, so adding a tab means checking
    // each index.
    switch (id){
      case R.id.table_rl:
        if (id == R.id.table_rl) {
          KundliResultActivity.tabLayout.getTabAt(17).select();
          fragment = new TableFragment();
        }
        break;
      case R.id.lagan_tv:
        if(id==R.id.lagan_tv){
          KundliResultActivity.tabLayout.getTabAt(1).select();
          fragment = new LaganFragment();
        }
        break;

      case R.id.hoora_tv:
        if(id==R.id.hoora_tv){
          KundliResultActivity.tabLayout.getTabAt(2).select();
          fragment = new HooraFragement();
        }
        break;

      case R.id.dhrekka_tv:

        if(id==R.id.dhrekka_tv){
          KundliResultActivity.tabLayout.getTabAt(3).select();
          fragment = new DrekkanaFragement();
        }
        break;

      case R.id.chatur_tv:

        if(id==R.id.chatur_tv){
          KundliResultActivity.tabLayout.getTabAt(4).select();
          fragment = new ChaturthamshaFragement();
        }
        break;

      case R.id.saptma_tv:

        if(id==R.id.saptma_tv){
          KundliResultActivity.tabLayout.getTabAt(5).select();
          fragment = new SaptamamshaFragement();
        }
        break;

      case R.id.dwadha_tv:

        if(id==R.id.dwadha_tv){
          KundliResultActivity.tabLayout.getTabAt(8).select();
          fragment = new DwadashamamshaFragement();
        }
        break;

      case R.id.shoda_tv:

        if(id==R.id.shoda_tv){
          KundliResultActivity.tabLayout.getTabAt(9).select();
          fragment = new ShodashamshaFragement();
        }
        break;

      case R.id.vimsha_tv:

        if(id==R.id.vimsha_tv){
          KundliResultActivity.tabLayout.getTabAt(10).select();
          fragment = new VimshamshaFragement();
        }
        break;

      case R.id.navma_tv:

        if(id==R.id.navma_tv){
          KundliResultActivity.tabLayout.getTabAt(6).select();
          fragment = new NavamsaFragement();
        }
        break;

      case R.id.dashma_tv:

        if(id==R.id.dashma_tv){
          KundliResultActivity.tabLayout.getTabAt(7).select();
          fragment = new DashamamshaFragement();
        }
        break;

      case R.id.chaturvim_tv:

        if(id==R.id.chaturvim_tv){
          KundliResultActivity.tabLayout.getTabAt(11).select();
          fragment = new ChaturvimshamshaFragement();
        }
        break;

      case R.id.saptvim_tv:

        if(id==R.id.saptvim_tv){
          KundliResultActivity.tabLayout.getTabAt(12).select();
          fragment = new SaptavimshamshaFragement();
        }
        break;

      case R.id.trisham_tv:

        if(id==R.id.trisham_tv){
          KundliResultActivity.tabLayout.getTabAt(13).select();
          fragment = new TrimshamshaFragement();
        }
        break;
      case R.id.shashtiya_tv:

        if(id==R.id.shashtiya_tv){
          KundliResultActivity.tabLayout.getTabAt(16).select();
          fragment = new ShashtiamshaFragement();
        }
        break;

      case R.id.khaveda_tv:

        if(id==R.id.khaveda_tv){
          KundliResultActivity.tabLayout.getTabAt(14).select();
          fragment = new KhavedamshaFragement();
        }
        break;
      case R.id.akshv_tv:

        if(id==R.id.akshv_tv){
          KundliResultActivity.tabLayout.getTabAt(15).select();
          fragment = new AkshvedamshaFragement();
        }
        break;

    }
    if (fragment!=null){

      replaceFragment(fragment,false,0);
    }

  }
  private void fragmentReplace(int id) {
    replaceFragment(new ComnKundliFragment(),false,2);
  }

  /**
   * Sets the static KundliResultActivity.page_position before the swap. Using the class name as
   * the back stack name lets a later pop by name return to this fragment type. getActivity() must
   * be non-null, so this only works while the fragment is attached.
   */
  public void replaceFragment(Fragment fragment, boolean istransition, int page_position) {
    KundliResultActivity.page_position = page_position;
    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
    String backStateName = fragment.getClass().getName();
    transaction.addToBackStack(backStateName);
    transaction.replace(R.id.match_layout, fragment);
    // Runs the transactions already queued; the new replace is committed afterwards and runs
    // asynchronously.
    getActivity().getSupportFragmentManager().executePendingTransactions();
    transaction.commit();

  }
}
