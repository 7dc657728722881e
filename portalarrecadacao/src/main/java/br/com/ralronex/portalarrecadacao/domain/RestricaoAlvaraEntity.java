/*
 * Maps table tribrestricaoalvara: one restriction row linked to an EntidadeTributacaoEntity by
 * entity and year, to mobiliario and imobiliario registrations, a SolicitacaoAlvaraEntity, a
 * CadastroRestricaoAlvaraEntity and a PessoaEntity. It also holds authorization data and a
 * cascaded list of observations. getObservacoes returns those observations newest first.
 * isBloqueante combines the request's risk grade with the catalogue entry's flags, and
 * isRestricaoAutorizada reads the autorizado flag.
 */
package br.com.ralronex.portalarrecadacao.domain;

import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroRestricaoAlvaraEntity;
import br.com.ralronex.tributacao.domain.aise.EntidadeTributacaoEntity;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.UniqueConstraint;

@Entity(name = "RestricaoAlvara")
@Table(name = "tribrestricaoalvara", uniqueConstraints = @UniqueConstraint(columnNames = { "exercicio", "entidade",
		"idRestricaoAlvara" }))
public class RestricaoAlvaraEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@Id
	private Long idRestricaoAlvara;

	// Two-column join: entidade and exercicio together select the EntidadeTributacaoEntity, so
	// both columns must match one row there.
	@ManyToOne
	@JoinColumns({ @JoinColumn(name = "entidade", referencedColumnName = "entidade"),
			@JoinColumn(name = "exercicio", referencedColumnName = "exercicio") })
	private EntidadeTributacaoEntity entidadeTributacao;

	private Long restricaoAlvara;

	@Temporal(TemporalType.DATE)
	private Date data;

	// The mobiliario and imobiliario links both join on tipocadastro and cadastrogeral of their
	// targets but use separately prefixed local columns, so each link occupies its own pair of
	// columns in this table.
	@ManyToOne
	@JoinColumns({ @JoinColumn(name = "tipocadastromobiliario", referencedColumnName = "tipocadastro"),
			@JoinColumn(name = "cadastrogeralmobiliario", referencedColumnName = "cadastrogeral") })
	private CadastroMobiliarioEntity cadastroMobiliario;

	@ManyToOne
	@JoinColumns({ @JoinColumn(name = "tipocadastroimobiliario", referencedColumnName = "tipocadastro"),
			@JoinColumn(name = "cadastrogeralimobiliario", referencedColumnName = "cadastrogeral") })
	private CadastroImobiliarioEntity cadastroImobiliario;

	@ManyToOne
	@JoinColumn(name = "solicitacaoalvara", referencedColumnName = "solicitacaoalvara")
	private SolicitacaoAlvaraEntity solicitacaoAlvara;

	// Local column idcadastrorestricao points at idrestricao of the catalogue entry, whose two
	// blocking flags isBloqueante reads.
	@ManyToOne
	@JoinColumn(name = "idcadastrorestricao", referencedColumnName = "idrestricao")
	private CadastroRestricaoAlvaraEntity cadastroRestricaoAlvara;

	@ManyToOne
	@JoinColumn(name = "pessoa", referencedColumnName = "pessoa")
	private PessoaEntity pessoa;
	private String usuario;
	// autorizado holds a yes/no code that isRestricaoAutorizada tests through SimNaoEnum.equalSim.
	private String autorizado;

	@Temporal(TemporalType.DATE)
	private Date dataAutorizacao;

	private String descricao;

	private String campoVerificacao;

	// Owned children: cascade ALL saves and deletes observations together with this row, and
	// orphanRemoval deletes any observation dropped from the list. mappedBy names the child field
	// idRestricaoAlvara, which owns the foreign key.
	@OneToMany(mappedBy = "idRestricaoAlvara", cascade = CascadeType.ALL, orphanRemoval = true)
	private List<ObservacaoRestricaoAlvaraEntity> observacoes;

	public PessoaEntity getPessoa() {
		return pessoa;
	}

	public void setPessoa(PessoaEntity pessoa) {
		this.pessoa = pessoa;
	}

	public String getCampoVerificacao() {
		return campoVerificacao;
	}

	public void setCampoVerificacao(String campoVerificacao) {
		this.campoVerificacao = campoVerificacao;
	}

	public CadastroRestricaoAlvaraEntity getCadastroRestricaoAlvara() {
		return cadastroRestricaoAlvara;
	}

	public void setCadastroRestricaoAlvara(CadastroRestricaoAlvaraEntity cadastroRestricaoAlvara) {
		this.cadastroRestricaoAlvara = cadastroRestricaoAlvara;
	}

	public Long getIdRestricaoAlvara() {
		return idRestricaoAlvara;
	}

	public void setIdRestricaoAlvara(Long idRestricaoAlvara) {
		this.idRestricaoAlvara = idRestricaoAlvara;
	}

	public EntidadeTributacaoEntity getEntidadeTributacao() {
		return entidadeTributacao;
	}

	// Despite its name, this setter replaces the whole entidadeTributacao link, which sets both
	// the entidade and the exercicio join columns.
	public void setExercicio(EntidadeTributacaoEntity entidadeTributacao) {
		this.entidadeTributacao = entidadeTributacao;
	}

	public Long getRestricaoAlvara() {
		return restricaoAlvara;
	}

	public void setRestricaoAlvara(Long restricaoAlvara) {
		this.restricaoAlvara = restricaoAlvara;
	}

	public CadastroMobiliarioEntity getCadastroMobiliario() {
		return cadastroMobiliario;
	}

	public void setCadastroMobiliario(CadastroMobiliarioEntity cadastroMobiliario) {
		this.cadastroMobiliario = cadastroMobiliario;
	}

	public CadastroImobiliarioEntity getCadastroImobiliario() {
		return cadastroImobiliario;
	}

	public void setCadastroImobiliario(CadastroImobiliarioEntity cadastroImobiliario) {
		this.cadastroImobiliario = cadastroImobiliario;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public Date getData() {
		return data;
	}

	public void setData(Date data) {
		this.data = data;
	}

	public SolicitacaoAlvaraEntity getSolicitacaoAlvara() {
		return solicitacaoAlvara;
	}

	public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara) {
		this.solicitacaoAlvara = solicitacaoAlvara;
	}

	public String getUsuario() {
		return usuario;
	}

	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}

	public String getAutorizado() {
		return autorizado;
	}

	public void setAutorizado(String autorizado) {
		this.autorizado = autorizado;
	}

	public Date getDataAutorizacao() {
		return dataAutorizacao;
	}

	public void setDataAutorizacao(Date dataAutorizacao) {
		this.dataAutorizacao = dataAutorizacao;
	}

	// Returns the stored list, creating an empty LinkedList when it is null. Otherwise it sorts
	// the list in place on every call by dataObservacao descending, because o2 is compared to o1.
	// Dates 1st, 3rd, 2nd become 3rd, 2nd, 1st. Every observation needs a dataObservacao, or the
	// comparison throws.
	public List<ObservacaoRestricaoAlvaraEntity> getObservacoes() {

		if (observacoes == null) {
			observacoes = new LinkedList<ObservacaoRestricaoAlvaraEntity>();
		} else {

			Collections.sort(observacoes, new Comparator<ObservacaoRestricaoAlvaraEntity>() {

				@Override
				public int compare(ObservacaoRestricaoAlvaraEntity o1, ObservacaoRestricaoAlvaraEntity o2) {
					return o2.getDataObservacao().compareTo(o1.getDataObservacao());
				}
			});
		}
		return observacoes;
	}

	public void setObservacoes(List<ObservacaoRestricaoAlvaraEntity> observacoes) {
		this.observacoes = observacoes;
	}

	// True when the request is low risk and the catalogue entry blocks low-risk requests, or high
	// risk and it blocks high-risk ones; a grade that is neither gives false. solicitacaoAlvara is
	// always dereferenced, so it must be set. cadastroRestricaoAlvara is read only after a grade
	// check passes. A low-risk request whose entry blocks only high risk gives false.
	public boolean isBloqueante() {

		return (solicitacaoAlvara.isGrauRiscoBaixo()
				&& SimNaoEnum.equalSim(cadastroRestricaoAlvara.getBloqueiaSolicitacaoRiscoBaixo()))
				|| (solicitacaoAlvara.isGrauRiscoAlto()
						&& SimNaoEnum.equalSim(cadastroRestricaoAlvara.getBloqueiaSolicitacaoRiscoAlto()));
	}

	// Uses the same SimNaoEnum.equalSim yes check as the blocking flags, applied to autorizado.
	public boolean isRestricaoAutorizada() {
		return SimNaoEnum.equalSim(autorizado);
	}

}
