/*
 * Reacts to share events delivered through a lifecycle Observer by opening the matching system
 * screen, and also serves as a consent-success callback. The ordinal of the event type picks the
 * route: 1 opens a chooser for plain text, 2 opens a messaging app with the text prefilled, and
 * any other value does nothing. Both routes need a String payload and skip anything else without a
 * message. Consent success hands off to InterstitialStarter.
 */
package app.prepare;

import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.Observer;

import com.normerex.gpscamerastamp.NVApplication;
import com.normerex.gpscamerastamp.PrepareActivity;

import app.share.ShareEvent;
import app.util.EnumUtils;

import java.io.Serializable;

public final class ShareObserver implements Observer, consent.OnSuccessListener {
    public final PrepareActivity activity;

    public ShareObserver(PrepareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object result) {

        result = (ShareEvent) result;
        PrepareActivity activity = this.activity;

        try {
            // Each case has its own try, so a failed launch is logged there and the outer catch
            // only sees errors from reading the event.
            switch (EnumUtils.ordinalOf(((ShareEvent) result).type)) {
                case 1: {
                    Serializable obj = ((ShareEvent) result).payload;
                    try {
                        if (obj instanceof String) {

                            String message = (String) obj;

                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_SEND);
                            sendIntent.setType("text/plain");

                                sendIntent.putExtra(Intent.EXTRA_TEXT, message);

                            // Wrapping the intent in a chooser lets the user pick an app each
                            // time.
                            activity.startActivity(Intent.createChooser(sendIntent, "Share via"));
                        }
                    } catch (Exception ex) {
                        NVApplication.errorLogger.log(ex);
                    }
                    break;
                }
                case 2: {
                    Serializable obj = ((ShareEvent) result).payload;
                    try {
                        if (obj instanceof String) {
                            String message = (String) obj;

                            // smsto: with no number leaves the recipient blank for the user to
                            // fill in.
                            Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
                            // The message goes in sms_body, the extra that messaging apps read to
                            // prefill the text.
                            sendIntent.putExtra("sms_body", message);

                            activity.startActivity(sendIntent);
                        }
                    } catch (Exception ex) {
                        NVApplication.errorLogger.log(ex);
                    }
                    break;
                }
            }
        } catch (Exception ex) {
            NVApplication.errorLogger.log(ex);
        }
    }

    /**
     * The consent update succeeded: the interstitial loads once ads may be requested.
     */
    @Override
    public void onSuccess() {
        new InterstitialStarter(activity).loadIfConsentReady();
    }
}
