/*
 * A spinner that lists each ISO region for which the phone-number library gives a positive calling
 * code, labelled as region plus code. It keeps its regions list parallel to the adapter's labels,
 * so a spinner position maps straight to a region code. Formatting of the typed number starts only
 * once an EditText is registered. After that, each selection change swaps in a watcher for the
 * newly selected region, and selection changes made before registration do nothing.
 */
package com.evvoto.horoscope.astrology.countrycode;

import android.content.Context;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatSpinner;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Lets the user pick the country of a phone number ("IN +91"). The device's country is picked at
 * first; a registered number field is formatted as typed for the picked country.
 */
public class CountryCodePicker extends AppCompatSpinner {
    /**
     * Same order and length as the adapter labels, so spinner position i is regions.get(i).
     */
    private final List<String> regions = new ArrayList<>();
    private EditText carrierNumberEditText;
    private PhoneNumberFormattingTextWatcher formattingWatcher;

    public CountryCodePicker(Context context) {
        this(context, null);
    }

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
        List<String> labels = new ArrayList<>();
        for (String region : Locale.getISOCountries()) {
            int code = phoneNumberUtil.getCountryCodeForRegion(region);
            // Regions without a calling code give 0 and are left out of both lists, which keeps
            // them aligned.
            if (code > 0) {
                regions.add(region);
                labels.add(region + " +" + code);
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context,
                android.R.layout.simple_spinner_item, labels);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        setAdapter(adapter);
        int index = regions.indexOf(Locale.getDefault().getCountry());
        // Falls back to "IN" when the device locale's country has no entry in the list, for
        // example when the locale has an empty country.
        setSelection(index >= 0 ? index : regions.indexOf("IN"));
        setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                updateFormatting();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /** ISO code of the picked country, e.g. "IN". */
    public String getSelectedCountryNameCode() {
        int position = getSelectedItemPosition();
        // An out-of-range position, such as -1 when nothing is selected, also yields "IN".
        return position >= 0 && position < regions.size() ? regions.get(position) : "IN";
    }

    /** Formats the number typed into editText for the picked country. */
    public void registerCarrierNumberEditText(EditText editText) {
        carrierNumberEditText = editText;
        updateFormatting();
    }

    private void updateFormatting() {
        if (carrierNumberEditText == null) {
            return;
        }
        // The old watcher is removed first, so only one watcher formats the text: the one for the
        // current region.
        if (formattingWatcher != null) {
            carrierNumberEditText.removeTextChangedListener(formattingWatcher);
        }
        formattingWatcher = new PhoneNumberFormattingTextWatcher(getSelectedCountryNameCode());
        carrierNumberEditText.addTextChangedListener(formattingWatcher);
    }
}
