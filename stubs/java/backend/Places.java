// Part of the stand-in REST backend (see BackendServer): the geocoding and places service the app
// asks through the backend (geocode, places/nearby, places/autocomplete, places/details), answered
// in the Google web-service JSON shape from a small held set of real cities and venues by distance
// and name search.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static backend.BackendServer.obj;

/**
 * Answers geocoding and place lookups from a fixed list that the static block fills once, cities
 * first and then venues. venue() finds its city by scanning that list, so each venue line must
 * come after its city's line, or cityNamed throws and class initialisation fails. search() matches
 * accent-folded query words and byDistance() filters and sorts by haversine distance. Both feed
 * result(), which the geocode, nearby, autocomplete and details answers wrap with a status of OK,
 * ZERO_RESULTS, INVALID_REQUEST or NOT_FOUND.
 */
public final class Places {

    /** One held place: a city (type "locality") or a venue in a city. */
    public static final class Place {
        public final String placeId;
        public final String name;
        public final String type;
        public final String address;
        public final double lat;
        public final double lng;
        public final City city;

        Place(String placeId, String name, String type, String address, double lat, double lng, City city) {
            this.placeId = placeId;
            this.name = name;
            this.type = type;
            this.address = address;
            this.lat = lat;
            this.lng = lng;
            this.city = city;
        }

        /** The address with the country, as the Places SDK gives it. */
        public String formattedAddress() {
            return address + ", " + city.country;
        }
    }

    public static final class City {
        public final String name;
        public final String region;
        public final String country;
        public final String iso;

        City(String name, String region, String country, String iso) {
            this.name = name;
            this.region = region;
            this.country = country;
            this.iso = iso;
        }
    }

    private static final List<Place> PLACES = new ArrayList<>();

