package store

import appcontext.AppContextManager
import state.AppState
import state.NavigationState

/** The app's one store, kept for the running application. */
object AppStore {
    /**
     * One Store per application. AppContextManager.init starts a fresh one with an empty AppState.
     */
    fun getStore(): Store = AppContextManager.getInstance().appScoped(this) { Store() }
}

/** Holds the AppState. Each dispatch changes it and hands every subscriber its selected slice. */
class Store {
    private var state = AppState()
    private val subscribers = ArrayList<(AppState) -> Unit>()

    /** Subscribes [subscriber]; it gets its slice at once and after each change. */
    fun <S> subscribe(subscriber: StoreSubscriber<S>, selector: (Subscription<AppState>) -> Subscription<S>) {
        // The selector is applied to the identity subscription, which yields the slice function
        // used for every later state.
        val slice = selector(Subscription { it }).read
        val notify = { appState: AppState -> subscriber.newState(slice(appState)) }
        subscribers += notify
        // A new subscriber gets its slice at once, even from the initial empty AppState.
        notify(state)
    }

    /** What the app's pages call to navigate. */
    fun dispatch(navigationState: NavigationState) {
        state = state.copy(navigationState = navigationState)
        // Runs over a copy, so a subscriber may subscribe others meanwhile. Each subscriber gets
        // its slice even when it is unchanged.
        subscribers.toList().forEach { it(state) }
    }
}

class Subscription<S>(val read: (AppState) -> S) {
    fun <T> select(selector: (S) -> T) = Subscription { selector(read(it)) }
}
