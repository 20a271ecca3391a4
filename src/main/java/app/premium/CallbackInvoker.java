/*
 * Wraps one BillingCallback method call in a one-argument Kotlin function, so a caller can apply
 * the same event to a list of listeners by passing one shared constant. The sixteen constants
 * KIND_0 to KIND_15 are the only instances created here, each with arity 1 and its own kind.
 * invoke casts its argument to BillingCallback, checks it for null, calls the method chosen by
 * kind and returns Unit. Every kind, including values outside the constants, ends in some callback
 * call, because the default branch also dispatches.
 */
package app.premium;

// Calls one BillingCallback method on the given listener, chosen by kind
public final class CallbackInvoker extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Object, kotlin.Unit> {
    public static final CallbackInvoker KIND_0 = new CallbackInvoker(1, 0);
    public static final CallbackInvoker KIND_1 = new CallbackInvoker(1, 1);
    public static final CallbackInvoker KIND_2 = new CallbackInvoker(1, 2);
    public static final CallbackInvoker KIND_3 = new CallbackInvoker(1, 3);
    public static final CallbackInvoker KIND_4 = new CallbackInvoker(1, 4);
    public static final CallbackInvoker KIND_5 = new CallbackInvoker(1, 5);
    public static final CallbackInvoker KIND_6 = new CallbackInvoker(1, 6);
    public static final CallbackInvoker KIND_7 = new CallbackInvoker(1, 7);
    public static final CallbackInvoker KIND_8 = new CallbackInvoker(1, 8);
    public static final CallbackInvoker KIND_9 = new CallbackInvoker(1, 9);
    public static final CallbackInvoker KIND_10 = new CallbackInvoker(1, 10);
    public static final CallbackInvoker KIND_11 = new CallbackInvoker(1, 11);
    public static final CallbackInvoker KIND_12 = new CallbackInvoker(1, 12);
    public static final CallbackInvoker KIND_13 = new CallbackInvoker(1, 13);
    public static final CallbackInvoker KIND_14 = new CallbackInvoker(1, 14);
    public static final CallbackInvoker KIND_15 = new CallbackInvoker(1, 15);
    public final int kind;

    /**
     * The first argument is the Lambda arity given to the superclass, 1 for every constant because
     * invoke takes one argument; the second picks the callback method.
     */
    public CallbackInvoker(int i, int i2) {
        super(i);
        this.kind = i2;
    }

    @Override
    public final kotlin.Unit invoke(Object obj) {
        // Kind 0 and the default branch, which KIND_15 reaches, both call trackRewardPurchase, and
        // kinds 12 and 13 both call showAdsStatus.
        switch (this.kind) {
            case 0:
                BillingCallback billingCallback = (BillingCallback) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(billingCallback, "it");
                billingCallback.trackRewardPurchase();
                return kotlin.Unit.INSTANCE;
            // Kinds 1 and 11 call setPromoFlag and setAdsFlag, which BillingEventHandler
            // implements with the same assignment.
            case 1:
                BillingCallback billingCallback2 = (BillingCallback) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(billingCallback2, "it");
                billingCallback2.setPromoFlag();
                return kotlin.Unit.INSTANCE;
            // Kinds 2 and 3 set or clear the animator's attached flag through showView and
            // hideView in the view variant.
            case 2:
                BillingCallback billingCallback3 = (BillingCallback) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(billingCallback3, "it");
                billingCallback3.showView();
                return kotlin.Unit.INSTANCE;
            case 3:
                BillingCallback billingCallback4 = (BillingCallback) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(billingCallback4, "it");
                billingCallback4.hideView();
                return kotlin.Unit.INSTANCE;
            case 4:
                BillingCallback billingCallback5 = (BillingCallback) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(billingCallback5, "it");
                billingCallback5.showPurchaseScreen();
                return kotlin.Unit.INSTANCE;
            // This is the kind BillingListener posts after an acknowledge response.
            case 5:
                BillingCallback billingCallback6 = (BillingCallback) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(billingCallback6, "it");
                billingCallback6.trackPurchaseAck();
                return kotlin.Unit.INSTANCE;
            case 6:
                BillingCallback billingCallback7 = (BillingCallback) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(billingCallback7, "it");
                billingCallback7.showRewardScreen();
                return kotlin.Unit.INSTANCE;
            // Kinds 7 and 8 trigger the purchase-completed analytics for one-time and subscription
            // purchases.
            case 7:
                BillingCallback billingCallback8 = (BillingCallback) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(billingCallback8, "it");
                billingCallback8.onInAppPurchased();
                return kotlin.Unit.INSTANCE;
            case 8:
                BillingCallback billingCallback9 = (BillingCallback) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(billingCallback9, "it");
                billingCallback9.onSubscriptionPurchased();
                return kotlin.Unit.INSTANCE;
            case 9:
                BillingCallback billingCallback10 = (BillingCallback) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(billingCallback10, "it");
                billingCallback10.showPromoInterstitial();
                return kotlin.Unit.INSTANCE;
            case 10:
                BillingCallback billingCallback11 = (BillingCallback) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(billingCallback11, "it");
                billingCallback11.trackAdsInterstitial();
                return kotlin.Unit.INSTANCE;
            case 11:
                BillingCallback billingCallback12 = (BillingCallback) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(billingCallback12, "it");
                billingCallback12.setAdsFlag();
                return kotlin.Unit.INSTANCE;
            // Two kinds share this method, so KIND_12 and KIND_13 have the same effect.
            case 12:
                BillingCallback billingCallback13 = (BillingCallback) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(billingCallback13, "it");
                billingCallback13.showAdsStatus();
                return kotlin.Unit.INSTANCE;
            case 13:
                BillingCallback billingCallback14 = (BillingCallback) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(billingCallback14, "it");
                billingCallback14.showAdsStatus();
                return kotlin.Unit.INSTANCE;
            case 14:
                BillingCallback billingCallback15 = (BillingCallback) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(billingCallback15, "it");
                billingCallback15.trackPurchaseDeclined();
                return kotlin.Unit.INSTANCE;
            // Reached by KIND_15 and by any kind not listed above.
            default:
                BillingCallback billingCallback16 = (BillingCallback) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(billingCallback16, "it");
                billingCallback16.trackRewardPurchase();
                return kotlin.Unit.INSTANCE;
        }
    }
}
