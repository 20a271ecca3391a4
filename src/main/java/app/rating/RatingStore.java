package app.rating;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.google.common.base.Optional;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

/**
 * The stats list's rating prompt answer, kept in the default preferences so an answered prompt does
 * not come back; answers() gives the stored answer, absent until the prompt is answered.
 */
public final class RatingStore {
    static final String KEY = "RATING_ANSWER";

    private final SharedPreferences preferences;
    private final BehaviorSubject<Optional<RatingAnswer>> answers;

    public RatingStore(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String stored = preferences.getString(KEY, null);
        // A stored name that is no longer in RatingAnswer makes valueOf throw, failing the
        // constructor.
        answers = BehaviorSubject.createDefault(stored == null ? Optional.absent() : Optional.of(RatingAnswer.valueOf(stored)));
    }

    public void setAnswer(RatingAnswer answer) {
        // apply() writes in the background, so subscribers can see the new answer before it
        // reaches disk.
        preferences.edit().putString(KEY, answer.name()).apply();
        answers.onNext(Optional.of(answer));
    }

    public Observable<Optional<RatingAnswer>> answers() {
        // BehaviorSubject replays the latest answer to each new subscriber.
        return answers;
    }
}
