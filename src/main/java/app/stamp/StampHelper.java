/*
 * Static helpers for the stamp overlay. One turns a Location into one of seven labelled coordinate
 * strings, and the other renders a View into an ARGB bitmap. Exceptions in either are sent to the
 * shared error reporter rather than thrown.
 */
package app.stamp;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.view.View;

import angle.Angle;
import utm.UtmConverter;
import coordinates.CoordinateFormat;

import com.normerex.gpscamerastamp.NVApplication;
import com.normerex.gpscamerastamp.PrepareActivity;

public final class StampHelper extends Application
{
	public PrepareActivity activity;

	/**
	 * The result is an empty string for an unknown code or for any exception, including a null
	 * location.
	 */
	public static String formatLocation(int whichFormat, Location location)
	{
		try
		{
			double lat = location.getLatitude();
			double lon = location.getLongitude();

			// Every format is built before the choice, so a failure in any of them yields ""
			String degMinSecs = CoordinateFormat.formatDegreesMinutesSeconds(lat, true) + "    " + CoordinateFormat.formatDegreesMinutesSeconds(lon, false);
			String decDegs = CoordinateFormat.formatDecimalDegrees(lat) + "    " + CoordinateFormat.formatDecimalDegrees(lon);
			String decDegsMicro = CoordinateFormat.formatDecimalDegreesMicro(lat, true) + "    " + CoordinateFormat.formatDecimalDegreesMicro(lon, false);
			String decMins = CoordinateFormat.formatDecimalMinutes(lat, true) + "    " + CoordinateFormat.formatDecimalMinutes(lon, false);
			String decMinsSecs = CoordinateFormat.formatDecimalMinutesSeconds(lat, true) + "    " + CoordinateFormat.formatDecimalMinutesSeconds(lon, false);
			// Angles are passed in degrees together with radians
			String utm = UtmConverter.toUtm(new Angle(lat, lat * 0.017453292519943295), new Angle(lon, lon * 0.017453292519943295)).toString();
			String mgrs = CoordinateFormat.toMgrs(lat, lon);

			// Codes 0 to 6 do not follow the order the strings are built in: 1 is Dec Mins Secs
			// and 3 is Dec Degs. Any other code breaks out and falls to the empty-string return.
			switch (whichFormat)
			{
				case 0:
					return "Deg Min Secs  " + degMinSecs;

				case 1:
					return "Dec Mins Secs  " + decMinsSecs;

				case 2:
					return "UTM  " + utm;

				case 3:
					return "Dec Degs  " + decDegs;

				case 4:
					return "Dec Degs Micro  " + decDegsMicro;

				case 5:
					return "Dec Mins  " + decMins;

				case 6:
					return "MGRS,USNG  ".concat(mgrs);

				default:
					break;
			}
		}
		catch (Exception e)
		{
			NVApplication.errorReporter.report(e);
		}
		return "";
	}

	public static Bitmap captureView(View view)
	{
		Bitmap bitmap = null;
		try
		{
			// createBitmap throws for a zero width or height, for example before layout; the error
			// is reported and null is returned.
			bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
			// Drawing onto a Canvas backed by the bitmap copies the view's current appearance into
			// it.
			view.draw(new Canvas(bitmap));
		}
		catch (Exception e)
		{
			NVApplication.errorReporter.report(e);
		}
		return bitmap;
	}
}
