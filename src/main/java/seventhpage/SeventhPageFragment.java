/*
 * Seventh page of the camera pager, the first page's behaviour with index 6.
 */
package seventhpage;

import firstpage.FirstPageFragment;

/** Camera pager page 6. */
public final class SeventhPageFragment extends FirstPageFragment {
    public SeventhPageFragment() {
        index = 6;
    }
}
