/*
 * Handles three kinds of callback on one function object, picked by mode. Mode 1 takes a rating
 * number and, for ratings of 4 and up, asks a review manager built on the host fragment's context
 * for a task and attaches a ReviewFlowListener to it. Mode 2 reads the stored consent status and,
 * unless it is 1 or 3, builds and shows a consent form; otherwise it reports a null result. Every
 * other mode takes a UiEvent and, on the dismiss marker, checks the coarse-location permission
 * through the fragment's host. Each mode returns Unit, and mode 1 logs its failures instead of
 * throwing them.
 */
package app.speech;

// Left out of the build (excluded-sources.txt), verbatim from the first commit: the library code R8 inlined into
// SpeechEventHandler: mode 2's User Messaging Platform consent-form loading (UMP's loadAndShowConsentFormIfRequired
// internals), mode 1's in-app review flow over Play Core review internals (ReviewManagerFactory), neither library
// served here, and the default mode's Fragment.shouldShowRequestPermissionRationale body (fragment / core compat).
// The app's modes stand in SpeechEventHandler.java.

import app.delegates.ForwardingAdapter;
import app.input.MappingFunction;
import logging.Logger2;
import app.premium.BillingResultLogger;
import review.ReviewFlowListener;

public final class SpeechEventHandler extends Lambda implements Function1 {
    @Override
    public final Object invoke(Object o)
    {
        // Any mode other than 1 or 2 goes to the UiEvent branch, so o must have the type that mode
        // expects or the cast throws ClassCastException.
        switch (this.mode) {
        case 1: {
            VerticalInputFragment hostFragment = (VerticalInputFragment) this.fragment;
            // Ratings below 4 do nothing and return Unit. A 5 starts the request, while a 3
            // returns at once.
            int i = ((Number) o).intValue();
            if (i >= 4) {
                // This sits outside the try, so if requireContext throws on a detached fragment,
                // the exception leaves the handler instead of being logged.
                Context applicationContext = hostFragment.requireContext().getApplicationContext();
                try {
                    Context context = hostFragment.requireContext();
                    Context applicationContext1 = context.getApplicationContext();
                    // The fragment context is used when getApplicationContext returns null.
                    le.L reviewManager = new le.L(
                        new G6.g_2(applicationContext1 != null ? applicationContext1 : context)
                    );
                    
                    // The inner catch logs failures of the request call itself, and the outer one
                    // logs failures while building the manager, so neither reaches the caller.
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
            // Starting at 0 means a store whose flag is not set counts as needing the form.
            int consentStatus = 0;
            AdRemovalManager revenueManager = (AdRemovalManager) provider.get();
            Logger2.ErrorLog.log("Showing consent if required");
            k.h_2 activity = revenueManager.config.activity;
            BillingResultLogger billingResultLogger = new BillingResultLogger();
            J5.T_2 consentInformationImpl = (J5.T_2) ((J5.O_2) J5.c_2.o(activity).Q).a_4();
            
            boolean b3;
            // The flag is read inside a synchronized block on the same object, so the read is
            // consistent with any writer holding that lock.
            synchronized (consentInformationImpl.c) {
                b3 = consentInformationImpl.d;
            }
            
            if (b3) {
                // The key's value is used only when the flag is set, with 0 when the key is
                // absent. A stored 2 or a missing key loads the form, while a stored 1 or 3 goes
                // to onResult(null).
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
                
                // When no form is available, the request ends through the forwarding adapter's
                // onError instead of throwing.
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
                    
                    // The holder takes its provider only once and a second assignment throws. The
                    // holder here was just created, so the check passes on this path.
                    if (delegateHolder.K != null) {
                        throw new IllegalStateException();
                    }
                    delegateHolder.K = formProvider;
                    ((J5.j_2) delegateHolder.a_4()).a(formRequest, forwardingAdapter);
                }
            } else {
                // When no form is needed, completion is reported with a null result.
                BillingResultLogger.onResult(null);
            }
            break;
        }
        default:
            UiEvent event = (UiEvent) o;
            VerticalInputFragment fragment = (VerticalInputFragment) this.fragment;
                        // Only the dismiss marker triggers the permission check. Every other event
                        // returns Unit untouched.
                        if (event.equals(StateMarker.dismiss)) {
                            S1.C_2 host = fragment.e0;
                            boolean gpsAllowed = false;
                            if (host != null) {
                                if (Build.VERSION.SDK_INT >= 33 || !TextUtils.equals("android.permission.POST_NOTIFICATIONS", Manifest.permission.ACCESS_COARSE_LOCATION)) {
                                    // The check branches on SDK level: 32 and up, exactly 31, and
                                    // anything older each use a different helper, all with the
                                    // same permission string.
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
                        }
        }
       
        return Unit.INSTANCE;
    }
}
