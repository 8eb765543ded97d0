/*
 * Stand-in for the two Google web services the app calls by URL (Geocoding API reverse lookup and
 * the Distance Matrix API), answered in Google's JSON format from the stand-in's own street data,
 * plus the geometry the shop uses and the placeholder pictures its URLs point at. See ShopServer.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

final class Maps {
    private static final double EARTH_RADIUS_M = 6371000;
    private static final double METRES_PER_DEGREE = Math.PI * EARTH_RADIUS_M / 180;

    private final Shop shop;

    Maps(Shop shop) {
        this.shop = shop;
    }

    /** The street point nearest a position. */
    private static final class Nearest {
        Shop.Street street;
        double metres = Double.MAX_VALUE;
        double along;
        double latitude;
        double longitude;
    }

    /** GET maps/api/geocode/json?latlng=LAT,LNG&key=...: the nearest street point, as a street address. */
    Object geocode(ShopServer.Call call) {
        JsonObject answer = new JsonObject();
        answer.add("results", new JsonArray());
        if (denied(call, answer)) return answer;
        double[] point = point(call.query.get("latlng"));
        if (point == null) {
            answer.addProperty("status", "INVALID_REQUEST");
            return answer;
        }
        Nearest n = nearest(point[0], point[1]);
        if (n == null) {
            answer.addProperty("status", "ZERO_RESULTS");
            return answer;
        }
        Shop.Settings s = shop.data.settings;
        String number = String.valueOf(n.street.from + Math.round(n.along));
        JsonArray components = new JsonArray();
        components.add(component(number, number, "street_number"));
        components.add(component(n.street.name, n.street.name, "route"));
        components.add(component(n.street.district, n.street.district, "locality", "political"));
        components.add(component(s.country, s.country_code, "country", "political"));
        components.add(component(n.street.postal, n.street.postal, "postal_code"));
        JsonObject location = new JsonObject();
        location.addProperty("lat", n.latitude);
        location.addProperty("lng", n.longitude);
        JsonObject geometry = new JsonObject();
        geometry.add("location", location);
        geometry.addProperty("location_type", "RANGE_INTERPOLATED");
        JsonObject result = new JsonObject();
        result.add("address_components", components);
        result.addProperty("formatted_address", address(n));
        result.add("geometry", geometry);
        JsonArray types = new JsonArray();
        types.add("street_address");
        result.add("types", types);
        answer.getAsJsonArray("results").add(result);
        answer.addProperty("status", "OK");
        return answer;
    }

    /**
     * GET maps/api/distancematrix/json?origins=..&destinations=..&key=..: straight-line (haversine)
     * distance and the time at the data's fixed speed; duration_in_traffic when departure_time is given.
     */
    Object distanceMatrix(ShopServer.Call call) {
        JsonObject answer = new JsonObject();
        answer.add("destination_addresses", new JsonArray());
        answer.add("origin_addresses", new JsonArray());
        answer.add("rows", new JsonArray());
        if (denied(call, answer)) return answer;
        if (call.query.get("origins") == null || call.query.get("destinations") == null) {
            answer.addProperty("status", "INVALID_REQUEST");
            return answer;
        }
        String[] origins = call.query.get("origins").split("\\|");
        String[] destinations = call.query.get("destinations").split("\\|");
        for (String d : destinations) answer.getAsJsonArray("destination_addresses").add(addressOf(d));
        for (String o : origins) {
            answer.getAsJsonArray("origin_addresses").add(addressOf(o));
            JsonArray elements = new JsonArray();
            for (String d : destinations) {
                double[] from = point(o);
                double[] to = point(d);
                JsonObject element = new JsonObject();
                if (from == null || to == null) {
                    element.addProperty("status", "NOT_FOUND");
                } else {
                    double metres = distance(from[0], from[1], to[0], to[1]);
                    long seconds = Math.round(metres / (shop.data.settings.speed_kmh / 3.6));
                    element.add("distance", value(metres < 1000 ? Math.round(metres) + " m"
                            : String.format(Locale.US, "%.1f km", metres / 1000), Math.round(metres)));
                    element.add("duration", value(duration(seconds), seconds));
                    if (call.query.get("departure_time") != null) element.add("duration_in_traffic", value(duration(seconds), seconds));
                    element.addProperty("status", "OK");
                }
                elements.add(element);
            }
            JsonObject row = new JsonObject();
            row.add("elements", elements);
            answer.getAsJsonArray("rows").add(row);
        }
        answer.addProperty("status", "OK");
        return answer;
    }

    /** GET img/NAME: a plain placeholder picture for the product, driver and other picture URLs. */
    Object image(ShopServer.Call call) throws IOException {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(call.args[0].hashCode() & 0x7F7F7F | 0x404040));
        g.fillRect(0, 0, 96, 96);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return new ShopServer.Reply(200, out.toByteArray());
    }

    private static boolean denied(ShopServer.Call call, JsonObject answer) {
        String key = call.query.get("key");
        if (key != null && !key.isEmpty()) return false;
        answer.addProperty("error_message", "You must use an API key to authenticate each request to Google Maps Platform APIs.");
        answer.addProperty("status", "REQUEST_DENIED");
        return true;
    }

    private String addressOf(String text) {
        double[] p = point(text);
        Nearest n = p == null ? null : nearest(p[0], p[1]);
        return n == null ? text : address(n);
    }

    private String address(Nearest n) {
        return n.street.name + " " + (n.street.from + Math.round(n.along)) + ", " + n.street.district + " " + n.street.postal + ", " + shop.data.settings.country;
    }

    /** Projects the position on every street segment (locally flat) and keeps the nearest, within max_street_m. */
    private Nearest nearest(double latitude, double longitude) {
        double scale = Math.cos(Math.toRadians(latitude));
        Nearest best = new Nearest();
        for (Shop.Street street : shop.data.streets) {
            double along = 0;
            for (int i = 0; i + 1 < street.points.size(); i++) {
                double[] a = street.points.get(i);
                double[] b = street.points.get(i + 1);
                double ax = (a[1] - longitude) * scale * METRES_PER_DEGREE, ay = (a[0] - latitude) * METRES_PER_DEGREE;
                double dx = (b[1] - a[1]) * scale * METRES_PER_DEGREE, dy = (b[0] - a[0]) * METRES_PER_DEGREE;
                double length = Math.hypot(dx, dy);
                double t = length == 0 ? 0 : Math.max(0, Math.min(1, -(ax * dx + ay * dy) / (length * length)));
                double metres = Math.hypot(ax + t * dx, ay + t * dy);
                if (metres < best.metres) {
                    best.street = street;
                    best.metres = metres;
                    best.along = along + t * length;
                    best.latitude = a[0] + t * (b[0] - a[0]);
                    best.longitude = a[1] + t * (b[1] - a[1]);
                }
                along += length;
            }
        }
        return best.street != null && best.metres <= shop.data.settings.max_street_m ? best : null;
    }

    /** Ray casting: is the point inside the polygon of [lat, lon] corners? */
    static boolean inside(List<double[]> polygon, double latitude, double longitude) {
        boolean inside = false;
        for (int i = 0, j = polygon.size() - 1; i < polygon.size(); j = i++) {
            double[] a = polygon.get(i);
            double[] b = polygon.get(j);
            if ((a[1] > longitude) != (b[1] > longitude)
                    && latitude < (b[0] - a[0]) * (longitude - a[1]) / (b[1] - a[1]) + a[0]) {
                inside = !inside;
            }
        }
        return inside;
    }

    /** Haversine distance in metres. */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.sqrt(h));
    }

    /** Initial bearing in degrees clockwise from north, 0 to 360. */
    static double bearing(double lat1, double lon1, double lat2, double lon2) {
        double f1 = Math.toRadians(lat1);
        double f2 = Math.toRadians(lat2);
        double dLon = Math.toRadians(lon2 - lon1);
        double y = Math.sin(dLon) * Math.cos(f2);
        double x = Math.cos(f1) * Math.sin(f2) - Math.sin(f1) * Math.cos(f2) * Math.cos(dLon);
        return (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
    }

    /** "LAT,LNG", or null when it is not two numbers. */
    private static double[] point(String text) {
        String[] parts = text == null ? new String[0] : text.split(",");
        try {
            return parts.length == 2 ? new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String duration(long seconds) {
        long minutes = Math.max(1, Math.round(seconds / 60.0));
        if (minutes < 60) return minutes + (minutes == 1 ? " min" : " mins");
        long hours = minutes / 60;
        long rest = minutes % 60;
        return hours + (hours == 1 ? " hour" : " hours") + (rest == 0 ? "" : " " + rest + (rest == 1 ? " min" : " mins"));
    }

    private static JsonObject value(String text, long value) {
        JsonObject o = new JsonObject();
        o.addProperty("text", text);
        o.addProperty("value", value);
        return o;
    }

    private static JsonObject component(String longName, String shortName, String... types) {
        JsonObject o = new JsonObject();
        o.addProperty("long_name", longName);
        o.addProperty("short_name", shortName);
        JsonArray t = new JsonArray();
        for (String type : types) t.add(type);
        o.add("types", t);
        return o;
    }
}
