/*
 * Maps a parecerista to tribparecerista with just its Long id in the idparecerista column. Without
 * equals, instances compare by identity.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The person who gives the opinion on a contencioso.
 */
@Entity(name = "Parecerista")
@Table(name = "tribparecerista")
public class PareceristaEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "idparecerista")
	private Long idParecerista;

}
