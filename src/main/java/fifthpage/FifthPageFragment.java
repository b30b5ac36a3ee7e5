/*
 * Shows the coordinates list's fifth string (index 4) as a pager page.
 */
package fifthpage;

import firstpage.FirstPageFragment;

/** Camera pager page 4. */
public final class FifthPageFragment extends FirstPageFragment {
    public FifthPageFragment() {
        index = 4;
    }
}
