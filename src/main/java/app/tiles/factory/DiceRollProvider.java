package app.tiles.factory;

import android.content.Context;

import com.dravarel.toolkit.tiles.diceroll.DiceRollTileService;

import app.ticker.DiceRollState;
import icons.IconContextHolder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import labels.ContextHolder;

/**
 * Builds the dice tile's dependencies by kind: 0 its state, 1 its label context, any other kind its
 * icon context, each on the application context.
 */
public final class DiceRollProvider implements Function0 {
    public final int kind;
    public final DiceRollTileService service;

    public DiceRollProvider(DiceRollTileService service, int kind) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public final Object invoke() {
        Context applicationContext = this.service.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        switch (this.kind) {
            case 0:
                return new DiceRollState(applicationContext);
            case 1:
                return new ContextHolder(applicationContext);
            default:
                return new IconContextHolder(applicationContext);
        }
    }
}
