/*
 * Toggles a GraphSettingsFragment inside R.id.graph_settingsLayout. The first call creates and
 * adds it with the four series names as arguments. Later calls find it by the "graph_settings" tag
 * and detach it if it is attached or attach it if it is detached. The tag used to find the
 * fragment must match the one it was added under, or every call would add a new one.
 */
package com.ralbelix.myheart.commands;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.ralbelix.extras.commands.Command;
import com.ralbelix.myheart.R;
import com.ralbelix.myheart.fragments.GraphSettingsFragment;

public class GraphSettingsCommand implements Command {
	private FragmentManager fragmentManager;
	private String diaName;
	private String sysName;
	private String pulName;
	private String weightName;
	
	public GraphSettingsCommand(FragmentManager fragmentManager, String sysName, String diaName, String pulName, String weightName) {
		this.fragmentManager = fragmentManager;
		this.sysName = sysName;
		this.diaName = diaName;
		this.pulName = pulName;
		this.weightName = weightName;
	}

	@Override
	public void execute() {
		Fragment graphSetting = fragmentManager.findFragmentByTag("graph_settings");
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		if(graphSetting == null) {
			graphSetting = new GraphSettingsFragment();
			Bundle b = new Bundle();
			// The names are only set when the fragment is first created, so a later command with
			// other names does not update an existing fragment.
			b.putString("key_diastolicName", diaName);
			b.putString("key_systolicName", sysName);
			b.putString("key_pulseName", pulName);
			b.putString("key_weightName", weightName);
			
			graphSetting.setArguments(b);
			fragmentTransaction.add(R.id.graph_settingsLayout, graphSetting, "graph_settings");
			fragmentTransaction.commit();
		} else {
			// For example, the first execute adds the fragment, the second detaches it and the
			// third attaches it again.
			if(graphSetting.isDetached()){
				fragmentTransaction.attach(graphSetting);
			} else {
				fragmentTransaction.detach(graphSetting);
			}
			fragmentTransaction.commit();
		}					
	}

	@Override
	public void undo() {
	}
}
