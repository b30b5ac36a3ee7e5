/*
 * Shows a one-button dialog when a PhotoFragment's counter view is long-pressed. Its title and
 * message are built at run time by PhotoFragment.fromHex from hex literals.
 */
package photoviewer;

import alert.DialogParams;

import android.view.View;

import dialogs.DialogBuilder;

public final class CounterLongClickListener implements View.OnLongClickListener {

    private final PhotoFragment fragment;

    public CounterLongClickListener(PhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onLongClick(View view) {
        DialogBuilder cDialog = new DialogBuilder(fragment.activity);
        DialogParams params = cDialog.params;
        params.title = PhotoFragment.fromHex("436f7079726967687473");
        params.message = PhotoFragment.fromHex("546869732070726f64756374206372656174656420616e6420636f707972696768746564206279202250737963686f7322");
        params.positiveText = "OK";
        params.positiveListener = null;
        cDialog.create().show();
        // Returning true marks the long press as consumed, so no ordinary click is dispatched
        // after it.
        return true;
    }
}
