/*
 * Feeds seat names to a wheel picker: the picker asks for a count and for each row's text, and
 * callers read the chosen SeatNew back by position. A list passed to setSeats is sorted by seat
 * number first, while the constructor's list keeps the order it was given in.
 */
package com.valtetro.android.adapters;

import android.content.Context;

import com.valtetro.android.data.SeatNew;

import java.util.ArrayList;
import java.util.Collections;

import widgets.wheel.picker.adapter.TextPickerAdapter;
import widgets.wheel.picker.PickerView;

public class SeatAdapter extends TextPickerAdapter {
    ArrayList<SeatNew> seats;

    public SeatAdapter(Context ctx, PickerView pickerView, ArrayList<SeatNew> seats) {
        super(ctx, pickerView);
        this.seats = seats;
    }

    @Override
    public int getItemsCount() {
        if (seats == null || seats.size() <= 0) {
            return 0;
        }
        return seats.size();
    }

    /**
     * Allows the data to be updated at any time
     */
    public void setSeats(ArrayList<SeatNew> srows) {
        // Sorts the caller's list in place, so ["12A", "B", "3"] becomes ["3", "12A", "B"]: "12A"
        // is cut back to 12, and "B" is not a number, so it goes last.
        Collections.sort(srows, new SeatNameComparator(this));
        this.seats = srows;
    }

    @Override
    protected CharSequence getItemText(int position) {
        if (seats == null || seats.size() <= 0) {
            return "";
        }
        return seats.get(position).getSeatName();
    }

    public SeatNew getSeat(int pos) {
        return seats.get(pos);
    }

    @Override
    public void notifyDataChanged() {
        super.notifyDataChanged();
    }
}
