/*
 * Adapts a Kotlin one-argument function to RxJava's Consumer and Function interfaces, so one class
 * can serve as either kind of callback. The constructor stores the lambda as a Function1, and
 * apply, accept and onEvent each pass their argument straight to it. In apply, kind only picks the
 * cast applied to the lambda's result: Observable, MeasurementCursor, Single or Optional. If kind
 * does not match what the lambda really returns, the call fails with ClassCastException when the
 * value comes back. accept and onEvent discard the result.
 */
package app.purchase;

import app.di.component.MeasurementCursor;

import app.export.ExportDataFragment;

import app.export.Optional;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.functions.Consumer;

import io.reactivex.rxjava3.functions.Function;

import io.reactivex.rxjava3.core.Single;

// Generic wrapper for lambdas.
public final class LambdaWrapper implements Consumer, Function {
    /**
     * Only apply uses this. accept never reads it, and every branch of onEvent runs the same call,
     * so for those two methods it changes nothing.
     */
    public final int kind;
    public final Function1 function;

    /**
     * The cast succeeds only for a lambda that implements Function1; otherwise construction throws
     * ClassCastException. kind is not range-checked, and any value not listed in apply falls
     * through to the Optional cast.
     */
    public LambdaWrapper(Lambda lambda, int kind) {
        this.kind = kind;
        this.function = (Function1) lambda;
    }

    @Override
    public Object apply(Object obj) {
        // Both checks run before the lambda does. The first throws if the stored function is null,
        // and the second rejects a null item with an exception naming p0.
        Intrinsics.checkNotNullParameter(this.function, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        // Example: kind 15 casts the result to Single and kind 14 casts it to MeasurementCursor.
        // Kinds 7 and 24 are not listed, so they reach default and are cast to Optional.
        switch (this.kind) {
            case 8:
                return (Observable) function.invoke(obj);
            case 14:
                return (MeasurementCursor) function.invoke(obj);
            case 15:
                return (Single) function.invoke(obj);
            case 16:
                return (MeasurementCursor) function.invoke(obj);
            case 17:
                return (Single) function.invoke(obj);
            case 18:
                return (Single) function.invoke(obj);
            case 19:
                return (MeasurementCursor) function.invoke(obj);
            case 20:
                return (MeasurementCursor) function.invoke(obj);
            case 21:
                return (MeasurementCursor) function.invoke(obj);
            case 23:
                return (Single) function.invoke(obj);
            default:
                return (Optional) function.invoke(obj);
        }
    }

    @Override
    public void accept(Object obj) {
        Intrinsics.checkNotNullParameter(this.function, "$tmp0");
        this.function.invoke(obj);
    }

    /**
     * Every branch, the default included, checks the stored function and then invokes it with obj.
     * The outcome is therefore the same for any kind.
     */
    public void onEvent(Object obj) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(this.function, "$tmp0");
                this.function.invoke(obj);
                break;
            case 1:
                Intrinsics.checkNotNullParameter(this.function, "$tmp0");
                this.function.invoke(obj);
                break;
            case 2:
                Intrinsics.checkNotNullParameter(this.function, "$tmp0");
                this.function.invoke(obj);
                break;
            case 3:
                Intrinsics.checkNotNullParameter(this.function, "$tmp0");
                this.function.invoke(obj);
                break;
            case 4:
                Intrinsics.checkNotNullParameter(this.function, "$tmp0");
                this.function.invoke(obj);
                break;
            case 5:
                Intrinsics.checkNotNullParameter(this.function, "$tmp0");
                this.function.invoke(obj);
                break;
            case 6:
                Intrinsics.checkNotNullParameter(this.function, "$tmp0");
                this.function.invoke(obj);
                break;
            case 9:
                Intrinsics.checkNotNullParameter(this.function, "$tmp0");
                this.function.invoke(obj);
                break;
            case 10:
                Intrinsics.checkNotNullParameter(this.function, "$tmp0");
                this.function.invoke(obj);
                break;
            case 11:
                Intrinsics.checkNotNullParameter(this.function, "$tmp0");
                this.function.invoke(obj);
                break;
            case 12:
                Intrinsics.checkNotNullParameter(this.function, "$tmp0");
                this.function.invoke(obj);
                break;
            case 13:
                Intrinsics.checkNotNullParameter(this.function, "$tmp0");
                this.function.invoke(obj);
                break;
            case 22:
                int requestCode = ExportDataFragment.DEFAULT_REQUEST_CODE;
                Intrinsics.checkNotNullParameter(this.function, "$tmp0");
                this.function.invoke(obj);
                break;
            case 25:
                Intrinsics.checkNotNullParameter(this.function, "$tmp0");
                this.function.invoke(obj);
                break;
            case 26:
                Intrinsics.checkNotNullParameter(this.function, "$tmp0");
                this.function.invoke(obj);
                break;
            case 27:
                Intrinsics.checkNotNullParameter(this.function, "$tmp0");
                this.function.invoke(obj);
                break;
            case 28:
                Intrinsics.checkNotNullParameter(this.function, "$tmp0");
                this.function.invoke(obj);
                break;
            default:
                Intrinsics.checkNotNullParameter(this.function, "$tmp0");
                this.function.invoke(obj);
                break;
        }
    }
}
