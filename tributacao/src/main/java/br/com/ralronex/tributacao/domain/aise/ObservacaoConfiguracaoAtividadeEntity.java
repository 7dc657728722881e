/*
 * Persists an observation text in tribObsConfiguracaoAtividade and exposes a short title derived
 * from it. Equality and hashing rest on the identifier alone.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import com.google.common.base.Strings;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity(name = "ObservacaoConfiguracaoAtividade")
@Table(name = "tribObsConfiguracaoAtividade")
public class ObservacaoConfiguracaoAtividadeEntity implements EntityDef {

  private static final long serialVersionUID = 7802362229480091649L;

  @Id
  private Long idObsConfiguracaoAtividade;

  private String observacao;

  /**
   * Transient, so it is never written to or read from the table.
   */
  @Transient
  private String titulo;

  public Long getIdObsConfiguracaoAtividade() {
    return idObsConfiguracaoAtividade;
  }

  public void setIdObsConfiguracaoAtividade(Long idObsConfiguracaoAtividade) {
    this.idObsConfiguracaoAtividade = idObsConfiguracaoAtividade;
  }

  public String getObservacao() {
    return observacao;
  }

  public void setObservacao(String observacao) {
    this.observacao = observacao;
  }

  public void setTitulo(String titulo) {
    this.titulo = titulo;
  }

  /**
   * Builds the result from observacao only. A 250-character text yields its first 200 characters,
   * a 120-character text comes back whole, and null or empty is returned unchanged.
   */
  public String getTitulo() {
    if (!Strings.isNullOrEmpty(observacao)) {
      if (observacao.length() > 200) {
        return observacao.substring(0, 200);
      } else {
        return observacao.substring(0, observacao.length());
      }
    } else {
      return observacao;
    }
  }

  /**
   * Hashes only idObsConfiguracaoAtividade, which matches what equals compares. An entity with a
   * null id hashes to 31.
   */
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + ((idObsConfiguracaoAtividade == null) ? 0 : idObsConfiguracaoAtividade.hashCode());
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (getClass() != obj.getClass())
      return false;
    ObservacaoConfiguracaoAtividadeEntity other = (ObservacaoConfiguracaoAtividadeEntity) obj;
    // Two instances whose ids are both null count as equal here, whatever their observacao holds.
    if (idObsConfiguracaoAtividade == null) {
      if (other.idObsConfiguracaoAtividade != null)
        return false;
    } else if (!idObsConfiguracaoAtividade.equals(other.idObsConfiguracaoAtividade))
      return false;
    return true;
  }
}
