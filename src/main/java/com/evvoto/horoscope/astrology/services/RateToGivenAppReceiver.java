/*
 * Shows a rate-the-app dialog when a RATE-TO-APP broadcast arrives. The constructor copies screen
 * size, the sharing helper and preferences from NewHomeActivity. onReceive stores the context and
 * calls disdata, which sizes the dialog from the screen dimensions, wires the rate and dismiss
 * buttons, and animates five stars filling in. The receiver unregisters itself after its first
 * broadcast.
 */
package com.evvoto.horoscope.astrology.services;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.activity.NewHomeActivity;
import com.evvoto.horoscope.astrology.model.ShareingClass;
import com.evvoto.horoscope.astrology.util.DetermineTextSize;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;

public class RateToGivenAppReceiver extends BroadcastReceiver {
    /**
     * count steps the star animation and is never reset, so stars fill only during the first
     * disdata call on an instance.
     */
    int deviceHeight, deviceWidth, count = 0;
    /**
     * Assigned in onReceive; disdata builds the dialog from it, so it must be set before disdata
     * runs.
     */
    Context context;
    ShareingClass shareingClass;
    SharedPrefUtil sharedPrefUtil;

    /**
     * Values are copied once here, so a later change to the activity's fields is not seen by this
     * receiver.
     */
    public RateToGivenAppReceiver(NewHomeActivity newHomeActivity) {
        deviceHeight = newHomeActivity.deviceHeight;
        deviceWidth = newHomeActivity.deviceWidth;
        shareingClass = newHomeActivity.shareingClass;
        sharedPrefUtil = newHomeActivity.sharedPrefUtil;
    }

    public void disdata() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.rateusdialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        LinearLayout rate_ll = (LinearLayout) dialog.findViewById(R.id.rate_ll);
        TextView no_thanks = (TextView) dialog.findViewById(R.id.dialog_nothanks);
        TextView dialog_rateus = (TextView) dialog.findViewById(R.id.dialog_rateus);
        LinearLayout rateus_bottom_ll = (LinearLayout) dialog.findViewById(R.id.rateus_bottom_ll);
        LinearLayout middle_d_ll = (LinearLayout) dialog.findViewById(R.id.middle_d_ll);
        TextView request_txt_dialog = (TextView) dialog.findViewById(R.id.request_txt_dialog);
        TextView top_txt_dialog = (TextView) dialog.findViewById(R.id.top_txt_dialog);
        final ImageView d_img1 = (ImageView) dialog.findViewById(R.id.d_img1);
        final ImageView d_img2 = (ImageView) dialog.findViewById(R.id.d_img2);
        final ImageView d_img3 = (ImageView) dialog.findViewById(R.id.d_img3);
        final ImageView d_img4 = (ImageView) dialog.findViewById(R.id.d_img4);
        final ImageView d_img5 = (ImageView) dialog.findViewById(R.id.d_img5);

