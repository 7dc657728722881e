package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The kind of an installment situation. tipo is "A" for open and "B" for settled.
 */
@Entity(name = "TipoSituacaoParcela")
@Table(name = "tribtiposituacaoparcela")
public class TipoSituacaoParcelaEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@Id
	private Long tipoSituacaoParcela;

	@Column(length = 1)
	private String tipo;

	public Long getTipoSituacaoParcela() {
		return tipoSituacaoParcela;
	}

	public String getTipo() {
		return tipo;
	}

}
