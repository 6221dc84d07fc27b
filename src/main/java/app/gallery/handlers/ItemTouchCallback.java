package app.gallery.handlers;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag-and-drop handler that reports every move and its end to a ReorderCallback.
 */
public class ItemTouchCallback extends a.r.a.x.a_2
{

    public ReorderCallback listener;

    @Override
    public void a(RecyclerView recyclerView, RecyclerView.x viewHolder, int fromPos, RecyclerView.x target, int toPos, int dropX, int dropY)
    {
        // The edge checks run only when the layout manager is not a.r.a.x.d_2.
        RecyclerView.i_2 layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof a.r.a.x.d_2) {
            ((a.r.a.x.d_2) layoutManager).a(viewHolder.b_4, target.b_4, dropX, dropY);
        } else {
            // Each edge of the target is compared with the padded bounds of the list. When the
            // target reaches or passes an edge, h is called with toPos.
            if (layoutManager.a()) {
                if (layoutManager.f(target.b_4) <= recyclerView.getPaddingLeft()) {
                    recyclerView.h(toPos);
                }
                if (layoutManager.i(target.b_4) >= recyclerView.getWidth() - recyclerView.getPaddingRight()) {
                    recyclerView.h(toPos);
                }
            }
            if (layoutManager.b()) {
                if (layoutManager.j(target.b_4) <= recyclerView.getPaddingTop()) {
                    recyclerView.h(toPos);
                }
                if (layoutManager.e(target.b_4) >= recyclerView.getHeight() - recyclerView.getPaddingBottom()) {
                    recyclerView.h(toPos);
                }
            }
        }
        // onItemMoveFinished is called on every path through this method, after the edge checks.
        this.listener.onItemMoveFinished();
    }

    public ItemTouchCallback(ReorderCallback reorderCallback)
    {
        listener = reorderCallback;
    }


    @Override
    public void b(RecyclerView.x viewHolder, int direction)
    {
        // Swipes only write a log line and never change the list.
        Log.e("dsaasbdhjsagdas"," --- onswiped");
    }

    @Override
    public boolean b()
    {
        return false;
    }

    @Override
    public boolean b(RecyclerView rvMerge, RecyclerView.x holderSrc, RecyclerView.x holderTar)
    {
        // Positions come from n() on each holder. Every move is accepted.
        listener.onItemMove(holderSrc.n(), holderTar.n());
        return true;
    }

    @Override
    public int c(RecyclerView recyclerView, RecyclerView.x viewHolder)
    {
        return a.r.a.x.a_2.c(2, 3);
    }

    @Override
    public boolean c()
    {
        return false;
    }


}
