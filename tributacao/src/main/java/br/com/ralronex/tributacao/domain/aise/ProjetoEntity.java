/*
 * Maps one row of TRIBPROJETO to a JPA entity named Projeto, identified by the composite
 * ProjetoPK, and keeps every other column as a plain field behind a getter and setter that store
 * exactly what they receive. It links to CadastroGeralAiseEntity through a two-column join, to a
 * required PessoaEntity, and to its ProjetoResponsavelEntity rows, whose embedded key owns the
 * foreign key back to this row. Persist, merge and remove on a project carry through to those
 * child rows, and Jackson serializes the project without them. Bean Validation applies only to
 * idProjeto; no accessor checks its value.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

/**
 * Hibernate lazy proxies expose hibernateLazyInitializer and handler properties, so ignoring them
 * keeps Jackson from failing on or emitting them when it serializes a proxied project. JPQL
 * queries must refer to this entity as Projeto, not ProjetoEntity.
 */
@JsonIgnoreProperties({ "hibernateLazyInitializer", "handler" })
@Entity(name="Projeto")
@Table(name = ProjetoEntity.TABLE)
public class ProjetoEntity implements EntityDef{

	private static final long serialVersionUID = 1L;
	// Public so other code can use the same table name that the @Table mapping uses, and a rename
	// touches only this value.
	public static final String TABLE = "TRIBPROJETO";
	
	// The key is the pair (entidadeTributacao, projeto) from ProjetoPK, stored in columns
	// entidade, exercicio and projeto; ProjetoResponsavelPK joins back on exactly those three
	// columns.
	@EmbeddedId
    private ProjetoPK id;
	
	// A separate column from the key value ProjetoPK.projeto, so setting one never fills the
	// other. Bean Validation reports a violation when this is null, for example on persist when
	// validation is active.
	@NotNull
	@Column(name="idProjeto")
	private Long idProjeto;
	
	// This and the other Long fields below are bare numeric columns, not mapped associations, so
	// JPA neither joins them to other rows nor checks them.
	@Column(name="tecnicoresponsavel")
	private Long tecnicoResponsavel;	
	
	@Column(name="autorprojeto")
	private Long autorProjeto;
	
	@Column(name="tipoprojeto")
	private Long tipoProjeto;
	
	@Column(name="datainicio")
	private Date dataInicio;	
	
	@Column(name="dataencerramento")
	private Date dataEncerramento;
	
	@Column(name="situacao")
	private Long situacao;
	
	// Stored as free text with no allowed set of values enforced here, so any code that tests it
	// depends on the exact characters saved.
	@Column(name="aprovado")
	private String aprovado;
	
	@Column(name="tipoprocesso")
	private Long tipoProcesso;
	
	@Column(name="exercicioprotocolo")
	private Long exercicioProtocolo;
	
	@Column(name="idprocesso")
	private Long idProcesso;
	
	@Column(name="data")
	private Date data;
	
	@Column(name="usuario")
	private String usuario;
	
	@Column(name="observacao")
	private String observacao;
	
	@Column(name="tipoConstrucao")
	private Long tipoConstrucao;
	
	@Column(name="area")
	private Long area;
	
	@Column(name="empresaprojeto")
	private Long empresaProjeto;
	
	@Column(name="utilizacao")
	private Long utilizacao;
	
	@Column(name="numeroprojeto")
	private Long numeroProjeto;
	
	@Column(name="isencao")
	private Long isencao;
	
	@Column(name="contabilizacaoobra")
	private String contabilizacaoObra;
	
	@Column(name="imunidade")
	private String imunidade;
	
	@Column(name="prodem")
	private String prodem;
	
	// Both join columns must match the two key columns of CadastroGeralAiseEntity together. As a
	// ManyToOne with default fetching it is loaded eagerly with the project, and null leaves both
	// columns null.
	@ManyToOne
	@JoinColumns({
		@JoinColumn(name = "cadastrogeral", referencedColumnName = "cadastrogeral"),
		@JoinColumn(name = "tipocadastro", referencedColumnName = "tipocadastro")
	})
	private CadastroGeralAiseEntity cadastroGeral;
	
	// The debitoGerado and aprovacao fields are independent text columns; setting one never
	// updates another.
	@Column(name="debitogerado")
	private String debitoGerado;
	
	// Held as two bare Long columns rather than an association, so JPA resolves them to no entity.
	@Column(name="projetosubstituido")
	private Long projetoSubstituido;
	
	@Column(name="exercicioprojetosubstituido")
	private Long exercicioProjetoSubstituido;
	
	@Column(name="aprovacaoisencaoremissaotaxa")
	private String aprovacaoIsencaoRemissaoTaxa;
	
