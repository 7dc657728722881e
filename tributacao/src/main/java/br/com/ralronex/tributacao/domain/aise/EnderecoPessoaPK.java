/*
 * Embeddable composite key made of the owning person, mapped lazily on the non-updatable "pessoa"
 * column and hidden from JSON, plus a sequence number. novaPk builds a key from ids alone,
 * wrapping the person id in an otherwise empty PessoaEntity.
 */
package br.com.ralronex.tributacao.domain.aise;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;

import javax.persistence.Embeddable;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Embeddable
@NoArgsConstructor
@AllArgsConstructor
public class EnderecoPessoaPK implements Serializable {
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "pessoa", referencedColumnName = "pessoa", updatable = false)
	@JsonIgnore
	private PessoaEntity pessoa;

	private Long sequencia;

	/**
	 * The sequence is left null and must be set before the key identifies a row.
	 */
	public EnderecoPessoaPK(PessoaEntity pessoa) {
		this.pessoa = pessoa;
	}
	
	public static EnderecoPessoaPK novaPk(Long idPessoa, Long sequencia) {
		PessoaEntity pessoaEntity = new PessoaEntity();
		pessoaEntity.setId(idPessoa);
		return new EnderecoPessoaPK(pessoaEntity , sequencia);
	}
}
