/*
 * Keeps the app's key-value table in SQLite. getDBSource builds one DBSource for each running
 * application through AppContextManager.appScoped, so each init starts a new helper over the same
 * app.db file. get returns null for a missing key, and clearStore empties the table.
 */
package database

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import appcontext.AppContextManager

object DatabaseProvider {
    fun getDBSource(): DBSource = AppContextManager.getInstance().run { appScoped(DatabaseProvider) { DBSource(context) } }
}

/** The app's SQLite database of keyed data. */
class DBSource(context: Context) : SQLiteOpenHelper(context, "app.db", null, 1) {
    override fun onCreate(db: SQLiteDatabase) = db.execSQL("CREATE TABLE store (key TEXT PRIMARY KEY, value TEXT)")

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    fun put(key: String, value: String) {
        val row = ContentValues().apply { put("key", key); put("value", value) }
        // CONFLICT_REPLACE lets a repeated key overwrite its row instead of failing on the primary
        // key.
        writableDatabase.insertWithOnConflict("store", null, row, SQLiteDatabase.CONFLICT_REPLACE)
    }

    fun get(key: String): String? = readableDatabase.rawQuery("SELECT value FROM store WHERE key = ?", arrayOf(key))
        .use { if (it.moveToFirst()) it.getString(0) else null }

    fun clearStore() {
        writableDatabase.delete("store", null, null)
    }
}
