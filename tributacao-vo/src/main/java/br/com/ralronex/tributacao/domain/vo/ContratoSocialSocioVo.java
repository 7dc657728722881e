package br.com.ralronex.tributacao.domain.vo;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * No equals or hashCode override, so two partners with identical fields are distinct in sets and
 * lists.
 */
public class ContratoSocialSocioVo implements Serializable {
	
  private static final long serialVersionUID = -3893120702650862356L;
  
  private Long idSocio;
  private PessoaVo pessoaVo;
  private Integer administrador;
  private Long idCadastro;
  private BigDecimal percentualCapital;
  private TipoSocioVo tipoSocio;
  
  /**
   * Método de acesso ao atributo "idSocio".
   * @return idSocio
   */
  public Long getIdSocio() { return idSocio; }
  
  /**
   * Método de alteração do atributo "idSocio".
   * @param idSocio 
   */
  public void setIdSocio(Long idSocio) { this.idSocio = idSocio; }
  
  /**
   * Método de acesso ao atributo "pessoaVo".
   * @return pessoaVo
   */
  public PessoaVo getPessoaVo() { return pessoaVo; }
  
  /**
   * Método de alteração do atributo "pessoaVo".
   * @param pessoaVo 
   */
  public void setPessoaVo(PessoaVo pessoaVo) { this.pessoaVo = pessoaVo; }
  
  /**
   * Método de acesso ao atributo "administrador".
   * @return administrador
   */
  public Integer getAdministrador() { return administrador; }
  
  /**
   * Método de alteração do atributo "administrador".
   * @param administrador 
   */
  public void setAdministrador(Integer administrador) {
    this.administrador = administrador;
  }
  
  /**
   * Método de acesso ao atributo "idCadastro".
   * @return idCadastro
   */
  public Long getIdCadastro() { return idCadastro; }
  
  /**
   * Método de alteração do atributo "idCadastro".
   * @param idCadastro 
   */
  public void setIdCadastro(Long idCadastro) { this.idCadastro = idCadastro; }
  
  /**
   * Método de acesso ao atributo "percentualCapital".
   * @return percentualCapital
   */
  public BigDecimal getPercentualCapital() { return percentualCapital; }
  
  /**
   * Método de alteração do atributo "percentualCapital".
   * @param percentualCapital 
   */
  public void setPercentualCapital(BigDecimal percentualCapital) {
    this.percentualCapital = percentualCapital;
  }
  
  /**
   * Método de acesso ao atributo "tipoSocio".
   * @return tipoSocio
   */
  public TipoSocioVo getTipoSocio() { return tipoSocio; }
  
  /**
   * Método de alteração do atributo "tipoSocio".
   * @param tipoSocio 
   */
  public void setTipoSocio(TipoSocioVo tipoSocio) { this.tipoSocio = tipoSocio; }

  
	/**
	 * Prints only idSocio, pessoaVo, administrador and idCadastro; percentualCapital and tipoSocio
	 * are left out. pessoaVo is printed through its own toString.
	 */
	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder();
		builder.append("ContratoSocialSocioVo [idSocio=");
		builder.append(idSocio);
		builder.append(", pessoaVo=");
		builder.append(pessoaVo);
		builder.append(", administrador=");
		builder.append(administrador);
		builder.append(", idCadastro=");
		builder.append(idCadastro);
		builder.append("]");
		return builder.toString();
	}
	
	/**
	 * Verifica se é um registro novo, ou seja, não possui código definido.
	 * @return indicador de registro novo
	 */
	public boolean isNovo(){
		// Only idSocio is checked. A partner with idCadastro set but no idSocio still counts as
		// new.
		return (this.getIdSocio() == null);
	}
	
	
	/**
	 * Verifica se o sócio é administrador. Para verificar deve seguir as 
         * seguintes regras:
	 * <br/>
	 *   Se o valor do campo "administrador" for igual a 1, o sócio é 
         *      administrador.
	 *   Para qualquer outro valor, o sócio não é administrador.
	 * @return conforme o valor do campo
	 */
	public boolean verificarIsAdministrador() {
		// Calling equals on the constant avoids a NullPointerException. A null administrador gives
		// false, as do 0, 2 or any value other than 1.
		final Integer codAdministrador = 1;
		return codAdministrador.equals(administrador);
	}

}
