/*
 * Backs a list view with a list of entities and builds each row through a presenter chosen by the
 * entity's class. getView reuses a recycled row when its tagged presenter handles the same class.
 * It then binds the entity and passes the row to an optional post-processor.
 */
package com.garranex.ini.presenters;

import android.view.View;
import android.view.ViewGroup;

import com.garranex.ini.domain.Entity;

import java.util.ArrayList;
import java.util.List;

public class EntityListAdapterCore<T extends Entity> implements ObjectListAdapter<T> {

    protected final List<T> entities = new ArrayList<>();
    protected final EntityPresenterFactory factory;
    private Processor<T> processor;

    public EntityListAdapterCore(EntityPresenterFactory factory) {
        this.factory = factory;
    }

    @Override
    public int getCount() {
        return entities.size();
    }

    @Override
    public T getItem(int position) {
        return entities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return entities.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EntityPresenter<T> presenter;
        T entity = entities.get(position);

        // Each row keeps its presenter as its tag, so any convertView passed in must carry an
        // EntityPresenter tag. A row built for another entity class is dropped, and a new
        // presenter and view are made.
        if(convertView != null && ((EntityPresenter) convertView.getTag()).getEntityType().equals(entity.getClass())) {
            presenter = (EntityPresenter) convertView.getTag();
        } else {
            presenter = factory.newEntityPresenter(entity.getClass());
            convertView = presenter.getView();
            convertView.setTag(presenter);
        }

        presenter.set(entity);
        // Runs after binding, so the processor sees a row that is already filled.
        if(processor != null) processor.process(this, position, convertView, entity);

        return convertView;
    }

    @Override
    public void set(List<T> items) {
        // set replaces the whole contents, while append keeps them and adds the new items at the
        // end.
        entities.clear();
        entities.addAll(items);
    }

    @Override
    public void append(List<T> items) {
        entities.addAll(items);
    }

    @Override
    public void setPostProcess(Processor<T> processor) { this.processor = processor; }
}
