// Stand-in for AndroidX's ViewPager: shows one adapter page at a time, full size; a horizontal swipe moves one page.
package androidx.viewpager.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import pager.BasePagerAdapter;
import pager.PageListener;

/**
 * Places each live page by offsetting it (position minus current) page widths, with no scrolling,
 * and ignores padding, page margin and decor views, which AndroidX's ViewPager honours.
 */
public class ViewPager extends ViewGroup {

    /** Populate pending: while set, pages are not made or dropped. */
    public boolean mPopulatePending;

    private BasePagerAdapter adapter;
    private final ArrayList<PageListener> listeners = new ArrayList<>();
    /** The live pages (current and neighbours) by position. */
    private final TreeMap<Integer, Object> items = new TreeMap<>();
    private int curItem;
    private boolean firstLayout = true;
    private final int touchSlop;
    private float downX;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(BasePagerAdapter adapter) {
        this.adapter = adapter;
        adapter.viewPagerObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                dataSetChanged();
            }
        };
        mPopulatePending = false;
        boolean wasFirstLayout = firstLayout;
        firstLayout = true;
        if (!wasFirstLayout) populate();
        requestLayout();
    }

    public void addOnPageChangeListener(PageListener listener) {
        listeners.add(listener);
    }

    public int getCurrentItem() {
        return curItem;
    }

    public void setCurrentItem(int item) {
        mPopulatePending = false;
        setCurrentItemInternal(item, 0, !firstLayout, false);
    }

    /** Sets the current item (the change is instant here, so velocity and smooth are unused). */
    public void setCurrentItemInternal(int item, int velocity, boolean smooth, boolean always) {
        if (adapter == null || adapter.getCount() <= 0) return;
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (item == curItem && !items.isEmpty() && !always) return;
        boolean changed = item != curItem;
        curItem = item;
        if (!firstLayout) populate();
        requestLayout();
        if (!changed) return;
        for (PageListener l : new ArrayList<>(listeners)) l.onPageSelected(item);
        // Before the first layout the item is only recorded; otherwise the (instant) scroll is over.
        if (!firstLayout) {
            for (PageListener l : new ArrayList<>(listeners)) l.onPageScrollStateChanged(0);
        }
    }

    private void dataSetChanged() {
        // A -2 result drops every live page at once, whereas AndroidX asks about each page and
        // drops only those reporting POSITION_NONE.
        if (adapter.getItemPosition() == -2 && !items.isEmpty()) {
            adapter.startUpdate(this);
            for (Object object : items.values()) adapter.destroyItem(this, object);
            adapter.finishUpdate();
            items.clear();
        }
        setCurrentItemInternal(curItem, 0, false, true);
    }

    /** Makes the current page and its neighbours, drops the others. */
    private void populate() {
        if (adapter == null || mPopulatePending || getWindowToken() == null) return;
        int count = adapter.getCount();
        adapter.startUpdate(this);
        for (Iterator<Map.Entry<Integer, Object>> it = items.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Integer, Object> e = it.next();
            if (Math.abs(e.getKey() - curItem) > 1 || e.getKey() >= count) {
                adapter.destroyItem(this, e.getValue());
                it.remove();
            }
        }
        for (int i = Math.max(0, curItem - 1); i <= Math.min(count - 1, curItem + 1); i++) {
            if (!items.containsKey(i)) items.put(i, adapter.instantiateItem(this, i));
        }
        Object primary = items.get(curItem);
        if (primary != null) adapter.setPrimaryItem(primary);
        adapter.finishUpdate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        firstLayout = true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        populate();
        int w = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int h = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).measure(w, h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            for (Map.Entry<Integer, Object> e : items.entrySet()) {
                if (adapter.isViewFromObject(child, e.getValue())) {
                    int left = (e.getKey() - curItem) * width;
                    child.layout(left, 0, left + width, b - t);
                }
            }
        }
        firstLayout = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepts on horizontal travel past the slop alone, whereas AndroidX also needs it to
        // beat vertical travel and that no child can scroll.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downX = ev.getX();
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Pages do not follow the finger and fling speed is ignored: only release distance past
        // the slop moves a page, unlike AndroidX.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = ev.getX() - downX;
            // A swipe to the left shows the next page, to the right the previous one.
            if (Math.abs(dx) > touchSlop) setCurrentItem(curItem + (dx < 0 ? 1 : -1));
        }
        return true;
    }
}
