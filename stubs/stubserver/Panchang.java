/*
 * Part of the local stand-in server (see StubServer): the calendar services. A day's panchang is
 * worked out at local sunrise for the requested place (Astro): tithi, nakshatra, yoga, karana and
 * their end times, the lunar month, the kalams and muhurtas, and the festivals its tithi carries;
 * the vrat, Navratri and Diwali lists scan the requested year for the tithis they name.
 */
package stubserver;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.*;

final class Panchang {
    static final String[] SAMVATSARA = Astro.words("Prabhava Vibhava Shukla Pramoda Prajapati Angirasa Shrimukha Bhava Yuva"
            + " Dhatri Ishvara Bahudhanya Pramathi Vikrama Vrisha Chitrabhanu Subhanu Tarana Parthiva Vyaya Sarvajit Sarvadhari"
            + " Virodhi Vikriti Khara Nandana Vijaya Jaya Manmatha Durmukhi Hevilambi Vilambi Vikari Sharvari Plava Shubhakrit"
            + " Shobhakrit Krodhi Vishvavasu Parabhava Plavanga Kilaka Saumya Sadharana Virodhikrit Paridhavi Pramadi Ananda"
            + " Rakshasa Nala Pingala Kalayukti Siddharthi Raudra Durmati Dundubhi Rudhirodgari Raktakshi Krodhana Akshaya");
    /** (amanta month, tithi, name) of the festivals the calendar marks. */
    static final String FESTIVALS = "1,1,Gudi Padwa;1,9,Ram Navami;1,15,Hanuman Jayanti;2,3,Akshaya Tritiya;4,11,Devshayani Ekadashi;"
            + "4,15,Guru Purnima;5,5,Nag Panchami;5,15,Raksha Bandhan;5,23,Krishna Janmashtami;6,4,Ganesh Chaturthi;"
            + "6,14,Anant Chaturdashi;7,1,Ghatasthapana;7,10,Dussehra;7,15,Sharad Purnima;7,19,Karva Chauth;7,28,Dhanteras;"
            + "7,29,Naraka Chaturdashi;7,30,Diwali;8,1,Govardhan Puja;8,2,Bhai Dooj;8,6,Chhath Puja;8,11,Dev Uthani Ekadashi;"
            + "8,15,Kartik Purnima;11,5,Vasant Panchami;11,29,Maha Shivaratri;12,15,Holika Dahan;12,16,Holi";
    static final String[] GODDESS = Astro.words("Shailputri Brahmacharini Chandraghanta Kushmanda Skandamata Katyayani Kalaratri Mahagauri Siddhidatri");
    /** Ghati (of 60) of the nakshatra at which varjyam and amrit kalam start. */
    static final int[] VARJYAM = {50, 24, 30, 40, 14, 21, 30, 20, 32, 30, 20, 1, 21, 20, 14, 14, 10, 14, 56, 24, 20, 10, 10, 18, 16, 24, 30};
    static final int[] AMRIT = {42, 48, 54, 52, 38, 35, 54, 44, 56, 54, 44, 42, 45, 44, 38, 38, 34, 38, 44, 48, 44, 34, 34, 42, 40, 48, 54};

    /** Sunrise-to-sunrise frame of one civil day at one place. Hours count from its local midnight. */
    static final class Day {
        final LocalDate date;
        final double tz, rise, set, nextRise, j0, jr, jn, tithiEnd, tithi2End;
        final int tithi, amanta, weekday;

        Day(LocalDate date, City c) {
            this.date = date;
            tz = c.tz(date);
            double[] rs = Astro.riseSet(date.getYear(), date.getMonthValue(), date.getDayOfMonth(), tz, c.lat, c.lon);
            LocalDate nx = date.plusDays(1);
            rise = rs[0];
            set = rs[1];
            nextRise = 24 + Astro.riseSet(nx.getYear(), nx.getMonthValue(), nx.getDayOfMonth(), c.tz(nx), c.lat, c.lon)[0] - c.tz(nx) + tz;
            j0 = Astro.jd(date.getYear(), date.getMonthValue(), date.getDayOfMonth(), -tz);
            jr = j0 + rise / 24;
            jn = j0 + nextRise / 24;
            tithi = (int) Astro.limb(0, jr) + 1;
            tithiEnd = Astro.end(0, jr);
            tithi2End = Astro.end(0, tithiEnd + 1e-3);
            amanta = Astro.amanta(jr);
            weekday = date.getDayOfWeek().getValue() % 7;
        }

