package app.backup2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralbelix.myheart.R;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The rows of the backup screen: one per backup file found on Drive.
 */
public final class BackupListAdapter extends RecyclerView.Adapter<BackupViewHolder> {

	/**
	 * Starts empty, so the list shows no rows until backups are put in.
	 */
	public List<BackupInfo> items = new ArrayList<>();
	public SelectionListener selectionListener;

	@Override
	public final int getItemCount() {
		return this.items.size();
	}

	@Override
	public final BackupViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
		// attachToRoot is false because the RecyclerView adds the row itself; parent only supplies
		// the layout params.
		final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.backup_item, parent, false);
		final BackupViewHolder holder = new BackupViewHolder(view);
		// A tap on the row restores that backup; its action text asks to delete it.
		view.setOnClickListener(new BackupClickListener(this, holder, 0));
		holder.actionText.setOnClickListener(new BackupClickListener(this, holder, 1));
		return holder;
	}

	@Override
	public final void onBindViewHolder(final BackupViewHolder holder, final int position) {
		final BackupInfo info = this.items.get(position);
		holder.titleText.setText(info.title);
		// timestamp is epoch milliseconds, shown in the device's default locale and time zone.
		holder.dateText.setText(DateFormat.getDateTimeInstance().format(new Date(info.timestamp)));
	}
}
