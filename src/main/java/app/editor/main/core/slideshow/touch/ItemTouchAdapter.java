package app.editor.main.core.slideshow.touch;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The screen that starts a drag for a row its handle was touched on.
 */
public interface ItemTouchAdapter {
    void startDrag(RecyclerView.ViewHolder viewHolder);
}
