// Stand-in for the consent SDK's form state callback (a type with its constructor only).
package callback;

import android.app.Activity;

public class StateUpdate {
    public StateUpdate(Activity activity, int kind) {
    }
}
