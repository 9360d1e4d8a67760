/*
 * Shows the activity_loading_screen layout through data binding and offers methods that the layout
 * or other code can call. These methods show and cancel one reused progress dialog, and schedule
 * four kinds of local notification alarm through NotificationScheduler. onCreate must run first,
 * because it creates the binding and stores the context that every scheduling method passes on;
 * before that, context is null.
 */
package com.evvoto.horoscope.astrology;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.evvoto.horoscope.astrology.databinding.ActivityLoadingScreenBinding;
import com.evvoto.horoscope.astrology.local_notification.FirstDayMonthlyAlarmReceiver;
import com.evvoto.horoscope.astrology.local_notification.MoreAlarmReceiverFetaures;
import com.evvoto.horoscope.astrology.local_notification.MyAlarmReceiver6am;
import com.evvoto.horoscope.astrology.local_notification.MyAlarmReceiverHinduFest;
import com.evvoto.horoscope.astrology.local_notification.NotificationScheduler;

public class LoadingScreen extends AppCompatActivity {
    private ProgressDialog progressBar;
    private Context context;
    ActivityLoadingScreenBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_loading_screen);
        // Sets the layout's activity variable, so the layout's expressions can call this
        // activity's public methods.
        binding.setActivity(this);
        context = this;
    }

    /**
     * Show Progress bar
     */
    public void showProgressDialog() {
        try {
            // The dialog is created once and reused, and later calls only reapply its settings and
            // show it if it is hidden.
            if (progressBar == null) {
                progressBar = new ProgressDialog(this);
            }
            progressBar.setCancelable(false);
            progressBar.setProgressStyle(R.style.CustomProgressBarHorizontal);
            progressBar.setMessage(getString(R.string.please_wait));
            // Skipping show while the activity is finishing or the dialog is already showing
            // avoids showing on a closing window and calling show twice.
            if (!isFinishing() && !progressBar.isShowing()) {
                progressBar.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * cancel progress bar instance
     */
    public void cancelProgressDialog() {
        try {
            // Exceptions here are swallowed without logging, so a failed cancel leaves no trace.
            if (progressBar != null && progressBar.isShowing()) {
                progressBar.cancel();
            }
        } catch (Exception exp) {
        }
    }




    public void astroReportsNotification(){
        // Each scheduling method passes its receiver class and three numbers to its own
        // NotificationScheduler method; this one passes 20, 0, 0.
        NotificationScheduler.setAlarmFeatures(context, MoreAlarmReceiverFetaures.class,20,0,0);

    }
    public void monthHoroNotification(){
        NotificationScheduler.setAlarmFirstDayMonth(context, FirstDayMonthlyAlarmReceiver.class,6,30,0);

    }

    public void festNotification(){
        NotificationScheduler.setAlarmFestMorning(context, MyAlarmReceiverHinduFest.class,6,30,0);

    }

    public void horoscopeNotification(){
        NotificationScheduler.setAlarmMorning6am(context, MyAlarmReceiver6am.class,6,0,0);

    }
}
