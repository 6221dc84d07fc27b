/*
 * Holds a MediaStore id and a file path; equality and hashing use only the path, so two Photo
 * objects for the same file match in lists and sets whatever their ids.
 */
package com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.utils;

/** One image of the device: its MediaStore id and file path. */
public class Photo {
    private int id;
    private String path;

    public Photo(int id, String path) {
        this.id = id;
        this.path = path;
    }

    public int getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Photo && ((Photo) o).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
