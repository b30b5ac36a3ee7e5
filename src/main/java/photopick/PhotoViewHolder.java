/*
 * Holder for one photo grid cell. The adapter sets imageView after it inflates the view.
 */
package photopick;

import android.view.View;
import android.widget.ImageView;

import recycler.ItemHolder;

public final class PhotoViewHolder extends ItemHolder {

    public ImageView imageView;

    public PhotoViewHolder(View view) {
        super(view);
    }

}
