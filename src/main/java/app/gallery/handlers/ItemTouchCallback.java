/*
 * Drives drag-to-reorder in a RecyclerView and reports each step to a ReorderCallback. Only up and
 * down dragging is allowed, and both swiping and long-press dragging are off, so a drag must be
 * started elsewhere through ItemTouchHelper.startDrag. Each accepted step calls onItemMove with
 * the two adapter positions. After that, onMoved keeps the target in view and calls
 * onItemMoveFinished.
 */
package app.gallery.handlers;

import android.util.Log;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ItemTouchCallback extends ItemTouchHelper.Callback
{

    /**
     * Must be non-null, because onMove and onMoved call it without a check.
     */
    public ReorderCallback listener;

    @Override
    public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int fromPos, RecyclerView.ViewHolder target, int toPos, int dropX, int dropY)
    {
        // The edge checks run only when the layout manager is not a ViewDropHandler.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof ItemTouchHelper.ViewDropHandler) {
            ((ItemTouchHelper.ViewDropHandler) layoutManager).prepareForDrop(viewHolder.itemView, target.itemView, dropX, dropY);
        } else {
            // Each edge of the target is compared with the padded bounds of the list. When the
            // target reaches or passes an edge, the list scrolls to toPos.
            if (layoutManager.canScrollHorizontally()) {
                if (layoutManager.getDecoratedLeft(target.itemView) <= recyclerView.getPaddingLeft()) {
                    recyclerView.scrollToPosition(toPos);
                }
                if (layoutManager.getDecoratedRight(target.itemView) >= recyclerView.getWidth() - recyclerView.getPaddingRight()) {
                    recyclerView.scrollToPosition(toPos);
                }
            }
            if (layoutManager.canScrollVertically()) {
                if (layoutManager.getDecoratedTop(target.itemView) <= recyclerView.getPaddingTop()) {
                    recyclerView.scrollToPosition(toPos);
                }
                if (layoutManager.getDecoratedBottom(target.itemView) >= recyclerView.getHeight() - recyclerView.getPaddingBottom()) {
                    recyclerView.scrollToPosition(toPos);
                }
            }
        }
        // Runs after every single step of a drag, not only when the item is dropped.
        this.listener.onItemMoveFinished();
    }

    public ItemTouchCallback(ReorderCallback reorderCallback)
    {
        listener = reorderCallback;
    }


    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction)
    {
        // Only logs; with no swipe directions granted and swiping disabled, ItemTouchHelper does
        // not start swipes.
        Log.e("dsaasbdhjsagdas"," --- onswiped");
    }

    @Override
    public boolean isItemViewSwipeEnabled()
    {
        return false;
    }

    @Override
    public boolean onMove(RecyclerView rvMerge, RecyclerView.ViewHolder holderSrc, RecyclerView.ViewHolder holderTar)
    {
        // Positions come from getAdapterPosition() on each holder. Every move is accepted.
        listener.onItemMove(holderSrc.getAdapterPosition(), holderTar.getAdapterPosition());
        // Returning true tells ItemTouchHelper the swap happened, which makes it call onMoved
        // next.
        return true;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder)
    {
        // Packs UP|DOWN under the drag action state; no swipe flags are set.
        return ItemTouchHelper.Callback.makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, ItemTouchHelper.UP | ItemTouchHelper.DOWN);
    }

    @Override
    public boolean isLongPressDragEnabled()
    {
        // With this false, a long press does not start a drag.
        return false;
    }


}
