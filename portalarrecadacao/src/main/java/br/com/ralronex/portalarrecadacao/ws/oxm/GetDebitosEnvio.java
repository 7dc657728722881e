/*
 * Request bean pairing userKey with tipoCadastro and cadastroGeral, the same two Integer keys
 * found in GeraDebitoEnvio and DebitoCarne; unset keys stay null.
 */
package br.com.ralronex.portalarrecadacao.ws.oxm;

public class GetDebitosEnvio {

	private String userKey;
	private Integer tipoCadastro;
	private Integer cadastroGeral;
	
	public String getUserKey() {
		return userKey;
	}
	public void setUserKey(String userKey) {
		this.userKey = userKey;
	}
	public Integer getTipoCadastro() {
		return tipoCadastro;
	}
	public void setTipoCadastro(Integer tipoCadastro) {
		this.tipoCadastro = tipoCadastro;
	}
	public Integer getCadastroGeral() {
		return cadastroGeral;
	}
	public void setCadastroGeral(Integer cadastroGeral) {
		this.cadastroGeral = cadastroGeral;
	}
}
