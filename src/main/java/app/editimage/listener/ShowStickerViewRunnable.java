package app.editimage.listener;

import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.renvifen.videoeditor.photovideomaker.EditPhoto.editPhoto.EditImageActivity;

public class ShowStickerViewRunnable implements Runnable {
    public final EditImageActivity activity;

    public ShowStickerViewRunnable(EditImageActivity activity) {
        this.activity = activity;
    }

    /**
     * Fits the shared editor view to the rendered image's aspect ratio inside the photo area,
     * records the rendered size on the activity, makes the view visible and hides the loading
     * indicator.
     */
    @Override
    public void run() {
        try {
            Display display = this.activity.getWindowManager().getDefaultDisplay();

            Point size = new Point();
            display.getSize(size);

            int displayWidth = size.x;
            // The height of the photo wrapper limits the image vertically, while the width of the
            // whole display limits it horizontally.
            int availableHeight = this.activity.photoViewWrap.getHeight();

            float renderedHeight = EditImageActivity.photoEditorView.getGLSurfaceView().getRenderViewport().height;
            float renderedWidth = EditImageActivity.photoEditorView.getGLSurfaceView().getRenderViewport().width;

            // The GL render viewport size is saved as the activity's bitmap width and height,
            // truncated to ints.
            this.activity.bitmapWidth = (int) renderedWidth;
            this.activity.bitmapHeight = (int) renderedHeight;

            // Height the image would have at full display width. For example, a 1080-wide display
            // and an 800x600 viewport give 1080 * 600 / 800 = 810.
            int scaledHeight = (int) (((float) displayWidth) * renderedHeight / renderedWidth);

            // Fit to width when the scaled image fits vertically, otherwise fit to height
            if (scaledHeight <= availableHeight) {
                // With a wrapper 1200 high, 810 fits, so the view takes the full width, wraps its
                // height and is centred.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

                EditImageActivity.photoEditorView.setLayoutParams(layoutParams);
            } else {
                // With a wrapper 700 high, 810 does not fit, so the width becomes 700 * 800 / 600
                // = 933, the height fills the parent, and the view is centred.
                RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams((int) (((float) availableHeight) * renderedWidth / renderedHeight), ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT);

                EditImageActivity.photoEditorView.setLayoutParams(layoutParams2);
            }

            EditImageActivity.photoEditorView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }

        // This runs even when a step above throws. In that case the view keeps its old layout and
        // visibility, but the loading indicator is still hidden.
        this.activity.setLoadingVisible(false);
    }
}
