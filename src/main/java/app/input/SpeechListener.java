/*
 * Turns speech recognition results into systolic, diastolic and pulse values by walking the
 * recognised words in order. The Android recognizer is created lazily with this object as its
 * listener. It sends partial and final results to processResults, which stores a number and its
 * word position in each Match entry of requiredTypes. A spoken keyword can name the type for the
 * next number, and that choice is held in currentType. Progress goes to SpeechStatePresenter:
 * highlightSelection while words are read, showState after final results or errors. Listening
 * stops once every entry holds a value.
 */
package app.input;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.speech.SpeechStateListener;
import app.speech.SpeechStatePresenter;
import app.speech.VerticalInputFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import timber.log.Timber;

public final class SpeechListener implements RecognitionListener {
    public final Context context;

    public final SpeechStatePresenter callback;

    /**
     * Created on the first getValue with this listener attached, so every recognizer callback
     * below arrives on this instance.
     */
    public final Lazy speechRecognizer;

    public final Lazy recognizerIntent;

    /**
     * Only disposed here, in onReadyForSpeech; nothing in this class assigns it, and null is
     * skipped.
     */
    public Disposable indicator;

    /**
     * Each list is searched case-insensitively, keyword by keyword, as a substring of a single
     * spoken word; any hit means the word names that type.
     */
    public final List systolicWords;
    public final List diastolicWords;
    public final List pulseWords;
    /**
     * Ordered types still to fill; the order decides which unmatched type takes a number when none
     * was named. Each match replaces the list with an updated copy. It must be non-null before
     * processResults or reportMissingType runs, since both iterate it.
     */
    public List requiredTypes;
    /**
     * Type named by a keyword and waiting for its number, reset to null once a number is stored.
     * It is compared with equals, so an unmatched Systolic equals any other unmatched Systolic.
     */
    public Match currentType;


    public SpeechListener(Context context, SpeechStatePresenter callback) {
        this.context = context;
        this.callback = callback;
        speechRecognizer = LazyKt.lazy(() -> {
            SpeechRecognizer instance = SpeechRecognizer.createSpeechRecognizer(this.context);
            instance.setRecognitionListener(this);
            return instance;
        });
        // Free-form speech with partial results, which processResults reads as they come.
        recognizerIntent = LazyKt.lazy(() -> {
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
            return intent;
        });

        {
            // Each list holds one resource text in two spellings, as is and with dots removed,
            // then a second resource both whole and as a stem.
            String meteme = context.getString(2131952464);
            String blood1 = context.getString(2131952464);
            String blood = StringsKt.replace(blood1, ".", "", false);
            String meme1 = context.getString(2131952462);
            String meme2 = context.getString(2131952462);
            Intrinsics.checkNotNull(meme2);
            // Word stem without the last three letters, so inflected forms still match
            int j1 = meme2.length() - 3;
            // For an eight-letter word j1 is 5 and five letters are kept. A word of three letters
            // or fewer gives j1 of 0 or less and is kept whole, because an empty stem would be
            // contained in every word.
            if (j1 <= 0) {
                j1 = meme2.length();
            }
            String meme3 = meme2.substring(0, j1);
            systolicWords = CollectionsKt.listOf(new String[]{meteme, blood, meme1, meme3});
        }

        {
            String meteme = context.getString(2131951854);
            String blood1 = context.getString(2131951854);
            String blood = StringsKt.replace(blood1, ".", "", false);
            String meme1 = context.getString(2131951852);
            String meme2 = context.getString(2131951852);
            Intrinsics.checkNotNull(meme2);
            int j1 = meme2.length() - 3;
            if (j1 <= 0) {
                j1 = meme2.length();
            }
            String meme3 = meme2.substring(0, j1);
            diastolicWords = CollectionsKt.listOf(new String[]{meteme, blood, meme1, meme3});
        }


        {
            // Pulse gets five keywords: a third resource sits between the dotted pair and the
            // whole-and-stem pair.
            String meteme = context.getString(2131952303);
            String blood1 = context.getString(2131952303);
            String blood = StringsKt.replace(blood1, ".", "", false);
            String meme1 = context.getString(2131951938);
            String meme2 = context.getString(2131952300);
            String meme3 = context.getString(2131952300);
            Intrinsics.checkNotNull(meme3);
            int j1 = meme3.length() - 3;
            if (j1 <= 0) {
                j1 = meme3.length();
            }
            String meme4 = meme3.substring(0, j1);
            pulseWords = CollectionsKt.listOf(new String[]{meteme, blood, meme1, meme2, meme4});
        }
    }

