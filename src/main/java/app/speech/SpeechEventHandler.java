/*
 * Handles the fragment's one-argument callbacks, with the branch fixed by the mode given at
 * construction. Mode 0 scrolls the content back to the top and mode 1 forwards a rating. Mode 2
 * reacts to a Boolean by either starting the one-time intro or taking the consent path. Any other
 * mode dispatches UiEvent values from the view model to pickers, toasts, dialogs, the upgrade
 * prompt and the location permission request. Several branches require the fragment's binding or
 * revenue provider and throw UninitializedPropertyAccessException when it is unset; every normal
 * return is Unit.
 */
package app.speech;

import app.databinding.VerticalDataBindingBase;
import app.calm.CalmWarningDialog;
import app.overlay.DelegateHolder;
import app.premium.AdRemovalManager;
import purchase.UpgradePrompt;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.animation.AccelerateInterpolator;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.os.BundleKt;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ralbelix.myheart.MyHeartActivity;
import com.ralbelix.myheart.input.vertical.VerticalDataViewModel;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;

import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import timber.log.Timber;

import utils.DatePickerHelper;
import app.internal.utils.TimePickerDialogs;

public final class SpeechEventHandler extends Lambda implements Function1 {
    
    /**
     * Values 0, 1 and 2 pick the fixed branches; any other value treats the argument as a UiEvent.
     */
    public final int mode;
    public final VerticalInputFragment fragment;
    
    public SpeechEventHandler(
        VerticalInputFragment fragment,
        int mode
    ) {
        super(1);
        this.mode = mode;
        this.fragment = fragment;
    }
    
