/*
 * Lets the user edit their profile through an EditProfileFragment mediator that holds the fields
 * and saves them. The mediator is built in onCreate from the current user, gets the name, date and
 * checkbox views in onCreateView, binds state once the view exists, and saves when the view is
 * destroyed.
 */
package app.setup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.di.component.UserDataController
import app.filter3.EditProfileFragment
import app.internal.utils.ActionBarHelper
import app.tracking.Logs

class UserSetupFragment : BaseFragment() {
	lateinit var data: UserDataController
	lateinit var mediator: EditProfileFragment

	override fun onCreate(bundle: Bundle?) {
		super.onCreate(bundle)
		// Requires data to be set before onCreate, because the mediator is built from the current
		// user it supplies.
		mediator = EditProfileFragment(activity, data.getCurrentUser2(), bundle, data)
	}

	override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
		val innerView = inflater.inflate(2131558710, group, false)
		val name = innerView.findViewById<EditText>(2131362930)
		val dateView = innerView.findViewById<TextView>(2131362078)
		val diabetesCheck = innerView.findViewById<CheckBox>(2131362109)

		mediator.editText1 = name
		mediator.editText2 = dateView
		mediator.editText3 = diabetesCheck

		val toolbar = innerView.findViewById<Toolbar>(2131362904)
		val appCompatActivity = activity as AppCompatActivity
		appCompatActivity.setSupportActionBar(toolbar)
		ActionBarHelper.setTitle(appCompatActivity, "")
		setHasOptionsMenu(true)

		return innerView
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		// Only the toolbar's home item is handled, acting as a back press; every other item
		// returns false.
		if (item.itemId == android.R.id.home) {
			requireActivity().onBackPressed()
			return true
		}
		return false
	}

	/**
	 * Saving here means that leaving the screen or rebuilding its view writes the edits back.
	 */
	override fun onDestroyView() {
		super.onDestroyView()
		mediator.save()
	}

	override fun onResume() {
		super.onResume()
		Logs.logScreen(activity, "UserSetupFragment", "User setup")
	}

	override fun onSaveInstanceState(bundle: Bundle) {
		if (state >= 7)
			mediator.saveState(bundle)
	}

	override fun onViewCreated(view: View, bundle: Bundle?) {
		mediator.bindState(requireView())
	}
}
