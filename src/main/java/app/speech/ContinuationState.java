/*
 * Bundles a set of public fields with a resume hook for FilterSuspendKt.runSpeechSteps: p records
 * the value it receives in result, sets the top bit of suspendFlags and calls runSpeechSteps
 * again, with this object as the only non-null argument.
 */
package app.speech;

import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;

import base.BaseActivity;

import com.ralbelix.myheart.input.vertical.VerticalDataViewModel;

import data.DataList;

public final class ContinuationState extends Ub.c_2 {
    public TextToSpeech tts;
    public BaseActivity session;
    public LayoutInflater inflater;
    public S1.z_2 fragment;
    public VerticalDataViewModel viewModel;
    public Object data;
    public DataList list;
    public Object state;
    public Object value;
    public Object result;
    public int suspendFlags;

    public ContinuationState(Sb.d_2 continuation) {
        super(continuation);
    }

    @Override // Ub.c_2
    public final Object p(Object obj) {
        this.result = obj;
        // OR-ing Integer.MIN_VALUE sets only bit 31 and keeps the lower bits, so flags of 1 become
        // -2147483647.
        this.suspendFlags |= Integer.MIN_VALUE;
        return FilterSuspendKt.runSpeechSteps(null, null, null, null, null, null, this);
    }
}
