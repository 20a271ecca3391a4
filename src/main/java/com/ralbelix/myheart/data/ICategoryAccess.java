/*
 * Lookup of categories, either all at once or by id.
 */
package com.ralbelix.myheart.data;

import com.ralbelix.myheart.statistics.Category;

import java.util.List;

public interface ICategoryAccess {
    List<Category> getAllCategories();

    Category getCategory(long id);
}
