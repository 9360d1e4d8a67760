/*
 * Shows a product page for one of two items, chosen by the "product_id" extra, with prices taken
 * from intent extras and from the serialized catalog, and lets users whose stored country is "IN"
 * go on to OfferOrderActivity. onCreate must read the extras before initView runs, because
 * initView uses prouct_ID, actualPrice, offerPrice and comboPrice to fill the views and to start
 * the order intent. initView builds that intent once with the offer price and product id. onClick
 * then adds quantity, offer flag and total for the pressed button before launching it. Back either
 * restarts the home screen in a new task or pops normally, depending on the notification flag.
 */
package com.evvoto.horoscope.astrology.activity;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.model.productcatalog.MPanchangProductCatalog;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;

public class YantraAactivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set from the "isFromNotification" extra. When true, back clears this task's stack and opens
     * NewHomeActivity instead of returning to a previous screen.
     */
    boolean isbaskStackNotification;
    private Context context;
    private TextView offer_price1;

    /**
     * Built once in initView and reused by onClick. Each button press writes the same extra keys
     * again before starting the activity, so a later press overwrites values from an earlier one.
     */
    Intent intent;
    int prouct_ID;
    String actualPrice, offerPrice;
    /**
     * Deserialized catalog whose combo, business and navgrah entries, read through getIN(), supply
     * the second price row, the two offer lines and the grab-offer total.
     */
    MPanchangProductCatalog comboPrice;

    private void initView() {
        RelativeLayout back_button = (RelativeLayout) findViewById(R.id.back_button);
        LinearLayout bottom_linear = (LinearLayout) findViewById(R.id.bottom_linear);
        back_button.setOnClickListener(this);
        TextView title_center_tv = (TextView) findViewById(R.id.title_center_tv);
        TextView buy_now_tv = (TextView) findViewById(R.id.buy_now_tv);
        TextView grab_offer_tv = (TextView) findViewById(R.id.grab_offer_tv);
        TextView offer1_tv = (TextView) findViewById(R.id.offer1_tv);
        TextView offer2_tv = (TextView) findViewById(R.id.offer2_tv);

        TextView product_name = (TextView) findViewById(R.id.product_name);
        TextView product_desc = (TextView) findViewById(R.id.product_desc);
        TextView yantra_one = (TextView) findViewById(R.id.yantra_one);
        TextView yantra_two = (TextView) findViewById(R.id.yantra_two);
        TextView total_price_tv = (TextView) findViewById(R.id.total_price_tv);
        TextView offer_price_tv = (TextView) findViewById(R.id.offer_price_tv);
        TextView total_price_tv1 = (TextView) findViewById(R.id.total_price_tv1);

        TextView tv_one = (TextView) findViewById(R.id.tv_one);
        TextView two_tv = (TextView) findViewById(R.id.two_tv);
        TextView total_price = (TextView) findViewById(R.id.total_price);
        TextView offer_price = (TextView) findViewById(R.id.offer_price);
        // Each label is the localized label text, a space, then the currency string.
        tv_one.setText(getResources().getString(R.string.total_price1) + " " + getResources().getString(R.string.Rs));
        two_tv.setText(getResources().getString(R.string.offer_price1) + " " + getResources().getString(R.string.Rs));
        total_price.setText(getResources().getString(R.string.total_price1) + " " + getResources().getString(R.string.Rs));
        offer_price.setText(getResources().getString(R.string.offer_price1) + " " + getResources().getString(R.string.Rs));

        offer_price1 = (TextView) findViewById(R.id.offer_price_tv1);
        ImageView yantra_img = (ImageView) findViewById(R.id.yantra_img);
        ImageView yantra_img1 = (ImageView) findViewById(R.id.yantra_img1);
        ImageView product_main_img = (ImageView) findViewById(R.id.product_main_img);

        // OR-ing the flag keeps the existing paint flags and adds strikethrough, so both actual
        // prices show crossed out next to the offer prices.
        total_price_tv.setPaintFlags(total_price_tv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        total_price_tv1.setPaintFlags(total_price_tv1.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        total_price_tv.setText(" " + actualPrice);
        offer_price_tv.setText(" " + offerPrice);

        // This second row always shows the combo price, whichever product is selected.
        total_price_tv1.setText(" " + comboPrice.getYantraComboPrice().getIN().getActualPrice());
        offer_price1.setText(" " + comboPrice.getYantraComboPrice().getIN().getOfferPrice());
        // Only id 1 selects the vyapar layout. Any other value, including 0 when the extra is
        // absent, takes the navgrah branch. The two branches swap which yantra is the main product
        // and which is the companion in the offer lines, names and images.
        if (prouct_ID == 1) {
            offer1_tv.setText(" " + comboPrice.getBusinessYantraPrice().getIN().getActualPrice());
            offer2_tv.setText(" " + comboPrice.getNavgrahYantraPrice().getIN().getActualPrice());

            product_name.setText(context.getResources().getString(R.string.vyapar_yantra));
            product_desc.setText(context.getResources().getString(R.string.vyapar_desc));
            yantra_one.setText(context.getResources().getString(R.string.vyapar_yantra));
            yantra_two.setText(context.getResources().getString(R.string.navgrah_yantra));
            title_center_tv.setText(context.getResources().getString(R.string.vyapar_yantra));

            yantra_img.setImageResource(R.drawable.vyapar_yantra);
            yantra_img1.setImageResource(R.drawable.navgrah_yantra);
            product_main_img.setImageResource(R.drawable.vyapar_yantra);

        } else {
            offer1_tv.setText(" " + comboPrice.getNavgrahYantraPrice().getIN().getActualPrice());
            offer2_tv.setText(" " + comboPrice.getBusinessYantraPrice().getIN().getActualPrice());
            product_name.setText(context.getResources().getString(R.string.navgrah_yantra));
            product_desc.setText(context.getResources().getString(R.string.navgrah_desc));
            yantra_one.setText(context.getResources().getString(R.string.navgrah_yantra));
            yantra_two.setText(context.getResources().getString(R.string.vyapar_yantra));
            title_center_tv.setText(context.getResources().getString(R.string.navgrah_yantra));
            yantra_img.setImageResource(R.drawable.navgrah_yantra);
            yantra_img1.setImageResource(R.drawable.vyapar_yantra);
            product_main_img.setImageResource(R.drawable.navgrah_yantra);
        }

        // The purchase buttons get listeners only when the stored code equals "IN", ignoring case.
        // Otherwise they are made INVISIBLE, so their layout space is kept. When the code is null
        // neither happens: the buttons stay visible but do nothing on tap.
        String country_code = SharedPrefUtil.getSharedPrefUtil(this).getLocationString("country_code");
        if (country_code != null) {
            if (country_code.equalsIgnoreCase("IN")) {
                buy_now_tv.setOnClickListener(this);
                grab_offer_tv.setOnClickListener(this);
            } else {
                buy_now_tv.setVisibility(View.INVISIBLE);
                grab_offer_tv.setVisibility(View.INVISIBLE);
            }

        }


        intent = new Intent(this, OfferOrderActivity.class);
        // Read from the view text, so the value keeps the leading space added above.
        intent.putExtra("offer_price", offer_price_tv.getText().toString());
        intent.putExtra("product_id", prouct_ID);

        // Cycles the bottom bar's background from gray to white to gray over 2 s. ArgbEvaluator is
        // needed because ofInt alone would interpolate the packed colour ints as plain numbers.
        // REVERSE with INFINITE repeats keeps it pulsing for as long as the view lives.
        ObjectAnimator animator = ObjectAnimator.ofInt(bottom_linear, "backgroundColor", Color.GRAY, Color.WHITE, Color.GRAY);
        animator.setDuration(2000);
        animator.setEvaluator(new ArgbEvaluator());
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();

    }

    @Override
    public void onBackPressed() {
        if (isbaskStackNotification) {
            // finishAffinity closes this activity and those below it in the task, then home is
            // launched in a new task with "taptonotification" set to true.
            this.finishAffinity();
            Intent intent = new Intent(this, NewHomeActivity.class);
            intent.putExtra("taptonotification", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            super.onBackPressed();
        }
        // Runs on both paths, so the exit always slides out to the right.
        overridePendingTransition(R.anim.slide_from_leftt, R.anim.slide_to_rightt);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yantra_desc);
        context = this;

        if (getIntent() != null) {
            // These keys must match what the launching screen puts; the prices are read under
            // "getActualPrice" and "getOfferPrice".
            prouct_ID = getIntent().getExtras().getInt("product_id");
            actualPrice = getIntent().getExtras().getString("getActualPrice");
            offerPrice = getIntent().getExtras().getString("getOfferPrice");
            comboPrice = (MPanchangProductCatalog) getIntent().getSerializableExtra("comboPrice");
            isbaskStackNotification = getIntent().getExtras().getBoolean("isFromNotification");
        }

        // Must come after the extras are read, because initView reads them straight away.
        initView();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.buy_now_tv:
                // Single purchase: quantity 1 and offer flag 1, with the total set to the
                // offerPrice extra as passed in.
                intent.putExtra("product_quantity", 1);
                intent.putExtra("IsOfferAccepted", 1);
                intent.putExtra("total_price", offerPrice);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                break;
            case R.id.grab_offer_tv:
                // Combo purchase: quantity 2 and flag 2. The total comes from the business
                // yantra's offer price, and the combo offer text goes in as "double_offer_price".
                intent.putExtra("product_quantity", 2);
                intent.putExtra("IsOfferAccepted", 2);
                intent.putExtra("total_price", comboPrice.getBusinessYantraPrice().getIN().getOfferPrice());
                intent.putExtra("double_offer_price", offer_price1.getText().toString());
                startActivity(intent);
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                break;
            case R.id.back_button:
                onBackPressed();
                break;

        }

    }
}
