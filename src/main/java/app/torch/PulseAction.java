/*
 * Bundles four small coroutine bodies, chosen by kind: 0 turns a TorchController's torch off, 1
 * cycles the ringer mode of a RingerContext, 2 tests a SharingCommand, and 3 refreshes a tile. a()
 * copies the action for a new continuation. For kinds 0, 1 and 3 it carries the receiver over, and
 * for kind 2 it takes the passed value as the receiver. i() makes that copy and runs its body b()
 * at once with Unit.
 */
package app.torch;

import androidx.emoji2.text.e_2;
import androidx.fragment.app.x_2;
import app.ringer.RingerContext;
import app.ringer.RingerMode;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import g4.f;
import kotlinx.coroutines.flow.SharingCommand;
import m4.p_2;
import app.tiles.base.TileServiceBase;
import kotlinx.coroutines.CoroutineScope;

public final class PulseAction extends f implements p_2 {
    public final int kind;
    public Object receiver;

    /**
     * Always yields kind 2 with no receiver yet; a() sets the receiver afterwards.
     */
    public PulseAction(int arity, Continuation continuation) {
        super(arity, continuation);
        this.kind = 2;
    }

    public PulseAction(Object receiver, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public final Continuation a(Continuation continuation, Object value) {
        // The value is ignored for kinds 0, 1 and 3, so copies of those kinds keep this receiver.
        // Any kind other than 0, 1 or 2 maps to kind 3.
        switch (this.kind) {
            case 0:
                return new PulseAction((TorchController) this.receiver, continuation, 0);
            case 1:
                return new PulseAction((RingerContext) this.receiver, continuation, 1);
            case 2:
                PulseAction pulseAction = new PulseAction(2, continuation);
                pulseAction.receiver = value;
                return pulseAction;
            default:
                return new PulseAction((TileServiceBase) this.receiver, continuation, 3);
        }
    }

    @Override
    public final Object i(Object value, Object continuation) {
        // Each branch builds a fresh copy with a() rather than running this instance, so the
        // stored receiver is never overwritten by a call. A value of the wrong type for the cast
        // throws ClassCastException.
        switch (this.kind) {
            case 0:
                return ((PulseAction) a((Continuation) continuation, (CoroutineScope) value)).b(Unit.INSTANCE);
            case 1:
                return ((PulseAction) a((Continuation) continuation, (CoroutineScope) value)).b(Unit.INSTANCE);
            case 2:
                return ((PulseAction) a((Continuation) continuation, (SharingCommand) value)).b(Unit.INSTANCE);
            default:
                return ((PulseAction) a((Continuation) continuation, value)).b(Unit.INSTANCE);
        }
    }

    @Override
    public final Object b(Object result) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                e_2.b0(result);
                ((TorchController) this.receiver).setTorch(false);
                return unit;
            case 1:
                e_2.b0(result);
                RingerContext ringerContext = (RingerContext) this.receiver;
                int ordinal = ringerContext.readMode().ordinal();
                // maps the current ringer mode to the one to switch to
                RingerMode nextMode;
                // Ordinal 0 moves to VIBRATE, 1 to SILENT and 2 to NORMAL. Any other ordinal
                // throws before setRingerMode is reached.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            throw new x_2();
                        }
                        nextMode = RingerMode.NORMAL;
                    } else {
                        nextMode = RingerMode.SILENT;
                    }
                } else {
                    nextMode = RingerMode.VIBRATE;
                }
                ringerContext.audioManager.setRingerMode(nextMode.mode);
                return unit;
            case 2:
                e_2.b0(result);
                // Yields true for every command except START; for example, STOP gives true.
                return Boolean.valueOf(((SharingCommand) this.receiver) != SharingCommand.START);
            default:
                e_2.b0(result);
                ((TileServiceBase) this.receiver).updateTile();
                return unit;
        }
    }
}
