/*
 * Pairs a set of public fields with a resume hook for FilterSuspendKt.runSpeech: p saves the
 * incoming value in result, sets bit 31 of suspendResult and calls runSpeech again.
 */
package app.speech;

import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;

import base.BaseActivity;

import com.ralbelix.myheart.input.vertical.VerticalDataViewModel;

import data.DataList;

public final class SpeechSuspendState extends Ub.c_2 {
    public TextToSpeech tts;
    public BaseActivity session;
    public LayoutInflater inflater;
    public S1.z_2 fragment;
    public VerticalDataViewModel viewModel;
    public Object sourceData;
    public DataList firstList;
    public DataList secondList;
    public Object result;
    public int suspendResult;

    public SpeechSuspendState(Sb.d_2 continuation) {
        super(continuation);
    }

    @Override // Ub.c_2
    public final Object p(Object obj) {
        this.result = obj;
        // The OR keeps any lower bits already set; for example, 2 becomes -2147483646.
        this.suspendResult |= Integer.MIN_VALUE;
        return FilterSuspendKt.runSpeech(null, null, null, null, null, null, this);
    }
}
