package widgets.wheel.picker.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import widgets.wheel.picker.PickerView;

/**
 * Stand-in for the wheel picker library's text adapter (not served on Maven Central): makes the
 * row views of a {@link PickerView} from the item texts subclasses give, in the item layout and
 * text view set, the current item in its own colour and size. Members whose public name can't be
 * told keep the names the code calls them by.
 */
public abstract class TextPickerAdapter {

    private final Context context;
    private PickerView pickerView;
    private int itemResource;
    private int itemTextResource;
    private int currentTextColor = 0xFF000000;
    private int textColor = 0xFF888888;
    private int currentTextSize = 18;
    private int textSize = 18;

    protected TextPickerAdapter(Context context) {
        this.context = context;
    }

    protected TextPickerAdapter(Context context, PickerView pickerView) {
        this(context);
        this.pickerView = pickerView;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    /** The layout of one row; 0 (the default) makes a plain text view. */
    public void setItemResource(int itemResource) {
        this.itemResource = itemResource;
    }

    /** The id of the text view in the row layout; 0 when the row is the text view itself. */
    public void setItemTextResource(int itemTextResource) {
        this.itemTextResource = itemTextResource;
    }

    /** Text colour of the current item. */
    public void c(int color) {
        currentTextColor = color;
    }

    /** Text colour of the other items. */
    public void d(int color) {
        textColor = color;
    }

    /** Text size in sp of the other items. */
    public void e(int size) {
        textSize = size;
    }

    /** Text size in sp of the current item. */
    public void f(int size) {
        currentTextSize = size;
    }

    public void setPickerView(PickerView pickerView) {
        this.pickerView = pickerView;
    }

    /** Redraws the wheel after the items changed. */
    public void notifyDataChanged() {
        if (pickerView != null) {
            pickerView.onDataChanged();
        }
    }

    /** The row view of an index; an index out of range gives an empty row. */
    public View getItem(int index, ViewGroup parent, boolean current) {
        View view = itemResource == 0 ? new TextView(context)
                : LayoutInflater.from(context).inflate(itemResource, parent, false);
        TextView text = (TextView) (itemTextResource == 0 ? view : view.findViewById(itemTextResource));
        boolean inRange = index >= 0 && index < getItemsCount();
        text.setText(inRange ? getItemText(index) : "");
        text.setGravity(Gravity.CENTER);
        text.setTextColor(current ? currentTextColor : textColor);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, current ? currentTextSize : textSize);
        return view;
    }
}
