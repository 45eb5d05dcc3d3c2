/*
 * Relays camera torch callbacks to a TorchController, acting only on events whose id equals the
 * controller's cameraId; events for any other id are ignored.
 */
package app.torch;

import android.hardware.camera2.CameraManager;

public final class TorchCallbackImpl extends CameraManager.TorchCallback {
    public final TorchController controller;

    public TorchCallbackImpl(TorchController torchController) {
        this.controller = torchController;
    }

    @Override
    public final void onTorchModeChanged(String id, boolean enabled) {
        n4.g.e(id, "id");
        // A mode change also marks the torch as usable: onState becomes true while offState
        // carries the new on/off value.
        if (id.equals(this.controller.cameraId)) {
            this.controller.offState.j(Boolean.valueOf(enabled));
            this.controller.onState.j(Boolean.TRUE);
        }
    }

    @Override
    public final void onTorchModeUnavailable(String id) {
        n4.g.e(id, "id");
        // Only onState is cleared here; offState keeps its last value.
        if (id.equals(this.controller.cameraId)) {
            this.controller.onState.j(Boolean.FALSE);
        }
    }
}
