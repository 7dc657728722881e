/*
 * Holds the fields sent to the fee calculation call; each accessor only reads or writes one field,
 * so nothing is checked, converted or given a default here.
 */
package br.com.ralronex.portalarrecadacao.ws.oxm;

/**
 * Classe para envio de dados para o calculo do alvara/taxas
 */
public class CalculoAlvaraOnlineEnvio {
	
	/**
	 * When this value is sent as a userKey element, MessageInterceptor replaces its text with ****
	 * in the logged copy of the request.
	 */
	private String userKey;
	/**
	 * All numeric fields are Integer wrappers and stay null until set.
	 */
	private Integer entidade;
	private Integer exercicio;
	private Integer tipoCadastro;
	private Integer cadastroGeral;
	private Integer guiaRecolhimento;
	private Integer solicitacaoAlvara;
	/**
	 * A single string; any layout for several due dates must be built by the caller before setting
	 * it.
	 */
	private String listaVencimento;

	public Integer getGuiaRecolhimento() {
		return guiaRecolhimento;
	}

	public void setGuiaRecolhimento(Integer guiaRecolhimento) {
		this.guiaRecolhimento = guiaRecolhimento;
	}

	public String getUserKey() {
		return userKey;
	}

	public void setUserKey(String userKey) {
		this.userKey = userKey;
	}

	public Integer getEntidade() {
		return entidade;
	}

	public void setEntidade(Integer entidade) {
		this.entidade = entidade;
	}

	public Integer getExercicio() {
		return exercicio;
	}

	public void setExercicio(Integer exercicio) {
		this.exercicio = exercicio;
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

	public Integer getSolicitacaoAlvara() {
		return solicitacaoAlvara;
	}

	public void setSolicitacaoAlvara(Integer solicitacaoAlvara) {
		this.solicitacaoAlvara = solicitacaoAlvara;
	}

	public String getListaVencimento() {
		return listaVencimento;
	}

	public void setListaVencimento(String listaVencimento) {
		this.listaVencimento = listaVencimento;
	}
	
}
