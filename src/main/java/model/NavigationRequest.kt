/*
 * Names the page Navigator.navigate opens, which becomes its fragment tag.
 */
package model

data class NavigationRequest(val pageType: String?)
