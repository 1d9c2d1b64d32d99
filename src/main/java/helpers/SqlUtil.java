package helpers;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Runs each statement in order on the given database.
 */
public final class SqlUtil {
    public static void execAll(SupportSQLiteDatabase db, String... statements) {
        for (String statement : statements) {
            db.execSQL(statement);
        }
    }
}
