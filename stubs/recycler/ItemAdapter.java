// Stand-in for AndroidX's RecyclerView.Adapter: makes and binds the cells; observable tells the list of data changes.
package recycler;

import android.database.DataSetObservable;
import android.view.ViewGroup;

public abstract class ItemAdapter {

    public final DataSetObservable observable = new DataSetObservable();

    public abstract int getItemCount();

    public abstract ItemHolder createViewHolder(ViewGroup parent);

    public abstract void bindViewHolder(ItemHolder holder, int position);
}
