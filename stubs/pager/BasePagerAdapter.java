// Stand-in for AndroidX's PagerAdapter: makes, keeps and drops the pages of a ViewPager.
package pager;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public abstract class BasePagerAdapter {

    /** Set by the pager that shows this adapter; told when the data changes. */
    public DataSetObserver viewPagerObserver;
    public final DataSetObservable dataSetObservable = new DataSetObservable();

    public abstract int getCount();

    public abstract Object instantiateItem(ViewPager container, int position);

    public abstract void destroyItem(ViewPager container, Object object);

    public abstract boolean isViewFromObject(View view, Object object);

    public void setPrimaryItem(Object object) {}

    public void startUpdate(ViewPager container) {}

    public void finishUpdate() {}

    /** -1 keeps the pages on a data change, -2 rebuilds them. */
    public int getItemPosition() {
        return -1;
    }
}
