// Stand-in for AndroidX's ViewPager.OnPageChangeListener: told of the selected page and the scroll state.
package pager;

public interface PageListener {
    void onPageScrollStateChanged(int state);

    void onPageSelected(int position);
}
