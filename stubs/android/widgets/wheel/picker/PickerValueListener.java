package widgets.wheel.picker;

/**
 * Stand-in for the wheel picker library (not served on Maven Central): told when a
 * {@link PickerView}'s current item changes.
 */
public interface PickerValueListener {
    void onValueChanged(PickerView pickerView, int oldValue, int newValue);
}
