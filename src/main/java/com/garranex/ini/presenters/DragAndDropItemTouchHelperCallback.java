/*
 * Lets a RecyclerView reorder items by dragging, with a DragAndDropListener deciding which items
 * may move and where they may land. getMovementFlags allows or blocks each drag. onMoved moves the
 * requested target to a slot the listener accepts and shifts the item in ObjectListAdapter2.
 * clearView then reports the final placement to the listener as the item now in front of the moved
 * one.
 */
package com.garranex.ini.presenters;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import java.util.List;

public class DragAndDropItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final ObjectListAdapter2 adapter;
    private final DragAndDropListener listener;
    private final boolean longPressDragEnabled;

    public DragAndDropItemTouchHelperCallback(ObjectListAdapter2 adapter, DragAndDropListener listener, boolean longPressDragEnabled) {
        this.adapter = adapter;
        this.listener = listener;
        this.longPressDragEnabled = longPressDragEnabled;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return longPressDragEnabled;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Zero flags, returned when the listener refuses the object, leave the item fixed in
        // place.
        int flags = 0;

        // Grids drag in all four directions and linear lists vertically. Neither reports swipe
        // directions, since swiping is not supported.
        if(listener.canDrag(adapter.getObject(viewHolder)))
            flags = recyclerView.getLayoutManager() instanceof GridLayoutManager ?
                    makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0) :
                    makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);

        return flags;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Always accepts the move, because choosing the landing slot and reordering happen in
        // onMoved.
        return true;
    }

    /**
     * Walks from the hovered slot toward the end of the list until the listener accepts the item
     * there, then turns that into a target index. Dragging down tests toPos itself. Dragging up
     * tests the item just above toPos and, once it is accepted, lands one below it. Example:
     * fromPos 5, toPos 2, accepted item at 1 gives 2. If nothing up to the end is accepted,
     * fromPos comes back and the item stays put.
     */
    private int findDropPosition(int fromPos, int toPos) {
        List<Object> entities = adapter.get();
        int itemCount = entities.size();
        boolean down = toPos - fromPos > 0;
        int finalPos = down ? toPos : toPos - 1;

        // Dragging up to toPos 0 gives index -1, so the listener is asked about null.
        while (finalPos < itemCount && !listener.canDrop(finalPos >= 0 ? entities.get(finalPos) : null))
            finalPos++;

        if(finalPos < itemCount)
            finalPos = !down ? ++finalPos : finalPos;
        else
            finalPos = fromPos;

        return finalPos;
    }

    private Object previousOf(Object object) {
        Object previous = null;
        List<Object> entities = adapter.get();
        int pos = entities.indexOf(object);

        if(pos > 0)
            previous = entities.get(pos - 1);

        return previous;
    }

    @Override
    public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder source, int fromPos, RecyclerView.ViewHolder target, int toPos, int x, int y) {
        // The base class gets finalPos rather than toPos, so its handling matches where the
        // adapter really put the item.
        int finalPos = findDropPosition(fromPos, toPos);
        adapter.shift(fromPos, finalPos);
        super.onMoved(recyclerView, source, fromPos, target, finalPos, x, y);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        Object object = adapter.getObject(viewHolder);
        // previousOf gives null when the object is first in the list or not found, and the
        // listener receives that as prev.
        listener.drop(previousOf(object), object);
        super.clearView(recyclerView, viewHolder);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        // We don't support swiping.
    }

}
