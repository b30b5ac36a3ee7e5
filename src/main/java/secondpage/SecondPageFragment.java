/*
 * Second page of the camera pager, the first page's behaviour with index 1.
 */
package secondpage;

import firstpage.FirstPageFragment;

/** Camera pager page 1. */
public final class SecondPageFragment extends FirstPageFragment {
    public SecondPageFragment() {
        index = 1;
    }
}
