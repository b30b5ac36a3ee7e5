// Stand-in for AndroidX's GridLayoutManager: marks the grid layout, which RecyclerView does itself (as many cells a row as fit).
package androidx.recyclerview.widget;

public class GridLayoutManager {
}
