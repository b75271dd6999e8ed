/*
 * Flips one tag's selection on click, mirrors it onto the status toggle and triggers the adapter's
 * refresh listener.
 */
package com.bridania.master.push;

import android.view.View;

import com.bridania.master.ViewIds;
import com.bridania.master.model.PushTag;

class TagToggleListener implements View.OnClickListener{
    final PushTagAdapter adapter;
    final PushTag tag;

    TagToggleListener(PushTagAdapter a, PushTag t){
        adapter = a;
        tag = t;
    }
    @Override
    public void onClick(View v) {
        boolean val = !(tag.isSelected());
        tag.setSelected(val);
        // Works for the row and the button alike, because findViewById also matches the view
        // itself.
        adapter.setToggleState(v.findViewById(ViewIds.push_tag_status_btn),val);
        adapter.refreshListener.refresh();
    }
}
