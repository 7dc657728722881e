/*
 * Serves as the composite key of a contact, made of a sequence number and a lazily loaded person
 * that is left out of JSON. Lombok's equals and hashCode cover both fields.
 */
package br.com.ralronex.tributacao.domain.aise;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;

import javax.persistence.Embeddable;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Embeddable
@Data
@NoArgsConstructor
@ToString
public class ContatoPessoaPK implements Serializable {
		
	private Long sequencia;

	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="pessoa", referencedColumnName="pessoa", updatable = false)
	@JsonIgnore
	private PessoaEntity pessoa;
	
	/**
	 * Leaves sequencia null.
	 */
	public ContatoPessoaPK(PessoaEntity pessoa) {
		this.pessoa = pessoa;
	}
	
	public ContatoPessoaPK(PessoaEntity pessoaEntity, Long sequencia) {
		this.pessoa = pessoaEntity;
		this.sequencia = sequencia;
	}

	/**
	 * Builds a PessoaEntity with only its id set, so the key can name the person column without
	 * loading the person.
	 */
	public static ContatoPessoaPK novaPk(Long idPessoa, Long sequencia) {
		PessoaEntity pessoaEntity = new PessoaEntity();
		pessoaEntity.setId(idPessoa);
		return new ContatoPessoaPK(pessoaEntity, sequencia);
	}
}
