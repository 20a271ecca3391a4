/*
 * Lets a Kotlin Function1 act as a LiveData Observer, as ExportViewModel does when it adds its
 * mediator sources. Every kind behaves the same way: onChanged forwards the value to the wrapped
 * function. Equality and hash code follow that function rather than the adapter, so two adapters
 * around one function compare equal.
 */
package app.export;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class ObserverFunctionAdapter implements Observer, FunctionAdapter {
    /**
     * Each branch in the methods below does the same thing, so the value does not change
     * behaviour; ExportViewModel passes 1.
     */
    public final int kind;
    /**
     * The wrapped callback; hashCode calls its hashCode directly, so it must not be null.
     */
    public final Function1 function;

    public ObserverFunctionAdapter(int i, Function1 function1) {
        this.kind = i;
        this.function = function1;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equal only to an object that is both an Observer and a FunctionAdapter whose delegate
        // equals this function; a plain Observer or a bare Function1 is never equal.
        switch (this.kind) {
            case 0:
                boolean z = obj instanceof Observer;
                boolean z2 = false;
                if (!z || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                if (Intrinsics.areEqual(this.function, ((FunctionAdapter) obj).getFunctionDelegate())) {
                    z2 = true;
                }
                return z2;
            case 1:
                boolean z3 = obj instanceof Observer;
                boolean z4 = false;
                if (!z3 || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                if (Intrinsics.areEqual(this.function, ((FunctionAdapter) obj).getFunctionDelegate())) {
                    z4 = true;
                }
                return z4;
            case 2:
                boolean z5 = obj instanceof Observer;
                boolean z6 = false;
                if (!z5 || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                if (Intrinsics.areEqual(this.function, ((FunctionAdapter) obj).getFunctionDelegate())) {
                    z6 = true;
                }
                return z6;
            case 3:
                boolean z7 = obj instanceof Observer;
                boolean z8 = false;
                if (!z7 || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                if (Intrinsics.areEqual(this.function, ((FunctionAdapter) obj).getFunctionDelegate())) {
                    z8 = true;
                }
                return z8;
            case 4:
                boolean z9 = obj instanceof Observer;
                boolean z10 = false;
                if (!z9 || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                if (Intrinsics.areEqual(this.function, ((FunctionAdapter) obj).getFunctionDelegate())) {
                    z10 = true;
                }
                return z10;
            default:
                boolean z11 = obj instanceof Observer;
                boolean z12 = false;
                if (!z11 || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                if (Intrinsics.areEqual(this.function, ((FunctionAdapter) obj).getFunctionDelegate())) {
                    z12 = true;
                }
                return z12;
        }
    }

    @Override
    public final Function getFunctionDelegate() {
        // Exposes the wrapped function so that equals on another adapter can compare delegates.
        switch (this.kind) {
            case 0:
                return this.function;
            case 1:
                return this.function;
            case 2:
                return this.function;
            case 3:
                return this.function;
            case 4:
                return this.function;
            default:
                return this.function;
        }
    }

    @Override
    public final int hashCode() {
        // Matches equals: adapters with equal functions give the same hash, so they behave alike
        // as keys in hashed collections.
        switch (this.kind) {
            case 0:
                return this.function.hashCode();
            case 1:
                return this.function.hashCode();
            case 2:
                return this.function.hashCode();
            case 3:
                return this.function.hashCode();
            case 4:
                return this.function.hashCode();
            default:
                return this.function.hashCode();
        }
    }

    @Override
    public final void onChanged(Object obj) {
        // The value is passed on unchanged and the function's return value is discarded.
        switch (this.kind) {
            case 0:
                this.function.invoke(obj);
                return;
            case 1:
                this.function.invoke(obj);
                return;
            case 2:
                this.function.invoke(obj);
                return;
            case 3:
                this.function.invoke(obj);
                return;
            case 4:
                this.function.invoke(obj);
                return;
            default:
                this.function.invoke(obj);
                return;
        }
    }
}
