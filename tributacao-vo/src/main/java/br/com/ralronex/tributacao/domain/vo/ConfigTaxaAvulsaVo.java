/*
 * Serializable value object for a standalone-fee configuration with five nullable fields: a Long
 * code, three Strings and a Boolean flag. Each field has a plain getter and setter with no
 * validation. equals, hashCode and toString all read the fields through the getters, so overriding
 * a getter in a subclass changes all three. Two instances are equal only when every one of the
 * five fields matches, with null matching null.
 */
package br.com.ralronex.tributacao.domain.vo;

import java.io.Serializable;

public class ConfigTaxaAvulsaVo implements Serializable {
  
  /**
   * Fixed stream identifier. Changing it makes instances serialized under the old value fail to
   * deserialize with InvalidClassException.
   */
  private static final long serialVersionUID = 7282025902356703501L;
  
  private Long codigo;
  private String descricao;
  private String guiaRecolhimento;
  private String receita;
  /**
   * Wrapper type, so the flag has three states. equals treats null as different from both true and
   * false.
   */
  private Boolean internet;
 
  public Long getCodigo() {
    return codigo;
  }
  
  /**
   * Método de acesso ao atributo "descricao".
   * @return descricao
   */
  public String getDescricao() {
    return descricao;
  }
  
  /**
   * Método de acesso ao atributo "guiaRecolhimento".
   * @return guiaRecolhimento
   */
  public String getGuiaRecolhimento() {
    return guiaRecolhimento;
  }
  
  /**
   * Método de acesso ao atributo "receita".
   * @return receita
   */
  public String getReceita() {
    return receita;
  }
  
  /**
   * Método de acesso ao atributo "internet".
   * @return internet
   */
  public Boolean getInternet() {
    return internet;
  }
  
  public void setCodigo(Long codigo) {
    this.codigo = codigo;
  }
  
  /**
   * Método de alteração do atributo "descricao".
   * @param descricao 
   */
  public void setDescricao(String descricao) {
    this.descricao = descricao;
  }
  
  /**
   * Método de alteração do atributo "guiaRecolhimento".
   * @param guiaRecolhimento 
   */
  public void setGuiaRecolhimento(String guiaRecolhimento) {
    this.guiaRecolhimento = guiaRecolhimento;
  }
  
  /**
   * Método de alteração do atributo "receita".
   * @param receita 
   */
  public void setReceita(String receita) {
    this.receita = receita;
  }
  
  /**
   * Método de alteração do atributo "internet".
   * @param internet 
   */
  public void setInternet(Boolean internet) {
    this.internet = internet;
  }

  
  // Sobrescrita do método toString, equals e hashCode
  @Override
  public String toString() {
    // Prints every field in declaration order, and null fields appear as the text "null". For
    // example, an empty instance yields "ConfigTaxaAvulsaVo(codigo=null, descricao=null,
    // guiaRecolhimento=null, receita=null, internet=null)".
    return "ConfigTaxaAvulsaVo(codigo=" + this.getCodigo() + ", descricao="
            + this.getDescricao() + ", guiaRecolhimento="
            + this.getGuiaRecolhimento() + ", receita=" + this.getReceita()
            + ", internet=" + this.getInternet() + ")";
  }
  
  @Override
  public boolean equals(java.lang.Object o) {
    // Returns at once for the same reference, before any field is read.
    if (o == this) {
      return true;
    }
    if (!(o instanceof ConfigTaxaAvulsaVo)) {
      return false;
    }
    ConfigTaxaAvulsaVo other = (ConfigTaxaAvulsaVo) o;
    // Asks the other object whether it accepts this one, so a subclass that overrides canEqual to
    // reject this class keeps equality symmetric.
    if (!other.canEqual((java.lang.Object) this)) {
      return false;
    }
    java.lang.Object this$codigo = this.getCodigo();
    java.lang.Object other$codigo = other.getCodigo();
    // When both values are null they count as equal; when only one is null they differ. Otherwise
    // the field's own equals decides.
    if (this$codigo == null 
    		? other$codigo != null 
    		: !this$codigo.equals(other$codigo)) {
    	return false;
    }
    java.lang.Object this$descricao = this.getDescricao();
    java.lang.Object other$descricao = other.getDescricao();
    if (this$descricao == null 
    		? other$descricao != null 
    		: !this$descricao.equals(other$descricao)) {
    	return false;
    }
    java.lang.Object this$guiaRecolhimento = this.getGuiaRecolhimento();
    java.lang.Object other$guiaRecolhimento = other.getGuiaRecolhimento();
    if (this$guiaRecolhimento == null 
    		? other$guiaRecolhimento != null 
    		: !this$guiaRecolhimento
    						.equals(other$guiaRecolhimento)) {
    	return false;
    }
    java.lang.Object this$receita = this.getReceita();
    java.lang.Object other$receita = other.getReceita();
    if (this$receita == null 
    		? other$receita != null 
    		: !this$receita.equals(other$receita)) {
    	return false;
    }
    java.lang.Object this$internet = this.getInternet();
    java.lang.Object other$internet = other.getInternet();
    if (this$internet == null 
    		? other$internet != null 
    		: !this$internet.equals(other$internet)) {
      return false;
    }
    return true;
  }
  
  /**
   * Hook used by equals. A subclass that adds fields to its equality should override it to accept
   * only its own type.
   */
  protected boolean canEqual(java.lang.Object other) {
    return other instanceof ConfigTaxaAvulsaVo;
  }
  
  @Override
  public int hashCode() {
    final int PRIME = 59;
    // Starts at 1 and folds each field in declaration order as result*59 plus the field hash,
    // using 43 for null. With all five fields null this gives 102, 6061, 357642, 21100921 and
    // finally 1244954382. Overflow simply wraps, as int arithmetic does.
    int result = 1;
    java.lang.Object $codigo = this.getCodigo();
    result = result * 59 + ($codigo == null ? 43 : $codigo.hashCode());
    java.lang.Object $descricao = this.getDescricao();
    result = result * 59 + ($descricao == null ? 43 : $descricao.hashCode());
    java.lang.Object $guiaRecolhimento = this.getGuiaRecolhimento();
    result = result * 59 + ($guiaRecolhimento == null 
            ? 43 
            : $guiaRecolhimento.hashCode());
    java.lang.Object $receita = this.getReceita();
    result = result * 59 + ($receita == null ? 43 : $receita.hashCode());
    java.lang.Object $internet = this.getInternet();
    result = result * 59 + ($internet == null ? 43 : $internet.hashCode());
    return result;
  }
}
