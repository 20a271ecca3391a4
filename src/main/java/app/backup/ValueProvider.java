/*
 * Calls the wrapped Action once per invoke and passes its result on, casting, checking, catching
 * or unwrapping it as caseId picks. Ids 0, 4, 5, 7, 9, 10, 11 and every unlisted id only cast the
 * result to androidx.lifecycle.s0_2.
 */
package app.backup;

import runtime.Intrinsics;
import runtime.Lambda;

import functions.Action;

import java.io.File;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import collections.CollectionsKt;
import collections.EmptyList;
import base.Unit;
import text.StringHelpers;
import types.TypeNode;
import types.WrappedTypeNode;

/** Wraps another supplier and adapts its result; {@code caseId} selects the adaptation. */
public final class ValueProvider extends Lambda implements Action {
    public final int caseId;
    public final Action source;

    public ValueProvider(Action action, int i) {
        super(0);
        this.caseId = i;
        this.source = action;
    }

    @Override // functions.Action
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                // A cast alone: a wrong type fails with ClassCastException, while null passes
                // through unchanged.
                return (androidx.lifecycle.s0_2) this.source.invoke();
            case 1:
                File file = (File) this.source.invoke();
                Intrinsics.checkNotNullParameter(file, "<this>");
                String name = file.getName();
                Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                // The text after the last dot must equal preferences_pb: settings.preferences_pb
                // is returned as is, while settings.pb throws IllegalStateException.
                if (!StringHelpers.substringAfterLast(name, '.', "").equals("preferences_pb")) {
                    throw new IllegalStateException(("File extension for file: " + file + " does not match required extension for Preferences file: preferences_pb").toString());
                }
                return file;
            case 2:
                List list;
                // The supplier may throw SSLPeerUnverifiedException without declaring it; an empty list is returned then.
                try {
                    if (false) {
                        throw (SSLPeerUnverifiedException) null;
                    }
                    list = (List) this.source.invoke();
                } catch (SSLPeerUnverifiedException unused) {
                    // Only SSLPeerUnverifiedException is caught; any other exception from the
                    // supplier still propagates.
                    list = EmptyList.INSTANCE;
                }
                return list;
            case 3:
                // The supplier runs for its effect only; its result is discarded and Unit is
                // returned.
                this.source.invoke();
                return Unit.INSTANCE;
            case 4:
                return (androidx.lifecycle.s0_2) this.source.invoke();
            case 5:
                return (androidx.lifecycle.s0_2) this.source.invoke();
            case 6:
                TypeNode typeNode = (TypeNode) this.source.invoke();
                // Only one layer is removed: a WrappedTypeNode yields unwrap(), and any other
                // node, or null, is returned unchanged.
                return typeNode instanceof WrappedTypeNode ? ((WrappedTypeNode) typeNode).unwrap() : typeNode;
            case 7:
                return (androidx.lifecycle.s0_2) this.source.invoke();
            case 8:
                return CollectionsKt.h0((Iterable) this.source.invoke());
            case 9:
                return (androidx.lifecycle.s0_2) this.source.invoke();
            case 10:
                return (androidx.lifecycle.s0_2) this.source.invoke();
            case 11:
                return (androidx.lifecycle.s0_2) this.source.invoke();
            default:
                return (androidx.lifecycle.s0_2) this.source.invoke();
        }
    }
}
