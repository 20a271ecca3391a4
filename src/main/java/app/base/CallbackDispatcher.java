/*
 * Callbacks that implement several functional interfaces at once. apply, deliver, accept and test
 * each switch on `kind`, and each method sends unmatched kinds to its own default case. combine
 * and onSuccess behave the same for every kind. The static logOkHttp does not depend on any
 * instance.
 */
package app.base;

import app.internal.utils.InAppLogger;

import android.text.TextUtils;
import android.util.Log;

import com.ralbelix.myheart.MyHeartApplication;

import app.reminder.Reminder;

import events.EventCallback;
import fallbacks.EmptySource;
import functions.PairFunction;
import functions.ValueConsumer;
import functions.ValueFunction;
import functions.ValuePredicate;
import helpers.ErrorHandler;
import installations.InstallationInfo;
import listeners.SuccessListener;
import logging.AppLogger;
import logging.Logger2;
import messages.MessageBundle;
import messages.MessageEnvelope;
import reactive.ReactiveSource;
import runtime.Intrinsics;
import sources.IterableSource;
import state.StateEvent;
import state.StateInfo;
import state.StateListener;
import tokens.AuthToken;

import java.util.List;

// One class for many small callbacks; the kind selects the behaviour.
public final class CallbackDispatcher implements ValueConsumer, ValueFunction, SuccessListener, StateEvent, EventCallback, PairFunction, ValuePredicate {
	/**
	 * The same number means different things in different methods. For example, kind 1 logs in
	 * accept but unpacks a MessageBundle in apply.
	 */
	public final int kind;

	public CallbackDispatcher(int kind) {
		this.kind = kind;
	}

	/**
	 * Tags the shared ErrorLog with "OkHttp" and then writes the message at info level.
	 */
	public static void logOkHttp(String message) {
		Intrinsics.checkNotNullParameter(message, "message");
		AppLogger logger = Logger2.ErrorLog;
		logger.tag("OkHttp");
		logger.info(message);
	}

	@Override
	public Object apply(Object args) {
        switch (this.kind) {
			// Kind 4 leaves the switch and goes on to the reminder scan below it.
			case 4: break;
			case 9:
				Intrinsics.checkNotNullParameter(args, "p0");
				Integer colorDefaultInt = (Integer) args;
				// Kinds 9 and 10 only check that the argument is a non-null Integer; the cast
				// throws for any other type. Both always return true.
				return Boolean.valueOf(true);
			case 10:
				Intrinsics.checkNotNullParameter(args, "p0");
				Integer colorDefaultInt2 = (Integer) args;
				return Boolean.valueOf(true);
			case 13:
				Throwable th = (Throwable) args;
				Intrinsics.checkNotNullParameter(th, "p0");
				// Kind 13 ignores the error and always answers with the shared EmptySource as a
				// fallback.
				int bufferSize = ReactiveSource.bufferSize;
				EmptySource fallback = EmptySource.INSTANCE;
				return EmptySource.INSTANCE;
			case 22:
				MessageEnvelope observableSource = (MessageEnvelope) args;
				return observableSource.open();
			case 23:
				List iterable = (List) args;
				ErrorHandler.requireNonNull(iterable, "source is null");
				return new IterableSource(0, iterable);
			default:
				// Any kind not listed above, such as 0, must receive a MessageBundle, or the cast
				// throws ClassCastException.
				MessageBundle bundle = (MessageBundle) args;
				return bundle.unpack();
		}
		int flag = MyHeartApplication.DEFAULT_FLAG;
		Intrinsics.checkNotNullParameter(args, "p0");
		boolean anyEnabled = false;
		// Returns true if at least one reminder is enabled, for example [off, on] gives true. An
		// empty list gives false. The loop checks every element and does not stop at the first
		// match.
		for (Reminder reminder : (List<Reminder>) args) {
			if (reminder.enabled) {
				anyEnabled = true;
			}
		}
		return anyEnabled;
	}

	@Override
	public void deliver(StateListener listener, StateInfo info, boolean flag) {
		// `flag` is not read. Kinds 14 to 17 map to entered, updated, exited and reset, and every
		// other kind clears the listener.
		switch (this.kind) {
			case 14:
				listener.onStateEntered(info);
				return;
			case 15:
				listener.onStateUpdated(info);
				return;
			case 16:
				listener.onStateExited(info);
				return;
			case 17:
				listener.onReset();
				return;
			default:
				listener.onCleared();
		}
	}

	@Override
	public Object combine(Object p0, Object p1) {
		String p = (String) p0;
		AuthToken token = (AuthToken) p1;
		// Pairs the installation id with its auth token, whatever the kind.
		return new InstallationInfo(p, token);
	}

	@Override
	public void accept(Object message) {
		// Kinds 6 and 12 write fixed debug lines and ignore the message. Kinds 20 and 21 log fixed
		// text without the throwable, and kind 25 ignores the token.
		switch (this.kind) {
			case 0:
				Throwable th1 = (Throwable) message;
				Logger2.logError(th1);
				return;
			case 1:
				Throwable th = (Throwable) message;
				Logger2.ErrorLog.error(th);
				return;
			case 2:
				int flag = MyHeartApplication.DEFAULT_FLAG;
				AppCallbacks.callback.invoke(message);
				return;
			case 3:
				int flag2 = MyHeartApplication.DEFAULT_FLAG;
				Logger2.ErrorLog.errorWithMessage((Throwable) message, "Error collecting stats");
				return;
			case 5:
				int flag3 = MyHeartApplication.DEFAULT_FLAG;
				Logger2.ErrorLog.error((Throwable) message);
				return;
			case 6:
				int flag4 = MyHeartApplication.DEFAULT_FLAG;
				Logger2.ErrorLog.debug("Finished collecting stats");
				return;
			case 7:
				Throwable th3 = (Throwable) message;
				Logger2.ErrorLog.error(th3);
				return;
			case 12:
				Logger2.ErrorLog.debug("Refreshing preview");
				return;
			case 20:
				Throwable th5 = (Throwable) message;
				Log.e("FIAM.Headless", "Impression store write failure");
				return;
			case 21:
				Throwable th2 = (Throwable) message;
				Log.e("FIAM.Headless", "Rate limiter client write failure");
				return;
			case 25:
				String token = (String) message;
				InAppLogger.log();
				return;
			default:
				// Every other kind expects a Boolean, and string concatenation prints a null value
				// as "null".
				InAppLogger.debug("App foreground rate limited ? : " + ((Boolean) message));
		}
	}

	@Override
	public void onSuccess(Object message) {
		InAppLogger.debug("Starting InAppMessaging runtime with Installation ID " + (String) message);
	}

	@Override
	public boolean test(Object args) {
	    switch(this.kind) {
            case 28:
                // Kind 28 passes only a false Boolean. A null argument throws during unboxing.
                return !((Boolean) args);

            default:
                InstallationInfo setting = (InstallationInfo) args;
                // Passes only when both the installation id and the token are non-empty.
                // TextUtils.isEmpty counts null as empty.
                return (!TextUtils.isEmpty(setting.installationId) && !TextUtils.isEmpty(setting.tokenResult.token));
        }
    }
}
