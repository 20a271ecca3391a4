/*
 * Builds the description input view and reports the description text to an InputCallback.
 * a(Context) adds this instance to the InputHost's inputs list, so parent must be set before that
 * call. a(LayoutInflater, ViewGroup) inflates the binding, seeds the text field from the
 * KEY_DESCRIPTION argument and attaches a TextWatcher that forwards each edit. clear() empties the
 * field through the same binding, so it only works after the view has been created.
 */
package com.ralbelix.myheart.input;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralbelix.myheart.databinding.DescriptionBinding;

import kotlin.jvm.internal.Intrinsics;

public final class DescriptionInputFragment extends dagger.android.a.b_2 implements ClearableInput {
    /**
     * Must be assigned before a(Context) runs, otherwise UninitializedPropertyAccessException is
     * thrown.
     */
    public InputHost parent;
    /**
     * Receives the seeded description and every later edit; must be set before the view is
     * created.
     */
    public InputCallback callback;
    /**
     * Assigned in a(LayoutInflater, ViewGroup); clear() before that throws
     * UninitializedPropertyAccessException.
     */
    private DescriptionBinding binding;
    /**
     * Argument key under which a(LayoutInflater, ViewGroup) looks up the starting text.
     */
    private static String keyDescription = "KEY_DESCRIPTION";
    public static final Companion Companion = new Companion((byte) 0);

    /**
     * Returns the key that view creation reads, so a Bundle filled under it seeds the field.
     */
    public static final String getDescriptionKey() {
        return keyDescription;
    }

    /**
     * Calls the superclass method first, then registers this instance with the host so it can be
     * reached as a ClearableInput.
     */
    @Override
    public final void a(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        super.a(context);
        InputHost inputHost = this.parent;
        if (inputHost == null) {
            Intrinsics.throwUninitializedPropertyAccessException("parent");
        }
        inputHost.inputs.add(this);
    }

    @Override
    public final View a(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        DescriptionBinding inflated = DescriptionBinding.inflate(inflater, container);
        Intrinsics.checkExpressionValueIsNotNull((Object) inflated, "DataDescriptionBinding.i\u2026flater, container, false)");
        this.binding = inflated;
        Bundle bundle = this.k();
        // A missing Bundle and a missing key both give null, which skips the callback below.
        String string = bundle != null ? bundle.getString(keyDescription) : null;
        if (string != null) {
            InputCallback inputCallback = this.callback;
            if (inputCallback == null) {
                Intrinsics.throwUninitializedPropertyAccessException("callback");
            }
            inputCallback.onDescriptionChanged(string);
        }
        DescriptionBinding descriptionBinding = this.binding;
        if (descriptionBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        descriptionBinding.descriptionInput.setText((CharSequence)string);
        DescriptionBinding descriptionBinding2 = this.binding;
        if (descriptionBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        // The watcher is attached after the setText above, so the seeded value reaches the
        // callback only through the explicit call, not a second time through the watcher.
        descriptionBinding2.descriptionInput.addTextChangedListener((TextWatcher)new TextWatcher() {
            @Override
            public final void afterTextChanged(Editable editable) {
                Intrinsics.checkParameterIsNotNull(editable, "text");
                InputCallback inputCallback = DescriptionInputFragment.this.callback;
                if (inputCallback == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("callback");
                }
                // Sends the full current text after each edit, e.g. typing "ab" one key at a time
                // reports "a" and then "ab".
                inputCallback.onDescriptionChanged(editable.toString());
            }

            @Override
            public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        });
        // clear the arguments so the initial description is applied only once
        e(null);
        DescriptionBinding descriptionBinding3 = this.binding;
        if (descriptionBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        return descriptionBinding3.getRoot();
    }

    /**
     * Empties the field; throws if the view has not been created, because binding is still unset.
     */
    @Override
    public final void clear() {
        DescriptionBinding descriptionBinding = this.binding;
        if (descriptionBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        descriptionBinding.descriptionInput.setText((CharSequence)"");
    }


    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }
}
