package com.valtetro.android;

import android.view.View;
import android.widget.TextView;

import com.valtetro.android.data.AdditionalItem;

class AdditionalItemClickListener implements View.OnClickListener {
    final AdditionalItemAdapter adapter;
    final String option;
    final int position;

    AdditionalItemClickListener(AdditionalItemAdapter adapter, String option, int position) {
        this.adapter = adapter;
        this.option = option;
        this.position = position;
    }

    /**
     * Dismisses the dialog, shows the chosen name on the activity label, marks that item alone selected,
     * then calls onUserLoggedOut.
     */
    @Override
    public void onClick(View view) {
        adapter.dialog.dismiss();

        ((TextView)adapter.activity.findViewById(R.id.label_select_option)).setText(option);

        // One option at a time: the one chosen before is let go.
        for (AdditionalItem additional : adapter.activity.item.getAdditionalItems()) {
            additional.setSelected(false);
        }
        adapter.activity.item.getAdditionalItems()
                .get(position).setSelected(true);

        adapter.activity.onUserLoggedOut();
    }
}
