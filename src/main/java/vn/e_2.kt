package vn

/** A subscriber of the app's store: h receives the slice that its selector picks. */
interface e_2<S> {
    fun h(state: S)
}
