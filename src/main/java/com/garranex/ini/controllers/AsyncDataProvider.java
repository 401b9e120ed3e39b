/*
 * Adapts a JSON request engine into a typed async data source. Each request goes to the engine
 * with a wrapping listener. That listener converts every JSON item and forwards the converted
 * list.
 */
package com.garranex.ini.controllers;

import com.garranex.ini.Converter;
import com.garranex.ini.dto.Request;
import com.garranex.ini.presenters.AsyncDataListener;
import com.garranex.ini.presenters.AsyncDataSource;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AsyncDataProvider<T> implements AsyncDataSource<T> {

    private final RequestEngine engine;
    private final Converter<JSONObject, T> converter;

    public AsyncDataProvider(RequestEngine engine, Converter<JSONObject, T> converter) {
        this.engine = engine;
        this.converter = converter;
    }

    @Override
    public Request request(com.garranex.ini.dto.Query query, final AsyncDataListener<T> listener) {
        return engine.request(query, new AsyncDataListener<JSONObject>() {
            @Override
            public void onData(List<JSONObject> items) {
                ArrayList<T> res = new ArrayList<>();
                // Items keep their order, and an empty engine batch gives an empty list to the
                // listener.
                for (JSONObject json: items) res.add(converter.convert(json));
                listener.onData(res);
            }
        });

    }

}
