/*
 * Lists the saved love-match records from the local database, lets the user filter them with a
 * search box, and turns a picked record back into a form model for editing. The host must be a
 * LoveCaculatorActivity: onAttach casts the context to it, and the activity holds the shared
 * database helper and receives the parsed data. When editMatchLoveData is called, the record's
 * slash-separated fields are parsed into a MaleFemaleModel for one side only. That model is copied
 * into the shared location singleton and handed to the activity, and then the second tab with the
 * entry fragment is shown.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.activity.DataBaseHelperActivity;
import com.evvoto.horoscope.astrology.activity.LoveCaculatorActivity;
import com.evvoto.horoscope.astrology.adapter.OpenMatchLoveAdapter;
import com.evvoto.horoscope.astrology.intface.Lovematchesinterface;
import com.evvoto.horoscope.astrology.intface.OnFBAdListener;
import com.evvoto.horoscope.astrology.model.GirlBoyLocationSingleton;
import com.evvoto.horoscope.astrology.model.MaleFemaleModel;
import com.evvoto.horoscope.astrology.model.SQLData;
import com.evvoto.horoscope.astrology.util.Constant;

import java.util.ArrayList;
import java.util.Collections;

public class LoveCalculatorOpenFragment extends Fragment implements Lovematchesinterface, OnFBAdListener {
    Context context;
    RecyclerView recyclerView;
    OpenMatchLoveAdapter openMatchLoveAdapter;
    CommuncationInterface anInterface;
    LoveCaculatorActivity activity;
    EditText searchView;
    ArrayList<SQLData> loveMatchList;
    ProgressBar progressBar;
    MaleFemaleModel forgirl;
    MaleFemaleModel forboy;
    ImageView clear_cancel;

    //*Structure to send data to activity...*//
    public interface CommuncationInterface {
        /**
         * As called from editMatchLoveData, the side that was not edited is always passed as null,
         * and forWhichgender 0 means the boy side.
         */
        void sendData(MaleFemaleModel forBoy, MaleFemaleModel forGirl, int forWhichgender);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // A ClassCastException is thrown here if the fragment is attached to any other host.
        this.activity = (LoveCaculatorActivity) context;
        this.anInterface = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.love_calculator_open_frament, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView no_datafound_tv = view.findViewById(R.id.no_datafound_tv);
        recyclerView = view.findViewById(R.id.love_recyclerview);
        clear_cancel = view.findViewById(R.id.clear_img);
        // The helper is created lazily and stored on the activity, so later users of
        // activity.helper share this one instance.
        if (activity.helper == null) {
            activity.helper = new DataBaseHelperActivity(context);
        }

        // The list is reversed in place, so the last row returned by getAllList is shown first.
        loveMatchList = (ArrayList<SQLData>) activity.helper.getAllList("kundali");
        Collections.reverse(loveMatchList);
        // The empty-state text is only made visible here; the same TextView is also handed to the
        // adapter below.
        if (loveMatchList.size() == 0)
            no_datafound_tv.setVisibility(View.VISIBLE);

        // Passing this registers the fragment as the adapter's Lovematchesinterface callback,
        // which is how editMatchLoveData gets called.
        openMatchLoveAdapter = new OpenMatchLoveAdapter(getActivity(), loveMatchList, this, recyclerView, no_datafound_tv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(openMatchLoveAdapter);
        openMatchLoveAdapter.notifyDataSetChanged();
        searchView = view.findViewById(R.id.search_view);
        // The search wiring comes after the adapter is built because the watcher filters through
        // openMatchLoveAdapter.
        search(searchView);
    }

    @Override
    public void viewMatchLoveiData(SQLData sqlData) {
    }

    @Override
    public void editMatchLoveData(SQLData data, int forWhichGender) {
        String Kundalitype = data.getKundalitype();
        String KundaliData = data.getKundaliData();
        // Field order is name/date/time/geoid/lat/long/city/state/country, so at least nine parts
        // are required. For example, "A/d/t/g/12.9/77.5/C/S/N" gives latitude 12.9 at index 4 and
        // city C at index 6. A non-numeric index 4 or 5 throws NumberFormatException.
        String[] strKundaliData = KundaliData.split("/");
        GirlBoyLocationSingleton singleton = GirlBoyLocationSingleton.getSingleton();
        // Both models are cleared so that a model left from an earlier edit is never sent again
        // for the other side.
        forboy = null;
        forgirl = null;
        // A value of 0 fills the boy model, and any other value fills the girl model.
        if (forWhichGender == 0) {
            Constant.WHERE_TO_SCROLL = 1;
            forboy = new MaleFemaleModel();
            forboy.setcName(strKundaliData[0]);
            forboy.setcDate(strKundaliData[1]);
            forboy.setcTime(strKundaliData[2]);
            forboy.setcGeoid(strKundaliData[3]);
            forboy.setcCity(strKundaliData[6]);
            forboy.setcLati(Double.parseDouble(strKundaliData[4]));
            forboy.setcLongi(Double.parseDouble(strKundaliData[5]));
            forboy.setcState(strKundaliData[7]);
            forboy.setcCountry(strKundaliData[8]);
            forboy.setcEditFlag(1);
            // Keeps the record's Kundalitype in a static field so the entry fragment knows which
            // stored row is being edited.
            LoveCalculatorNewFragment.boyOldDatabaseId = Kundalitype;

            // The location fields are mirrored into the process-wide singleton, overwriting any
            // boy location already held there.
            singleton.setBoyGeoId(forboy.getcGeoid());
            singleton.setBoyLatitude(forboy.getcLati());
            singleton.setBoyLongitutde(forboy.getcLongi());
            singleton.setBoycityName(forboy.getcCity());
            singleton.setBoyCountry(forboy.getcCountry());
            singleton.setBoyState(forboy.getcState());

        } else {
            Constant.WHERE_TO_SCROLL = 0;
            forgirl = new MaleFemaleModel();
            forgirl.setcName(strKundaliData[0]);
            forgirl.setcDate(strKundaliData[1]);
            forgirl.setcTime(strKundaliData[2]);
            forgirl.setcGeoid(strKundaliData[3]);
            forgirl.setcCity(strKundaliData[6]);
            forgirl.setcLati(Double.parseDouble(strKundaliData[4]));
            forgirl.setcLongi(Double.parseDouble(strKundaliData[5]));
            forgirl.setcState(strKundaliData[7]);
            forgirl.setcCountry(strKundaliData[8]);
            forgirl.setcEditFlag(1);
            LoveCalculatorNewFragment.girlOldDatabaseId = Kundalitype;

            singleton.setGirlGeoId(forgirl.getcGeoid());
            singleton.setGirlLatitude(forgirl.getcLati());
            singleton.setGirLongitutde(forgirl.getcLongi());
            singleton.setGirlcityName(forgirl.getcCity());
            singleton.setGirlCountry(forgirl.getcCountry());
            singleton.setGirlState(forgirl.getcState());
        }

        // The data is sent before the tab switch, so the activity already has the model when the
        // entry fragment is shown.
        anInterface.sendData(forboy, forgirl, forWhichGender);

        //select the second tab...
        LoveCaculatorActivity.lovematch_tabs.getTabAt(1).select();
        //now call the addition fragment...
        ((LoveCaculatorActivity) context).replaceFragment(activity.loveMatchNewFragment, false);
    }


    private void search(final EditText searchView) {
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The query is lowercased before it is passed to the adapter's filter, which runs
                // the filtering asynchronously.
                String query = editable.toString().toLowerCase();
                openMatchLoveAdapter.getFilter().filter(query);
                // The icon shows a clear action while there is text and a search glyph when the
                // box is empty.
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
                // Setting empty text fires afterTextChanged, which resets the filter to the full
                // list and restores the search icon.
                searchView.setText("");
            }
        });

    }

    /**
     * Both ad callbacks are empty, so ad close or error events leave this screen unchanged.
     */
    @Override
    public void onFBADClose() {

    }

    @Override
    public void onFBADError() {

    }
}
