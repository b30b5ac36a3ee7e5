/*
 * Runnable with two jobs, chosen by mode. With mode 0 it centres the fragment's map on the last
 * known location. Until a location exists, it reposts itself on mapHandler every 1000 ms, and once
 * it has centred the map it stops rescheduling. With any other mode it acts as an on-screen clock.
 * It writes the weekday label and date into coordinatesText and the local time into addressText,
 * then reposts itself on compassHandler every 1000 ms.
 */
package app.camera;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.normerex.gpscamerastamp.NVApplication;
import com.google.android.gms.maps.model.LatLng;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class PeriodicUpdater implements Runnable {
    public final CameraPreviewFragment activity;
    public final int mode;

    public PeriodicUpdater(CameraPreviewFragment activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                CameraPreviewFragment activity = this.activity;
                try {
                    if (activity.lastLocation != null) {
                        // Zoom level 16.0 is used, and moveCamera jumps to the spot without
                        // animation.
                        activity.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(activity.lastLocation.getLatitude(), activity.lastLocation.getLongitude()), 16.0f));
                    } else {
                        // The same instance is reposted, so the retry keeps the same mode and
                        // fragment.
                        activity.mapHandler.postDelayed(this, 1000);
                    }
                } catch (Exception ex) {
                    NVApplication.errorReporter.report(ex);
                }
                break;
            default:
                activity = this.activity;
                try {
                    // The getClass calls serve only as null checks. A null dialogHelper throws
                    // here, which skips the updates and the repost, so the clock stops.
                    activity.hostActivity.dialogHelper.getClass();
                    // The label stays empty if reading the calendar fails.
                    String dayLabel="";
                    try {
                        Calendar c = Calendar.getInstance();
                        int d = c.get(Calendar.DAY_OF_WEEK);
                        dayLabel ="";

                        // Calendar numbers weekdays from 1 for Sunday to 7 for Saturday. For
                        // example, a value of 4 gives "Wed".
                        switch (d){
                            case 1:
                                dayLabel="Sun";
                                break;
                            case 2:
                                dayLabel="Mon";
                                break;
                            case 3:
                                dayLabel ="Tue";
                                break;
                            case 4:
                                dayLabel="Wed";
                                break;
                            case 5:
                                dayLabel="Thu";
                                break;
                            case 6:
                                dayLabel="Fri";
                                break;
                            case 7:
                                dayLabel ="Sat";
                                break;
                        }
                    } catch (Exception e) {
                        NVApplication.errorReporter.report(e);
                    }
                    activity.hostActivity.dialogHelper.getClass();

                    String date="";
                    try {
                        Date d = new Date();
                        // The pattern gives a two-digit day, a two-digit month and a four-digit
                        // year, separated by dots.
                        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
                        date = sdf.format(d);
                    } catch (Exception e) {
                        NVApplication.errorReporter.report(e);
                    }
                    activity.hostActivity.dialogHelper.getClass();

                    String time1="";
                    try {
                        Date d = Calendar.getInstance().getTime();
                        // HH gives a 24-hour clock with seconds. This is read from a fresh
                        // Calendar instant, separate from the date read above.
                        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                        time1 = sdf.format(d);
                    } catch (Exception e) {
                        NVApplication.errorReporter.report(e);
                    }
                    // For example, a Wednesday gives "Wed " followed by the dotted date.
                    activity.coordinatesText.setText(dayLabel+ " " +date);
                    activity.addressText.setText("Local " +time1);
                    // The repost runs only if every step above succeeded, because any exception
                    // jumps past it.
                    activity.compassHandler.postDelayed(this, 1000);
                } catch (Exception ex) {
                    NVApplication.errorReporter.report(ex);
                }
                break;
        }
    }
}
