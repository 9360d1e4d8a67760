/*
 * Part of the local stand-in server (see StubServer): plain astronomy and astrology arithmetic for
 * its answers. Positions come from mean orbital elements with the largest periodic terms (a degree
 * or so for the Sun, Moon and node, more for the planets), a linear Lahiri-like ayanamsa and
 * textbook panchang, varga, dasha and ashtakoota rules. No ephemeris: good enough to give each
 * birth, date and place its own well-formed answer, not an almanac.
 */
package stubserver;

final class Astro {
    static final String[] SIGN = words("Aries Taurus Gemini Cancer Leo Virgo Libra Scorpio Sagittarius Capricorn Aquarius Pisces");
    static final String[] RASHI = words("Mesh Vrishabh Mithun Kark Simha Kanya Tula Vrishchik Dhanu Makar Kumbh Meen");
    /** Body order used everywhere here: the chart strings add the lagna in front of it. */
    static final String[] BODY = words("Sun Moon Mars Mercury Jupiter Venus Saturn Rahu Ketu Uranus Neptune Pluto");
    static final String[] NAK = words("Ashwini Bharani Krittika Rohini Mrigashira Ardra Punarvasu Pushya Ashlesha Magha"
            + " Purva_Phalguni Uttara_Phalguni Hasta Chitra Swati Vishakha Anuradha Jyeshtha Mula Purva_Ashadha"
            + " Uttara_Ashadha Shravana Dhanishta Shatabhisha Purva_Bhadrapada Uttara_Bhadrapada Revati");
    static final String[] TITHI = words("Pratipada Dwitiya Tritiya Chaturthi Panchami Shashthi Saptami Ashtami Navami"
            + " Dashami Ekadashi Dwadashi Trayodashi Chaturdashi Purnima");
    static final String[] YOGA = words("Vishkambha Priti Ayushman Saubhagya Shobhana Atiganda Sukarma Dhriti Shula Ganda"
            + " Vriddhi Dhruva Vyaghata Harshana Vajra Siddhi Vyatipata Variyana Parigha Shiva Siddha Sadhya Shubha"
            + " Shukla Brahma Indra Vaidhriti");
    static final String[] KARANA = words("Bava Balava Kaulava Taitila Garaja Vanija Vishti Shakuni Chatushpada Naga Kimstughna");
    static final String[] MONTH = words("Chaitra Vaishakha Jyeshtha Ashadha Shravana Bhadrapada Ashwin Kartika"
            + " Margashirsha Pausha Magha Phalguna");
    /** Vimshottari lords in the app's order (Ke Ve Su Mo Ma Ra Ju Sa Me) and their years. */
    static final String[] VIM_LORD = words("Ketu Venus Sun Moon Mars Rahu Jupiter Saturn Mercury");
    static final int[] VIM_YEARS = {7, 20, 6, 10, 7, 18, 16, 19, 17};
    static final double YEAR = 365.25;

    /** Mean heliocentric elements: longitude at J2000, daily motion, a (AU), e, perihelion. */
    private static final double[][] HEL = new double[12][];
    static {
        HEL[2] = new double[]{355.433, 0.5240208, 1.5237, 0.0934, 336.04};
        HEL[3] = new double[]{252.251, 4.0923344, 0.3871, 0.2056, 77.46};
        HEL[4] = new double[]{34.351, 0.0830853, 5.2026, 0.0484, 14.75};
        HEL[5] = new double[]{181.980, 1.6021302, 0.7233, 0.0068, 131.53};
        HEL[6] = new double[]{50.077, 0.0334442, 9.5549, 0.0542, 92.43};
        HEL[9] = new double[]{314.055, 0.0117296, 19.218, 0.0472, 170.96};
        HEL[10] = new double[]{304.349, 0.0059811, 30.110, 0.0086, 44.97};
        HEL[11] = new double[]{238.929, 0.0039774, 39.48, 0.2488, 224.07};
    }

    static String[] words(String s) {
        String[] a = s.split(" ");
        for (int i = 0; i < a.length; i++) a[i] = a[i].replace('_', ' ');
        return a;
    }

    static double rev(double a) { a %= 360; return a < 0 ? a + 360 : a; }
    /** Signed difference folded into [-180, 180). */
    static double diff(double a) { return rev(a + 180) - 180; }
    static double sin(double d) { return Math.sin(Math.toRadians(d)); }
    static double cos(double d) { return Math.cos(Math.toRadians(d)); }

