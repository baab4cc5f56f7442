package app.discovery;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import databinding.InputDialogBinding;
import databinding.ServerSetupBinding;

import de.cydator.squeezeclient.ui.ServerSetupActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.dialog.InputDialogFragment;
import model.InputAction;
import model.ServerConfig;

/**
 * Holds two watchers in one class. classId 0 fills the server URL from a chosen server entry. Any
 * other value checks the text of an input dialog. first, second and third hold different types in
 * each variant.
 */
public final class ServerFieldWatcher implements TextWatcher {
    public final int classId;
    public final Object first;
    public final Object second;
    public final Object third;

    public ServerFieldWatcher(Object obj, Object obj2, Object obj3, int i) {
        this.classId = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    private final void ignoreFirst(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void ignoreSecond(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void ignoreThird(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void ignoreFourth(int i, int i2, int i3, CharSequence charSequence) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        String str;
        int i = this.classId;
        Object obj = this.first;
        Object obj2 = this.third;
        Object obj3 = this.second;
        switch (i) {
            case 0:
                ServerSetupActivity serverSetupActivity = (ServerSetupActivity) obj;
                if (editable != null) {
                    String string = editable.toString();
                    if (string != null) {
                        // Look up the entry whose name matches the entered text.
                        ArrayList entries = (ArrayList) obj2;
                        int size = entries.size();
                        ServerEntry serverEntry2 = null;
                        for (int index = 0; index < size; index++) {
                            ServerEntry candidate = (ServerEntry) entries.get(index);
                            // Names are compared exactly and case-sensitively. With duplicate
                            // names the first entry in list order wins. If nothing matches, the
                            // URL field is left untouched.
                            if (candidate.name.equals(string)) {
                                serverEntry2 = candidate;
                                break;
                            }
                        }
                        if (serverEntry2 != null) {
                            String str2 = serverEntry2.url;
                            ServerSetupBinding binding = serverSetupActivity.binding;
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // The URL field is editable only for an entry with an empty url. That
                            // entry shows the configured server URL, or null text when no
                            // ServerConfig was given.
                            binding.serverUrlLayout.setEnabled(str2.length() == 0);
                            ServerSetupBinding binding2 = serverSetupActivity.binding;
                            if (binding2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            TextView urlView = binding2.serverUrl;
                            String urlText = null;
                            if (str2.length() == 0) {
                                ServerConfig serverConfig = (ServerConfig) obj3;
                                if (serverConfig != null) {
                                    urlText = serverConfig.url;
                                }
                            } else {
                                Integer num = serverEntry2.port;
                                if (num == null) {
                                    urlText = str2;
                                } else {
                                    // A known port is appended after a colon. For example, url
                                    // "myserver" with port 9000 gives "myserver:9000"; a null port
                                    // leaves the url alone.
                                    urlText = str2 + ":" + num;
                                }
                            }
                            urlView.setText(urlText);
                            break;
                        }
                    }
                }
                break;
            default:
                InputDialogBinding dialogBinding = (InputDialogBinding) obj;
                if (editable != null) {
                    TextInputLayout textInputLayout = dialogBinding.inputLayout;
                    InputDialogFragment inputDialogFragment = (InputDialogFragment) obj3;
                    // The length check runs first. A text that is too short only ever shows the
                    // length error, even if it also has disallowed characters.
                    int i2 = ((InputAction) obj2).minLength;
                    if (editable.length() < i2) {
                        // minLength serves both as the plural quantity and as the format argument.
                        // For example, minLength 3 picks the form for 3 and fills in 3.
                        str = inputDialogFragment.getResources().getQuantityString(2131755009, i2, Integer.valueOf(i2));
                    } else {
                        String str3 = ((InputAction) obj2).allowedChars;
                        // A null or empty allowedChars accepts every character.
                        if (str3 == null || str3.length() == 0) {
                            str = null;
                        } else {
                            int i3 = 0;
                            while (true) {
                                if (i3 >= editable.length()) {
                                    str = null;
                                    break;
                                } else {
                                    // The scan stops at the first character not found in
                                    // allowedChars and reports the full allowed set.
                                    if (!StringsKt.contains(str3, editable.charAt(i3), false)) {
                                        str = inputDialogFragment.getResources().getString(2131820648, new Object[]{str3});
                                        break;
                                    }
                                    i3++;
                                }
                            }
                        }
                    }
                    // Passing null clears any previous error, so a corrected input removes the
                    // message.
                    textInputLayout.setError(str);
                    // Confirm is enabled exactly when no error is set after this check.
                    dialogBinding.confirmButton.setEnabled(dialogBinding.inputLayout.getError() == null);
                    break;
                }
                break;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.classId) {
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.classId) {
        }
    }
}
