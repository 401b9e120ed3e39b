/*
 * Asynchronous source that answers a query through a listener and returns a Request for it.
 */
package com.garranex.ini.presenters;

import com.garranex.ini.dto.Query;
import com.garranex.ini.dto.Request;

public interface AsyncDataSource<T> {
    Request request(Query query, AsyncDataListener<T> listener);

    /**
     * Window of results: skip this many items, then take count.
     */
    class Page {
        public final int skip;
        public final int count;

        public Page(int skip, int count) {
            this.skip = skip;
            this.count = count;
        }
    }
}
