/*
 * JPA entity for a MEI activity that implements Atividade, so code written against that interface
 * can handle it like other activity types. Its stored fields link a CNAE, an activity
 * configuration and, through two join tables, professional cards and laudo types. A group of
 * @Transient fields holds working state set by callers, such as situation, restriction message and
 * area, and none of it is saved. The Atividade code and risk accessors read and write through the
 * linked CNAE, so cnae must be set before they are used.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.tributacao.interfaces.Atividade;

import java.math.BigDecimal;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * MEI activity. Code and risk grade are those of its CNAE; the description is the ocupacao.
 */
@Entity(name = "AtividadeMei")
@Table(name = "tribatividademei")
public class AtividadeMeiEntity implements EntityDef, Atividade {

	private static final long serialVersionUID = 1L;

	/**
	 * The primary key; getId returns the same value.
	 */
	@Id
	private Long atividadeMei;

	/**
	 * referencedColumnName names the cnae column of the CNAE table as the join target.
	 */
	@ManyToOne
	@JoinColumn(name = "cnae", referencedColumnName = "cnae")
	private CnaeEntity cnae;

	private String ocupacao;

	@Column(length = 1)
	private String prestador;

	@Column(name = "permitealvarasemacessibilidade", length = 1)
	private String permiteAlvaraSemAcessibilidade;

	private String verificarArea;

	/**
	 * One configuration per activity, joined on the idConfiguracaoAtividade column.
	 */
	@OneToOne
	@JoinColumn(referencedColumnName = "idConfiguracaoAtividade", name = "idConfiguracaoAtividade")
	private ConfiguracaoAtividadeEntity idConfiguracaoAtividade;

	/**
	 * This side owns the mapping (no mappedBy), so changes to the list become inserts and deletes
	 * of (atividademei, carteiraprofissional) rows in the join table.
	 */
	@ManyToMany
	@JoinTable(name = "tribatividademeicarteiraprof",
		joinColumns = { @JoinColumn(name = "atividademei", referencedColumnName = "atividademei") },
		inverseJoinColumns = { @JoinColumn(name = "carteiraprofissional", referencedColumnName = "carteiraprofissional") })
	private List<CarteiraProfissionalEntity> carteirasProfissionais;

	/**
	 * The same kind of join table for laudo types; this class offers only a getter for the list.
	 */
	@ManyToMany
	@JoinTable(name = "tribatividademeitipolaudo",
		joinColumns = { @JoinColumn(name = "atividademei", referencedColumnName = "atividademei") },
		inverseJoinColumns = { @JoinColumn(name = "idtipolaudo", referencedColumnName = "idtipolaudo") })
	private List<TipoLaudoEntity> tiposLaudo;

	@Transient
	private String mensagemRestricao;

	@Transient
	private String situacao;

	@Transient
	private String principal;

	/**
	 * A primitive boolean, so it starts as false.
	 */
	@Transient
	private boolean atividadeNaoPermitida;

	@Transient
	private Integer taxaLocalizacao;

	@Transient
	private BigDecimal areaProcessamento;

	@Transient
	private String somenteEscritorio;

	@Transient
	private String somenteEscrConcomitanteRes;

	@Transient
	private String atividadeConcomitanteRes;

	@Transient
	private String responsavelTecnico;

	@Transient
	private String observacao;

	@Transient
	private String secao;

	/**
	 * A primitive boolean, so an activity starts as not exercised at the address.
	 */
	@Transient
	private boolean exerceNoEndereco;

	public Long getAtividadeMei() {
		return atividadeMei;
	}

	public CnaeEntity getCnae() {
		return cnae;
	}

	public void setCnae(CnaeEntity cnae) {
		this.cnae = cnae;
	}

	public String getOcupacao() {
		return ocupacao;
	}

	public String getPrestador() {
		return prestador;
	}

	public String getPermiteAlvaraSemAcessibilidade() {
		return permiteAlvaraSemAcessibilidade;
	}

	public String getVerificarArea() {
		return verificarArea;
	}

	public List<CarteiraProfissionalEntity> getCarteirasProfissionais() {
		return carteirasProfissionais;
	}

	public void setCarteirasProfissionais(List<CarteiraProfissionalEntity> carteirasProfissionais) {
		this.carteirasProfissionais = carteirasProfissionais;
	}

	public List<TipoLaudoEntity> getTiposLaudo() {
		return tiposLaudo;
	}

