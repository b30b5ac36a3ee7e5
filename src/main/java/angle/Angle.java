package angle;

/**
 * One angle of a position, kept in degrees and in radians.
 */
public final class Angle {
    public final double degrees;
    public final double radians;

    public Angle(double degrees, double radians) {
        this.degrees = degrees;
        this.radians = radians;
    }
}
