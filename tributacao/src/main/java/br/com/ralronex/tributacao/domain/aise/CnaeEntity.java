/*
 * Maps a row of the cnae table to a JPA entity that also implements the Atividade interface.
 * Persisted columns hold the code, description, risk grade, validity date and flags. Links reach a
 * natureza atividade row, carteira profissional rows through a join table, owned CnaeServico rows
 * and a configuration row. The @Transient fields carry per-use state such as situation, principal
 * flag and restriction message; they are never stored and are empty again whenever the entity is
 * reloaded. Identity rests only on id, and toCNAENacionalVo copies a subset of fields into a value
 * object.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.tributacao.domain.vo.CNAENacionalVo;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.tributacao.interfaces.Atividade;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

@Entity(name = "cnae")
@Table(name = "cnae")
public class CnaeEntity implements EntityDef, Atividade{

	private static final long serialVersionUID = -7462781720430907870L;

	/**
	 * Primary key held in column cnae; the join columns of the relations below refer to this
	 * column by that name.
	 */
	@Id
	@Column(name = "cnae")
	private Long id;

	private String codigo;

	private String descricao;

	/**
	 * Shared by the grauRisco and risco accessor pairs, so either setter overwrites what the other
	 * wrote.
	 */
	private String grauRisco; 

	private Long classificacaoAtividade;
	
	@Transient
	private String mensagemRestricao;
	
	@Transient
	private String situacao;
	
	@Transient
	private String principal;
	
	/**
	 * Stored as a date only, so any time-of-day part of the Date is dropped on persist.
	 */
	@Temporal(TemporalType.DATE)
	private Date inicioValidade;

	private String movsn;

	private String secao;
	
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
	
	/**
	 * One-character text column; no conversion to a boolean is done here.
	 */
	@Column(name = "permitealvarasemacessibilidade", length = 1)
	private String permiteAlvaraSemAcessibilidade;

	private String verificarArea;

	/**
	 * One-character flag read by isAtivo; only the short text of SimNaoEnum.NAO counts as active.
	 */
	@Column(length = 1)
	private String inativo;

	/**
	 * Persist, merge and refresh on this Cnae reach the referenced natureza atividade row, which
	 * other Cnae rows may also reference. Remove does not reach it.
	 */
	@ManyToOne(cascade = {CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH})
	@JoinColumn(name = "naturezaatividade", referencedColumnName = "naturezaatividade")
	private CnaeAtividadeEntity naturezaatividade;
	

	/**
	 * The link rows live in cnaecarteiraprofissional. Persist, merge and refresh reach the carteira
	 * rows themselves, which other Cnae rows may also reference. Remove does not reach them.
	 */
	@ManyToMany(cascade = {CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH})
	@JoinTable(name="cnaecarteiraprofissional",  
	joinColumns = {@JoinColumn(name="cnae", referencedColumnName="cnae")},
	inverseJoinColumns={@JoinColumn(name="carteiraprofissional", referencedColumnName="carteiraprofissional")})
	private List<CarteiraProfissionalEntity> carteirasProfissionais;

	/**
	 * Owned services: every operation, remove included, cascades to them, and the list is loaded
	 * only when first accessed inside an open session. The join column cnae sits in the
	 * CnaeServico table, the same column CnaeServicoEntity maps through its own cnae field, so
	 * both sides must agree on which Cnae a row belongs to.
	 */
	@OneToMany(cascade=CascadeType.ALL, fetch=FetchType.LAZY)
	@JoinColumn(name="cnae")
	private List<CnaeServicoEntity> cnaeServicos;

	
	/**
	 * No cascade is set, so the referenced configuration row must already be persisted or managed
	 * before this Cnae is saved.
	 */
	@OneToOne
	@JoinColumn(referencedColumnName="idConfiguracaoAtividade", name="idConfiguracaoAtividade")
	private ConfiguracaoAtividadeEntity idConfiguracaoAtividade;
	
	/**
	 * Copied into the national value object by toCNAENacionalVo, together with
	 * vedadeSimplesNacional.
	 */
	@Column(name = "VEDADAMICROEMPREENDEDOR")
	private Integer vedadaMicroempreendedor;
	
	@Column(name = "VEDADASIMPLESNACIONAL")
	private Integer vedadeSimplesNacional;
	
	@Column(length = 1, name = "OBRIGADOCUMENTO")
	private String obrigaDocumento;
	
	
	/**
	 * Not persisted; the Atividade accessors below read and write it per use.
	 */
	@Transient
	private boolean exerceNoEndereco;

	@Override
	public void setExerceNoEndereco(boolean exerceNoEndereco){ this.exerceNoEndereco = exerceNoEndereco; };

	@Override
	public boolean isExerceNoEndereco(){ return this.exerceNoEndereco;};
	
	public Integer getVedadaMicroempreendedor() {
		return vedadaMicroempreendedor;
	}

	public void setVedadaMicroempreendedor(Integer vedadaMicroempreendedor) {
		this.vedadaMicroempreendedor = vedadaMicroempreendedor;
	}

	public Integer getVedadeSimplesNacional() {
		return vedadeSimplesNacional;
	}

	public void setVedadeSimplesNacional(Integer vedadeSimplesNacional) {
		this.vedadeSimplesNacional = vedadeSimplesNacional;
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
	public Long getId() {
		return id;
	}

	public void setId(Long cnae) {
		this.id = cnae;
	}

	@Override
	public String getCodigo() {
		return codigo;
	}

	@Override
	public void setCodigo(String codigo) {
		this.codigo = codigo;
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

	/**
	 * Writes the same field as setRisco.
	 */
	public void setGrauRisco(String graurisco) {
		this.grauRisco = graurisco;
	}

	public Date getInicioValidade() {
		return inicioValidade;
	}

	public void setInicioValidade(Date iniciovalidade) {
		this.inicioValidade = iniciovalidade;
	}

	public String getMovsn() {
		return movsn;
	}

	public void setMovsn(String movsn) {
		this.movsn = movsn;
	}

	public CnaeAtividadeEntity getNaturezaatividade() {
		return naturezaatividade;
	}

	public void setNaturezaatividade(CnaeAtividadeEntity naturezaatividade) {
		this.naturezaatividade = naturezaatividade;
	}

	@Override
	public String getSecao() {
		return secao;
	}

	@Override
	public void setSecao(String secao) {
		this.secao = secao;
	}

	public String getVerificarArea() {
		return verificarArea;
	}

	public void setVerificarArea(String verificarArea) {
		this.verificarArea = verificarArea;
	}

	/**
	 * Joins code and description, e.g. code 4711-3 with description Comercio gives 4711-3 -
	 * Comercio; null fields print as the word null.
	 */
	@Override
	public String toString() {
		return codigo + " - " + descricao;
	}

	public Long getClassificacaoAtividade() {
		return classificacaoAtividade;
	}

	public void setClassificacaoAtividade(Long classificacaoAtividade) {
		this.classificacaoAtividade = classificacaoAtividade;
	}

	public String getInativo() {
		return inativo;
	}

	public void setInativo(String inativo) {
		this.inativo = inativo;
	}

	/**
	 * True only when inativo equals the short text of SimNaoEnum.NAO; a null or any other value,
	 * blanks included, counts as not active.
	 */
	public boolean isAtivo() {
		return SimNaoEnum.NAO.getShortText().equals(this.getInativo());
	}

	/**
	 * Hashes id alone so the hash stays stable while other fields change; two unsaved instances
	 * with null id both hash to 31 and compare equal.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

	/**
	 * Compares exact runtime classes, so an instance never equals an object of any subclass, even
	 * one with the same id.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		CnaeEntity other = (CnaeEntity) obj;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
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
	public void setPrincipal(String principal) {
		this.principal = principal;
	}
	
	@Override
	public String getPrincipal() {
		return this.principal;
	}
	
	@Override
	public void setMensagemRestricao(String mensagem) {
		this.mensagemRestricao = mensagem;
	}
	
	@Override
	public String getMensagemRestricao() {
		return this.mensagemRestricao;
	}

	@Override
	public void setTaxaLocalizacao(Integer taxa){
		this.taxaLocalizacao = taxa;
	}

	@Override
	public Integer getTaxaLocalizacao(){
		return this.taxaLocalizacao;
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
		return this.observacao;
	}

	public String getPermiteAlvaraSemAcessibilidade() {
		return permiteAlvaraSemAcessibilidade;
	}

	public void setPermiteAlvaraSemAcessibilidade(String permiteAlvaraSemAcessibilidade) {
		this.permiteAlvaraSemAcessibilidade = permiteAlvaraSemAcessibilidade;
	}

	/**
	 * Alias for setGrauRisco; both write grauRisco.
	 */
	@Override
	public void setRisco(String risco){
		this.grauRisco = risco;
	}

	@Override
	public String getRisco(){
		return this.grauRisco;
	}

	public List<CnaeServicoEntity> getCnaeServicos() {
		return cnaeServicos;
	}

	public void setCnaeServicos(List<CnaeServicoEntity> cnaeServicos) {
		this.cnaeServicos = cnaeServicos;
	}

	public String getObrigaDocumento() {
		return obrigaDocumento;
	}

	public void setObrigaDocumento(String obrigaDocumento) {
		this.obrigaDocumento = obrigaDocumento;
	}

	/**
	 * Builds a new value object whose id is the textual codigo, not the numeric id; principal
	 * comes from the transient field, so it is null unless set earlier on this instance.
	 */
	public CNAENacionalVo toCNAENacionalVo() {
		CNAENacionalVo cnaeVo = new CNAENacionalVo();
		cnaeVo.setId(this.getCodigo());
		cnaeVo.setDescricao(this.getDescricao());
		cnaeVo.setPrincipal(this.getPrincipal());
		cnaeVo.setVedadaMicroEmpreendedor(this.getVedadaMicroempreendedor());
		cnaeVo.setVedadaSSimples(this.getVedadeSimplesNacional());
		return cnaeVo;
	}
	
	
}
