/*
 * Manages users and tracks which one is current; DataFileManager builds its folder paths from the
 * current user's name.
 */
package com.ralbelix.myheart.data;

import com.ralbelix.extras.core.data.User;

import java.util.List;

public interface IUserAccess {

	List<User> getAllUsers();
	void updateUser(User user);
	User getUser(long id);
	void deleteUser(User user);
	User createUser(String username);
	void setCurrentUser(User user);
	User getCurrentUser();
}
