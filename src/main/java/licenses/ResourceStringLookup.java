package licenses;

import android.content.Context;
import android.content.res.Resources;

import gmsclient.ContextValidator;

/**
 * Resolves string resources by name at runtime.
 *
 * <p>The constructor ({@code Resources, String}) lets the caller
 * supply the package name.  The convenience constructor
 * ({@code Context}) detects the package via a known resource ID.
 */
public final class ResourceStringLookup {
    public final Resources resources;
    public final String packageName;

    public ResourceStringLookup(Resources resources, String packageName) {
        this.resources = resources;
        this.packageName = packageName;
    }

    /**
     * Rejects a null context before touching its resources.
     */
    public ResourceStringLookup(Context context) {
        ContextValidator.requireNonNull(context);
        this.resources = context.getResources();
        // Takes the package name from a resource ID known to belong to this app, so lookups by
        // name search that package.
        this.packageName = resources.getResourcePackageName(
                2131951766);
    }

    /**
     * Returns null when no string resource of that name exists, since getIdentifier reports a
     * missing resource as 0.
     */
    public String getStringByName(String name) {
        int resId = resources.getIdentifier(name, "string", packageName);
        return resId == 0 ? null : resources.getString(resId);
    }
}
