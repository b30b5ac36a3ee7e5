/*
 * Handler callback that throws an exception built from the message object for what codes 0 and 1,
 * and leaves every other code unhandled.
 */
package messages;

import android.os.Handler;
import android.os.Message;

import errors.Errors;

public final class ErrorMessageCallback implements Handler.Callback {

    @Override
    public final boolean handleMessage(Message message) {
        switch (message.what) {
            case 0:
                throw Errors.toException(message.obj);
            case 1:
                throw Errors.toException(message.obj);
            // Returning false lets the Handler's own handleMessage process the message.
            default:
                return false;
        }
    }

}
