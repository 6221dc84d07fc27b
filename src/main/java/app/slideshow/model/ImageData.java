/*
 * Describes one image by path, folder name, position and image count, with a readable toString.
 */
package app.slideshow.model;

import android.text.TextUtils;

import app.utils.ViewUtils;

public class ImageData {
    public String folderName;
    public String imagePath;
    public int position;
    public int imageCount = 0;

    @Override
    public String toString() {
        // A null or empty imagePath falls back to Object's default toString; otherwise the text
        // lists imagePath, folderName and imageCount.
        if (TextUtils.isEmpty(this.imagePath)) {
            return super.toString();
        }
        return ViewUtils.newBuilder("ImageData { imagePath=").append(this.imagePath)
                .append(",folderName=").append(this.folderName)
                .append(",imageCount=").append(this.imageCount).append(" }").toString();
    }
}
