/*
 * Plain data holder for a video's title, paths, thumbnail and an int duration.
 */
package app.gallery.handlers;

public class VideoInfo
{
    public String title;

    public String parentPath;
    public String path;
    public String thumbnailPath;
    public int durationSeconds;

}
