/*
 * JPA entity for table DefinicaoDocumento that pairs a numeric definicaodocumento key with a
 * descricao.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity (name = "DefinicaoDocumento")
@Table (name = "DefinicaoDocumento")
public class DefinicaoDocumento implements EntityDef {

	private static final long serialVersionUID = -6011381118143782596L;
	
	// There is no @GeneratedValue, so the caller must set definicaodocumento before the entity is
	// persisted.
	@Id
	private Long definicaodocumento;
	private String descricao;
	
	public Long getDefinicaodocumento() {
		return definicaodocumento;
	}
	public void setDefinicaodocumento(Long definicaodocumento) {
		this.definicaodocumento = definicaodocumento;
	}
	public String getDescricao() {
		return descricao;
	}
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
	

}
