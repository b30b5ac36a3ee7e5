// Stand-in for AppCompat's AlertController.AlertParams: the texts and listener a DialogBuilder builds its dialog from.
package alert;

import android.content.Context;
import android.content.DialogInterface;

public class DialogParams {

    public final Context context;
    public CharSequence title;
    public CharSequence message;
    public CharSequence positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public CharSequence negativeText;

    public DialogParams(Context context) {
        this.context = context;
    }
}