    /**
     * Sends the first required type still without a match to showState, or null once all have one;
     * list order decides which type is first.
     */
    public final void reportMissingType() {
        Match missing = null;
        Iterable iterable = this.requiredTypes;

        for (Object element : iterable) {
            Match it = (Match) element;
            if (!(it.getMatch() != null)) {
                missing = (Match) element;
                break;
            }
        }

        Match missingType = missing;
        this.callback.showState(missingType);
    }

    /**
     * Called once per result list. With partial results it runs again and again as the phrase
     * grows, each time on the whole phrase so far. Word indexes stored in earlier matches mark
     * where the last call stopped. Words are read left to right: a keyword can redirect the next
     * number, and an integer word is stored against a type.
     */
    public final void processResults(ArrayList results) {
        // Split every recognised phrase into single words
        ArrayList splitResults = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(results, 10));
        for (String result : (ArrayList<String>) results) {
            String[] delimiters = {" "};
            List parts = StringsKt.split(result, delimiters, false, 0);
            splitResults.add(parts);
        }
        List parsed = CollectionsKt.flatten(splitResults);
        boolean notEmpty = !parsed.isEmpty();
        Object firstUnmatched = null;
        // Splitting any string yields at least one part, so this only happens when results is
        // empty; then nothing is done.
        if (!notEmpty) {
            parsed = null;
        }
        if (parsed != null) {
            Iterable required = this.requiredTypes;
            ArrayList unmatched = new ArrayList<>();
            for (Object element : required) {
                if (((Match) element).getMatch() == null) {
                    unmatched.add(element);
                }
            }
            // Working copy of the unmatched types in requiredTypes order. A number with no named
            // type takes its first entry, and each stored number removes its type from it.
            List pendingTypes = CollectionsKt.toMutableList((Collection) unmatched);
            Iterable required1 = this.requiredTypes;
            ArrayList matches = new ArrayList<>();
            for (Match type : (Iterable<Match>) required1) {
                DialogClickListener found = type.getMatch();
                if (found != null) {
                    matches.add(found);
                }
            }
            // Match found furthest in the phrase
            Iterator matchIterator = matches.iterator();
            Object furthest;
            if (!matchIterator.hasNext()) {
                furthest = null;
            } else {
                furthest = matchIterator.next();
                if (matchIterator.hasNext()) {
                    // On equal indexes the earlier entry is kept, because only a strictly greater
                    // index replaces it.
                    int maxIndex = ((DialogClickListener) furthest).index;
                    do {
                        Object next = matchIterator.next();
                        int nextIndex = ((DialogClickListener) next).index;
                        if (maxIndex < nextIndex) {
                            furthest = next;
                            maxIndex = nextIndex;
                        }
                    } while (matchIterator.hasNext());
                }
            }
            DialogClickListener lastMatch = (DialogClickListener) furthest;
            Integer skipIndex;
            if (lastMatch != null) {
                int size = parsed.size();
                int lastIndex = lastMatch.index;
                // The word at the furthest stored index must still read as that stored number. If
                // the recognizer rewrote earlier words, the indexes no longer line up and the
                // whole result is dropped. If the phrase is shorter than that index, the check is
                // skipped. Example: 120 stored at index 1 passes with [w0, 120, w2, 80] but
                // returns here with [w0, 130, w2].
                if (size > lastIndex && !Intrinsics.areEqual(parsed.get(lastIndex), String.valueOf(lastMatch.value))) {
                    Timber.d("Ignoring partial result, it has been corrupted");
                    return;
                }
                // Words at or before this index were used by an earlier call; only later words are
                // read.
                skipIndex = lastIndex;
            } else {
                skipIndex = null;
            }
            Timber.d("Looking for " + pendingTypes + " in " + parsed + ", starting from " + skipIndex);
            Iterator wordIterator = parsed.iterator();
            int index = 0;
            SpeechStatePresenter presenter;
            while (true) {
                boolean hasNext = wordIterator.hasNext();
                presenter = callback;
                if (!hasNext) {
                    break;
                }
                Object item = wordIterator.next();
                int nextIndex = index + 1;
                // index only goes negative after int overflow, and throwIndexOverflow throws.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                String word = (String) item;
                // Once no type is pending, words are no longer acted on, though the loop still
                // walks to the end.
                if ((skipIndex == null || skipIndex.intValue() < index) && !pendingTypes.isEmpty()) {
                    Match expected = (Match) CollectionsKt.first(pendingTypes);
                    Iterable systolic = this.systolicWords;
                    Match newKindValue;
                    found: {
                        systolicCheck: {
                            // The lists are checked in systolic, diastolic, pulse order. Naming
                            // the type already first in pending order is not an override: the
                            // instanceof test fails and the search moves on. So a word matching
                            // only that list ends with null.
                            if (!(systolic instanceof Collection) || !((Collection) systolic).isEmpty()) {
                                Iterator keywordIterator = systolic.iterator();
                                String keyword;
                                do {
                                    if (!keywordIterator.hasNext()) {
                                        break systolicCheck;
                                    }
                                    keyword = (String) keywordIterator.next();
                                    Intrinsics.checkNotNull(keyword);
                                } while (!StringsKt.contains(word, keyword, true));
                                if (!(expected instanceof Systolic)) {
                                    newKindValue = new Systolic(null);
                                    break found;
                                }
                            }
                        }
                        Iterable diastolic = this.diastolicWords;
                        diastolicCheck: {
                            if (!(diastolic instanceof Collection) || !((Collection) diastolic).isEmpty()) {
                                Iterator keywordIterator = diastolic.iterator();
                                String keyword;
                                do {
                                    if (!keywordIterator.hasNext()) {
                                        break diastolicCheck;
                                    }
                                    keyword = (String) keywordIterator.next();
                                    Intrinsics.checkNotNull(keyword);
                                } while (!StringsKt.contains(word, keyword, true));
                                if (!(expected instanceof Diastolic)) {
                                    newKindValue = new Diastolic(null);
                                    break found;
                                }
                            }
                        }
                        Iterable pulse = this.pulseWords;
                        pulseCheck: {
                            if (!(pulse instanceof Collection) || !((Collection) pulse).isEmpty()) {
                                Iterator keywordIterator = pulse.iterator();
                                String keyword;
                                do {
                                    if (!keywordIterator.hasNext()) {
                                        break pulseCheck;
                                    }
                                    keyword = (String) keywordIterator.next();
                                    Intrinsics.checkNotNull(keyword);
                                } while (!StringsKt.contains(word, keyword, true));
                                if (!(expected instanceof Pulse)) {
                                    newKindValue = new Pulse(null);
                                    break found;
                                }
                            }
                        }
                        newKindValue = null;
                    }
                    // Repeating the current override (an equal unmatched type) is not a change.
                    // The word then falls to number parsing, where a non-numeric keyword does
                    // nothing.
                    if (newKindValue != null && !Intrinsics.areEqual(this.currentType, newKindValue)) {
                        Timber.d("Discovered order override to " + newKindValue + "!");
                        this.currentType = newKindValue;
                        presenter.highlightSelection(newKindValue);
                    } else {
                        // Only a whole word that parses as an Int counts; words such as 120mm or
                        // 1.5 give null and are ignored.
                        Number number = StringsKt.toIntOrNull(word);
                        if (number != null) {
                            int value = number.intValue();
                            Match current = this.currentType;
                            Match template;
                            // A named type takes this value even if it is not first in the pending
                            // order. That type is removed from the pending list instead of the
                            // first one, so the remaining types keep their order.
                            if (current != null) {
                                // Finds the first required type of the override's class. If that
                                // type already has a value, remove below finds nothing in
                                // pendingTypes, and the new number replaces the old one.
                                Iterator typeIterator = ((Iterable) this.requiredTypes).iterator();
                                Object candidate;
                                boolean same;
                                do {
                                    if (!typeIterator.hasNext()) {
                                        candidate = null;
                                        break;
                                    }
                                    candidate = typeIterator.next();
                                    Match type = (Match) candidate;
                                    if (type instanceof Diastolic) {
                                        same = current instanceof Diastolic;
                                    } else if (type instanceof Pulse) {
                                        same = current instanceof Pulse;
                                    } else {
                                        if (!(type instanceof Systolic)) {
                                            throw new NoWhenBranchMatchedException();
                                        }
                                        same = current instanceof Systolic;
                                    }
                                } while (!same);
                                template = (Match) candidate;
                            } else {
                                template = null;
                            }
                            if (template == null) {
                                // pendingTypes is non-empty here because the loop condition
                                // checked it. The first pending type is used when there is no
                                // override or when requiredTypes has no type of the override's
                                // class.
                                template = (Match) pendingTypes.remove(0);
                            } else {
                                pendingTypes.remove(template);
                            }
                            // The word's position in the flattened phrase is stored, so later
                            // calls can check it and skip past it.
                            DialogClickListener valueInBlood = new DialogClickListener(index, value);
                            Match newKind;
                            if (template instanceof Diastolic) {
                                newKind = new Diastolic(valueInBlood);
                            } else if (template instanceof Pulse) {
                                newKind = new Pulse(valueInBlood);
                            } else {
                                if (!(template instanceof Systolic)) {
                                    throw new NoWhenBranchMatchedException();
                                }
                                newKind = new Systolic(valueInBlood);
                            }
                            Iterator typeIterator = this.requiredTypes.iterator();
                            int typeIndex = 0;
                            // Looks up the slot of the same class. The template always came from
                            // requiredTypes, whose classes stay in place, so a slot is found and
                            // set gets a valid index.
                            while (true) {
                                if (!typeIterator.hasNext()) {
                                    typeIndex = -1;
                                    break;
                                }
                                Match type = (Match) typeIterator.next();
                                boolean same;
                                if (newKind instanceof Diastolic) {
                                    same = type instanceof Diastolic;
                                } else if (newKind instanceof Pulse) {
                                    same = type instanceof Pulse;
                                } else {
                                    if (!(newKind instanceof Systolic)) {
                                        throw new NoWhenBranchMatchedException();
                                    }
                                    same = type instanceof Systolic;
                                }
                                if (same) {
                                    break;
                                }
                                typeIndex++;
                            }
                            // The copy is changed and then assigned; the earlier list object
                            // itself is never modified.
                            List updatedTypes = CollectionsKt.toMutableList((Collection) this.requiredTypes);
                            Timber.d("Found match: " + newKind);
                            updatedTypes.set(typeIndex, newKind);
                            // Clearing the override sends the next unnamed number back to pending
                            // order.
                            this.currentType = null;
                            presenter.highlightSelection(newKind);
                            this.requiredTypes = updatedTypes;
                            if (updatedTypes.isEmpty()) {
                                ((SpeechRecognizer) speechRecognizer.getValue()).stopListening();
                                return;
                            }
                            // Stop listening once every type has a match
                            Iterator remaining = updatedTypes.iterator();
                            do {
                                if (!remaining.hasNext()) {
                                    ((SpeechRecognizer) speechRecognizer.getValue()).stopListening();
                                    return;
                                }
                            } while (((Match) remaining.next()).getMatch() != null);
                        }
                    }
                }
                index = nextIndex;
            }
            // With no override waiting, the highlight goes back to the first type still missing a
            // value, or null when all are filled. With an override waiting, the keyword's
            // highlight stays.
            if (this.currentType == null) {
                List notMatched = this.requiredTypes;
                for (Object type : notMatched) {
                    if (((Match) type).getMatch() == null) {
                        firstUnmatched = type;
                        break;
                    }
                }
                presenter.highlightSelection((Match) firstUnmatched);
                return;
            }
            return;
        }
    }

    @Override
    public final void onReadyForSpeech(Bundle params) {
        Timber.d("Ready");
        // The indicator is stopped as soon as the recognizer can take speech.
        Disposable indicator1 = this.indicator;
        if (indicator1 != null) {
            indicator1.dispose();
        }
    }

    @Override
    public final void onBeginningOfSpeech() {
        Timber.d("Started");
    }

    @Override
    public final void onRmsChanged(float rmsdB) {
    }

    @Override
    public final void onBufferReceived(byte[] buffer) {
    }

    @Override
    public final void onEndOfSpeech() {
        Timber.d("Ended");
    }

    @Override
    public final void onError(int error) {
        Timber.d("Error: " + error);
        SpeechStatePresenter presenter = this.callback;
        // Codes are SpeechRecognizer constants. 7 is ERROR_NO_MATCH, which reports the first
        // missing type; any other code clears the state with null.
        if (error == 7) {
            this.reportMissingType();
        } else {
            presenter.showState(null);
        }

        // 1, 2 and 4 are the network timeout, network and server errors, which get an error
        // dialog; other codes are only logged.
        if (error != 1 && error != 2 && error != 4) {
            if (error != 7) {
                Timber.e("Unknown speech error: " + error);
            } else {
                Timber.d("No match");
            }
        } else {
            VerticalInputFragment fragment = presenter.fragment;
            ViewDataBinding binding = fragment.binding;
            View root = binding.getRoot();
            // The dialog is shown only while the fragment's root view is attached. Otherwise a
            // SpeechStateListener for attach-state changes is registered on the root, with the
            // fragment and kind 1.
            if (root.isAttachedToWindow()) {
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(fragment.requireContext());
                builder.setPositiveButton(2131951617, null);
                builder.setTitle(2131951867);
                builder.setMessage(2131951864);
                builder.show();
            } else {
                root.addOnAttachStateChangeListener(new SpeechStateListener(root, fragment, 1));
            }
        }
    }

    @Override
    public final void onEvent(int eventType, Bundle params) {
        Timber.d("Event: " + eventType);
    }

    @Override
    public final void onPartialResults(Bundle partialResults) {
        if (partialResults != null) {
            // confidence_scores and results_recognition are the SpeechRecognizer CONFIDENCE_SCORES
            // and RESULTS_RECOGNITION keys; the scores are only logged.
            float[] scores = partialResults.getFloatArray("confidence_scores");
            if (scores != null) {
                String text = Arrays.toString(scores);
                Timber.d("Results confidence: ".concat(text));
            }
        }

        if (partialResults != null) {
            ArrayList texts = partialResults.getStringArrayList("results_recognition");
            if (texts != null) {
                Timber.d("Partial: " + texts);
                // Each partial list holds the phrase so far, and processResults skips words it has
                // already used by their stored indexes.
                this.processResults(texts);
            }
        }
    }

    @Override
    public final void onResults(Bundle results) {
        if (results != null) {
            float[] scores = results.getFloatArray("confidence_scores");
            if (scores != null) {
                String text = Arrays.toString(scores);
                Timber.d("Results confidence: ".concat(text));
            }
        }

        if (results != null) {
            ArrayList texts = results.getStringArrayList("results_recognition");
            if (texts != null) {
                Timber.d("Results: " + texts);
                this.processResults(texts);
            }
        }

        // Runs even when results is null or has no list, so after final results showState always
        // gets the first missing type, or null.
        this.reportMissingType();
    }
}
