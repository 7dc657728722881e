package br.com.ralronex.unico.domain;

import java.io.Serializable;

import javax.persistence.Embeddable;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;

/**
 * Key made of the owning report, joined on its three key columns.
 */
@Embeddable
public class RelRelatorioAgruparPK implements Serializable {

	private static final long serialVersionUID = 1L;

	@ManyToOne
	@JoinColumns({
		@JoinColumn(name = "modulo", referencedColumnName = "modulo"),
		@JoinColumn(name = "tiporelatorio", referencedColumnName = "tiporelatorio"),
		@JoinColumn(name = "relatorio", referencedColumnName = "relatorio")
	})
	private RelatorioEntity relRelatorio;

}
