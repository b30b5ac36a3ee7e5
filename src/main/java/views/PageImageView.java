package views;

import android.content.Context;
import android.widget.ImageView;

/**
 * A photo viewer page: the photo fitted whole into the page.
 */
public final class PageImageView extends ImageView {

    public PageImageView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
