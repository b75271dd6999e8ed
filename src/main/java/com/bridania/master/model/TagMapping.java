/*
 * Holds one row linking a tag to another item, identified by a linking type and a linking id.
 * TagMappingTable fills its fields.
 */
package com.bridania.master.model;

import com.bridania.master.modelcore.Model;
import com.bridania.master.modelcore.Model.ModelType;
import com.bridania.master.modelcore.ModelTable;

public class TagMapping extends Model {

	public final static ModelTable table = new TagMappingTable();

	long id;
	long linkingType;
	long linkingId;
	long tagId;
	
	@Override
	public ModelType getModelType() {
		return ModelType.TAG_MAPPING;
	}

	@Override
	public long getId() {
		return id;
	}

}
