/*
 * Serializable value holder for a request record: identifying numbers, an exercise value, a
 * dispensa number, the party name and CPF/CNPJ text, the requester, and two dates. Each field has
 * a plain getter and setter with no validation. One derived accessor joins the request number and
 * exercise into display text.
 */
package br.com.ralronex.portalarrecadacao.domain.vod;

import java.io.Serializable;
import java.util.Date;

public class DispensaAmbientalVO implements Serializable {

	/**
	 * A fixed serial version keeps serialized instances readable while the fields stay compatible.
	 */
	private static final long serialVersionUID = 3788070059001509440L;

	private Long solicitacaoAlvara;

	private Long numeroSolicitacao;

	private Long exercicio;

	private Date dataSolicitacao;

	private Long dispensa;

	private String nomeRazaoSocial;

	private String cpfCnpj;

	private Date dataEmissaoDispensa;
	
	private String solicitante;

	public Long getSolicitacaoAlvara() {
		return solicitacaoAlvara;
	}

	public void setSolicitacaoAlvara(Long solicitacaoAlvara) {
		this.solicitacaoAlvara = solicitacaoAlvara;
	}

	public Long getNumeroSolicitacao() {
		return numeroSolicitacao;
	}

	public void setNumeroSolicitacao(Long numeroSolicitacao) {
		this.numeroSolicitacao = numeroSolicitacao;
	}

	public Long getExercicio() {
		return exercicio;
	}

	public void setExercicio(Long exercicio) {
		this.exercicio = exercicio;
	}

	/**
	 * The getter and setter share the same Date reference, so changing a returned Date also
	 * changes this object.
	 */
	public Date getDataSolicitacao() {
		return dataSolicitacao;
	}

	public void setDataSolicitacao(Date dataSolicitacao) {
		this.dataSolicitacao = dataSolicitacao;
	}

	public Long getDispensa() {
		return dispensa;
	}

	public void setDispensa(Long dispensa) {
		this.dispensa = dispensa;
	}

	public String getNomeRazaoSocial() {
		return nomeRazaoSocial;
	}

	public void setNomeRazaoSocial(String nomeRazaoSocial) {
		this.nomeRazaoSocial = nomeRazaoSocial;
	}

	public String getCpfCnpj() {
		return cpfCnpj;
	}

	public void setCpfCnpj(String cpfCnpj) {
		this.cpfCnpj = cpfCnpj;
	}

	public Date getDataEmissaoDispensa() {
		return dataEmissaoDispensa;
	}

	public void setDataEmissaoDispensa(Date dataEmissaoDispensa) {
		this.dataEmissaoDispensa = dataEmissaoDispensa;
	}

	public String getSolicitante() {
		return solicitante;
	}

	public void setSolicitante(String solicitante) {
		this.solicitante = solicitante;
	}

	/**
	 * Método usado para apresentação do numero da solicitação e o exercício
	 * @return numero da solicitação e exercício no formato numero/exercicio
	 */
	public String getNumeroSolicitacaoExercicio() {
		// String concatenation gives "15/7" for number 15 and exercise 7, and a null on either
		// side prints as the text "null" instead of throwing.
		return numeroSolicitacao + "/" + exercicio;
	}
}
