/*
 * Holds the four text views of one backup list row, found once when the holder is created so
 * binding can reuse them.
 */
package app.backup2;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.TextView;

import com.ralbelix.myheart.R;

public final class BackupViewHolder extends RecyclerView.ViewHolder {

    public final TextView titleText;
    public final TextView dateText;
    public final TextView sizeText;
    public final TextView actionText;

    public BackupViewHolder(View view) {
        super(view);
        // findViewById returns null when an id is absent from the row layout, leaving that field
        // null.
        titleText = (TextView) view.findViewById(2131362468);
        dateText = (TextView) view.findViewById(2131362389);
        sizeText = (TextView) view.findViewById(2131362729);
        actionText = (TextView) view.findViewById(R.id.action_text);
    }
}
