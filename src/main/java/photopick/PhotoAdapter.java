/*
 * Grid adapter that shows the host activity's photos as square cells. The item count comes from
 * the activity's photo path list, each cell is inflated with itemSize pixels on both sides, and
 * binding loads the position's path through imageLoader. Callers must set activity, itemSize and
 * imageLoader before the list asks for views.
 */
package photopick;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import image.loader.ImageLoader;

import com.normerex.gpscamerastamp.PrepareActivity;
import com.normerex.gpscamerastamp.R;

import recycler.ItemAdapter;
import recycler.ItemHolder;

public final class PhotoAdapter extends ItemAdapter {

    public PrepareActivity activity;
    public int itemSize;
    public ImageLoader imageLoader;

    @Override
    public final int getItemCount() {
        return activity.bannerHelper.photoPaths.size();
    }

    @Override
    public final ItemHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.photo_grid_item, parent, false);

        PhotoViewHolder holder = new PhotoViewHolder(view);
        holder.imageView = view.findViewById(R.id.photoGridImageView);
        // Width and height both take itemSize, so each cell is square at whatever size is set when
        // the holder is created.
        holder.imageView.getLayoutParams().width = itemSize;
        holder.imageView.getLayoutParams().height = itemSize;

        return holder;
    }

    @Override
    public final void bindViewHolder(ItemHolder data, int position) {
        PhotoViewHolder holder = (PhotoViewHolder) data;
        // The position indexes the same list whose size getItemCount reports.
        String path = activity.bannerHelper.getPhotoUri(position);
        imageLoader.load(path).into(holder.imageView);
        holder.imageView.setTag(position);
    }

}
