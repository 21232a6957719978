package com.dalrotia.mdesmdp.activities

import android.app.Activity
import android.os.Bundle
import android.view.View
import app.navigation.Navigator
import com.dalrotia.mdesmdp.R
import model.NavigationRequest

/** The app's main screen: pages open in its content area, above the bottom bar. */
class MainActivity : Activity() {
    lateinit var binding: Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Fails at once if the layout has no bottomBar.
        binding = Binding(findViewById<View>(R.id.bottomBar)!!)
        // Opens the destination that the app relaunched it with, HOME when there is none.
        if (savedInstanceState == null) {
            // Skipped on recreation, because the fragment manager restores the pages itself. All
            // launch extras become the page's arguments.
            Navigator(this).navigate(
                NavigationRequest(intent.getStringExtra("intent_key_destination") ?: "HOME"),
                bundle = intent.extras,
                source = intent.getStringExtra("intent_key_destination_source")
            )
        }
    }

    class Binding(val bottomBar: View)
}
