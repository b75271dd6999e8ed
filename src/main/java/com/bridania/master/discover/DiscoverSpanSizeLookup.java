/*
 * Gives headers a full grid row and other cells one span, and also makes position 1 full-width
 * whenever the adapter's item count is even.
 */
package com.bridania.master.discover;

import android.support.v7.widget.GridLayoutManager;

class DiscoverSpanSizeLookup extends GridLayoutManager.SpanSizeLookup
{

    final BaseDiscoverFragment fragment;

    DiscoverSpanSizeLookup(BaseDiscoverFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int i)
    {
        int spanSize = 1;

        // For example, with span count 2 and 6 items, headers and position 1 take 2 spans and the
        // rest take 1; with 5 items, only headers take 2.
        if(fragment.adapter.getItemCount()%2 == 0){
            //with an even item count, headers and position 1 span the full row
            if (fragment.adapter.isHeaderPosition(i) || i ==1){
                spanSize = fragment.layoutManager.getSpanCount();
            }
        } else{
            if (fragment.adapter.isHeaderPosition(i)){
                spanSize = fragment.layoutManager.getSpanCount();
            }
        }
        return spanSize;
    }
}
