/*
 * Builds and caches one map for the whole process, from display titles read out of string-array
 * resources to fixed string keys. The first call to getLyricsSingletonClassInstance creates the
 * instance, fills the map through putLyrics using the given Context, then drops that Context, and
 * later calls return the same instance. clearLyricsHashMap discards the cached instance, so the
 * next call rebuilds the map from whichever Context it receives. Callers read or swap the map
 * through getLyrics_data and setLyrics_data.
 */
package com.evvoto.horoscope.astrology.model;

import android.content.Context;

import com.evvoto.horoscope.astrology.R;

import java.util.HashMap;

/**
 * The implicit public constructor sets nothing, so an instance made with new outside the static
 * accessor has a null map and is never filled.
 */
public class LyricsSingletonClass {

    /**
     * Raw HashMap: putLyrics stores String titles mapped to String keys, but setLyrics_data
     * accepts any map, so readers must cast what they get back.
     */
    private HashMap lyrics_data;
    /**
     * The cached instance, null before the first access and again after clearLyricsHashMap.
     */
    private static LyricsSingletonClass lyricsSingletonClass;
    /**
     * Read only while putLyrics() builds the map, then cleared. It is not refreshed on later calls.
     */
    Context context;

    /**
     * Drops only the static reference and does not empty the map, so any caller still holding the
     * old instance or its map keeps the old entries. The next getLyricsSingletonClassInstance call
     * builds a new map from its own Context.
     */
    public static void clearLyricsHashMap() {
        lyricsSingletonClass = null;
    }

    /**
     * The context argument is used only when no instance is cached. For example, a first call with
     * context A builds from A's resources, and a later call with context B still returns the map
     * built from A until clearLyricsHashMap runs.
     */
    public static LyricsSingletonClass getLyricsSingletonClassInstance(Context context) {
        if (lyricsSingletonClass == null) {
            // The instance is stored in the static field before the map is filled. If putLyrics
            // throws, for example because a resource array is shorter than an index it reads, the
            // static field keeps a partly filled map with its context still set, and later calls
            // return that instance without a retry.
            lyricsSingletonClass = new LyricsSingletonClass();
            lyricsSingletonClass.lyrics_data = new HashMap<>();
            lyricsSingletonClass.context = context;
            // Must come after both assignments, because putLyrics() reads both lyrics_data and
            // context set just above.
            lyricsSingletonClass.putLyrics();
            lyricsSingletonClass.context = null;
        }
        return lyricsSingletonClass;
    }

