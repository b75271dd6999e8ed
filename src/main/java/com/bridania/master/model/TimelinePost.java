/*
 * Holds one timeline post: a body, an image url, ids linking an artist, lineup and location, a
 * friends string, creation and push times kept as text, and an RFID flag.
 */
package com.bridania.master.model;

import com.bridania.master.modelcore.Model;
import com.bridania.master.modelcore.Model.ModelType;

public class TimelinePost extends Model {

	public final static TimelinePostTable table = new TimelinePostTable();

	public long postId;
	public String body;
	public String imageUrl;
	public long artistId = -1;
	public long lineupId = -1;
	public long locationId = -1;
	public String friends;
	public String createdOn;
	public String pushedAt;
	public boolean isRfidPost;
	
	@Override
	public long getId() {
		return postId;
	}

	@Override
	public ModelType getModelType() {
		return ModelType.TIMELINE_POST;
	}

}
