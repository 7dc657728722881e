package br.com.ralronex.tributacao.domain.vo;

/**
 * Holds tipoCadastro, idCadastroGeral and sequencia. With no equals or hashCode, two instances
 * holding the same three values are unequal, so they cannot serve as map keys by value.
 */
public class ContratoSocialVoPk {
	private Long tipoCadastro;

	private Long idCadastroGeral;

	private Long sequencia;

	/**
   * Método de acesso ao atributo "tipoCadastro".
   * @return tipoCadastro
   */
	public Long getTipoCadastro() {
		return tipoCadastro;
	}

	/**
   * Método de alteração do atributo "tipoCadastro".
   * @param tipoCadastro
   */
	public void setTipoCadastro(Long tipoCadastro) {
		this.tipoCadastro = tipoCadastro;
	}

	/**
   * Método de acesso ao atributo "idCadastroGeral".
   * @return idCadastroGeral
   */
	public Long getIdCadastroGeral() {
		return idCadastroGeral;
	}

	/**
   * Método de alteração do atributo "idCadastroGeral".
   * @param idCadastroGeral
   */
	public void setIdCadastroGeral(Long idCadastroGeral) {
		this.idCadastroGeral = idCadastroGeral;
	}

	/**
   * Método de acesso ao atributo "sequencia".
   * @return sequencia
   */
	public Long getSequencia() {
		return sequencia;
	}

	/**
   * Método de alteração do atributo "sequencia".
   * @param sequencia
   */
	public void setSequencia(Long sequencia) {
		this.sequencia = sequencia;
	}
}
