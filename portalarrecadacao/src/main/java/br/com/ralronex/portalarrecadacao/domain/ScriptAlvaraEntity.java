/*
 * Holds a stored script used in alvara processing, with its type, Groovy source and a JSON text
 * read from TribScriptAlvara.
 */
package br.com.ralronex.portalarrecadacao.domain;

import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.portalarrecadacao.enumerator.TipoScriptAlvaraEnum;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity(name = "ScriptAlvara")
@Table(name = "TribScriptAlvara")
public class ScriptAlvaraEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@Id
	private Long id;

	/**
	 * Stored as the enum constant's name, so renaming a TipoScriptAlvaraEnum constant stops rows
	 * already saved from matching it.
	 */
	@Enumerated(EnumType.STRING)
	private TipoScriptAlvaraEnum tipo;

	/**
	 * Groovy source of the script.
	 */
	private String codigoFonte;

	private String json;

	public TipoScriptAlvaraEnum getTipo() {
		return tipo;
	}

	public String getCodigoFonte() {
		return codigoFonte;
	}
}
