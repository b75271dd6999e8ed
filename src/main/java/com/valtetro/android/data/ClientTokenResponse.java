/*
 * Holds a JSON reply that Jackson maps onto its private fields, a success flag and a client token,
 * both exposed through read-only getters.
 */
package com.valtetro.android.data;

public class ClientTokenResponse {

	@org.codehaus.jackson.annotate.JsonProperty("success")
	private boolean success;
	
	@org.codehaus.jackson.annotate.JsonProperty("client_token")
	private String clientToken;

	public boolean getSuccess() {
		return success;
	}

	public String getClientToken() {
		return clientToken;
	}
}
