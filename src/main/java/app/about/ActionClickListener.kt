/*
 * Handles about-sheet clicks by mode: mode 0 launches MonitorTasks.synthesizeExportFile on the
 * main dispatcher with the sheet's context and the clicked view, and any other mode ticks haptics
 * and opens this app's system app-details settings screen.
 */
package app.about

import android.app.Application
import android.view.View
import app.viewmodel.AboutViewModel
import kotlinx.coroutines.launch

class ActionClickListener(
    private val owner: AboutBottomSheet,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val context = owner.requireContext()
                // A null view fails here, before any coroutine is launched.
                val view = v!!
                kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Main).launch {
                    app.monitor.MonitorTasks.synthesizeExportFile(context, view)
                }
            }
            else -> {
                owner.haptics.tick()
                val app = (owner.viewModel.value as AboutViewModel).getApplication<Application>()
                val intent = android.content.Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = android.net.Uri.fromParts("package", app.packageName, null)
                // Required because the activity is started from the Application context rather
                // than from an activity.
                intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
                app.startActivity(intent)
            }
        }
    }
}
