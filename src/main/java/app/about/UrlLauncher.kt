/*
 * Opens an about item's address: when invoked with an AboutItem, it adds a scheme if one is
 * missing and starts an ACTION_VIEW intent through the application held by the AboutViewModel.
 */
package app.about

import android.app.Application
import android.content.Intent
import app.about3.AboutItem
import app.viewmodel.AboutViewModel
import n4.f

class UrlLauncher(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?
) : f(arity, receiver, owner, name, signature), (AboutItem) -> Any? {
    override fun invoke(p0: AboutItem) {
        val vm = c as AboutViewModel
        
        try {
            // Default to https:// when the address has no scheme
            val formattedUrl = if (p0.url.startsWith("http://") || p0.url.startsWith("https://")) {
                p0.url
            } else {
                "https://${p0.url}"
            }
            
            val intent = Intent(Intent.ACTION_VIEW, android.net.Uri.parse(formattedUrl))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            vm.getApplication<Application>().startActivity(intent)
        } catch (e: Exception) {
            // If starting the activity fails, for instance because no app handles the URI, the
            // error is only logged and the click has no visible effect.
            e.printStackTrace()
        }
    }
}
