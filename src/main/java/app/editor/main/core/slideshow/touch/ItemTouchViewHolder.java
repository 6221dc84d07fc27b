package app.editor.main.core.slideshow.touch;

/**
 * A row told when its drag has ended.
 */
public interface ItemTouchViewHolder {
    void onItemClear();
}
