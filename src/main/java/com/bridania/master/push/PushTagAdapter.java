/*
 * Binds the rows of the tag selection list from a shared TagSelectionModel. It reads the model's
 * tags on every call, so in-place updates show on the next refresh. Each row shows the tag name,
 * with the filter removed when filtering is on, and a status toggle. Clicks go to a
 * TagToggleListener, which flips the tag and calls the refresh listener.
 */
package com.bridania.master.push;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridania.master.LayoutIds;
import com.bridania.master.ViewIds;
import com.bridania.master.adapter.BaseListAdapter;
import com.bridania.master.model.PushTag;
import com.bridania.master.view.FestToggle;

public class PushTagAdapter extends BaseListAdapter {

    /**
     * Called by TagToggleListener after every row toggle.
     */
    protected RefreshListener refreshListener;

    private LayoutInflater mInflater;

    private TagSelectionModel state;
    private PushTagSelectionFragment fragment;
    public static final String CLASS_TAG = PushTagAdapter.class.getSimpleName();

    public PushTagAdapter(PushTagSelectionFragment fragment, TagSelectionModel state, RefreshListener refreshListener) {
        this.fragment = fragment;
        this.state = state;
        mInflater = LayoutInflater.from(fragment.getActivity());
        this.refreshListener = refreshListener;
    }

    @Override
    public int getCount() {
        // Read from the model on each call, so a replaced list changes the count.
        int size = state.tags.size();
        return size;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public Object getItem(int position) {
        return getTagAt(position);
    }

    public PushTag getTagAt(int position) {
        return state.tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return getTagAt(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null) {
            convertView = mInflater.inflate(LayoutIds.push_tag_item, null);
        }

        PushTag tag = getTagAt(position);
        TextView text = (TextView) convertView.findViewById(ViewIds.push_tag_title_text);
        if(state.filtered) {
            // String.replace removes every occurrence of the filter, not only the prefix. For
            // example, the filter "news_" turns "news_sports" into "sports".
            text.setText(tag.getName().replace(state.filter, ""));
        } else {
            text.setText(tag.getName());
        }

        View statusView = convertView.findViewById(ViewIds.push_tag_status_btn);

        boolean saved = tag.isSelected();
        setToggleState(statusView, saved);

        // A fresh listener on each bind keeps a recycled row tied to the tag it now shows.
        TagToggleListener toggleListener = new TagToggleListener(this,tag);
        statusView.setOnClickListener(toggleListener);

        // Clicking anywhere on the row toggles the same tag as the button does.
        convertView.setOnClickListener(toggleListener);

        convertView.setTag(tag.getName());
        return convertView;
    }

    protected void setToggleState(View statusView, boolean saved){
        // Views that are not a FestToggle are left unchanged.
        if(statusView instanceof FestToggle){
            ((FestToggle)statusView).setChecked(saved);
        }
    }
}
