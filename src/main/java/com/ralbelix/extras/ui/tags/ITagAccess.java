/*
 * Storage contract for tags: list all, look up by id, create by name with or without an owning
 * User, update and delete.
 */
package com.ralbelix.extras.ui.tags;

import com.ralbelix.extras.core.data.User;

import java.util.List;

public interface ITagAccess {
    public abstract List<Tag> getAllTags();

    public abstract Tag getTag(long tagId);

    public abstract Tag createTag(String tag);

    public abstract Tag createTag(String tag, User owner);

    public abstract void updateTag(Tag tag);

    public abstract void deleteTag(Tag tag);
}