	@Override
	public String getMensagemRestricao() {
		return mensagemRestricao;
	}

	@Override
	public void setMensagemRestricao(String mensagemRestricao) {
		this.mensagemRestricao = mensagemRestricao;
	}

	@Override
	public String getSituacao() {
		return situacao;
	}

	@Override
	public void setSituacao(String situacao) {
		this.situacao = situacao;
	}

	@Override
	public String getPrincipal() {
		return principal;
	}

	@Override
	public void setPrincipal(String principal) {
		this.principal = principal;
	}

	@Override
	public boolean getAtividadeNaoPermitida() {
		return atividadeNaoPermitida;
	}

	@Override
	public void setAtividadeNaoPermitida(boolean atividadeNaoPermitida) {
		this.atividadeNaoPermitida = atividadeNaoPermitida;
	}

	@Override
	public Integer getTaxaLocalizacao() {
		return taxaLocalizacao;
	}

	@Override
	public void setTaxaLocalizacao(Integer taxaLocalizacao) {
		this.taxaLocalizacao = taxaLocalizacao;
	}

	@Override
	public BigDecimal getAreaProcessamento() {
		return areaProcessamento;
	}

	@Override
	public void setAreaProcessamento(BigDecimal areaProcessamento) {
		this.areaProcessamento = areaProcessamento;
	}

	@Override
	public String getSomenteEscritorio() {
		return somenteEscritorio;
	}

	@Override
	public void setSomenteEscritorio(String somenteEscritorio) {
		this.somenteEscritorio = somenteEscritorio;
	}

	@Override
	public String getSomenteEscrConcomitanteRes() {
		return somenteEscrConcomitanteRes;
	}

	@Override
	public void setSomenteEscrConcomitanteRes(String somenteEscrConcomitanteRes) {
		this.somenteEscrConcomitanteRes = somenteEscrConcomitanteRes;
	}

	@Override
	public String getAtividadeConcomitanteRes() {
		return atividadeConcomitanteRes;
	}

	@Override
	public void setAtividadeConcomitanteRes(String atividadeConcomitanteRes) {
		this.atividadeConcomitanteRes = atividadeConcomitanteRes;
	}

	@Override
	public String getResponsavelTecnico() {
		return responsavelTecnico;
	}

	@Override
	public void setResponsavelTecnico(String responsavelTecnico) {
		this.responsavelTecnico = responsavelTecnico;
	}

	@Override
	public String getObservacao() {
		return observacao;
	}

	@Override
	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}

	@Override
	public String getSecao() {
		return secao;
	}

	@Override
	public void setSecao(String secao) {
		this.secao = secao;
	}

	@Override
	public boolean isExerceNoEndereco() {
		return exerceNoEndereco;
	}

	@Override
	public void setExerceNoEndereco(boolean exerceNoEndereco) {
		this.exerceNoEndereco = exerceNoEndereco;
	}

	@Override
	public Long getId() {
		return atividadeMei;
	}

	@Override
	public String getCodigo() {
		// Reads the code from the linked CNAE; a null cnae makes this throw NullPointerException.
		return cnae.getCodigo();
	}

	@Override
	public void setCodigo(String codigo) {
		// Writes into the linked CNAE entity, so every activity that refers to the same CNAE
		// instance sees the new code.
		cnae.setCodigo(codigo);
	}

	@Override
	public String getDescricao() {
		return ocupacao;
	}

	@Override
	public void setDescricao(String descricao) {
		// The description is the persistent ocupacao field, so setting it changes a stored value.
		this.ocupacao = descricao;
	}

	@Override
	public String getGrauRisco() {
		// getGrauRisco and getRisco both return the CNAE's grade.
		return cnae.getGrauRisco();
	}

	@Override
	public String getRisco() {
		return cnae.getGrauRisco();
	}

	@Override
	public void setRisco(String risco) {
		// Like setCodigo, this changes the shared CNAE entity, not a field of this activity.
		cnae.setGrauRisco(risco);
	}

	@Override
	public ConfiguracaoAtividadeEntity getIdConfiguracaoAtividade() {
		return idConfiguracaoAtividade;
	}

	@Override
	public void setIdConfiguracaoAtividade(ConfiguracaoAtividadeEntity idConfiguracaoAtividade) {
		this.idConfiguracaoAtividade = idConfiguracaoAtividade;
	}
}
