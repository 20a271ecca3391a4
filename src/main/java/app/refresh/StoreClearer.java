/*
 * Listens on the app event bus and empties the shared data store when an event of type 5 arrives.
 * Registration happens in the constructor, so the listener is active once built.
 */
package app.refresh;

import events.BusEvent;
import events.EventBus;
import events.EventListener;
import events.ServiceLocator;

import android.content.Context;

import java.util.ArrayList;

import components.DataStore;

public final class StoreClearer implements EventListener {
	public final DataStore store;
	public StoreClearer(Context context, DataStore store) {
		this.store = store;
		((EventBus) ServiceLocator.from(context).eventBusProvider.get())
			.register(this);
	}
	// Empties the store on events of type 5, unless it is already empty.
	@Override public final void onEvent(Object data) {
		if (((BusEvent) data).type == 5) {
			DataStore store = this.store;
			synchronized (store) {
				// The lock covers only this check; setItems runs after it is released.
				if (store.items.isEmpty()) {
					return;
				}
			}
			store.setItems(
				new ArrayList<>());
		}
	}
}
