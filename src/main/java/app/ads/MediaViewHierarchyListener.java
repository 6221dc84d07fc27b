/*
 * Hierarchy listener that populateNativeAdView sets on a native ad's media view. Each ImageView
 * added as a child gets adjustViewBounds, so its bounds follow the image's aspect ratio, and
 * removals are ignored.
 */
package app.ads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public final class MediaViewHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
        @Override
        public void onChildViewAdded(View parent, View child) {

            if (child instanceof ImageView) {
                ((ImageView) child).setAdjustViewBounds(true);
            }

        }

        @Override
        public void onChildViewRemoved(View parent, View child) {
        }
    }
