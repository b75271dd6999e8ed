/*
 * Events a cart screen reports to its host: counter and seat choices, cart updates, checkout,
 * clearing, refresh, login and a saved mobile number. CartUserCallback calls onUserLoggedIn after
 * a user loads.
 */
package com.valtetro.android.fragments;

import com.valtetro.android.data.CartInfo;
import com.valtetro.android.data.Counter;
import com.valtetro.android.data.SeatInfo;
import com.valtetro.android.data.User;

public interface CartCallbacks {
	public void onCounterChanged(Counter counter);
	public void onSeatSelected(SeatInfo seatInfo);
	public void onCartUpdated(CartInfo cartInfo);
	public void onCartCheckedOut(CartInfo cartInfo);
	public void onCartCleared();
	public void onCartRefreshed();
	public void onUserLoggedIn(User user);
    public void onMobileSaved(String mobile);
}
