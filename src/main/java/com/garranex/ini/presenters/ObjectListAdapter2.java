/*
 * Feeds a RecyclerView from a list of objects of mixed classes, building each row's presenter
 * through an EntityPresenterFactory keyed by the object's runtime class. A class's view type is
 * its index in a registry that only grows, which lets onCreateViewHolder map the type back to the
 * class. Binding fills the holder's presenter and then runs every registered Processor. The
 * mutators keep the list and the change notifications in step.
 */
package com.garranex.ini.presenters;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ObjectListAdapter2 extends RecyclerView.Adapter {

    private class EntityPresenterViewHolder extends RecyclerView.ViewHolder {

        public EntityPresenter presenter;

        public EntityPresenterViewHolder(EntityPresenter presenter) {
            super(presenter.getView());
            this.presenter = presenter;
            // The helper is read when the holder is built, so setItemTouchHelper must be called
            // before holders are created; holders made earlier never get a dragger.
            if (itemTouchHelper != null && presenter instanceof Draggable) {
                ((Draggable) presenter).setDragger(new Draggable.Dragger() {
                    @Override public void drag() {
                        itemTouchHelper.startDrag(EntityPresenterViewHolder.this);
                    }
                });
            }
        }

        /**
         * Processors run after the presenter is filled, in the order they were added, and each
         * sees the position that onBindViewHolder passes in.
         */
        public void set(Object object, int position) {
            presenter.set(object);
            for (Processor processor : processors) {
                processor.process(ObjectListAdapter2.this, presenter, position);
            }
        }

    }

    public interface Processor {
        void process(ObjectListAdapter2 adapter, EntityPresenter presenter, int position);
    }

    private ItemTouchHelper itemTouchHelper;
    /**
     * Indexes here are the view types. Entries are only appended, so a number keeps naming the
     * same class after set, clear or remove. Example: adding a String, an Integer, then another
     * String gives [String, Integer] and view types 0, 1, 0.
     */
    private final List<Class> types = new ArrayList<>();
    private final List objects = new ArrayList<>();
    private final List<Processor> processors = new ArrayList<>();
    private final EntityPresenterFactory factory;

    public ObjectListAdapter2(EntityPresenterFactory factory) {
        this.factory = factory;
    }

    public void setItemTouchHelper(ItemTouchHelper itemTouchHelper) {
        this.itemTouchHelper = itemTouchHelper;
    }

    private void registerTypes(List objects) {
        for (Object object : objects) {
            Class type = object.getClass();
            if (!types.contains(type)) {
                types.add(type);
            }
        }
    }

    public void set(List objects) {
        registerTypes(objects);
        this.objects.clear();
        this.objects.addAll(objects);
        notifyDataSetChanged();
    }

    public void clear() {
        objects.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the backing list itself, not a copy; changes made through it send no notifications
     * and register no types.
     */
    public List get() {
        return objects;
    }

    public Object getObject(RecyclerView.ViewHolder viewHolder) {
        EntityPresenterViewHolder holder = (EntityPresenterViewHolder) viewHolder;
        return holder.presenter.getEntity();
    }

    public void add(Object object) {
        registerTypes(Collections.singletonList(object));
        objects.add(object);
        notifyItemInserted(objects.size() - 1);
    }

    public void add(int position, Object object) {
        registerTypes(Collections.singletonList(object));
        objects.add(position, object);
        notifyItemInserted(position);
    }

    public void remove(int position) {
        objects.remove(position);
        notifyItemRemoved(position);
    }

    public void redraw(int position) {
        notifyItemChanged(position);
    }

    /**
     * The item moves by adjacent swaps, with one move notification each. Example: shift(1, 4)
     * gives step 1 and swaps 1↔2, 2↔3, 3↔4, so the item at 1 ends at 4 and the three after it move
     * up one. Equal positions give step 0, and nothing happens.
     */
    public void shift(int fromPosition, int toPosition) {
        int step = (int) Math.signum(toPosition - fromPosition);
        while (fromPosition != toPosition) {
            Collections.swap(objects, fromPosition, fromPosition + step);
            notifyItemMoved(fromPosition, fromPosition + step);
            fromPosition += step;
        }
    }

    public void addPostProcess(Processor processor) {
        processors.add(processor);
    }

    @Override
    public int getItemViewType(int position) {
        return types.indexOf(objects.get(position).getClass());
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        return new EntityPresenterViewHolder(factory.newEntityPresenter(types.get(type)));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EntityPresenterViewHolder) {
            ((EntityPresenterViewHolder) holder).set(objects.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

}
