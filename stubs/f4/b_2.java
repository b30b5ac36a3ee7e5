// Stand-in for GPUImage's filter group (obfuscated name b_2): holds the filters the preview view applies.
package f4;

import java.util.List;

public class b_2 {
    public final List filters;

    public b_2(List filters) {
        this.filters = filters;
    }
}