        double h(double jd) { return r2((jd - j0) * 24); }
        double jd(double h) { return j0 + h / 24; }
        int skipped() { return tithi2End < jn ? tithi % 30 + 1 : 0; }
        int purnimanta() { return tithi > 15 ? amanta % 12 + 1 : amanta; }
        int sunSign(double jd) { return (int) Astro.limb(5, jd); }
        String dateString() { return date.getMonthValue() + "/" + date.getDayOfMonth() + "/" + date.getYear(); }
        long ticks() { return Astro.ticks(Astro.jd(date.getYear(), date.getMonthValue(), date.getDayOfMonth(), 0)); }

        /** [id, name] of the festivals falling on this day. */
        List<Object[]> festivals() {
            List<Object[]> r = new ArrayList<>();
            String[] all = FESTIVALS.split(";");
            for (int i = 0; i < all.length; i++) {
                String[] f = all[i].split(",");
                int t = Integer.parseInt(f[1]);
                if (Integer.parseInt(f[0]) == amanta && (t == tithi || t == skipped())) r.add(new Object[]{i + 1, f[2]});
            }
            for (int t : new int[]{tithi, skipped()}) {
                String g = t == 15 ? "Purnima" : t == 30 ? "Amavasya" : t == 11 || t == 26 ? "Ekadashi" : t == 4 ? "Vinayaka Chaturthi"
                        : t == 19 ? "Sankashti Chaturthi" : t == 13 || t == 28 ? "Pradosh Vrat" : null;
                if (g != null) r.add(new Object[]{100 + t, g});
            }
            if (sunSign(jr) != sunSign(jn)) r.add(new Object[]{200 + sunSign(jn), Astro.RASHI[sunSign(jn)] + " Sankranti"});
            return r;
        }
    }

    static String hm(double h) {
        int mins = (int) Math.round(h * 60);
        return String.format("%02d:%02d", Math.floorMod(mins, 1440) / 60, Math.floorMod(mins, 60));
    }

    private static JsonObject span(double st, double et) { return o("ST", st, "ET", et); }

