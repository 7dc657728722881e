/*
 * Persistent RHCBO row that answers the generic Atividade contract from its own columns: code from
 * cbo, description, and the risk grade through two accessor pairs. Many Atividade fields are
 * @Transient and only carry per-request activity data in memory. It links to one
 * ConfiguracaoAtividadeEntity and, through table rhcbocarteiraprofissional, to the carteiras
 * profissionais tied to the occupation. Identity rests on sequenciacbo alone.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.tributacao.interfaces.Atividade;

import java.math.BigDecimal;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * An occupation of the CBO table (RHCBO), offered as the activity of a pessoa fisica. Its code is
 * the cbo number; the row key is sequenciacbo.
 */
@Entity(name = "RhCbo")
@Table(name = "RHCBO")
public class RhCboEntity implements EntityDef, Atividade {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "sequenciacbo")
	private Long id;

	/**
	 * The occupation number, exposed as text by getCodigo and parsed back by setCodigo.
	 */
	private Long cbo;

	@Column(length = 1)
	private String tipo;

	private String descricao;

	private String atividade;

	/**
	 * A null value, or any value other than the SIM short text, makes isAtivo return false.
	 */
	@Column(length = 1)
	private String ativo;

	/**
	 * Also read and written through getRisco and setRisco.
	 */
	private String grauRisco;

	/**
	 * Single-character flag with a getter only, so this class never changes it.
	 */
	@Column(name = "permitealvarasemacessibilidade", length = 1)
	private String permiteAlvaraSemAcessibilidade;

	/**
	 * Joined on idConfiguracaoAtividade in both tables and exposed through the Atividade
	 * contract's getter and setter.
	 */
	@OneToOne
	@JoinColumn(referencedColumnName = "idConfiguracaoAtividade", name = "idConfiguracaoAtividade")
	private ConfiguracaoAtividadeEntity idConfiguracaoAtividade;

	/**
	 * Link table rhcbocarteiraprofissional pairs sequenciacbo with carteiraprofissional. The
	 * setter swaps the whole list reference rather than adding to it.
	 */
	@ManyToMany
	@JoinTable(name = "rhcbocarteiraprofissional",
		joinColumns = { @JoinColumn(name = "sequenciacbo", referencedColumnName = "sequenciacbo") },
		inverseJoinColumns = { @JoinColumn(name = "carteiraprofissional", referencedColumnName = "carteiraprofissional") })
	private List<CarteiraProfissionalEntity> carteirasProfissionais;

	@Transient
	private String situacao;

	@Transient
	private String principal;

	@Transient
	private String mensagemRestricao;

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

	@Transient
	private boolean exerceNoEndereco;

	@Override
	public Long getId() {
		return id;
	}

	public Long getCbo() {
		return cbo;
	}

	/**
	 * The code is the cbo number as text.
	 */
	@Override
	public String getCodigo() {
		// A null cbo yields null, not the text "null"; for example, 252105 becomes "252105".
		return cbo == null ? null : cbo.toString();
	}

	@Override
	public void setCodigo(String codigo) {
		// Long.valueOf throws NumberFormatException on non-numeric text such as "12a"; null clears
		// cbo.
		this.cbo = codigo == null ? null : Long.valueOf(codigo);
	}

	@Override
	public String getDescricao() {
		return descricao;
	}

	@Override
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	@Override
	public String getGrauRisco() {
		return grauRisco;
	}

	public void setGrauRisco(String grauRisco) {
		this.grauRisco = grauRisco;
	}

	/**
	 * An alias of setGrauRisco and getGrauRisco. Both pairs share the same field.
	 */
	@Override
	public void setRisco(String risco) {
		this.grauRisco = risco;
	}

	@Override
	public String getRisco() {
		return this.grauRisco;
	}

	/**
	 * Only ativo = "S" counts as active, the value the queries filter on.
	 */
	public boolean isAtivo() {
		// Calling equals on the constant side keeps a null ativo from throwing.
		return SimNaoEnum.SIM.getShortText().equals(this.ativo);
	}

	public String getPermiteAlvaraSemAcessibilidade() {
		return permiteAlvaraSemAcessibilidade;
	}

	@Override
	public ConfiguracaoAtividadeEntity getIdConfiguracaoAtividade() {
		return idConfiguracaoAtividade;
	}

	@Override
	public void setIdConfiguracaoAtividade(ConfiguracaoAtividadeEntity idConfiguracaoAtividade) {
		this.idConfiguracaoAtividade = idConfiguracaoAtividade;
	}

	public List<CarteiraProfissionalEntity> getCarteirasProfissionais() {
		return carteirasProfissionais;
	}

	public void setCarteirasProfissionais(List<CarteiraProfissionalEntity> carteirasProfissionais) {
		this.carteirasProfissionais = carteirasProfissionais;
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
	public void setPrincipal(String principal) {
		this.principal = principal;
	}

	@Override
	public String getPrincipal() {
		return principal;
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
	public void setMensagemRestricao(String mensagemRestricao) {
		this.mensagemRestricao = mensagemRestricao;
	}

	@Override
	public String getMensagemRestricao() {
		return mensagemRestricao;
	}

	@Override
	public void setTaxaLocalizacao(Integer taxaLocalizacao) {
		this.taxaLocalizacao = taxaLocalizacao;
	}

	@Override
	public Integer getTaxaLocalizacao() {
		return taxaLocalizacao;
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
	public BigDecimal getAreaProcessamento() {
		return areaProcessamento;
	}

	@Override
	public void setAreaProcessamento(BigDecimal areaProcessamento) {
		this.areaProcessamento = areaProcessamento;
	}

	@Override
	public void setResponsavelTecnico(String responsavelTecnico) {
		this.responsavelTecnico = responsavelTecnico;
	}

	@Override
	public String getResponsavelTecnico() {
		return responsavelTecnico;
	}

	@Override
	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}

	@Override
	public String getObservacao() {
		return observacao;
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
	public String getSecao() {
		return secao;
	}

	@Override
	public void setSecao(String secao) {
		this.secao = secao;
	}

	/**
	 * Renders as code, " - ", description, as CnaeEntity does.
	 */
	@Override
	public String toString() {
		// String concatenation prints null parts as the text "null", so a row with no cbo renders
		// as "null - " followed by the description.
		return getCodigo() + " - " + descricao;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Hashes only id (sequenciacbo), matching equals, and ignores every other mapped and
		// transient field; a null id hashes to 31.
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		RhCboEntity other = (RhCboEntity) obj;
		// Two unsaved instances with null ids pass this check and compare equal to each other.
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}

}
