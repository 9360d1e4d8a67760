/*
 * Shows a failed-payment screen. onCreate reads the order status, status message, product id and
 * offer flag from the launching intent, then findView fills the title, the status line and the
 * view sizes. The title depends on the stored "come_from" value: "km" gives the match-report
 * title, "YN" a yantra title chosen by product id and offer flag, and anything else the report
 * title. Text sizes and view heights are percentages of device height, and the support line
 * becomes a tappable span that opens an email chooser. Both back controls go through
 * onBackPressed.
 */
package com.evvoto.horoscope.astrology.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.util.DetermineTextSize;
import com.evvoto.horoscope.astrology.util.DeviceHightWidth;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;

public class TransactionFailActivity extends AppCompatActivity  {
    Context context;
    Button btn_back_main;
    String status_message, order_status;
    SharedPrefUtil prefUtil;
    int product_id,isOfferAccepted;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_fail);
        context = this;
        prefUtil = new SharedPrefUtil(context);
        // If the extras bundle is missing, the first lookup throws inside this try; the exception
        // is printed and the fields keep their defaults (null strings and 0 ints), which then
        // reach the status line.
        try {
            Intent intent = getIntent();
            Bundle extras = intent.getExtras();
            if (intent != null) {
                order_status = extras.getString("order_status");
                status_message = extras.getString("status_message");
                product_id = intent.getExtras().getInt("ProductID");
                isOfferAccepted = intent.getExtras().getInt("IsOfferAccepted");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        findView();
    }

    /**
     * Splits the support text at its first ':': the part after it becomes red, underlined and
     * tappable, the text up to one character past the colon is black, and the whole text is bold.
     * For "Mail: x" the colon is at 4, so the link covers 5 to the end and black covers 0 to 6.
     * With no colon, indexOf gives -1 and the link covers the whole text.
     */
    private void createSupportLink(TextView textView) {
        SpannableString spanString = new SpannableString(context.getString(R.string.IDS_For_further_query));
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mailhost.example"});
                emailIntent.setType("message/rfc822");
                startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"));
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                super.updateDrawState(textPaint);
                // Turns off the ClickableSpan's own underline; the underline on the link range
                // comes from the UnderlineSpan set below.
                textPaint.setUnderlineText(false);
            }
        };
        spanString.setSpan(new ForegroundColorSpan(Color.RED), spanString.toString().indexOf(":") + 1, spanString.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, spanString.toString().indexOf(":") + 1 + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(clickableSpan, spanString.toString().indexOf(":") + 1, spanString.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new StyleSpan(Typeface.BOLD), 0, spanString.toString().length(), 0);
        spanString.setSpan(new UnderlineSpan(), spanString.toString().indexOf(":") + 1, spanString.toString().length(), 0);
        // LinkMovementMethod is what delivers taps to the ClickableSpan; without it the link does
        // not respond.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spanString, TextView.BufferType.SPANNABLE);
    }

    private void findView() {
        DeviceHightWidth deviceHightWidth = DeviceHightWidth.getHightWidth(context);
        TextView title_center_tv = findViewById(R.id.title_center_tv);
        // The stored "come_from" string is dereferenced, so it must be set before this screen
        // opens.
        title_center_tv.setText(getString(prefUtil.getLocationString("come_from").toString().equalsIgnoreCase("km") ? R.string.IDS_Kundali_match_report : R.string.IDS_Kundali_report));
        if(prefUtil.getLocationString("come_from").toString().equalsIgnoreCase("YN")){
            // When isOfferAccepted is 1, the title is one yantra name: vyapar for product id 1,
            // navgrah for any other id. Otherwise both names are joined with "and" and a line
            // break, with that product's yantra first.
            if(isOfferAccepted==1){
                String yantra = product_id == 1 ? context.getResources().getString(R.string.vyapar_yantra) : context.getResources().getString(R.string.navgrah_yantra);
                title_center_tv.setText(yantra);
            }else{
                String combo_yantra = product_id == 1 ? context.getResources().getString(R.string.vyapar_yantra)+" "+context.getResources().getString(R.string.and) +" \n" +context.getResources().getString(R.string.navgrah_yantra) : context.getResources().getString(R.string.navgrah_yantra)+" "+context.getResources().getString(R.string.and) +" \n" +context.getResources().getString(R.string.vyapar_yantra);
                title_center_tv.setText(combo_yantra);
            }
        }
        // Despite its name this holds device height: at 1920 the text sizes are 76 (4%), 57 (3%)
        // and 96 (5%) px, each truncated by integer division before the float cast, and the button
        // and image get 153 and 384 px.
        int width = deviceHightWidth.getHight();
        float scale_txt_large = (float) ((width * 4) / 100);
        float scale_txt_medium = (float) ((width * 3) / 100);

        float scale_txt_sall = (float) ((width * 5) / 100);
        TextView text_supprt = findViewById(R.id.last_support_txt);
        TextView middle_content = findViewById(R.id.middle_content);
        TextView order_status_tv = findViewById(R.id.order_status);
        TextView sorry_txt = findViewById(R.id.sorry_txt);
        btn_back_main = findViewById(R.id.btn_back);
        ImageView image_sorry = findViewById(R.id.image_sorry_screen);

        text_supprt.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                DetermineTextSize.determineTextSize(text_supprt.getTypeface(),
                        scale_txt_medium));
        middle_content.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                DetermineTextSize.determineTextSize(middle_content.getTypeface(),
                        scale_txt_large));
        sorry_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                DetermineTextSize.determineTextSize(sorry_txt.getTypeface(),
                        scale_txt_sall));

        order_status_tv.setText(order_status + " " + status_message + "");
        // The casts require both views to sit directly in LinearLayouts in the layout file;
        // otherwise a ClassCastException is thrown.
        LinearLayout.LayoutParams relativeLayoutParams = (LinearLayout.LayoutParams) btn_back_main.getLayoutParams();
        relativeLayoutParams.height = (width * 8) / 100;
        btn_back_main.setLayoutParams(relativeLayoutParams);

        LinearLayout.LayoutParams relativeLayoutParams3 = (LinearLayout.LayoutParams) image_sorry.getLayoutParams();
        relativeLayoutParams3.height = (width * 20) / 100;
        image_sorry.setLayoutParams(relativeLayoutParams3);
        createSupportLink(text_supprt);
        btn_back_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        RelativeLayout back_button = findViewById(R.id.back_button);
        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
    /**
     * The bottom button and the top back control both call this, so a change here changes both.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
