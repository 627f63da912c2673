package sqlite.compat

import android.annotation.SuppressLint
import androidx.sqlite.db.SupportSQLiteDatabase

object SqliteCompat {
    /**
     * Always returns false, whatever database is passed, null included.
     */
    @JvmStatic
    fun isWriteAheadEnabled(
        database: SupportSQLiteDatabase?
    ) = false

    // Executing SQL with bind arguments is not supported here.
    @JvmStatic
    fun execSql(
        database: SupportSQLiteDatabase?,
        sql: String,
        @SuppressLint bindArgs: Array<Any?>?
    ) {
        throw UnsupportedOperationException()
    }
}
