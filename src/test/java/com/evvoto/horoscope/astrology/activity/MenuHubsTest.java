/*
 * Robolectric tests of the menu hubs and of the lyrics screens reached from one of them.
 * CalculatorActivity shows a different hub depending on its VIEW_POSITION extra. Each tile tap is
 * checked with nextStarted from SignCalculatorsTest, which also supplies the text reader. The
 * lyrics test follows a category to its list and then to one lyric, checking the intent extras
 * passed along. It then opens the lyric a second time to confirm that the kept text shows without
 * a server wait.
 */
package com.evvoto.horoscope.astrology.activity;

import static com.evvoto.horoscope.astrology.activity.SignCalculatorsTest.nextStarted;
import static com.evvoto.horoscope.astrology.activity.SignCalculatorsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;

import com.evvoto.horoscope.astrology.AppHost;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.model.SingleKundliSingleton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** The menu hubs, and the devotional lyrics reached from one of them. */
@RunWith(RobolectricTestRunner.class)
public class MenuHubsTest {

    @Before
    public void host() {
        AppHost.start();
    }

    /** Each hub layout opens the screen of the tile tapped; the calculator hub starts the moon sign form blank. */
    @Test
    public void hubTilesOpenTheirScreens() {
        // Position 1 shows the calculator hub, as its title confirms.
        Activity calculators = hub(1);
        assertEquals(calculators.getString(R.string.Ids_Calculator), text(calculators, R.id.title_center_tv));
        // A city is set beforehand so the null afterwards shows that the moon sign tile clears it
        // before opening the form.
        SingleKundliSingleton.getSingleKundliSingleton().setSKcityName("Pune");
        opens(calculators, R.id.ca_moonsing, MoonSignActivity.class);
        assertNull(SingleKundliSingleton.getSingleKundliSingleton().getSKcityName());
        opens(calculators, R.id.ca_sunsing, SunSignActivity.class);
        opens(calculators, R.id.ca_numerology, NumerologyActivity.class);

        Activity indian = hub(2);
        assertEquals(indian.getString(R.string.Indian_Astrology), text(indian, R.id.title_center_tv));
        // In the Indian astrology hub, the monthly panchang tile opens HomeActivity.
        opens(indian, R.id.ca_month_panchng, HomeActivity.class);
        opens(indian, R.id.ca_lyrics, LyricsActivity.class);

        Activity festivals = hub(3);
        opens(festivals, R.id.ca_diwali, DiwaliAcivity.class);

        // The astrology module is its own screen, not a CalculatorActivity position.
        Activity astrology = Robolectric.buildActivity(AstrologyModuelActivity.class).setup().get();
        opens(astrology, R.id.nakshtra_rl, NakshatraActivity.class);
        opens(astrology, R.id.love_rls, LoveCaculatorActivity.class);
        astrology.findViewById(R.id.back_button).performClick();
        // The back button starts NewHomeActivity; that intent is read from the application's
        // shadow.
        assertEquals(NewHomeActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** A category lists its lyrics; a tapped one is fetched and shown, and kept for the next time. */
    @Test
    public void lyricsFetchedShownAndKept() {
        LyricsActivity categories = Robolectric.buildActivity(LyricsActivity.class).setup().get();
        categories.findViewById(R.id.lyrics_chalisa_rl).performClick();
        // The folder extra names the category the list screen loads.
        Intent list = nextStarted(LyricsViewListActivity.class);
        assertEquals("chalisa_collection", list.getStringExtra("folder"));

        LyricsViewListActivity names = Robolectric.buildActivity(LyricsViewListActivity.class, list).setup().get();
        // Idles so the list adapter is filled before its items are read.
        shadowOf(Looper.getMainLooper()).idle();
        ListView listView = names.findViewById(R.id.lyrics_listview);
        assertEquals("Durga Mata Chalisa", listView.getAdapter().getItem(0));
        // performItemClick needs a row view, so one is made from the adapter for position 0.
        listView.performItemClick(listView.getAdapter().getView(0, null, listView), 0, 0);
        Intent lyric = nextStarted(LyricsResultActivity.class);
        // The url extra joins the category folder with the item chosen.
        assertEquals("https://cdn.example/astro/lyrics/chalisa_collection/goddess", lyric.getStringExtra("url"));

        LyricsResultActivity shown = Robolectric.buildActivity(LyricsResultActivity.class, lyric).setup().get();
        WebView web = shown.findViewById(R.id.lyrics_full_text);
        // Waits in real time, for the reason given on waitInRealTime.
        waitInRealTime(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Durga"));
        assertEquals("Durga Mata Chalisa", text(shown, R.id.title_center_tv));

        // Opened again, the saved text shows at once, without waiting for the server.
        LyricsResultActivity again = Robolectric.buildActivity(LyricsResultActivity.class, lyric).setup().get();
        // There is no wait here: the kept text must already be loaded when setup returns.
        WebView saved = again.findViewById(R.id.lyrics_full_text);
        assertTrue(shadowOf(saved).getLastLoadDataWithBaseURL().data.contains("Durga"));
    }

    /**
     * Like AppHost.waitFor, but lets real time pass instead of the looper clock: this screen gives
     * up on the server after 10 s of its clock, which AppHost.waitFor's SystemClock.sleep advances.
     */
    private static void waitInRealTime(BooleanSupplier condition) {
        // The deadline is 20 s, twice the screen's 10 s give-up time.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            // Fails with this message once the deadline passes without the condition being met.
            assertTrue("condition not met in 20 s", System.currentTimeMillis() < end);
            // Runs the main-looper work that is already due. The Thread.sleep then lets background
            // threads progress without moving the looper clock.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Builds the hub for one position. Position 1 is the calculators and 2 is Indian astrology, as
     * the title checks show; position 3 holds the festival tiles.
     */
    private static Activity hub(int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalculatorActivity.class).putExtra("VIEW_POSITION", position);
        return Robolectric.buildActivity(CalculatorActivity.class, intent).setup().get();
    }

    /**
     * Taps the tile, and nextStarted checks that the started activity is the given screen.
     */
    private static void opens(Activity hub, int tile, Class<?> screen) {
        hub.findViewById(tile).performClick();
        nextStarted(screen);
    }
}