    /**
     * Maps each displayed title to the key of its lyrics.
     */
    private void putLyrics() {
        // Each line fetches the array by resource id and reads one fixed index, so ganesh_aarti
        // must hold at least 3 entries (indices 0 to 2) or an ArrayIndexOutOfBoundsException stops
        // the build. Entries past the highest index read are never mapped. Map keys are the exact
        // resource text, so lookups must use the same strings the context returned.
        lyrics_data.put(context.getResources().getStringArray(R.array.ganesh_aarti)[0], "shri_ganesh_aarti");
        lyrics_data.put(context.getResources().getStringArray(R.array.ganesh_aarti)[1], "shri_ganpati_aarti");
        lyrics_data.put(context.getResources().getStringArray(R.array.ganesh_aarti)[2], "vinayaka_aarti");

        // goddess_aarti must hold at least 14 entries, indices 0 to 13.
        lyrics_data.put(context.getResources().getStringArray(R.array.goddess_aarti)[0], "ahoi_mata_aarti");
        lyrics_data.put(context.getResources().getStringArray(R.array.goddess_aarti)[1], "ambe_mata_aarti");
        lyrics_data.put(context.getResources().getStringArray(R.array.goddess_aarti)[2], "durga_mata_aarti");
        lyrics_data.put(context.getResources().getStringArray(R.array.goddess_aarti)[3], "ekadashi_mata_aarti");
        lyrics_data.put(context.getResources().getStringArray(R.array.goddess_aarti)[4], "ganga_mata_aarti");
        lyrics_data.put(context.getResources().getStringArray(R.array.goddess_aarti)[5], "gayatri_mata_aarti");
        lyrics_data.put(context.getResources().getStringArray(R.array.goddess_aarti)[6], "lakshmi_mata_aarti");
        lyrics_data.put(context.getResources().getStringArray(R.array.goddess_aarti)[7], "lalita_mata_aarti");
        lyrics_data.put(context.getResources().getStringArray(R.array.goddess_aarti)[8], "parvati_mata_aarti");
        lyrics_data.put(context.getResources().getStringArray(R.array.goddess_aarti)[9], "santoshi_mata_aarti");
        lyrics_data.put(context.getResources().getStringArray(R.array.goddess_aarti)[10], "saraswati_mata_aarti");
        lyrics_data.put(context.getResources().getStringArray(R.array.goddess_aarti)[11], "shitala_mata_aarti");
        lyrics_data.put(context.getResources().getStringArray(R.array.goddess_aarti)[12], "tulsi_mata_aarti");
        lyrics_data.put(context.getResources().getStringArray(R.array.goddess_aarti)[13], "vaishno_mata_aarti");

        // gods_aarti must hold at least 16 entries, indices 0 to 15.
        lyrics_data.put(context.getResources().getStringArray(R.array.gods_aarti)[0], "lord_chitragupta_aarti");
        lyrics_data.put(context.getResources().getStringArray(R.array.gods_aarti)[1], "lord_jagdish_aarti");
        lyrics_data.put(context.getResources().getStringArray(R.array.gods_aarti)[2], "lord_narsimha_aarti");
        lyrics_data.put(context.getResources().getStringArray(R.array.gods_aarti)[3], "lord_purshottam_aarti");
        lyrics_data.put(context.getResources().getStringArray(R.array.gods_aarti)[4], "lord_satyanarayan_aarti");
        lyrics_data.put(context.getResources().getStringArray(R.array.gods_aarti)[5], "lord_shanidev_aarti");
        lyrics_data.put(context.getResources().getStringArray(R.array.gods_aarti)[6], "lord_shiva_aarti");
        lyrics_data.put(context.getResources().getStringArray(R.array.gods_aarti)[7], "lord_surya_aarti");
        lyrics_data.put(context.getResources().getStringArray(R.array.gods_aarti)[8], "mahadev_aarti");
        lyrics_data.put(context.getResources().getStringArray(R.array.gods_aarti)[9], "narsingh_kunwar_aarti");
        lyrics_data.put(context.getResources().getStringArray(R.array.gods_aarti)[10], "shri_banke_bihari_aarti");
        lyrics_data.put(context.getResources().getStringArray(R.array.gods_aarti)[11], "shri_govardhan_aarti");
        lyrics_data.put(context.getResources().getStringArray(R.array.gods_aarti)[12], "shri_hanuman_aarti");
        lyrics_data.put(context.getResources().getStringArray(R.array.gods_aarti)[13], "shri_krishan_aarti");
        lyrics_data.put(context.getResources().getStringArray(R.array.gods_aarti)[14], "shri_ram_aarti");
        lyrics_data.put(context.getResources().getStringArray(R.array.gods_aarti)[15], "shri_ramayanji_aarti");

        // Only index 0 of sants_aarti is read, so the array needs at least one entry.
        lyrics_data.put(context.getResources().getStringArray(R.array.sants_aarti)[0], "shyam_baba_aarti");

        // weekdays_aarti must hold at least 7 entries, indices 0 to 6.
        lyrics_data.put(context.getResources().getStringArray(R.array.weekdays_aarti)[0], "budhvar_aarti");
        lyrics_data.put(context.getResources().getStringArray(R.array.weekdays_aarti)[1], "guruvar_aarti");
        lyrics_data.put(context.getResources().getStringArray(R.array.weekdays_aarti)[2], "mangalvar_aarti");
        lyrics_data.put(context.getResources().getStringArray(R.array.weekdays_aarti)[3], "ravivar_aarti");
        lyrics_data.put(context.getResources().getStringArray(R.array.weekdays_aarti)[4], "shanivar_aarti");
        lyrics_data.put(context.getResources().getStringArray(R.array.weekdays_aarti)[5], "shukarvar_aarti");
        lyrics_data.put(context.getResources().getStringArray(R.array.weekdays_aarti)[6], "somvar_aarti");

        // HashMap.put replaces an existing key, so a title that appears in two arrays keeps only
        // the key from the later line. For example, if the first goddess_chalisa title had the
        // same text as the third goddess_aarti title, the map would hold one entry whose value is
        // durga_mata_chalisa.
        lyrics_data.put(context.getResources().getStringArray(R.array.goddess_chalisa)[0], "durga_mata_chalisa");
        lyrics_data.put(context.getResources().getStringArray(R.array.goddess_chalisa)[1], "ganga_mata_chalisa");
        lyrics_data.put(context.getResources().getStringArray(R.array.goddess_chalisa)[2], "gayatri_mata_chalisa");
        lyrics_data.put(context.getResources().getStringArray(R.array.goddess_chalisa)[3], "lakshmi_mata_chalisa");
        lyrics_data.put(context.getResources().getStringArray(R.array.goddess_chalisa)[4], "lalita_mata_chalisa");
        lyrics_data.put(context.getResources().getStringArray(R.array.goddess_chalisa)[5], "saraswati_mata_chalisa");
        lyrics_data.put(context.getResources().getStringArray(R.array.goddess_chalisa)[6], "shitala_mata_chalisa");
        lyrics_data.put(context.getResources().getStringArray(R.array.goddess_chalisa)[7], "tulsi_mata_chalisa");

        // gods_chalisa must hold at least 8 entries, indices 0 to 7.
        lyrics_data.put(context.getResources().getStringArray(R.array.gods_chalisa)[0], "shiva_chalisa");
        lyrics_data.put(context.getResources().getStringArray(R.array.gods_chalisa)[1], "shri_bajrang_baan");
        lyrics_data.put(context.getResources().getStringArray(R.array.gods_chalisa)[2], "shri_ganesh_chalisa");
        lyrics_data.put(context.getResources().getStringArray(R.array.gods_chalisa)[3], "shri_hanuman_chalisa");
        lyrics_data.put(context.getResources().getStringArray(R.array.gods_chalisa)[4], "shri_krishan_chalisa");
        lyrics_data.put(context.getResources().getStringArray(R.array.gods_chalisa)[5], "shri_ram_chalisa");
        lyrics_data.put(context.getResources().getStringArray(R.array.gods_chalisa)[6], "shri_shani_chalisa");
        lyrics_data.put(context.getResources().getStringArray(R.array.gods_chalisa)[7], "shri_surya_dev_chalisa");

        // sants_chalisa needs at least one entry, because only index 0 is read.
        lyrics_data.put(context.getResources().getStringArray(R.array.sants_chalisa)[0], "shri_sai_chalisa");

        // goddess_stotram must hold at least 8 entries, indices 0 to 7.
        lyrics_data.put(context.getResources().getStringArray(R.array.goddess_stotram)[0], "agastya_saraswati_stotram");
        lyrics_data.put(context.getResources().getStringArray(R.array.goddess_stotram)[1], "ashtalakshmi_stotram");
        lyrics_data.put(context.getResources().getStringArray(R.array.goddess_stotram)[2], "dhanadalakshmi_stotram");
        lyrics_data.put(context.getResources().getStringArray(R.array.goddess_stotram)[3], "kanakadhara");
        lyrics_data.put(context.getResources().getStringArray(R.array.goddess_stotram)[4], "mahalakshmi_ashtakam");
        lyrics_data.put(context.getResources().getStringArray(R.array.goddess_stotram)[5], "navadurga_stotram");
        lyrics_data.put(context.getResources().getStringArray(R.array.goddess_stotram)[6], "saraswati_stotram");
        lyrics_data.put(context.getResources().getStringArray(R.array.goddess_stotram)[7], "shri_suktam");

        // gods_stotram must hold at least 4 entries, indices 0 to 3.
        lyrics_data.put(context.getResources().getStringArray(R.array.gods_stotram)[0], "nag_stotram");
        lyrics_data.put(context.getResources().getStringArray(R.array.gods_stotram)[1], "rinharta_ganesh_stotram");
        lyrics_data.put(context.getResources().getStringArray(R.array.gods_stotram)[2], "rinmukti_ganesh_stotram");
        lyrics_data.put(context.getResources().getStringArray(R.array.gods_stotram)[3], "shiva_ramashtakam_stotram");

        // Only index 0 of mangal_stotram is read.
        lyrics_data.put(context.getResources().getStringArray(R.array.mangal_stotram)[0], "rinmochan_mangal_stotram");

        // goddess_dasha_mantra must hold at least 10 entries, indices 0 to 9.
        lyrics_data.put(context.getResources().getStringArray(R.array.goddess_dasha_mantra)[0], "bagalamukhi_mantra");
        lyrics_data.put(context.getResources().getStringArray(R.array.goddess_dasha_mantra)[1], "bhairavi_mantra");
        lyrics_data.put(context.getResources().getStringArray(R.array.goddess_dasha_mantra)[2], "bhuvaneshvari_mantra");
        lyrics_data.put(context.getResources().getStringArray(R.array.goddess_dasha_mantra)[3], "chhinnamasta_mantra");
        lyrics_data.put(context.getResources().getStringArray(R.array.goddess_dasha_mantra)[4], "dhumavati_mantra");
        lyrics_data.put(context.getResources().getStringArray(R.array.goddess_dasha_mantra)[5], "kali_mantra");
        lyrics_data.put(context.getResources().getStringArray(R.array.goddess_dasha_mantra)[6], "kamala_mantra");
        lyrics_data.put(context.getResources().getStringArray(R.array.goddess_dasha_mantra)[7], "matangi_mantra");
        lyrics_data.put(context.getResources().getStringArray(R.array.goddess_dasha_mantra)[8], "shodashi_mantra");
        lyrics_data.put(context.getResources().getStringArray(R.array.goddess_dasha_mantra)[9], "tara_mantra");

        // goddess_mantra must hold at least 3 entries, indices 0 to 2.
        lyrics_data.put(context.getResources().getStringArray(R.array.goddess_mantra)[0], "goddess_gayatri");
        lyrics_data.put(context.getResources().getStringArray(R.array.goddess_mantra)[1], "goddess_saraswati");
        lyrics_data.put(context.getResources().getStringArray(R.array.goddess_mantra)[2], "shri_lakshmi");

        // gods_mantra must hold at least 6 entries, indices 0 to 5.
        lyrics_data.put(context.getResources().getStringArray(R.array.gods_mantra)[0], "lord_ganesh");
        lyrics_data.put(context.getResources().getStringArray(R.array.gods_mantra)[1], "lord_hanuman");
        lyrics_data.put(context.getResources().getStringArray(R.array.gods_mantra)[2], "lord_kubera");
        lyrics_data.put(context.getResources().getStringArray(R.array.gods_mantra)[3], "lord_rama");
        lyrics_data.put(context.getResources().getStringArray(R.array.gods_mantra)[4], "lord_shiva");
        lyrics_data.put(context.getResources().getStringArray(R.array.gods_mantra)[5], "lord_vishnu");

        // other_vedic_mantra must hold at least 3 entries, indices 0 to 2.
        lyrics_data.put(context.getResources().getStringArray(R.array.other_vedic_mantra)[0], "diwali_mantra");
        lyrics_data.put(context.getResources().getStringArray(R.array.other_vedic_mantra)[1], "lakshmi_ganesh_mantra");
        lyrics_data.put(context.getResources().getStringArray(R.array.other_vedic_mantra)[2], "shanti_path");

        // Only index 0 of goddess_ashtakam is read.
        lyrics_data.put(context.getResources().getStringArray(R.array.goddess_ashtakam)[0], "saraswati_ashtakam");

        // gods_ashtakam must hold at least 4 entries, indices 0 to 3.
        lyrics_data.put(context.getResources().getStringArray(R.array.gods_ashtakam)[0], "ganesh_ashtakam");
        lyrics_data.put(context.getResources().getStringArray(R.array.gods_ashtakam)[1], "krishan_ashtakam");
        lyrics_data.put(context.getResources().getStringArray(R.array.gods_ashtakam)[2], "shankaracharya_krit_shiva_ashtakam");
        lyrics_data.put(context.getResources().getStringArray(R.array.gods_ashtakam)[3], "shiva_ashtakam");

        // nama_ramayanam and sunderkand each add one entry from index 0 of their own arrays.
        lyrics_data.put(context.getResources().getStringArray(R.array.nama_ramayanam)[0], "nama_ramayanam");
        lyrics_data.put(context.getResources().getStringArray(R.array.sunderkand)[0], "sunderkand");
    }

    /**
     * Returns the live map and not a copy, so a put or remove by one caller is seen by every user
     * of the singleton until it is cleared.
     */
    public HashMap getLyrics_data() {
        return lyrics_data;
    }

    /**
     * Replaces the map on the shared instance, including with null; the replacement lasts until
     * clearLyricsHashMap, after which a fresh map is built from resources.
     */
    public void setLyrics_data(HashMap lyrics_data) {
        this.lyrics_data = lyrics_data;
    }
}
