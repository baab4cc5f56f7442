/*
 * Binds the server setup screen: inflate builds the layout with no parent and hands it to bind,
 * which looks up the eight views the screen needs by id and keeps them as public fields, with the
 * scrolling root reachable through getRoot. Lookups run in a fixed order and stop at the first
 * missing view, which a NullPointerException reports by resource name. bind can also take a view
 * inflated elsewhere, as long as it contains all eight ids.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import de.cydator.squeezeclient.R;

/** View binding of layout activity_server_setup. */
public final class ServerSetupBinding implements ViewBinding {
    private final ScrollView rootView;
    public final Button cancelButton;
    public final EditText password;
    public final Button refreshButton;
    public final Button saveButton;
    public final AutoCompleteTextView serverName;
    public final EditText serverUrl;
    public final TextInputLayout serverUrlLayout;
    public final EditText username;

    private ServerSetupBinding(ScrollView rootView, Button cancelButton, EditText password, Button refreshButton, Button saveButton,
            AutoCompleteTextView serverName, EditText serverUrl, TextInputLayout serverUrlLayout, EditText username) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.password = password;
        this.refreshButton = refreshButton;
        this.saveButton = saveButton;
        this.serverName = serverName;
        this.serverUrl = serverUrl;
        this.serverUrlLayout = serverUrlLayout;
        this.username = username;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * With no parent the root gets default layout params; ServerSetupActivity then sets it as its
     * content view.
     */
    public static ServerSetupBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_server_setup, null, false));
    }

    /**
     * The order of the checks decides which id is named when several views are missing: with both
     * password and username absent, the message names the password view.
     */
    public static ServerSetupBinding bind(View rootView) {
        // id always holds the id of the view being looked up, so the throw below can name it.
        int id = R.id.cancel_button;
        Button cancelButton = ViewBindings.findChildViewById(rootView, id);
        if (cancelButton != null) {
            id = R.id.password;
            EditText password = ViewBindings.findChildViewById(rootView, id);
            if (password != null) {
                id = R.id.refresh_button;
                Button refreshButton = ViewBindings.findChildViewById(rootView, id);
                if (refreshButton != null) {
                    id = R.id.save_button;
                    Button saveButton = ViewBindings.findChildViewById(rootView, id);
                    if (saveButton != null) {
                        id = R.id.server_name;
                        AutoCompleteTextView serverName = ViewBindings.findChildViewById(rootView, id);
                        if (serverName != null) {
                            id = R.id.server_url;
                            EditText serverUrl = ViewBindings.findChildViewById(rootView, id);
                            if (serverUrl != null) {
                                id = R.id.server_url_layout;
                                TextInputLayout serverUrlLayout = ViewBindings.findChildViewById(rootView, id);
                                if (serverUrlLayout != null) {
                                    id = R.id.username;
                                    EditText username = ViewBindings.findChildViewById(rootView, id);
                                    if (username != null) {
                                        // The root itself must be a ScrollView, or this cast
                                        // throws a ClassCastException after all the lookups have
                                        // succeeded.
                                        return new ServerSetupBinding((ScrollView) rootView, cancelButton, password, refreshButton,
                                                saveButton, serverName, serverUrl, serverUrlLayout, username);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into its full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
