/*
 * Hosts the profile form for adding or editing a user. onCreate chooses between the create and
 * edit fragments from the "user_id" extra, hands the form its three views and then calls
 * bindState. The toolbar's save item saves the form and closes the screen. onSaveInstanceState
 * passes the form's state on, and the next onCreate gives that saved state to whichever fragment
 * it builds.
 */
package com.ralbelix.myheart;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import app.base2.BaseActivity;
import app.di.component.UserDataController;
import app.filter3.BaseProfileFragment;
import app.filter3.CreateProfileFragment;
import app.filter3.EditProfileFragment;
import app.measurement.User;

/**
 * The users screen's add and edit: hosts the profile form (name, birth date, diabetes) for a new
 * user, or for the user whose id comes as "user_id"; the toolbar's save stores it and closes.
 */
public class UserManagerActivity extends BaseActivity {

    /**
     * Set only in onCreate. The menu and save-state handlers use it without a null check, so they
     * rely on onCreate having run first.
     */
    public BaseProfileFragment form;

    @Override
    public final String screenName() {
        return "User";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558710);
        setSupportActionBar((Toolbar) findViewById(2131362904));
        UserDataController data = ((MyHeartApplication) getApplication()).data;
        // -1 is both the default for a missing extra and the marker for "new user". A caller that
        // passes -1 explicitly also gets the create form.
        long userId = getIntent().getLongExtra("user_id", -1L);
        if (userId == -1L) {
            CreateProfileFragment create = new CreateProfileFragment(this, savedInstanceState);
            create.controller = data;
            form = create;
        } else {
            // The user row is read straight from the user manager's DAO inside onCreate, before
            // the edit form is built around it.
            User user = data.getUserManager().userDao.getUserById(userId);
            form = new EditProfileFragment(this, user, savedInstanceState, data);
        }
        // All three views are set here, so they are in place when bindState runs.
        form.nameField = findViewById(2131362930);
        form.dateView = findViewById(2131362078);
        form.diabetesCheck = findViewById(2131362109);
        form.bindState(getSupportFragmentManager());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_item_edit, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_itemmain_save) {
            form.save();
            // finish runs right after save returns. Returning true marks the save item as handled.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The form writes its fields into the bundle. After a recreation, onCreate receives that
        // bundle and passes it to the fragment constructor.
        form.saveState(outState);
    }
}
