package coordinates;

import java.util.Locale;

import angle.Angle;
import utm.UtmConverter;

/**
 * The coordinate texts of the location pages and the stamp. isLat picks N/S or E/W.
 */
public final class CoordinateFormat {

    /** 48°51'30"N: whole seconds. */
    public static String formatDegreesMinutesSeconds(double value, boolean isLat) {
        long cs = Math.round(Math.abs(value) * 360000);
        return String.format(Locale.US, "%d°%d'%d\"%s", cs / 360000, cs / 6000 % 60, cs / 100 % 60, hemisphere(value, isLat));
    }

    /** 48°51'30.13"N: seconds with two decimals. */
    public static String formatDecimalMinutesSeconds(double value, boolean isLat) {
        long cs = Math.round(Math.abs(value) * 360000);
        return String.format(Locale.US, "%d°%d'%d.%02d\"%s", cs / 360000, cs / 6000 % 60, cs / 100 % 60, cs % 100, hemisphere(value, isLat));
    }

    /** 48.858370: signed, six decimals. */
    public static String formatDecimalDegrees(double value) {
        return String.format(Locale.US, "%.6f", value);
    }

    /** 48.858370°N */
    public static String formatDecimalDegreesMicro(double value, boolean isLat) {
        return String.format(Locale.US, "%.6f°%s", Math.abs(value), hemisphere(value, isLat));
    }

    /** 48°51.5022'N: minutes with four decimals. */
    public static String formatDecimalMinutes(double value, boolean isLat) {
        long units = Math.round(Math.abs(value) * 600000);
        return String.format(Locale.US, "%d°%d.%04d'%s", units / 600000, units / 10000 % 60, units % 10000, hemisphere(value, isLat));
    }

    /** 31U DQ 48250 11951: the UTM position with its 100 km square letters, metres truncated. */
    public static String toMgrs(double lat, double lon) {
        UtmConverter utm = UtmConverter.toUtm(new Angle(lat, Math.toRadians(lat)), new Angle(lon, Math.toRadians(lon)));
        long easting = (long) Math.floor(utm.easting);
        long northing = (long) Math.floor(utm.northing);
        // Column letters repeat every three zones, row letters every 2000 km, shifted by five in even zones.
        char column = "ABCDEFGHJKLMNPQRSTUVWXYZ".charAt((utm.zone - 1) % 3 * 8 + (int) (easting / 100000) - 1);
        char row = "ABCDEFGHJKLMNPQRSTUV".charAt((int) ((northing / 100000 + (utm.zone % 2 == 0 ? 5 : 0)) % 20));
        return String.format(Locale.US, "%d%c %c%c %05d %05d", utm.zone, utm.band, column, row, easting % 100000, northing % 100000);
    }

    private static String hemisphere(double value, boolean isLat) {
        return isLat ? (value < 0 ? "S" : "N") : (value < 0 ? "W" : "E");
    }
}
