/*
 * Builds a TorchController and, on a background scope, exposes an enabled flag plus a state flow
 * derived from the controller's two flows and that flag. The state is true only when onFlow is
 * true and either offFlow is false or the flag is set. A TorchFlowTask launched in the same scope
 * is handed this holder. stopVibration clears the flag and halts the controller's job and
 * vibrator.
 */
package app.torch;

import android.content.Context;
import android.os.Vibrator;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.d0_2;
import kotlinx.coroutines.flow.r_2;
import kotlinx.coroutines.flow.u_2;

import app.coroutines2.CoroutineHelpers;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.Job;

public final class TorchHolder {
    public final d0_2 enabledFlow;
    public final r_2 enabledFlowView;
    public final r_2 stateFlow;
    public final TorchController stateHolder;

    public TorchHolder(Context context) {
        TorchController torchController = new TorchController(context);
        this.stateHolder = torchController;
        // The SupervisorJob keeps one failing child from cancelling the others in this scope, and
        // all work runs on Dispatchers.Default.
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getDefault()));
        d0_2 enabled = u_2.a(Boolean.FALSE);
        this.enabledFlow = enabled;
        this.enabledFlowView = new r_2(enabled);
        // Example: on true, off true and enabled false give false; setting enabled to true then
        // gives true.
        TorchUsableCombiner combiner = new TorchUsableCombiner(4, null);
        Flow[] flows = new Flow[3];
        r_2 onFlow = torchController.onFlow;
        flows[0] = onFlow;
        flows[1] = torchController.offFlow;
        flows[2] = enabled;
        // combined torch flows and enabled flag, starting from the current value of the first flow
        this.stateFlow = u_2.h(FlowKt.combine(flows[0], flows[1], flows[2], combiner), scope,
                SharingStarted.Companion.WhileSubscribed(0, Long.MAX_VALUE), onFlow.a.i());
        // Launched after every field is assigned; the task is given this holder.
        CoroutineHelpers.launch(scope, 0, new TorchFlowTask(0, this), 3);
    }

    public final void stopVibration() {
        // Clearing the flag changes the third input of stateFlow before the job is cancelled.
        this.enabledFlow.j(Boolean.FALSE);
        TorchController torchController = this.stateHolder;
        Job job = torchController.job;
        if (job != null) {
            job.cancel(null);
        }
        // Nulling the field means a later call finds no job to cancel; cancel runs only when a job
        // exists.
        torchController.job = null;
        ((Vibrator) torchController.vibrator.vibrator.getValue()).cancel();
    }
}
