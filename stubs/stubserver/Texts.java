/*
 * Part of the local stand-in server (see StubServer): the texts it serves. Horoscopes are put
 * together from short sentence pools chosen by sign, date and the Moon's (or Sun's) transit house;
 * zodiac facts and sign compatibility follow from each sign's element, quality and lord; the
 * price list, notification templates and tracking answers are this stand-in's own. It carries no
 * lyrics texts: a lyrics file answers with its title only.
 */
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Random;

import static stubserver.StubServer.*;

/**
 * Builds the text and JSON bodies the local server returns, and content() is the entry point that
 * picks one by request path. content() first drops a leading host segment when that segment
 * contains a dot, then tests the path against prefixes and suffixes in a fixed order and returns
 * the first match. The result is a JsonObject, an Object[] holding a content type and a body (a
 * String, or UTF-16LE bytes for lyrics), or null when nothing matches. Sign names are matched with
 * sign() against either the English or the Hindi name, ignoring case. horoscope() takes the
 * transit house from the Moon's longitude on the given day, or the Sun's on the 15th for monthly
 * texts, and seeds Random from the kind, sign, date and house, so a repeated request gives the
 * same sentences, lucky colour and number. Install and IosInstaller hits are appended to the
 * server's shared trackingHits list, and the reply carries the list's size at that moment.
 */
final class Texts {
    static final int[] CUSP = {20, 19, 21, 20, 21, 21, 23, 23, 23, 23, 22, 22};
    static final String[] ELEMENT = {"Fire", "Earth", "Air", "Water"}, QUALITY = {"Cardinal", "Fixed", "Mutable"};
    static final String[] SYMBOL = Astro.words("Ram Bull Twins Crab Lion Maiden Scales Scorpion Archer Goat Water-bearer Fish");
    static final String[] WEEKDAY = Astro.words("Sunday Monday Tuesday Wednesday Thursday Friday Saturday");
    static final String[] TRAIT = {"bold, direct and quick to act", "patient, practical and loyal", "curious, sociable and quick-witted",
            "intuitive, caring and deeply felt"};
    static final String[] HOUSE = {"self and energy", "money and family", "courage and siblings", "home and mother",
            "creativity and children", "health and daily work", "partnerships", "change and hidden matters", "luck and learning",
            "career and standing", "gains and friends", "rest and expenses"};
    static final String[][] POOL = {
            {"A steady pace at work pays off more than a sudden push.", "Someone senior notices the care you put into details.",
                    "Keep plans flexible; a meeting may move.", "A stalled task moves again once you ask for help.",
                    "Finish what you started before taking on anything new."},
            {"A frank talk clears up a small misunderstanding.", "Plan time with the person who matters most to you.",
                    "Listen more than you speak and warmth follows.", "An old friend may get in touch.",
                    "Small kindnesses count for more than grand gestures now."},
            {"Rest well; your energy rises after a slow start.", "A short walk clears your head.",
                    "Go easy on rich food and late nights.", "Stretch and breathe before a demanding task.",
                    "Keep water close and take breaks from screens."},
            {"Check bills twice before paying.", "A careful saving plan starts to show results.",
                    "Avoid lending money on impulse.", "A delayed payment is likely to come through.",
                    "Compare prices before any large purchase."}};
    static final String[] COLOR = Astro.words("Red Orange Yellow Green Blue Indigo Violet White Pink Gold Silver Maroon");
    static final String[] KOOTA_MEANING = {"Yoni: physical and temperamental harmony.", "Gana: agreement of nature (Deva, Manushya, Rakshasa).",
            "Varna: spiritual and working compatibility.", "Vashya: mutual attraction and influence.", "Tara: luck and well-being from the birth stars.",
            "Graha Maitri: friendship of the Moon-sign lords.", "Nadi: health and progeny.", "Bhakoot: family welfare and prosperity."};

    /** Tropical sun sign (0 Aries .. 11 Pisces) of a birthday, by the same dates the app uses. */
    static int zodiac(int month, int day) { return (day < CUSP[month - 1] ? month + 8 : month + 9) % 12; }

