/*
 * Lists saved kundali records from the "kundali" table of the activity's database helper in a
 * RecyclerView with text search, and opens a chosen record for editing as either the boy or the
 * girl of a match. The adapter receives this fragment as its InterfaceKundlaiMatch.
 * editMatchKundaliData splits the stored record, fills a MaleFemaleModel and the shared
 * GirlBoyLocationSingleton, and sends the models to the host through CommuncationInterface. It
 * then switches the host to tab 1 and its kundaliMatchNewFragment. The host must be a
 * KundliMatchActivity, since onAttach casts to it.
 */
package com.evvoto.horoscope.astrology.uiview;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.activity.DataBaseHelperActivity;
import com.evvoto.horoscope.astrology.activity.KundliMatchActivity;
import com.evvoto.horoscope.astrology.adapter.OpenMatchKundaliAdapter;
import com.evvoto.horoscope.astrology.intface.InterfaceKundlaiMatch;
import com.evvoto.horoscope.astrology.model.GirlBoyLocationSingleton;
import com.evvoto.horoscope.astrology.model.MaleFemaleModel;
import com.evvoto.horoscope.astrology.model.SQLData;
import com.evvoto.horoscope.astrology.util.Constant;

import java.util.ArrayList;
import java.util.Collections;

public class KundaliMatchOpenFragment extends Fragment implements InterfaceKundlaiMatch {

    Context context;
    KundliMatchActivity activity;
    RecyclerView recyclerView;
    ArrayList<SQLData> arrayList;
    OpenMatchKundaliAdapter mkundaliAdapter;
    EditText searchView;
    MaleFemaleModel forboy;
    MaleFemaleModel forgirl;
    CommuncationInterface anInterface;
    ImageView clear_cancel;



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The cast fails unless the host is a KundliMatchActivity. The assignment to anInterface
        // compiles because that activity type implements CommuncationInterface.
        activity = (KundliMatchActivity) context;
        anInterface = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.open_kundali_match_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView noData = view.findViewById(R.id.no_datafound_tv);
        recyclerView = view.findViewById(R.id.km_recyclerview);
        clear_cancel= view.findViewById(R.id.clear_img);

        // The helper lives on the activity and is created only when missing, so later fragments of
        // that activity reuse the same instance.
        if (activity.helper == null) {
            activity.helper = new DataBaseHelperActivity(context);
        }
        // The cast assumes getAllList returns an ArrayList. Reversing it in place flips the stored
        // order before display. An empty result shows the no-data text, which the adapter also
        // receives.
        arrayList = (ArrayList<SQLData>) activity.helper.getAllList("kundali");
        Collections.reverse(arrayList);
        if (arrayList.size() == 0) {
            noData.setVisibility(View.VISIBLE);
        }

        mkundaliAdapter = new OpenMatchKundaliAdapter(getActivity(), arrayList, this, recyclerView, noData);
        LinearLayoutManager lineaManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(lineaManager);
        recyclerView.setAdapter(mkundaliAdapter);
        mkundaliAdapter.notifyDataSetChanged();

