package widgets.wheel.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import widgets.wheel.picker.adapter.TextPickerAdapter;

/**
 * Stand-in for the wheel picker library's wheel (not served on Maven Central): a small working
 * wheel. It shows the visible items of its adapter around the current item, which sits in the
 * middle; dragging up or down by one row's height moves the current item by one and tells the
 * value listeners.
 */
public class PickerView extends LinearLayout {

    private TextPickerAdapter adapter;
    private int visibleItems = 5;
    private int currentItem;
    private float lastY;
    private final List<PickerValueListener> valueListeners = new ArrayList<PickerValueListener>();

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        onDataChanged();
    }

    public void setViewAdapter(TextPickerAdapter adapter) {
        this.adapter = adapter;
        adapter.setPickerView(this);
        setCurrentItem(0);
        onDataChanged();
    }

    /** Adds a listener told of each change of the current item. */
    public void a(PickerValueListener listener) {
        valueListeners.add(listener);
    }

    /** Takes a scroll listener; the app's declare no callbacks (see {@link c.a.a.d_2}). */
    public void a(c.a.a.d_2 listener) {
    }

    /** Called by the adapter when its items change: keeps the current item in range, redraws. */
    public void onDataChanged() {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        setCurrentItem(Math.max(0, Math.min(currentItem, count - 1)));
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = currentItem - visibleItems / 2; i <= currentItem + (visibleItems - 1) / 2; i++) {
            View item = adapter.getItem(i, this, i == currentItem);
            addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        }
    }

    private void setCurrentItem(int index) {
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (PickerValueListener listener : new ArrayList<PickerValueListener>(valueListeners)) {
                listener.onValueChanged(this, old, index);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int rowHeight = getHeight() / Math.max(1, visibleItems);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (rowHeight > 0 && Math.abs(event.getY() - lastY) >= rowHeight) {
                    int rows = (int) ((event.getY() - lastY) / rowHeight);
                    lastY += rows * rowHeight;
                    int count = adapter == null ? 0 : adapter.getItemsCount();
                    setCurrentItem(Math.max(0, Math.min(currentItem - rows, count - 1)));
                    onDataChanged();
                }
                return true;
            case MotionEvent.ACTION_UP:
                performClick();
                return true;
            default:
                return true;
        }
    }
}
