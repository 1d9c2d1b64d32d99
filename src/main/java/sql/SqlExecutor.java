package sql;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Runs each statement in order on the given database.
 */
public final class SqlExecutor {
    public static void execAll(SupportSQLiteDatabase db, String... statements) {
        for (String statement : statements) {
            db.execSQL(statement);
        }
    }
}
