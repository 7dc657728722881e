/*
 * Persists an alvará restriction with a description and several one-character flags. Only
 * bloqueante is turned into a boolean, through SimNaoEnum. Ativo, the two risk-level blocking
 * flags and responsavelTecnico are passed as raw strings, so callers of those setters must supply
 * the stored short text themselves. The users holding the restriction are reached through the
 * inverse side of a many-to-many.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.ManyToMany;
import javax.persistence.Table;

@Entity(name = "CadastroRestricaoAlvara")
@Table(name = "tribcadastrorestricaoalvara")
public class CadastroRestricaoAlvaraEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@Id
	private Long idRestricao;

	private String descricao;

	@Column(length = 1)
	private String ativo;

	@Column(length = 1)
	private String bloqueante;

	@Column(length = 1)
	private String bloqueiaSolicitacaoRiscoBaixo;

	@Column(length = 1)
	private String bloqueiaSolicitacaoRiscoAlto;

	@Column(length = 1)
	private String responsavelTecnico;

	/**
	 * This is the inverse side: UsuarioEntity.cadastroRestricoesAlvaras drives the join table, so
	 * JPA does not write a change made only to this list.
	 */
	@ManyToMany(mappedBy = "cadastroRestricoesAlvaras")
	private List<UsuarioEntity> usuarios;

	public Long getIdRestricao() {
		return idRestricao;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public String getAtivo() {
		return ativo;
	}

	public void setAtivo(String ativo) {
		this.ativo = ativo;
	}

	public String getBloqueiaSolicitacaoRiscoBaixo() {
		return bloqueiaSolicitacaoRiscoBaixo;
	}

	public void setBloqueiaSolicitacaoRiscoBaixo(String bloqueiaSolicitacaoRiscoBaixo) {
		this.bloqueiaSolicitacaoRiscoBaixo = bloqueiaSolicitacaoRiscoBaixo;
	}

	public String getBloqueiaSolicitacaoRiscoAlto() {
		return bloqueiaSolicitacaoRiscoAlto;
	}

	public void setBloqueiaSolicitacaoRiscoAlto(String bloqueiaSolicitacaoRiscoAlto) {
		this.bloqueiaSolicitacaoRiscoAlto = bloqueiaSolicitacaoRiscoAlto;
	}

	public String getResponsavelTecnico() {
		return responsavelTecnico;
	}

	public void setResponsavelTecnico(String responsavelTecnico) {
		this.responsavelTecnico = responsavelTecnico;
	}

	public List<UsuarioEntity> getUsuarios() {
		return usuarios;
	}

	public boolean isBloqueante() {
		// Hands the comparison to SimNaoEnum.equalSim, so callers never handle the stored text.
		return SimNaoEnum.equalSim(bloqueante);
	}

	public void setBloqueante(boolean bloqueante) {
		// True stores SimNaoEnum's short yes text and false its short no text, so this setter only
		// ever writes one of those two values.
		this.bloqueante = bloqueante ? SimNaoEnum.getSimShortText() : SimNaoEnum.getNaoShortText();
	}
}
