package com.ralbelix.myheart;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

import l1.b_2;
import l1.c_2;
import l1.e_2;
import l1.g;
import l1.h_2;
import l1.j_2;
import l1.k;

import m1.o_2;
import m1.p_2;
import m1.q_2;
import m1.r_2;
import m1.w1;

import t0.d_2;
import t0.i_2;

import u0.c0_2;
import u0.p1;

import w0.m_2;

public class WearActivity extends Activity implements b_2, d_2.a_2, d_2.b_2  {
	public String TAG = "WearActivity";
	public c0_2 client;
	public TextView loadingView;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.wear_activity);
		loadingView = (TextView) findViewById(R.id.loading);
		loadingView.setText("Loading");


		// set up wearables API client
		Set requiredScopes = new HashSet<>();
		Set allRequestedScopes = new HashSet<>();
		r.a_2 optionalApiSettings = new r.a_2<>();
		r.a_2 apis = new r.a_2<>();
		Object apiAvailabilityLock = s0.d_2.b;
		s0.d_2 apiAvailability = s0.d_2.c;
		i1.b_2 signInClientBuilder = i1.c_2.a;
		ArrayList<d_2.a_2> connectionCallbacks = new ArrayList<>();
		ArrayList<d_2.b_2> failedListeners = new ArrayList<>();
		Looper mainLooper = getMainLooper();
		String packageName = getPackageName();
		String className = getClass().getName();

		t0.a_2 wearableApi = k.c;
		m_2.g(wearableApi, "Api must not be null");
		apis.put(wearableApi, null);
		m_2.g(wearableApi.a, "Base client builder must not be null");
		List impliedScopes = Collections.emptyList();
		allRequestedScopes.addAll(impliedScopes);
		requiredScopes.addAll(impliedScopes);
		connectionCallbacks.add(this);
		failedListeners.add(this);
		m_2.b(!apis.isEmpty(), "must call addApi() to add at least one API");

		i1.a_2 defaultSignInOptions = i1.a_2.b;
		// The sign-in options come from the map only when the sign-in API was added to it; here
		// only the wearable API is added, so the default options are used.
		t0.a_2<i1.a_2> signInApi = i1.c_2.c;
		i1.a_2 signInOptions = apis.containsKey(signInApi)
				? (i1.a_2) apis.getOrDefault(signInApi, null)
				: defaultSignInOptions;
		w0.c_2 clientSettings = new w0.c_2(null, requiredScopes, optionalApiSettings, packageName, className, signInOptions);
		Map optionalApiMap = clientSettings.d;

		r.a_2 apiRequirements = new r.a_2<>();
		r.a_2 apiClients = new r.a_2<>();
		ArrayList<p1> apiCallbacks = new ArrayList<>();
		Iterator iterator = apis.keySet().iterator();
		while (iterator.hasNext()) {
			t0.a_2 api = (t0.a_2) iterator.next();
			Object apiOptions = apis.getOrDefault(api, null);
			// An API counts as optional only when the settings map holds an entry for it; that map
			// is built empty here, so every API is marked required.
			boolean optional = optionalApiMap.get(api) != null;
			apiRequirements.put(api, optional);
			p1 callbacks = new p1(api, optional);
			apiCallbacks.add(callbacks);
			t0.a_2.a_3 clientBuilder = api.a;
			Objects.requireNonNull(clientBuilder, "null reference");
			t0.a_2.f_2 apiClient = clientBuilder.a(this, mainLooper, clientSettings, apiOptions, callbacks, callbacks);
			// Clients are keyed by api.b rather than by the API object, and the same map is then
			// handed to the c0_2 client.
			apiClients.put(api.b, apiClient);
			apiClient.r();
		}

		int signInMode = c0_2.k(apiClients.values(), true);
		c0_2 newClient = new c0_2(this, new ReentrantLock(), mainLooper, clientSettings, apiAvailability,
				signInClientBuilder, apiRequirements, connectionCallbacks, failedListeners, apiClients, -1, signInMode,
				apiCallbacks);
		Set<d_2> allClients = d_2.a;
		// The set is shared across clients, so it is locked before the new client is added.
		synchronized (allClients) {
			allClients.add(newClient);
		}
		client = newClient;
	}

	public static final int DEFAULT_FLAGS = 0;


	@Override
	public final void onPause() {
		super.onPause();
		try {
			// The listener is removed before the client call on the next line, and a failure here
			// is logged so that call still runs.
			client.i(new r_2(client, this));
		} catch (Exception e) {
			Log.e(TAG, "Failed to unregister listener");
		}
		client.g();
	}


	@Override
	public final void onResume() {
		super.onResume();
		// The client is started again on each resume, so the listener is registered anew once the
		// connection succeeds.
		client.d();
	}


	@Override
	public final void a(l1.d_2 dataEvents) {
		Log.d(TAG, "Data changed");
		v0.b_2<c_2> array = new v0.b_2<>(dataEvents);
		while (array.hasNext()) {
			c_2 event = array.next();
			// event type 1: item changed, 2: item deleted
			if (event.e() == 1) {
				e_2 item = event.c();
				// Only items on the "/myheart/bp" path are shown; changes on any other path are
				// ignored.
				if (item.g().getPath().compareTo("/myheart/bp") == 0) {
					h_2 dmi = new h_2(item);
					showLastRecord(dmi.a_4);
				}
			} else if (event.e() == 2) {
				Log.d(TAG, "Data deleted");
			}
		}
	}

	public final void showLastRecord(g last) {
		loadingView.setText(R.string.last_record);
		((TextView) findViewById(R.id.sys)).setText("" + last.a("com.ralbelix.myheart.systolic"));
		((TextView) findViewById(R.id.dia)).setText("" + last.a("com.ralbelix.myheart.diastolic"));
		((TextView) findViewById(R.id.pul)).setText("" + last.a("com.ralbelix.myheart.pulse"));
	}

	@Override
	public final void p(Bundle bundle) {
		Log.d(TAG, "onConnected: " + bundle);

		IntentFilter dataChangedFilter = new IntentFilter("com.google.android.gms.wearable.DATA_CHANGED");
		dataChangedFilter.addDataScheme("wear");
		// The "*" authority lets the filter match items from any node, because the path is checked
		// in the callback instead.
		dataChangedFilter.addDataAuthority("*", null);
		q_2 fxMessageRequest = new q_2(new IntentFilter[] { dataChangedFilter });
		int listenerType = p_2.t;
		// The listener is registered after the connection is made, which is why this happens here
		// rather than in onCreate.
		client.i(new p_2(client, this, client.j(this), fxMessageRequest));

		client.i(new w1(client)).g(new i_2() {
			@Override
			public final void a(t0.h_2 hgName) {
				try {
					List<l1.i_2> nodes = ((j_2) hgName).k();
					if (nodes != null && !nodes.isEmpty()) {
						// Only the first node returned is queried; if no node is returned, the
						// not-connected text is shown instead.
						final String name = nodes.get(0).a();
						Uri uri = new Uri.Builder()
							.scheme("wear")
							.authority(name)
							.path("/myheart/bp").build();
						client.i(new o_2(client, uri)).g(new i_2() {
							@Override
							public void a(t0.h_2 dataItemResult) {
								Log.d(TAG, "Got:" + dataItemResult);
								e_2 ei = ((l1.j_2) dataItemResult).m0();
								// A null item means nothing has been stored on that path yet, so
								// the loading text is left in place.
								if(ei != null) {
									h_2 dmi = new h_2(ei);
									showLastRecord(dmi.a_4);
								}
							}
						});
					} else {
						loadingView.setText(R.string.not_connected);
					}
				} catch (Exception e) {
					// Any failure while reading the node list or requesting the item replaces the
					// loading text with the error string.
					loadingView.setText(R.string.error);
				}
			}
		});
	}

	@Override
	public final void f(int cause) {
		Log.d(TAG, "onConnectionSuspended: " + cause);
	}

	@Override
	public final void m(s0.a_2 result) {
		Log.d(TAG, "onConnectionFailed: " + result);

		loadingView.setText(R.string.not_connected);

		try {
			if(result.m()) {
				PendingIntent resolution = result.d;
				Objects.requireNonNull(resolution, "null reference");
				// Request code 100 tags the resolution result; it is only started when the failure
				// reports that it can be resolved.
				startIntentSenderForResult(resolution.getIntentSender(), 100, null, 0, 0, 0);
			}
		} catch (IntentSender.SendIntentException e) {
			Log.e(TAG, "Failed resolving error", e);
		}
	}
}
