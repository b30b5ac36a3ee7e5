// Stand-in for AppCompat's AlertDialog.Builder: builds a platform AlertDialog from its params.
package dialogs;

import android.app.AlertDialog;
import android.content.Context;

import alert.DialogParams;

public class DialogBuilder {

    public final DialogParams params;

    public DialogBuilder(Context context) {
        params = new DialogParams(context);
    }

    /**
     * Uses only title, message and buttons; the negative button just dismisses.
     */
    public AlertDialog create() {
        return new AlertDialog.Builder(params.context)
                .setTitle(params.title)
                .setMessage(params.message)
                .setPositiveButton(params.positiveText, params.positiveListener)
                .setNegativeButton(params.negativeText, null)
                .create();
    }
}
