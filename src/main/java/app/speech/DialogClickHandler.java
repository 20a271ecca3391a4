/*
 * Handles a dialog button, with the behaviour fixed by the type passed at construction. It either
 * asks for coarse location through one of the fragment's two permission launchers, opens a fixed
 * web page in a Custom Tab, or posts NoArgEvent.FIRST to the fragment's view model. Every branch
 * uses the same fragment reference and null-checks it before use, so a null fragment fails on
 * click rather than on construction.
 */
package app.speech;

import android.Manifest;
import android.content.DialogInterface;
import android.net.Uri;
import android.widget.Toast;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    
    /**
     * Selects the switch branch in onClick; any value other than 0, 1 or 2 takes the view-model
     * branch.
     */
    public final int type;
    public final VerticalInputFragment fragment;
    
    /**
     * @param type - 0, 2 - request the location permission
     *               1 - open the video
     *               other - notify the view model
     */
    public DialogClickHandler(
        VerticalInputFragment fragment,
        int type
    ) {
        this.type = type;
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        switch (this.type) {
        case 0:
            VerticalInputFragment fragment = (VerticalInputFragment) this.fragment;
            
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            fragment.getPermissionLauncher().launch(Manifest.permission.ACCESS_COARSE_LOCATION);
            break;
        case 1:
            Fragment fragment1 = (Fragment) this.fragment;
            
            Intrinsics.checkNotNullParameter(fragment1, "this$0");
            // Any failure to hand the link to a Custom Tab, such as no app being able to open it,
            // is caught and reported with a short toast instead of crashing.
            try {
                new CustomTabsIntent.Builder()
                    .build()
                    .launchUrl(fragment1.requireContext(), Uri.parse(
                        "https://www.youtube.com/watch?v=lHjQNtiXKso")
                    )
                ;
            } catch (Throwable e) {
                Toast.makeText(
                    fragment1.requireContext(), "Please install a browser", Toast.LENGTH_SHORT
                ).show();
            }
            break;
        case 2:
            VerticalInputFragment fragment3 = (VerticalInputFragment) this.fragment;
            
            Intrinsics.checkNotNullParameter(fragment3, "this$0");
            // Asks for the same permission as type 0, but through the fragment's retry launcher
            // instead of the first one.
            fragment3.getRetryPermissionLauncher().launch(Manifest.permission.ACCESS_COARSE_LOCATION);
            break;
        default:
            VerticalInputFragment fragment2 = (VerticalInputFragment) this.fragment;
            
            Intrinsics.checkNotNullParameter(fragment2, "this$0");
            fragment2.getViewModel().handleAction(NoArgEvent.FIRST);
        }
    }
}
