/*
 * JPA entity for a special-hours configuration of an activity, made up only of its
 * ConfiguracaoHorarioEspecialAtividadePK, so each row holds nothing beyond its key; getId returns
 * that key.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity(name = "ConfiguracaoHorarioEspecialAtividade")
@Table(name = "tribconfighorarioespecialativ")
public class ConfiguracaoHorarioEspecialAtividadeEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private ConfiguracaoHorarioEspecialAtividadePK id;

	public ConfiguracaoHorarioEspecialAtividadePK getId() {
		return id;
	}
}
