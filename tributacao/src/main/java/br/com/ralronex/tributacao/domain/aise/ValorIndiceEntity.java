/*
 * Entity for one value row, keyed by idValorIndice and linked to its IndiceCorrecaoEntity through
 * the INDICECORRECAO column; as a plain @ManyToOne it uses the JPA default eager fetch, unlike the
 * lazy links in the user keys.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * A value of a correction index; IndiceCorrecaoEntity's list is mapped by indiceCorrecao.
 */
@Entity(name = "ValorIndice")
@Table(name = "VALORINDICE")
public class ValorIndiceEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@Id
	private Long idValorIndice;

	@ManyToOne
	@JoinColumn(name = "INDICECORRECAO", referencedColumnName = "INDICECORRECAO")
	private IndiceCorrecaoEntity indiceCorrecao;

}
