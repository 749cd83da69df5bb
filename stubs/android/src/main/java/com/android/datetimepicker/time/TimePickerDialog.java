// Stand-in for the AOSP datetimepicker time dialog, which is not served: a TimePicker in a dialog
// fragment; OK hands the chosen hour and minute to the listener.
package com.android.datetimepicker.time;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

public class TimePickerDialog extends DialogFragment {

    private OnTimeSetListener mListener;
    /**
     * Neither these nor the 24-hour flag are saved with the instance state, so a recreated dialog
     * gets 0:00 in 12-hour mode; the library saves and restores them.
     */
    private int mHour, mMinute;
    private boolean mIs24HourMode;

    public static TimePickerDialog newInstance(OnTimeSetListener listener, int hourOfDay, int minute, boolean is24HourMode) {
        TimePickerDialog dialog = new TimePickerDialog();
        dialog.mListener = listener;
        dialog.mHour = hourOfDay;
        dialog.mMinute = minute;
        dialog.mIs24HourMode = is24HourMode;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final RadialPickerLayout layout = new RadialPickerLayout(getActivity(), mHour, mMinute, mIs24HourMode);
        return new AlertDialog.Builder(getActivity())
                .setView(layout)
                .setPositiveButton(android.R.string.ok, (d, which) -> mListener.onTimeSet(
                        layout, layout.picker.getCurrentHour(), layout.picker.getCurrentMinute()))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    public interface OnTimeSetListener {
        void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute);
    }
}
