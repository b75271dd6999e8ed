/*
 * Maps the "push_action" string of a push message to an action, falling back to NO_ACTION.
 */
package com.bridania.master.push.gcm;

public enum PushAction {
	NO_ACTION("no_action"),
	REFRESH_DATA("refresh_data");
	
	public String value;
	
	private PushAction(String value){
		this.value = value;
	}
	
	/**
	 * Matching is exact and case-sensitive, so "REFRESH_DATA", null and unknown strings all return
	 * NO_ACTION.
	 */
	public static PushAction fromValue(String value){
		for (PushAction action : PushAction.values()){
			if (action.value.equals(value)){
				return action;
			}
		}
		return NO_ACTION;
	}
}
