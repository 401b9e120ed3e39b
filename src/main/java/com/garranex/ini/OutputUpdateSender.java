/*
 * Sends every stored change to the server as one commit and keeps resending until the server
 * confirms it. flush starts a send only while locked is false. emitUpdate reads all stored
 * changes, stamps them with the commit uid, saves them and passes the commit to the socket
 * controller, then checks again after RETRY_TIMEOUT. done, given a confirmed uid, deletes the
 * changes stamped with it and either sends the rest as a new commit or releases the lock; all
 * three share locked and processingCommitUid under the instance lock.
 */
package com.garranex.ini;

import android.util.Log;

import com.garranex.ini.controllers.SocketOutputController;
import com.garranex.ini.db.CollectionDataModifier;
import com.garranex.ini.db.sorters.Sorters;
import com.garranex.ini.db.specs.CommitChangeSpecification;
import com.garranex.ini.db.specs.Specifications;
import com.garranex.ini.domain.Change;
import com.garranex.ini.dto.ChangeCommit;
import com.garranex.ini.services.SyncStateService;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Outputs changes to server via {@link com.garranex.ini.controllers.SocketOutputController}
 * and stores changes that was not be sent to server at moment producing in database
 * for sending in future
 */
public class OutputUpdateSender {
    private static final String TAG = "OutputUpdateSender";
    private DataProvider<Change> changeRegistry;
    private final GlobalFactory globals;
    private final ApplicationSettings settings;
    private SyncStateService syncStateService;
    private CollectionDataModifier<Change> changeCollectionModifier;
    private SocketOutputController out;
    /**
     * Set when a flush starts and cleared only when sync is unavailable or done finds nothing left
     * to send; while it is true, flush calls do nothing.
     */
    private boolean locked = false;
    /**
     * Uid of the commit waiting for confirmation, or null once done has accepted it; the delayed
     * retry check compares against it.
     */
    private String processingCommitUid;

    /**
     * Milliseconds to wait after a send before checking whether that commit was confirmed.
     */
    private static final int RETRY_TIMEOUT = 10_000;

    public OutputUpdateSender(GlobalFactory globals, SyncStateService syncStateService) {
        this.globals = globals;
        this.out = globals.getSocketOutputController();
        this.changeRegistry = globals.getChangeRegistry();
        this.changeCollectionModifier = globals.newChangeCollectionModifier();
        this.settings = globals.getSettings();
        this.syncStateService = syncStateService;
    }

    public synchronized void flush() {
        // Each plain flush uses a fresh random uid, which is later matched against the uid given
        // to done.
        flush(UUID.randomUUID().toString());
    }

    private void emitUpdate(String commitUid) {
        // Clearing locked lets a later flush try again; no retry is scheduled on this path.
        if (!syncStateService.isAvailable()) {
            //synchronization is not available, don't send any updates
            locked = false;
            return;
        }

        // Reads all stored changes, including ones stamped with an earlier uid, so a retry resends
        // everything under the new uid.
        List<Change> changes = changeRegistry.get(Specifications.all(), Sorters.unsorted());

        final ChangeCommit commit = globals.newCommitBuilder()
                .append(changes)
                .withDate(settings.getLastSyncDate())
                .build()
                .withUid(commitUid);

        // Stamping and saving each change lets done find exactly these changes later through
        // CommitChangeSpecification; the commit uid must be in UUID form, or UUID.fromString
        // throws IllegalArgumentException.
        for (Change change : changes) {
            change.setCommitUid(UUID.fromString(commit.getUid()));
        }

        changeCollectionModifier.saveAll(changes);

        // The flatMap body runs during subscribe, so the commit is sent on the calling thread
        // while the lock is still held; delay then runs the check about 10 seconds later on
        // RxJava's computation scheduler, which is why the consumer takes the lock itself.
        Observable.just(commit).flatMap(new Function<ChangeCommit, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> apply(ChangeCommit changeCommit) throws Exception {
                Log.d(TAG, String.format("Processing commit with uid %s", commit.getUid()));
                processingCommitUid = commit.getUid();
                out.update(commit);
                return Observable.just(true);
            }
        }).delay(RETRY_TIMEOUT, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Log.d(TAG, "Check for retry emitting update");
                // If done has already cleared or replaced processingCommitUid, no retry happens.
                // Otherwise the retry re-reads all changes and sends them under a new uid. Held
                // under the sender's lock, as done and flush are.
                synchronized (OutputUpdateSender.this) {
                    if (commit.getUid().equals(processingCommitUid)) {
                        Log.d(TAG, "Retry emitting update");
                        emitUpdate(UUID.randomUUID().toString());
                    }
                }
            }
        });
    }

    public synchronized void flush(String commitUid) {
        Log.d(TAG, String.format("Try to flush new commit to update queue"));
        // A flush during an unconfirmed commit is dropped, because its changes are already stored
        // and will go out with done's follow-up commit or with a retry.
        if (!locked) {
            locked = true;
            emitUpdate(commitUid);
        }
    }

    public synchronized void done(String commitUid) {
        Log.d(TAG, String.format("Pop commit with uid %s ", commitUid));
        // A confirmation for any other uid, such as a late answer to a commit that was since
        // retried, is ignored and leaves the lock held.
        if (commitUid.equals(processingCommitUid)) {
            processingCommitUid = null;

            List<Change> changes = changeRegistry.get(new CommitChangeSpecification(commitUid), Sorters.unsorted());
            changeCollectionModifier.deleteAll(changes);

            // Changes recorded while the commit was in flight are sent at once under a new uid,
            // and locked stays true.
            List<Change> otherChanges = changeRegistry.get(Specifications.all(), Sorters.unsorted());
            if (!otherChanges.isEmpty()) {
                emitUpdate(UUID.randomUUID().toString());
                return;
            }
            locked = false;
        }
    }
}