    static JsonObject horoscope(int sign, LocalDate date, boolean monthly, boolean hi) {
        LocalDate at = monthly ? date.withDayOfMonth(15) : date;
        double jd = Astro.jd(at.getYear(), at.getMonthValue(), at.getDayOfMonth(), 6.5);
        int house = ((int) (Astro.pos(monthly ? 0 : 1, jd) / 30) - sign + 12) % 12;
        Random rnd = new Random(((monthly ? "m" : "d") + sign + at + house).hashCode());
        StringBuilder html = new StringBuilder("<p>The " + (monthly ? "Sun" : "Moon") + " moves through your " + ordinal(house + 1)
                + " house, the house of " + HOUSE[house] + ", so matters of " + HOUSE[house] + " come first " + (monthly ? "this month" : "today") + ".</p>");
        String[] area = {"Work", "Love", "Health", "Money"};
        for (int i = 0; i < 4; i++) html.append("<p><b>").append(area[i]).append(":</b> ").append(POOL[i][rnd.nextInt(5)]).append("</p>");
        String title = Astro.SIGN[sign] + (monthly ? " monthly horoscope " + month(at.getMonthValue()) + " " + at.getYear() : " daily horoscope " + at);
        JsonObject rv = o("ZodiacSign", sign, "Classification", monthly ? "Monthly" : "Daily", "Content", html.toString(),
                "DC_Description", title, "DC_Subject", Astro.SIGN[sign] + " horoscope", "DC_title", title, "ErrorMessage", "",
                "MetaDescription", title, "MetaKeyWords", Astro.SIGN[sign].toLowerCase() + ", horoscope", "MetaTitle", title,
                "OG_Description", title, "OG_Image_Url", "", "OG_Site_Name", "", "OG_Title", title, "SecurityKey", "",
                "TemplateId", monthly ? 2 : 1, "LanguageCode", hi ? 2 : 1);
        if (monthly) {
            rv.addProperty("Month", at.getMonthValue());
            rv.addProperty("Year", at.getYear());
        } else {
            int w = at.getDayOfWeek().getValue() % 7, seg = new int[]{7, 1, 6, 4, 5, 3, 2}[w];
            rv.addProperty("HoroscopeDate", String.format("%02d-%02d-%04d", at.getMonthValue(), at.getDayOfMonth(), at.getYear()));
            rv.addProperty("HoroscopeDateLong", Astro.ticks(Astro.jd(at.getYear(), at.getMonthValue(), at.getDayOfMonth(), 0)));
            rv.addProperty("LuckyColor", COLOR[rnd.nextInt(COLOR.length)]);
            rv.addProperty("LuckyNumber", "" + (1 + rnd.nextInt(9)));
            rv.addProperty("RahuKaal", Panchang.hm(6 + seg * 1.5) + " - " + Panchang.hm(7.5 + seg * 1.5));
        }
        return rv;
    }

    static String month(int m) { return java.time.Month.of(m == 0 ? 12 : m).getDisplayName(java.time.format.TextStyle.FULL, java.util.Locale.ENGLISH); }

    static String ordinal(int n) { return n + (n == 1 ? "st" : n == 2 ? "nd" : n == 3 ? "rd" : "th"); }

    static String kootaMeaning(int i) { return KOOTA_MEANING[i]; }

    static String kootaResult(int i, double got) {
        double max = Astro.KOOTA_MAX[i];
        return Astro.KOOTA[i] + ": " + got + " of " + (int) max + " points, " + (got >= max * 0.75 ? "a good" : got >= max * 0.4 ? "an average" : "a weak")
                + " agreement. " + KOOTA_MEANING[i];
    }

    static String festivalDescription(String name, int month, int tithi) {
        String when = month >= 1 && month <= 12 && tithi >= 1 && tithi <= 30
                ? " falls on " + Astro.tithiName(tithi) + " of the " + (tithi <= 15 ? "Shukla" : "Krishna") + " paksha in " + Astro.MONTH[month - 1]
                : " is kept by the Hindu lunar calendar";
        return "<h2>" + name + "</h2><p>" + name + when + ". Its date changes each year with the tithi and the place.</p>";
    }

    static int sign(String s) {
        for (int i = 0; i < 12; i++) if (Astro.SIGN[i].equalsIgnoreCase(s) || Astro.RASHI[i].equalsIgnoreCase(s)) return i;
        return -1;
    }

