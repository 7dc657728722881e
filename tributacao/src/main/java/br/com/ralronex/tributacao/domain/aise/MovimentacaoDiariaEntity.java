/*
 * Maps one day of movements of an entidade, keyed by date and entidade, with who opened it, when,
 * and a one-character situation. isMovimentacaoDiariaAberta reads that situation to tell whether
 * the day is open.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * The movements of one day of an entidade; situacao "A" means the day is still open.
 */
@Entity(name = "MovimentacaoDiaria")
@Table(name = "TRIBMOVIMENTACAODIARIA")
public class MovimentacaoDiariaEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	private static final String SITUACAO_ABERTA = "A";

	@EmbeddedId
	private MovimentacaoDiariaPK id;

	/**
	 * DATE drops the time of day when the value is stored.
	 */
	@Temporal(TemporalType.DATE)
	private Date dataAbertura;

	@Column(length = 1)
	private String situacao;

	private String usuarioAbertura;

	public void setId(MovimentacaoDiariaPK id) {
		this.id = id;
	}

	public void setDataAbertura(Date dataAbertura) {
		this.dataAbertura = dataAbertura;
	}

	public void setSituacao(String situacao) {
		this.situacao = situacao;
	}

	public void setUsuarioAbertura(String usuarioAbertura) {
		this.usuarioAbertura = usuarioAbertura;
	}

	/**
	 * The constant is the receiver, so a null situacao returns false instead of throwing. Any
	 * value other than "A" also returns false.
	 */
	public boolean isMovimentacaoDiariaAberta() {
		return SITUACAO_ABERTA.equals(situacao);
	}

}
