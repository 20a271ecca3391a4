package app.fit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.ui.platform.ComposeView;
import androidx.health.connect.client.PermissionController;
import androidx.lifecycle.ViewModelLazy;

import app.myheart.worker.TaskDispatcher;

import com.ralbelix.myheart.fit.GoogleHealthViewModel;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

/**
 * The Health Connect screen: shows its Compose content (HealthScreenContent) in a ComposeView. The
 * view model says whether Health Connect is connected; the connect button leads to the install
 * prompt or to the permission request this fragment launches.
 */
public final class GoogleHealthFragment extends HiltFragmentBase {
    /**
     * Created on first access and kept in the fragment's ViewModelStore, so it outlives recreation
     * of the view.
     */
    public final Lazy viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(GoogleHealthViewModel.class),
            () -> getViewModelStore(),
            () -> getDefaultViewModelProviderFactory(),
            () -> getDefaultViewModelCreationExtras());

    /**
     * Asks Health Connect for the sync permissions; on the result the view model reads the granted
     * set again (TaskDispatcher.onActivityResult).
     */
    public final ActivityResultLauncher permissionLauncher = registerForActivityResult(
            PermissionController.createRequestPermissionResultContract(), new TaskDispatcher(9, this));

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new ComposeView is built on every call, and requireContext throws if the fragment is
        // not attached.
        ComposeView view = new ComposeView(requireContext());
        view.setContent(new HealthScreenContent(this, 1));
        return view;
    }
}
