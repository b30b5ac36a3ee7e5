/*
 * Handles the positive button of the dialog from PhotoFragment.showDeleteDialog, acting on the
 * photo the pager shows when the button is pressed.
 */
package photoviewer;

import android.content.DialogInterface;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {

    private final PhotoFragment fragment;

    public DeleteConfirmListener(PhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PhotoFragment f = fragment;
        int position = f.pager.getCurrentItem();
        // With a single photo there is no page to move to, so it is deleted at once and the viewer
        // is left through the back action.
        if (f.activity.bannerHelper.photoPaths.size() == 1) {
            f.deletePhoto(position);
            f.activity.onBackPressed();
        } else {
            f.pendingDelete = true;
            f.pendingPosition = position;
            // Otherwise the delete is only recorded in pendingDelete and pendingPosition, and the
            // pager moves to a neighbour: the previous page when on the last one (5 photos,
            // position 4 moves to 3), else the next.
            if (position == f.activity.bannerHelper.photoPaths.size() - 1) {
                f.pager.setCurrentItem(position - 1);
            } else {
                f.pager.setCurrentItem(position + 1);
            }
        }
    }
}
