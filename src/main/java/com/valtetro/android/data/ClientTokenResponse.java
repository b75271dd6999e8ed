package com.valtetro.android.data;

public class ClientTokenResponse {

	@org.c.a.a.o(a = "success")
	private boolean success;
	
	@org.c.a.a.o(a = "client_token")
	private String clientToken;

	public boolean getSuccess() {
		return success;
	}

	public String getClientToken() {
		return clientToken;
	}
}
