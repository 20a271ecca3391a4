/*
 * An immutable tip card row: display texts, an optional help link, an image resource id, a
 * priority and a key. The click listener uses the key both as its SharedPreferences entry and to
 * choose the call-to-action. The item id is built from message, heading and priority only. Two
 * tips that differ just in title, call-to-action text, link, image or key therefore get the same
 * id. Equality and hashing cover all eight fields.
 */
package app.home;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class TipItem extends BaseListItem {
    public final String title;
    public final String heading;
    public final String message;

    public final String ctaText;
    /**
     * May be null; then the help control does nothing and hashing counts it as 0.
     */
    public final Uri helpLink;

    public final int image;

    /**
     * Shadows the base class field; the constructor sets both to the same value.
     */
    public final int priority;

    /**
     * Matched against fixed strings such as "KEY_TIP_BACKUP" by the click listener, so renaming a
     * key changes which action runs.
     */
    public final String key;

    public TipItem(String title, String heading, String message, String ctaText, Uri helpLink, int image, int priority, String key) {
        super(priority);
        this.title = title;
        this.heading = heading;
        this.message = message;
        this.ctaText = ctaText;
        this.helpLink = helpLink;
        this.image = image;
        this.priority = priority;
        this.key = key;
    }

    @Override
    public final int getLayoutId() {
        return 2131558589;
    }

    @Override
    public final Object getItemId() {
        // For message "m", heading "h" and priority 3 the id is "Tip (m-h-3)".
        StringBuilder sb2 = new StringBuilder("Tip (");
        sb2.append(this.message);
        sb2.append("-");
        sb2.append(this.heading);
        sb2.append("-");
        sb2.append(this.priority);
        sb2.append(")");
        return sb2.toString();
    }

    @Override
    public final int getPriority() {
        return this.priority;
    }

    @Override
    public final int hashCode() {
        // Title, heading, message, ctaText and key must be non-null or this throws; only helpLink
        // is null-guarded.
        int hash = (this.title.hashCode() * 31 + this.heading.hashCode()) * 31;
        hash = (hash + this.message.hashCode()) * 31;
        hash = (hash + this.ctaText.hashCode()) * 31;
        Uri uri = this.helpLink;
        hash = (hash + (uri == null ? 0 : uri.hashCode())) * 31;
        hash = (hash + Integer.hashCode(this.image)) * 31;
        hash = (hash + Integer.hashCode(this.priority)) * 31;
        return this.key.hashCode() + hash;
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("Tip(title=");
        sb2.append(this.title);
        sb2.append(", heading=");
        sb2.append(this.heading);
        sb2.append(", message=");
        sb2.append(this.message);
        sb2.append(", ctaText=");
        sb2.append(this.ctaText);
        sb2.append(", helpLink=");
        sb2.append(this.helpLink);
        sb2.append(", image=");
        sb2.append(this.image);
        sb2.append(", priority=");
        sb2.append(this.priority);
        sb2.append(", key=");
        sb2.append(this.key);
        sb2.append(")");
        return sb2.toString();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TipItem)) {
            return false;
        }
        TipItem tipItem = (TipItem) o;
        // Each field must match in turn; areEqual lets a null helpLink equal another null.
        if (Intrinsics.areEqual(this.title, tipItem.title)) {
            if (Intrinsics.areEqual(this.heading, tipItem.heading)) {
                if (Intrinsics.areEqual(this.message, tipItem.message)) {
                    if (Intrinsics.areEqual(this.ctaText, tipItem.ctaText)) {
                        if (Intrinsics.areEqual(this.helpLink, tipItem.helpLink)) {
                            if (this.image == tipItem.image && this.priority == tipItem.priority) {
                                if (Intrinsics.areEqual(this.key, tipItem.key)) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }
}
