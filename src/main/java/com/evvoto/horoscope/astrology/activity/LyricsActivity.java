/*
 * Shows a menu of devotional lyric categories and, when one is tapped, opens
 * LyricsViewListActivity with that category's tab titles, item name arrays, asset folder name and
 * screen title as intent extras. onCreate inflates the layout, wires the click listeners in
 * findid, records whether the screen came from a notification, and then fills every array and
 * folder field through call_lyrics so that onClick has data to send. onClick routes each row id to
 * one launch. onBackPressed either finishes normally or restarts the home screen, depending on the
 * notification flag.
 */
package com.evvoto.horoscope.astrology.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.model.LyricsSingletonClass;
import com.evvoto.horoscope.astrology.util.Constant;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.Util;

public class LyricsActivity extends BaseActivity implements View.OnClickListener {
    LinearLayout lyrics_aarti_rl, lyrics_chalisa_rl, lyrics_stotram_rl, lyrics_mantra_rl, lyrics_ashtakam_rl, lyrics_nama_rl;
    Context context;
    DisplayMetrics metrics;
    TextView title_center_tv;
    RelativeLayout back_button;
    /**
     * Tab titles for each category, sent under the "tab" extra. They are loaded from string-array
     * resources, so they follow the resource locale in force when call_lyrics runs.
     */
    String[] tabs_title_aarti, tabs_title_chalisa, tabs_title_stotram, tabs_title_mantra, tabs_title_ashtakam, tabs_title_nama,tabs_title_Sunderkand;
    LinearLayout lyrics_sunderkand_rl,lyrics_lang_change;

    /**
     * Folder names sent under the "folder" extra. They are fixed literals set in call_lyrics and
     * stay the same in every language.
     */
    String folder_aarti, folder_chalisa, folder_satotram, folder_mantra, folder_ashtakam, folder_nama,folder_sunderkand;

    /**
     * Item name arrays are sent under the positional keys "aarti", "aarti1", "aarti2" and so on,
     * whatever the category. The receiver sees only their order, not these field names.
     */
    String[] ganesh_aarti, goddess_aarti, gods_aarti, weekdays_aarti, sants_aarti;

    String[] goddess_chalisa, gods_chalisa, sants_chalisa;

    String[] goddess_stotram, gods_stotram, mangal_stotram;

    String[] goddess_dasha_mantra, goddess_mantra, gods_mantra, other_vedic_mantra;

    String[] goddess_ashtakam, gods_ashtakam;

    String[] goddess_nama, goddess_sunderkand;

    /**
     * The ad containers and txtAds are handed to showAdd in onCreate.
     */
    LinearLayout llFBbannerContainer, llMainAdView, one_bottom, two_bottom, three_bottom, four_bottom;
    /**
     * True only when the launching intent carries the boolean extra "backstack" set to true. It
     * decides how onBackPressed leaves the screen.
     */
    private boolean isbaskStackNotification;
    ImageView lyrics_language;
    TextView txtAds;


