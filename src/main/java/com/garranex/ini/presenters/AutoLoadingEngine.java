/*
 * Loads list items page by page as the user scrolls. init requests the first page, onScroll
 * requests the next one once the last item is visible, and onData appends the results to the
 * adapter on the handler's thread. Only one pending page is tracked at a time, in waiting, and a
 * short page marks the end of data.
 */
package com.garranex.ini.presenters;

import android.os.Build;
import android.os.Handler;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;

import com.garranex.ini.QueryFactory;

import java.util.List;

public class AutoLoadingEngine<T> implements AbsListView.OnScrollListener, AsyncDataListener<T> {
    public static final int DEFAULT_COUNT = 10;

    private final AsyncDataSource dataSource;
    private final Handler handler;
    private final ListAdapterWrapper<T> adapter;
    private final QueryFactory queryFactory;
    private final Class<T> type;

    /**
     * null means idle and a page means a request is in flight. Page(0, 0) means the source has run
     * out; because it is never cleared, load refuses every later request.
     */
    private AsyncDataSource.Page waiting;

    public AutoLoadingEngine(Class<T> type, AbsListView listView, ListAdapterWrapper<T> adapter,
                             AsyncDataSource<T> dataSource, Handler handler, QueryFactory queryFactory) {
        this.adapter = adapter;
        this.dataSource = dataSource;
        this.handler = handler;
        this.queryFactory = queryFactory;
        this.type = type;

        listView.setOnScrollListener(this);

        // AbsListView.setAdapter exists only from Honeycomb on, so older versions need the
        // concrete subclass.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            listView.setAdapter(adapter);
        }
        else {
            if(listView instanceof GridView) {
                ((GridView)listView).setAdapter(adapter);
            }
            else if(listView instanceof ListView) {
                ((ListView)listView).setAdapter(adapter);
            }
        }
    }

    private void load(int skip, int count) {
        if (count != 0 && waiting == null) {
            waiting = new AsyncDataSource.Page(skip, count);

            dataSource.request(queryFactory.newPageQuery(type, waiting), this);
        }
    }

    public void init() {
        load(0, DEFAULT_COUNT);
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {}

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // For example, with firstVisibleItem 5, 5 items visible and 10 items in the adapter, this
        // requests skip 10, count 5.
        if(firstVisibleItem + visibleItemCount == adapter.getCount()) {
            load(firstVisibleItem + visibleItemCount, visibleItemCount);
        }
    }

    @Override
    public void onData(final List<T> items) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                adapter.append(items);
                // For example, a request for 10 that returns 7 sets the end marker. A request that
                // returns 10 clears waiting so scrolling can load more.
                waiting = waiting != null && items.size() < waiting.count ?
                        new AsyncDataSource.Page(0, 0) : null;
            }
        });
    }
}
