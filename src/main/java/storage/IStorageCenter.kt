package storage

import appcontext.AppContextManager
import database.DatabaseProvider

/** Keyed data and the consumers that each key's new data is handed to. */
interface IStorageCenter {
    fun save(key: String, value: String)
    fun read(key: String): String?
    fun addConsumer(key: String, consumer: (String) -> Unit)

    /** Drops the key's consumers, then calls [then]. */
    fun removeConsumer(key: String, then: () -> Unit)

    /** The program's own storage center, over DatabaseProvider's database. */
    companion object : IStorageCenter {
        // AppContextManager.init drops the consumers, but the rows in the database stay.
        private val consumers
            get() = AppContextManager.getInstance().appScoped(this) { HashMap<String, MutableList<(String) -> Unit>>() }

        override fun save(key: String, value: String) {
            DatabaseProvider.getDBSource().put(key, value)
            // Consumers run after the row is written and over a copy, so a consumer may add
            // consumers while it is being called.
            consumers[key]?.toList()?.forEach { it(value) }
        }

        override fun read(key: String) = DatabaseProvider.getDBSource().get(key)

        override fun addConsumer(key: String, consumer: (String) -> Unit) {
            // A consumer added twice is called twice.
            consumers.getOrPut(key) { ArrayList() } += consumer
        }

        override fun removeConsumer(key: String, then: () -> Unit) {
            // Removes every consumer of the key at once.
            consumers.remove(key)
            then()
        }
    }
}