    /**
     * Reads every tab title and item array from resources in one pass. It runs once from onCreate,
     * so the launch intents in onClick carry whatever strings were loaded at that time.
     */
    private void call_lyrics() {

        tabs_title_aarti = getResources().getStringArray(R.array.aarti_tab_select);

        tabs_title_chalisa = getResources().getStringArray(R.array.chalisa_tab_select);

        tabs_title_stotram = getResources().getStringArray(R.array.stotram_tab_select);

        tabs_title_mantra = getResources().getStringArray(R.array.mantra_tab_select);

        tabs_title_ashtakam = getResources().getStringArray(R.array.ashtakam_tab_select);

        tabs_title_nama = getResources().getStringArray(R.array.nama_tab_select);

        tabs_title_Sunderkand = getResources().getStringArray(R.array.sunderkand_tab_select);

        folder_aarti = "aarti_collection";

        folder_ashtakam = "ashtakam_collection";

        folder_chalisa = "chalisa_collection";

        folder_nama = "nama_ramayanam";

        folder_satotram = "satotram_collection";

        folder_sunderkand = "sunderkand";

        folder_mantra = "vedic_mantra";

        ganesh_aarti = getResources().getStringArray(R.array.ganesh_aarti);

        goddess_aarti = getResources().getStringArray(R.array.goddess_aarti);

        gods_aarti = getResources().getStringArray(R.array.gods_aarti);

        sants_aarti = getResources().getStringArray(R.array.sants_aarti);

        weekdays_aarti = getResources().getStringArray(R.array.weekdays_aarti);

        goddess_chalisa = getResources().getStringArray(R.array.goddess_chalisa);

        gods_chalisa = getResources().getStringArray(R.array.gods_chalisa);

        sants_chalisa = getResources().getStringArray(R.array.sants_chalisa);

        goddess_stotram = getResources().getStringArray(R.array.goddess_stotram);

        gods_stotram = getResources().getStringArray(R.array.gods_stotram);

        mangal_stotram = getResources().getStringArray(R.array.mangal_stotram);

        goddess_dasha_mantra = getResources().getStringArray(R.array.goddess_dasha_mantra);

        goddess_mantra = getResources().getStringArray(R.array.goddess_mantra);

        gods_mantra = getResources().getStringArray(R.array.gods_mantra);

        other_vedic_mantra = getResources().getStringArray(R.array.other_vedic_mantra);

        goddess_ashtakam = getResources().getStringArray(R.array.goddess_ashtakam);

        gods_ashtakam = getResources().getStringArray(R.array.gods_ashtakam);

        // The nama array comes from R.array.nama_ramayanam and the sunderkand array from
        // R.array.sunderkand. Each of these two categories sends a single item array.
        goddess_nama = getResources().getStringArray(R.array.nama_ramayanam);

        goddess_sunderkand = getResources().getStringArray(R.array.sunderkand);

    }