    static {
        // name, region, country, ISO, lat, lng
        city("Berlin", "Berlin", "Germany", "DE", 52.5200, 13.4050);
        city("Hamburg", "Hamburg", "Germany", "DE", 53.5511, 9.9937);
        city("München", "Bayern", "Germany", "DE", 48.1351, 11.5820);
        city("Köln", "Nordrhein-Westfalen", "Germany", "DE", 50.9375, 6.9603);
        city("Frankfurt am Main", "Hessen", "Germany", "DE", 50.1109, 8.6821);
        city("Wien", "Wien", "Austria", "AT", 48.2082, 16.3738);
        city("Zürich", "Zürich", "Switzerland", "CH", 47.3769, 8.5417);
        city("Paris", "Île-de-France", "France", "FR", 48.8566, 2.3522);
        city("Lyon", "Auvergne-Rhône-Alpes", "France", "FR", 45.7640, 4.8357);
        city("London", "England", "United Kingdom", "GB", 51.5074, -0.1278);
        city("Manchester", "England", "United Kingdom", "GB", 53.4808, -2.2426);
        city("Dublin", "Leinster", "Ireland", "IE", 53.3498, -6.2603);
        city("Amsterdam", "Noord-Holland", "Netherlands", "NL", 52.3676, 4.9041);
        city("Brussels", "Brussels-Capital", "Belgium", "BE", 50.8503, 4.3517);
        city("Madrid", "Comunidad de Madrid", "Spain", "ES", 40.4168, -3.7038);
        city("Barcelona", "Catalunya", "Spain", "ES", 41.3874, 2.1686);
        city("Lisboa", "Lisboa", "Portugal", "PT", 38.7223, -9.1393);
        city("Roma", "Lazio", "Italy", "IT", 41.9028, 12.4964);
        city("Milano", "Lombardia", "Italy", "IT", 45.4642, 9.1900);
        city("København", "Hovedstaden", "Denmark", "DK", 55.6761, 12.5683);
        city("Stockholm", "Stockholms län", "Sweden", "SE", 59.3293, 18.0686);
        city("Oslo", "Oslo", "Norway", "NO", 59.9139, 10.7522);
        city("Helsinki", "Uusimaa", "Finland", "FI", 60.1699, 24.9384);
        city("Warszawa", "Mazowieckie", "Poland", "PL", 52.2297, 21.0122);
        city("Praha", "Praha", "Czechia", "CZ", 50.0755, 14.4378);
        city("Budapest", "Budapest", "Hungary", "HU", 47.4979, 19.0402);
        city("Athina", "Attiki", "Greece", "GR", 37.9838, 23.7275);
        city("İstanbul", "İstanbul", "Turkey", "TR", 41.0082, 28.9784);
        city("New York", "New York", "United States", "US", 40.7128, -74.0060);
        city("Los Angeles", "California", "United States", "US", 34.0522, -118.2437);
        city("Chicago", "Illinois", "United States", "US", 41.8781, -87.6298);
        city("Toronto", "Ontario", "Canada", "CA", 43.6532, -79.3832);
        city("Ciudad de México", "Ciudad de México", "Mexico", "MX", 19.4326, -99.1332);
        city("São Paulo", "São Paulo", "Brazil", "BR", -23.5505, -46.6333);
        city("Buenos Aires", "Buenos Aires", "Argentina", "AR", -34.6037, -58.3816);
        city("Tokyo", "Tokyo", "Japan", "JP", 35.6762, 139.6503);
        city("Seoul", "Seoul", "South Korea", "KR", 37.5665, 126.9780);
        city("Singapore", "Singapore", "Singapore", "SG", 1.3521, 103.8198);
        city("Sydney", "New South Wales", "Australia", "AU", -33.8688, 151.2093);
        city("Cape Town", "Western Cape", "South Africa", "ZA", -33.9249, 18.4241);

        // city, name, type, address, lat, lng
        venue("Berlin", "Brandenburger Tor", "tourist_attraction", "Pariser Platz", 52.5163, 13.3777);
        venue("Berlin", "Pergamonmuseum", "museum", "Bodestraße 1-3", 52.5212, 13.3969);
        venue("Berlin", "Großer Tiergarten", "park", "Straße des 17. Juni", 52.5145, 13.3501);
        venue("Berlin", "Café Einstein Stammhaus", "cafe", "Kurfürstenstraße 58", 52.5009, 13.3510);
        venue("Berlin", "Markthalle Neun", "restaurant", "Eisenbahnstraße 42/43", 52.5021, 13.4318);
        venue("Berlin", "Tempelhofer Feld", "park", "Tempelhofer Damm", 52.4730, 13.4010);
        venue("Berlin", "East Side Gallery", "tourist_attraction", "Mühlenstraße", 52.5050, 13.4397);
        venue("Berlin", "Klunkerkranich", "bar", "Karl-Marx-Straße 66", 52.4812, 13.4315);
        venue("Hamburg", "Elbphilharmonie", "tourist_attraction", "Platz der Deutschen Einheit 4", 53.5413, 9.9841);
        venue("Hamburg", "Planten un Blomen", "park", "Marseiller Straße", 53.5600, 9.9826);
        venue("München", "Englischer Garten", "park", "Englischer Garten", 48.1642, 11.6056);
        venue("München", "Hofbräuhaus", "restaurant", "Platzl 9", 48.1376, 11.5799);
        venue("Paris", "Jardin du Luxembourg", "park", "Rue de Médicis", 48.8462, 2.3372);
        venue("Paris", "Café de Flore", "cafe", "172 Boulevard Saint-Germain", 48.8540, 2.3325);
        venue("Paris", "Musée du Louvre", "museum", "Rue de Rivoli", 48.8606, 2.3376);
        venue("London", "Hyde Park", "park", "Hyde Park", 51.5073, -0.1657);
        venue("London", "Tate Modern", "museum", "Bankside", 51.5076, -0.0994);
        venue("London", "Borough Market", "restaurant", "8 Southwark Street", 51.5055, -0.0910);
        venue("Wien", "Café Central", "cafe", "Herrengasse 14", 48.2104, 16.3655);
        venue("Wien", "Wiener Prater", "amusement_park", "Prater", 48.2166, 16.3964);
        venue("New York", "Central Park", "park", "Central Park", 40.7829, -73.9654);
        venue("New York", "The Metropolitan Museum of Art", "museum", "1000 5th Ave", 40.7794, -73.9632);
        venue("Amsterdam", "Vondelpark", "park", "Vondelpark", 52.3580, 4.8686);
        venue("Amsterdam", "Rijksmuseum", "museum", "Museumstraat 1", 52.3600, 4.8852);
    }

    private Places() {
    }

    private static void city(String name, String region, String country, String iso, double lat, double lng) {
        City c = new City(name, region, country, iso);
        PLACES.add(new Place("city-" + slug(name), name, "locality", name, lat, lng, c));
    }

    private static void venue(String cityName, String name, String type, String street, double lat, double lng) {
        City c = cityNamed(cityName);
        PLACES.add(new Place("venue-" + slug(name), name, type, street + ", " + c.name, lat, lng, c));
    }

    private static City cityNamed(String name) {
        for (Place p : PLACES) {
            if (p.city.name.equals(name)) {
                return p.city;
            }
        }
        throw new IllegalArgumentException(name);
    }

    /** Lower case without accents, for name matching. */
    static String fold(String s) {
        String plain = Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
        return plain.toLowerCase(Locale.ROOT).replace('ı', 'i').replace('ø', 'o');
    }

    private static String slug(String s) {
        return fold(s).replaceAll("[^a-z0-9]+", "-").replaceAll("(^-|-$)", "");
    }

    /** All held places, cities first. */
    public static List<Place> all() {
        return Collections.unmodifiableList(PLACES);
    }

    public static Place byId(String placeId) {
        for (Place p : PLACES) {
            if (p.placeId.equals(placeId)) {
                return p;
            }
        }
        return null;
    }

