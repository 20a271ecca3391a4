package ads.client;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ListAdapter;
import app.di.component.UserDataController;
import app.measurement.User;

/**
 * Joins the measurement list's recycler view, its adapter, the stored data and the host activity;
 * remembers the user shown last so the list scrolls to the top when it changes.
 */
public final class IntelligencePagerBinding {

    /**
     * kind is fixed at construction. The other fields are set later and stay null until then.
     */
    public final int kind;

    public UserDataController data;

    public Activity host;

    public ListAdapter adapter;

    public RecyclerView recyclerView;

    public User currentUser;

    public IntelligencePagerBinding(int kind) {
        this.kind = kind;
    }
}
