// Stand-in for GPUImage's filter group: holds the filters the preview view applies.
package jp.co.cyberagent.android.gpuimage.filter;

import java.util.List;

public class GPUImageFilterGroup {
    public final List filters;

    public GPUImageFilterGroup(List filters) {
        this.filters = filters;
    }
}