    /**
     * Must run after setContentView, because findViewById would otherwise return null and the
     * setOnClickListener calls below would throw. The seven category rows and the back button all
     * share this activity as their listener, so onClick tells them apart by view id.
     */
    private void findid() {
        txtAds = findViewById(R.id.txtAds);
        llFBbannerContainer = findViewById(R.id.llFBbannerContainer);
        llMainAdView = findViewById(R.id.llMainAdView);
        lyrics_language = findViewById(R.id.lyrics_language);
        one_bottom = findViewById(R.id.one_bottom);
        two_bottom = findViewById(R.id.two_bottom);
        three_bottom = findViewById(R.id.three_bottom);
        four_bottom = findViewById(R.id.four_bottom);
        lyrics_aarti_rl = findViewById(R.id.lyrics_aarti_rl);
        lyrics_chalisa_rl = findViewById(R.id.lyrics_chalisa_rl);
        lyrics_stotram_rl = findViewById(R.id.lyrics_stotram_rl);
        lyrics_mantra_rl = findViewById(R.id.lyrics_mantra_rl);
        lyrics_ashtakam_rl = findViewById(R.id.lyrics_ashtakam_rl);
        lyrics_nama_rl = findViewById(R.id.lyrics_nama_rl);
        lyrics_sunderkand_rl = findViewById(R.id.lyrics_sunderkand_rl);
        back_button = findViewById(R.id.back_button);
        title_center_tv = findViewById(R.id.title_center_tv);
        lyrics_aarti_rl.setOnClickListener(this);
        lyrics_chalisa_rl.setOnClickListener(this);
        lyrics_stotram_rl.setOnClickListener(this);
        lyrics_mantra_rl.setOnClickListener(this);
        lyrics_ashtakam_rl.setOnClickListener(this);
        lyrics_nama_rl.setOnClickListener(this);
        lyrics_sunderkand_rl.setOnClickListener(this);
        back_button.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // On a notification launch there may be no earlier screen to return to. So it starts
        // NewHomeActivity in a new task with "taptonotification" set to true, and finishAffinity
        // closes this activity together with the ones below it in the task.
        if (isbaskStackNotification) {
            startActivity(new Intent(context, NewHomeActivity.class).putExtra("taptonotification", true).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            finishAffinity();
        } else {
            finish();
        }
        // The slide-out animation is applied in both branches, after finish or finishAffinity has
        // been requested.
        overridePendingTransition(R.anim.slide_from_leftt, R.anim.slide_to_rightt);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lyrics_new);
        // Kept so that onBackPressed and onClick can build explicit intents from it.
        context = this;
        SharedPrefUtil.getSharedPrefUtil(this).getAppLanguage("LANGUAGE_CONSTANT");
        Resources resources = getBaseContext().getResources();
        Configuration configuration = resources.getConfiguration();
        findid();
        LyricsSingletonClass lyricsSingletonClass = LyricsSingletonClass.getLyricsSingletonClassInstance(context);
        // getExtras is null when the activity is started without extras, so both checks guard the
        // read. getBoolean returns false for a missing key, which keeps the flag false on normal
        // launches and sends the tracking event only for notification launches.
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().getExtras().getBoolean("backstack")) {
                isbaskStackNotification = true;
                Util.sendFirebaseEventTracking(Constant.Notify_Lyrics);
            }
        }
        // Must run before the user can tap a row, because onClick reads these fields directly. If
        // it were skipped, the extras would be null arrays and strings.
        call_lyrics();
        title_center_tv.setText(getResources().getString(R.string.lyrics_text));

        showAdd(context, txtAds, llFBbannerContainer, llMainAdView);
    }

    @Override
    protected void onResume() {
        // Applies the saved app language before the superclass resume runs.
        Util.setLanguage(this);
        super.onResume();

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.back_button:
                onBackPressed();
                break;

            case R.id.lyrics_aarti_rl:
                // Aarti sends five item arrays under "aarti" through "aarti4". Chalisa and stotram
                // send three, mantra sends four, ashtakam sends two, and nama and sunderkand send
                // one each, so the receiver has to cope with a varying number of keys.
                startActivity(new Intent(context, LyricsViewListActivity.class).putExtra("tab", tabs_title_aarti).putExtra("aarti", ganesh_aarti).putExtra("aarti1", goddess_aarti).putExtra("aarti2", gods_aarti).putExtra("aarti3", sants_aarti).putExtra("aarti4", weekdays_aarti).putExtra("folder", folder_aarti).putExtra("title", getResources().getString(R.string.IDS_Menu_Aarti)));
                // Called right after startActivity so that the slide-in animation applies to the
                // launch of the list screen.
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                break;
            case R.id.lyrics_chalisa_rl:
                startActivity(new Intent(context, LyricsViewListActivity.class).putExtra("tab", tabs_title_chalisa).putExtra("aarti", goddess_chalisa).putExtra("aarti1", gods_chalisa).putExtra("aarti2", sants_chalisa).putExtra("folder", folder_chalisa).putExtra("title", getResources().getString(R.string.IDS_Menu_Chalisa)));
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                break;

            case R.id.lyrics_stotram_rl:
                startActivity(new Intent(context, LyricsViewListActivity.class).putExtra("tab", tabs_title_stotram).putExtra("aarti", goddess_stotram).putExtra("aarti1", gods_stotram).putExtra("aarti2", mangal_stotram).putExtra("folder", folder_satotram).putExtra("title", getResources().getString(R.string.IDS_Menu_Stotram)));
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                break;
            case R.id.lyrics_mantra_rl:
                startActivity(new Intent(context, LyricsViewListActivity.class).putExtra("tab", tabs_title_mantra).putExtra("aarti", goddess_dasha_mantra).putExtra("aarti1", goddess_mantra).putExtra("aarti2", gods_mantra).putExtra("aarti3", other_vedic_mantra).putExtra("folder", folder_mantra).putExtra("title", getResources().getString(R.string.IDS_Menu_Mantra)));
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                break;
            case R.id.lyrics_ashtakam_rl:
                startActivity(new Intent(context, LyricsViewListActivity.class).putExtra("tab", tabs_title_ashtakam).putExtra("aarti", goddess_ashtakam).putExtra("aarti1", gods_ashtakam).putExtra("folder", folder_ashtakam).putExtra("title", getResources().getString(R.string.IDS_Menu_Ashtakam_collection)));
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                break;
            case R.id.lyrics_nama_rl:
                // Only the "aarti" key is set here. The higher keys "aarti1" and up are absent
                // from this intent.
                startActivity(new Intent(context, LyricsViewListActivity.class).putExtra("tab", tabs_title_nama).putExtra("aarti", goddess_nama).putExtra("folder", folder_nama).putExtra("title", getResources().getString(R.string.IDS_Menu_Nama_Ramayanam)));
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                break;
            case R.id.lyrics_sunderkand_rl:
                startActivity(new Intent(context, LyricsViewListActivity.class).putExtra("tab", tabs_title_Sunderkand).putExtra("aarti", goddess_sunderkand).putExtra("folder", folder_sunderkand).putExtra("title", getResources().getString(R.string.IDS_Menu_Sunderkand)));
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                break;
            default:
                break;
        }
    }
}
