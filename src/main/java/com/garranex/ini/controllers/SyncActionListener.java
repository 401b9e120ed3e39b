/*
 * Callback that receives a sync action with optional accounts; StorageSynchronizer reads only the
 * first one.
 */
package com.garranex.ini.controllers;

import com.garranex.ini.domain.Account;

public interface SyncActionListener {
    void onSyncEvent(SyncAction action, Account... accounts);
}
