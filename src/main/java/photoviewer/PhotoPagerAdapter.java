/*
 * Supplies ViewPager pages for PhotoFragment, one PageImageView per entry in the activity's
 * bannerHelper.photoPaths, with each image loaded through imageLoader. Both activity and
 * imageLoader are public fields that must be set before the pager asks for pages.
 */
package photoviewer;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import image.loader.ImageLoader;

import com.normerex.gpscamerastamp.PrepareActivity;

import listeners.PageClickListener;

import pager.BasePagerAdapter;

import views.PageImageView;

public final class PhotoPagerAdapter extends BasePagerAdapter {

    public PrepareActivity activity;
    public ImageLoader imageLoader;

    @Override
    public final int getCount() {
        // The count is read live from the list, so a deletion in PhotoFragment changes the page
        // count without a copy to update.
        return activity.bannerHelper.photoPaths.size();
    }

    @Override
    public final Object instantiateItem(ViewPager container, int position) {
        PageImageView view = null;
        String uri = activity.bannerHelper.getPhotoUri(position);
        view = new PageImageView(activity);

        // The page's image comes from bannerHelper.getPhotoUri for the same position, loaded into
        // the new view.
        imageLoader.load(uri).into(view);
        view.setOnClickListener(new PageClickListener(this, 5));
        // The view fills the pager and is itself returned as the page key, which isViewFromObject
        // compares by identity.
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }

    @Override
    public final void destroyItem(ViewPager container, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final int getItemPosition() {
        return -2;
    }
}
