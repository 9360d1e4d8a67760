/*
 * Shows a wheel of eleven language names and echoes the chosen name into a text view; the back
 * button and the system back key both finish the screen with a slide transition.
 */
package com.evvoto.horoscope.astrology.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evvoto.horoscope.astrology.R;

public class LanguageActivity extends AppCompatActivity implements View.OnClickListener {

    Context context;
    NumberPicker numberPicker;
    TextView textvalue;
    RelativeLayout toolbar;
    TextView activityTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        toolbar = findViewById(R.id.back_button);
        toolbar.setOnClickListener(this);
        activityTitle = findViewById(R.id.title_center_tv);
        activityTitle.setText("Change Language");
        context = LanguageActivity.this;
        numberPicker = findViewById(R.id.numberPicker);
        textvalue = findViewById(R.id.value);
        // Picker values 0 to 10 index this array, since the maximum is length minus one.
        final String values[] = {"English", "Hindi", "Urdu", "Tamil", "Telugu", "Kannada", "Gujarati",
                "Marathi", "Bengali", "Malayalam", "Nepali"};
        numberPicker.setMinValue(0);
        numberPicker.setMaxValue(values.length - 1);
        numberPicker.setDisplayedValues(values);
        // Blocks focus on the picker's inner text field, so the user scrolls the wheel instead of
        // typing; the wheel wraps from the last name back to the first.
        numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        numberPicker.setWrapSelectorWheel(true);
        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int i, int i1) {
                // i1 is the new value. For example, scrolling to 3 shows "Tamil".
                textvalue.setText("" + values[i1]);
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_from_leftt, R.anim.slide_to_rightt);
    }

    @Override
    public void onClick(View v) {
        // Only the back_button layout has this listener, so the comparison matches taps on it.
        if (v == toolbar) {
            onBackPressed();
            finish();
            overridePendingTransition(R.anim.slide_from_leftt, R.anim.slide_to_rightt);
        }
    }
}