    /** Great-circle distance in metres. */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    private static List<Place> byDistance(double lat, double lng, boolean venues, double maxMetres) {
        List<Place> out = new ArrayList<>();
        for (Place p : PLACES) {
            if (venues != "locality".equals(p.type) && metres(lat, lng, p.lat, p.lng) <= maxMetres) {
                out.add(p);
            }
        }
        out.sort((a, b) -> Double.compare(metres(lat, lng, a.lat, a.lng), metres(lat, lng, b.lat, b.lng)));
        return out;
    }

    /** Places whose name (or city) matches every word of the query, best match first. */
    static List<Place> search(String query) {
        String q = fold(query).trim();
        List<Place> out = new ArrayList<>();
        if (q.isEmpty()) {
            return out;
        }
        for (Place p : PLACES) {
            String text = fold(p.name + " " + p.address + " " + p.city.country);
            boolean all = true;
            for (String word : q.split("[\\s,]+")) {
                all &= text.contains(word);
            }
            if (all) {
                out.add(p);
            }
        }
        // names that start with the query come first, then cities before venues
        out.sort((a, b) -> {
            int sa = fold(a.name).startsWith(q) ? 0 : 1;
            int sb = fold(b.name).startsWith(q) ? 0 : 1;
            if (sa != sb) {
                return sa - sb;
            }
            return ("locality".equals(a.type) ? 0 : 1) - ("locality".equals(b.type) ? 0 : 1);
        });
        return out;
    }

    // ---------------------------------------------------------------- Google-shaped answers

    static JsonObject result(Place p) {
        JsonArray components = new JsonArray();
        components.add(component(p.city.name, p.city.name, "locality", "political"));
        components.add(component(p.city.region, p.city.region, "administrative_area_level_1", "political"));
        components.add(component(p.city.country, p.city.iso, "country", "political"));
        JsonArray types = new JsonArray();
        types.add(p.type);
        if ("locality".equals(p.type)) {
            types.add("political");
        } else {
            types.add("point_of_interest");
            types.add("establishment");
        }
        return obj("place_id", p.placeId, "name", p.name, "vicinity", p.address, "formatted_address", p.address + ", " + p.city.country,
                "types", types, "geometry", obj("location", obj("lat", p.lat, "lng", p.lng)), "address_components", components);
    }

    private static JsonObject component(String longName, String shortName, String... types) {
        JsonArray t = new JsonArray();
        for (String type : types) {
            t.add(type);
        }
        return obj("long_name", longName, "short_name", shortName, "types", t);
    }

    private static JsonObject results(List<Place> places) {
        JsonArray list = new JsonArray();
        for (Place p : places) {
            list.add(result(p));
        }
        return obj("status", places.isEmpty() ? "ZERO_RESULTS" : "OK", "results", list);
    }

    /** Reverse geocoding of "lat,lng": venues within 300 m, then the nearest city within 100 km. */
    static JsonObject geocode(String latlng, String address) {
        if (address != null && !address.isEmpty()) {
            return results(search(address));
        }
        double[] at = latLng(latlng);
        if (at == null) {
            return obj("status", "INVALID_REQUEST", "results", new JsonArray());
        }
        // Only held places come back, so a point with no held venue within 300 m and no held city
        // within 100 km gives ZERO_RESULTS, unlike Google's reverse geocoding, which answers most
        // points with street addresses and the areas around them.
        List<Place> found = byDistance(at[0], at[1], true, 300);
        List<Place> cities = byDistance(at[0], at[1], false, 100000);
        if (!cities.isEmpty()) {
            found.add(cities.get(0));
        }
        return results(found);
    }

    /** Venues around "lat,lng" within radius metres (5 km when not given), nearest first. */
    static JsonObject nearby(String location, double radius) {
        double[] at = latLng(location);
        if (at == null) {
            return obj("status", "INVALID_REQUEST", "results", new JsonArray());
        }
        return results(byDistance(at[0], at[1], true, radius > 0 ? radius : 5000));
    }

    static JsonObject autocomplete(String input) {
        JsonArray predictions = new JsonArray();
        for (Place p : search(input)) {
            JsonArray types = new JsonArray();
            types.add(p.type);
            String description = ("locality".equals(p.type) ? "" : p.name + ", ") + p.address + ", " + p.city.country;
            // Predictions carry no matched_substrings or terms fields, unlike Google's
            // autocomplete answer, which includes both.
            predictions.add(obj("place_id", p.placeId, "description", description, "types", types,
                    "structured_formatting", obj("main_text", p.name,
                            "secondary_text", "locality".equals(p.type) ? p.city.country : p.address + ", " + p.city.country)));
        }
        return obj("status", predictions.size() == 0 ? "ZERO_RESULTS" : "OK", "predictions", predictions);
    }

    static JsonObject details(String placeId) {
        Place p = byId(placeId);
        return p == null ? obj("status", "NOT_FOUND") : obj("status", "OK", "result", result(p));
    }

    private static double[] latLng(String text) {
        if (text == null) {
            return null;
        }
        String[] parts = text.split(",");
        try {
            return parts.length == 2 ? new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
