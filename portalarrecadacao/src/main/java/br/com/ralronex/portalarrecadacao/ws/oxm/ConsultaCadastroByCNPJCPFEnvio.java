package br.com.ralronex.portalarrecadacao.ws.oxm;

/**
 * Classe para envio do dados para a consulta do cadastro
 * 
 * @see ConsultaCadastroByCnpjCpf
 */
public class ConsultaCadastroByCNPJCPFEnvio {
	
	private String userKey;
	/**
	 * The bean property is CNPJCPF, because Introspector keeps names whose first two letters are
	 * capitals.
	 */
	private String CNPJCPF;
	
	public String getUserKey() {
		return userKey;
	}
	public void setUserKey(String userKey) {
		this.userKey = userKey;
	}
	public String getCNPJCPF() {
		return CNPJCPF;
	}
	public void setCNPJCPF(String cNPJCPF) {
		CNPJCPF = cNPJCPF;
	}
	
}
