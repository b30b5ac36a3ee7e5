/*
 * Converts a WGS84 latitude and longitude into a UTM zone, latitude band, easting and northing.
 * toUtm first derives the ellipsoid series constants, then picks the zone with its Norway and
 * Svalbard overrides, then the band. It maps the latitude to a conformal one and adds three series
 * terms. toString prints the result with easting and northing rounded to whole metres.
 */
package utm;

import java.util.Locale;

import angle.Angle;

/**
 * A UTM position on WGS84 (zone, latitude band, easting and northing in metres), computed with the
 * transverse Mercator series to the third order in n.
 */
public final class UtmConverter {
    public int zone;
    public char band;
    public double easting;
    public double northing;

    public static UtmConverter toUtm(Angle lat, Angle lon) {
        double f = 1 / 298.257223563;
        double n = f / (2 - f);
        double e = Math.sqrt(f * (2 - f));
        double a = 6378137.0 / (1 + n) * (1 + n * n / 4 + n * n * n * n / 64);
        double[] alpha = {n / 2 - 2 * n * n / 3 + 5 * n * n * n / 16, 13 * n * n / 48 - 3 * n * n * n / 5, 61 * n * n * n / 240};

        UtmConverter utm = new UtmConverter();
        // Six-degree zones counted from 180°W. Longitude 2.2945 gives floor(182.2945 / 6) = 30,
        // plus one, so zone 31. The modulo sends 180°E back to zone 1.
        utm.zone = (int) Math.floor((lon.degrees + 180) / 6) % 60 + 1;
        // Norway and Svalbard exceptions
        if (lat.degrees >= 56 && lat.degrees < 64 && lon.degrees >= 3 && lon.degrees < 12) utm.zone = 32;
        // Above 72°N only odd zones are used. Longitude 20 gives 2 * floor(23 / 12) + 31 = 33.
        if (lat.degrees >= 72 && lon.degrees >= 0 && lon.degrees < 42) utm.zone = 2 * (int) Math.floor((lon.degrees + 3) / 12) + 31;
        // Eight-degree bands counted from 80°S, with the index clamped to 0 to 20. Latitude 48.86
        // gives floor(128.86 / 8) = 16, band U; -33.86 gives 5, band H.
        utm.band = "CDEFGHJKLMNPQRSTUVWXX".charAt(Math.max(0, Math.min(20, (int) Math.floor((lat.degrees + 80) / 8))));

        // The angle from the zone's central meridian, which lies at 6 * zone - 183 degrees (zone
        // 31 gives 3°E).
        double lambda = lon.radians - Math.toRadians(utm.zone * 6 - 183);
        double sinPhi = Math.sin(lat.radians);
        double t = Math.sinh(atanh(sinPhi) - e * atanh(e * sinPhi));
        double xi = Math.atan2(t, Math.cos(lambda));
        double eta = atanh(Math.sin(lambda) / Math.sqrt(1 + t * t));
        double x = eta, y = xi;
        for (int j = 1; j <= 3; j++) {
            x += alpha[j - 1] * Math.cos(2 * j * xi) * Math.sinh(2 * j * eta);
            y += alpha[j - 1] * Math.sin(2 * j * xi) * Math.cosh(2 * j * eta);
        }
        // Scaled by 0.9996 with a 500 km false easting. Southern latitudes add a 10,000 km false
        // northing.
        utm.easting = 500000 + 0.9996 * a * x;
        utm.northing = 0.9996 * a * y + (lat.degrees < 0 ? 10000000 : 0);
        return utm;
    }

    private static double atanh(double v) {
        return 0.5 * Math.log((1 + v) / (1 - v));
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "%d%c %d %d", zone, band, Math.round(easting), Math.round(northing));
    }
}
