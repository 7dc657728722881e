/*
 * Maps a logical-exclusion reason to tribmotivoexclusaologica with only its Long id mapped. No
 * equals is declared, so instances compare by identity.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Why a cadastro was logically excluded; referenced from tribcadastrogeral.motivoExclusaoLogica.
 */
@Entity(name = "MotivoExclusaoLogica")
@Table(name = "tribmotivoexclusaologica")
public class MotivoExclusaoLogicaEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@Id
	private Long motivoExclusaoLogica;

}