    private static String zodiacFacts(int i, boolean hi) {
        int from = (i + 3) % 12, to = (i + 4) % 12, lord = Astro.LORD.charAt(i) - '0';
        StringBuilder match = new StringBuilder();
        for (int k = 0; k < 12; k++) if (k != i && (k % 4 == i % 4 || k % 4 == (i % 4 + 2) % 4)) match.append(match.length() > 0 ? ", " : "").append(Astro.SIGN[k]);
        return "<h2>" + (hi ? Astro.RASHI[i] + " (" + Astro.SIGN[i] + ")" : Astro.SIGN[i] + " (" + Astro.RASHI[i] + ")") + "</h2>"
                + "<p><b>Dates:</b> " + month(from) + " " + CUSP[(from + 11) % 12] + " - "
                + month(to) + " " + (CUSP[(to + 11) % 12] - 1) + "</p>"
                + "<p><b>Symbol:</b> " + SYMBOL[i] + "</p><p><b>Element:</b> " + ELEMENT[i % 4] + "</p><p><b>Quality:</b> " + QUALITY[i % 3]
                + "</p><p><b>Ruling planet:</b> " + Astro.BODY[lord] + "</p><p><b>Lucky day:</b> " + WEEKDAY[lord] + "</p>"
                + "<p><b>Nature:</b> " + Astro.SIGN[i] + " people are " + TRAIT[i % 4] + ".</p><p><b>Best matches:</b> " + match + "</p>";
    }

    private static String compatibility(int a, int b) {
        int ea = a % 4, eb = b % 4, dist = (b - a + 12) % 12;
        int score = ea == eb ? 85 : (ea + eb) % 2 == 0 ? 78 : 50;
        score += dist == 6 ? 5 : dist == 1 || dist == 11 ? -8 : dist == 5 || dist == 7 ? -10 : 0;
        int la = Astro.LORD.charAt(a) - '0', lb = Astro.LORD.charAt(b) - '0';
        char rel = la == lb ? 'F' : Astro.FRIEND[la].charAt(lb);
        return "<h2>" + Astro.SIGN[a] + " and " + Astro.SIGN[b] + "</h2><p><b>Compatibility:</b> " + score + "%</p>"
                + "<p>" + ELEMENT[ea] + " meets " + ELEMENT[eb] + (ea == eb ? ": the two share one temperament and understand each other easily."
                : (ea + eb) % 2 == 0 ? ": the elements feed each other, so the pair supports and lifts one another." : ": the elements pull different ways, so the pair needs patience and give and take.")
                + "</p><p>" + (a % 3 == b % 3 ? "Both are " + QUALITY[a % 3].toLowerCase() + " signs, which can turn into a contest of wills."
                : "A " + QUALITY[a % 3].toLowerCase() + " and a " + QUALITY[b % 3].toLowerCase() + " sign divide the roles naturally.")
                + "</p><p>Their ruling planets, " + Astro.BODY[la] + " and " + Astro.BODY[lb] + ", are " + (rel == 'F' ? "friends" : rel == 'N' ? "neutral to each other" : "at odds") + ".</p>";
    }

    private static JsonObject priceList() {
        JsonObject concerns = new JsonObject(), urls = new JsonObject(), catalog = new JsonObject();
        String[] c = Astro.words("Education Finance Children Health Place Marriage Love");
        for (int i = 0; i < c.length; i++) {
            concerns.addProperty("" + (i + 1), c[i]);
            urls.addProperty("" + (i + 1), "https://cdn.example/astro/notifications/templates/" + (i + 1) + ".html");
        }
        String[] products = Astro.words("KundaliPrice KundaliMatchPrice LoveCalPrice BusinessYantraPrice NavgrahYantraPrice YantraComboPrice"
                + " TalkToAstrologer15Min TalkToAstrologer30Min TalkToAstrologer60Min");
        double[] inr = {499, 399, 199, 2100, 1800, 3500, 900, 1700, 3200}, usd = {3.99, 3.99, 1.99, 29.99, 24.99, 49.99, 14.99, 24.99, 44.99};
        for (int i = 0; i < products.length; i++)
            catalog.add(products[i], o("IN", price(inr[i], "INR", 30), "Other", price(usd[i], "USD", 25)));
        return o("UserConcerns", concerns, "urlToLoad", urls,
                "appURLs", o("AppVideoURL", "https://www.app-backend.example/video", "AppPolicyURL", "https://www.app-backend.example/policy"),
                "Android", o("utm_source", "dha_app_android", "utm_campaign", "dha_app_android"), "DHAProductCatalog", catalog);
    }

