// Stand-in for GPUImage's shader filter (obfuscated name c_2): no GL; keeps the uniforms it is given, and the preview view applies the transform one.
package f4;

import java.util.HashMap;

import e4.y_2;

public class c_2 {
    /** Orthographic matrix. */
    public float[] m;
    /** Transform matrix. */
    public float[] n;
    /** Location of the transform uniform. */
    public int k;
    public final HashMap<Integer, float[]> uniforms = new HashMap<>();
    /** The view showing this filter, set by y_2.setFilter. */
    public y_2 view;

    public c_2(String vertexShader) {
    }

    /** Sets the matrix uniform at location and redraws. */
    public void i(int location, float[] matrix) {
        uniforms.put(location, matrix);
        if (view != null) view.postInvalidate();
    }
}
