/*
 * Holds a one-element array of attribute ids containing only viewId.
 */
package app.prepare;

import com.normerex.gpscamerastamp.R;

abstract public class ViewIds {
    public static final int[] resourceIds = {R.attr.viewId};
}
