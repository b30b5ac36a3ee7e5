/*
 * Application subclass that keeps the absolute paths of the entries in a Pictures subfolder, whose
 * name comes from a string resource, and turns a chosen entry into a file URI string.
 */
package app.stamp;

import com.normerex.gpscamerastamp.R;
import android.app.Application;
import android.os.Environment;

import com.normerex.gpscamerastamp.NVApplication;
import com.normerex.gpscamerastamp.PrepareActivity;

import java.io.File;
import java.util.ArrayList;

public final class StampApplication extends Application
{
	public PrepareActivity prepareActivity;
	public ArrayList photoPaths;

	public final String getPhotoUri(int index)
	{
		// Null is returned only for an empty list; an out-of-range index on a non-empty list still
		// throws.
		return this.photoPaths.isEmpty() ? null : "file:///" + this.photoPaths.get(index);
	}

	public final void loadPhotos()
	{
		// Any failure, including a null prepareActivity or photoPaths, is reported instead of
		// thrown.
		try
		{
			// Clearing first means the list holds only the latest scan, and it stays empty when
			// the folder has to be created.
			this.photoPaths.clear();
			File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), prepareActivity.getString(R.string.media_stamp_type));
			if (!dir.exists())
			{
				dir.mkdirs();
				return;
			}
			try
			{
				// listFiles can return null, for example on an I/O error, hence the check;
				// subfolders are listed along with files.
				File[] list = dir.listFiles();
				if (list != null)
				{
					for (File child : list)
					{
						this.photoPaths.add(child.getAbsolutePath());
					}
				}
			}
			catch (Exception e)
			{
				NVApplication.errorReporter.report(e);
			}
		}
		catch (Exception e2)
		{
			NVApplication.errorReporter.report(e2);
		}
	}
}
