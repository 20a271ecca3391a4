package com.ralbelix.myheart;

// Left out of the build (excluded-sources.txt), verbatim from the first commit: the play-services-base and
// play-services-wearable internals R8 inlined into WearActivity: GoogleApiClient.Builder's addApi/build body
// (onCreate), DataApi.addListener/removeListener/getDataItem, NodeApi.getConnectedNodes and DataEventBuffer's
// iterator. WearActivity.java calls those APIs.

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

public class WearActivity {
	public final void onCreate(Bundle savedInstanceState) {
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

	public final void onPause() {
			client.i(new r_2(client, this));
	}

	public final void a(l1.d_2 dataEvents) {
		v0.b_2<c_2> array = new v0.b_2<>(dataEvents);
	}

	public final void p(Bundle bundle) {
		IntentFilter dataChangedFilter = new IntentFilter("com.google.android.gms.wearable.DATA_CHANGED");
		dataChangedFilter.addDataScheme("wear");
		// The "*" authority lets the filter match items from any node, because the path is checked
		// in the callback instead.
		dataChangedFilter.addDataAuthority("*", null);
		q_2 fxMessageRequest = new q_2(new IntentFilter[] { dataChangedFilter });
		int listenerType = p_2.t;
		client.i(new p_2(client, this, client.j(this), fxMessageRequest));
		client.i(new w1(client)).g(new i_2() {
					List<l1.i_2> nodes = ((j_2) hgName).k();
						client.i(new o_2(client, uri)).g(new i_2() {
								e_2 ei = ((l1.j_2) dataItemResult).m0();
	}
}
