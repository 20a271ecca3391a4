/*
 * Inflates the account profile dialog and looks up its icon, initials, name, email and sign-out
 * views once, keeping them in final fields; inflate is the only way in, as the constructor is
 * private.
 */
package home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbelix.myheart.R;

/**
 * View binding of the account profile dialog (layout fragment_profile).
 */
public final class FragmentProfileBinding {
    public final LinearLayout root;
    public final ImageView profileIcon;
    public final TextView profileInitials;
    public final TextView profileFullname;
    public final TextView profileEmail;
    public final Button signOut;

    /**
     * Each lookup searches under the root; an id absent from the layout leaves its field null.
     */
    private FragmentProfileBinding(LinearLayout root) {
        this.root = root;
        this.profileIcon = root.findViewById(R.id.profile_icon);
        this.profileInitials = root.findViewById(R.id.profile_initials);
        this.profileFullname = root.findViewById(R.id.profile_fullname);
        this.profileEmail = root.findViewById(R.id.profile_email);
        this.signOut = root.findViewById(R.id.sign_out);
    }

    public static FragmentProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The cast needs a LinearLayout; with attachToParent true and a parent, LayoutInflater
        // returns the parent.
        View root = inflater.inflate(R.layout.fragment_profile, parent, attachToParent);
        return new FragmentProfileBinding((LinearLayout) root);
    }

    public LinearLayout getRoot() {
        return root;
    }
}
