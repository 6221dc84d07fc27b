package com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.model;

import java.io.File;

/**
 * One row of a My Creations list: a file, or an ad slot when the type is "ad".
 */
public class PhotoModel {
    public File file;
    public String type = "file";

    public PhotoModel() {
    }

    public PhotoModel(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
