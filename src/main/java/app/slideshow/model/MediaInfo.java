/*
 * Describes a media item by title, path, MIME type, duration and two flags.
 */
package app.slideshow.model;

import java.util.Date;

public class MediaInfo {
    public String title;
    public String path;
    public String mimeType;
    public boolean hasAudio;
    public boolean hidden;
    public long durationMs;

    /**
     * Only some arguments are kept: isVideo goes into hasAudio, isAnimated into hidden, plus
     * title, path, durationMs and mimeType.
     */
    public MediaInfo(String title, String path, String description, boolean isVideo, boolean isAnimated,
                     boolean isSticker, long durationMs, Date createdDate, boolean isFavorite, String mimeType) {
        this.title = title;
        this.path = path;
        this.hasAudio = isVideo;
        this.hidden = isAnimated;
        this.durationMs = durationMs;
        this.mimeType = mimeType;
    }
}
