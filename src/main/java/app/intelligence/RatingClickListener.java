/*
 * Handles the two buttons of the rating prompt. Kind 0 records NOT_NOW. Any other kind records
 * RATE and opens the store link read from a string resource. Both paths reach the view model
 * through the holder's listener, whose target is the IntelligenceFragment. Both also turn off
 * further prompts in preferences and log a rated event with 0 or 1.
 */
package app.intelligence;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ralbelix.myheart.R;

import app.bridge.AlarmIdAllocator;
import app.internal.utils.RatingPrefs;
import logging.Logs;
import app.rating.RatingAnswer;
import app.rating.RatingStore;

import kotlin.jvm.internal.Intrinsics;

public final class RatingClickListener implements View.OnClickListener {
	public final IntelligenceViewHolder owner;
	public final int kind;

	public RatingClickListener(IntelligenceViewHolder owner, int kind) {
		this.kind = kind;
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		switch (kind) {
			case 0 -> {
				IntelligenceViewHolder this_ = owner;
				Intrinsics.checkNotNullParameter(this_, "this$0");
				AlarmIdAllocator listener = (AlarmIdAllocator) this_.listener;
				// The holder's listener must be an AlarmIdAllocator whose target is an
				// IntelligenceFragment, as the rating prompt constructor of IntelligenceViewHolder
				// stores it.
				IntelligenceFragment fragment = (IntelligenceFragment) listener.target;
				var viewModel = fragment.getViewModel();
				((RatingStore) viewModel.ratingStateProvider.store).setAnswer(RatingAnswer.NOT_NOW);
				RatingPrefs.disableRatingPrompt(viewModel.application.getApplicationContext());
				Logs.logEvent(fragment.getContext(), "rated", "0");
			}
			default -> {
				IntelligenceViewHolder this_ = owner;
				Intrinsics.checkNotNullParameter(this_, "this$0");
				AlarmIdAllocator listener = (AlarmIdAllocator) this_.listener;
				IntelligenceFragment fragment = (IntelligenceFragment) listener.target;
				var viewModel = fragment.getViewModel();
				((RatingStore) viewModel.ratingStateProvider.store).setAnswer(RatingAnswer.RATE);
				// The prompt is disabled before the store is opened, so it stays off even if the
				// launch below fails.
				RatingPrefs.disableRatingPrompt(viewModel.application.getApplicationContext());
				Logs.logEvent(fragment.getContext(), "rated", "1");
				Logs.logEvent(fragment.getContext(), "rated", "1");
				var intent = new Intent();
				intent.setAction("android.intent.action.VIEW");
				// ACTION_VIEW on the store URI lets whichever app handles that link open it.
				intent.setData(Uri.parse(fragment.requireContext().getString(R.string.play_store_app)));
				try {
					fragment.requireActivity().startActivity(intent);
				} catch (ActivityNotFoundException e) {
					var viewModel2 = fragment.getViewModel();
					((RatingStore) viewModel2.ratingStateProvider.store).setAnswer(RatingAnswer.NOT_NOW);
					RatingPrefs.disableRatingPrompt(viewModel2.application.getApplicationContext());
				}
			}
		}
	}
}
