/*
 * One click handler for three buttons chosen by classId. 0 finishes the activity, 1 calls refresh,
 * and any other id saves the entered server to default shared preferences. It then starts
 * MainActivity as a fresh task and finishes the setup screen.
 */
package app.discovery;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Editable;
import android.view.View;

import databinding.ServerSetupBinding;

import de.cydator.squeezeclient.R;
import de.cydator.squeezeclient.ui.MainActivity;
import de.cydator.squeezeclient.ui.ServerSetupActivity;
import android.preference.PreferenceManager;
import kotlin.jvm.internal.Intrinsics;

public final class ServerSetupClickListener implements View.OnClickListener {
    public final int classId;
    public final ServerSetupActivity activity;

    public ServerSetupClickListener(ServerSetupActivity activity, int classId) {
        this.classId = classId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                this.activity.finish();
                break;
            case 1:
                this.activity.refresh();
                break;
            default:
                ServerSetupActivity activity = this.activity;
                // The editor is opened before any input is read. apply below runs even when
                // nothing was put, and then writes no changes.
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
                ServerSetupBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Editable urlText = binding.serverUrl.getText();
                if (urlText != null) {
                    String url = urlText.toString();
                    // A null URL text skips saving and navigation, so the screen stays open.
                    if (url != null) {
                        ServerSetupBinding binding2 = activity.binding;
                        if (binding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Editable nameText = binding2.serverName.getText();
                        String name = nameText != null ? nameText.toString() : null;
                        // A name equal to the server_manual_entry string is treated as no name.
                        // Then, as with a null name, the url is saved as the name, so url
                        // "host:9000" gives server_name "host:9000".
                        if (Intrinsics.areEqual(name, activity.getString(R.string.server_manual_entry))) {
                            name = null;
                        }
                        if (name == null) {
                            name = url;
                        }
                        ServerSetupBinding binding3 = activity.binding;
                        if (binding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Editable userText = binding3.username.getText();
                        String user = userText != null ? userText.toString() : null;
                        ServerSetupBinding binding4 = activity.binding;
                        if (binding4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Editable passwordText = binding4.password.getText();
                        String password = passwordText != null ? passwordText.toString() : null;
                        Intrinsics.checkNotNullParameter(editor, "<this>");
                        editor.putString("server_url", url);
                        editor.putString("server_name", name);
                        // Credentials are only kept when both user and password are given.
                        if (user == null || user.length() == 0 || password == null || password.length() == 0) {
                            // An empty string counts as missing, and both keys are removed, so a
                            // previously saved pair never survives half-replaced.
                            editor.remove("user");
                            editor.remove("password");
                        } else {
                            editor.putString("user", user);
                            editor.putString("password", password);
                        }
                        Intent intent = new Intent(activity, MainActivity.class);
                        // CLEAR_TASK only takes effect together with NEW_TASK; the pair clears the
                        // existing task so MainActivity becomes its root.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                }
                // apply updates the in-memory preferences at once and writes to disk in the
                // background. It runs after startActivity and finish, which only schedule work.
                editor.apply();
                break;
        }
    }
}
