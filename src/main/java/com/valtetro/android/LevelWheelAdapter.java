/*
 * Supplies level names to the picker wheel from a list of Level objects. The count and text fall
 * back to 0 and "" when the list is null or empty, while getLevel reads the list directly.
 */
package com.valtetro.android;

import android.content.Context;

import com.valtetro.android.data.Level;

import java.util.ArrayList;

import widgets.wheel.picker.PickerView;
import widgets.wheel.picker.adapter.TextPickerAdapter;

public class LevelWheelAdapter extends TextPickerAdapter {
    ArrayList<Level> levels;

    /**
     * This constructor leaves levels null, so getItemsCount returns 0.
     */
    public LevelWheelAdapter(Context context) {
        super(context);
    }

    public LevelWheelAdapter(Context ctx, PickerView pickerView, ArrayList<Level> levels) {
        super(ctx, pickerView);
        this.levels = levels;
    }

    @Override
    public int getItemsCount() {
        return levels!=null && levels.size() > 0? levels.size():0;
    }

    @Override
    protected CharSequence getItemText(int index) {
        return levels!=null && levels.size() > 0? levels.get(index).getName():"";
    }

    public Level getLevel(int index) {
        return levels.get(index);
    }
}
