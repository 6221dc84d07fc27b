/*
 * Receives drag-reorder events: each swap's two positions, and a notice after each step.
 */
package app.gallery.handlers;

public interface ReorderCallback
{
    void onItemMove(int fromPosition, int toPosition);
    void onItemMoveFinished();


}
