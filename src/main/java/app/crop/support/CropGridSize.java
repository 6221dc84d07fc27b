/*
 * Crop-grid aspect ratio whose width and height go straight to AspectRatio.
 */
package app.crop.support;

import app.geometry.AspectRatio;

public class CropGridSize extends AspectRatio {

    public CropGridSize(int width, int height, int drawableResId, int resId) {

        super(width, height);
    }
}
