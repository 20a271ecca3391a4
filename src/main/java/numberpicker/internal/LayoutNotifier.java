/*
 * Defers a PickerEvent until the picker's next global layout, then sends the event's data as a
 * message code to the EventThread's handler. EventThread.postEvent installs this listener when the
 * picker has zero height.
 */
package numberpicker.internal;

import android.os.Handler;
import android.view.ViewTreeObserver;

import mobi.obsario.view.picker.NumberPickerView;

public final class LayoutNotifier implements ViewTreeObserver.OnGlobalLayoutListener {

	public final PickerEvent event;
	public final EventThread thread;
	public final NumberPickerView picker;

	public LayoutNotifier(final NumberPickerView picker,
	                    final PickerEvent event, final EventThread thread) {
		this.picker = picker;
		this.event = event;
		this.thread = thread;
	}

	@Override
	public final void onGlobalLayout() {
		// A dead observer cannot have listeners removed, so the method returns and the event is
		// lost.
		if (!this.picker.getViewTreeObserver()
		                .isAlive()) {
			return;
		}
		// The listener removes itself before sending, so it fires only once even though global
		// layout repeats.
		this.picker.getViewTreeObserver()
		           .removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener)this);
		// Only DragEvent, ScrollEvent and SettleEvent are forwarded, all in the same way. Any
		// other subclass is dropped silently, and so is any event that arrives while the handler
		// is still null.
		if (this.event instanceof DragEvent) {
			final Handler handler = this.thread.handler;
			if (handler != null) {
				handler.sendEmptyMessage(this.event.data);
			}
		}
		else if (this.event instanceof ScrollEvent) {
			final Handler handler2 = this.thread.handler;
			if (handler2 != null) {
				handler2.sendEmptyMessage(this.event.data);
			}
		}
		else if (this.event instanceof SettleEvent) {
			final Handler handler3 = this.thread.handler;
			if (handler3 != null) {
				handler3.sendEmptyMessage(this.event.data);
			}
		}
	}
}
