/*
 * Holds one timeline location entry, keyed by the public locationId, with a display name in
 * locationName.
 */
package com.bridania.master.model;

import com.bridania.master.modelcore.Model;
import com.bridania.master.modelcore.Model.ModelType;
import com.bridania.master.modelcore.ModelTable;

public class TimelineLocation extends Model {

	public final static ModelTable table = new TimelineLocationTable();

	public long locationId;
	public String locationName;
	
	@Override
	public long getId() {
		return locationId;
	}

	@Override
	public ModelType getModelType() {
		return ModelType.TIMELINE_LOCATION;
	}

}
