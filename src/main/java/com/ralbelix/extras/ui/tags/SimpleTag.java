/*
 * Minimal Tag that keeps its name and id in its own fields; the constructor assigns both through
 * the public setters.
 */
package com.ralbelix.extras.ui.tags;

public class SimpleTag extends Tag {
    private String name;
    private long id;

    public SimpleTag(long id, String name) {
        setName(name);
        setId(id);
    }

    public String getName() {
        return name;
    }

    public void setName(String tag) {
        this.name = tag;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
