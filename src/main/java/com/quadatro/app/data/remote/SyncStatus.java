package com.quadatro.app.data.remote;

/**
 * Constants carry no data; only their identity and declaration order matter.
 */
public enum SyncStatus {
    SYNC, ERROR, DONE;

    /** True once a sync run has finished successfully. */
    public boolean isDone() {
        return this == DONE;
    }
}
