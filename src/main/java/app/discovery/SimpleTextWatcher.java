/*
 * Text watcher that calls ServerSetupActivity.onInputChanged with the stored activity after every
 * edit. The before and during change callbacks do nothing.
 */
package app.discovery;

import android.text.Editable;
import android.text.TextWatcher;

import de.cydator.squeezeclient.ui.ServerSetupActivity;

public final class SimpleTextWatcher implements TextWatcher {
    public final int classId;
    public final ServerSetupActivity activity;

    public SimpleTextWatcher(ServerSetupActivity activity, int classId) {
        this.classId = classId;
        this.activity = activity;
    }

    private final void ignoreFirst(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void ignoreSecond(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void ignoreThird(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void ignoreFourth(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void ignoreFifth(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void ignoreSixth(int i, int i2, int i3, CharSequence charSequence) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // All three branches are identical, so classId has no effect on behaviour, and a new id
        // needs no new case.
        switch (this.classId) {
            case 0:
                ServerSetupActivity.onInputChanged(this.activity);
                break;
            case 1:
                ServerSetupActivity.onInputChanged(this.activity);
                break;
            default:
                ServerSetupActivity.onInputChanged(this.activity);
                break;
        }
    }

    /**
     * With these two empty, onInputChanged runs once per edit, after the Editable already holds
     * the new text.
     */
    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