    /** Julian day of a Gregorian date and a (possibly out of range) UT hour. */
    static double jd(int y, int m, int d, double hourUt) {
        if (m <= 2) { y--; m += 12; }
        int a = y / 100, b = 2 - a + a / 4;
        return Math.floor(365.25 * (y + 4716)) + Math.floor(30.6001 * (m + 1)) + d + b - 1524.5 + hourUt / 24;
    }

    /** .NET ticks of a wall-clock moment given as a Julian day. */
    static long ticks(double jdLocal) {
        return Math.round((jdLocal - 2440587.5) * 86_400_000.0) * 10_000 + 621_355_968_000_000_000L;
    }

    static double jdOfTicks(long ticks) { return (ticks - 621_355_968_000_000_000L) / 864_000_000_000.0 + 2440587.5; }

    static double ayanamsa(double jd) { return 23.8531 + 0.0139639 * (jd - 2451545) / 365.25; }

    static double sunTropical(double jd) {
        double d = jd - 2451545, m = 357.52911 + 0.98560028 * d;
        return rev(280.46646 + 0.98564736 * d + 1.914602 * sin(m) + 0.019993 * sin(2 * m));
    }

    /** Tropical longitude of body b (BODY order) at jd (UT). */
    static double tropical(int b, double jd) {
        double d = jd - 2451545;
        switch (b) {
            case 0: return sunTropical(jd);
            case 1: {
                double mm = 134.963 + 13.064993 * d, ms = 357.529 + 0.98560028 * d, dd = 297.850 + 12.190749 * d,
                        f = 93.272 + 13.229350 * d;
                return rev(218.316 + 13.176396 * d + 6.289 * sin(mm) + 1.274 * sin(2 * dd - mm) + 0.658 * sin(2 * dd)
                        + 0.214 * sin(2 * mm) - 0.186 * sin(ms) - 0.114 * sin(2 * f));
            }
            case 7: return rev(125.0445 - 0.0529538 * d);
            case 8: return rev(305.0445 - 0.0529538 * d);
            default: {
                double[] e = HEL[b];
                double l = e[0] + e[1] * d, v = l + Math.toDegrees(2 * e[3]) * sin(l - e[4]);
                double r = e[2] * (1 - e[3] * e[3]) / (1 + e[3] * cos(v - e[4])), le = sunTropical(jd) + 180;
                return rev(Math.toDegrees(Math.atan2(r * sin(v) - sin(le), r * cos(v) - cos(le))));
            }
        }
    }

    /** Sidereal longitude. */
    static double pos(int b, double jd) { return rev(tropical(b, jd) - ayanamsa(jd)); }

    /** Degrees a day, negative when retrograde. */
    static double speed(int b, double jd) { return diff(pos(b, jd + 0.5) - pos(b, jd - 0.5)); }

    /** Sidereal ascendant for an east longitude and north latitude. */
    static double ascendant(double jd, double lat, double lon) {
        double ramc = 280.46061837 + 360.98564736629 * (jd - 2451545) + lon, eps = 23.4393;
        double asc = Math.toDegrees(Math.atan2(cos(ramc), -(sin(ramc) * cos(eps) + Math.tan(Math.toRadians(lat)) * sin(eps))));
        return rev(asc - ayanamsa(jd));
    }

    /** A birth or event chart: 13 sidereal longitudes (La Su Mo Ma Me Ju Ve Sa Ra Ke Ur Ne Pl) and speeds. */
    static final class Chart {
        final double jd, tz;
        final double[] lon = new double[13], speed = new double[13];

        Chart(int y, int m, int d, double hourLocal, double tz, double lat, double lng) {
            this.tz = tz;
            jd = jd(y, m, d, hourLocal - tz);
            lon[0] = ascendant(jd, lat, lng);
            speed[0] = 360;
            for (int b = 0; b < 12; b++) { lon[b + 1] = pos(b, jd); speed[b + 1] = speed(b, jd); }
        }

        int sign(int i) { return (int) (lon[i] / 30); }
        /** House of point i counted from point from (1..12). */
        int house(int i, int from) { return (sign(i) - sign(from) + 12) % 12 + 1; }
        int moonNak() { return nak(lon[2]); }
        double moonNakFraction() { return lon[2] / (360 / 27.0) - moonNak(); }
        /** Wall-clock Julian day of the birth, for dates shown to the user. */
        double jdLocal() { return jd + tz / 24; }

        /** The 16 divisional charts as the app's strings: one sign character (0-9, a, b) per point. */
        String[] kundlis() {
            String[] r = new String[VARGAS.length];
            for (int v = 0; v < VARGAS.length; v++) {
                StringBuilder sb = new StringBuilder();
                for (double l : lon) sb.append(Integer.toHexString(varga(l, VARGAS[v])));
                r[v] = sb.toString();
            }
            return r;
        }

