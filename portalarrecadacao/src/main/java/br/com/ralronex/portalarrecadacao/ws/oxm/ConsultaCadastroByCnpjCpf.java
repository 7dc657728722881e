package br.com.ralronex.portalarrecadacao.ws.oxm;

/**
 * Dados do cadastro de acordo com o response
 * 
 * @see ConsultaCadastroByCNPJCPFEnvio
 */
public class ConsultaCadastroByCnpjCpf {

	/**
	 * Wraps the single Cadastro returned by the lookup.
	 */
	private Cadastro cadastro;

	
	public Cadastro getCadastro() {
		return cadastro;
	}


	public void setCadastro(Cadastro cadastro) {
		this.cadastro = cadastro;
	}
	
	
}
