/*
 * Builds a typed page query for a requested class and an async data page.
 */
package com.garranex.ini;

import com.garranex.ini.dto.PageQuery;
import com.garranex.ini.presenters.AsyncDataSource;

public interface QueryFactory {

    public <T> PageQuery<T> newPageQuery(Class<T> type, AsyncDataSource.Page page);

}
