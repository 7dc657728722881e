package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * A professional (accountant) linked to a cadastro; the pessoa and the cadastro form the key.
 */
@Entity(name = "MobiliarioProfissional")
@Table(name = "TribMobiliarioProfissional")
public class MobiliarioProfissionalEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private MobiliarioProfissionalPk id;

}
