package com.valnezo.store.sync;

/**
 * A running reload of the collection. finish ends the wait: watchers that are still waiting get
 * the items as they are.
 */
public class SyncHandle {
    private final CollectionSync sync;
    private boolean finished;

    SyncHandle(CollectionSync sync) {
        this.sync = sync;
    }

    public boolean isFinished() {
        return finished;
    }

    public void finish() {
        // Calling it again has no effect.
        if (!finished) {
            finished = true;
            sync.endReload(this);
        }
    }
}
