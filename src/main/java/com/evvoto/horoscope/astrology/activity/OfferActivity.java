/*
 * Shows the offer products from a price catalog, either as a two-column grid or, when opened from
 * a notification, by forwarding straight to YantraAactivity with one product's prices. onCreate
 * reads the intent extras, then priceAndCountryCode decides the path. If no country code is stored
 * and the device is online, getLocationByGiD posts the stored gid, saves "IN" or "Other", and
 * chains into getProductPrice. getProductPrice downloads the catalog, caches it in PaymentFactory
 * and renders it. Every failure ends in retryWhenFailed, whose button, like a posted
 * "OfferActivity" event, restarts from the location lookup. The netLayout visibility, retryCount
 * and one lazily created request queue are shared across these calls.
 */
package com.evvoto.horoscope.astrology.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.adapter.OfferAdapter;
import com.evvoto.horoscope.astrology.model.productcatalog.IN;
import com.evvoto.horoscope.astrology.model.productcatalog.PaymentCatalog;
import com.evvoto.horoscope.astrology.model.productcatalog.PaymentFactory;
import com.evvoto.horoscope.astrology.services.NetworkChangeReceiver;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.Util;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class OfferActivity extends BaseActivity {

    /**
     * Filled only by showView or getProductPrice; stays empty when the activity forwards to
     * YantraAactivity.
     */
    RecyclerView offerRecycler;
    private RelativeLayout netLayout;
    OfferAdapter offerAdapter;
    private Context context;
    Button retryButton;
    EventBus eventBus = EventBus.getDefault();
    /**
     * Both stay false when the intent has no extras; fromNotification switches every render path
     * from the grid to forwarding.
     */
    boolean fromNotification, cameFromBackStack;
    SharedPrefUtil sharedPrefUtil;
    private String country_code;
    /**
     * retryCount counts consecutive location-lookup timeouts. An offerType of 1 selects the
     * business yantra price; any other value, including the default 0, selects the navgrah yantra.
     */
    private int retryCount, offerType;
    ScrollView contentScroll;
    LinearLayout parentLayout;
    private RelativeLayout waiting_network;
    private RequestQueue requestQueue;

    /**
     * Registered in onCreate and unregistered in onDestroy under the same SDK check; the two
     * checks must stay matched, or unregisterReceiver throws for a receiver that was never
     * registered.
     */
    NetworkChangeReceiver networkReceiver = new NetworkChangeReceiver();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer);
        context = this;
        if (getIntent() != null && getIntent().getExtras()!=null){
            cameFromBackStack= Objects.requireNonNull(getIntent().getExtras()).getBoolean("backstack");
            fromNotification= getIntent().getExtras().getBoolean("fromNotific");
            offerType=getIntent().getExtras().getInt("offerType");
        }
        sharedPrefUtil = SharedPrefUtil.getSharedPrefUtil(context);
        // Null until a lookup has succeeded once; in this class that null is the only thing
        // checked, and it is what triggers getLocationByGiD.
        country_code = sharedPrefUtil.getLocationString("country_code");
        Util.setLanguage(context);
        TextView titleCenter = findViewById(R.id.title_center_tv);
        titleCenter.setText(context.getResources().getString(R.string.offer));

        RelativeLayout back_button = findViewById(R.id.back_button);
        TextView header_tv = findViewById(R.id.header_tv);
        TextView header_below_txt = findViewById(R.id.header_below_txt);
        header_tv.setText(context.getString(R.string.exclusive_offer));
        header_below_txt.setText(context.getString(R.string.top_txt));

        offerRecycler = findViewById(R.id.offer_recycler);
        netLayout = findViewById(R.id.net_layout);
        parentLayout = findViewById(R.id.parent_view);
        contentScroll = findViewById(R.id.container_scroll);
        waiting_network = findViewById(R.id.waiting_net);
        retryButton = findViewById(R.id.retry_net);

        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.N) {
            registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        back_button.setOnClickListener(v -> {
            onBackPressed();
        });

        priceAndCountryCode();
        // In the notification path the activity launches YantraAactivity without finishing itself,
        // so its own content is hidden to avoid a flash of the empty grid.
        if(fromNotification){
            parentLayout.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Once a country code is cached, connectivity is not checked here. A missing catalog then goes
     * straight to the download, which fails offline and shows the retry panel.
     */
    private void priceAndCountryCode() {
        PaymentCatalog paymentCatalog = PaymentFactory.getPaymentFactory().getPaymentCatalog();
        if (Util.isConnectingToInternet(context)) {
            if (country_code==null){
                // The int gid is turned into text by concatenation; a stored 1234 becomes "1234".
                getLocationByGiD(""+sharedPrefUtil.getLocationInt("gid"));
                return;
            }
        }else {
            if (country_code==null){
                netLayout.setVisibility(View.VISIBLE);
                contentScroll.setVisibility(View.GONE);
                waiting_network.setVisibility(View.VISIBLE);
                retryButton.setVisibility(View.GONE);
                return;
            }
        }
        showView(paymentCatalog);
    }

    /**
     * Each call installs a fresh click listener that replaces the last one. The retry always
     * restarts at the location lookup, so a failed catalog download also repeats the lookup before
     * downloading again.
     */
    private void retryWhenFailed() {
        cancelProgressDialog();
        netLayout.setVisibility(View.VISIBLE);
        contentScroll.setVisibility(View.GONE);
        waiting_network.setVisibility(View.GONE);
        retryButton.setVisibility(View.VISIBLE);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Util.isConnectingToInternet(context)) {
                    netLayout.setVisibility(View.GONE);
                    contentScroll.setVisibility(View.VISIBLE);
                    getLocationByGiD(""+sharedPrefUtil.getLocationInt("gid"));
                } else {
                    Toast.makeText(OfferActivity.this, getString(R.string.internet_con_toast_msg), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    // Uses the cached catalog if present, otherwise downloads it
    private void showView(PaymentCatalog paymentCatalog) {
        if (paymentCatalog != null) {
            if (fromNotification) {
                Intent intent = new Intent(this, YantraAactivity.class);
                IN price;
                // product_id 1 pairs with the business yantra and 2 with the navgrah yantra. Both
                // prices come from the IN entry whatever country_code holds.
                if (offerType == 1) {
                    intent.putExtra("product_id", 1)
                            .putExtra("getActualPrice", paymentCatalog.getMPanchangProductCatalog().getBusinessYantraPrice().getIN().getActualPrice());
                    price = paymentCatalog.getMPanchangProductCatalog().getBusinessYantraPrice().getIN();
                } else {
                    intent.putExtra("product_id", 2)
                            .putExtra("getActualPrice", paymentCatalog.getMPanchangProductCatalog().getNavgrahYantraPrice().getIN().getActualPrice());
                    price = paymentCatalog.getMPanchangProductCatalog().getNavgrahYantraPrice().getIN();
                }
                intent.putExtra("getOfferPrice", price.getOfferPrice())
                        .putExtra("comboPrice", paymentCatalog.getMPanchangProductCatalog())
                        .putExtra("isFromNotification", fromNotification);
                startActivity(intent);
            } else {
                offerAdapter = new OfferAdapter(context, paymentCatalog.getMPanchangProductCatalog());
                offerRecycler.setLayoutManager(new GridLayoutManager(context, 2));
                offerRecycler.setAdapter(offerAdapter);
                // Both render paths build a new adapter from the catalog's MPanchang product
                // catalog and attach it with a two-column grid.
                offerAdapter.notifyDataSetChanged();
            }
        } else {
            getProductPrice();
        }
    }

    private void getProductPrice() {
        // The GET carries no body and no auth header, unlike the location POST. Its response
        // handler mirrors showView so that first-time and cached loads end in the same screens.
        JsonObjectRequest jsObjectRequest = new JsonObjectRequest(Request.Method.GET, "https://cdn.astrodesk.example/astro/notifications/kundali_price_list_v_7.json", null, response -> {
            cancelProgressDialog();
            try {
                Gson gson = new Gson();
                // A response missing any level of the getter chain throws NullPointerException
                // further down; the broad catch turns that, like a Gson parse failure, into the
                // retry panel.
                PaymentCatalog paymentCatalog = gson.fromJson(response.toString(), PaymentCatalog.class);
               //setting model object in singleton class
                PaymentFactory.getPaymentFactory().setPaymentCatalog(paymentCatalog);
                if (fromNotification) {
                    Intent intent = new Intent(OfferActivity.this, YantraAactivity.class);
                            if(offerType==1) {
                                intent.putExtra("product_id", 1)
                                        .putExtra("getActualPrice", paymentCatalog.getMPanchangProductCatalog().getBusinessYantraPrice().getIN().getActualPrice())
                                        .putExtra("getOfferPrice", paymentCatalog.getMPanchangProductCatalog().getBusinessYantraPrice().getIN().getOfferPrice())
                                        .putExtra("comboPrice", paymentCatalog.getMPanchangProductCatalog())
                                        .putExtra("isFromNotification", fromNotification);
                            } else{
                                intent.putExtra("product_id", 2)
                                        .putExtra("getActualPrice", paymentCatalog.getMPanchangProductCatalog().getNavgrahYantraPrice().getIN().getActualPrice())
                                        .putExtra("getOfferPrice", paymentCatalog.getMPanchangProductCatalog().getNavgrahYantraPrice().getIN().getOfferPrice())
                                        .putExtra("comboPrice", paymentCatalog.getMPanchangProductCatalog())
                                        .putExtra("isFromNotification", fromNotification);
                            }
                    startActivity(intent);
                }
                else {
                offerAdapter = new OfferAdapter(context, PaymentFactory.getPaymentFactory().getPaymentCatalog().getMPanchangProductCatalog());
                offerRecycler.setLayoutManager(new GridLayoutManager(context, 2));
                offerRecycler.setAdapter(offerAdapter);
                offerAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
                retryWhenFailed();
            }
        }, error -> {
            // A failed price download dismisses the dialog and shows the retry panel.
            cancelProgressDialog();
            retryWhenFailed();
        });
        RequestQueue mRequestQueue = getRequestQueue();
        // Per Volley's DefaultRetryPolicy this is a 30000 ms first timeout and one retry. With
        // multiplier 1 the timeout doubles, so the retry waits up to 60000 ms before the error
        // listener runs.
        jsObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000 / 2, 1, 1));
        mRequestQueue.add(jsObjectRequest);
    }

    @Subscribe
    public void onEvent(String msg) {
        if (msg.equalsIgnoreCase("OfferActivity")){
            if (netLayout.getVisibility() == View.VISIBLE) {
                if (Util.isConnectingToInternet(context)) {
                    netLayout.setVisibility(View.GONE);
                    contentScroll.setVisibility(View.VISIBLE);
                    getLocationByGiD(""+sharedPrefUtil.getLocationInt("gid"));
                }
            }
        }
    }


    public void getLocationByGiD(String gid) {
        // The dialog opened here is dismissed by retryWhenFailed or getProductPrice's handlers. A
        // timeout re-entry calls this method again and reopens it.
        showProgressDialog();
        final String url = Constant.Live_URL_AP + "GetLocation";
        JSONObject json = new JSONObject();
        try {
            json.put("GeoId", gid);
            json.put("IPAdress", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }
       final OfferActivity activity=this;
        JsonObjectRequest jsObjectRequest = new JsonObjectRequest(Request.Method.POST, url,
                json, response -> {
            try{
                JSONObject result = response.getJSONObject("GetLocationResult");
                JSONObject obj = result.getJSONObject(Constant.OBJECT_HAS_DATA);
                String country_name = obj.getString("Country");
                // Any country other than "India", compared ignoring case, maps to "Other". The
                // result is saved so later launches skip this lookup.
                if (country_name.equalsIgnoreCase("India")) {
                    activity.country_code = "IN";
                    activity.sharedPrefUtil.saveLocationString("country_code",activity.country_code);
                } else {
                    activity.country_code = "Other";
                    activity.sharedPrefUtil.saveLocationString("country_code",activity.country_code);
                }
                getProductPrice();
            }catch (JSONException e){
                e.printStackTrace();
                retryWhenFailed();
            }
        }, error -> {
            // Every online failure ends in retryWhenFailed, which also dismisses the progress
            // dialog.
            if (Util.isConnectingToInternet(context)) {
                if (error instanceof NoConnectionError || error instanceof NetworkError) {
                    retryWhenFailed();
                } else if (error instanceof ServerError) {
                    netLayout.setVisibility(View.GONE);
                    contentScroll.setVisibility(View.VISIBLE);
                    retryWhenFailed();
                } else if (error instanceof ParseError) {
                    retryWhenFailed();
                } else if (error instanceof TimeoutError) {
                    // Volley's own retries run before a TimeoutError gets here. Tracing three
                    // timeouts: the counter goes 1 and 2 with the lookup reissued each time, then
                    // on 3 it resets to 0 and the retry panel shows. Nothing else resets it.
                    retryCount = retryCount + 1;
                    if (retryCount != 3) {
                        getLocationByGiD(""+sharedPrefUtil.getLocationInt("gid"));
                    } else {
                        retryCount = 0;
                        retryWhenFailed();
                    }
                } else {
                    retryWhenFailed();
                }
            } else {
                // Offline, the waiting panel is shown without the retry button; recovery then
                // comes through onEvent.
                cancelProgressDialog();
                contentScroll.setVisibility(View.GONE);
                netLayout.setVisibility(View.VISIBLE);
                waiting_network.setVisibility(View.VISIBLE);
                retryButton.setVisibility(View.GONE);
            }

        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("AstroAuthToken", "" +Constant.HashkeyHeader );
                return headers;
            }
        };

        jsObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                Constant.API_TIMEOUT,
                Constant.MAX_RETRIES, Constant.BACKOFF_MULT));
        // One request queue is shared by every lookup.
        getRequestQueue().add(jsObjectRequest);
    }

    /**
     * Created from the application context so the queue does not keep the activity alive. It is
     * created at most once per activity instance and stopped in onDestroy.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Set on each resume so other code can tell this screen is in front.
        Util.activityname = "OfferActivity";
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            unregisterReceiver(networkReceiver);
        }
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
        if (requestQueue != null) {
            // Stopping the dispatchers keeps queued requests from running after the activity is
            // gone.
            requestQueue.stop();
        }
    }

    @Override
    public void onBackPressed() {
        // When opened with the backstack flag there is no screen to return to. The whole task is
        // cleared and NewHomeActivity starts in a new task with taptonotification set.
        if (cameFromBackStack){
            finishAffinity();
            startActivity(new Intent(OfferActivity.this,NewHomeActivity.class).putExtra("taptonotification",true).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }else {
            super.onBackPressed();
        }
        // The slide transition runs on both branches.
        overridePendingTransition(R.anim.slide_from_leftt, R.anim.slide_to_rightt);
    }
}