	// Accessor names follow these field spellings exactly, so anything that binds by property
	// name, such as Jackson, uses aprovacaoisencaoRemissaoAlvara and aprovacaoIsencaorEmissaoIss
	// as written.
	@Column(name="aprovacaoisencaoremissaoalvara")
	private String aprovacaoisencaoRemissaoAlvara;
	
	@Column(name="aprovacaoisencaoremissaoiss")
	private String aprovacaoIsencaorEmissaoIss;
	
	@Column(name="aprovacaoisencaoremissaohabite")
	private String aprovacaoIsencaoRemissaoHabite;
	
	@Column(name="debitogeradoisentoremidotaxa")
	private String debitoGeradoIsentoRemidoTaxa;
	
	@Column(name="debitogeradoisentoremidoalvara")
	private String debitoGeradoIsentorEmidoAlvara;
	
	@Column(name="debitogeradoisentoremidoiss")
	private String debitoGeradoIsentoRemidoIss;
	
	// A column on the project row itself, unrelated to ProjetoResponsavelPK.sequencia, which is
	// part of each child row's key.
	@Column(name="sequencia")
	private Long sequencia;
	
	// optional = false makes the association required: Hibernate treats the pessoa column as not
	// null, may load it with an inner join, and fails on flush if this is null. As a OneToOne it
	// loads eagerly by default.
	@OneToOne(optional = false)
	@JoinColumn(name="pessoa", referencedColumnName = "pessoa")
	private PessoaEntity pessoa;
	
	@Column(name="tipovinculo")
	private Long tipoVinculo;
	
	@Column(name="idprocessoisencao")
	private Long idProcessoIsencao;
	
	@Column(name="exercicioprotocoloisencao")
	private Long exercicioProtocoloIsencao;
	
	@Column(name="debitogeradomadeira")
	private String debitoGeradoMadeira;
	
	@Column(name="debitogeradoirtaxam")
	private String debitoGeradoIrTaxaM;
	
	@Column(name="debitogeradoiralvaram")
	private String debitoGeradoIrAlvaraM;
	
	@Column(name="debitogeradoirissm")
	private String debitoGeradoIrIssM;
	
	@Column(name="idautoinfracaofiscal")
	private Long idAutoInfracaoFiscal;
	
	@Column(name="marcacaoprojeto")
	private Long marcacaoProjeto;
	
	@Column(name="pessoaresponsavel")
	private Long pessoaResponsavel;
	
	@Column(name="art")
	private String art;
	
