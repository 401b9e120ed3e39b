package com.garranex.ini.services;

/**
 * Reports whether synchronisation is currently available.
 */
public interface SyncStateService {

    boolean isAvailable();
}
