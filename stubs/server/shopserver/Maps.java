/*
 * Stand-in for the two Google web services the app calls by URL (Geocoding API reverse lookup and
 * the Distance Matrix API), answered in Google's JSON format from the stand-in's own street data,
 * plus the geometry the shop uses and the placeholder pictures its URLs point at. See ShopServer.
 */
package shopserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

import static shopserver.ShopServer.json;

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
    }

    /** GET maps/api/geocode/json?latlng=LAT,LNG&key=...: the nearest street point, as a street address. */
    Object geocode(ShopServer.Call call) {
        double[] point = point(call.query.get("latlng"));
        Nearest n = nearest(point[0], point[1]);
        if (n == null) return json("results", new Object[0], "status", "ZERO_RESULTS");
        String address = n.street.name + " " + (n.street.from + Math.round(n.along)) + ", " + n.street.district + " "
                + n.street.postal + ", " + shop.data.settings.country;
        return json("results", new Object[]{json("formatted_address", address)}, "status", "OK");
    }

    /**
     * GET maps/api/distancematrix/json?origins=LAT,LNG&destinations=LAT,LNG&departure_time=now&key=..:
     * straight-line (haversine) distance and the time at the data's fixed speed.
     */
    Object distanceMatrix(ShopServer.Call call) {
        double[] from = point(call.query.get("origins"));
        double[] to = point(call.query.get("destinations"));
        double metres = distance(from[0], from[1], to[0], to[1]);
        long seconds = Math.round(metres / (shop.data.settings.speed_kmh / 3.6));
        long minutes = Math.max(1, Math.round(seconds / 60.0));
        Map<String, Object> time = json("text", minutes + (minutes == 1 ? " min" : " mins"), "value", seconds);
        Map<String, Object> element = json("distance", json("text", metres < 1000 ? Math.round(metres) + " m"
                : String.format(Locale.US, "%.1f km", metres / 1000), "value", Math.round(metres)),
                "duration", time, "duration_in_traffic", time, "status", "OK");
        return json("rows", new Object[]{json("elements", new Object[]{element})}, "status", "OK");
    }

    /** GET img/NAME: a plain placeholder picture for the product, driver and other picture URLs. */
    Object image(ShopServer.Call call) {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(call.args[0].hashCode() & 0x7F7F7F | 0x404040));
        g.fillRect(0, 0, 96, 96);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new ShopServer.Reply(200, out.toByteArray());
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

    /** "LAT,LNG" */
    private static double[] point(String text) {
        String[] parts = text.split(",");
        return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
    }
}
