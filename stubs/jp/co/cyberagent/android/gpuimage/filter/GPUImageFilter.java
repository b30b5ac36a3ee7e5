// Stand-in for GPUImage's shader filter: no GL; keeps the uniforms it is given, and the preview view applies the transform one.
package jp.co.cyberagent.android.gpuimage.filter;

import jp.co.cyberagent.android.gpuimage.GPUImageView;
import java.util.HashMap;

public class GPUImageFilter {
    /** Orthographic matrix. */
    public float[] orthographicMatrix;
    /** Transform matrix. */
    public float[] transformMatrix;
    /** Location of the transform uniform. */
    public int transformMatrixLocation;
    public final HashMap<Integer, float[]> uniforms = new HashMap<>();
    /** The view showing this filter, set by GPUImageView.setFilter. */
    public GPUImageView view;

    public GPUImageFilter(String vertexShader) {
    }

    /** Sets the matrix uniform at location and redraws. */
    public void setUniformMatrix4f(int location, float[] matrix) {
        uniforms.put(location, matrix);
        if (view != null) view.postInvalidate();
    }
}