        /** Mars dosha from the lagna, the Moon and Venus: houses 1 2 4 7 8 12 (0-3 hits). */
        int[] marsHouses() { return new int[]{house(3, 0), house(3, 2), house(3, 6)}; }
        int manglik() { int n = 0; for (int h : marsHouses()) if ("/1/2/4/7/8/12/".contains("/" + h + "/")) n++; return n; }
    }

    static int nak(double lon) { return (int) (lon / (360 / 27.0)) % 27; }
    static int pada(double lon) { return (int) ((lon % (360 / 27.0)) / (360 / 108.0)) + 1; }

    static final int[] VARGAS = {1, 2, 3, 4, 7, 9, 10, 12, 16, 20, 24, 27, 30, 40, 45, 60};

    /** Sign (0-11) of a longitude in the divisional chart D-n, by the usual Parashari rules. */
    static int varga(double l, int n) {
        int s = (int) (l / 30);
        double deg = l - 30 * s;
        int p = (int) (deg * n / 30);
        boolean odd = s % 2 == 0;
        switch (n) {
            case 1: return s;
            case 2: return odd ^ p == 1 ? 4 : 3;
            case 3: return (s + 4 * p) % 12;
            case 4: return (s + 3 * p) % 12;
            case 7: return ((odd ? s : s + 6) + p) % 12;
            case 10: return ((odd ? s : s + 8) + p) % 12;
            case 12: case 60: return (s + p) % 12;
            case 20: return (new int[]{0, 8, 4}[s % 3] + p) % 12;
            case 24: return ((odd ? 4 : 3) + p) % 12;
            case 40: return ((odd ? 0 : 6) + p) % 12;
            case 45: return (new int[]{0, 4, 8}[s % 3] + p) % 12;
            case 30: return odd ? (deg < 5 ? 0 : deg < 10 ? 10 : deg < 18 ? 8 : deg < 25 ? 2 : 6)
                    : (deg < 5 ? 1 : deg < 12 ? 5 : deg < 20 ? 11 : deg < 25 ? 9 : 7);
            default: return (s * n + p) % 12; // 9, 16, 27: counted on from Aries
        }
    }

    // ---- panchang limbs: 0 tithi, 1 nakshatra, 2 yoga, 3 karana, 4 moon sign, 5 sun sign ----
    private static final int[] CYCLE = {30, 27, 27, 60, 12, 12};
    private static final double[] RATE = {1.016, 0.9885, 1.0625, 2.032, 0.4393, 0.0329};

    /** Continuous value of limb k at jd: its integer part is the 0-based index. */
    static double limb(int k, double jd) {
        switch (k) {
            case 0: return rev(tropical(1, jd) - sunTropical(jd)) / 12;
            case 1: return pos(1, jd) / (360 / 27.0);
            case 2: return rev(pos(0, jd) + pos(1, jd)) / (360 / 27.0);
            case 3: return rev(tropical(1, jd) - sunTropical(jd)) / 6;
            case 4: return pos(1, jd) / 30;
            default: return pos(0, jd) / 30;
        }
    }

    /** When the limb k current at jd ends. */
    static double end(int k, double jd) {
        int n = CYCLE[k];
        double target = Math.floor(limb(k, jd)) + 1, t = jd;
        for (int i = 0; i < 6; i++) {
            double dv = ((target - limb(k, t)) % n + n * 1.5) % n - n / 2.0;
            t += dv / RATE[k];
        }
        return t;
    }

    /** Last new moon before jd. */
    static double newMoon(double jd) {
        double t = jd - limb(0, jd) * 12 / 12.19;
        for (int i = 0; i < 3; i++) t -= diff(rev(tropical(1, t) - sunTropical(t))) / 12.19;
        return t;
    }

    /** Amanta lunar month (1 Chaitra .. 12 Phalguna) running at jd. */
    static int amanta(double jd) { return ((int) (pos(0, newMoon(jd)) / 30) + 1) % 12 + 1; }

    static String tithiName(int t) { return t == 30 ? "Amavasya" : TITHI[(t - 1) % 15]; }

    static int karanaId(int k) { return k == 0 ? 11 : k >= 57 ? k - 49 : (k - 1) % 7 + 1; }

