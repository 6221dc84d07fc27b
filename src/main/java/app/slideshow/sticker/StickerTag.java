package app.slideshow.sticker;

/**
 * The tag of a sticker view: its place in the sticker list and a name.
 */
public class StickerTag {
    public int index;
    public String name;

    public StickerTag(int index, String name) {
        this.index = index;
        this.name = name;
    }
}
