/*
 * Maps one history entry of a cadastro mobiliario's situation. Its key is the cadastro key plus a
 * sequence, and it points to the situation it records and holds audit data for inclusion and
 * change. The cadastro is reachable as an association, but the columns it shares with the key are
 * written only through the key, while the situacaomobiliario column is written from its own
 * association. No equals or hashCode is declared, so instances compare by identity.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * One entry of the situation history of a cadastro mobiliario. The entry flagged atual = "S" is the
 * current situation.
 */
@Entity(name = "mobiliariosituacao")
@Table(name = "TRIBMOBILIARIOSITUACAO")
public class MobiliarioSituacaoEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private MobiliarioSituacaoPK id;

	/**
	 * Read-only view of the cadastro in the key columns; the key is what gets written.
	 */
	@ManyToOne
	@JoinColumns({
			@JoinColumn(name = "tipocadastro", referencedColumnName = "tipocadastro", insertable = false, updatable = false),
			@JoinColumn(name = "cadastrogeral", referencedColumnName = "cadastrogeral", insertable = false, updatable = false) })
	private CadastroMobiliarioEntity cadastroMobiliario;

	@ManyToOne
	@JoinColumn(name = "situacaomobiliario", referencedColumnName = "situacaomobiliario")
	private SituacaoMobiliarioEntity situacaoMobiliario;

	@Column(length = 1)
	private String atual;

	/**
	 * TIMESTAMP keeps the time of day together with the date, as does dataAlteracao below.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date dataInclusao;

	@Temporal(TemporalType.TIMESTAMP)
	private Date dataAlteracao;

	private String usuarioInclusao;

	public MobiliarioSituacaoPK getId() {
		return id;
	}

	public void setId(MobiliarioSituacaoPK id) {
		this.id = id;
	}

	/**
	 * Setting the cadastro does not change tipocadastro or cadastrogeral in the database. The
	 * key's cadastroGeralPK must name the same cadastro for the stored row to point where this
	 * association says.
	 */
	public void setCadastroMobiliario(CadastroMobiliarioEntity cadastroMobiliario) {
		this.cadastroMobiliario = cadastroMobiliario;
	}

	public SituacaoMobiliarioEntity getSituacaoMobiliario() {
		return situacaoMobiliario;
	}

	public void setSituacaoMobiliario(SituacaoMobiliarioEntity situacaoMobiliario) {
		this.situacaoMobiliario = situacaoMobiliario;
	}

	public String getAtual() {
		return atual;
	}

	public void setAtual(String atual) {
		this.atual = atual;
	}

	public void setDataInclusao(Date dataInclusao) {
		this.dataInclusao = dataInclusao;
	}

	public void setDataAlteracao(Date dataAlteracao) {
		this.dataAlteracao = dataAlteracao;
	}

	public void setUsuarioInclusao(String usuarioInclusao) {
		this.usuarioInclusao = usuarioInclusao;
	}

}
