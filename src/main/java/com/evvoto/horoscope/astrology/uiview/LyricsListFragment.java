/*
 * Shows one tab's list of lyric titles, which come from a string array in the host activity's
 * intent, with a search box that filters them. Tapping a title opens a result screen and passes it
 * a URL built from the folder extra and an underscored name. onViewCreated sizes the search box
 * from the screen metrics, then picks the intent extra for the current tab and builds the adapter
 * and the URL before it wires the search listeners. The URL is stored in the field after by check
 * and is read later by the item click listener.
 */
package com.evvoto.horoscope.astrology.uiview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.activity.LyricsResultActivity;
import com.evvoto.horoscope.astrology.activity.LyricsViewListActivity;

public class LyricsListFragment extends Fragment {

    Context context;
    ListView lyrics_listview;
    EditText search_edit_txt;
    ArrayAdapter<String> arrayAdapter;
    String after;

    /**
     * Pixel sizes of the default display, filled in by getScreenSize.
     */
    public int deviceHeight;
    public int deviceWidth;
    DisplayMetrics metrics;
    /**
     * The titles for the current tab; this is null when the matching intent extra is absent.
     */
    String[] aarti;
    String aarti1;
    ImageView clear_cancel;
    private String TAG = LyricsListFragment.class.getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_lyrics_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The list is looked up in the activity's view hierarchy rather than in this fragment's
        // inflated view.
        lyrics_listview = getActivity().findViewById(R.id.lyrics_listview);
        search_edit_txt = view.findViewById(R.id.search_edit_txt);
        clear_cancel = view.findViewById(R.id.clear_img);

        // The metrics object must exist before getScreenSize runs, because that method fills it in
        // place.
        metrics = new DisplayMetrics();
        getScreenSize();
        // The box gets full width and one fourteenth of the height, using integer division; for
        // example, a height of 1920 px gives 137 px.
        RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(
                deviceWidth / 1,
                deviceHeight / 14
        );
        search_edit_txt.setLayoutParams(layoutparams);

        // Positions 0 through 5 select an extra, and any other position returns early, so no
        // adapter or URL is built.
        tabpostion(LyricsViewListActivity.tab_postion);

