package app.editor.main.core.slideshow.touch;

/**
 * The adapter that moves an item when it is dragged from one position to another.
 */
public interface ItemTouchHelperAdapter {
    boolean onItemMove(int fromPosition, int toPosition);
}
