/*
 * Shows License items in a list, one row per item. Each row's layout and text view are found by
 * resource name at run time, through the resources and package name of activity.m0. getView reuses
 * or inflates a row and sets its text to the license text.
 */
package licenses;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;

import java.util.ArrayList;

import models.License;

/** Shows the list of licenses. */
public final class LicenseListAdapter extends ArrayAdapter<License> {
  public final OssLicensesMenuActivity activity;

  public LicenseListAdapter(
      final OssLicensesMenuActivity parentActivity, final Context context) {
    // Both ids are looked up by name in m0's package. The adapter starts with an empty list, so
    // rows appear only after items are added.
    super(context,
        /*resId=*/parentActivity.m0.resources.getIdentifier(
            "libraries_social_licenses_license", "layout", parentActivity.m0.packageName),
        /*textViewId=*/parentActivity.m0.resources.getIdentifier("license", "id", parentActivity.m0.packageName),
        new ArrayList<License>());
    this.activity = parentActivity;
  }

  @Override public final View getView(final int pos,
      @Nullable final View convertView, final ViewGroup viewGroup) {
    @Nullable View resultView = convertView;

    // A recycled row is reused as it is, and only a missing one is inflated. attachToRoot is false
    // because the list view adds the returned row itself.
    if (convertView == null) {
      final LayoutInflater inflater = this.activity.getLayoutInflater();
      final ResourceStringLookup lookup = this.activity.m0;
      final Resources resources = lookup.resources;
      resultView = inflater.inflate(
          resources.getXml(resources.getIdentifier("libraries_social_licenses_license", "layout", lookup.packageName)),
          viewGroup, false);
    }

    final ResourceStringLookup lookup = this.activity.m0;
    final TextView licenseView = (TextView) resultView.findViewById(lookup.resources.getIdentifier("license", "id", lookup.packageName));
    final License license = this.getItem(pos);
    licenseView.setText(license.text);

    return resultView;
  }
}
