/*
 * Shows the coordinates list's fourth string (index 3) as a pager page.
 */
package fourthpage;

import firstpage.FirstPageFragment;

/** Camera pager page 3. */
public final class FourthPageFragment extends FirstPageFragment {
    public FourthPageFragment() {
        index = 3;
    }
}
