/*
 * Iterates over raw resource ids fetched once from a ResourceSource at construction, opening each
 * one as an InputStream only when next is called. The iterator never closes these streams, so each
 * caller owns the streams it receives.
 */
package com.garranex.ini.db;

import android.content.res.Resources;

import java.io.InputStream;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class RawFilesReader implements Iterable<InputStream> {

    private Resources res;
    private Integer[] files;

    public RawFilesReader(Resources res, ResourceSource resourceSource) {
        this.res = res;
        files = resourceSource.get();
    }

    @Override
    public Iterator<InputStream> iterator() {
        return new InputStreamIterator();
    }

    public interface ResourceSource {
        Integer[] get();
    }

    public class InputStreamIterator implements Iterator<InputStream> {

        /**
         * Starts at -1 so that the first next pre-increments to index 0. With three ids, hasNext
         * is true while curIndex is -1, 0 or 1.
         */
        private int curIndex = -1;

        @Override
        public boolean hasNext() {
            return curIndex < files.length - 1;
        }

        @Override
        public InputStream next() {
            if (!hasNext())
                throw new NoSuchElementException();

            return res.openRawResource(files[++curIndex]);
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }
    }
}
