package base

import android.app.Application
import android.content.res.Configuration
import theme.ThemeStatusListener

/** The app's Application base: hands each configuration (theme) change to ThemeStatusListener. */
open class BaseApplication : Application() {
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Every configuration change counts as a theme change, not only the theme-related ones.
        ThemeStatusListener.onThemeChanged()
    }
}