    /** The app's CAL object for one day. Its times are Julian Day numbers in UT (the screens' doubleTODate). */
    static JsonObject cal(Day d, boolean hi) {
        JsonObject c = o("GD", d.ticks(), "DW", d.weekday + 1, "SR", d.jr, "SS", d.jd(d.set));
        double elong = Astro.limb(0, d.jr) * 12, moonRise = d.rise + elong / 360 * 24.8;
        c.addProperty("MR", d.jd(moonRise % 24));
        c.addProperty("MS", d.jd((moonRise + 12.4) % 24));
        String[][] keys = {{"TH", "THN", "THON", "STH", "STHN", "STET"}, {"NK", "NKS", "NET", "SNK", "SNKN", "SNET"}, {"YG", "YGN", "YET", "SYG", "SYGN", "SYET"}};
        int[] cycle = {30, 27, 27};
        for (int k = 0; k < 3; k++) {
            int i = (int) Astro.limb(k, d.jr), i2 = (i + 1) % cycle[k];
            double e1 = Astro.end(k, d.jr), e2 = Astro.end(k, e1 + 1e-3);
            boolean skip = e2 < d.jn;
            c.add(keys[k][0], j(i + 1));
            c.add(keys[k][1], j(k == 0 ? Astro.tithiName(i + 1) : k == 1 ? Astro.NAK[i] : Astro.YOGA[i]));
            c.add(keys[k][2], j(e1));
            c.add(keys[k][3], j(skip ? i2 + 1 : 0));
            c.add(keys[k][4], skip ? j(k == 0 ? Astro.tithiName(i2 + 1) : k == 1 ? Astro.NAK[i2] : Astro.YOGA[i2]) : JsonNull.INSTANCE);
            c.add(keys[k][5], j(skip ? e2 : 0.0));
        }
        int k0 = (int) Astro.limb(3, d.jr);
        double f1 = Astro.end(3, d.jr), f2 = Astro.end(3, f1 + 1e-3), f3 = Astro.end(3, f2 + 1e-3);
        int[] kid = {Astro.karanaId(k0), Astro.karanaId((k0 + 1) % 60), f2 < d.jn ? Astro.karanaId((k0 + 2) % 60) : 0};
        c.add("FK", j(kid[0])); c.add("FKN", j(Astro.KARANA[kid[0] - 1])); c.add("FKET", j(f1));
        c.add("SK", j(kid[1])); c.add("SKAN", j(Astro.KARANA[kid[1] - 1])); c.add("SKET", j(f2));
        c.add("SKN", j(kid[2])); c.add("SKNN", kid[2] == 0 ? JsonNull.INSTANCE : j(Astro.KARANA[kid[2] - 1])); c.add("SSKET", j(kid[2] == 0 ? 0.0 : f3));
        int ms = (int) Astro.limb(4, d.jr), ss = d.sunSign(d.jr);
        c.add("MSN", j(ms + 1)); c.add("MSNN", j(Astro.SIGN[ms])); c.add("MSET", j(Astro.end(4, d.jr)));
        c.add("SSN", j(ss + 1)); c.add("SSNN", j(Astro.SIGN[ss]));
        c.add("PK", j(d.tithi <= 15 ? (hi ? "\u0936\u0941\u0915\u094d\u0932" : "Shukla") : (hi ? "\u0915\u0943\u0937\u094d\u0923" : "Krishna")));
        c.add("HD", j((d.tithi - 1) % 15 + 1));
        c.add("AM", j(d.amanta)); c.add("AMN", j(Astro.MONTH[d.amanta - 1]));
        c.add("PM", j(d.purnimanta())); c.add("PMN", j(Astro.MONTH[d.purnimanta() - 1]));
        int shaka = d.date.getYear() - 78 - (d.date.getMonthValue() <= 4 && d.amanta >= 10 ? 1 : 0);
        c.add("SSV", j(1)); c.add("SSVN", j(SAMVATSARA[(shaka + 11) % 60])); c.add("SSVY", j(shaka));
        double len = (d.set - d.rise) / 24, seg = len / 8, mu = len / 15;
        int w = d.weekday;
        c.add("RK", span(d.jr + (new int[]{7, 1, 6, 4, 5, 3, 2}[w]) * seg, d.jr + (new int[]{8, 2, 7, 5, 6, 4, 3}[w]) * seg));
        c.add("YGK", span(d.jr + (new int[]{4, 3, 2, 1, 0, 6, 5}[w]) * seg, d.jr + (new int[]{5, 4, 3, 2, 1, 7, 6}[w]) * seg));
        c.add("GK", span(d.jr + (6 - w) * seg, d.jr + (7 - w) * seg));
        c.add("AMT", span(d.jr + 7 * mu, d.jr + 8 * mu));
        List<JsonObject> dk = new ArrayList<>();
        for (int x : new int[][]{{14}, {9, 12}, {4}, {8}, {6, 12}, {4, 9}, {1, 2}}[w]) dk.add(span(d.jr + (x - 1) * mu, d.jr + x * mu));
        c.add("DK", j(dk));
        int nk = (int) Astro.limb(1, d.jr);
        double nkLen = 1 / 0.9885, nkStart = Astro.end(1, d.jr) - nkLen;
        double vk = nkStart + VARJYAM[nk] / 60.0 * nkLen, am = nkStart + AMRIT[nk] / 60.0 * nkLen, four = 4 / 60.0 * nkLen;
        c.add("VK", j(List.of(span(vk, vk + four))));
        c.add("AMG", j(List.of(span(am, am + four))));
        List<JsonObject> fn = new ArrayList<>();
        for (Object[] f : d.festivals())
            fn.add(o("FID", f[0], "FSD", d.dateString() + " 12:00:00 AM", "FSN", f[1], "FSND", f[1], "HMN", Astro.MONTH[d.purnimanta() - 1], "TID", d.tithi));
        c.add("FN", j(fn));
        return c;
    }

