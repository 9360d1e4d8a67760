/*
 * Shows the ashtakvarga table for the current chart in a ListView, and fetches it from the server
 * when the process-wide cache in VargaApiData is still null. The POST body is the API url string
 * from SingletonForKundliUrl, parsed as JSON. The response fills two static caches, ashtakvarga
 * rows and prastharashtak grids, before the adapter is bound. With no connectivity, an offline
 * panel is shown and the fragment registers on the default EventBus, so that a posted String event
 * can restart the fetch. Util.activityname set to "ashtakvarga" marks this screen as owner of that
 * registration, and unregistering happens only while it still holds that value.
 */
package com.evvoto.horoscope.astrology.uiview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.activity.BaseActivity;
import com.evvoto.horoscope.astrology.activity.SplashActivity;
import com.evvoto.horoscope.astrology.adapter.AshtakvargaAdapter;
import com.evvoto.horoscope.astrology.model.SingletonForKundliUrl;
import com.evvoto.horoscope.astrology.model.dasha.VargaApiData;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.Util;
import com.facebook.ads.NativeAdLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AshtakvargaFragement extends FragmentBaseView {
  LinearLayout asthakvarga_ll;
  NativeAdLayout nativeAdLayout;
  Button retry;
  /**
   * Counts consecutive TimeoutErrors across calls to apiAshtakvarga; it is reset to 0 only on the
   * third one.
   */
  private int retryCount;
  /**
   * Set in onAttach and used for connectivity checks, the adapter and the request queue.
   */
  Context context;
  FrameLayout customeventnativeFL;
  private RelativeLayout netLayout;
  ProgressBar waitpro;
  TextView sorrytext;
  TextView waittext;
  ListView listView;
  org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.getDefault();
  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Keeps this instance, and so retryCount and context, across configuration changes; only the
    // views are rebuilt.
    setRetainInstance(true);
    super.onCreate(savedInstanceState);
  }
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    SingletonForKundliUrl singletonForKundliUrl = SingletonForKundliUrl.getSingletonForKundliUrl();
    String url = singletonForKundliUrl.getApiUrl();
    // Without a kundli url there is nothing to request, so the app restarts from SplashActivity
    // and no view is created; returning null also means onViewCreated is not called.
    if (url == null){
      Intent intent = new Intent(getActivity(), SplashActivity.class);
      startActivity(intent);
      getActivity().finish();
      return null;
    }

    return inflater.inflate(R.layout.asthakvargalayout, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    final NestedScrollView nestedScrollView = (NestedScrollView) view.findViewById(R.id.nestedScroll);
    customeventnativeFL = (FrameLayout) view.findViewById(R.id.customeventnativeFL);
    listView = (ListView) view.findViewById(R.id.asta_varga_list);
    // Both views take part in nested scrolling so the list scrolls together with the outer
    // NestedScrollView.
    nestedScrollView.setNestedScrollingEnabled(true);
    listView.setNestedScrollingEnabled(true);

    asthakvarga_ll = (LinearLayout)view.findViewById(R.id.asthakvarga_ll);
    netLayout = (RelativeLayout) view.findViewById(R.id.net_layout);
    waitpro = (ProgressBar) view.findViewById(R.id.waitpro);
    waittext = (TextView) view.findViewById(R.id.waittext);
    sorrytext = (TextView) view.findViewById(R.id.sorry);
    retry = (Button) view.findViewById(R.id.retry_net);
    netLayout.setVisibility(View.GONE);

    // A null cache means no successful fetch has filled it yet in this process; a non-null one is
    // shown without a new request.
    if (VargaApiData.ashtakVargaDataList==null){
      if (Util.isConnectingToInternet(context)) {
        netLayout.setVisibility(View.GONE);
        asthakvarga_ll.setVisibility(View.VISIBLE);
        apiAshtakvarga();
      }
      else {
        // Offline: claim bus ownership and register so that onEvent can start the fetch once
        // connectivity returns.
        Util.activityname = "ashtakvarga";
        if (!bus.isRegistered(this)) {
          bus.register(this);
        }
        ((BaseActivity)getActivity()).cancelProgressDialog();

        // Offline panel: spinner, waiting text and sorry text are shown and the retry button is
        // hidden; only retryFunction shows that button.
        asthakvarga_ll.setVisibility(View.GONE);
        netLayout.setVisibility(View.VISIBLE);
        waitpro.setVisibility(View.VISIBLE);
        waittext.setVisibility(View.VISIBLE);
        retry.setVisibility(View.GONE);
        sorrytext.setVisibility(View.VISIBLE);
      }
    }
    else{
      // Data is already cached, so the bus registration is dropped, but only while this screen
      // still owns it.
      if (Util.activityname.equals("ashtakvarga")&&bus.isRegistered(this)) {
        bus.unregister(this);
      }
      netLayout.setVisibility(View.GONE);
      asthakvarga_ll.setVisibility(View.VISIBLE);
      final AshtakvargaAdapter ashtakvargaAdapter =  new AshtakvargaAdapter(context, VargaApiData.ashtakVargaDataList);
      listView.setAdapter(ashtakvargaAdapter);
    }

    // Scrolls the outer view back to the top after 80 ms, once the list has had time to be filled
    // and laid out.
    new Handler().postDelayed(new Runnable()
    {
      @Override
      public void run()
      {
        nestedScrollView.scrollTo(0, 0);
      }
    },80);
  }
  /**
   * Any String posted on the default bus lands here and the message is ignored; a fetch starts
   * only while the offline panel is visible and connectivity is back.
   */
  @org.greenrobot.eventbus.Subscribe
  public void onEvent(String message) {
    if (netLayout.getVisibility() == View.VISIBLE && Util.isConnectingToInternet(context)) {
      netLayout.setVisibility(View.GONE);
      asthakvarga_ll.setVisibility(View.VISIBLE);
      apiAshtakvarga();
    }
  }
  /**
   * Shows the failure panel with the retry button and hides the spinner and waiting text;
   * sorrytext keeps whatever visibility it already had. A click hides the panel and calls
   * apiAshtakvarga again.
   */
  private void retryFunction() {
    ((BaseActivity)getActivity()).cancelProgressDialog();
    waitpro.setVisibility(View.GONE);
    waittext.setVisibility(View.GONE);
    netLayout.setVisibility(View.VISIBLE);
    asthakvarga_ll.setVisibility(View.GONE);
    retry.setVisibility(View.VISIBLE);
    retry.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        netLayout.setVisibility(View.GONE);
        asthakvarga_ll.setVisibility(View.VISIBLE);
        apiAshtakvarga();
      }
    });
  }
  /**
   * Runs the same show-or-fetch logic as onViewCreated when the page becomes visible, with
   * listView != null guarding against calls before the view exists. When hidden, it gives up the
   * bus registration if it owns it. Exceptions are caught so that super is always called.
   */
  @Override public void setUserVisibleHint(boolean isVisibleToUser) {
    try {
      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
        }
      }, 100);
      if (isVisibleToUser) {
        if (listView != null) {
          Util.activityname = "ashtakvarga";
          if (!bus.isRegistered(this)) {
            bus.register(this);
          }
          if (VargaApiData.ashtakVargaDataList==null){
            if (Util.isConnectingToInternet(context)) {
              netLayout.setVisibility(View.GONE);
              asthakvarga_ll.setVisibility(View.VISIBLE);
              apiAshtakvarga();}
            else {
              ((BaseActivity) getActivity()).cancelProgressDialog();
              asthakvarga_ll.setVisibility(View.GONE);
              netLayout.setVisibility(View.VISIBLE);
              waitpro.setVisibility(View.VISIBLE);
              waittext.setVisibility(View.VISIBLE);
              retry.setVisibility(View.GONE);
              sorrytext.setVisibility(View.VISIBLE);

            }

          }
          else {
            netLayout.setVisibility(View.GONE);
            asthakvarga_ll.setVisibility(View.VISIBLE);
            final AshtakvargaAdapter ashtakvargaAdapter = new AshtakvargaAdapter(context, VargaApiData.ashtakVargaDataList);
            listView.setAdapter(ashtakvargaAdapter);
          }

        }
      } else {
        if (Util.activityname.equals("ashtakvarga")&&bus.isRegistered(this)) {
          bus.unregister(this);
        }
      }
    }catch (Exception e){
      e.printStackTrace();
      e.getMessage();
    }
    super.setUserVisibleHint(isVisibleToUser);
  }
  @Override
 public void onResume() {
    super.onResume();
    Util.setLanguage(getActivity());
  }

  @Override
  public void onAttach(Context context) {
    // Stored before super so that later callbacks can use it for connectivity checks and the
    // adapter.
    this.context=context;
    super.onAttach(context);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    bus.unregister(this);
  }
  /**
   * Shows the progress dialog, claims bus ownership and posts the request. If the url string is
   * not valid JSON, the dialog is cancelled but the request is still built, with jsonObject left
   * null.
   */
  private void apiAshtakvarga() {
    ((BaseActivity)getActivity()).showProgressDialog();
    Util.activityname = "ashtakvarga";
    if (!bus.isRegistered(this)) {
      bus.register(this);
    }

    JSONObject jsonObject = null;
    try {
      SingletonForKundliUrl singletonForKundliUrl = SingletonForKundliUrl.getSingletonForKundliUrl();
      String url = singletonForKundliUrl.getApiUrl();
       jsonObject = new JSONObject(url);
    } catch (JSONException e) {
      ((BaseActivity)getActivity()).cancelProgressDialog();
      e.printStackTrace();
    }
    final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Constant.Live_URL_AP + "GetPrastharashtakAndAshtakVargas", jsonObject,
      new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
          try {
            // Expected shape: GetPrastharashtakAndAshtakVargasResult holds an RV object with an
            // Ashtakvarga array of int arrays and a Prastharashtakvargas array of objects that
            // each carry Planet and Vargas.
            JSONObject jsonobjectResult = response.getJSONObject("GetPrastharashtakAndAshtakVargasResult");
            boolean isex = jsonobjectResult.getBoolean("ISEX");
            JSONObject rvobjecct = jsonobjectResult.getJSONObject("RV");
            JSONArray ashtakvarga = rvobjecct.getJSONArray("Ashtakvarga");
            ArrayList<ArrayList<Integer>> ashtakVargaDataList = new ArrayList<ArrayList<Integer>>();
            // The cache points at the list before it is filled, so it is complete once the loop
            // ends; if a getInt throws part way, the cache stays non-null with the rows read so
            // far. For example, Ashtakvarga [[4,5],[3,6]] becomes [[4,5],[3,6]].
            VargaApiData.ashtakVargaDataList=ashtakVargaDataList;
            for (int i = 0; i < ashtakvarga.length(); i++) {
              JSONArray jsonArray1= ashtakvarga.getJSONArray(i);
              ArrayList<Integer> ashtakvargaInner = new ArrayList<Integer>() ;
              ashtakVargaDataList.add(ashtakvargaInner);
              for (int j=0; j<jsonArray1.length(); j++) {
                int ashtakvargaval = jsonArray1.getInt(j);
                ashtakvargaInner.add(ashtakvargaval);
              }
            }
            JSONArray prastharashtakvargas = rvobjecct.getJSONArray("Prastharashtakvargas");
            ArrayList<ArrayList<ArrayList<Integer>>>prastharashtakvargasList=  new ArrayList<ArrayList<ArrayList<Integer>>>();
            // One entry per JSON object, kept in response order; Planet is read but not stored, so
            // a planet is known only by its index. Each entry is a list of int rows built from
            // Vargas.
            VargaApiData.prastharashtakVargaDataList = prastharashtakvargasList;
            for (int i=0; i<prastharashtakvargas.length(); i++) {
              JSONObject prastharashtakvargasinner = prastharashtakvargas.getJSONObject(i);
              int planet = prastharashtakvargasinner.getInt("Planet");
              JSONArray Vargas = prastharashtakvargasinner.getJSONArray("Vargas");
              ArrayList<ArrayList<Integer>> arrayList1 = new ArrayList<ArrayList<Integer>>();
              prastharashtakvargasList.add(arrayList1);
              for (int j=0;j<Vargas.length();j++) {
                JSONArray vargaVal = Vargas.getJSONArray(j);
                ArrayList<Integer> innerVar = new ArrayList<Integer>() ;
                arrayList1.add(innerVar);
                for (int k=0; k<vargaVal.length(); k++) {
                  innerVar.add(vargaVal.getInt(k));
                }
              }
            }
            // When the fragment is detached, the data stays cached but no view is touched.
            if (getActivity() == null) {
              return;
            }
            netLayout.setVisibility(View.GONE);
            asthakvarga_ll.setVisibility(View.VISIBLE);
            final AshtakvargaAdapter ashtakvargaAdapter = new AshtakvargaAdapter(context, ashtakVargaDataList);
            listView.setAdapter(ashtakvargaAdapter);
            ((BaseActivity)getActivity()).cancelProgressDialog();

          } catch (Exception e) {
            e.printStackTrace();
            if (getActivity() != null) {
              ((BaseActivity)getActivity()).cancelProgressDialog();
            }
            e.getMessage();
          }
        }
      },  new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError error) {
        // Fires after Volley's own retry policy is exhausted; it is ignored once the fragment is
        // detached.
        if (getActivity() == null) {
          return;
        }
        if (Util.isConnectingToInternet(context)) {
          // With connectivity: NoConnectionError, NetworkError and ServerError go straight to the
          // retry screen. For a TimeoutError the request is sent again while retryCount is 1 or 2.
          // On the third consecutive TimeoutError, retryCount resets to 0 and the retry screen
          // shows.
          if (!(error instanceof com.android.volley.NoConnectionError) && !(error instanceof NetworkError) && !(error instanceof ServerError)) {
            if (error instanceof ParseError) {
              retryFunction();
            }
            if (error instanceof TimeoutError) {
              retryCount++;
              if (retryCount != 3) {
                apiAshtakvarga();
                return;
              }
              retryCount = 0;
            }
          }
          retryFunction();
        }else {
          ((BaseActivity)getActivity()).cancelProgressDialog();

          asthakvarga_ll.setVisibility(View.GONE);
          netLayout.setVisibility(View.VISIBLE);
          waitpro.setVisibility(View.VISIBLE);
          waittext.setVisibility(View.VISIBLE);
          retry.setVisibility(View.GONE);
          sorrytext.setVisibility(View.VISIBLE);
        }
      }
    }) {

      @Override
      public Map<String, String> getHeaders() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("AstroAuthToken", ""+ Constant.HashkeyHeader);
        return params;
      }
    };
    // Volley retries each request internally under these constants before the error listener above
    // sees a TimeoutError.
    jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(Constant.API_TIMEOUT, Constant.MAX_RETRIES, Constant.BACKOFF_MULT));
    Util.getRequestQueue(context).add(jsonObjectRequest);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

}
