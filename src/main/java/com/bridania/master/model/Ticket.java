/*
 * Holds one ticket row with its schedule day id, sort order, ticket type name and url.
 * TicketTable.fromCursor fills these fields after building the object with the package-private
 * constructor.
 */
package com.bridania.master.model;

import com.bridania.master.modelcore.Model;
import com.bridania.master.modelcore.Model.ModelType;
import com.bridania.master.modelcore.ModelTable;

public class Ticket extends Model {

	public static final ModelTable table = new TicketTable();

	long id;

	long scheduleDayId;

	long sortOrder;

	String typeName;

	String url;
	
	Ticket() { }

	@Override
	public long getId() {
		return this.id;
	}

	@Override
	public ModelType getModelType() {
		return ModelType.TICKETS;
	}
	
	public String getTypeName() {
		return this.typeName;
	}
	
	public long getSortOrder() {
		return this.sortOrder;
	}

}
