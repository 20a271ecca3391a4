package com.ralbelix.extras.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

/**
 * Dialog fragment built from a layout, optionally wiring positive and negative buttons found by id
 * in that layout.
 */
public class MyDialog extends DialogFragment implements DialogInterface.OnCancelListener {

    private final static String TAG = "com.ralbelix.workoutlog.dialogs.MyDialog";

    private int layoutID;
    private int positiveButtonId;
    private int negativeButtonId;
    private MyDialogListener listener;
    private DialogInterface.OnCancelListener cancelListener;
    protected OnMyDialogViewCreatedListener viewListener;

    /**
     * Zero unless the creator passed an id.
     */
    public int dialogId;

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // Calls the cancel listener only when one was set; the superclass runs first.
        super.onCancel(dialogInterface);
        if(cancelListener != null)
            cancelListener.onCancel(dialogInterface);
    }

    public MyDialog() {
        super();
        // Listener starts null; onCreate sets it from the arguments.
        setMyDialogListener(null);
    }

    /**
     *  Creates a DialogFragment that has view OK and Cancel buttons.
     *
     * @param layoutID Layout ID of the desired dialog view
     * @param okId ID of the positive choice button
     * @param cancelId ID of the negative choice button
     * @param listener Listener created to handle user's input
     * @return object
     */
    public static MyDialog newInstance(final int id,
                                       final int layoutID,
                                       final int okId,
                                       final int cancelId,
                                       final MyDialogListener listener) {
        MyDialog o = new MyDialog();
        Bundle args = putArguments(id, layoutID, okId, cancelId, listener);
        o.setArguments(args);
        return o;
    }

    /**
     *  Creates a DialogFragment that has view OK and Cancel buttons.
     *
     * @param layoutID Layout ID of the desired dialog view
     * @param okId ID of the positive choice button
     * @param cancelId ID of the negative choice button
     * @param listener Listener created to handle user's input
     * @return object
     */
    public static MyDialog newInstance(final int layoutID,
                                       final int okId,
                                       final int cancelId,
                                       final MyDialogListener listener) {
        // The dialog id defaults to 0.
        return newInstance(0, layoutID, okId, cancelId, listener);
    }

    /**
     * Creates a DialogFragment that has no buttons. That does not mean it can't handle user input.
     *
     * @param layoutID Layout ID of the desired dialog view
     * @return object
     */
    public static MyDialog newInstance(final int layoutID) {
        // The dialog id defaults to 0.
        return newInstance(0, layoutID);
    }

    /**
     * Creates a DialogFragment that has no buttons. That does not mean it can't handle user input.
     *
     * @param layoutID Layout ID of the desired dialog view
     * @return object
     */
    public static MyDialog newInstance(final int dialogId, final int layoutID) {
        MyDialog o = new MyDialog();
        Bundle args = putArguments(dialogId, layoutID);
        o.setArguments(args);
        return o;
    }

    private static Bundle putArguments(final int dialogId, final int layoutID) {
        Bundle args = new Bundle();
        args.putInt("layout", layoutID);
        args.putInt("id", dialogId);
        return args;
    }

    /**
     * The listener goes in the arguments as a Serializable, so its implementation and all it
     * references must be serializable.
     */
    private static Bundle putArguments(final int dialogId,
                                       final int layoutID,
                                       final int okId,
                                       final int cancelId,
                                       final MyDialogListener listener) {
        Bundle args = new Bundle();
        args.putInt("positive", okId);
        args.putInt("negative", cancelId);
        args.putInt("layout", layoutID);
        args.putInt("id", dialogId);
        args.putSerializable("listener", listener);
        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Missing keys read as 0, so a dialog without buttons gets button ids of 0.
        dialogId = args.getInt("id");
        layoutID = args.getInt("layout");
        positiveButtonId = args.getInt("positive");
        negativeButtonId = args.getInt("negative");
        setMyDialogListener((MyDialogListener)args.getSerializable("listener"));
        // Present only if setOnViewCreatedListener ran before onCreate.
        viewListener = (OnMyDialogViewCreatedListener)args.getSerializable("viewListener");
        setStyle(DialogFragment.STYLE_NO_TITLE, this.getTheme()  );
        // Retaining the instance keeps listener fields across configuration changes.
        setRetainInstance(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // A touch outside the dialog cancels it, which reaches onCancel.
        dialog.setCanceledOnTouchOutside(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(layoutID, container, false);

        // findViewById returns null when the id is not in the layout, and the button is then left
        // unwired.
        Button ok = (Button) view.findViewById(positiveButtonId);
        Button cancel = (Button) view.findViewById(negativeButtonId);

        // Listeners receive the whole dialog view, not the clicked button
        if(ok != null && getMyDialogListener() != null)
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before dismiss.
                    getMyDialogListener().positiveClick(view);
                    dismiss();
                }
            });

        if(cancel != null && getMyDialogListener() != null)
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getMyDialogListener().negativeClick(view);
                    dismiss();
                }
            });

        if (viewListener != null) {
            viewListener.onViewCreated(view);
        }

        return view;
    }

    /**
     * Also stored in the arguments so onCreate restores it; getArguments must be non-null, so call
     * this only after a newInstance factory.
     */
    public void setOnViewCreatedListener(OnMyDialogViewCreatedListener listener) {
        viewListener = listener;
        Bundle args = getArguments();
        args.putSerializable("viewListener", listener);
        this.setArguments(args);
    }

    public MyDialogListener getMyDialogListener() {
        return listener;
    }

    public void setMyDialogListener(MyDialogListener listener) {
        this.listener = listener;
    }

    public void setCancelListener(DialogInterface.OnCancelListener cancelListener){
        this.cancelListener = cancelListener;
    }
}
