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

	public String getBloqueiaSolicitacaoRiscoBaixo() {
		return bloqueiaSolicitacaoRiscoBaixo;
	}

	public String getBloqueiaSolicitacaoRiscoAlto() {
		return bloqueiaSolicitacaoRiscoAlto;
	}

	public List<UsuarioEntity> getUsuarios() {
		return usuarios;
	}

	public boolean isBloqueante() {
		return SimNaoEnum.equalSim(bloqueante);
	}
}
