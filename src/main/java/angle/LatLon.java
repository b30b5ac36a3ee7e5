package angle;

/**
 * One angle of a position, kept in degrees and in radians.
 */
public final class LatLon {
    public final double degrees;
    public final double radians;

    public LatLon(double degrees, double radians) {
        this.degrees = degrees;
        this.radians = radians;
    }
}
