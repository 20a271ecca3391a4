/*
 * Lets a user list screen select, rename, delete and create users by pairing an ActionArrayAdapter
 * of users with the Data singleton. Renaming and creation go through a string-input dialog whose
 * callback updates Data first and then the adapter, so the list follows the stored state.
 * Selecting a user only sets Data's current user.
 */
package com.ralbelix.myheart.mediators;

import android.content.Context;
import android.util.Log;

import com.ralbelix.extras.core.actionlist.ActionArrayAdapter;
import com.ralbelix.extras.core.data.User;
import com.ralbelix.extras.utils.DialogHelpers;
import com.ralbelix.myheart.data.Data;

public class UserManagerMediator {
    protected static final String TAG = UserManagerMediator.class.getName();
    private Context context;
    private ActionArrayAdapter<User> adapter;

    public UserManagerMediator(Context context, ActionArrayAdapter<User> adapter){
        this.context = context;
        this.adapter = adapter;
    }

    public void setupUser(User user) {
        Data.getInstance().setCurrentUser(user);
    }

    /**
     * The dialog opens prefilled with the current name; entering that same name only logs a
     * warning, while any other name is saved through Data and the list is redrawn.
     */
    public void editUser(final User user) {
        DialogHelpers.getStringDialog(context, user.getName(),
                new DialogHelpers.OnStringGetComplete() {
                    @Override
                    public void onComplete(String string) {
                        if(user.getName().equals(string))
                            Log.w(TAG, "User already exists");
                        else {
                            user.setName(string);
                            Data.getInstance().updateUser(user);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    public void deleteUser(User user) {
        // A user is removed only while the adapter holds at least two, so the last remaining user
        // can never be deleted.
        if(adapter.getCount() > 1) {
            Data data = Data.getInstance();
            data.deleteUser(user);
            adapter.remove(user);
            adapter.notifyDataSetChanged();
            // After removal, whatever Data now reports as current is set again through setupUser,
            // so the selection follows Data's state.
            setupUser(data.getCurrentUser());
        }
    }

    public void createUser() {
        DialogHelpers.getStringDialog(context, null,
                new DialogHelpers.OnStringGetComplete() {
                    @Override
                    public void onComplete(String string) {
                        // A null result from Data means no user was created, and the adapter is
                        // left unchanged.
                        User user = Data.getInstance().createUser(string);
                        if(user!=null){
                            adapter.add(user);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }
}
