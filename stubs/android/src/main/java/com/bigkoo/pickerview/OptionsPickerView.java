// Stand-in for the Android-PickerView options picker, which is not served: a dialog with the list;
// picking an entry hands its index to the listener (one level, so the other two indexes are 0). The
// text size is not used.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView {

    private final Builder mBuilder;
    private List<?> mItems = new ArrayList<>();

    private OptionsPickerView(Builder builder) {
        mBuilder = builder;
    }

    public void setPicker(List<?> items) {
        mItems = items;
    }

    public void show() {
        new AlertDialog.Builder(mBuilder.context)
                .setTitle(mBuilder.title)
                .setAdapter(new ArrayAdapter<Object>(mBuilder.context, android.R.layout.simple_list_item_1,
                        new ArrayList<Object>(mItems)), (dialog, which) -> mBuilder.listener.onOptionsSelect(which, 0, 0,
                        ((AlertDialog) dialog).getListView()))
                .show();
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String title;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentTextSize(int textSize) {
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }
}
