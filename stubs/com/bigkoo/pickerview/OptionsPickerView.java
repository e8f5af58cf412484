/*
 * Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview), which no registry serves: a dialog
 * with one or two columns of options, the second following the first, and a confirm button.
 * Items show their toString().
 */
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.List;

public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String title;
        private boolean outSideCancelable = true;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            this.outSideCancelable = cancelable;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    private final Builder builder;
    private List<T> options1Items;
    private List<List<T>> options2Items;

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
    }

    public void show() {
        final LinearLayout columns = new LinearLayout(builder.context);
        final ListView column1 = column(columns, options1Items);
        final ListView column2 = options2Items == null ? null : column(columns, options2Items.get(0));
        if (column2 != null) {
            column1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    fill(column2, options2Items.get(position));
                }
            });
        }
        AlertDialog dialog = new AlertDialog.Builder(builder.context)
                .setTitle(builder.title)
                .setView(columns)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        builder.listener.onOptionsSelect(column1.getCheckedItemPosition(),
                                column2 == null ? 0 : column2.getCheckedItemPosition(), 0, columns);
                    }
                })
                .create();
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        dialog.show();
    }

    private ListView column(LinearLayout columns, List<T> items) {
        ListView column = new ListView(builder.context);
        column.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        fill(column, items);
        columns.addView(column, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return column;
    }

    /** Shows the items with the first one chosen. */
    private void fill(ListView column, List<T> items) {
        column.setAdapter(new ArrayAdapter<>(builder.context, android.R.layout.simple_list_item_single_choice, items));
        column.setItemChecked(0, true);
    }
}
