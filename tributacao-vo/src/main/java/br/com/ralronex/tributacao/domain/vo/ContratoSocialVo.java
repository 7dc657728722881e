package br.com.ralronex.tributacao.domain.vo;

import br.com.ralronex.type.elodate.EloDate;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * A contract can carry an identifier both in contratoSocialVoPk and in id. isNovo looks only at
 * id, so the two can disagree about whether the record is new.
 */
public class ContratoSocialVo implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * ContratoSocialVoPk does not implement Serializable. This field must be null when an instance
	 * is serialized, or NotSerializableException is thrown.
	 */
	private ContratoSocialVoPk contratoSocialVoPk;

	private Long id;

	private String cartorio;

	private String averbacao;

	private Long numeroAlteracao;

	/**
	 * Compare BigDecimal amounts with compareTo rather than equals, because equals also compares
	 * scale: 10.0 and 10.00 are not equal under equals.
	 */
	private BigDecimal capitalSocial;

	private BigDecimal valorCotas;

	private TipoCapitalSocialVo tipoCapitalSocial;

	private EloDate dataAverbacao;

	private String observacao;

	private String juntaComercial;

	private EloDate dataAberturaJuntaComercial;

	/**
	 * The list is stored and returned as the same reference, with no copy, so changes made by the
	 * caller are visible here. It may be null.
	 */
	private List<ContratoSocialSocioVo> socios;

	/**
   * Método de acesso ao atributo "id".
   * @return id
   */
	public Long getId() {
		return id;
	}

	/**
   * Método de alteração do atributo "id".
   * @param id
   */
	public void setId(Long id) {
		this.id = id;
	}

	/**
   * Método de acesso ao atributo "contratoSocialVoPk".
   * @return contratoSocialVoPk
   */
	public ContratoSocialVoPk getContratoSocialVoPk() {
		return contratoSocialVoPk;
	}

	/**
   * Método de alteração do atributo "contratoSocialVoPk".
   * @param contratoSocialVoPk
   */
	public void setContratoSocialVoPk(ContratoSocialVoPk contratoSocialVoPk) {
		this.contratoSocialVoPk = contratoSocialVoPk;
	}

	/**
   * Método de acesso ao atributo "cartorio".
   * @return cartorio
   */
	public String getCartorio() {
		return cartorio;
	}

	/**
   * Método de alteração do atributo "cartorio".
   * @param cartorio
   */
	public void setCartorio(String cartorio) {
		this.cartorio = cartorio;
	}

	/**
   * Método de acesso ao atributo "averbacao".
   * @return averbacao
   */
	public String getAverbacao() {
		return averbacao;
	}

	/**
   * Método de alteração do atributo "averbacao".
   * @param averbacao
   */
	public void setAverbacao(String averbacao) {
		this.averbacao = averbacao;
	}

	/**
   * Método de acesso ao atributo "numeroAlteracao".
   * @return numeroAlteracao
   */
	public Long getNumeroAlteracao() {
		return numeroAlteracao;
	}

	/**
   * Método de alteração do atributo "numeroAlteracao".
   * @param numeroAlteracao
   */
	public void setNumeroAlteracao(Long numeroAlteracao) {
		this.numeroAlteracao = numeroAlteracao;
	}

	/**
   * Método de acesso ao atributo "capitalSocial".
   * @return capitalSocial
   */
	public BigDecimal getCapitalSocial() {
		return capitalSocial;
	}

	/**
   * Método de alteração do atributo "capitalSocial".
   * @param capitalSocial
   */
	public void setCapitalSocial(BigDecimal capitalSocial) {
		this.capitalSocial = capitalSocial;
	}

	/**
   * Método de acesso ao atributo "valorCotas".
   * @return valorCotas
   */
	public BigDecimal getValorCotas() {
		return valorCotas;
	}

	/**
   * Método de alteração do atributo "valorCotas".
   * @param valorCotas
   */
	public void setValorCotas(BigDecimal valorCotas) {
		this.valorCotas = valorCotas;
	}

	/**
   * Método de acesso ao atributo "tipoCapitalSocial".
   * @return tipoCapitalSocial
   */
	public TipoCapitalSocialVo getTipoCapitalSocial() {
		return tipoCapitalSocial;
	}

	/**
   * Método de alteração do atributo "tipoCapitalSocial".
   * @param tipoCapitalSocial
   */
	public void setTipoCapitalSocial(TipoCapitalSocialVo tipoCapitalSocial) {
		this.tipoCapitalSocial = tipoCapitalSocial;
	}

	/**
   * Método de acesso ao atributo "dataAverbacao".
   * @return dataAverbacao
   */
	public EloDate getDataAverbacao() {
		return dataAverbacao;
	}

	/**
   * Método de alteração do atributo "dataAverbacao".
   * @param dataAverbacao
   */
	public void setDataAverbacao(EloDate dataAverbacao) {
		this.dataAverbacao = dataAverbacao;
	}

	/**
   * Método de acesso ao atributo "observacao".
   * @return observacao
   */
	public String getObservacao() {
		return observacao;
	}

	/**
   * Método de alteração do atributo "observacao".
   * @param observacao
   */
	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}

	/**
   * Método de acesso ao atributo "juntaComercial".
   * @return juntaComercial
   */
	public String getJuntaComercial() {
		return juntaComercial;
	}

	/**
   * Método de alteração do atributo "juntaComercial".
   * @param juntaComercial
   */
	public void setJuntaComercial(String juntaComercial) {
		this.juntaComercial = juntaComercial;
	}

	/**
   * Método de acesso ao atributo
	 * "dataAberturaJuntaComercial".
   * @return dataAberturaJuntaComercial
   */
	public EloDate getDataAberturaJuntaComercial() {
		return dataAberturaJuntaComercial;
	}

	/**
   * Método de alteração do atributo
	 * "dataAberturaJuntaComercial".
   * @param dataAberturaJuntaComercial
   */
	public void setDataAberturaJuntaComercial(EloDate dataAberturaJuntaComercial) {
		this.dataAberturaJuntaComercial = dataAberturaJuntaComercial;
	}

	/**
   * Método de acesso ao atributo "socios".
   * @return socios
   */
	public List<ContratoSocialSocioVo> getSocios() {
		return socios;
	}

	/**
   * Método de alteração do atributo "socios".
   * @param socios
   */
	public void setSocios(List<ContratoSocialSocioVo> socios) {
		this.socios = socios;
	}

	@Override
	public String toString() {
		// Leaves out contratoSocialVoPk and socios, so logging a contract never walks the partner
		// list.
		return "ContratoSocialVo [id=" + id + ", cartorio=" + cartorio
				+ ", averbacao=" + averbacao + ", numeroAlteracao="
				+ numeroAlteracao + ", capitalSocial=" + capitalSocial
				+ ", valorCotas=" + valorCotas + ", tipoCapitalSocial="
				+ tipoCapitalSocial + ", dataAverbacao=" + dataAverbacao
				+ ", observacao=" + observacao + ", juntaComercial="
				+ juntaComercial + ", dataAberturaJuntaComercial="
				+ dataAberturaJuntaComercial + "]";
	}

	/**
	 * Verifica se é um registro novo, ou seja, não possui id definido.
	 * @return indicador de registro novo
	 */
	public Boolean isNovo() {
		// The result is never null, because it comes from a comparison. Only id is checked; the
		// composite key plays no part.
		return (this.getId() == null);
	}

}
