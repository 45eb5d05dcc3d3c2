package app.about2

import android.view.View
import app.about3.AboutItem

/** Hands the tapped row's item to the adapter's link handler. */
class AboutLinkClick(private val adapter: AboutLinksAdapter, private val item: AboutItem) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.links(item)
    }
}
