/*
 * Closes a dialog fragment when a job completes.
 */
package callbacks;

import androidx.fragment.app.DialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Completion handler of the job a context-menu action (kind 3) or an item detail sheet's row (kind
 * 4) started: closes the sheet the action was picked on, however the job ended.
 */
public final class SheetDismissHandler implements Function1<Throwable, Unit> {
    public final int kind;
    public final Object target;

    public SheetDismissHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Neither cause nor kind changes the outcome: a null cause from a normal end and a failure or
     * cancellation all dismiss the target, which must be a DialogFragment.
     */
    @Override
    public Unit invoke(Throwable cause) {
        ((DialogFragment) this.target).dismiss();
        return Unit.INSTANCE;
    }
}
