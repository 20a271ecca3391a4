package app.speech;

import adapters.FunctionalAdapter;
import animators.ScrollUpdateListener;
import app.databinding.VerticalDataBindingBase;
import app.delegates.ForwardingAdapter;
import app.calm.CalmWarningDialog;
import app.input.MappingFunction;
import logging.Logger2;
import app.overlay.DelegateHolder;
import paywall.PaywallHost;
import app.premium.AdRemovalManager;
import app.premium.BillingResultLogger;
import review.ReviewFlowListener;
import utils.Analytics;
import utils.BundleBuilder;
import app.internal.utils.DBUtil;
import utils.DatePickerHelper;
import utils.TimePickerHelper;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.animation.AccelerateInterpolator;
import android.widget.Toast;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwnerKt;

import com.ralbelix.myheart.input.vertical.VerticalDataViewModel;

import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * One function class for several callbacks; mode selects the behaviour and the type expected for
 * the argument.
 */
public final class SpeechEventHandler extends Lambda implements Function1 {
    
    public final int mode;
    public final VerticalInputFragment fragment;
    
    public SpeechEventHandler(
        VerticalInputFragment fragment,
        int mode
    ) {
        this.mode = mode;
        this.fragment = fragment;
        super(1);
    }
    
    @Override
    public final Object invoke(Object o)
    {
        switch (this.mode) {
        case 0: {
            VerticalDataBindingBase binding = this.fragment.binding;
            VerticalInputFragment fragment3;
            if (binding != null) {
                // Scrolls the content back to the top over one second, speeding up; the animator
                // is kept on the fragment.
                ValueAnimator animator = ValueAnimator.ofInt((fragment3 = this.fragment).binding.contentScroll.getScrollY(), 0);
                animator.setDuration(1000L);
                animator.setInterpolator(new AccelerateInterpolator());
                animator.addUpdateListener(new ScrollUpdateListener(2, fragment3));
                fragment3.animators.add(animator);
                animator.start();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            break;
        }
        case 1: {
            VerticalInputFragment hostFragment = (VerticalInputFragment) this.fragment;
            int i = ((Number) o).intValue();
            hostFragment.getViewModel().handleAction(new OnRated(i));
            // Only ratings of 4 or 5 start the in-app review flow; failures there are logged and
            // never reach the user.
            if (i >= 4) {
                Context applicationContext = hostFragment.requireContext().getApplicationContext();
                try {
                    Context context = hostFragment.requireContext();
                    Context applicationContext1 = context.getApplicationContext();
                    le.L reviewManager = new le.L(
                        new G6.g_2(applicationContext1 != null ? applicationContext1 : context)
                    );
                    
                    try {
                        reviewManager.v().d(
                            Z5.l.a, 
                            new MappingFunction(
                                new ReviewFlowListener(
                                    reviewManager,
                                    hostFragment,
                                    applicationContext, 
                                    11
                                ), 4
                            )
                        );
                    } catch (Throwable throwable) {
                        Logger2.ErrorLog.logError(throwable);
                    }
                   
                } catch (Throwable throwable) {
                    Logger2.ErrorLog.logError(throwable);
                }
                
            }
            break;
        }
        case 2: {
            VerticalInputFragment hostFragment = (VerticalInputFragment) this.fragment;
            
            Boolean b1 = (Boolean) o;
            Intrinsics.checkNotNull(b1);
            
            int consentStatus = 0;
            // The intro is shown at most once: its flag is committed before the coroutine starts,
            // and the consent step is skipped that time.
            if (b1.booleanValue()) {
                VerticalDataViewModel model = hostFragment.getViewModel();
                
                if (!model.preferences.getBoolean(
                        model.introKey,
                        false)
                ) {
                    Logger2.ErrorLog.log("Showing intro!");
                    
                    VerticalDataViewModel model2 = hostFragment.getViewModel();
                    model2.preferences.edit()
                        .putBoolean(model2.introKey, true)
                        .commit();
                    
                    wd.C_2.u(
                        LifecycleOwnerKt.getLifecycleScope(
                            hostFragment.getViewLifecycleOwner()
                        ),
                        null,
                        0,
                        new BindingSetupContinuation(
                            hostFragment,
                            null
                        ), 3
                    );
                    return Unit.INSTANCE;
                }
            }
            
            Nb.a_2 provider = hostFragment.revenue;
            
            if (provider == null) {
                Intrinsics.throwUninitializedPropertyAccessException("revenue");
                throw null;
            }
            AdRemovalManager revenueManager = (AdRemovalManager) provider.get();
            revenueManager.getClass();
            
            Logger2.ErrorLog.log("Showing consent if required");
            k.h_2 activity = revenueManager.config.activity;
            BillingResultLogger billingResultLogger = new BillingResultLogger();
            J5.T_2 consentInformationImpl = (J5.T_2) ((J5.O_2) J5.c_2.o(activity).Q).a_4();
            
            boolean b3;
            // The flag is read under the consent lock; without it the stored status is treated as
            // 0.
            synchronized (consentInformationImpl.c) {
                b3 = consentInformationImpl.d;
            }
            
            if (b3) {
                consentStatus = consentInformationImpl.a.b.getInt("consent_status", 0);
            }
            
            // Loads and shows the consent form unless the stored status is 1 or 3
            if (consentStatus != 1 && consentStatus != 3) {
                J5.l formLoader = (J5.l) ((J5.O_2) J5.c_2.o(activity).O).a_4();
                J5.B_2.a();
                E5.e_2 formRequest = new E5.e_2(
                    activity,
                    billingResultLogger,
                    false
                );
                ForwardingAdapter forwardingAdapter = new ForwardingAdapter(
                    billingResultLogger
                );
                formLoader.getClass();
                J5.B_2.a();
                
                J5.m form = (J5.m) formLoader.b.get();
                
                if (form == null) {
                    forwardingAdapter.onError(
                        new J5.S_2(3, "No available form can be built.").a()
                    );
                } else {
                    J5.d_2 formFactory = (J5.d_2) formLoader.a.a_4();
                    formFactory.getClass();
                    
                    J5.c_2 component = formFactory.a;
                    B6.f_2 firstRef = (B6.f_2) component.L;
                    J5.O_2 firstProvider = J5.O_2.b(new J5.g_2(firstRef, 1));
                    B6.f_2 formRef = new B6.f_2(form);
                    J5.g_2 delegateHolder = new J5.g_2();
                    B6.f_2 secondRef;
                    J5.O_2 secondProvider;
                    J5.t formParts = new J5.t(
                        secondRef = (B6.f_2) component.L,
                        firstProvider,
                        (J5.O_2) component.P,
                        (J5.e_2) component.R,
                        delegateHolder,
                        secondProvider = (J5.O_2) component.M
                    );
                    J5.q_2 formSource = new J5.q_2(firstProvider, formParts);
                    J5.O_2 formProvider = J5.O_2.b(
                        new F7.b_2(
                            secondRef,
                            (J5.O_2) component.N,
                            firstProvider,
                            secondProvider,
                            formRef,
                            formSource,
                            6
                        )
                    );
                    
                    // The delegate holder may be bound only once; a second binding throws.
                    if (delegateHolder.K != null) {
                        throw new IllegalStateException();
                    }
                    delegateHolder.K = formProvider;
                    ((J5.j_2) delegateHolder.a_4()).a(formRequest, forwardingAdapter);
                }
            } else {
                // With status 1 or 3 no form is loaded and the result callback gets null straight
                // away.
                BillingResultLogger.onResult(null);
            }
            break;
        }
        default:
            UiEvent event = (UiEvent) o;
            VerticalInputFragment fragment = (VerticalInputFragment) this.fragment;
            fragment.getClass();
            
            if (event instanceof PickDateEvent) {
                FragmentActivity activity = fragment.requireActivity();

                FragmentManager source = fragment.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(source, "getChildFragmentManager(...)");

                PickDateEvent pick = (PickDateEvent) event;

                int year = pick.year;
                int month = pick.month;
                int day = pick.day;
                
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

                int hour = pick.hour;
                int minute = pick.minute;

                DelegateHolder holder = new DelegateHolder(29, fragment);
                
                TimePickerHelper.showTimePicker(
                    activity,
                    source,
                    hour,
                    minute,
                    holder
                );
            } else if (event instanceof SavedPaywallState) {
                if (fragment.binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                Logger2.ErrorLog.log("Completing save");
                Toast toast = DBUtil.makeToast(
                    0,
                    fragment.requireActivity(),
                    fragment.getString(2131952116)
                );
                toast.show();
                
                // When a paywall is due, the save is reported to analytics and the ad check below
                // is skipped.
                if (((SavedPaywallState) event).showPaywall) {
                    Analytics.report(fragment, "measurement", true);
                    break;
                }
                Nb.a_2 provider = fragment.revenue;
                if (provider != null) {
                    if (!((AdRemovalManager) provider.get()).hasRemovedAds() && !(Boolean) fragment.getViewModel().sharedEventFlow.getValue()) {
                        PaywallHost onPaymentSuccess = (PaywallHost) fragment.requireActivity();
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("revenue");
                    throw null;
                }
            } else {
                if (Intrinsics.areEqual(event, StateMarker.ready)) {
                    ViewDataBinding binding = fragment.binding;
                    if (binding != null) {
                        binding.getRoot().clearFocus();
                        // Waits 500 ms before scrolling to the top; the subscription is added to
                        // the fragment disposables so it can be cleared with the view.
                        nb.q_2 observable = nb.q_2.j(500L, TimeUnit.MILLISECONDS).f(
                            ob.b_2.a()
                        );
                        SpeechEventHandler event2 = new SpeechEventHandler(
                            fragment,
                            0
                        );
                        
                        MappingFunction mapping = new MappingFunction(
                            event2,
                            3
                        );
                        
                        FunctionalAdapter functionalAdapter = new FunctionalAdapter(17);
                        
                        vb.b_2 pair = new vb.b_2(
                            mapping, 1, functionalAdapter
                        );
                        
                        observable.g(pair);
                        fragment.disposables.add(pair);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else if (event instanceof CalmDownEvent) {
                    FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");

                    CalmDownEvent calmDownEvent = (CalmDownEvent) event;
                    
                    PreCheckResult data = calmDownEvent.data;
                    Intrinsics.checkNotNullParameter(data, "data");
                    
                    CalmWarningDialog dialog = new CalmWarningDialog();
                    
                    Pair<String, PreCheckResult> keyValuePair = new Pair<>(
                        "KEY_CHECK_RESULT", 
                        data
                    );
                    
                    Bundle bundle = BundleBuilder.bundleOf(new Pair[]{keyValuePair});
                    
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
                            Analytics.report(fragment, "measurements", true);
                        } else 
                        if (event.equals(StateMarker.dismiss)) {
                            S1.C_2 host = fragment.e0;
                            boolean gpsAllowed = false;
                            if (host != null) {
                                // This check always passes, since the two permission strings
                                // differ.
                                if (Build.VERSION.SDK_INT >= 33 || !TextUtils.equals("android.permission.POST_NOTIFICATIONS", Manifest.permission.ACCESS_COARSE_LOCATION)) {
                                    gpsAllowed = 
                                    Build.VERSION.SDK_INT >= 32 ?
                                    j1.c_2.a(
                                        host.N, 
                                        Manifest.permission.ACCESS_COARSE_LOCATION
                                    ) : Build.VERSION.SDK_INT == 31 ? 
                                    j1.b_2.b(
                                        host.N, 
                                        Manifest.permission.ACCESS_COARSE_LOCATION
                                    ) : 
                                    j1.a_2.c(
                                        host.N,
                                        Manifest.permission.ACCESS_COARSE_LOCATION
                                    );
                                }
                            }
                            // If location is already granted, a dialog asks before requesting
                            // again; otherwise the permission is requested directly.
                            if (gpsAllowed) {
                                p6.b_2 alert = new p6.b_2(fragment.requireContext());
                                
                                alert.C(
                                    2131951617, 
                                    new DialogClickHandler(fragment, 0)
                                );
                                
                                alert.D(
                                    2131952316
                                );
                                
                                alert.z(
                                    2131952549
                                );
                                
                                alert.s();
                            } else {
                                fragment.permissionLauncher.launch(Manifest.permission.ACCESS_COARSE_LOCATION);
                            }
                        }
                    }
                }
            }
        }
       
        // Every mode returns Unit, whatever branch ran.
        return Unit.INSTANCE;
    }
}
