package c.a.a;

/**
 * Stand-in for the wheel picker library's scroll listener (not served on Maven Central; its
 * public name can't be told, so it keeps the name the code calls it by). The app's scroll
 * listeners declare no callbacks, so a {@link widgets.wheel.picker.PickerView} makes none.
 */
public interface d_2 {
}
