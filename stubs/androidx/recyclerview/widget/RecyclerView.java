// Stand-in for AndroidX's RecyclerView: a vertically scrolling grid, one holder per adapter item, as many cells a row as fit.
package androidx.recyclerview.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import recycler.ItemAdapter;

public class RecyclerView extends ViewGroup {

    private ItemAdapter adapter;
    /** Set when the adapter's data changed (or the list is shown again): the cells are rebuilt at the next measure. */
    private boolean dirty;
    private int contentHeight;
    private final int touchSlop;
    private float downY;
    private float lastY;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dirty = true;
            requestLayout();
        }
    };

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setLayoutManager(GridLayoutManager layoutManager) {
        // The grid is the only layout this stand-in has.
    }

    public void setAdapter(ItemAdapter adapter) {
        this.adapter = adapter;
        adapter.observable.registerObserver(observer);
        observer.onChanged();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Shown again (e.g. back from the viewer): the cells are rebuilt from the adapter's data.
        observer.onChanged();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (dirty && adapter != null) {
            dirty = false;
            removeAllViewsInLayout();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                recycler.ItemHolder holder = adapter.createViewHolder(this);
                adapter.bindViewHolder(holder, i);
                addViewInLayout(holder.itemView, -1, holder.itemView.getLayoutParams());
            }
        }
        measureChildren(widthMeasureSpec, MeasureSpec.UNSPECIFIED);
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            int w = getChildAt(i).getMeasuredWidth(), h = getChildAt(i).getMeasuredHeight();
            // A cell that does not fit the rest of the row starts the next row.
            if (x > 0 && x + w > r - l) {
                x = 0;
                y += rowHeight;
                rowHeight = 0;
            }
            getChildAt(i).layout(x, y, x + w, y + h);
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
        contentHeight = y + rowHeight;
        scrollBy(0, 0);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(0, Math.max(0, Math.min(y, contentHeight - getHeight())));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downY = lastY = ev.getY();
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getY() - downY) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) scrollBy(0, (int) (lastY - ev.getY()));
        lastY = ev.getY();
        return true;
    }
}
