// Stand-in for AndroidX's RecyclerView.ViewHolder: holds one cell's view.
package recycler;

import android.view.View;

public class ItemHolder {

    public final View itemView;

    public ItemHolder(View itemView) {
        this.itemView = itemView;
    }
}
