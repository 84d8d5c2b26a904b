/*
 * Implements the androidx SupportSQLiteOpenHelper.Factory by building an SqliteOpenHelper and
 * copying the configuration's context, name, callback, useNoBackup and allowDataLoss into it.
 */
package app.sqlite

import androidx.sqlite.db.SupportSQLiteOpenHelper

class SqliteOpenHelperFactory : SupportSQLiteOpenHelper.Factory {
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        return SqliteOpenHelper(
            context = configuration.context,
            name = configuration.name,
            callback = configuration.callback,
            useNoBackup = configuration.useNoBackup,
            allowDataLoss = configuration.allowDataLoss
        )
    }
}
