/*
 * Shows the latest reading stored at /myheart/bp by a connected device, with its systolic,
 * diastolic and pulse values. onCreate builds the Wearable API client, onResume connects it and
 * onPause unregisters and disconnects it. Once connected, onConnected registers for data changes
 * and fetches the current item from the first connected node. Both the fetch and later change
 * events end in showLastRecord, which fills the screen.
 */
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

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.Wearable;

public class WearActivity extends Activity implements DataApi.DataListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener  {
	public String TAG = "WearActivity";
	/**
	 * Built in onCreate; each onResume/onPause pair connects and disconnects it.
	 */
	public GoogleApiClient client;
	public TextView loadingView;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.wear_activity);
		loadingView = (TextView) findViewById(R.id.loading);
		loadingView.setText("Loading");


		// set up wearables API client
		client = new GoogleApiClient.Builder(this).addApi(Wearable.API).addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this).build();
	}

	public static final int DEFAULT_FLAGS = 0;


	@Override
	public final void onPause() {
		super.onPause();
		// Any exception from removing the listener is only logged, so the disconnect below still
		// runs.
		try {
			Wearable.DataApi.removeListener(client, this);
		} catch (Exception e) {
			Log.e(TAG, "Failed to unregister listener");
		}
		client.disconnect();
	}


	@Override
	public final void onResume() {
		super.onResume();
		// Connecting is asynchronous; the outcome arrives in onConnected or onConnectionFailed.
		client.connect();
	}


	@Override
	public final void onDataChanged(DataEventBuffer dataEvents) {
		Log.d(TAG, "Data changed");
		Iterator<DataEvent> array = dataEvents.iterator();
		while (array.hasNext()) {
			DataEvent event = array.next();
			// event type 1: item changed, 2: item deleted
			if (event.getType() == 1) {
				DataItem item = event.getDataItem();
				// Only changed items whose path is exactly /myheart/bp update the screen; items at
				// other paths are ignored.
				if (item.getUri().getPath().compareTo("/myheart/bp") == 0) {
					DataMapItem dmi = DataMapItem.fromDataItem(item);
					showLastRecord(dmi.getDataMap());
				}
			} else if (event.getType() == 2) {
				Log.d(TAG, "Data deleted");
			}
		}
	}

	/**
	 * Replaces the loading label, then fills the three value views; concatenating with "" turns a
	 * value of any type into text, so a null shows as the word null.
	 */
	public final void showLastRecord(DataMap last) {
		loadingView.setText(R.string.last_record);
		((TextView) findViewById(R.id.sys)).setText("" + last.get("com.ralbelix.myheart.systolic"));
		((TextView) findViewById(R.id.dia)).setText("" + last.get("com.ralbelix.myheart.diastolic"));
		((TextView) findViewById(R.id.pul)).setText("" + last.get("com.ralbelix.myheart.pulse"));
	}

	@Override
	public final void onConnected(Bundle bundle) {
		Log.d(TAG, "onConnected: " + bundle);

		// Registering before the fetch means changes that arrive while the fetch is pending still
		// reach onDataChanged.
		Wearable.DataApi.addListener(client, this);

		Wearable.NodeApi.getConnectedNodes(client).setResultCallback(new ResultCallback<NodeApi.GetConnectedNodesResult>() {
			@Override
			public final void onResult(NodeApi.GetConnectedNodesResult hgName) {
				try {
					List<Node> nodes = hgName.getNodes();
					if (nodes != null && !nodes.isEmpty()) {
						// Only the first node in the list is asked; any other connected nodes are
						// ignored.
						final String name = nodes.get(0).getId();
						Uri uri = new Uri.Builder()
							.scheme("wear")
							.authority(name)
							.path("/myheart/bp").build();
						Wearable.DataApi.getDataItem(client, uri).setResultCallback(new ResultCallback<DataApi.DataItemResult>() {
							@Override
							public void onResult(DataApi.DataItemResult dataItemResult) {
								Log.d(TAG, "Got:" + dataItemResult);
								DataItem ei = dataItemResult.getDataItem();
								// With no item returned, the screen keeps its current text.
								if(ei != null) {
									DataMapItem dmi = DataMapItem.fromDataItem(ei);
									showLastRecord(dmi.getDataMap());
								}
							}
						});
					} else {
						// A null or empty node list is shown as not connected.
						loadingView.setText(R.string.not_connected);
					}
				} catch (Exception e) {
					// Any exception in this callback replaces the status with the error text.
					loadingView.setText(R.string.error);
				}
			}
		});
	}

	@Override
	public final void onConnectionSuspended(int cause) {
		Log.d(TAG, "onConnectionSuspended: " + cause);
	}

	@Override
	public final void onConnectionFailed(ConnectionResult result) {
		Log.d(TAG, "onConnectionFailed: " + result);

		loadingView.setText(R.string.not_connected);

		try {
			// When a resolution is offered, it is started with request code 100; without one, only
			// the not-connected text remains.
			if(result.hasResolution()) {
				PendingIntent resolution = result.getResolution();
				Objects.requireNonNull(resolution, "null reference");
				startIntentSenderForResult(resolution.getIntentSender(), 100, null, 0, 0, 0);
			}
		} catch (IntentSender.SendIntentException e) {
			Log.e(TAG, "Failed resolving error", e);
		}
	}
}
