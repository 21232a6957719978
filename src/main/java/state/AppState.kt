/*
 * The store's whole state: the latest dispatched NavigationState, initially null.
 */
package state

data class AppState(val navigationState: NavigationState? = null)
