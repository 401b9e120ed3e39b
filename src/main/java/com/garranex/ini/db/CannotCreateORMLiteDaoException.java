/*
 * Unchecked exception for a failed DAO creation; its message names the type's simple class name.
 */
package com.garranex.ini.db;

public class CannotCreateORMLiteDaoException extends RuntimeException {
	public CannotCreateORMLiteDaoException(Class type, Throwable e) {
		super("Can't create Dao for " + type.getSimpleName(), e);
	}
}
