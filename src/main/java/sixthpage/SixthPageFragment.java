/*
 * Sixth page of the camera pager, the first page's behaviour with index 5.
 */
package sixthpage;

import firstpage.FirstPageFragment;

/** Camera pager page 5. */
public final class SixthPageFragment extends FirstPageFragment {
    public SixthPageFragment() {
        index = 5;
    }
}
