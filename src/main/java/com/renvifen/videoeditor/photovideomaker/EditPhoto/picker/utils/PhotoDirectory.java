/*
 * Mutable holder for one bucket: its id, display name, cover path and the photos added in order by
 * MediaStoreHelper. getPhotos returns the live list, so changes through it alter the directory.
 * getPhotoPaths builds a new list of paths on each call. addPhoto appends without checking for
 * duplicates.
 */
package com.renvifen.videoeditor.photovideomaker.EditPhoto.picker.utils;

import java.util.ArrayList;
import java.util.List;

/** A folder (bucket) of device images; the first directory of a result holds all images. */
public class PhotoDirectory {
    private String id;
    private String name;
    private String coverPath;
    /**
     * Starts empty, so addPhoto works on a fresh directory without setPhotos.
     */
    private List<Photo> photos = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public List<Photo> getPhotos() {
        return photos;
    }

    public void setPhotos(List<Photo> photos) {
        this.photos = photos;
    }

    public List<String> getPhotoPaths() {
        List<String> paths = new ArrayList<>();
        for (Photo photo : photos) {
            paths.add(photo.getPath());
        }
        return paths;
    }

    public void addPhoto(int id, String path) {
        photos.add(new Photo(id, path));
    }
}
