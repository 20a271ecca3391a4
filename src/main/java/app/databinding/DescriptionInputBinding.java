/*
 * Inflates the description_input layout and holds its root FrameLayout and the text field with id
 * input, so the compact form's description page reaches the field without its own lookups.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.ralbelix.myheart.R;

/**
 * View binding of the compact form's description page: one text field.
 */
public final class DescriptionInputBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final EditText input;

    public DescriptionInputBinding(FrameLayout rootView, EditText input) {
        this.rootView = rootView;
        this.input = input;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attach false so the returned view is the layout's own root, then adds it to
     * parent only when asked; parent must be non-null when attachToParent is true.
     */
    public static DescriptionInputBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.description_input, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        EditText input = view.findViewById(R.id.input);
        // A layout without the input id fails here, naming the id, rather than yielding a binding
        // whose field is null.
        if (input == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.input));
        }
        return new DescriptionInputBinding((FrameLayout) view, input);
    }
}
