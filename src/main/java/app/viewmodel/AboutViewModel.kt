package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.about3.AboutItem
import com.dravarel.toolkit.R

/**
 * The About sheet's data: the app's version name and the link rows, read from the app's resources.
 */
class AboutViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField
    val versionName: LiveData<String?> = MutableLiveData(
        application.packageManager.getPackageInfo(application.packageName, 0).versionName
    )

    @JvmField
    val links: LiveData<List<AboutItem>> = MutableLiveData(readLinks(application))

    private fun readLinks(application: Application): List<AboutItem> {
        val res = application.resources
        val titles = res.obtainTypedArray(R.array.about_link_titles)
        val summaries = res.obtainTypedArray(R.array.about_link_summaries)
        val icons = res.obtainTypedArray(R.array.about_link_icons)
        val urls = res.getStringArray(R.array.about_link_urls)
        val items = urls.indices.map {
            AboutItem(titles.getResourceId(it, 0), urls[it], icons.getResourceId(it, 0), summaries.getResourceId(it, 0))
        }
        titles.recycle()
        summaries.recycle()
        icons.recycle()
        return items
    }
}
