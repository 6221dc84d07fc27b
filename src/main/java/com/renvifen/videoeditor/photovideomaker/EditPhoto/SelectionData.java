package com.renvifen.videoeditor.photovideomaker.EditPhoto;

/** One picked image of GalleryActivity: its folder, its place in the folder and its path. */
public class SelectionData {
    private int folderPosition;
    private int imagePosition;
    private String imagePath;

    public SelectionData(int folderPosition, int imagePosition, String imagePath) {
        this.folderPosition = folderPosition;
        this.imagePosition = imagePosition;
        this.imagePath = imagePath;
    }

    public int getFolderPosition() {
        return folderPosition;
    }

    public int getImagePosition() {
        return imagePosition;
    }

    public String getImagePath() {
        return imagePath;
    }
}
