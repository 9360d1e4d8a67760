/*
 * Local stand-in for the app's server and content hosts, for running and testing the app here
 * (the real hosts don't exist on this machine). It answers every service method under
 * Constant.Live_URL_AP (".../Core.svc/<Method>", the envelope {"<Method>Result":{EC, EM, ISEX, RV}})
 * and the fixed content, price-list, country-code and tracking URLs, dispatching by path: either
 * "/Service/Core.svc/<Method>" directly or "/<app host>/<path>" as HostRedirect rewrites them.
 * Accounts, profiles, transactions, orders and subscriptions are kept in memory; places come from
 * cities.tsv beside this file; charts, panchang and texts are computed from the request (Astro,
 * Panchang, Texts). Plain JDK (com.sun.net.httpserver) plus Gson.
 */
package stubserver;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.lang.reflect.Array;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.*;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {
    /** App error codes (AEC) this stand-in sends; 8 on LoginWithRefreshToken makes the app log out. */
    static final int AEC_NO_ACCOUNT = 1, AEC_WRONG_PASSWORD = 2, AEC_EMAIL_TAKEN = 3, AEC_PASSWORD_MISMATCH = 4,
            AEC_BAD_INPUT = 5, AEC_SESSION_ENDED = 8;
    static final long TOKEN_LIFE = 3600_000L, REFRESH_LIFE = 30L * 86400_000L;

    static final Map<Integer, City> CITIES = loadCities();

    private final HttpServer server;
    private final ExecutorService pool;
    private final Map<String, User> byEmail = new HashMap<>(), byExternal = new HashMap<>(), byRefresh = new HashMap<>();
    private final Map<String, Object[]> byAccess = new HashMap<>();
    private final Map<Integer, User> users = new HashMap<>();
    private final Map<Integer, JsonObject> transactions = new HashMap<>(), questions = new HashMap<>();
    private final Map<String, JsonObject> orders = new HashMap<>(), subscriptions = new HashMap<>(), resets = new HashMap<>();
    private final Map<String, String> horoscopeSubscriptions = new HashMap<>();
    final List<String> trackingHits = new ArrayList<>();
    private int nextId = 1000;

    private StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stubserver"); t.setDaemon(true); return t; });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free one. */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return server.getAddress().getPort(); }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.port());
    }

    // ------------------------------------------------------------------ http

    private void handle(HttpExchange ex) throws IOException {
        byte[] out;
        int status = 200;
        String type = "application/json; charset=utf-8";
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            int i = path.indexOf("Core.svc/");
            Object r;
            synchronized (this) {
                r = i >= 0 ? service(path.substring(i + 9).split("/", -1), parse(body), ex) : Texts.content(this, path, ex);
            }
            if (r == null) { status = 404; r = o("error", "not found: " + path); }
            if (r instanceof Object[]) { type = (String) ((Object[]) r)[0]; r = ((Object[]) r)[1]; }
            out = r instanceof byte[] ? (byte[]) r : r.toString().getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            status = 500;
            out = o("error", String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private static JsonObject parse(byte[] body) {
        try {
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    // ------------------------------------------------------------------ json helpers

    static JsonObject o(Object... kv) {
        JsonObject r = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) r.add((String) kv[i], j(kv[i + 1]));
        return r;
    }

    static JsonArray a(Collection<?> c) {
        JsonArray r = new JsonArray();
        for (Object v : c) r.add(j(v));
        return r;
    }

    static JsonElement j(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) return a((Collection<?>) v);
        if (!v.getClass().isArray()) return new JsonPrimitive(v.toString());
        JsonArray r = new JsonArray();
        for (int i = 0; i < Array.getLength(v); i++) r.add(j(Array.get(v, i)));
        return r;
    }

    static String s(JsonObject r, String k) {
        JsonElement e = r == null ? null : r.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double dbl(JsonObject r, String k, double def) {
        try { return Double.parseDouble(s(r, k).trim()); } catch (NumberFormatException e) { return def; }
    }

    static int n(JsonObject r, String k, int def) { return (int) Math.round(dbl(r, k, def)); }

    static JsonObject obj(JsonObject r, String k) {
        return r != null && r.has(k) && r.get(k).isJsonObject() ? r.getAsJsonObject(k) : new JsonObject();
    }

    static double r2(double x) { return Math.round(x * 100) / 100.0; }

    static JsonObject res(String method, Object rv) {
        JsonObject in = o("EC", 200, "EM", "", "ISEX", false);
        if (rv != null) in.add("RV", j(rv));
        return o(method + "Result", in);
    }

    static JsonObject err(String method, int ec, String em, Integer aec) {
        JsonObject in = o("EC", ec, "EM", em, "ISEX", false);
        if (aec != null) in.addProperty("AEC", aec);
        return o(method + "Result", in);
    }

    // ------------------------------------------------------------------ places

    static final class City {
        int id;
        String name, state, country, code;
        double lat, lon;
        ZoneId zone;

        double tz(LocalDate d) { return zone.getRules().getOffset(d.atTime(12, 0)).getTotalSeconds() / 3600.0; }
        double tzStandard() { return zone.getRules().getStandardOffset(Instant.now()).getTotalSeconds() / 3600.0; }
        String tzName() { return TimeZone.getTimeZone(zone).getDisplayName(false, TimeZone.LONG, Locale.ENGLISH); }

        double km(double la, double lo) {
            double p = Math.toRadians(la - lat), q = Math.toRadians(lo - lon);
            double h = Math.pow(Math.sin(p / 2), 2) + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(la)) * Math.pow(Math.sin(q / 2), 2);
            return 12742 * Math.asin(Math.sqrt(h));
        }
    }

    private static Map<Integer, City> loadCities() {
        Map<Integer, City> m = new LinkedHashMap<>();
        try (InputStream in = openCities(); BufferedReader br = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            for (String line; (line = br.readLine()) != null; ) {
                String[] f = line.split("\t");
                if (line.startsWith("#") || f.length < 8) continue;
                City c = new City();
                c.id = Integer.parseInt(f[0]);
                c.name = f[1]; c.state = f[2]; c.country = f[3]; c.code = f[4];
                c.lat = Double.parseDouble(f[5]); c.lon = Double.parseDouble(f[6]);
                c.zone = ZoneId.of(f[7]);
                m.put(c.id, c);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return m;
    }

    /** cities.tsv from the class path, or the file named by -Dstubserver.cities, or stubs/stubserver/. */
    private static InputStream openCities() throws IOException {
        InputStream in = StubServer.class.getResourceAsStream("cities.tsv");
        if (in != null) return in;
        String p = System.getProperty("stubserver.cities", "stubs/stubserver/cities.tsv");
        return new FileInputStream(new File(p));
    }

    /** The place a caller stands at, from its address: loopback is the -Dstubserver.geoid city (Mumbai). */
    static City byIp(HttpExchange ex) {
        InetAddress ip = ex.getRemoteAddress().getAddress();
        if (ip.isLoopbackAddress() || ip.isSiteLocalAddress()) {
            City c = CITIES.get(Integer.getInteger("stubserver.geoid", 1275339));
            return c != null ? c : CITIES.values().iterator().next();
        }
        List<City> all = new ArrayList<>(CITIES.values());
        return all.get(Math.floorMod(ip.hashCode(), all.size()));
    }

    static City nearest(double lat, double lon) {
        City best = null;
        for (City c : CITIES.values()) if (best == null || c.km(lat, lon) < best.km(lat, lon)) best = c;
        return best;
    }

    /** Place of a request: its GeoId, else the city nearest its Latitude/Longitude, else the caller's. */
    static City place(JsonObject r, HttpExchange ex) {
        City c = CITIES.get(n(r, "GeoId", 0));
        if (c != null) return c;
        double la = dbl(r, "Latitude", 0), lo = dbl(r, "Longitude", 0);
        return la != 0 || lo != 0 ? nearest(la, lo) : byIp(ex);
    }

    static JsonObject location(City c) {
        return o("GeoId", "" + c.id, "City", c.name, "State", c.state, "Country", c.country, "CountryCode", c.code,
                "Latitude", "" + c.lat, "Longitude", "" + c.lon, "TimeZoneName", c.tzName());
    }

    // ------------------------------------------------------------------ charts

    /** Chart of a birth request: Year..Second, GeoId, optional Latitude/Longitude (or TimeOfBirth hours). */
    static Astro.Chart chart(JsonObject r, HttpExchange ex) {
        City c = place(r, ex);
        int y = n(r, "Year", 2000), m = n(r, "Month", 1), d = n(r, "Day", 1);
        double hour = r.has("TimeOfBirth") ? dbl(r, "TimeOfBirth", 0) : n(r, "Hour", 0) + n(r, "Minute", 0) / 60.0 + n(r, "Second", 0) / 3600.0;
        double la = dbl(r, "Latitude", 0), lo = dbl(r, "Longitude", 0);
        if (la == 0 && lo == 0) { la = c.lat; lo = c.lon; }
        return new Astro.Chart(y, m, d, hour, c.tz(date(y, m, d)), la, lo);
    }

    /** The date, or the first of its month (or year) when the day (or month) is out of range. */
    static LocalDate date(int y, int m, int d) {
        try { return LocalDate.of(y, m, d); } catch (RuntimeException e) { return LocalDate.of(y, m >= 1 && m <= 12 ? m : 1, 1); }
    }

    private int newTransaction(String kind, JsonObject req) {
        int id = ++nextId;
        transactions.put(id, o("Id", id, "Kind", kind, "Request", req, "Status", "created"));
        return id;
    }

    private static JsonObject planetRow(Astro.Chart c, int i) {
        double l = c.lon[i];
        return o("Planet", i == 0 ? "Ascendant" : Astro.BODY[i - 1], "Sign", Astro.SIGN[(int) (l / 30)], "Degree", r2(l % 30),
                "Latitude", 0.0, "Longitude", r2(l), "Speed", r2(c.speed[i]), "Nakshtra", Astro.NAK[Astro.nak(l)],
                "NakshtraLord", Astro.VIM_LORD[Astro.nak(l) % 9], "Padam", "" + Astro.pada(l));
    }

    // ------------------------------------------------------------------ services

    private Object service(String[] seg, JsonObject r, HttpExchange ex) {
        String m = seg[0];
        String culture = ex.getRequestHeaders().getFirst("culture");
        boolean hi = culture != null && culture.startsWith("hi");
        switch (m) {
            case "GetLocalTimeStamp":
                return res(m, Astro.ticks(LocalDateTime.now().toEpochSecond(ZoneOffset.UTC) / 86400.0 + 2440587.5));
            case "GetGeoId":
                return res(m, "" + byIp(ex).id);
            case "GetLocation": {
                City c = CITIES.get(n(r, "GeoId", 0));
                return c == null ? err(m, 100, "Location not found", null) : res(m, location(c));
            }
            case "GetGeoLocations": {
                String q = String.join("/", Arrays.copyOfRange(seg, 1, seg.length)).trim().toLowerCase();
                List<JsonObject> hits = new ArrayList<>(), later = new ArrayList<>();
                for (City c : CITIES.values()) {
                    String name = c.name.toLowerCase();
                    JsonObject row = o("GID", "" + c.id, "LO", c.name, "ST", c.state, "CO", c.country, "LAT", c.lat, "LON", c.lon, "TZH", c.tzStandard());
                    if (q.isEmpty()) continue;
                    if (name.startsWith(q)) hits.add(row);
                    else if (name.contains(q) || c.state.toLowerCase().startsWith(q) || c.country.toLowerCase().startsWith(q)) later.add(row);
                }
                hits.addAll(later);
                return res(m, hits.subList(0, Math.min(20, hits.size())));
            }
            case "GetLocationFromLatLong": {
                double la, lo;
                try { la = Double.parseDouble(seg[1]); lo = Double.parseDouble(seg[2]); } catch (RuntimeException e) { return err(m, 100, "Bad coordinates", null); }
                City c = Math.abs(la) > 90 || Math.abs(lo) > 180 ? null : nearest(la, lo);
                if (c == null || c.km(la, lo) > 300) return err(m, 100, "No location near these coordinates", null);
                return res(m, o("TimeZoneHour", "" + c.tzStandard(), "Country", c.country, "City", c.name, "State", c.state,
                        "Latitude", la, "Longitude", lo, "GeoId", "" + c.id));
            }
            case "GetKundliInfo": {
                Astro.Chart c = chart(r, ex);
                City p = place(r, ex);
                List<JsonObject> planets = new ArrayList<>();
                int ak = 1;
                for (int i = 0; i < 13; i++) {
                    double l = c.lon[i], sep = Math.abs(Astro.diff(l - c.lon[1]));
                    planets.add(o("Id", i, "IsCombusted", i >= 3 && i <= 7 && sep < 10, "IsRetrograde", i == 8 || i == 9 || c.speed[i] < 0,
                            "Longitude", r2(l), "NakshtraId", Astro.nak(l) + 1, "Pada", Astro.pada(l)));
                    if (i >= 1 && i <= 7 && l % 30 > c.lon[ak] % 30) ak = i;
                }
                return res(m, o("TransactionId", newTransaction("janam_kundali", r), "KarakamsaAscendent", "" + Astro.varga(c.lon[ak], 9),
                        "Kundlis", c.kundlis(), "Planets", planets,
                        "LocationInfo", o("City", p.name, "State", p.state, "Country", p.country, "GeoId", p.id)));
            }
            case "GetMangaldoshResponse": {
                Astro.Chart c = chart(r, ex);
                int[] h = c.marsHouses();
                LocalDate birth = date(n(r, "Year", 2000), n(r, "Month", 1), n(r, "Day", 1));
                return res(m, o("Mangaldosh", c.manglik(), "Kundlis", c.kundlis(), "HousePositions", new Object[]{
                                o("Planet", "Lagna", "House", h[0]), o("Planet", "Moon", "House", h[1]), o("Planet", "Venus", "House", h[2])},
                        "DailyHoroscope", Texts.horoscope(Texts.zodiac(birth.getMonthValue(), birth.getDayOfMonth()), LocalDate.now(), false, hi)));
            }
            case "GetKaalSarpDoshResponse": {
                Astro.Chart c = chart(r, ex);
                List<JsonObject> rows = new ArrayList<>();
                for (int b : new int[]{0, 1, 3, 5, 2, 4, 6, 9, 10, 11, 7, 8}) rows.add(planetRow(c, b + 1));
                return res(m, o("Kundlis", c.kundlis(), "PlanetPosition", o("PlanetPositions", rows)));
            }
            case "GetPlanetSign":
            case "GetNakshtraSign": {
                Astro.Chart c = chart(r, ex);
                int b = Arrays.asList(Astro.BODY).indexOf(capital(s(r, "PlanetName")));
                double l = c.lon[b + 1];
                int sg = (int) (l / 30);
                return m.equals("GetPlanetSign")
                        ? res(m, o("RashiValue", Astro.RASHI[sg], "SignLabel", (b < 0 ? "Ascendant" : Astro.BODY[b]) + " sign", "SignValue", Astro.SIGN[sg]))
                        : res(m, o("RashiValue", Astro.RASHI[sg], "SignLabel", "Pada " + Astro.pada(l), "SignValue", Astro.NAK[Astro.nak(l)]));
            }
            case "GetKundliMilanResponse": return milan(r, ex);
            case "GetPrastharashtakAndAshtakVargas": return ashtakvarga(m, chart(r, ex));
            case "GetVimshottariDasha": {
                Astro.Chart c = chart(r, ex);
                int lord = c.moonNak() % 9;
                double t0 = c.jdLocal() - c.moonNakFraction() * Astro.VIM_YEARS[lord] * Astro.YEAR, t = t0;
                long[] ends = new long[9];
                for (int i = 0; i < 9; i++) ends[i] = Astro.ticks(t += Astro.VIM_YEARS[(lord + i) % 9] * Astro.YEAR);
                return res(m, o("Start", lord, "StartTime", Astro.ticks(t0), "EndTimes", ends));
            }
            case "GetVimshottariSubDasha": {
                JsonArray lords = r.has("Lords") && r.get("Lords").isJsonArray() ? r.getAsJsonArray("Lords") : new JsonArray();
                if (lords.size() == 0) return err(m, 100, "Lords missing", null);
                double len = 120 * Astro.YEAR;
                int last = 0;
                for (JsonElement e : lords) { last = Math.floorMod(Integer.parseInt(e.getAsString().trim()), 9); len *= Astro.VIM_YEARS[last] / 120.0; }
                double t = Astro.jdOfTicks(Long.parseLong(s(r, "StartTime").replaceAll("\\..*", "")));
                long[] ends = new long[9];
                for (int i = 0; i < 9; i++) ends[i] = Astro.ticks(t += len * Astro.VIM_YEARS[(last + i) % 9] / 120.0);
                return res(m, ends);
            }
            case "GetYoginiDasha": {
                Astro.Chart c = chart(r, ex);
                int start = (c.moonNak() + 4) % 8;
                double t0 = c.jdLocal() - c.moonNakFraction() * yogini(start) * Astro.YEAR, t = t0;
                long[] ends = new long[16];
                List<long[]> subs = new ArrayList<>();
                for (int i = 0; i < 16; i++) {
                    int lord = (start + i) % 8;
                    long[] sub = new long[8];
                    double u = t;
                    for (int k = 0; k < 8; k++) sub[k] = Astro.ticks(u += yogini(lord) * yogini((lord + k) % 8) / 36.0 * Astro.YEAR);
                    subs.add(sub);
                    ends[i] = Astro.ticks(t += yogini(lord) * Astro.YEAR);
                }
                return res(m, o("Start", start, "StartTime", Astro.ticks(t0), "EndTimes", ends, "SubPeriodEndTimes", subs));
            }
            case "GetDailyHoroscope": {
                String[] d = s(r, "HoroscopeDate").split("[- :]");
                LocalDate date;
                try { date = LocalDate.of(Integer.parseInt(d[2]), Integer.parseInt(d[0]), Integer.parseInt(d[1])); } catch (RuntimeException e) { date = LocalDate.now(); }
                return res(m, Texts.horoscope(Math.floorMod(n(r, "Zodiac", 0), 12), date, false, n(r, "LanguageCode", 1) == 2));
            }
            case "GetMonthHoroscope":
                return res(m, Texts.horoscope(Math.floorMod(n(r, "Zodiac", 0), 12),
                        LocalDate.of(n(r, "Year", 2024), Math.max(1, Math.min(12, n(r, "Month", 1))), 1), true, n(r, "LanguageCode", 1) == 2));
            case "GetFestivalDescription":
                return res(m, Texts.festivalDescription(s(r, "FestivalName"), n(r, "HinduMonthId", 0), n(r, "TithiId", 0)));
            case "InsertHoroscopeSubscription": {
                String key = s(r, "Email").toLowerCase() + "/" + n(r, "Id", 0);
                if (horoscopeSubscriptions.containsKey(key)) return err(m, 100, "Already subscribed", null);
                horoscopeSubscriptions.put(key, s(r, "Zodiac"));
                return res(m, true);
            }
            default:
                Object p = Panchang.service(m, r, place(r, ex), hi);
                if (p != null) return p;
                return accountsAndOrders(m, r, ex, hi);
        }
    }

    static String capital(String s) { return s.isEmpty() ? s : s.substring(0, 1).toUpperCase() + s.substring(1).toLowerCase(); }

    static int yogini(int i) { return i == 0 ? 8 : i; }

    private JsonObject milan(JsonObject r, HttpExchange ex) {
        JsonObject[] who = {obj(r, "MaleBirthDetails"), obj(r, "FemaleBirthDetails")};
        Astro.Chart[] c = {chart(who[0], ex), chart(who[1], ex)};
        JsonObject rv = o("TransactionId", newTransaction(n(r, "TransCode", 1) == 3 ? "love_calculator" : "kundali_match", r),
                "MangalDosh", o("Male", c[0].manglik() > 0 ? "Yes" : "No", "Female", c[1].manglik() > 0 ? "Yes" : "No"));
        String[] side = {"Male", "Female"};
        for (int i = 0; i < 2; i++) {
            City p = place(who[i], ex);
            rv.add(side[i] + "MatchDetails", o("Name", s(who[i], "Name"), "City", p.name, "State", p.state, "Country", p.country,
                    "CityLatitude", "" + p.lat, "CityLongitude", "" + p.lon,
                    "DateOfBirth", String.format("%02d-%02d-%04d", n(who[i], "Day", 1), n(who[i], "Month", 1), n(who[i], "Year", 2000)),
                    "TimeOfBirth", dbl(who[i], "TimeOfBirth", 0), "TimeZoneName", p.tzName(), "LunarLongitude", r2(c[i].lon[2]),
                    "MoonSign", Astro.SIGN[c[i].sign(2)], "Nakshtra", Astro.NAK[c[i].moonNak()]));
            rv.add("LaganKundali" + side[i], o("Data", c[i].kundlis()[0]));
        }
        Object[][] k = Astro.kootas(c[0].sign(2), c[0].moonNak(), c[1].sign(2), c[1].moonNak());
        List<JsonObject> details = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            double got = (Double) k[i][0];
            details.add(o("Description", Texts.kootaResult(i, got), "MaleGuna", k[i][1], "FemaleGuna", k[i][2], "MatchedPoints", got,
                    "Guna", o("Id", "" + (i + 1), "Name", Astro.KOOTA[i], "Description", Texts.kootaMeaning(i), "TotalPoints", "" + Astro.KOOTA_MAX[i])));
        }
        rv.add("KundliMilanDetails", a(details));
        return res("GetKundliMilanResponse", rv);
    }

    /** Bindus of each planet (Sun..Saturn) from each contributor (Sun..Saturn, Lagna), by house from it. */
    private static JsonObject ashtakvarga(String m, Astro.Chart c) {
        int[] from = {1, 2, 3, 4, 5, 6, 7, 0};
        List<int[]> sarva = new ArrayList<>();
        List<JsonObject> groups = new ArrayList<>();
        int[] all = new int[12];
        for (int p = 0; p < 7; p++) {
            List<int[]> rows = new ArrayList<>();
            int[] total = new int[13];
            for (int q = 0; q < 8; q++) {
                int mask = Math.floorMod(("bindu" + p + q).hashCode() * 31 + 7, 4096) | (1 << ((p + q) % 12));
                int[] row = new int[13];
                for (int s = 0; s < 12; s++) {
                    row[s] = mask >> ((s - c.sign(from[q]) + 12) % 12) & 1;
                    row[12] += row[s];
                    total[s] += row[s];
                }
                total[12] += row[12];
                rows.add(row);
            }
            rows.add(total);
            groups.add(o("Planet", p, "Vargas", rows));
            sarva.add(Arrays.copyOf(total, 12));
            for (int s = 0; s < 12; s++) all[s] += total[s];
        }
        sarva.add(all);
        return res(m, o("Ashtakvarga", sarva, "Prastharashtakvargas", groups));
    }

    // ------------------------------------------------------------------ accounts, orders

    static final class User {
        int id;
        String email, first = "", last = "", password, client = "";
        JsonObject profile;

        String name() { return (first + " " + last).trim(); }
    }

    private static String hash(String email, String password) {
        try {
            byte[] h = MessageDigest.getInstance("SHA-256").digest((email + "\n" + password).getBytes(StandardCharsets.UTF_8));
            return new java.math.BigInteger(1, h).toString(16);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonObject login(User u, boolean isNew) {
        long now = System.currentTimeMillis();
        String access = "at-" + UUID.randomUUID(), refresh = "rt-" + UUID.randomUUID();
        byAccess.put(access, new Object[]{u, now + TOKEN_LIFE});
        byRefresh.put(refresh, u);
        JsonObject rv = o("AccessToken", access, "RefreshToken", refresh, "Client", u.client, "EmailVerified", false, "ExpiresIn", TOKEN_LIFE / 1000,
                "IssuedAt", Instant.ofEpochMilli(now).toString(), "Expiry", Instant.ofEpochMilli(now + TOKEN_LIFE).toString(),
                "RefreshExpiry", Instant.ofEpochMilli(now + REFRESH_LIFE).toString(), "TokenType", "bearer", "UserId", u.id,
                "UserName", u.name(), "Email", u.email, "HasLocalAccount", u.password != null, "IsNewAccount", isNew);
        if (u.profile != null) rv.add("Zodiac", u.profile.get("Zodiac"));
        return rv;
    }

    /** The user of a live "Authorization: Bearer" token, or null. */
    private User bearer(HttpExchange ex) {
        String h = ex.getRequestHeaders().getFirst("Authorization");
        Object[] t = h == null ? null : byAccess.get(h.replaceFirst("(?i)^bearer\\s+", "").trim());
        if (t == null) return null;
        if ((Long) t[1] < System.currentTimeMillis()) { byAccess.values().remove(t); return null; }
        return (User) t[0];
    }

    private void endSessions(User u) {
        byAccess.values().removeIf(t -> t[0] == u);
        byRefresh.values().removeIf(x -> x == u);
    }

    private static boolean validEmail(String e) { return e.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"); }

    private User newUser(JsonObject r, String email) {
        User u = new User();
        u.id = ++nextId;
        u.email = email;
        u.first = s(r, "FirstName").trim();
        u.last = s(r, "LastName").trim();
        u.client = s(r, "ClientId");
        users.put(u.id, u);
        if (!email.isEmpty()) byEmail.put(email, u);
        if (r.has("UserProfile") && r.get("UserProfile").isJsonObject()) u.profile = profile(r.getAsJsonObject("UserProfile"), null, u);
        return u;
    }

    /** Profile fields kept in their JSON types; Zodiac (0 Aries .. 11 Pisces) from BirthTime. */
    private static JsonObject profile(JsonObject in, JsonObject old, User u) {
        JsonObject p = old == null ? new JsonObject() : old.deepCopy();
        for (String k : new String[]{"Gender", "BirthGeoId", "CurrentGeoId", "MaritalStatus", "KidCount", "CountryId"})
            if (!Double.isNaN(dbl(in, k, Double.NaN))) p.addProperty(k, n(in, k, 0));
        if (dbl(in, "BirthTime", 0) > 0) p.addProperty("BirthTime", dbl(in, "BirthTime", 0));
        if (in.has("SpouseName")) p.addProperty("SpouseName", s(in, "SpouseName"));
        if (in.has("Concerns")) {
            JsonArray c = new JsonArray();
            for (String x : s(in, "Concerns").replaceAll("[^0-9,]", "").split(",")) if (!x.isEmpty()) c.add(Integer.parseInt(x));
            p.add("Concerns", c);
        }
        if (!s(in, "FirstName").isEmpty()) u.first = s(in, "FirstName").trim();
        if (!s(in, "LastName").isEmpty()) u.last = s(in, "LastName").trim();
        if (p.has("BirthTime")) {
            LocalDateTime t = LocalDateTime.ofEpochSecond(Math.round((p.get("BirthTime").getAsDouble() - 2440587.5) * 86400), 0, ZoneOffset.UTC);
            p.addProperty("Zodiac", Texts.zodiac(t.getMonthValue(), t.getDayOfMonth()));
        }
        int filled = 0;
        for (String k : new String[]{"Gender", "BirthGeoId", "CurrentGeoId", "MaritalStatus", "BirthTime", "Concerns", "SpouseName", "KidCount"})
            if (p.has(k) && !s(p, k).isEmpty()) filled++;
        p.addProperty("CompletePercent", r2(100.0 * (filled + (u.name().isEmpty() ? 0 : 1)) / 9));
        return p;
    }

    private Object accountsAndOrders(String m, JsonObject r, HttpExchange ex, boolean hi) {
        String email = s(r, "Email").trim().toLowerCase();
        switch (m) {
            case "RegisterWithEmail": {
                if (!validEmail(email)) return err(m, 100, "Invalid e-mail", AEC_BAD_INPUT);
                if (byEmail.containsKey(email) && byEmail.get(email).password != null) return err(m, 100, "E-mail already registered", AEC_EMAIL_TAKEN);
                if (!s(r, "Password").equals(s(r, "ConfirmPassword"))) return err(m, 100, "Passwords do not match", AEC_PASSWORD_MISMATCH);
                if (s(r, "Password").length() < 6) return err(m, 100, "Password too short", AEC_BAD_INPUT);
                boolean isNew = !byEmail.containsKey(email);
                User u = isNew ? newUser(r, email) : byEmail.get(email);
                u.password = hash(email, s(r, "Password"));
                return res(m, login(u, isNew));
            }
            case "LoginWithEmail": {
                User u = byEmail.get(email);
                if (u == null || u.password == null) return err(m, 100, "No account with this e-mail", AEC_NO_ACCOUNT);
                if (!u.password.equals(hash(email, s(r, "Password")))) return err(m, 100, "Wrong password", AEC_WRONG_PASSWORD);
                u.client = s(r, "ClientId");
                return res(m, login(u, false));
            }
            case "ContinueWithExternal": {
                String ext = s(r, "Provider").toLowerCase() + ":" + s(r, "ExternalUserId");
                if (s(r, "ExternalUserId").isEmpty() || s(r, "ExternalAccessToken").isEmpty()) {
                    JsonObject e = err(m, 100, "External sign-in data missing", null);
                    e.getAsJsonObject(m + "Result").addProperty("AEM", AEC_BAD_INPUT);
                    return e;
                }
                User u = byExternal.containsKey(ext) ? byExternal.get(ext) : byEmail.get(email);
                boolean isNew = u == null;
                if (isNew) u = newUser(r, email);
                byExternal.put(ext, u);
                return res(m, login(u, isNew));
            }
            case "LoginWithRefreshToken": {
                User u = byRefresh.get(s(r, "RefreshToken"));
                if (u == null) return err(m, 200, "Session ended", AEC_SESSION_ENDED);
                long now = System.currentTimeMillis();
                String access = "at-" + UUID.randomUUID();
                byAccess.values().removeIf(t -> t[0] == u && (Long) t[1] < now);
                byAccess.put(access, new Object[]{u, now + TOKEN_LIFE});
                return res(m, o("AccessToken", access, "RefreshToken", s(r, "RefreshToken"), "ExpiresIn", TOKEN_LIFE / 1000, "UserId", u.id));
            }
            case "ForgotPassword": {
                User u = byEmail.get(email);
                if (u == null) return err(m, 100, "No account with this e-mail", AEC_NO_ACCOUNT);
                String token = UUID.randomUUID().toString();
                resets.put(token, o("UserId", u.id, "Email", email, "Requested", Instant.now().toString()));
                System.out.println("stubserver: password reset for " + email + ": " + token);
                return res(m, new JsonObject());
            }
            default:
        }
        if (m.matches("GetMyProfile|CreateMyProfile|UpdateMyProfile|ChangePassword")) {
            User u = bearer(ex);
            if (u == null) return err(m, 401, "UNAUTHORISED_ACCESS", null);
            switch (m) {
                case "GetMyProfile": {
                    JsonObject p = u.profile == null ? new JsonObject() : u.profile;
                    JsonObject rv = o("Id", u.id, "Email", u.email, "FirstName", u.first, "LastName", u.last, "CountryId", 0,
                            "SpouseName", null, "KidCount", 0, "Concerns", new JsonArray(), "CompletePercent", 0.0, "Language", hi ? 2 : 1,
                            "SubscriptionExpiryDay", 0);
                    for (String k : new String[]{"Gender", "BirthTime", "BirthGeoId", "CurrentGeoId", "Zodiac", "MaritalStatus"}) rv.add(k, JsonNull.INSTANCE);
                    for (Map.Entry<String, JsonElement> e : p.entrySet()) rv.add(e.getKey(), e.getValue());
                    return res(m, rv);
                }
                case "CreateMyProfile":
                case "UpdateMyProfile":
                    u.profile = profile(r, u.profile, u);
                    return res(m, o("Zodiac", u.profile.get("Zodiac"), "BirthTime", u.profile.get("BirthTime"), "CompletePercent", u.profile.get("CompletePercent")));
                default: {
                    if (u.password == null || !u.password.equals(hash(u.email, s(r, "OldPassword")))) return err(m, 100, "Wrong password", AEC_WRONG_PASSWORD);
                    if (!s(r, "NewPassword").equals(s(r, "ConfirmPassword"))) return err(m, 100, "Passwords do not match", AEC_PASSWORD_MISMATCH);
                    if (s(r, "NewPassword").length() < 6) return err(m, 100, "Password too short", AEC_BAD_INPUT);
                    u.password = hash(u.email, s(r, "NewPassword"));
                    endSessions(u);
                    return res(m, new JsonObject());
                }
            }
        }
        switch (m) {
            case "InsertAstroQuestion": {
                if (s(r, "Question").trim().isEmpty() || !validEmail(email)) return o(m + "Result", o("EC", 100, "EM", "Question and e-mail needed", "RV", 0));
                int id = ++nextId;
                questions.put(id, o("Id", id, "Request", r, "PaymentStatus", null));
                return res(m, id);
            }
            case "CreateTimelineTransaction": return res(m, newTransaction("timeline_" + s(r, "TimePeriod"), r));
            case "InsertRajyog": return res(m, o("TransactionId", newTransaction("rajyog_report", r)));
            case "UpdateTransactionEmail":
            case "UpdateTransactionOrderId": {
                JsonObject t = transactions.get(n(r, "Id", 0));
                if (t == null) return err(m, 100, "Unknown transaction", null);
                for (String k : new String[]{"Email", "Name", "LangPref", "OrderId", "Status", "GrossPrice", "CurrencyCode", "MainProductPlanCode"})
                    if (r.has(k)) t.add(k, r.get(k));
                return res(m, o("Id", n(r, "Id", 0), "Status", s(t, "Status"), "OrderId", s(t, "OrderId")));
            }
            case "UpdatePaymentStatus": {
                JsonObject q = questions.get(n(r, "QuestionId", 0));
                if (q == null) return err(m, 100, "Unknown question", null);
                q.add("PaymentStatus", r.get("PaymentStatus"));
                q.add("OrderId", r.get("OrderId"));
                return res(m, true);
            }
            case "UpdateMobileSubscription": {
                String id = s(r, "RenewalOrderId").isEmpty() ? s(r, "OrderId") : s(r, "RenewalOrderId");
                if (id.isEmpty() || s(r, "PurchaseToken").isEmpty()) return err(m, 100, "Order and purchase token needed", null);
                long start = (long) dbl(r, "StartTime", System.currentTimeMillis()), end = (long) dbl(r, "EndTime", 0);
                if (end <= 0) end = start + (s(r, "MainProductPlanCode").contains("year") ? 365L : 30L) * 86400_000L;
                JsonObject sub = o("OrderId", id, "ExpiryTimeMillis", end, "IsOnHold", false, "PurchaseToken", s(r, "PurchaseToken"),
                        "ProductId", s(r, "MainProductPlanCode"), "AutoRenewing", n(r, "CancelTime", 0) == 0);
                subscriptions.put(s(r, "PurchaseToken"), sub);
                return res(m, o("OrderId", id, "ExpiryTimeMillis", end));
            }
            case "GetMobileSubscription": {
                JsonObject sub = subscriptions.get(s(r, "PurchaseToken"));
                return sub == null ? err(m, 100, "No such subscription", null) : res(m, sub);
            }
            case "CreateOrder": {
                JsonArray items = r.has("Items") && r.get("Items").isJsonArray() ? r.getAsJsonArray("Items") : new JsonArray();
                if (items.size() == 0 || s(r, "OrderId").isEmpty()) return err(m, 100, "Order id and items needed", null);
                double total = 0;
                for (JsonElement e : items) total += dbl(e.getAsJsonObject(), "Price", 0) * Math.max(1, n(e.getAsJsonObject(), "Count", 1));
                JsonObject order = o("OrderId", s(r, "OrderId"), "Amount", r2(total), "Currency", s(r, "Currency"), "Status", "created", "Request", r);
                orders.put(s(r, "OrderId"), order);
                return res(m, o("OrderId", s(r, "OrderId"), "Amount", r2(total), "Currency", s(r, "Currency")));
            }
            default:
                return null;
        }
    }
}
