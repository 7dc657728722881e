/*
 * Composite key made of a linked PessoaEntity plus a numeric pessoaDocumento, meant for embedding
 * in an owning entity. equals and hashCode use both parts through Objects helpers, which handle
 * nulls.
 */
package br.com.ralronex.tributacao.domain.aise;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Embeddable;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

@Embeddable
public class PessoaDocumentoEntityPK implements Serializable {

  private static final long serialVersionUID = 7770340485514845360L;

  /**
   * This key part is a whole PessoaEntity joined through the pessoa column, so key equality rests
   * on PessoaEntity's own equals.
   */
  @ManyToOne
  @JoinColumn(name = "pessoa")
  private PessoaEntity pessoa;

  private Long pessoaDocumento;

  public PessoaEntity getPessoa() {
    return pessoa;
  }

  public void setPessoa(PessoaEntity pessoa) {
    this.pessoa = pessoa;
  }

  public Long getPessoaDocumento() {
    return pessoaDocumento;
  }

  public void setPessoaDocumento(Long pessoaDocumento) {
    this.pessoaDocumento = pessoaDocumento;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    // instanceof also rejects null and, unlike getClass, accepts subclasses of this key.
    if (!(obj instanceof PessoaDocumentoEntityPK)) {
      return false;
    }
    PessoaDocumentoEntityPK other = (PessoaDocumentoEntityPK) obj;
    return Objects.equals(pessoa, other.pessoa)
        && Objects.equals(pessoaDocumento, other.pessoaDocumento);
  }

  @Override
  public int hashCode() {
    // Hashes the same two fields that equals compares, which keeps the two methods consistent.
    return Objects.hash(pessoa, pessoaDocumento);
  }

}
