/*
 * Callback for tag operations of a TagsInputViewModel, with the branch fixed by kind at
 * construction. Kinds 1 and 3, and any kind outside 0 to 4, log the argument as an error under the
 * model's simple class name, with a create, delete or update message. Kinds 0, 2 and 4 only
 * compute that name and do not use the argument. Every branch returns Unit.
 */
package app.input;

import app.internal.utils.TextUtils2;

import android.util.Log;

import com.ralbelix.myheart.input.TagsInputViewModel;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class TagActionCallback extends Lambda implements bc.k_2 {
    public final int kind;

    public final TagsInputViewModel model;

    public TagActionCallback(TagsInputViewModel model, int kind) {
        super(1);
        this.kind = kind;
        this.model = model;
    }

    @Override
    public final Object invoke(Object object) {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0: {
                TextUtils2.simpleNameOf(model);
                return unit;
            }
            case 1: {
                // In logging branches the argument must be a Throwable; anything else throws
                // ClassCastException on the cast.
                Throwable it = (Throwable) object;
                Log.e(TextUtils2.simpleNameOf(model), "Tag not created", it);
                return unit;
            }
            case 2: {
                TextUtils2.simpleNameOf(model);
                return unit;
            }
            case 3: {
                Throwable it = (Throwable) object;
                Log.e(TextUtils2.simpleNameOf(model), "Tag not deleted", it);
                return unit;
            }
            case 4: {
                TextUtils2.simpleNameOf(model);
                return unit;
            }
            // Covers kind 5 and any other value beyond 0 to 4, all logged as a failed update.
            default: {
                Throwable it = (Throwable) object;
                Log.e(TextUtils2.simpleNameOf(model), "Tag not updated", it);
                return unit;
            }
        }
    }
}
