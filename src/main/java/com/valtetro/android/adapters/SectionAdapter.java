/*
 * Feeds section names to a wheel picker, which asks for a count and for each row's text, and
 * callers map a picked position back to its SectionNew with getSection. Sections appear in the
 * order given, since nothing here sorts them.
 */
package com.valtetro.android.adapters;

import android.content.Context;

import com.valtetro.android.data.SectionNew;

import java.util.ArrayList;

import widgets.wheel.picker.adapter.TextPickerAdapter;
import widgets.wheel.picker.PickerView;

public class SectionAdapter extends TextPickerAdapter {

    ArrayList<SectionNew> sections;

    public SectionAdapter(Context ctx, PickerView pickerView, ArrayList<SectionNew> sections) {
        super(ctx, pickerView);
        this.sections = sections;
    }

    /**
     * Allows the data to be updated at any time
     */
    public void setSections(ArrayList<SectionNew> sections) {
        // The list is stored as given, with no sorting and no refresh call, so notifyDataChanged
        // is a separate step.
        this.sections = sections;
    }

    @Override
    public int getItemsCount() {
        if (sections == null || sections.size() <= 0) {
            return 0;
        }
        return sections.size();
    }

    @Override
    protected CharSequence getItemText(int position) {
        if (sections == null || sections.size() <= 0) {
            return "";
        }
        return sections.get(position).getSectionName();
    }

    public SectionNew getSection(int pos) {
        return sections.get(pos);
    }

    @Override
    public void notifyDataChanged() {
        super.notifyDataChanged();
    }

}
