/*
 * Holds one timeline friend entry, keyed by friendId, with a display name; both fields are public.
 */
package com.bridania.master.model;

import com.bridania.master.modelcore.Model;
import com.bridania.master.modelcore.Model.ModelType;

public class TimelineFriend extends Model  {

	public final static TimelineFriendTable table = new TimelineFriendTable();

	public long friendId;
	public String friendName;
	
	@Override
	public long getId() {
		return friendId;
	}

	@Override
	public ModelType getModelType() {
		return ModelType.TIMELINE_FB_FRIEND;
	}

}