    private static JsonObject header(City c) {
        return o("CO", c.country, "GID", c.id, "LAT", "" + c.lat, "LO", c.name, "LON", "" + c.lon, "ST", c.state, "TZ", c.zone.getId());
    }

    /** Answers the calendar methods, or null for any other method. */
    static Object service(String m, JsonObject r, City c, boolean hi) {
        int year = n(r, "Year", LocalDate.now().getYear());
        switch (m) {
            case "GetMonthPanchangFromEphemeries": {
                LocalDate first = date(year, n(r, "Month", 1), 1);
                List<JsonObject> days = new ArrayList<>();
                // the calendar page: six weeks from the Sunday on or before the 1st, so the
                // neighbouring months' days fill the grid around this month
                for (LocalDate d = first.minusDays(first.getDayOfWeek().getValue() % 7); days.size() < 42; d = d.plusDays(1)) days.add(cal(new Day(d, c), hi));
                JsonObject rv = header(c);
                rv.add("CAL", j(days));
                return res(m, rv);
            }
            case "GetDayPanchangFromEphemeries": {
                JsonObject rv = header(c);
                rv.add("CAL", cal(new Day(date(year, n(r, "Month", 1), n(r, "Day", 1)), c), hi));
                return res(m, rv);
            }
            case "GetRahuKalamOfDay": {
                double jd = Astro.jdOfTicks((long) dbl(r, "CurrentDate", Astro.ticks(System.currentTimeMillis() / 86400000.0 + 2440587.5)));
                LocalDate d = LocalDate.ofEpochDay((long) Math.floor(jd - 2440587.5));
                Day day = new Day(d, c);
                JsonObject rk = cal(day, hi).getAsJsonObject("RK");
                return res(m, o("ST", "" + day.h(rk.get("ST").getAsDouble()), "ET", "" + day.h(rk.get("ET").getAsDouble())));
            }
            case "GetChoghadiya": case "GetGowriPanchangam": case "GetHora": {
                Day d = new Day(date(year, n(r, "Month", 1), n(r, "Day", 1)), c);
                String[] names = m.equals("GetHora") ? Astro.words("Sun Venus Mercury Moon Saturn Jupiter Mars")
                        : m.equals("GetChoghadiya") ? Astro.words("Udveg Char Labh Amrit Kaal Shubh Rog")
                        : Astro.words("Amirdha Uthi Labam Dhanam Sugam Soram Rogam Visham");
                int parts = m.equals("GetHora") ? 12 : 8, w = d.weekday;
                int[] first = m.equals("GetHora") ? new int[]{new int[]{0, 3, 6, 2, 5, 1, 4}[w], new int[]{0, 3, 6, 2, 5, 1, 4}[w] + 12}
                        : m.equals("GetChoghadiya") ? new int[]{w * 3 % 7, (w * 3 + 5) % 7} : new int[]{w * 5 % 8, (w * 5 + 4) % 8};
                int[] step = m.equals("GetChoghadiya") ? new int[]{1, 5} : new int[]{1, 1};
                String key = m.equals("GetHora") ? "Hora" : m.equals("GetChoghadiya") ? "Choghadiya" : "GowriPanchangam";
                JsonObject both = new JsonObject();
                for (int half = 0; half < 2; half++) {
                    double from = half == 0 ? d.rise : d.set, len = ((half == 0 ? d.set : d.nextRise) - from) / parts;
                    List<JsonObject> rows = new ArrayList<>();
                    for (int i = 0; i < parts; i++) {
                        String name = names[(first[half] + step[half] * i) % names.length];
                        JsonObject row = o(key, name, "StartTime", hm(from + i * len), "EndTime", hm(from + (i + 1) * len));
                        if (!key.equals("Hora")) row.addProperty("isGood", "Amrit Shubh Labh Amirdha Uthi Labam Dhanam Sugam".contains(name) ? 1 : name.equals("Char") ? 2 : 3);
                        if (key.equals("Choghadiya")) row.addProperty("Vela", "");
                        rows.add(row);
                    }
                    both.add((half == 0 ? "Day" : "Night") + key, j(rows));
                }
                String list = m.equals("GetHora") ? "hora" : m.equals("GetChoghadiya") ? "choghadiya" : "gawriPanjang";
                return res(m, o("GeoId", c.id, "Location", c.name, list, List.of(both)));
            }
            case "GetVratDatesInYear": case "GetAmavasyaDatesInForYear": case "GetAllRequestedTithiInBothPaksha": case "GetSunSankrantiDatesInYear": {
                int id = n(r, "HinduDayId", 15);
                if (s(r, "Paksha").equalsIgnoreCase("K") && id <= 15) id += 15;
                List<Integer> want = m.equals("GetAllRequestedTithiInBothPaksha") ? List.of(id, id + 15) : List.of(id);
                List<JsonObject> rows = new ArrayList<>();
                int before = 0;
                for (LocalDate x = LocalDate.of(year, 1, 1); x.getYear() == year; x = x.plusDays(1)) {
                    Day d = new Day(x, c);
                    boolean sankranti = d.sunSign(d.jr) != d.sunSign(d.jn);
                    int t = want.contains(d.tithi) && d.tithi != before ? d.tithi : want.contains(d.skipped()) ? d.skipped() : 0;
                    before = d.tithi;
                    if (m.equals("GetSunSankrantiDatesInYear") ? !sankranti : t == 0) continue;
                    double end = t == d.tithi ? d.tithiEnd : d.tithi2End;
                    List<JsonObject> fs = new ArrayList<>();
                    for (Object[] f : d.festivals()) fs.add(o("Day", x.getDayOfMonth(), "Id", f[0], "Name", f[1]));
                    rows.add(o("DateString", d.dateString(), "TithiDate", d.dateString(), "TithiEndTime", hm(d.h(end)),
                            "TithiName", sankranti && t == 0 ? Astro.RASHI[d.sunSign(d.jn)] : Astro.MONTH[d.purnimanta() - 1],
                            "Festivals", fs.isEmpty() ? null : fs));
                }
                return res(m, o("GeoId", c.id, "Location", c.name, "TithiForOtherDates", rows));
            }
            case "GetChatraNavratriFestivals": case "GetshardiyaNavratriFestivals": case "GetDiwaliFestivals": {
                boolean diwali = m.equals("GetDiwaliFestivals"), chaitra = m.equals("GetChatraNavratriFestivals");
                String[] seq = diwali ? new String[]{"7,28,Dhanteras", "7,29,Naraka Chaturdashi", "7,30,Lakshmi Puja|Diwali", "8,1,Govardhan Puja", "8,2,Bhai Dooj"}
                        : new String[chaitra ? 9 : 10];
                for (int i = 0; !diwali && i < seq.length; i++)
                    seq[i] = (chaitra ? 1 : 7) + "," + (i + 1) + "," + (i == 0 ? "Ghatasthapana|" : "") + (i < 9 ? GODDESS[i] + " Puja" : "Dussehra")
                            + (i == 7 ? "|Durga Ashtami" : i == 8 ? (chaitra ? "|Ram Navami" : "|Maha Navami") : "");
                Map<Integer, JsonObject> found = new LinkedHashMap<>();
                for (LocalDate x = LocalDate.of(year, 1, 1); x.getYear() == year && found.size() < seq.length; x = x.plusDays(1)) {
                    Day d = new Day(x, c);
                    for (int i = 0; i < seq.length; i++) {
                        String[] f = seq[i].split(",");
                        int t = Integer.parseInt(f[1]);
                        if (found.containsKey(i) || Integer.parseInt(f[0]) != d.amanta || (t != d.tithi && t != d.skipped())) continue;
                        List<JsonObject> names = new ArrayList<>();
                        for (String nm : f[2].split("\\|")) names.add(o("EnglishName", nm, "LocalName", nm));
                        found.put(i, o("Day", "" + (i + 1), "FestivalDate", d.dateString(), "FestivalDateTicks", d.ticks(), "TithiId", "" + t, "Festivals", names));
                    }
                }
                return res(m.equals("GetshardiyaNavratriFestivals") ? "GetShardiyaNavratriFestivals" : m, new ArrayList<>(found.values()));
            }
            default:
                return null;
        }
    }
}
