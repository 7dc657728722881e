/*
 * Maps one row of the TribNaturezaJuridica table to a mutable persistence entity and converts it
 * to a NaturezaJuridicaVo for callers outside persistence. The entity holds an identifier, text
 * attributes and two many-to-one links to PessoaMobiliarioEntity. Both links target the same type
 * and the same referenced column; only their own join columns differ.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.tributacao.domain.vo.NaturezaJuridicaVo;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity(name = "NaturezaJuridica")
@Table(name = "TribNaturezaJuridica")
public class NaturezaJuridicaEntity implements EntityDef {

  private static final long serialVersionUID = 3211012552776692665L;

  @Id
  private Long idNaturezaJuridica;

  private String descricao;

  private String representanteEntidade;

  public Long getIdNaturezaJuridica() {
    return idNaturezaJuridica;
  }

  public void setIdNaturezaJuridica(Long idNaturezaJuridica) {
    this.idNaturezaJuridica = idNaturezaJuridica;
  }

  public String getDescricao() {
    return descricao;
  }

  public void setDescricao(String descricao) {
    this.descricao = descricao;
  }

  public String getRepresentanteEntidade() {
    return representanteEntidade;
  }

  public void setRepresentanteEntidade(String representanteEntidade) {
    this.representanteEntidade = representanteEntidade;
  }

  /**
   * Filled through the idPessoaMobiliario column, which is matched against the target's
   * pessoaMobiliario column. The field holds the whole related entity, not just its key.
   */
  @ManyToOne
  @JoinColumn(name = "idPessoaMobiliario", referencedColumnName = "pessoaMobiliario")
  private PessoaMobiliarioEntity idPessoaMobiliario;

  public PessoaMobiliarioEntity getIdPessoaMobiliario() {
    return idPessoaMobiliario;
  }

  public void setIdPessoaMobiliario(PessoaMobiliarioEntity idPessoaMobiliario) {
    this.idPessoaMobiliario = idPessoaMobiliario;
  }

  /**
   * A second link to the same table, through idPessoaMobiliarioMEI. It is set and read
   * independently of idPessoaMobiliario, so the two may point at different rows or be null.
   */
  @ManyToOne
  @JoinColumn(name = "idPessoaMobiliarioMEI", referencedColumnName = "pessoaMobiliario")
  private PessoaMobiliarioEntity idPessoaMobiliarioMEI;

  public String getObrigaContratoSocial() {
    return obrigaContratoSocial;
  }

  public void setObrigaContratoSocial(String obrigaContratoSocial) {
    this.obrigaContratoSocial = obrigaContratoSocial;
  }

  private String obrigaContratoSocial;

  /**
   * Copies only descricao, idNaturezaJuridica and obrigaContratoSocial into a new value object.
   * representanteEntidade and both PessoaMobiliario links stay unset in the result.
   */
  public NaturezaJuridicaVo toVo() {
    NaturezaJuridicaVo vo = new NaturezaJuridicaVo();
    vo.setDescricao(descricao);
    vo.setIdNaturezaJuridica(idNaturezaJuridica);
    vo.setObrigaContratoSocial(obrigaContratoSocial);
    return vo;
  }

  public PessoaMobiliarioEntity getIdPessoaMobiliarioMEI() {
    return idPessoaMobiliarioMEI;
  }

  public void setIdPessoaMobiliarioMEI(PessoaMobiliarioEntity idPessoaMobiliarioMEI) {
    this.idPessoaMobiliarioMEI = idPessoaMobiliarioMEI;
  }
}