        // Text sizes are given in pixels, derived from a share of the screen height: with
        // deviceHeight 1280, 3.6% gives 46.08, and the integer expressions give 64 for the title
        // and 51 for the buttons.
        request_txt_dialog.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(
                request_txt_dialog.getTypeface(), (float) (deviceHeight * 3.6 / 100)));
        top_txt_dialog.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(
                top_txt_dialog.getTypeface(), deviceHeight * 5 / 100));
        no_thanks.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(
                no_thanks.getTypeface(), deviceHeight * 4 / 100));
        dialog_rateus.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(
                dialog_rateus.getTypeface(), deviceHeight * 4 / 100));
        // Rows span deviceWidth / 1.1: on a 720 x 1280 screen that is 654 px wide, with heights of
        // 91, 128 and 278 px for the bottom row, rate row and middle block.
        LinearLayout.LayoutParams viewparam = new LinearLayout.LayoutParams((int) (deviceWidth / 1.1), deviceHeight / 14);
        LinearLayout.LayoutParams rate_param = new LinearLayout.LayoutParams((int) (deviceWidth / 1.1), deviceHeight / 10);
        LinearLayout.LayoutParams middle_param = new LinearLayout.LayoutParams((int) (deviceWidth / 1.1), (int) (deviceHeight / 4.6));
        rateus_bottom_ll.setLayoutParams(viewparam);
        rate_ll.setLayoutParams(rate_param);
        middle_d_ll.setLayoutParams(middle_param);

        // Stars grow from left to right, from a 1/11 to a 1/7 share of each dimension; at 720 x
        // 1280 the first is 65 x 116 px and the fifth 102 x 182 px.
        LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(deviceWidth / 11, deviceHeight / 11);
        LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(deviceWidth / 10, deviceHeight / 10);
        LinearLayout.LayoutParams param3 = new LinearLayout.LayoutParams(deviceWidth / 9, deviceHeight / 9);
        LinearLayout.LayoutParams param4 = new LinearLayout.LayoutParams(deviceWidth / 8, deviceHeight / 8);
        LinearLayout.LayoutParams param5 = new LinearLayout.LayoutParams(deviceWidth / 7, deviceHeight / 7);

        d_img1.setLayoutParams(param1);
        d_img2.setLayoutParams(param2);
        d_img3.setLayoutParams(param3);
        d_img4.setLayoutParams(param4);
        d_img5.setLayoutParams(param5);

        // A ColorDrawable with no color is transparent, so only the layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        // Screens at least 800 wide and at most 1280 tall get a shorter dialog: 800 x 1280 gives
        // 457 px, while 1080 x 1920 takes the other branch and gets 800 px.
        if (deviceWidth >= 800 && deviceHeight <= 1280) {
            dialog.getWindow().setLayout((int) (deviceWidth / 1.1),
                    (int) (deviceHeight / 2.8));
        } else {
            dialog.getWindow().setLayout((int) (deviceWidth / 1.1),
                    (int) (deviceHeight / 2.4));
        }

        // Both the rate row and the rate button open the rating flow, save rateus_data as true and
        // close the dialog.
        rate_ll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                shareingClass.rate();
                sharedPrefUtil.saveRateUsBoolean("rateus_data", true);
                dialog.dismiss();
            }
        });
        dialog_rateus.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                shareingClass.rate();
                sharedPrefUtil.saveRateUsBoolean("rateus_data", true);
                dialog.dismiss();
            }
        });

        // Dismissing here saves nothing, so rateus_data keeps its earlier value.
        no_thanks.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        // Fill the rating stars one by one
        final Handler handler = new Handler();
        // The first star fills at once and each later one 600 ms after the previous, the fifth at
        // about 2400 ms; posting stops once count reaches 5.
        handler.post(new Runnable() {

            @Override
            public void run() {
                count++;
                switch (count) {
                    case 1:
                        d_img1.setImageResource(R.drawable.rating_fil);
                        break;
                    case 2:
                        d_img2.setImageResource(R.drawable.rating_fil);
                        break;
                    case 3:
                        d_img3.setImageResource(R.drawable.rating_fil);
                        break;
                    case 4:
                        d_img4.setImageResource(R.drawable.rating_fil);
                        break;
                    case 5:
                        d_img5.setImageResource(R.drawable.rating_fil);
                        break;
                    default:
                        break;
                }
                if (count < 5) {
                    handler.postDelayed(this, 600);
                }
            }
        });
        dialog.show();
    }


    /**
     * The action is compared ignoring case, and unregisterReceiver runs for any action that gets
     * this far, so each registration handles one broadcast. A null action throws before
     * unregistering, and that exception, like any other here, is swallowed by the empty catch.
     */
    @Override
    public void onReceive(Context context1, Intent intent) {
        context = context1;
        try {
            String action = intent.getAction();
            if (action.equalsIgnoreCase("RATE-TO-APP")) {
                disdata();
            }
            context.unregisterReceiver(this);

        } catch (Exception e) {

        }

    }
}
