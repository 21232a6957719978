package store

/** A subscriber of the app's store: newState receives the slice that its selector picks. */
interface StoreSubscriber<S> {
    /**
     * Called on subscribe and after every dispatch, even when the slice is unchanged.
     */
    fun newState(state: S)
}
