/*
 * Summary card list item of view type 0 that pairs report data with a premium flag and is compared
 * and hashed on both.
 */
package app.intelligence;

import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps StableIdItem's id of 0, so under ItemIdAdapter kind 0 it shares that id with
 * RatingPromptItem.
 */
public final class SummaryItem extends StableIdItem {
	public final ReportData summary;
	public final boolean isPremium;

	public SummaryItem(ReportData summary, boolean isPremium) {
		this.summary = summary;
		this.isPremium = isPremium;
	}

	@Override
	public final int getViewType() {
		return 0;
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof SummaryItem)) {
			return false;
		}
		SummaryItem item = (SummaryItem) other;
		// Intrinsics.areEqual lets two null summaries count as equal.
		if (!Intrinsics.areEqual(summary, item.summary)) {
			return false;
		}
		return isPremium == item.isPremium;
	}

	@Override
	public final int hashCode() {
		// A null summary hashes as zero, since the constructor accepts null.
		int result = (summary == null ? 0 : summary.hashCode()) * 31;
		return Boolean.hashCode(isPremium) + result;
	}

	@Override
	public final String toString() {
		return "IntelligenceSummaryItem(summary=" + summary + ", isPremium=" + isPremium + ")";
	}
}
