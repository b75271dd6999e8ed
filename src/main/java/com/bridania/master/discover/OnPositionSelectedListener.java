/*
 * Single callback that receives the position of a selected item.
 */
package com.bridania.master.discover;

public interface OnPositionSelectedListener {
    public void onPositionSelected(int itemPosition);
}
