/*
 * Text watcher with two behaviours chosen by classId. With 0, typing a server name that matches a
 * listed entry fills or unlocks the URL field of the server setup screen. With any other id, the
 * input dialog text is checked against a minimum length and an allowed character set. The result
 * is shown as the field error and gates the confirm button. Only afterTextChanged does work.
 */
package app.discovery;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import databinding.InputDialogBinding;
import databinding.ServerSetupBinding;

import de.cydator.squeezeclient.R;
import de.cydator.squeezeclient.ui.ServerSetupActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.dialog.InputDialogFragment;
import model.InputAction;
import model.ServerConfig;

public final class ServerFieldWatcher implements TextWatcher {
    public final int classId;
    /**
     * With classId 0, first is the ServerSetupActivity, second a ServerConfig that may be null and
     * third an ArrayList of ServerEntry. Otherwise they are the InputDialogBinding, the
     * InputDialogFragment and the InputAction.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public ServerFieldWatcher(Object first, Object second, Object third, int classId) {
        this.classId = classId;
        this.first = first;
        this.second = second;
        this.third = third;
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
        String error;
        switch (classId) {
            case 0:
                ServerSetupActivity serverSetupActivity = (ServerSetupActivity) first;
                if (editable != null) {
                    String text = editable.toString();
                    if (text != null) {
                        // Look up the entry whose name matches the entered text.
                        ArrayList entries = (ArrayList) third;
                        int size = entries.size();
                        ServerEntry match = null;
                        // The comparison is exact and case-sensitive, and the first match in list
                        // order wins.
                        for (int index = 0; index < size; index++) {
                            ServerEntry candidate = (ServerEntry) entries.get(index);
                            if (candidate.name.equals(text)) {
                                match = candidate;
                                break;
                            }
                        }
                        // If no entry matches, the URL field is left unchanged.
                        if (match != null) {
                            String url = match.url;
                            ServerSetupBinding binding = serverSetupActivity.binding;
                            if (binding == null) {
                                // This helper always throws, so throw null is never reached; the
                                // activity's binding must be set before text changes arrive.
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // An entry with an empty url unlocks the URL field for manual typing.
                            // Any other entry locks it to the value written below.
                            binding.serverUrlLayout.setEnabled(url.length() == 0);
                            ServerSetupBinding binding2 = serverSetupActivity.binding;
                            if (binding2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            TextView urlView = binding2.serverUrl;
                            String urlText = null;
                            // An empty entry url shows the saved config url, or null (an empty
                            // field) when there is no config. Url "host" with port 9000 shows
                            // "host:9000"; with a null port it shows just "host".
                            if (url.length() == 0) {
                                ServerConfig serverConfig = (ServerConfig) second;
                                if (serverConfig != null) {
                                    urlText = serverConfig.url;
                                }
                            } else {
                                Integer port = match.port;
                                if (port == null) {
                                    urlText = url;
                                } else {
                                    urlText = url + ":" + port;
                                }
                            }
                            urlView.setText(urlText);
                            break;
                        }
                    }
                }
                break;
            default:
                InputDialogBinding dialogBinding = (InputDialogBinding) first;
                if (editable != null) {
                    TextInputLayout textInputLayout = dialogBinding.inputLayout;
                    InputDialogFragment inputDialogFragment = (InputDialogFragment) second;
                    int minLength = ((InputAction) third).minLength;
                    // For example, minLength 4 with input "abc" (length 3) gives the plural
                    // message for 4, and no character check is made.
                    if (editable.length() < minLength) {
                        error = inputDialogFragment.getResources().getQuantityString(R.plurals.input_too_short, minLength, Integer.valueOf(minLength));
                    } else {
                        String allowedChars = ((InputAction) third).allowedChars;
                        // A null or empty allowedChars disables the character check.
                        if (allowedChars == null || allowedChars.length() == 0) {
                            error = null;
                        } else {
                            int index = 0;
                            while (true) {
                                if (index >= editable.length()) {
                                    error = null;
                                    break;
                                } else {
                                    // The check is case-sensitive and stops at the first character
                                    // not in allowedChars.
                                    if (!StringsKt.contains(allowedChars, editable.charAt(index), false)) {
                                        error = inputDialogFragment.getResources().getString(R.string.input_invalid_chars, new Object[]{allowedChars});
                                        break;
                                    }
                                    index++;
                                }
                            }
                        }
                    }
                    textInputLayout.setError(error);
                    // The error is read back from the layout, so the button is enabled only when
                    // setError cleared it.
                    dialogBinding.confirmButton.setEnabled(dialogBinding.inputLayout.getError() == null);
                    break;
                }
                break;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
        switch (this.classId) {
        }
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        switch (this.classId) {
        }
    }
}
