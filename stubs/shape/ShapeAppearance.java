// Stand-in for Material's ShapeAppearanceModel: a corner size.
package shape;

public final class ShapeAppearance {
    public final float cornerSize;

    public ShapeAppearance(float cornerSize) {
        this.cornerSize = cornerSize;
    }
}
