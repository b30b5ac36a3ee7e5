package coordinates;

import static coordinates.CoordinateFormat.*;
import static org.junit.Assert.assertEquals;

import angle.Angle;
import utm.UtmConverter;

import org.junit.Test;

/** The seven coordinate formats against the check numbers. */
public class CoordinateFormatTest {

    private static String all(double lat, double lon) {
        return String.join(" | ", formatDegreesMinutesSeconds(lat, true), formatDegreesMinutesSeconds(lon, false),
                formatDecimalMinutesSeconds(lat, true), formatDecimalMinutesSeconds(lon, false),
                formatDecimalDegrees(lat), formatDecimalDegrees(lon), formatDecimalDegreesMicro(lat, true),
                formatDecimalDegreesMicro(lon, false), formatDecimalMinutes(lat, true), formatDecimalMinutes(lon, false),
                UtmConverter.toUtm(new Angle(lat, Math.toRadians(lat)), new Angle(lon, Math.toRadians(lon))).toString(),
                toMgrs(lat, lon));
    }

    @Test
    public void sevenFormatsOfBothPoints() {
        assertEquals("48°51'30\"N | 2°17'40\"E | 48°51'30.13\"N | 2°17'40.13\"E | 48.858370 | 2.294481"
                        + " | 48.858370°N | 2.294481°E | 48°51.5022'N | 2°17.6689'E | 31U 448251 5411952 | 31U DQ 48250 11951",
                all(48.858370, 2.294481));
        assertEquals("33°51'24\"S | 151°12'55\"E | 33°51'24.42\"S | 151°12'55.07\"E | -33.856784 | 151.215297"
                        + " | 33.856784°S | 151.215297°E | 33°51.4070'S | 151°12.9178'E | 56H 334900 6252291 | 56H LH 34900 52290",
                all(-33.856784, 151.215297));
        assertEquals("74°2'40\"W", formatDegreesMinutesSeconds(-74.044502, false));
    }
}
