package com.bridania.master.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.bridania.master.ColorIds;
import com.bridania.master.StringIds;

/**
 * An on/off switch the screens flip themselves on click (setChecked(!isOn())), so it does not
 * toggle on its own. It shows its state as a word on a coloured ground.
 */
public class FestToggle extends TextView {

    private boolean on;

    public FestToggle(Context context) {
        this(context, null);
    }

    public FestToggle(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        show();
    }

    public void setChecked(boolean checked) {
        on = checked;
        show();
    }

    public boolean isOn() {
        return on;
    }

    public boolean isToggled() {
        return on;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        show();
    }

    private void show() {
        setText(on ? StringIds.toggle_on : StringIds.toggle_off);
        int color = !isEnabled() ? ColorIds.toggle_disabled : on ? ColorIds.toggle_on : ColorIds.toggle_off;
        setBackgroundColor(getResources().getColor(color));
    }
}
