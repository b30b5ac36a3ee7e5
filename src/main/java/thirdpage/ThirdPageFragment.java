/*
 * Third page of the camera pager, the first page's behaviour with index 2.
 */
package thirdpage;

import firstpage.FirstPageFragment;

/** Camera pager page 2. */
public final class ThirdPageFragment extends FirstPageFragment {
    public ThirdPageFragment() {
        index = 2;
    }
}
