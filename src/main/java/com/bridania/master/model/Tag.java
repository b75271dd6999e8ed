/*
 * Holds one tag row with its display name, root flag, parent tag id and sort order.
 * TagTable.fromCursor fills these package-private fields.
 */
package com.bridania.master.model;

import com.bridania.master.modelcore.Model;
import com.bridania.master.modelcore.Model.ModelType;
import com.bridania.master.modelcore.ModelTable;

public class Tag extends Model {

    public final static ModelTable table = new TagTable();

	long id;
	String displayName;
	boolean isRoot;
	long parentTagId;
	int sortOrder;
	
	@Override
	public ModelType getModelType() {
		return ModelType.TAG;
	}

	@Override
	public long getId() {
		return id;
	}
	
	public String getDisplayName() {
		return displayName;
	}
	
	public boolean isRoot() {
		return isRoot;
	}

}
