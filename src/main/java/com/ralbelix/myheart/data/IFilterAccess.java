/*
 * Create, read, update and delete contract for saved filters.
 */
package com.ralbelix.myheart.data;

import com.ralbelix.extras.ui.tags.Tag;
import com.ralbelix.myheart.data.types.DataFilter;
import com.ralbelix.myheart.statistics.Category;

import java.util.List;

public interface IFilterAccess {

	void updateFilter(DataFilter filter);

	DataFilter getFilter(long id);

	List<DataFilter> getAllFilters();

	void deleteFilter(DataFilter filter);

	/**
	 * Each bound and rule has its own toggle. FilteringUtil ignores a bound, day count, tag list
	 * or category list while its toggle is false, and tagsAndFilter chooses between requiring all
	 * listed tags or any one of them.
	 */
	DataFilter createFilter(
            String name,
            long dateStart,
            long dateEnd,
            boolean dateStartToggle,
            boolean dateEndToggle,
            long timeStart,
            long timeEnd,
            boolean timeStartToggle,
            boolean timeEndToggle,
            int lastDaysCount,
            boolean lastDaysCountToggle,
            List<Tag> tags,
            List<Category> categories,
            boolean tagsFilteringToggle,
            boolean categoriesFilteringToggle,
            boolean untaggedToggle,
            boolean tagsAndFilter);
}
