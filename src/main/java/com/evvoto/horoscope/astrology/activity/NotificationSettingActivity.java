/*
 * Shows four notification switches and keeps each one in step with a stored boolean preference. On
 * create it asks the system whether the app may post notifications at all. If it may, the switches
 * are restored from the stored values and listeners are attached that write every later toggle
 * back. If it may not, all four switches are cleared and all four preferences are forced to false,
 * and no listeners are attached, so toggling a switch in that state is not stored. The title-bar
 * back button hides the soft keyboard if it is taking text, then leaves with a slide animation.
 */
package com.evvoto.horoscope.astrology.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.databinding.DataBindingUtil;

import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.databinding.ActivityNotificationSettingBinding;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.Util;

public class NotificationSettingActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = NotificationSettingActivity.class.getSimpleName();
    private Context context;
    private TextView activity_title;
    private RelativeLayout back_btn;
    private SharedPrefUtil sharedPrefUtilBase;
    /**
     * Hold the values read from preferences in checkNotifySwitch; they are used only there to
     * decide which switches start checked.
     */
    private boolean isHoroCheck, isFestCheck, isMoreCheck, isMonthlyHorCheck;
    ActivityNotificationSettingBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before findId and the switch calls below, because the switches
        // are reached only through it.
        binding = DataBindingUtil.setContentView(NotificationSettingActivity.this, R.layout.activity_notification_setting);
        binding.setActivity(NotificationSettingActivity.this);

        context = this;
        sharedPrefUtilBase = new SharedPrefUtil(NotificationSettingActivity.this);

        findId();
        Log.i(TAG, "isNotificationEnabled > " + isNotificationEnabled(context));
        // The system-level permission decides the branch: with notifications blocked, the stored
        // per-type settings are overwritten rather than shown.
        if (isNotificationEnabled(context)) {
            checkNotifySwitch();
        } else {
            binding.scHoro.setChecked(false);
            binding.scFest.setChecked(false);
            binding.scMore.setChecked(false);
            binding.scMonthlyHoro.setChecked(false);
            // These keys are the same four that checkNotifySwitch reads and the listeners write,
            // so after this the stored values match the cleared switches.
            sharedPrefUtilBase.saveBoolean("HORO_NOTIFY_SETTING", false);
            sharedPrefUtilBase.saveBoolean("FEST_NOTIFY_SETTING", false);
            sharedPrefUtilBase.saveBoolean("MORE_NOTIFY_SETTING", false);
            sharedPrefUtilBase.saveBoolean("MONTHLY_HORO_NOTIFY_SETTING", false);
        }
    }

    /**
     * Looks up the title bar views by id rather than through the binding, sets the title text, and
     * routes back-button clicks to onClick.
     */
    private void findId() {
        activity_title = findViewById(R.id.title_center_tv);
        back_btn = findViewById(R.id.back_button);
        activity_title.setText(getString(R.string.notification_setting));
        back_btn.setOnClickListener(this);
    }

    /**
     * Wraps NotificationManagerCompat.areNotificationsEnabled, which is false when the user has
     * blocked all notifications for the app; onCreate calls it once for the log and once for the
     * branch.
     */
    private boolean isNotificationEnabled(Context context) {
        boolean isEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
        return isEnabled;
    }

    /**
     * A switch is only ever set to checked here; a stored false leaves it in its layout default.
     * Listeners are attached after the restore, so the setChecked(true) calls above do not trigger
     * a save.
     */
    private void checkNotifySwitch() {
        isHoroCheck = sharedPrefUtilBase.getBoolean("HORO_NOTIFY_SETTING");
        isFestCheck = sharedPrefUtilBase.getBoolean("FEST_NOTIFY_SETTING");
        isMoreCheck = sharedPrefUtilBase.getBoolean("MORE_NOTIFY_SETTING");
        isMonthlyHorCheck = sharedPrefUtilBase.getBoolean("MONTHLY_HORO_NOTIFY_SETTING");

        if (isHoroCheck) {
            binding.scHoro.setChecked(true);
        }
        if (isFestCheck) {
            binding.scFest.setChecked(true);
        }
        if (isMoreCheck) {
            binding.scMore.setChecked(true);
        }
        if (isMonthlyHorCheck) {
            binding.scMonthlyHoro.setChecked(true);
        }

        // Each listener stores the new checked state under the same key it was restored from. The
        // if/else amounts to saving isChecked directly.
        binding.scHoro.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    sharedPrefUtilBase.saveBoolean("HORO_NOTIFY_SETTING", true);
                } else {
                    sharedPrefUtilBase.saveBoolean("HORO_NOTIFY_SETTING", false);
                }
            }
        });


        binding.scFest.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    sharedPrefUtilBase.saveBoolean("FEST_NOTIFY_SETTING", true);
                } else {
                    sharedPrefUtilBase.saveBoolean("FEST_NOTIFY_SETTING", false);
                }
            }
        });

        binding.scMore.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    sharedPrefUtilBase.saveBoolean("MORE_NOTIFY_SETTING", true);
                } else {
                    sharedPrefUtilBase.saveBoolean("MORE_NOTIFY_SETTING", false);
                }
            }
        });
        binding.scMonthlyHoro.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    sharedPrefUtilBase.saveBoolean("MONTHLY_HORO_NOTIFY_SETTING", true);
                } else {
                    sharedPrefUtilBase.saveBoolean("MONTHLY_HORO_NOTIFY_SETTING", false);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_from_leftt, R.anim.slide_to_rightt);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, in findId.
        switch (v.getId()) {

            case R.id.back_button:

                // The keyboard is hidden only when an input method is currently accepting text.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isAcceptingText()) {
                    Util.hideSofttKeyPad(NotificationSettingActivity.this);
                }

                // onBackPressed already applies this slide transition, and it is then requested
                // again on the next line.
                onBackPressed();
                overridePendingTransition(R.anim.slide_from_leftt, R.anim.slide_to_rightt);
                break;
        }
    }
}