    // mappedBy id.projeto points into ProjetoResponsavelPK, so that side owns the foreign key:
    // adding a child here writes nothing unless its id.projeto is also set to this project.
    // Cascade ALL persists, merges and removes children along with the project, and orphanRemoval
    // deletes on flush a child dropped from the list. JsonIgnore leaves the list out of JSON,
    // which also stops the child-to-project back reference from looping.
    @JsonIgnore
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true, mappedBy = "id.projeto")
    private List<ProjetoResponsavelEntity> responsaveis = new ArrayList<>();

	public ProjetoPK getId() {
		return id;
	}

	// Hibernate rejects a changed key on an instance it already manages when it flushes, so set
	// this before the first persist.
	public void setId(ProjetoPK id) {
		this.id = id;
	}

	public Long getIdProjeto() {
		return idProjeto;
	}

	// Accepts null; the @NotNull check only runs when the entity is validated.
	public void setIdProjeto(Long idProjeto) {
		this.idProjeto = idProjeto;
	}

	public Long getTecnicoResponsavel() {
		return tecnicoResponsavel;
	}

	public void setTecnicoResponsavel(Long tecnicoResponsavel) {
		this.tecnicoResponsavel = tecnicoResponsavel;
	}

	public Long getAutorProjeto() {
		return autorProjeto;
	}

	public void setAutorProjeto(Long autorProjeto) {
		this.autorProjeto = autorProjeto;
	}

	public Long getTipoProjeto() {
		return tipoProjeto;
	}

	public void setTipoProjeto(Long tipoProjeto) {
		this.tipoProjeto = tipoProjeto;
	}

	public Date getDataInicio() {
		return dataInicio;
	}

	public void setDataInicio(Date dataInicio) {
		this.dataInicio = dataInicio;
	}

	public Date getDataEncerramento() {
		return dataEncerramento;
	}

	public void setDataEncerramento(Date dataEncerramento) {
		this.dataEncerramento = dataEncerramento;
	}

	public Long getSituacao() {
		return situacao;
	}

	public void setSituacao(Long situacao) {
		this.situacao = situacao;
	}

	public String getAprovado() {
		return aprovado;
	}

	public void setAprovado(String aprovado) {
		this.aprovado = aprovado;
	}

	public Long getTipoProcesso() {
		return tipoProcesso;
	}

	public void setTipoProcesso(Long tipoProcesso) {
		this.tipoProcesso = tipoProcesso;
	}

	public Long getExercicioProtocolo() {
		return exercicioProtocolo;
	}

	public void setExercicioProtocolo(Long exercicioProtocolo) {
		this.exercicioProtocolo = exercicioProtocolo;
	}

	public Long getIdProcesso() {
		return idProcesso;
	}

	public void setIdProcesso(Long idProcesso) {
		this.idProcesso = idProcesso;
	}

	public Date getData() {
		return data;
	}

	public void setData(Date data) {
		this.data = data;
	}

	public String getUsuario() {
		return usuario;
	}

	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}

	public String getObservacao() {
		return observacao;
	}

	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}

	public Long getTipoConstrucao() {
		return tipoConstrucao;
	}

	public void setTipoConstrucao(Long tipoConstrucao) {
		this.tipoConstrucao = tipoConstrucao;
	}

	public Long getArea() {
		return area;
	}

	public void setArea(Long area) {
		this.area = area;
	}

	public Long getEmpresaProjeto() {
		return empresaProjeto;
	}

	public void setEmpresaProjeto(Long empresaProjeto) {
		this.empresaProjeto = empresaProjeto;
	}

	public Long getUtilizacao() {
		return utilizacao;
	}

	public void setUtilizacao(Long utilizacao) {
		this.utilizacao = utilizacao;
	}

	public Long getNumeroProjeto() {
		return numeroProjeto;
	}

	public void setNumeroProjeto(Long numeroProjeto) {
		this.numeroProjeto = numeroProjeto;
	}

	public Long getIsencao() {
		return isencao;
	}

	public void setIsencao(Long isencao) {
		this.isencao = isencao;
	}

	public String getContabilizacaoObra() {
		return contabilizacaoObra;
	}

	public void setContabilizacaoObra(String contabilizacaoObra) {
		this.contabilizacaoObra = contabilizacaoObra;
	}

	public String getImunidade() {
		return imunidade;
	}

	public void setImunidade(String imunidade) {
		this.imunidade = imunidade;
	}

	public String getProdem() {
		return prodem;
	}

	public void setProdem(String prodem) {
		this.prodem = prodem;
	}

	public CadastroGeralAiseEntity getCadastroGeral() {
		return cadastroGeral;
	}

	// The association has no cascade, so an entity that is not yet persistent here makes the flush
	// fail.
	public void setCadastroGeral(CadastroGeralAiseEntity cadastroGeral) {
		this.cadastroGeral = cadastroGeral;
	}

	public String getDebitoGerado() {
		return debitoGerado;
	}

	public void setDebitoGerado(String debitoGerado) {
		this.debitoGerado = debitoGerado;
	}

	public Long getProjetoSubstituido() {
		return projetoSubstituido;
	}

	public void setProjetoSubstituido(Long projetoSubstituido) {
		this.projetoSubstituido = projetoSubstituido;
	}

	public Long getExercicioProjetoSubstituido() {
		return exercicioProjetoSubstituido;
	}

	public void setExercicioProjetoSubstituido(Long exercicioProjetoSubstituido) {
		this.exercicioProjetoSubstituido = exercicioProjetoSubstituido;
	}

	public String getAprovacaoIsencaoRemissaoTaxa() {
		return aprovacaoIsencaoRemissaoTaxa;
	}

	public void setAprovacaoIsencaoRemissaoTaxa(String aprovacaoIsencaoRemissaoTaxa) {
		this.aprovacaoIsencaoRemissaoTaxa = aprovacaoIsencaoRemissaoTaxa;
	}

	public String getAprovacaoisencaoRemissaoAlvara() {
		return aprovacaoisencaoRemissaoAlvara;
	}

	public void setAprovacaoisencaoRemissaoAlvara(String aprovacaoisencaoRemissaoAlvara) {
		this.aprovacaoisencaoRemissaoAlvara = aprovacaoisencaoRemissaoAlvara;
	}

	public String getAprovacaoIsencaorEmissaoIss() {
		return aprovacaoIsencaorEmissaoIss;
	}

	public void setAprovacaoIsencaorEmissaoIss(String aprovacaoIsencaorEmissaoIss) {
		this.aprovacaoIsencaorEmissaoIss = aprovacaoIsencaorEmissaoIss;
	}

	public String getAprovacaoIsencaoRemissaoHabite() {
		return aprovacaoIsencaoRemissaoHabite;
	}

	public void setAprovacaoIsencaoRemissaoHabite(String aprovacaoIsencaoRemissaoHabite) {
		this.aprovacaoIsencaoRemissaoHabite = aprovacaoIsencaoRemissaoHabite;
	}

	public String getDebitoGeradoIsentoRemidoTaxa() {
		return debitoGeradoIsentoRemidoTaxa;
	}

	public void setDebitoGeradoIsentoRemidoTaxa(String debitoGeradoIsentoRemidoTaxa) {
		this.debitoGeradoIsentoRemidoTaxa = debitoGeradoIsentoRemidoTaxa;
	}

	public String getDebitoGeradoIsentorEmidoAlvara() {
		return debitoGeradoIsentorEmidoAlvara;
	}

	public void setDebitoGeradoIsentorEmidoAlvara(String debitoGeradoIsentorEmidoAlvara) {
		this.debitoGeradoIsentorEmidoAlvara = debitoGeradoIsentorEmidoAlvara;
	}

	public String getDebitoGeradoIsentoRemidoIss() {
		return debitoGeradoIsentoRemidoIss;
	}

	public void setDebitoGeradoIsentoRemidoIss(String debitoGeradoIsentoRemidoIss) {
		this.debitoGeradoIsentoRemidoIss = debitoGeradoIsentoRemidoIss;
	}

	public Long getSequencia() {
		return sequencia;
	}

	public void setSequencia(Long sequencia) {
		this.sequencia = sequencia;
	}

	public PessoaEntity getPessoa() {
		return pessoa;
	}

	// Same rule as the column mapping: null fails on flush, and a transient PessoaEntity is not
	// saved through this link.
	public void setPessoa(PessoaEntity pessoa) {
		this.pessoa = pessoa;
	}

	public Long getTipoVinculo() {
		return tipoVinculo;
	}

	public void setTipoVinculo(Long tipoVinculo) {
		this.tipoVinculo = tipoVinculo;
	}

	public Long getIdProcessoIsencao() {
		return idProcessoIsencao;
	}

	public void setIdProcessoIsencao(Long idProcessoIsencao) {
		this.idProcessoIsencao = idProcessoIsencao;
	}

	public Long getExercicioProtocoloIsencao() {
		return exercicioProtocoloIsencao;
	}

	public void setExercicioProtocoloIsencao(Long exercicioProtocoloIsencao) {
		this.exercicioProtocoloIsencao = exercicioProtocoloIsencao;
	}

	public String getDebitoGeradoMadeira() {
		return debitoGeradoMadeira;
	}

	public void setDebitoGeradoMadeira(String debitoGeradoMadeira) {
		this.debitoGeradoMadeira = debitoGeradoMadeira;
	}

	public String getDebitoGeradoIrTaxaM() {
		return debitoGeradoIrTaxaM;
	}

	public void setDebitoGeradoIrTaxaM(String debitoGeradoIrTaxaM) {
		this.debitoGeradoIrTaxaM = debitoGeradoIrTaxaM;
	}

	public String getDebitoGeradoIrAlvaraM() {
		return debitoGeradoIrAlvaraM;
	}

	public void setDebitoGeradoIrAlvaraM(String debitoGeradoIrAlvaraM) {
		this.debitoGeradoIrAlvaraM = debitoGeradoIrAlvaraM;
	}

	public String getDebitoGeradoIrIssM() {
		return debitoGeradoIrIssM;
	}

	public void setDebitoGeradoIrIssM(String debitoGeradoIrIssM) {
		this.debitoGeradoIrIssM = debitoGeradoIrIssM;
	}

	public Long getIdAutoInfracaoFiscal() {
		return idAutoInfracaoFiscal;
	}

	public void setIdAutoInfracaoFiscal(Long idAutoInfracaoFiscal) {
		this.idAutoInfracaoFiscal = idAutoInfracaoFiscal;
	}

	public Long getMarcacaoProjeto() {
		return marcacaoProjeto;
	}

	public void setMarcacaoProjeto(Long marcacaoProjeto) {
		this.marcacaoProjeto = marcacaoProjeto;
	}

	public Long getPessoaResponsavel() {
		return pessoaResponsavel;
	}

	public void setPessoaResponsavel(Long pessoaResponsavel) {
		this.pessoaResponsavel = pessoaResponsavel;
	}

	public String getArt() {
		return art;
	}

	public void setArt(String art) {
		this.art = art;
	}

	// Returns the live list rather than a copy; changes made through it are what cascade and
	// orphan removal act on.
	public List<ProjetoResponsavelEntity> getResponsaveis() {
		return responsaveis;
	}

	// Hibernate tracks the collection instance it loaded for orphan removal, so handing a new list
	// to a managed project makes the flush fail; change the contents of the existing list instead.
	public void setResponsaveis(List<ProjetoResponsavelEntity> responsaveis) {
		this.responsaveis = responsaveis;
	}
}
