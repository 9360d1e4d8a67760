/*
 * Maps Android layout resource ids and root-view tags to the binding classes of sixteen layouts,
 * and maps binding-variable ids to their names. A layout id is first turned into a small local id
 * by INTERNAL_LAYOUT_ID_LOOKUP. That local id picks a switch case, which checks the root view's
 * tag against one expected string and constructs the matching binding. getLayoutId runs the
 * reverse path, from tag to layout id, through InnerLayoutIdLookup, and convertBrIdToString names
 * variable ids through InnerBrLookup. Every table is static, filled once in a static initializer
 * and only read afterwards.
 */
package com.evvoto.horoscope.astrology;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvoto.horoscope.astrology.databinding.ActivityAdFreePlanBindingImpl;
import com.evvoto.horoscope.astrology.databinding.ActivityAdThankYouBindingImpl;
import com.evvoto.horoscope.astrology.databinding.ActivityAskAstrologerBindingImpl;
import com.evvoto.horoscope.astrology.databinding.ActivityChaitraNavratriBindingImpl;
import com.evvoto.horoscope.astrology.databinding.ActivityInfoKundaliBindingImpl;
import com.evvoto.horoscope.astrology.databinding.ActivityLoadingScreenBindingImpl;
import com.evvoto.horoscope.astrology.databinding.ActivityNewKMResultBindingImpl;
import com.evvoto.horoscope.astrology.databinding.ActivityNewKundaliResultBindingImpl;
import com.evvoto.horoscope.astrology.databinding.ActivityNotificationSettingBindingImpl;
import com.evvoto.horoscope.astrology.databinding.ActivityPersonalizedPredBindingImpl;
import com.evvoto.horoscope.astrology.databinding.ActivityRajyogBindingImpl;
import com.evvoto.horoscope.astrology.databinding.ActivityReportOfKundaliBindingImpl;
import com.evvoto.horoscope.astrology.databinding.ActivityYearlyHoroscopeBindingImpl;
import com.evvoto.horoscope.astrology.databinding.LayoutPaymentFailBindingImpl;
import com.evvoto.horoscope.astrology.databinding.LayoutShodashvargaFeaturesBindingImpl;
import com.evvoto.horoscope.astrology.databinding.NewBaseFormBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 16 without gaps, and none may be 0: SparseIntArray.get returns 0 for a
   * missing key, and getDataBinder reads 0 as an unknown layout.
   */
  private static final int LAYOUT_ACTIVITYADFREEPLAN = 1;

  private static final int LAYOUT_ACTIVITYADTHANKYOU = 2;

  private static final int LAYOUT_ACTIVITYASKASTROLOGER = 3;

  private static final int LAYOUT_ACTIVITYCHAITRANAVRATRI = 4;

  private static final int LAYOUT_ACTIVITYINFOKUNDALI = 5;

  private static final int LAYOUT_ACTIVITYLOADINGSCREEN = 6;

  private static final int LAYOUT_ACTIVITYNEWKMRESULT = 7;

  private static final int LAYOUT_ACTIVITYNEWKUNDALIRESULT = 8;

  private static final int LAYOUT_ACTIVITYNOTIFICATIONSETTING = 9;

  private static final int LAYOUT_ACTIVITYPERSONALIZEDPRED = 10;

  private static final int LAYOUT_ACTIVITYRAJYOG = 11;

  private static final int LAYOUT_ACTIVITYREPORTOFKUNDALI = 12;

  private static final int LAYOUT_ACTIVITYYEARLYHOROSCOPE = 13;

  private static final int LAYOUT_LAYOUTPAYMENTFAIL = 14;

  private static final int LAYOUT_LAYOUTSHODASHVARGAFEATURES = 15;

  private static final int LAYOUT_NEWBASEFORM = 16;

  /**
   * Keyed by R.layout value. The initial capacity of 16 matches the sixteen entries put in the
   * static block below, and each local id appears exactly once.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    // Each R.layout id is paired with its own local constant. Adding a layout needs four things:
    // an entry here, a constant, a switch case in getDataBinder and a tag entry in
    // InnerLayoutIdLookup. Without all four, lookups for that layout fall through to null or 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ad_free_plan, LAYOUT_ACTIVITYADFREEPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ad_thank_you, LAYOUT_ACTIVITYADTHANKYOU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ask_astrologer, LAYOUT_ACTIVITYASKASTROLOGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chaitra_navratri, LAYOUT_ACTIVITYCHAITRANAVRATRI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_info_kundali, LAYOUT_ACTIVITYINFOKUNDALI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_loading_screen, LAYOUT_ACTIVITYLOADINGSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_k_m_result, LAYOUT_ACTIVITYNEWKMRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_kundali_result, LAYOUT_ACTIVITYNEWKUNDALIRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notification_setting, LAYOUT_ACTIVITYNOTIFICATIONSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personalized_pred, LAYOUT_ACTIVITYPERSONALIZEDPRED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rajyog, LAYOUT_ACTIVITYRAJYOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_report_of_kundali, LAYOUT_ACTIVITYREPORTOFKUNDALI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_yearly_horoscope, LAYOUT_ACTIVITYYEARLYHOROSCOPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_payment_fail, LAYOUT_LAYOUTPAYMENTFAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_shodashvarga_features, LAYOUT_LAYOUTSHODASHVARGAFEATURES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_base_form, LAYOUT_NEWBASEFORM);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 fits the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Each call builds a fresh list holding a new instance of the library's base adapters mapper,
    // and this class lists no other dependency.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.activity_rajyog gives local id 11, which leads to the tag
    // "layout/activity_rajyog_0" and an ActivityRajyogBindingImpl. An id that was not put in the
    // static block gives 0, skips the whole block and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only known layouts reach the tag check, so an untagged view with an unrelated layout id
      // still gets null rather than an exception.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each local id from 1 to 16 has a case, so control never leaves the switch: every case
      // either returns a binding or throws.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADFREEPLAN: {
          // The tag must equal the expected string exactly. Because the comparison uses equals on
          // the string, a tag that is not a String also fails. A mismatch throws with the received
          // tag in the message instead of returning null, and every case below follows the same
          // pattern.
          if ("layout/activity_ad_free_plan_0".equals(tag)) {
            return new ActivityAdFreePlanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ad_free_plan is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADTHANKYOU: {
          if ("layout/activity_ad_thank_you_0".equals(tag)) {
            return new ActivityAdThankYouBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ad_thank_you is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYASKASTROLOGER: {
          if ("layout/activity_ask_astrologer_0".equals(tag)) {
            return new ActivityAskAstrologerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ask_astrologer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHAITRANAVRATRI: {
          if ("layout/activity_chaitra_navratri_0".equals(tag)) {
            return new ActivityChaitraNavratriBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chaitra_navratri is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINFOKUNDALI: {
          if ("layout/activity_info_kundali_0".equals(tag)) {
            return new ActivityInfoKundaliBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_info_kundali is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOADINGSCREEN: {
          if ("layout/activity_loading_screen_0".equals(tag)) {
            return new ActivityLoadingScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_loading_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWKMRESULT: {
          if ("layout/activity_new_k_m_result_0".equals(tag)) {
            return new ActivityNewKMResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_k_m_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWKUNDALIRESULT: {
          if ("layout/activity_new_kundali_result_0".equals(tag)) {
            return new ActivityNewKundaliResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_kundali_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTIFICATIONSETTING: {
          if ("layout/activity_notification_setting_0".equals(tag)) {
            return new ActivityNotificationSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notification_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSONALIZEDPRED: {
          if ("layout/activity_personalized_pred_0".equals(tag)) {
            return new ActivityPersonalizedPredBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_personalized_pred is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRAJYOG: {
          if ("layout/activity_rajyog_0".equals(tag)) {
            return new ActivityRajyogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_rajyog is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREPORTOFKUNDALI: {
          if ("layout/activity_report_of_kundali_0".equals(tag)) {
            return new ActivityReportOfKundaliBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_report_of_kundali is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYYEARLYHOROSCOPE: {
          if ("layout/activity_yearly_horoscope_0".equals(tag)) {
            return new ActivityYearlyHoroscopeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_yearly_horoscope is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPAYMENTFAIL: {
          if ("layout/layout_payment_fail_0".equals(tag)) {
            return new LayoutPaymentFailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_payment_fail is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSHODASHVARGAFEATURES: {
          if ("layout/layout_shodashvarga_features_0".equals(tag)) {
            return new LayoutShodashvargaFeaturesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_shodashvarga_features is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBASEFORM: {
          if ("layout/new_base_form_0".equals(tag)) {
            return new NewBaseFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_base_form is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id has no entry in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below never indexes out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and only for the sixteen known layouts.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No case builds a binding from several views, so every path that does not throw ends here
    // with null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both return 0, the value that means no layout.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/new_base_form_0" yields R.layout.new_base_form. The Integer is unboxed only
    // after the null check, which avoids a NullPointerException when the tag has no entry.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Example: id 1 gives "activity", the variable that LoadingScreen sets through setActivity. An
    // id with no entry gives null, since SparseArray.get returns null when a key is missing.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Kept in a nested class, so its table is built by class initialization on the first
   * convertBrIdToString call rather than when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "activity");
    }
  }

  /**
   * The reverse of the tag checks in getDataBinder: each key is the exact tag string that one case
   * accepts, so a tag found here maps to a layout getDataBinder can bind. This table is
   * initialized on the first getLayoutId call with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(16);

    static {
      sKeys.put("layout/activity_ad_free_plan_0", com.evvoto.horoscope.astrology.R.layout.activity_ad_free_plan);
      sKeys.put("layout/activity_ad_thank_you_0", com.evvoto.horoscope.astrology.R.layout.activity_ad_thank_you);
      sKeys.put("layout/activity_ask_astrologer_0", com.evvoto.horoscope.astrology.R.layout.activity_ask_astrologer);
      sKeys.put("layout/activity_chaitra_navratri_0", com.evvoto.horoscope.astrology.R.layout.activity_chaitra_navratri);
      sKeys.put("layout/activity_info_kundali_0", com.evvoto.horoscope.astrology.R.layout.activity_info_kundali);
      sKeys.put("layout/activity_loading_screen_0", com.evvoto.horoscope.astrology.R.layout.activity_loading_screen);
      sKeys.put("layout/activity_new_k_m_result_0", com.evvoto.horoscope.astrology.R.layout.activity_new_k_m_result);
      sKeys.put("layout/activity_new_kundali_result_0", com.evvoto.horoscope.astrology.R.layout.activity_new_kundali_result);
      sKeys.put("layout/activity_notification_setting_0", com.evvoto.horoscope.astrology.R.layout.activity_notification_setting);
      sKeys.put("layout/activity_personalized_pred_0", com.evvoto.horoscope.astrology.R.layout.activity_personalized_pred);
      sKeys.put("layout/activity_rajyog_0", com.evvoto.horoscope.astrology.R.layout.activity_rajyog);
      sKeys.put("layout/activity_report_of_kundali_0", com.evvoto.horoscope.astrology.R.layout.activity_report_of_kundali);
      sKeys.put("layout/activity_yearly_horoscope_0", com.evvoto.horoscope.astrology.R.layout.activity_yearly_horoscope);
      sKeys.put("layout/layout_payment_fail_0", com.evvoto.horoscope.astrology.R.layout.layout_payment_fail);
      sKeys.put("layout/layout_shodashvarga_features_0", com.evvoto.horoscope.astrology.R.layout.layout_shodashvarga_features);
      sKeys.put("layout/new_base_form_0", com.evvoto.horoscope.astrology.R.layout.new_base_form);
    }
  }
}
