package app.discovery;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Editable;
import android.view.View;

import databinding.ServerSetupBinding;

import de.cydator.squeezeclient.ui.MainActivity;
import de.cydator.squeezeclient.ui.ServerSetupActivity;
import android.preference.PreferenceManager;
import kotlin.jvm.internal.Intrinsics;

/**
 * One listener serves three buttons. classId 0 closes the screen, 1 refreshes it, and any other
 * value saves the entered server settings and then opens the main screen.
 */
public final class ServerSetupClickListener implements View.OnClickListener {
    public final int classId;
    public final ServerSetupActivity activity;

    public ServerSetupClickListener(ServerSetupActivity serverSetupActivity, int i) {
        this.classId = i;
        this.activity = serverSetupActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                int i = ServerSetupActivity.CLASS_INIT;
                this.activity.finish();
                break;
            case 1:
                int i2 = ServerSetupActivity.CLASS_INIT;
                ServerSetupActivity serverSetupActivity = this.activity;
                serverSetupActivity.refresh();
                break;
            default:
                int i3 = ServerSetupActivity.CLASS_INIT;
                ServerSetupActivity serverSetupActivity2 = this.activity;
                // The editor is created before the text checks. If the URL field has no text,
                // nothing is put, and apply() at the end commits no change.
                SharedPreferences.Editor editorEdit = PreferenceManager.getDefaultSharedPreferences(serverSetupActivity2).edit();
                ServerSetupBinding binding = serverSetupActivity2.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Editable editableText = binding.serverUrl.getText();
                if (editableText != null) {
                    String string = editableText.toString();
                    if (string != null) {
                        ServerSetupBinding binding2 = serverSetupActivity2.binding;
                        if (binding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Editable editableText2 = binding2.serverName.getText();
                        String string2 = editableText2 != null ? editableText2.toString() : null;
                        // A server name equal to this resource string counts as no name. A missing
                        // name falls back to the URL, so server_name is never stored as null here.
                        if (Intrinsics.areEqual(string2, serverSetupActivity2.getString(2131820815))) {
                            string2 = null;
                        }
                        if (string2 == null) {
                            string2 = string;
                        }
                        ServerSetupBinding binding3 = serverSetupActivity2.binding;
                        if (binding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Editable editableText3 = binding3.username.getText();
                        String string3 = editableText3 != null ? editableText3.toString() : null;
                        ServerSetupBinding binding4 = serverSetupActivity2.binding;
                        if (binding4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Editable editableText4 = binding4.password.getText();
                        String string4 = editableText4 != null ? editableText4.toString() : null;
                        Intrinsics.checkNotNullParameter(editorEdit, "<this>");
                        editorEdit.putString("server_url", string);
                        editorEdit.putString("server_name", string2);
                        // Credentials are only kept when both user and password are given.
                        if (string3 == null || string3.length() == 0 || string4 == null || string4.length() == 0) {
                            // Both keys are removed together, so a pair saved earlier never
                            // survives when either field is left blank.
                            editorEdit.remove("user");
                            editorEdit.remove("password");
                        } else {
                            editorEdit.putString("user", string3);
                            editorEdit.putString("password", string4);
                        }
                        // The main screen is started and this one finished before apply(). apply()
                        // still runs within this same click, after the keys above are put.
                        Intent intent = new Intent(serverSetupActivity2, (Class<?>) MainActivity.class);
                        intent.addFlags(32768);
                        intent.addFlags(268435456);
                        serverSetupActivity2.startActivity(intent);
                        serverSetupActivity2.finish();
                    }
                }
                editorEdit.apply();
                break;
        }
    }
}