        search_edit_txt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Returning true marks the action as handled.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideSofttKeyPad();
                    return true;
                }
                return false;
            }
        });

        search_edit_txt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each change refilters with the raw, unlowercased text.
                arrayAdapter.getFilter().filter(charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {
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
                // Clearing the text fires the watcher, which shows the full list again and swaps
                // the icon back to search.
                search_edit_txt.setText("");
            }
        });


    }

    /**
     * getCurrentFocus is null when no view has focus, and in that case nothing is hidden.
     */
    private void hideSofttKeyPad() {
        View view = this.getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Position 0 reads the extra "aarti" and position n reads "aarti" followed by n, up to
     * "aarti5".
     */
    private void tabpostion(int tab_postion) {
        switch (tab_postion) {
            case 0:
                aarti = getActivity().getIntent().getStringArrayExtra("aarti");
                break;
            case 1:
                aarti = getActivity().getIntent().getStringArrayExtra("aarti1");
                break;
            case 2:
                aarti = getActivity().getIntent().getStringArrayExtra("aarti2");
                break;
            case 3:
                aarti = getActivity().getIntent().getStringArrayExtra("aarti3");
                break;
            case 4:
                aarti = getActivity().getIntent().getStringArrayExtra("aarti4");
                break;
            case 5:
                aarti = getActivity().getIntent().getStringArrayExtra("aarti5");
                break;
            default:
                return;
        }

        // The folder extra is read here because check needs it to choose the name array and build
        // the URL.
        aarti1 = getActivity().getIntent().getStringExtra("folder");

        check();
    }

    private void check() {

        // When the titles extra is missing, neither the adapter nor the URL is set.
        if (aarti != null) {
            call_lyrics(aarti);

            // The default name is the tab's displayed text, lowercased with spaces turned into
            // underscores; for example, "Shiv Aarti" becomes "shiv_aarti".
            String tab = LyricsViewListActivity.lyrics_tabs.getTabAt
                    (LyricsViewListActivity.tab_postion).getText().toString().toLowerCase();
            after = tab.replaceAll(" ", "_");
            // po indexes the English name arrays below, so each array needs an entry for every tab
            // position.
            int po = LyricsViewListActivity.tab_postion;

            // CALLING LYRICS FRIENDLY NAME --------------
            if (aarti1.contains("aarti_collection")) {

                // The branches are tested in order and the first folder match wins; its English
                // entry replaces the displayed tab text. If no branch matches, the tab-text name
                // is kept.
                String s = context.getResources().getStringArray(R.array.aarti_tab_select_en)[po];
                after = s.toLowerCase().replaceAll(" ", "_");

            } else if (aarti1.contains("ashtakam_collection")) {
                String s = context.getResources().getStringArray(R.array.ashtakam_tab_select_en)[po];
                after = s.toLowerCase().replaceAll(" ", "_");

            } else if (aarti1.contains("chalisa_collection")) {
                String s = context.getResources().getStringArray(R.array.chalisa_tab_select_en)[po];
                after = s.toLowerCase().replaceAll(" ", "_");

            } else if (aarti1.contains("nama_ramayanam")) {
                String s = context.getResources().getStringArray(R.array.nama_tab_select_en)[po];
                after = s.toLowerCase().replaceAll(" ", "_");

            } else if (aarti1.contains("satotram_collection")) {
                String s = context.getResources().getStringArray(R.array.stotram_tab_select_en)[po];
                after = s.toLowerCase().replaceAll(" ", "_");

            } else if (aarti1.contains("sunderkand")) {
                String s = context.getResources().getStringArray(R.array.sunderkand_tab_select_en)[po];
                after = s.toLowerCase().replaceAll(" ", "_");

            } else if (aarti1.contains("vedic_mantra")) {
                String s = context.getResources().getStringArray(R.array.mantra_tab_select_en)[po];
                after = s.toLowerCase().replaceAll(" ", "_");
            }

            // The result is a fixed CDN base followed by the folder and the name; for example,
            // folder aarti_collection with the name shiv_aarti ends in
            // aarti_collection/shiv_aarti.
            after = "https://cdn.example/astro/lyrics/" + aarti1 + "/" + after;


        }
    }

    private void call_lyrics(String[] aarti) {
        // The adapter shows each title with the lyricslist row layout, and its filter is the one
        // the search box drives.
        arrayAdapter = new ArrayAdapter<String>(context, R.layout.lyricslist, aarti) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);

                ViewGroup.LayoutParams params = view.getLayoutParams();
                view.setLayoutParams(params);

                return view;
            }

        };

        lyrics_listview.setAdapter(arrayAdapter);
        lyrics_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The keyboard is hidden before the next screen opens.
                View view1 = getActivity().getCurrentFocus();
                if (view1 != null) {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view1.getWindowToken(), 0);
                }
                // The title is read from the adapter view, so the tapped position maps to the
                // filtered list.
                String item = (String) adapterView.getItemAtPosition(i);
                Log.i(TAG, "Lyrics Select > " + item);

                // Every item in this tab receives the same URL; only the name extra differs
                // between items.
                startActivity(new Intent(context, LyricsResultActivity.class)
                        .putExtra("name", item).putExtra("url", after));
                // The slide transition is applied right after startActivity so it animates this
                // launch.
                getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            }
        });

    }

    /**
     * The context must already be set by onAttach and metrics must already be allocated, or this
     * call fails.
     */
    public void getScreenSize() {
        /** Getting a reference to default display */
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        display.getMetrics(metrics);
        /** Getting the screen height */
        deviceHeight = metrics.heightPixels;
        /** Getting the screen width */
        deviceWidth = metrics.widthPixels;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is stored here and used later for resources, system services and the
        // adapter.
        this.context = context;
    }


}
