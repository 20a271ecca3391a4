/*
 * Runs a looper thread that owns the picker's MessageHandler, and postEvent sends an event's data
 * to it as a message code. While the picker still has zero height, the event is deferred through a
 * one-shot LayoutNotifier. The thread must be started before events are posted.
 */
package numberpicker.internal;

import android.os.Handler;
import android.os.Looper;

import handlers.MessageHandler;
import mobi.obsario.view.picker.NumberPickerView;

public final class EventThread extends Thread {

	public final NumberPickerView picker;
	public MessageHandler handler;
	public Looper looper;

	public EventThread(final NumberPickerView picker) {
		super();
		this.picker = picker;
	}

	/** Sends the event now, or once the picker has been laid out if it has no height yet. */
	public final void postEvent(final PickerEvent pickerEvent) {
		// With no height yet, layout-dependent work waits; if the observer is no longer alive, the
		// event is dropped.
		if (this.picker.getHeight() == 0) {
			if (this.picker.getViewTreeObserver()
			                .isAlive()) {
				this.picker.getViewTreeObserver()
				           .addOnGlobalLayoutListener(new LayoutNotifier(this.picker,
					                               pickerEvent, this));
			}
		}
		else {
			final Handler handler = this.handler;
			// handler is set only once run has begun, so events posted earlier are discarded.
			if (handler != null) {
				handler.sendEmptyMessage(pickerEvent.data);
			}
		}
	}

	@Override
	public final void run() {
		Looper.prepare();
		this.looper = Looper.myLooper();
		this.handler = new MessageHandler(this.picker);
		Looper.loop();
	}
}