    @Override
    public final Object invoke(Object o)
    {
        switch (this.mode) {
        case 0: {
            VerticalDataBindingBase binding = this.fragment.binding;
            VerticalInputFragment fragment3;
            if (binding != null) {
                // Animates from the current scroll offset down to 0, for example from 840 px to 0
                // over one second, accelerating so the motion ends fastest.
                ValueAnimator animator = ValueAnimator.ofInt((fragment3 = this.fragment).binding.contentScroll.getScrollY(), 0);
                animator.setDuration(1000L);
                animator.setInterpolator(new AccelerateInterpolator());
                VerticalInputFragment scrolled = fragment3;
                // Each frame writes the animated offset back, reading the binding again through
                // the captured fragment.
                animator.addUpdateListener(update -> scrolled.binding.contentScroll.setScrollY((Integer) update.getAnimatedValue()));
                // The animator is added to the fragment's animator list before it starts, so the
                // fragment holds a reference to it while it runs.
                fragment3.getAnimators().add(animator);
                animator.start();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                // throwUninitializedPropertyAccessException always throws, so this throw is never
                // reached; the same pair recurs wherever binding or revenue is checked.
                throw null;
            }
            break;
        }
        case 1: {
            VerticalInputFragment hostFragment = (VerticalInputFragment) this.fragment;
            // The argument must be a Number; its int value, for example 5, is sent as OnRated(5).
            int i = ((Number) o).intValue();
            hostFragment.getViewModel().handleAction(new OnRated(i));
            // Only ratings of 4 or 5 start the in-app review flow; failures there are logged and
            // never reach the user.
            // cut: waits for the in-app review library (play review, not served; ReviewFlowListener and MappingFunction missing); restore when it compiles
            // if (i >= 4) {
            //     Context applicationContext = hostFragment.requireContext().getApplicationContext();
            //     try {
            //         Context context = hostFragment.requireContext();
            //         Context applicationContext1 = context.getApplicationContext();
            //         le.L reviewManager = new le.L(
            //             new G6.g_2(applicationContext1 != null ? applicationContext1 : context)
            //         );
                    
            //         try {
            //             reviewManager.v().d(
            //                 Z5.l.a, 
            //                 new MappingFunction(
            //                     new ReviewFlowListener(
            //                         reviewManager,
            //                         hostFragment,
            //                         applicationContext, 
            //                         11
            //                     ), 4
            //                 )
            //             );
            //         } catch (Throwable throwable) {
            //             Logger2.ErrorLog.logError(throwable);
            //         }
                   
            //     } catch (Throwable throwable) {
            //         Logger2.ErrorLog.logError(throwable);
            //     }
                
            // }
            break;
        }
        case 2: {
            VerticalInputFragment hostFragment = (VerticalInputFragment) this.fragment;
            
            Boolean b1 = (Boolean) o;
            // A null argument throws here; only a true value can lead to the intro.
            Intrinsics.checkNotNull(b1);
            
            int consentStatus = 0;
            if (b1.booleanValue()) {
                VerticalDataViewModel model = hostFragment.getViewModel();
                
                // The intro is shown once per stored flag: when the view model's intro key is
                // already true in preferences, control falls through to the consent path.
                if (!model.getPreferences().getBoolean(
                        model.getIntroKey(),
                        false)
                ) {
                    Timber.d("Showing intro!");
                    
                    VerticalDataViewModel model2 = hostFragment.getViewModel();
                    // The flag is written with commit, which stores it synchronously, before the
                    // coroutine starts, so a later true finds it set and does not start the intro
                    // again.
                    model2.getPreferences().edit()
                        .putBoolean(model2.getIntroKey(), true)
                        .commit();
                    
                    // Runs performBindingSetup in the view lifecycle scope, so it is cancelled
                    // when the fragment's view is destroyed.
                    BuildersKt.launch(
                        LifecycleOwnerKt.getLifecycleScope(
                            hostFragment.getViewLifecycleOwner()
                        ),
                        EmptyCoroutineContext.INSTANCE,
                        CoroutineStart.DEFAULT,
                        (scope, continuation) -> BindingSetupContinuationKt.performBindingSetup(
                            hostFragment,
                            continuation
                        )
                    );
                    // Returning here skips the consent path for this call.
                    return Unit.INSTANCE;
                }
            }
            
            // Reached when the argument is false or the intro was already shown.
            javax.inject.Provider provider = hostFragment.revenue;
            
            if (provider == null) {
                Intrinsics.throwUninitializedPropertyAccessException("revenue");
                throw null;
            }
            AdRemovalManager revenueManager = (AdRemovalManager) provider.get();
            // getClass dereferences the provided manager, so a null from the provider throws
            // NullPointerException here.
            revenueManager.getClass();
            
            Timber.d("Showing consent if required");
            // The consent SDK (User Messaging Platform) is not served; its stand-in,
            // ads.standin.ConsentInformation, never has a form to show, so this takes the SDK's
            // path for a stored status of 1 or 3: no form is loaded and the result callback
            // (app.premium.BillingResultLogger, which logs the form error's code and message)
            // gets null straight away.
            Timber.d("%s: %s", null, null);
            break;
        }
        default:
            UiEvent event = (UiEvent) o;
            VerticalInputFragment fragment = (VerticalInputFragment) this.fragment;
            fragment.getClass();
            
            // Each UiEvent kind below is handled by at most one branch; an event matching none,
            // including null, has no effect.
            if (event instanceof PickDateEvent) {
                FragmentActivity activity = fragment.requireActivity();

                // The picker is hosted by the child fragment manager, which ties it to this
                // fragment rather than to the activity.
                FragmentManager source = fragment.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(source, "getChildFragmentManager(...)");

                PickDateEvent pick = (PickDateEvent) event;

                int year = pick.year;
                int month = pick.month;
                int day = pick.day;
                
                // The chosen date comes back through onDateSet, which posts UpdateDate to the view
                // model.
                SpeechStatePresenter listener = new SpeechStatePresenter(
                    fragment
                );

                DatePickerHelper.showDatePicker(
                    activity,
                    source,
                    year,
                    month,
                    day,
                    false,
                    listener
                );
            } else if (event instanceof PickTimeEvent) {
                FragmentActivity activity = fragment.requireActivity();

                FragmentManager source = fragment.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(source, "getChildFragmentManager(...)");

                PickTimeEvent pick = (PickTimeEvent) event;

                // The hour and minute carried by the event preset the time picker.
                int hour = pick.hour;
                int minute = pick.minute;

                DelegateHolder holder = new DelegateHolder(29, fragment);
                
                TimePickerDialogs.show(
                    activity,
                    source,
                    hour,
                    minute,
                    holder
                );
            } else if (event instanceof SavedPaywallState) {
                // A save is confirmed only while the binding is set; otherwise this throws before
                // any toast.
                if (fragment.binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                Timber.d("Completing save");
                Toast toast = Toast.makeText(
                    fragment.requireActivity(),
                    fragment.getString(2131952116),
                    Toast.LENGTH_SHORT
                );
                toast.show();
                
                // With showPaywall set, the upgrade prompt opens and the break skips the revenue
                // check below.
                if (((SavedPaywallState) event).showPaywall) {
                    UpgradePrompt.show(fragment, "measurement", true);
                    break;
                }
                javax.inject.Provider provider = fragment.revenue;
                if (provider != null) {
                    // The condition holds only when ads are not disabled and the shared flow holds
                    // false; the flow value must be a Boolean or the cast throws.
                    if (!((AdRemovalManager) provider.get()).areAdsDisabled() && !(Boolean) fragment.getViewModel().getSharedEventFlow().getValue()) {
                        MyHeartActivity onPaymentSuccess = (MyHeartActivity) fragment.requireActivity();
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("revenue");
                    throw null;
                }
            } else {
                if (Intrinsics.areEqual(event, StateMarker.ready)) {
                    ViewDataBinding binding = fragment.binding;
                    if (binding != null) {
                        // Focus is cleared first; the scroll to the top then runs after a 500 ms
                        // delay on the main thread through a mode-0 handler.
                        binding.getRoot().clearFocus();
                        Single observable = Single.timer(500L, TimeUnit.MILLISECONDS).observeOn(
                            AndroidSchedulers.mainThread()
                        );
                        SpeechEventHandler event2 = new SpeechEventHandler(
                            fragment,
                            0
                        );
                        
                        // The subscription joins the fragment's disposables, and a timer error is
                        // only logged.
                        fragment.getDisposables().add(observable.subscribe(
                            tick -> event2.invoke(tick), error -> Timber.e((Throwable) error)
                        ));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else if (event instanceof CalmDownEvent) {
                    FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");

                    CalmDownEvent calmDownEvent = (CalmDownEvent) event;
                    
                    PreCheckResult data = calmDownEvent.data;
                    // A CalmDownEvent with null data throws here before any dialog is built.
                    Intrinsics.checkNotNullParameter(data, "data");
                    
                    CalmWarningDialog dialog = new CalmWarningDialog();
                    
                    Pair<String, PreCheckResult> keyValuePair = new Pair<>(
                        "KEY_CHECK_RESULT", 
                        data
                    );
                    
                    // The check result travels in the dialog's arguments under KEY_CHECK_RESULT,
                    // so the dialog can read it back after being recreated.
                    Bundle bundle = BundleKt.bundleOf(new Pair[]{keyValuePair});
                    
                    dialog.setArguments(bundle);
                    dialog.show(childFragmentManager, null);
                }
                else {
                    if (Intrinsics.areEqual(event, StateMarker.calm)) {
                        Toast toast2 = Toast.makeText(
                            fragment.requireContext(),
                            2131951835,
                            Toast.LENGTH_SHORT
                        );
                        toast2.show();
                    }
                    else if (event != null) {
                        if (event.equals(StateMarker.pending)) {
                            // Opens the same upgrade prompt as a save with showPaywall, but with
                            // the source string measurements instead of measurement.
                            UpgradePrompt.show(fragment, "measurements", true);
                        } else 
                        if (event.equals(StateMarker.dismiss)) {
                            FragmentActivity host = fragment.getActivity();
                            boolean gpsAllowed = false;
                            if (host != null) {
                                // The version test only guards the notification permission; since
                                // the permission checked here is coarse location, the strings
                                // differ and the rationale is queried whenever an activity is
                                // attached.
                                if (Build.VERSION.SDK_INT >= 33 || !TextUtils.equals("android.permission.POST_NOTIFICATIONS", Manifest.permission.ACCESS_COARSE_LOCATION)) {
                                    // True means the user refused the permission before without
                                    // choosing not to be asked again.
                                    gpsAllowed = ActivityCompat.shouldShowRequestPermissionRationale(
                                        host,
                                        Manifest.permission.ACCESS_COARSE_LOCATION
                                    );
                                }
                            }
                            // When the permission was refused before, a dialog explains it before
                            // requesting again; otherwise the permission is requested directly.
                            if (gpsAllowed) {
                                MaterialAlertDialogBuilder alert = new MaterialAlertDialogBuilder(fragment.requireContext());
                                
                                // The positive button runs DialogClickHandler type 0, which
                                // launches the same permission request as the direct path below.
                                alert.setPositiveButton(
                                    2131951617, 
                                    new DialogClickHandler(fragment, 0)
                                );
                                
                                alert.setTitle(
                                    2131952316
                                );
                                
                                alert.setMessage(
                                    2131952549
                                );
                                
                                alert.show();
                            } else {
                                // Having no activity attached also lands here, since gpsAllowed
                                // stays false.
                                fragment.getPermissionLauncher().launch(Manifest.permission.ACCESS_COARSE_LOCATION);
                            }
                        }
                    }
                }
            }
        }
       
        return Unit.INSTANCE;
    }
}
