/*
 * Callback that receives one batch of items from an asynchronous data request.
 */
package com.garranex.ini.presenters;

import java.util.List;

public interface AsyncDataListener<T> {
    void onData(List<T> data);
}
