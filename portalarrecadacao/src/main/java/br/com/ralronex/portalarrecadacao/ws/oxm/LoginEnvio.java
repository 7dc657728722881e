package br.com.ralronex.portalarrecadacao.ws.oxm;

/**
 * Login request of the SOAP services. The userKey goes out empty on login; the key to use comes
 * back in LoginResposta.
 */
public class LoginEnvio {

	private String userName;
	private String password;
	private String userKey;

	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getUserKey() {
		return userKey;
	}
	public void setUserKey(String userKey) {
		this.userKey = userKey;
	}
}
