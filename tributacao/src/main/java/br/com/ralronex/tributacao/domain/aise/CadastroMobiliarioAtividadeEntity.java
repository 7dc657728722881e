/*
 * Persists the link between a business registration and an activity under the composite
 * MobiliarioAtividadePK. The id can only be written. Of the two one-character flags, only
 * atividadePrincipal can be read back; gerarLancamento can only be set.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity(name = "CadastroMobiliarioAtividade")
@Table(name = "tribmobiliarioatividade")
public class CadastroMobiliarioAtividadeEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private MobiliarioAtividadePK id;

	/**
	 * One-character column; the getter and setter pass the stored text through unchecked.
	 */
	@Column(length = 1)
	private String atividadePrincipal;

	@Column(length = 1)
	private String gerarLancamento;

	public void setId(MobiliarioAtividadePK id) {
		this.id = id;
	}

	public String getAtividadePrincipal() {
		return atividadePrincipal;
	}

	public void setAtividadePrincipal(String atividadePrincipal) {
		this.atividadePrincipal = atividadePrincipal;
	}

	public void setGerarLancamento(String gerarLancamento) {
		this.gerarLancamento = gerarLancamento;
	}
}
