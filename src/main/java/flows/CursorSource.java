package flows;

import app.di.component.MeasurementCursor;
import app.report.Result;

import cards.CardFactory;

import com.ralbelix.myheart.R;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.util.ArrayList;

/**
 * Emits the progress cards of every reading in the cursor (kind 20: the stats list's cards over
 * all readings), built by the card factory when subscribed, titled with the readings they cover.
 */
public final class CursorSource implements ObservableOnSubscribe<Result> {
    public final MeasurementCursor cursor;
    public final int kind;
    public final CardFactory cardFactory;

    public CursorSource(MeasurementCursor cursor, int kind, CardFactory cardFactory) {
        this.cursor = cursor;
        this.kind = kind;
        this.cardFactory = cardFactory;
    }

    /**
     * The cards are built on the subscribing thread, once for each subscriber.
     */
    @Override
    public void subscribe(ObservableEmitter<Result> emitter) {
        Result result = new Result(new ArrayList());
        result.hint = cardFactory.getString(R.string.stats_cards_all_readings);
        // Every step gets the same cursor and result, one after another, in this order.
        cardFactory.addAverageItems(cursor, result);
        cardFactory.addRangeItems(cursor, result);
        cardFactory.addTrendItems(cursor, result);
        cardFactory.addPeakItems(cursor, result);
        cardFactory.addTimeItems(cursor, result);
        cardFactory.addWeightItems(cursor, result);
        // One Result, then completion. An exception thrown by a step ends the stream with an error
        // instead.
        emitter.onNext(result);
        emitter.onComplete();
    }
}
