/*
 * Enumerates entity types, each carrying a long code; Event is 0.
 */
package com.bridania.master.model;

public enum EntityType {

	Event(0);
	
	private long value;

    EntityType(int value) {
        this.value = value;
    }

    public long getValue() {
    	return value;
    }

}