        searchView = view.findViewById(R.id.search_view);
        search(searchView);
    }

    @Override
    public void viewMatchKundaliData(SQLData sqlData) {
    }

    @Override
    public void editMatchKundaliData(SQLData sqlData, int flagforPM) {
        // The stored record is a slash-separated string with nine fields: name, date, time, geo
        // id, latitude, longitude, city, state and country. For example,
        // "N/D/T/G/12.5/77.25/C/S/K" gives latitude 12.5 and longitude 77.25. Fewer than nine
        // fields throws ArrayIndexOutOfBoundsException, and a non-numeric latitude or longitude
        // throws NumberFormatException.
        String kundaliData = sqlData.getKundaliData();
        String kundalitype = sqlData.getKundalitype();
        String[] split = kundaliData.split("/");
        GirlBoyLocationSingleton locationSingleton = GirlBoyLocationSingleton.getSingleton();
        // Both models are reset, so the one not being edited is sent as null.
        forboy = null;
        forgirl = null;
        // flagforPM 0 edits the boy and sets WHERE_TO_SCROLL to 1. Any other value edits the girl
        // and sets it to 0.
        if (flagforPM == 0) {
            Constant.WHERE_TO_SCROLL=1;
            forboy = new MaleFemaleModel();
            forboy.setcName(split[0]);
            forboy.setcDate(split[1]);
            forboy.setcTime(split[2]);
            forboy.setcGeoid(split[3]);
            forboy.setcCity(split[6]);
            forboy.setcLati(Double.parseDouble(split[4]));
            forboy.setcLongi(Double.parseDouble(split[5]));
            forboy.setcState(split[7]);
            forboy.setcCountry(split[8]);
            forboy.setcEditFlag(1);

            // The record's kundalitype is kept in a static field of KundaliMatchNewFragment, and
            // the location is copied into the singleton, so both are in place before that fragment
            // is shown.
            KundaliMatchNewFragment.boyOldDatabaseId = kundalitype;

            locationSingleton.setBoyGeoId(forboy.getcGeoid());
            locationSingleton.setBoyLatitude(forboy.getcLati());
            locationSingleton.setBoyLongitutde(forboy.getcLongi());
            locationSingleton.setBoycityName(forboy.getcCity());
            locationSingleton.setBoyCountry(forboy.getcCountry());
            locationSingleton.setBoyState(forboy.getcState());

        } else {
            Constant.WHERE_TO_SCROLL=0;
            forgirl = new MaleFemaleModel();
            forgirl.setcName(split[0]);
            forgirl.setcDate(split[1]);
            forgirl.setcTime(split[2]);
            forgirl.setcGeoid(split[3]);
            forgirl.setcCity(split[6]);
            forgirl.setcLati(Double.parseDouble(split[4]));
            forgirl.setcLongi(Double.parseDouble(split[5]));
            forgirl.setcState(split[7]);
            forgirl.setcCountry(split[8]);
            forgirl.setcEditFlag(1);

            KundaliMatchNewFragment.girlOldDatabaseId = kundalitype;

            locationSingleton.setGirlGeoId(forgirl.getcGeoid());
            locationSingleton.setGirlLatitude(forgirl.getcLati());
            locationSingleton.setGirLongitutde(forgirl.getcLongi());
            locationSingleton.setGirlcityName(forgirl.getcCity());
            locationSingleton.setGirlCountry(forgirl.getcCountry());
            locationSingleton.setGirlState(forgirl.getcState());
        }
        // The models are sent before the tab switch, so the host already holds them when
        // kundaliMatchNewFragment is put in place.
        anInterface.sendData(forboy, forgirl, flagforPM);

        KundliMatchActivity.kundalimatch_tabs.getTabAt(1).select();
        ((KundliMatchActivity) context).replaceFragment(activity.kundaliMatchNewFragment, false);

    }

    /**
     * Implemented by the host activity. Either forboy or forgirl arrives as null, depending on
     * flagforPM.
     */
    public interface CommuncationInterface {
        public void sendData(MaleFemaleModel forboy, MaleFemaleModel forgirl, int flagforPM);
    }


    private void search(EditText searchView) {
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The query is lowercased before it reaches the adapter's filter. The icon shows a
                // close sign while there is text and a search sign when the field is empty.
                String text = editable.toString().toLowerCase();
                mkundaliAdapter.getFilter().filter(text);
                if (editable.length() != 0) {
                    clear_cancel.setImageDrawable(context.getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel));
                } else {
                    clear_cancel.setImageDrawable(context.getResources().getDrawable(android.R.drawable.ic_menu_search));
                }
            }
        });
        clear_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged, which resets the filter with an empty
                // query and restores the search icon.
                searchView.setText("");
            }
        });
    }
}