    private static JsonObject price(double actual, String currency, int off) {
        double offer = Math.round(actual * (100 - off)) / 100.0;
        return o("ActualPrice", "" + actual, "Currency", currency, "OfferPrice", "" + offer, "PercentOff", "" + off);
    }

    private static String template(int concern) {
        String[] c = Astro.words("Education Finance Children Health Place Marriage Love");
        String topic = concern >= 1 && concern <= 7 ? c[concern - 1] : "Your week";
        int link = new int[]{1, 2, 6, 11}[Math.floorMod(concern, 4)];
        return "<html><body><h2>@userName, your " + topic.toLowerCase() + " outlook</h2><p>Born @day-@month-@Year at @Hour:@minute:@Second.</p>"
                + "<p>Life path @lifepathnumber, destiny @destinynumber, maturity @maturitynumber shape how " + topic.toLowerCase()
                + " unfolds for you.</p><p><a href=\"https://www.app-site.example/?" + link + "\">Read more</a></p></body></html>";
    }

    private static String title(String slug) {
        StringBuilder sb = new StringBuilder();
        for (String w : slug.replace(".txt", "").split("[_\\-]+")) if (!w.isEmpty()) sb.append(sb.length() > 0 ? " " : "").append(StubServer.capital(w));
        return sb.toString();
    }

    /** Content, price-list and tracking answers by path ("/<host>/<path>" or "/<path>"), or null. */
    static Object content(StubServer srv, String path, HttpExchange ex) {
        String p = path;
        int k = p.indexOf('/', 1);
        if (k > 0 && p.substring(1, k).contains(".")) p = p.substring(k);
        String[] seg = p.split("/");
        String last = seg.length > 0 ? seg[seg.length - 1] : "";
        String text = "text/plain; charset=utf-8", html = "text/html; charset=utf-8";
        if (p.endsWith("kundali_price_list_v_7.json")) return priceList();
        if (p.startsWith("/astro/zodiac/") && sign(last.replace(".txt", "")) >= 0)
            return new Object[]{text, zodiacFacts(sign(last.replace(".txt", "")), p.contains("/hi/"))};
        if (p.startsWith("/mpnc/compatibility/")) {
            String[] ab = last.replace(".txt", "").split("-");
            if (ab.length == 2 && sign(ab[0]) >= 0 && sign(ab[1]) >= 0) return new Object[]{text, compatibility(sign(ab[0]), sign(ab[1]))};
        }
        if (p.startsWith("/astro/lyrics/") && seg.length >= 6) {
            String body = "<h2>" + title(last) + "</h2><p>" + title(seg[3]) + ", " + title(seg[seg.length - 2]) + "</p>"
                    + "<p>This stand-in server carries no lyrics text.</p>";
            return new Object[]{"text/plain", body.getBytes(StandardCharsets.UTF_16LE)};
        }
        if (p.startsWith("/astro/notifications/templates/")) return new Object[]{html, template(n(o("n", last.replace(".html", "")), "n", 0))};
        if (p.equals("/api/1.0/order")) {
            // Paddle order look-up: no checkout is ever paid through this stand-in, so each one is incomplete.
            String q = ex.getRequestURI().getQuery(), id = q == null ? "" : q.replaceFirst("^(?:.*&)?checkout_id=([^&]*).*$|^.*$", "$1");
            return id.isEmpty() ? null : o("checkout", o("checkout_id", id), "state", "incomplete");
        }
        if (p.endsWith("/getcountrycode")) return new Object[]{text, "\"" + byIp(ex).code + "\""};
        if (p.endsWith("/getip")) return new Object[]{text, ex.getRemoteAddress().getAddress().getHostAddress()};
        if (p.contains("/install/") || p.contains("IosInstaller")) {
            srv.trackingHits.add(path + "?" + ex.getRequestURI().getRawQuery());
            return o("Status", "recorded", "Count", srv.trackingHits.size());
        }
        if (p.equals("/") || p.isEmpty()) return new Object[]{html, "<html><body><h1>Backend stand-in</h1><p>Service methods under /Service/Core.svc/.</p></body></html>"};
        return null;
    }
}
