/*
 * Maps an observation on a cadastro to tribobservacao. Values enter only through setters, and the
 * key names the cadastro and the sequence. No equals is declared, so identity decides equality.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import java.util.Date;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * A free-text observation recorded on a cadastro, with when and by whom.
 */
@Entity(name = "Observacao")
@Table(name = "tribobservacao")
public class ObservacaoEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private ObservacaoPK id;

	private String descricao;

	/**
	 * TIMESTAMP keeps the time of day together with the date.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date data;

	private String usuario;

	public void setId(ObservacaoPK id) {
		this.id = id;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public void setData(Date data) {
		this.data = data;
	}

	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}

}
