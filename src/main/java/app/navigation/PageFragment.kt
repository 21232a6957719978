package app.navigation

import android.app.Fragment
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

/** One page of the app: a plain view that shows the page's name. */
class PageFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        TextView(activity).apply {
            // The tag that Navigator.open gave. An untagged page shows no text.
            text = this@PageFragment.tag
            gravity = Gravity.CENTER
        }
}
