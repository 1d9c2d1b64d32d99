/*
 * Two suspending reads: the tables' last modification timestamp, and a Config2 looked up by a
 * string key.
 */
package app.repository;

import app.model.Config2;

import com.quadatro.app.domain.model.TablesLastModificationTimestamp;

import kotlin.coroutines.Continuation;

public interface TablesTimestampRepository {
    Object getTablesLastModificationTimestamp(Continuation<? super TablesLastModificationTimestamp> continuation);

    Object getConfig(String str, Continuation<? super Config2> continuation);
}