    /** Local sunrise and sunset in hours after local midnight; lng east positive. */
    static double[] riseSet(int y, int m, int d, double tz, double lat, double lng) {
        double jn = jd(y, m, d, 12 - lng / 15), lam = sunTropical(jn), eps = 23.4393;
        double dec = Math.toDegrees(Math.asin(sin(eps) * sin(lam)));
        double ra = Math.toDegrees(Math.atan2(cos(eps) * sin(lam), cos(lam)));
        double eot = diff(280.46646 + 0.98564736 * (jn - 2451545) - ra) * 4 / 60;
        double noon = 12 - lng / 15 + tz - eot;
        double c = (sin(-0.833) - sin(lat) * sin(dec)) / (cos(lat) * cos(dec));
        double h = Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, c)))) / 15;
        return new double[]{noon - h, noon + h};
    }

    // ---- ashtakoota matching (moon sign s, nakshatra n of boy b and girl g) ----
    private static final String GANA = "DMRMDMDDRRMMDRDRDRRMMDRRMMD", YONI = "0123345256678989AA4BCBD0D71";
    private static final String[] YONI_NAME = words("Horse Elephant Sheep Serpent Dog Cat Rat Cow Buffalo Tiger Deer Monkey Mongoose Lion");
    static final String LORD = "253103524664";
    private static final String VASHYA = "CCMJVMMKMCMJ";
    static final String[] FRIEND = {"-FFNFEE", "F-NFNNN", "FF-EFNN", "FEN-NFN", "FFFE-EN", "EENFN-F", "EEEFNF-"};
    static final String[] KOOTA = words("Yoni Gana Varna Vashya Tara Maitri Nadi Bhakoot");
    static final int[] KOOTA_MAX = {4, 6, 1, 2, 3, 5, 8, 7};

    /** Points of the eight kootas in the app's order, with each side's attribute. */
    static Object[][] kootas(int bs, int bn, int gs, int gn) {
        String[] varna = words("Kshatriya Vaishya Shudra Brahmin"), nadi = words("Adi Madhya Antya");
        int[] vr = {2, 1, 0, 3};
        int[] nadiOf = {0, 1, 2, 2, 1, 0};
        int yb = Character.digit(YONI.charAt(bn), 16), yg = Character.digit(YONI.charAt(gn), 16);
        boolean yEnemy = new int[]{8, 13, 11, 12, 10, 6, 5, 9, 0, 7, 4, 2, 3, 1}[yb] == yg;
        char gb = GANA.charAt(bn), gg = GANA.charAt(gn);
        double gana = gb == gg ? 6 : (gb != 'R' && gg != 'R') ? 5 : (gb == 'D' || gg == 'D') ? 1 : 0;
        char vb = VASHYA.charAt(bs), vg = VASHYA.charAt(gs);
        double vashya = vb == vg ? 2 : (vb == 'V' || vg == 'V') ? 0 : 1;
        double tara = 0;
        for (int[] p : new int[][]{{gn, bn}, {bn, gn}}) if ("357".indexOf('0' + ((p[1] - p[0] + 27) % 27 + 1) % 9) < 0) tara += 1.5;
        int lb = LORD.charAt(bs) - '0', lg = LORD.charAt(gs) - '0';
        String rel = lb == lg ? "FF" : "" + FRIEND[lb].charAt(lg) + FRIEND[lg].charAt(lb);
        double maitri = rel.equals("FF") ? 5 : rel.matches("FN|NF") ? 4 : rel.equals("NN") ? 3 : rel.matches("FE|EF") ? 1 : rel.matches("NE|EN") ? 0.5 : 0;
        int dist = (bs - gs + 12) % 12 + 1;
        return new Object[][]{
                {yEnemy ? 0.0 : yb == yg ? 4.0 : 2.0, YONI_NAME[yb], YONI_NAME[yg]},
                {gana, gb == 'D' ? "Deva" : gb == 'M' ? "Manushya" : "Rakshasa", gg == 'D' ? "Deva" : gg == 'M' ? "Manushya" : "Rakshasa"},
                {vr[bs % 4] >= vr[gs % 4] ? 1.0 : 0.0, varna[bs % 4], varna[gs % 4]},
                {vashya, "" + vb, "" + vg},
                {tara, NAK[bn], NAK[gn]},
                {maitri, BODY[lb], BODY[lg]},
                {nadiOf[bn % 6] == nadiOf[gn % 6] ? 0.0 : 8.0, nadi[nadiOf[bn % 6]], nadi[nadiOf[gn % 6]]},
                {"/2/12/5/9/6/8/".contains("/" + dist + "/") ? 0.0 : 7.0, SIGN[bs], SIGN[gs]}};
    }
}
