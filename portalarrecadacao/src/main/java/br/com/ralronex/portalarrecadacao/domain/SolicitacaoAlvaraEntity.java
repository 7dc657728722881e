/*
 * Maps one business-licence request to a JPA entity: the applicant's data, the property and
 * business registrations it points to, and its collections of natures, activities, documents,
 * laudos, debts and restrictions. Most non-accessor methods are predicates that look up nature
 * codes in naturezas or the sigla of tipoDeInscricao. Those answers decide which property
 * registration, address and complement text the request uses, whether uploads are required, and
 * which report title is printed. atribuirGrauRisco derives the stored risk grade from a list of
 * activities, and the isGrauRisco* predicates and bloqueiaRestricao read that grade afterwards.
 * Several transient fields hold working state between calls: validarInformacoesImovel fills
 * errosValidacaoImobiliario, which possuiErrosValidacaoImobiliario and
 * descricaoInformacoesImobiliarias then read. Many helpers iterate collections directly, so those
 * collections must be loaded and non-null before the helpers are called.
 */
package br.com.ralronex.portalarrecadacao.domain;

import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.controller.UtilsController;
import br.com.ralronex.portalarrecadacao.domain.vo.AtividadeCnaeVo;
import br.com.ralronex.portalarrecadacao.enumerator.GrauDeRiscoEnum;
import br.com.ralronex.portalarrecadacao.enumerator.NaturezaSolicitacaoAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.SituacaoDocumentoAlvaraEnum;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.tributacao.domain.AcessoWebEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioTestadaEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioTestadaGenericaEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroRestricaoAlvaraEntity;
import br.com.ralronex.tributacao.domain.aise.DocumentoAiseEntity;
import br.com.ralronex.tributacao.domain.aise.EixoEntity;
import br.com.ralronex.tributacao.domain.aise.EnderecoCadastroGeralEntity;
import br.com.ralronex.tributacao.domain.aise.PessoaMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.RegimeFiscalPeriodoRealAiseEntity;
import br.com.ralronex.tributacao.domain.aise.SituacaoMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.TipoInscricaoAlvaraEntity;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;
import br.com.ralronex.tributacao.domain.aise.ZoneamentoEntity;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.tributacao.enumerator.SituacaoMobiliarioAlvaraEnum;
import br.com.ralronex.tributacao.enumerator.TipoLaudoEnum;
import br.com.ralronex.tributacao.interfaces.Atividade;
import br.com.ralronex.tributacao.interfaces.Testada;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.math.EloNumberUtils;
import br.com.ralronex.util.string.EloStringUtils;

import com.google.common.collect.Lists;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import org.apache.commons.lang3.StringUtils;
import org.apache.wicket.util.string.Strings;
import org.hibernate.annotations.JoinColumnOrFormula;
import org.hibernate.annotations.JoinColumnsOrFormulas;
import org.hibernate.annotations.JoinFormula;
import org.springframework.security.core.userdetails.UserDetails;

/**
 * Persistent licence request keyed by solicitacaoAlvara. The clone method delegates to
 * Object.clone, so a copy shares every list and every related entity with the original rather than
 * duplicating them.
 */
@SuppressWarnings({"serial", "unchecked", "rawtypes"})
@Entity(name = "SolicitacaoAlvara")
@Table(name = "tribsolicitacaoalvara")
public class SolicitacaoAlvaraEntity implements EntityDef, Cloneable {

	private static final long serialVersionUID = 1L;

	// PK
	@Id
	private Long solicitacaoAlvara;
	
	// The property registration is joined through the composite key (tipocadastro, cadastrogeral).
	// Persist cascades from this side, so a new registration attached here is inserted together
	// with the request.
	@ManyToOne(cascade = CascadeType.PERSIST)
	@JoinColumns({ @JoinColumn(name = "tipocadastroimobiliario", referencedColumnName = "tipocadastro"),
			@JoinColumn(name = "cadastrogeralimobiliario", referencedColumnName = "cadastrogeral") })
	private CadastroImobiliarioEntity cadastroImobiliario;

	// The business registration uses the same two-column composite key; both persist and merge
	// cascade, so changes made to a detached registration are merged when the request is merged.
	@ManyToOne(cascade = { CascadeType.PERSIST, CascadeType.MERGE })
	@JoinColumns({ @JoinColumn(name = "tipocadastromobiliario", referencedColumnName = "tipocadastro"),
			@JoinColumn(name = "cadastrogeralmobiliario", referencedColumnName = "cadastrogeral") })
	private CadastroMobiliarioEntity cadastroMobiliario;

	// The first two join parts are formulas over the same columns used by cadastroImobiliario, so
	// this frontage always belongs to that property; only idlogradourotestada is written through
	// this association.
	@ManyToOne
	@JoinColumnsOrFormulas(value = { @JoinColumnOrFormula(formula = @JoinFormula(value = "tipocadastroimobiliario", referencedColumnName = "tipocadastro")),
			@JoinColumnOrFormula(formula = @JoinFormula(value = "cadastrogeralimobiliario", referencedColumnName = "cadastrogeral")),
			@JoinColumnOrFormula(column = @JoinColumn(name = "idlogradourotestada", referencedColumnName = "idlogradourotestada")) })
	private CadastroImobiliarioTestadaEntity imobiliarioTestada;

	// Generic frontage, keyed like imobiliarioTestada but by codigotestadagenerica. When it is
	// set, getTestada and getEixo prefer it over the specific frontage.
	@ManyToOne
	@JoinColumnsOrFormulas(value = { @JoinColumnOrFormula(formula = @JoinFormula(value = "tipocadastroimobiliario", referencedColumnName = "tipocadastro")),
			@JoinColumnOrFormula(formula = @JoinFormula(value = "cadastrogeralimobiliario", referencedColumnName = "cadastrogeral")),
			@JoinColumnOrFormula(column = @JoinColumn(name = "codigotestadagenerica", referencedColumnName = "codigotestadagenerica")) })
	private CadastroImobiliarioTestadaGenericaEntity imobiliarioTestadaGenerica;

	// Requested activities, owned through the child's solicitacaoAlvara field; every operation
	// cascades. Helpers such as possuiAtividadeNova and getAtividadePrincipal iterate this list
	// without a null check.
	@OneToMany(mappedBy = "solicitacaoAlvara", cascade = CascadeType.ALL)
	private List<SolicitacaoAlvaraAtividadeEntity> solicitacaoAlvaraAtividades;

	// Natures linked through the tribsolicitacaoalvaranatureza join table. Nearly every decision
	// helper compares their codes with NaturezaSolicitacaoAlvaraEnum values, and all operations
	// cascade to them.
	@ManyToMany(cascade = CascadeType.ALL)
	@JoinTable(name = "tribsolicitacaoalvaranatureza", joinColumns = { @JoinColumn(name = "solicitacaoalvara", referencedColumnName = "solicitacaoalvara") },
		inverseJoinColumns = { @JoinColumn(name = "naturezasolicitacao", referencedColumnName = "naturezasolicitacao") })
	private List<NaturezaSolicitacaoAlvaraEntity> naturezas;

	// Sequence number shown together with exercicio by getNumeroSolicitacaoExercicio.
	private Long numeroSolicitacao;

	@Temporal(TemporalType.DATE)
	private Date dataSolicitacao;
	
	@ManyToOne
	@JoinColumn(name = "tipoDeInscricao", referencedColumnName = "idTipoInscricaoAlvara")
	private TipoInscricaoAlvaraEntity tipoDeInscricao;
	
	@Temporal(TemporalType.DATE)
	private Date dataValidadeConsultaPrevia;
	private String nomeRazaoSocial;
	private String fantasia;
	private String cpfCnpj;
	private String rg;
	private String rgOrgaoEmissor;
	private String rgUfEmissor;
	@Temporal(TemporalType.DATE)
	private Date rgDataEmissao;
	private String telefone;
	private String telefoneCelular;
	// The 4000-character column limit is enforced by setDescricaoAtividades, which cuts longer
	// text before it reaches the database.
	@Column(length = 4000)
	private String descricaoAtividades;
	private Long numeroAlvara;
	private String exigencias;
	private Integer taxaLocalizacao;
	private String obsValidacaoDoc;
	private String msgEmailDebito;	
	// Not persisted; it only carries an e-mail message for the current processing.
	@Transient
	private String msgEmailHabitese;

	// Mapped read-only (insertable and updatable are false), so assigning another entity here
	// changes the object in memory but not the stored pessoamobiliario column.
	@ManyToOne
	@JoinColumn(name = "pessoamobiliario", referencedColumnName = "pessoamobiliario", insertable = false, updatable = false)
	private PessoaMobiliarioEntity pessoaMobiliario;
	private Long codigoCmcResponsavel;
	private String nomeCmcResponsavel;
	// Transient companion to codigoCmcResponsavel and nomeCmcResponsavel; it is lost when the
	// entity is reloaded.
	@Transient
	private String cpfCnpjCmcResponsavel;
	// Read through getAreaUtilizada, which replaces a missing or non-positive value with
	// constructed area plus yard area and stores the result back into this field.
	private BigDecimal areaUtilizada;
	private String logradouroImobiliario;
	private String numeroImobiliario;
	private String complementoImobiliario;
	private String bairroImobiliario;
	private String quadraImobiliario;
	private Long exercicio;
	private String rivGasAcima1560k;
	private String rivNaveAcima500m;
	// Single-character flag column; the shown code neither reads nor interprets its value.
	@Column(name = "FINALIZADO", length = 1)
	private String finalizado;
	@Column(name = "TIPOREQUERENTE", length = 1)
	private String tipoRequerente;
	// Single-character risk code; GrauDeRiscoEnum interprets it in the isGrauRisco* methods, and
	// atribuirGrauRisco writes it from the enum siglas.
	@Column(name = "GRAURISCO", length = 1)
	private String grauRisco;
	@Column(name = "OBSERVACOES", length = 4000)
	private String observacoes;
	@Temporal(TemporalType.DATE)
	private Date dataValidadeSefaz;
	@Column(name = "AREACONSTRUIDA")
	private BigDecimal areaConstruida;
	@Column(name = "AREAPATIO")
	private BigDecimal areaPatio;
	@Column(name = "ARMAZENAMENTO")
	private BigDecimal armazenamento;
	
	// Transient; holds a main address of the property that is set and read by callers only.
	@Transient
	private EnderecoCadastroGeralEntity enderecoImobiliarioPrincipal;
	
	// Only persist and merge cascade, so deleting the request does not delete its documents
	// through this mapping. Document helpers such as getDocumentos().stream() assume the list is
	// not null.
	@OneToMany(mappedBy = "solicitacaoAlvara", cascade = { CascadeType.PERSIST, CascadeType.MERGE })
	private List<SolicitacaoAlvaraDocumentoEntity> documentos;
	
	// Starts as an empty list so a new request can have debts added before it is saved; every
	// operation cascades to them.
	@OneToMany(mappedBy = "solicitacaoAlvara", cascade = CascadeType.ALL)
	private List<SolicitacaoAlvaraDebitoEntity> debitos = new ArrayList<SolicitacaoAlvaraDebitoEntity>();

	private String gerarAlvara;
	
	@Temporal(TemporalType.DATE)
	private Date dataValidadeAcessibilidade;
	
	private String possuiAcessibilidade;
	
	@Temporal(TemporalType.TIMESTAMP)
	private Date dataConsultaPrevia;
	
	@Temporal(TemporalType.DATE)
	private Date dataValidadeProvisorio;
	
	private String verificaPropImovel;
	
	// Renewal flag compared with SimNaoEnum SIM by isRenovacao and isRenovacaoDeSolicitacao.
	private String renovacao;
	
	@Temporal(TemporalType.DATE)
	private Date dataRenovacao;
	
	// Back-office user who created the request; getUserDetails returns it only when acessoWeb is
	// null.
	@ManyToOne
    @JoinColumn(name = "usuario", referencedColumnName = "usuario")
	private UsuarioEntity usuario;
	
	// Web-portal access; a non-null value makes isAcessoContribuinte true and takes precedence in
	// getUserDetails.
	@ManyToOne
    @JoinColumn(name = "IDAcessoWeb", referencedColumnName = "IDAcessoWeb")
    private AcessoWebEntity acessoWeb;
	
	// Any non-null value, even an empty string, makes isRedeSim true, which changes how
	// getCadastroImobiliario, montarComplementoCadastroGeral and
	// atribuirGrauRiscoCadastroMobiliario behave.
	private String protocoloRedeSim;
	
	// Document number typed in the query screen; isReponsavelPessoaFisica counts its digits.
	private String cpfCnpjConsulta;
	
	// Restrictions attached to the request with full cascade; getRestricoesString tolerates null,
	// while possuiTodasRestricoesBloqueantesAutorizadas does not.
	@OneToMany(mappedBy = "solicitacaoAlvara", cascade = CascadeType.ALL)
	private List<RestricaoAlvaraEntity> restricoes;
	
	private String geraRestricaoCadJaExistente;
	
	private String eixoGeo;
	private String zonaGeo;
	private String proibicao;

	// Transient holder for the activity currently selected by the caller; it is never persisted.
	@Transient
	private SolicitacaoAlvaraAtividadeEntity solicitacaoAtividadeSelecionada;
	
	private String email;
	
	@Transient
	private Boolean verificaRestricaoCadastroExistente;
	
	// Loaded lazily, so the laudo helpers must run while the persistence session is open. The
	// initial empty list only matters for new instances, because Hibernate supplies its own
	// collection when loading.
	@OneToMany(fetch = FetchType.LAZY, mappedBy = "idSolicitacaoAlvara")
	private List<LaudoAlvaraEntity> laudos = new ArrayList<LaudoAlvaraEntity>();
	
	private String areaMaiorQueAtual;
	
	// Inscription classification, read by getTituloRelatorio, isPossuiPontoReferencia and
	// getDescricaoClassificacaoTipoInscricao; all operations cascade to it.
	@OneToOne(cascade = CascadeType.ALL, mappedBy = "idSolicitacaoAlvara")
	private ClassificacaoTipoInscricaoEntity classificacaoTipoInscricao;
	
	@OneToOne(mappedBy = "solicitacaoAlvara")
	private SolicitacaoContratoSocialEntity contratoSocial;

	// With orphanRemoval, removing an element from this list deletes its row. Replacing the list
	// object through setSefazDocumentos on a managed entity can make Hibernate reject the flush,
	// so mutating the existing list is the usual approach.
	@OneToMany(mappedBy = "solicitacaoAlvara", cascade = CascadeType.ALL, orphanRemoval = true)
	private List<SefazDocumentoEntity> sefazDocumentos = new ArrayList<SefazDocumentoEntity>();
	
	private String usuarioImpressao;
	
	// Transient code that the caller fills before the value is used; it disappears on reload.
	@Transient
	// ATENCAO, ESSE CAMPO NÃO É PESISTIDO NO BANCO DE DADOS!
	private String codAutenticidade;

	@Transient
	private DocumentoAiseEntity documento;
	
	@Transient
	private RegimeFiscalPeriodoRealAiseEntity regimeFiscalPeriodo;
	
	private String processoGerado;
	
	// Transient view objects of the activities, set and read by callers only.
	@Transient
	private List<AtividadeCnaeVo> atividadesVo;
	
	// The setter reads this length of 100 by reflection, so changing the annotation also changes
	// the truncation limit.
	@Column(length = 100)
	private String complementoCadGeral;
	
	private String efetivado;
	
	// Restriction of the preliminary consultation; all operations cascade.
	@OneToOne(cascade = CascadeType.ALL, mappedBy = "solicitacaoAlvara")
	private RestricaoConsultaPreviaEntity restricaoConsultaPrevia;
	
	
	// Environmental waiver, mapped by its solicitacaoAlvara field, declared lazy and with orphan
	// removal.
	@OneToOne(mappedBy = "solicitacaoAlvara", fetch = FetchType.LAZY, orphanRemoval = true)
	private SolicitacaoDispensaAmbientalEntity solicitacaoDispensaAmbiental;
	
	// Numeric address keys and texts stored directly on the request, independent of the property
	// registration; only plain accessors use them here.
	private Long logradouro;
	private Long cidadeLogradouro;
	private Long bairro;
	private Long cidadeBairro;
	private Long cep;
	private String numero;
	private String complementoLogradouro;
	
	
	// Filled by validarInformacoesImovel, which creates a fresh list on each run for an initial
	// request; read by possuiErrosValidacaoImobiliario and descricaoInformacoesImobiliarias.
	@Transient
	private List<String> errosValidacaoImobiliario = new ArrayList<String>();
	
	// Transient and exposed only through a getter, so callers add activities to the returned list
	// rather than replacing it.
	@Transient
	private List<Atividade> listaDeAtividades = new ArrayList<>();
	
	
	public SolicitacaoAlvaraEntity() {
		
	}
	
	// Partial constructor that fills only the name and the request number; every other field keeps
	// its default, so the collection-based helpers either see null or use their own guards.
	public SolicitacaoAlvaraEntity(String nomeRazaoSocial, Long numeroSolicitacao) {
		this.nomeRazaoSocial = nomeRazaoSocial;
		this.numeroSolicitacao = numeroSolicitacao;
	}
	
	// Partial constructor holding the key, the number, the fiscal year, the inscription type and
	// the generated process; naturezas and the other collections stay null until set.
	public SolicitacaoAlvaraEntity(Long solicitacaoAlvara, Long numeroSolicitacao, Long exercicio, TipoInscricaoAlvaraEntity tipoDeInscricao, String processoGerado) {
		this.solicitacaoAlvara = solicitacaoAlvara;
		this.numeroSolicitacao = numeroSolicitacao;
		this.exercicio = exercicio;
		this.tipoDeInscricao = tipoDeInscricao;
		this.processoGerado = processoGerado;
	}

	

	// Returns the live transient list, so additions made by the caller are kept on this instance.
	public List<Atividade> getListaDeAtividades() {
		return listaDeAtividades;
	}

	public DocumentoAiseEntity getDocumento() {
		return documento;
	}

	public void setDocumento(DocumentoAiseEntity documento) {
		this.documento = documento;
	}

	public RegimeFiscalPeriodoRealAiseEntity getRegimeFiscalPeriodo() {
		return regimeFiscalPeriodo;
	}

	public void setRegimeFiscalPeriodo(RegimeFiscalPeriodoRealAiseEntity regimeFiscalPeriodo) {
		this.regimeFiscalPeriodo = regimeFiscalPeriodo;
	}

	// Returns the collection instance that Hibernate tracks for orphan removal.
	public List<SefazDocumentoEntity> getSefazDocumentos() {
		return sefazDocumentos;
	}

	// Swaps the whole collection reference; see the field note about orphan removal on managed
	// entities.
	public void setSefazDocumentos(List<SefazDocumentoEntity> validaSefazDocumentos) {
		this.sefazDocumentos = validaSefazDocumentos;
	}

	public RestricaoConsultaPreviaEntity getRestricaoConsultaPrevia() {
		return restricaoConsultaPrevia;
	}

	public void setRestricaoConsultaPrevia(RestricaoConsultaPreviaEntity restricaoConsultaPrevia) {
		this.restricaoConsultaPrevia = restricaoConsultaPrevia;
	}

	public SolicitacaoDispensaAmbientalEntity getSolicitacaoDispensaAmbiental() {
		return solicitacaoDispensaAmbiental;
	}

	public void setSolicitacaoDispensaAmbiental(SolicitacaoDispensaAmbientalEntity solicitacaoDispensaAmbiental) {
		this.solicitacaoDispensaAmbiental = solicitacaoDispensaAmbiental;
	}

	public String getEfetivado() {
		return efetivado;
	}

	public void setEfetivado(String efetivado) {
		this.efetivado = efetivado;
	}
	
	public TipoInscricaoAlvaraEntity getTipoDeInscricao() {
		return tipoDeInscricao;
	}

	public void setTipoDeInscricao(TipoInscricaoAlvaraEntity tipoDeInscricao) {
		this.tipoDeInscricao = tipoDeInscricao;
	}

	public Boolean getVerificaRestricaoCadastroExistente() {
		return verificaRestricaoCadastroExistente;
	}

	public void setVerificaRestricaoCadastroExistente(Boolean verificaRestricaoCadastroExistente) {
		this.verificaRestricaoCadastroExistente = verificaRestricaoCadastroExistente;
	}

	public String getProibicao() {
		return proibicao;
	}

	public void setProibicao(String proibicao) {
		this.proibicao = proibicao;
	}

	public String getEixoGeo() {
		return eixoGeo;
	}

	public void setEixoGeo(String eixoGeo) {
		this.eixoGeo = eixoGeo;
	}

	public String getZonaGeo() {
		return zonaGeo;
	}

	public void setZonaGeo(String zonaGeo) {
		this.zonaGeo = zonaGeo;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public List<LaudoAlvaraEntity> getLaudos() {
		return laudos;
	}

	public void setLaudos(List<LaudoAlvaraEntity> laudos) {
		this.laudos = laudos;
	}

	public SolicitacaoAlvaraAtividadeEntity getSolicitacaoAtividadeSelecionada() {
		return solicitacaoAtividadeSelecionada;
	}

	public void setSolicitacaoAtividadeSelecionada(SolicitacaoAlvaraAtividadeEntity solicitacaoAtividadeSelecionada) {
		this.solicitacaoAtividadeSelecionada = solicitacaoAtividadeSelecionada;
	}

	public String getGeraRestricaoCadJaExistente() {
		return geraRestricaoCadJaExistente;
	}

	public void setGeraRestricaoCadJaExistente(String geraRestricaoCadJaExistente) {
		this.geraRestricaoCadJaExistente = geraRestricaoCadJaExistente;
	}
	
	public String getCpfCnpjConsulta() {
		return cpfCnpjConsulta;
	}

	public void setCpfCnpjConsulta(String cpfCnpjConsulta) {
		this.cpfCnpjConsulta = cpfCnpjConsulta;
	}

	public String getRg() {
		return rg;
	}

	public void setRg(String rg) {
		this.rg = rg;
	}

	public String getRgOrgaoEmissor() {
		return rgOrgaoEmissor;
	}

	public void setRgOrgaoEmissor(String rgOrgaoEmissor) {
		this.rgOrgaoEmissor = rgOrgaoEmissor;
	}

	public String getRgUfEmissor() {
		return rgUfEmissor;
	}

	public void setRgUfEmissor(String rgUfEmissor) {
		this.rgUfEmissor = rgUfEmissor;
	}

	public Date getRgDataEmissao() {
		return rgDataEmissao;
	}

	public void setRgDataEmissao(Date rgDataEmissao) {
		this.rgDataEmissao = rgDataEmissao;
	}

	public String getProtocoloRedeSim() {
		return protocoloRedeSim;
	}

	public void setProtocoloRedeSim(String protocoloRedeSim) {
		this.protocoloRedeSim = protocoloRedeSim;
	}

	public UsuarioEntity getUsuario() {
		return usuario;
	}

	public void setUsuario(UsuarioEntity usuario) {
		this.usuario = usuario;
	}

	public AcessoWebEntity getAcessoWeb() {
		return acessoWeb;
	}

	public void setAcessoWeb(AcessoWebEntity acessoWeb) {
		this.acessoWeb = acessoWeb;
	}

	public String getRenovacao() {
		return renovacao;
	}

	public void setRenovacao(String renovacao) {
		this.renovacao = renovacao;
	}

	public Date getDataRenovacao() {
		return dataRenovacao;
	}

	public void setDataRenovacao(Date dataRenovacao) {
		this.dataRenovacao = dataRenovacao;
	}

	public String getVerificaPropImovel() {
		return verificaPropImovel;
	}

	public String getMsgEmailDebito() {
		return msgEmailDebito;
	}

	public void setMsgEmailDebito(String msgEmailDebito) {
		this.msgEmailDebito = msgEmailDebito;
	}

	public String getMsgEmailHabitese() {
		return msgEmailHabitese;
	}

	public void setMsgEmailHabitese(String msgEmailHabitese) {
		this.msgEmailHabitese = msgEmailHabitese;
	}

	public Date getDataValidadeConsultaPrevia() {
		return dataValidadeConsultaPrevia;
	}

	public void setDataValidadeConsultaPrevia(Date dataValidadeConsultaPrevia) {
		this.dataValidadeConsultaPrevia = dataValidadeConsultaPrevia;
	}

	public void setVerificaPropImovel(String verificaPropImovel) {
		this.verificaPropImovel = verificaPropImovel;
	}

	public Date getDataConsultaPrevia() {
		return dataConsultaPrevia;
	}

	public void setDataConsultaPrevia(Date dataConsultaPrevia) {
		this.dataConsultaPrevia = dataConsultaPrevia;
	}

	public String getPossuiAcessibilidade() {
		return possuiAcessibilidade;
	}

	public void setPossuiAcessibilidade(String possuiAcessibilidade) {
		this.possuiAcessibilidade = possuiAcessibilidade;
	}

	public Date getDataValidadeAcessibilidade() {
		return dataValidadeAcessibilidade;
	}

	public void setDataValidadeAcessibilidade(Date dataValidadeAcessibilidade) {
		this.dataValidadeAcessibilidade = dataValidadeAcessibilidade;
	}

	public Integer getTaxaLocalizacao() {
		return taxaLocalizacao;
	}

	public void setTaxaLocalizacao(Integer taxaLocalizacao) {
		this.taxaLocalizacao = taxaLocalizacao;
	}

	public String getExigencias() {
		return exigencias;
	}

	public String getObsValidacaoDoc() {
		return obsValidacaoDoc;
	}

	public void setObsValidacaoDoc(String obsValidacaoDoc) {
		this.obsValidacaoDoc = obsValidacaoDoc;
	}

	public void setExigencias(String exigencias) {
		this.exigencias = exigencias;
	}

	public Long getSolicitacaoAlvara() {
		return solicitacaoAlvara;
	}

	public String getRivGasAcima1560k() {
		return rivGasAcima1560k;
	}

	public void setRivGasAcima1560k(String rivGasAcima1560k) {
		this.rivGasAcima1560k = rivGasAcima1560k;
	}

	public String getRivNaveAcima500m() {
		return rivNaveAcima500m;
	}

	public void setRivNaveAcima500m(String rivNaveAcima500m) {
		this.rivNaveAcima500m = rivNaveAcima500m;
	}

	public String getGerarAlvara() {
		return gerarAlvara;
	}

	public void setGerarAlvara(String gerarAlvara) {
		this.gerarAlvara = gerarAlvara;
	}

	public void setSolicitacaoAlvara(Long solicitacaoAlvara) {
		this.solicitacaoAlvara = solicitacaoAlvara;
	}
	
	public void setCadastroImobiliario(CadastroImobiliarioEntity cadastroImobiliario) {
		this.cadastroImobiliario = cadastroImobiliario;
	}

	public CadastroMobiliarioEntity getCadastroMobiliario() {
		return cadastroMobiliario;
	}

	public Long getNumeroAlvara() {
		return numeroAlvara;
	}

	public void setNumeroAlvara(Long numeroAlvara) {
		this.numeroAlvara = numeroAlvara;
	}

	public void setCadastroMobiliario(CadastroMobiliarioEntity cadastroMobiliario) {
		this.cadastroMobiliario = cadastroMobiliario;
	}

	public CadastroImobiliarioTestadaEntity getImobiliarioTestada() {
		return imobiliarioTestada;
	}

	public void setImobiliarioTestada(CadastroImobiliarioTestadaEntity imobiliarioTestada) {
		this.imobiliarioTestada = imobiliarioTestada;
	}

	public List<SolicitacaoAlvaraAtividadeEntity> getSolicitacaoAlvaraAtividades() {
		return solicitacaoAlvaraAtividades;
	}

	public void setSolicitacaoAlvaraAtividades(List<SolicitacaoAlvaraAtividadeEntity> solicitacaoAlvaraAtividades) {
		this.solicitacaoAlvaraAtividades = solicitacaoAlvaraAtividades;
	}

	public Long getNumeroSolicitacao() {
		return numeroSolicitacao;
	}

	public void setNumeroSolicitacao(Long numeroSolicitacao) {
		this.numeroSolicitacao = numeroSolicitacao;
	}

	public Date getDataSolicitacao() {
		return dataSolicitacao;
	}

	public void setDataSolicitacao(Date dataSolicitacao) {
		this.dataSolicitacao = dataSolicitacao;
	}

	public String getNomeRazaoSocial() {
		return nomeRazaoSocial;
	}

	public void setNomeRazaoSocial(String nomeRazaoSocial) {
		this.nomeRazaoSocial = nomeRazaoSocial;
	}

	public String getFantasia() {
		return fantasia;
	}

	public void setFantasia(String fantasia) {
		this.fantasia = fantasia;
	}

	public String getCpfCnpj() {
		return cpfCnpj;
	}

	public void setCpfCnpj(String cpfCnpj) {
		this.cpfCnpj = cpfCnpj;
	}

	public String getTelefone() {
		return telefone;
	}

	public void setTelefone(String telefone) {
		this.telefone = telefone;
	}

	public String getTelefoneCelular() {
		return telefoneCelular;
	}

	public void setTelefoneCelular(String telefoneCelular) {
		this.telefoneCelular = telefoneCelular;
	}
	public String getDescricaoAtividades() {
		return descricaoAtividades;
	}

	// Stores at most 3999 characters: a 5000-character text keeps its first 3999, and a text of
	// exactly 4000 is stored unchanged. A null or empty argument leaves the current value in place
	// instead of clearing it.
	public void setDescricaoAtividades(String descricaoAtividades) {
		if (!EloStringUtils.isEmpty(descricaoAtividades)) {
			if(descricaoAtividades.length() > 4000) {
				this.descricaoAtividades = descricaoAtividades.substring(0, 3999);
			}else {
				this.descricaoAtividades = descricaoAtividades;
			}
		}
	}
	public PessoaMobiliarioEntity getPessoaMobiliario() {
		return pessoaMobiliario;
	}

	public void setPessoaMobiliario(PessoaMobiliarioEntity pessoaMobiliario) {
		this.pessoaMobiliario = pessoaMobiliario;
	}

	public Long getCodigoCmcResponsavel() {
		return codigoCmcResponsavel;
	}

	public void setCodigoCmcResponsavel(Long codigoCmcResponsavel) {
		this.codigoCmcResponsavel = codigoCmcResponsavel;
	}

	public String getNomeCmcResponsavel() {
		return nomeCmcResponsavel;
	}

	public void setNomeCmcResponsavel(String nomeCmcResponsavel) {
		this.nomeCmcResponsavel = nomeCmcResponsavel;
	}

	public String getCpfCnpjCmcResponsavel() {
		return cpfCnpjCmcResponsavel;
	}

	public void setCpfCnpjCmcResponsavel(String cpfCnpjCmcResponsavel) {
		this.cpfCnpjCmcResponsavel = cpfCnpjCmcResponsavel;
	}

	public BigDecimal getAreaUtilizada() {
		// Returns the stored area when it is greater than zero. Otherwise it computes constructed
		// plus yard area, with null counted as zero, and writes the sum back to the field. For
		// example, 120 constructed and 30 yard gives 150. Once that positive sum is stored, later
		// changes to either part are not reflected until setAreaUtilizada changes the field.
		if (EloNumberUtils.isBiggerThanZero(areaUtilizada)) {
			return areaUtilizada;
		}
		// A área utilizada da solicitação é a somatório das áreas construida e área de patio
		areaUtilizada = (getAreaConstruida() == null ? BigDecimal.ZERO : getAreaConstruida());
		areaUtilizada = areaUtilizada.add((getAreaPatio() == null ? BigDecimal.ZERO : getAreaPatio()));
		return areaUtilizada;
	}

	public void setAreaUtilizada(BigDecimal areaUtilizada) {
		this.areaUtilizada = areaUtilizada;
	}

	public String getLogradouroImobiliario() {
		return logradouroImobiliario;
	}

	public void setLogradouroImobiliario(String logradouroImobiliario) {
		this.logradouroImobiliario = logradouroImobiliario;
	}

	public String getNumeroImobiliario() {
		return numeroImobiliario;
	}

	public void setNumeroImobiliario(String numeroImobiliario) {
		this.numeroImobiliario = numeroImobiliario;
	}

	public String getComplementoImobiliario() {
		return complementoImobiliario;
	}

	public void setComplementoImobiliario(String complementoImobiliario) {
		this.complementoImobiliario = complementoImobiliario;
	}

	public String getBairroImobiliario() {
		return bairroImobiliario;
	}

	public void setBairroImobiliario(String bairroImobiliario) {
		this.bairroImobiliario = bairroImobiliario;
	}

	public String getQuadraImobiliario() {
		return quadraImobiliario;
	}

	public void setQuadraImobiliario(String quadraImobiliario) {
		this.quadraImobiliario = quadraImobiliario;
	}

	public Long getExercicio() {
		return exercicio;
	}

	public void setExercicio(Long exercicio) {
		this.exercicio = exercicio;
	}

	public String getFinalizado() {
		return finalizado;
	}

	public void setFinalizado(String finalizado) {
		this.finalizado = finalizado;
	}

	public String getTipoRequerente() {
		return tipoRequerente;
	}

	public void setTipoRequerente(String tipoRequerente) {
		this.tipoRequerente = tipoRequerente;
	}

	public String getGrauRisco() {
		return grauRisco;
	}

	public void setGrauRisco(String grauRisco) {
		this.grauRisco = grauRisco;
	}
	
	// Maps the stored risk code to a label by checking low, then high, then economic freedom; an
	// unknown or null code gives an empty string.
	public String getTextGrauRisco() {
		if (isGrauRiscoBaixo()) {
			return "Baixo";
		}else if(isGrauRiscoAlto()) {
			return "Alto";
		}else if(isGrauRiscoLiberdadeEconomica()) {
			return "Liberdade Econômica";
		}
		
		return "";
	}

	public String getObservacoes() {
		return observacoes;
	}

	public void setObservacoes(String observacoes) {
		this.observacoes = observacoes;
	}

	public Date getDataValidadeSefaz() {
		return dataValidadeSefaz;
	}


	public void setDataValidadeSefaz(Date dataValidadeSefaz) {
		this.dataValidadeSefaz = dataValidadeSefaz;
	}

	public BigDecimal getAreaConstruida() {
		return areaConstruida;
	}

	public void setAreaConstruida(BigDecimal areaConstruida) {
		this.areaConstruida = areaConstruida;
	}

	public BigDecimal getAreaPatio() {
		return areaPatio;
	}

	public void setAreaPatio(BigDecimal areaPatio) {
		this.areaPatio = areaPatio;
	}

	public BigDecimal getArmazenamento() {
		return armazenamento;
	}

	public void setArmazenamento(BigDecimal armazenamento) {
		this.armazenamento = armazenamento;
	}
	
	public EnderecoCadastroGeralEntity getEnderecoImobiliarioPrincipal() {
		return enderecoImobiliarioPrincipal;
	}

	public void setEnderecoImobiliarioPrincipal(EnderecoCadastroGeralEntity enderecoImobiliarioPrincipal) {
		this.enderecoImobiliarioPrincipal = enderecoImobiliarioPrincipal;
	}
	
	// Joins the descriptions with "; " and then removes the final two characters. For example,
	// natures A and B build "A; B; ", which becomes "A; B". A null list or an empty list gives an
	// empty string.
	public String getDescNaturezasSelecionadas() {
		StringBuilder sbNaturezas = new StringBuilder();
		if (naturezas != null) {
    		for (NaturezaSolicitacaoAlvaraEntity natureza: naturezas) {
                sbNaturezas.append(natureza.getDescricao());
                sbNaturezas.append("; ");
    		}
    		// remove o último separador
    		if (sbNaturezas.length() >= 2) {
                sbNaturezas = sbNaturezas.delete(sbNaturezas.length()-2, sbNaturezas.length());
    		}
        }
		
		return sbNaturezas.toString();
	}
	
	public  List<SolicitacaoAlvaraDocumentoEntity> getDocumentos() {
		return documentos;
	}

	public void setDocumentos( List<SolicitacaoAlvaraDocumentoEntity> documentos) {
		this.documentos = documentos;
	}

	public List<SolicitacaoAlvaraDebitoEntity> getDebitos() {
		return debitos;
	}

	public void setDebitos(List<SolicitacaoAlvaraDebitoEntity> debitos) {
		this.debitos = debitos;
	}
	
	// Creates and keeps an empty list when the field is null, so callers always get a list they
	// can add to. A later setNaturezas(null) brings that lazy creation back into effect.
	public List<NaturezaSolicitacaoAlvaraEntity> getNaturezas() {
		if (naturezas == null) {
			naturezas = new ArrayList<NaturezaSolicitacaoAlvaraEntity>();
		}
		return naturezas;
	}

	public void setNaturezas(List<NaturezaSolicitacaoAlvaraEntity> naturezas) {
		this.naturezas = naturezas;
	}
	
	

	public String getCodAutenticidade() {
		return codAutenticidade;
	}

	public void setCodAutenticidade(String codAutenticidade) {
		this.codAutenticidade = codAutenticidade;
	}
	
	public String getAreaMaiorQueAtual() {
		return areaMaiorQueAtual;
	}

	public void setAreaMaiorQueAtual(String areaMaiorQueAtual) {
		this.areaMaiorQueAtual = areaMaiorQueAtual;
	}

	public ClassificacaoTipoInscricaoEntity getClassificacaoTipoInscricao() {
		return classificacaoTipoInscricao;
	}

	public void setClassificacaoTipoInscricao(ClassificacaoTipoInscricaoEntity classificacaoTipoInscricao) {
		this.classificacaoTipoInscricao = classificacaoTipoInscricao;
	}

	public SolicitacaoContratoSocialEntity getContratoSocial() {
		return contratoSocial;
	}

	public void setContratoSocial(SolicitacaoContratoSocialEntity contratoSocial) {
		this.contratoSocial = contratoSocial;
	}

	public List<String> getErrosValidacaoImobiliario() {
		return errosValidacaoImobiliario;
	}
	
	

	public String getUsuarioImpressao() {
		return usuarioImpressao;
	}

	public void setUsuarioImpressao(String usuarioImpressao) {
		this.usuarioImpressao = usuarioImpressao;
	}

	/**
	 * Método para verificar se possui a natureza de mudança de endereço
	 * @return
	 */
	public boolean isNaturezaMudancaEndereco() {
		if (naturezas != null) {
    		for (NaturezaSolicitacaoAlvaraEntity natureza: naturezas) {
                if (natureza.getCodigo().equalsIgnoreCase(NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO.getValue())) {
                	return true;
                }
    		}
		}
		return false;
	}

	public boolean isNaturezaAlteracaoSocio() {
		if (naturezas != null) {
    		for (NaturezaSolicitacaoAlvaraEntity natureza: naturezas) {
                if (natureza.getCodigo().equalsIgnoreCase(NaturezaSolicitacaoAlvaraEnum.ALTERACAO_SOCIOS.getValue())) {
                	return true;
                }
    		}
		}
		return false;
	}
	
	public boolean isNaturezaAlteracaoAtividade() {
		if (naturezas != null) {
    		for (NaturezaSolicitacaoAlvaraEntity natureza: naturezas) {
                if (natureza.getCodigo().equalsIgnoreCase(NaturezaSolicitacaoAlvaraEnum.ALTERACAO_ATIVIDADE.getValue())) {
                	return true;
                }
    		}
		}
		return false;
	}
	
	public boolean isNaturezaMudancaRazaoSocial() {
		if (naturezas != null) {
    		for (NaturezaSolicitacaoAlvaraEntity natureza: naturezas) {
                if (natureza.getCodigo().equalsIgnoreCase(NaturezaSolicitacaoAlvaraEnum.MUDANCA_RAZAO_SOCIAL.getValue())) {
                	return true;
                }
    		}
		}
		return false;
	}
	
	// True when either the company-name change or the partner change is present; the first match
	// ends the scan.
	public boolean isNaturezaMudancaRazaoOuSocios() {
		if (naturezas != null) {
    		for (NaturezaSolicitacaoAlvaraEntity natureza: naturezas) {
                if (natureza.getCodigo().equalsIgnoreCase(NaturezaSolicitacaoAlvaraEnum.MUDANCA_RAZAO_SOCIAL.getValue()) ||
                		natureza.getCodigo().equalsIgnoreCase(NaturezaSolicitacaoAlvaraEnum.ALTERACAO_SOCIOS.getValue())) {
                	return true;
                }
    		}
		}
		return false;
	}

	public boolean isNaturezaMudancaArea() {
		if (naturezas != null) {
			for (NaturezaSolicitacaoAlvaraEntity natureza: naturezas) {
				if (natureza.getCodigo().equalsIgnoreCase(NaturezaSolicitacaoAlvaraEnum.MUDANCA_AREA.getValue())) {
					return true;
				}
			}
		}
		return false;
	}
	
	// Case-insensitive check for the initial nature. isAlteracao and isMeiInicial are built on it,
	// so a request with no natures counts as an alteration.
	public boolean isNaturezaInicial() {
		if (naturezas != null) {
			for (NaturezaSolicitacaoAlvaraEntity natureza: naturezas) {
                if (natureza.getCodigo().equalsIgnoreCase(NaturezaSolicitacaoAlvaraEnum.INICIAL.getValue())) {
                	return true;
                }
			}
		}
		return false;
	}

	@Override
	public String toString() {
		return "SolicitacaoAlvaraEntity [naturezas=" + naturezas + "]";
	}

	public List<RestricaoAlvaraEntity> getRestricoes() {
		return restricoes;
	}

	public void setRestricoes(List<RestricaoAlvaraEntity> restricoes) {
		this.restricoes = restricoes;
	}
	
	// Each description is followed by ";\n", including the last one, so the result ends with a
	// line break when there is at least one restriction.
	public String getRestricoesString() {
		StringBuilder restricaoStr = new StringBuilder();
		if (restricoes != null) {
			for(RestricaoAlvaraEntity restricao : restricoes) {
				restricaoStr.append(restricao.getDescricao().concat(";\n"));
			}
		}
		return restricaoStr.toString();
	}
	
	/**
	 * Método para retornar a natureza inicial da solicitação, se houver
	 * @return
	 */
	public NaturezaSolicitacaoAlvaraEntity getNaturezaInicial() {
		for(NaturezaSolicitacaoAlvaraEntity natureza : naturezas) {
			if(natureza.getCodigo().equals(NaturezaSolicitacaoAlvaraEnum.INICIAL.getValue()))
				return natureza;
		}
		return null;
	}
	
	/**
	 * Método para retornar a natureza da solicitação correspondente ao enumerador informado, se houver
	 * @param naturezaEnum
	 * @return
	 */
	public NaturezaSolicitacaoAlvaraEntity getNatureza(NaturezaSolicitacaoAlvaraEnum naturezaEnum) {
		for(NaturezaSolicitacaoAlvaraEntity natureza : naturezas) {
			if(natureza.getCodigo().equals(naturezaEnum.getValue()))
				return natureza;
		}
		return null;
	}
	
	// A legal-entity request is either a normal one (sigla N) or a service provider (sigla P); MEI
	// and CBO siglas do not count.
	public boolean isSolicitacaoPJ() {
		return isSolicitacaoJuridicaNormal() || isSolicitacaoPrestadorServico();
	}
	
	// A null inscription type yields false for this and every other sigla check, so a request
	// without a type matches no category.
	public boolean isSolicitacaoJuridicaNormal() {
		return Objects.nonNull(tipoDeInscricao) && 
			   "N".equals(tipoDeInscricao.getSigla());
	}
	
	public boolean isSolicitacaoPrestadorServico() {
		return Objects.nonNull(tipoDeInscricao) && 
			   "P".equals(tipoDeInscricao.getSigla());
	}
	
	
	// True for every service-provider request, and for initial requests that are neither of the
	// two MEI types.
	public boolean isObservacaoAtividadesDeferimentoGeo() {
		return isSolicitacaoPrestadorServico() || (isNaturezaInicial() && !isSolicitacaoMEI());
	}
	
	// Covers both MEI siglas, M and MP.
	public boolean isSolicitacaoMEI() {
		return isSolicitacaoMEINormal() || isSolicitacaoMEIPrestador() ;
	}
	
	public boolean isSolicitacaoMEINormal() {
		return Objects.nonNull(tipoDeInscricao) && 
			   "M".equals(tipoDeInscricao.getSigla());
	}
	
	public boolean isSolicitacaoMEIPrestador() {
		return Objects.nonNull(tipoDeInscricao) && 
			   "MP".equals(tipoDeInscricao.getSigla());
	}
	
	public boolean isSolicitacaoCBO() {
		return Objects.nonNull(tipoDeInscricao) && 
			   "C".equals(tipoDeInscricao.getSigla());
	}
	
	// True when any activity has situation "I". The activity list must be non-null.
	public boolean possuiAtividadeNova() {
		for(SolicitacaoAlvaraAtividadeEntity atividade : solicitacaoAlvaraAtividades) {
			if("I".equals(atividade.getSituacao()))
				return true;
		}
		return false;
	}
	
	// Checks in this order: normal legal entity or CBO, then service provider, then MEI. A MEI
	// request without a classification, or whose classification matches none of the three cases,
	// falls through to an empty title. For MEI, the reference-point flag wins over the R and C
	// classification types.
	public String getTituloRelatorio() {
		if(isSolicitacaoJuridicaNormal() || isSolicitacaoCBO()) {
			return "ALVARÁ DE LOCALIZAÇÃO";
		}else if(isSolicitacaoPrestadorServico()) {
			return "INSCRIÇÃO DE PRESTADORES DE SERVIÇO";
		}else if(isSolicitacaoMEI() && Objects.nonNull(classificacaoTipoInscricao)) {
			if(SimNaoEnum.equalSim(classificacaoTipoInscricao.getPontoReferencia())){
				return "LICENÇA PARA EMPREENDEDOR INDIVIDUAL - SEM ATIVIDADE NO LOCAL";
			}else if("R".equals(classificacaoTipoInscricao.getTipoClassificacao())){
				return "LICENÇA PARA EMPREENDEDOR INDIVIDUAL - SEM ATIVIDADE DE MERCÂNCIA NO LOCAL";
			}else if("C".equals(classificacaoTipoInscricao.getTipoClassificacao())){
				return "ALVARÁ DE LICENÇA - EMPREENDEDOR INDIVIDUAL";
			}
		}
		return "";
	}
	
	/**
	 * Metodo para centralizar qual imobiliario sera utilizado
	 */
	public CadastroImobiliarioEntity getCadastroImobiliario() {
		if(isRedeSim())
			return cadastroImobiliario;
		
		else if(possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL, NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO))
			return cadastroImobiliario;
		
		else
			return Optional.ofNullable(cadastroMobiliario)
					.map(CadastroMobiliarioEntity::getCadastroImobiliario)
					.orElse(null);
	}
	
	// Returns the request's own property registration without the nature and RedeSim rules that
	// getCadastroImobiliario applies.
	public CadastroImobiliarioEntity cadastroImobiliarioSolicitacao() {
		return cadastroImobiliario;
	}
	
	/**
	 * Método para validar se possui uma determinada natureza
	 * @param naturezas
	 * @return
	 */
	public boolean possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum... naturezas) {
		for (NaturezaSolicitacaoAlvaraEnum naturezaEnum  : naturezas) {
			for (NaturezaSolicitacaoAlvaraEntity n : getNaturezas()) {
				if (naturezaEnum.getValue().equalsIgnoreCase(n.getCodigo())) {
					return true;
				}
			}
		}
		return false;
	}
	
	// True only when there is exactly one nature and it is the given one.
	public boolean possuiSomenteNatureza(NaturezaSolicitacaoAlvaraEnum natureza) {
		if (getNaturezas().size() == 1 && 
				possuiUmaDasNaturezas(natureza)	)
			return true;
		
		return false;
	}
	
	// The number of arguments must equal the number of natures, and each argument must be present.
	// Repeated arguments are not detected: (A, A) against the natures [A, B] passes because the
	// sizes are equal and A is present. (A, B) against [A, A] fails because B is missing.
	public boolean possuiSomenteNaturezas(NaturezaSolicitacaoAlvaraEnum...  naturezas) {
		if (naturezas.length == getNaturezas().size()) {
			for (NaturezaSolicitacaoAlvaraEnum naturezaEnum  : naturezas) {
				if (!possuiUmaDasNaturezas(naturezaEnum)) {
					return false;
				}
			}
				
		} else {
			return false;
		}
		
		return true;
	}

	// Requires a business registration that has a current situation; both are dereferenced without
	// checks. The same holds for the three situation checks below.
	public boolean isSituacaoMobiliarioDesatualizadoOuVencido() {
		SituacaoMobiliarioEntity situacao = getCadastroMobiliario().getMobiliarioSituacaoAtual();
		return situacao.hasSituacaoMobiliarioAlvara(new SituacaoMobiliarioAlvaraEnum [] {SituacaoMobiliarioAlvaraEnum.SITUACAO_DESATUALIZADO,
						SituacaoMobiliarioAlvaraEnum.SITUACAO_VENCIDO});
	}
	
	public boolean isSituacaoMobiliarioDesatualizado() {
		SituacaoMobiliarioEntity situacao = getCadastroMobiliario().getMobiliarioSituacaoAtual();
		return situacao.hasSituacaoMobiliarioAlvara(new SituacaoMobiliarioAlvaraEnum [] {SituacaoMobiliarioAlvaraEnum.SITUACAO_DESATUALIZADO});
	}
	
	public boolean isSituacaoMobiliarioNormal() {
		SituacaoMobiliarioEntity situacao = getCadastroMobiliario().getMobiliarioSituacaoAtual();
		return situacao.hasSituacaoMobiliarioAlvara(new SituacaoMobiliarioAlvaraEnum [] {SituacaoMobiliarioAlvaraEnum.SITUACAO_NORMAL});
	}
	
	public boolean isSituacaoMobiliarioVencido() {
		SituacaoMobiliarioEntity situacao = getCadastroMobiliario().getMobiliarioSituacaoAtual();
		return situacao.hasSituacaoMobiliarioAlvara(new SituacaoMobiliarioAlvaraEnum [] {SituacaoMobiliarioAlvaraEnum.SITUACAO_VENCIDO});
	}
	
	// Compares the new area with the registered used area, counting a null registered area as
	// zero. The new area is constructed plus yard, but when the constructed area is null the yard
	// is ignored too: null constructed with 50 yard gives 0, so the result is false. Equal areas
	// also give false.
	public boolean isAreaMaiorQueAtual() {
		BigDecimal areaAtual = getCadastroMobiliario().getAreaUtilizada() == null ? BigDecimal.ZERO : getCadastroMobiliario().getAreaUtilizada();
		BigDecimal areaNova = getAreaConstruida() == null ? BigDecimal.ZERO : getAreaConstruida().add((getAreaPatio() == null ? BigDecimal.ZERO : getAreaPatio()));
		
		return areaNova.compareTo(areaAtual) > 0;
	}
	

	// Risk predicates delegate to GrauDeRiscoEnum using the stored single-character code.
	public boolean isGrauRiscoBaixo() {
		return GrauDeRiscoEnum.isGrauRiscoBaixo(grauRisco);
	}
	
	public boolean isGrauRiscoAlto() {
		return GrauDeRiscoEnum.isGrauRiscoAlto(grauRisco);
	}
	
	public boolean isGrauRiscoLiberdadeEconomica() {
		return GrauDeRiscoEnum.isGrauRiscoLiberdadeEconomica(grauRisco);
	}	
	
	/*
	 * Método para verificar se o tipo de inscrição exige upload de documentos
	 */
	public boolean exigeUploadDocumentos() {
		if(isSolicitacaoJuridicaNormal()) {
			return possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL, NaturezaSolicitacaoAlvaraEnum.ALTERACAO_ATIVIDADE,
					NaturezaSolicitacaoAlvaraEnum.ALTERACAO_SOCIOS, NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO, NaturezaSolicitacaoAlvaraEnum.MUDANCA_RAZAO_SOCIAL);
		}else if(isSolicitacaoPrestadorServico()) {
			return false; 
		}else if(isSolicitacaoMEI()) {
			return possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL, NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO,
					NaturezaSolicitacaoAlvaraEnum.MUDANCA_RAZAO_SOCIAL, NaturezaSolicitacaoAlvaraEnum.ALTERACAO_ATIVIDADE);
		}else if(isSolicitacaoCBO()) {
			return possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL, 
					 								NaturezaSolicitacaoAlvaraEnum.MUDANCA_RAZAO_SOCIAL, 
																NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO,
						                        			    		NaturezaSolicitacaoAlvaraEnum.ALTERACAO_ATIVIDADE);
		}
		
		return false;
	}
	
	public String getComplementoCadGeral() {
		return complementoCadGeral;
	}

	// Reads the length of the column annotation by reflection and cuts longer text to that length,
	// so 150 characters become the first 100. An empty argument is stored as given. The checked
	// NoSuchFieldException is turned into a SolicitacaoAlvaraException, which is why the setter
	// declares it.
	public void setComplementoCadGeral(String complementoCadGeral) throws SolicitacaoAlvaraException {
		
		if (! Strings.isEmpty(complementoCadGeral)) {
			try {
				// trunca o valor ao tamanho definido na anotação @Column do campo
				int size = this.getClass().getDeclaredField(("complementoCadGeral")).getAnnotation(Column.class).length();
				int inLength = complementoCadGeral.length();
				if (inLength > size) {
					complementoCadGeral = complementoCadGeral.substring(0, size);
				}
			} catch (NoSuchFieldException e) {
				throw new SolicitacaoAlvaraException("Não foi encontrado o campo complementoCadGeral! Entre em contato com o suporte!");
			}
		}
		
		
		this.complementoCadGeral = complementoCadGeral;
	}

	/**
	 * Método para montar complemento do cadastro mobiliário e imobiliario
	 */
	public String montarComplementoMobiliarioEImobiliario() {
		StringBuilder complemento = new StringBuilder();

		if (possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL, NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO)) {
			String juncao = "";
			
			if(!EloStringUtils.isEmpty(this.complementoCadGeral)) {
				complemento.append(complementoCadGeral.trim());
				juncao = " - ";
			}
			
			if(Objects.nonNull(cadastroImobiliario) &&
					!EloStringUtils.isEmpty(cadastroImobiliario.getComplementoLote()) &&
					!complemento.toString().equals(cadastroImobiliario.getComplementoLote())) {
				complemento.append(juncao).append(cadastroImobiliario.getComplementoLote().trim());
			}
			
		} else {
			if (Objects.nonNull(cadastroMobiliario) && 
					!EloStringUtils.isEmpty(cadastroMobiliario.getCadastroGeral().getComplemento()) ) {
				complemento.append(cadastroMobiliario.getCadastroGeral().getComplemento());
			}
		}
		
		return complemento.toString()
				.replaceAll("\r", " ")
				.replaceAll("\t", " ")
				.replaceAll("\n", " ")
				.toUpperCase().trim();
	}
	
	// RedeSim variant: for initial or address-change requests that have a property registration,
	// it takes the property's general complement instead of the request's own and joins it to the
	// lot complement with " | ". In every other case it reads the complement of the business
	// registration, which must then be set. The final clean-up is the same as in the non-RedeSim
	// version.
	public String montarComplementoMobiliarioEImobiliarioRedeSim() {
		StringBuilder complemento = new StringBuilder();

		if (possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL, NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO) && 
				Objects.nonNull(cadastroImobiliario)) {
			String juncao = "";
			
			if(!EloStringUtils.isEmpty(cadastroImobiliario.getCadastroGeral().getComplemento())) {				
				complemento.append(cadastroImobiliario.getCadastroGeral().getComplemento().trim());
				juncao = " | ";
			}

			if(!EloStringUtils.isEmpty(cadastroImobiliario.getComplementoLote()) &&
					!complemento.toString().equals(cadastroImobiliario.getComplementoLote())) {
				complemento.append(juncao).append(cadastroImobiliario.getComplementoLote());
			}
			
		} else {
			complemento.append(cadastroMobiliario.getCadastroGeral().getComplemento());
		}
		
		return complemento.toString()
				.replaceAll("\r", " ")
				.replaceAll("\t", " ")
				.replaceAll("\n", " ")
				.toUpperCase().trim();
	}
	
	// Finds the smallest positive processing area among the activities, or null when none has one.
	// A current value of zero is always replaced by the next non-null area. For example, areas 0,
	// 80 and 50 give 0, then 80 (because the current value is zero), then 50 (because it is
	// smaller).
	public  BigDecimal getAreaProcessamento () {
		BigDecimal areaProcessamento = null;
		if (!EloListUtils.safeIsEmpty(getSolicitacaoAlvaraAtividades())) {
			for (SolicitacaoAlvaraAtividadeEntity atividade  : getSolicitacaoAlvaraAtividades()) {
				if (atividade.getAreaProcessamento() != null) {
					if (areaProcessamento == null || areaProcessamento.compareTo(BigDecimal.ZERO) == 0) {
						areaProcessamento = atividade.getAreaProcessamento(); 
					} else {
						if (EloNumberUtils.isBiggerThanZero(atividade.getAreaProcessamento())) {
							if (atividade.getAreaProcessamento().compareTo(areaProcessamento) < 0) {
								areaProcessamento = atividade.getAreaProcessamento();
							}
						}						
					}
				}
			}			
		}
		return areaProcessamento;
	}
	
	/*
	 * Método responsável por montar o endereço correto da solicitação
	 * 
	 */
	public String montarEnderecoCorretoDaSolicitacao() throws BaseException {
		StringBuilder endereco = new StringBuilder();
		
		if (possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL, NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO)) {
			// On this path cadastroImobiliario, its general record, the street and the street type
			// must all be non-null, since they are chained without checks.
			if (UtilsController.isUtilizaEnderecoCadastroGeral()) {
				endereco.append(cadastroImobiliario.getCadastroGeral().getLogradouro().getTipoLogradouro().getDescricao()).append(" ");
				endereco.append(cadastroImobiliario.getCadastroGeral().getLogradouro().getDescricao());
				
				if (cadastroImobiliario.getCadastroGeral().getNumero() != null) {
					endereco.append(", ").append(cadastroImobiliario.getCadastroGeral().getNumero());
				}	
			} else {
				Testada testada  = getTestada();
				if (testada != null && testada.getLogradouro() != null) {
					endereco.append(testada.getLogradouro().getTipoLogradouro().getDescricao()).append(" ");
					endereco.append(testada.getLogradouro().getDescricao());
					if (testada.getNumero() != null) {
						endereco.append(", ").append(testada.getNumero());
					} else if(cadastroImobiliario != null && cadastroImobiliario.getCadastroGeral().getNumero() != null) {
						endereco.append(", ").append(cadastroImobiliario.getCadastroGeral().getNumero());
					}
				}
			}
		} else {
			if (cadastroMobiliario != null) {
				// The separator is written before the number even when the number is null, so the
				// result then ends in ", null".
				endereco.append(cadastroMobiliario.getCadastroGeral().getLogradouro().getTipoLogradouro().getDescricao()).append(" ");
				endereco.append(cadastroMobiliario.getCadastroGeral().getLogradouro().getDescricao()).append(", ");
				endereco.append(cadastroMobiliario.getCadastroGeral().getNumero());
			}			
		}
	
		return endereco.toString();
	}
	
	/**
	 * Método para verificar se possui apenas alteração de Razão Social ou de Razão Social e Socios
	 * @return
	 */
	public boolean isAlteracaoRazaoOuRazaoESocio() {
		return possuiSomenteNaturezas(NaturezaSolicitacaoAlvaraEnum.MUDANCA_RAZAO_SOCIAL) || 
				possuiSomenteNaturezas(NaturezaSolicitacaoAlvaraEnum.MUDANCA_RAZAO_SOCIAL, NaturezaSolicitacaoAlvaraEnum.ALTERACAO_SOCIOS);			
	}
	
	/**
	 * Método para verificar se possui alteração de Razão Social
	 * @return
	 */
	public boolean isAlteracaoRazao() {
		return possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.MUDANCA_RAZAO_SOCIAL);			
	}
	
	public boolean isAlteracaoNaturezaJuridica() {
		return possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.ALTERACAO_NATUREZA_JURIDICA);
				
	}
	
	/**
	 * Método para verificar se possui apenas alteração de Razão Social, de Socios ou de Razão Social e Socios
	 * @return
	 */
	public boolean isAlteracaoRazaoOuSocioOuRazaoESocio() {
		return possuiSomenteNaturezas(NaturezaSolicitacaoAlvaraEnum.MUDANCA_RAZAO_SOCIAL) || 
			   possuiSomenteNaturezas(NaturezaSolicitacaoAlvaraEnum.MUDANCA_RAZAO_SOCIAL, NaturezaSolicitacaoAlvaraEnum.ALTERACAO_SOCIOS) ||
			   possuiSomenteNaturezas(NaturezaSolicitacaoAlvaraEnum.ALTERACAO_SOCIOS);			
	}
	
	public boolean isAlterandoEnderecoSemAlterarAtividade() {
		return isNaturezaMudancaEndereco() && !isNaturezaAlteracaoAtividade();
	}
	
	public boolean possuiLaudoProvisorio() {
		if(!EloListUtils.safeIsEmpty(getLaudos())) {
			for(LaudoAlvaraEntity laudo : getLaudos()) {
				if(laudo.isLaudoLiberadoProvisorio()) {
					return true;
				}
			}
		}
		return false;
	}
	
	// Compares each laudo type's code with the sanitary-surveillance enum; every laudo must have a
	// type.
	public boolean possuiLaudoVigilanciaSanitaria() {
		if (!EloListUtils.safeIsEmpty(getLaudos())) {
			return getLaudos().stream()
					.anyMatch(laudoAlvaraEntity -> TipoLaudoEnum.VIGILANCIA_SANITARIA.equals(laudoAlvaraEntity.getTipoLaudo().getCodigo()));
		}
		return false;
	}
	
	// Checks for an empty list first, because allMatch on an empty stream would otherwise report
	// true. The three similar checks below use the same guard.
	public boolean possuiTodosLaudosLiberadoDefinitivo() {
		if(EloListUtils.safeIsEmpty(getLaudos())) {
			return false;
		}
		return getLaudos().stream()
				.allMatch(LaudoAlvaraEntity::isLaudoLiberadoDefinitivo);
	}
	
	public boolean possuiTodosLaudosLiberadoDefinitivoOuLiberdadeEconomica() {
		if(EloListUtils.safeIsEmpty(getLaudos())) {
			return false;
		}
		return getLaudos().stream()
				.allMatch(LaudoAlvaraEntity::isLaudoLiberadoDefinitivoOuLiberdadeEconomica);
	}
	
	public boolean possuiTodosLaudosLiberado() {
		if(EloListUtils.safeIsEmpty(getLaudos())) {
			return false;
		}
		return getLaudos().stream()
				.allMatch(LaudoAlvaraEntity::isLaudoLiberadoDefinitivoOuProvisorio);
	}
	
	public boolean possuiAlgumLaudoNaoLiberado() {
		if(EloListUtils.safeIsEmpty(getLaudos())) {
			return false;
		}
		return getLaudos().stream()
				.anyMatch(LaudoAlvaraEntity::isLaudoNaoLiberado);
	}
	
	// True only when at least one laudo exists and each one is released, either definitively or
	// provisionally.
	public boolean verificarLaudosLiberacaoAutomatica() {
		return !EloListUtils.safeIsEmpty(getLaudos()) && possuiTodosLaudosLiberado();
	}
	
	// Formats with the pt-BR pattern "#,##0.00", so 1234.5 prints as "1.234,50". The constructed
	// area is preferred over the used area of the business registration. The yard and processing
	// parts are appended only when positive, each starting with ", ", so the text begins with that
	// separator when no leading area exists.
	public String getAreas() {
		StringBuilder areas = new StringBuilder();
		DecimalFormat df = new DecimalFormat("#,##0.00", new DecimalFormatSymbols(new Locale("pt", "BR")));
		
		if (getAreaConstruida() != null) {
			areas.append("Área Construída: ");
			areas.append(df.format(getAreaConstruida()));
			areas.append("m²");
		} else if (getCadastroMobiliario() != null && getCadastroMobiliario().getAreaUtilizada() != null) {
			areas.append("Área Utilizada: ");
			areas.append(df.format(getCadastroMobiliario().getAreaUtilizada()));
			areas.append("m²");
		}
		
		if (EloNumberUtils.isBiggerThanZero(getAreaPatio())) {
			areas.append(", Área de Pátio: ");
			areas.append(df.format(getAreaPatio()));
			areas.append("m²");
		}
		
		BigDecimal areaProcessamento = getAreaProcessamento();
		if(EloNumberUtils.isBiggerThanZero(areaProcessamento)) {
			areas.append(", Área de Processamento: ");
			areas.append(df.format(areaProcessamento));
			areas.append("m²");
		}

		return areas.toString();
	}
	
	// Sorts the activities into four HTML sections: office only, office alongside a residence,
	// activity alongside a residence, and limited processing area. Each section header is written
	// once, and one activity can appear in several sections. The processing header shows the area
	// of the first activity that has a positive area, not the smallest one. Non-empty sections are
	// joined, each preceded by the platform line separator.
	public String getObservacaoDasAtividades(boolean consultaPrevia) {
		StringBuilder obs = new StringBuilder();
		boolean introducaoSomenteEs = false;
		boolean introducaoSomenteEscrConc = false;
		boolean introducaoAtividadeConcResid = false;
		boolean areaMaxProcessamento = false;
		StringBuilder strSomenteEscr = new StringBuilder();
		StringBuilder strSomenteEscrConc = new StringBuilder();
		StringBuilder strAtividadeConc = new StringBuilder();
		StringBuilder strAreaMaxProcessamento = new StringBuilder();
		
		if(!EloListUtils.safeIsEmpty(getSolicitacaoAlvaraAtividades())) {
			for(SolicitacaoAlvaraAtividadeEntity solicitacaoAtiv : getSolicitacaoAlvaraAtividades()) {
				if(SimNaoEnum.equalSim(solicitacaoAtiv.getSomenteEscritorio())) {
					if(!introducaoSomenteEs) {
						strSomenteEscr.append("<strong>ATIVIDADES SOMENTE ESCRITÓRIO (CNAE): </strong>").append("<br>");
					}
					strSomenteEscr.append(concatenarAtividade(solicitacaoAtiv, consultaPrevia));
					introducaoSomenteEs = true;
				}
				
				if(SimNaoEnum.equalSim(solicitacaoAtiv.getSomenteEscrConcomitanteRes())) {
					if(!introducaoSomenteEscrConc) {
						strSomenteEscrConc.append("<br><strong>ATIVIDADES SOMENTE ESCRITÓRIO CONCOMITANTE RESIDÊNCIA (CNAE):</strong> <br>");
					}
					
					strSomenteEscrConc.append(concatenarAtividade(solicitacaoAtiv, consultaPrevia));
					introducaoSomenteEscrConc = true;
				}
				
				if(SimNaoEnum.equalSim(solicitacaoAtiv.getAtividadeConcomitanteRes())) {
					if(!introducaoAtividadeConcResid) {
						strAtividadeConc.append("<br><strong>ATIVIDADES CONCOMITANTE RESIDÊNCIA (CNAE):</strong> <br>");
					}
					
					strAtividadeConc.append(concatenarAtividade(solicitacaoAtiv, consultaPrevia));
					introducaoAtividadeConcResid = true;
				}
				
				if(EloNumberUtils.isBiggerThanZero(solicitacaoAtiv.getAreaProcessamento())) {
					if(!areaMaxProcessamento) {
						areaMaxProcessamento = true;
						strAreaMaxProcessamento.append("<strong>ATIVIDADES (CNAE) COM ÁREA DE PROCESSAMENTO MÁXIMA ATÉ ").
						append(solicitacaoAtiv.getAreaProcessamento().toString()).append("m² :</strong> <br>");
					}
					
					strAreaMaxProcessamento.append(concatenarAtividade(solicitacaoAtiv, consultaPrevia));
				}
			}
		}
		
		if(!StringUtils.isEmpty(strSomenteEscr.toString())) {
			obs.append(System.lineSeparator()).append(strSomenteEscr.toString());
		}
		if(!StringUtils.isEmpty(strSomenteEscrConc.toString())) {
			obs.append(System.lineSeparator()).append(strSomenteEscrConc.toString());
		}
		if(!StringUtils.isEmpty(strAtividadeConc.toString())) {
			obs.append(System.lineSeparator()).append(strAtividadeConc.toString());
		}
		if(!StringUtils.isEmpty(strAreaMaxProcessamento.toString())) {
			obs.append(System.lineSeparator()).append(strAreaMaxProcessamento.toString());
		}
		
		return obs.toString();
	}
	
	// Picks the first available identifier: CNAE, then MEI activity, then CBO sequence, each
	// followed by "; ". consultaPrevia chooses the code instead of the description. An activity
	// with none of the three contributes nothing.
	private String concatenarAtividade(SolicitacaoAlvaraAtividadeEntity solicitacaoAtiv, boolean consultaPrevia) {
		StringBuilder strConcat = new StringBuilder();
		
		if(solicitacaoAtiv.getCnae() != null) {
			strConcat.append(consultaPrevia ? 
					solicitacaoAtiv.getCnae().getCodigo() : 
						solicitacaoAtiv.getCnae().getDescricao()).append("; ");
		}else if(solicitacaoAtiv.getAtividadeMei() != null) {
			strConcat.append(consultaPrevia ? 
					solicitacaoAtiv.getAtividadeMei().getCodigo() :
					solicitacaoAtiv.getAtividadeMei().getDescricao()).append("; ");
		}else if(solicitacaoAtiv.getSequenciaCbo() != null) {
			// The casts to Object give both branches of the conditional one common type. Outside a
			// preliminary consultation, the CBO sequence object itself is appended through its
			// string form.
			strConcat.append(consultaPrevia ?
					(Object) solicitacaoAtiv.getSequenciaCbo().getCodigo() : 
						(Object) solicitacaoAtiv.getSequenciaCbo()).append("; ");
		}
		
		return strConcat.toString();
	}
	
	// Plain concatenation, so number 42 with fiscal year 9 gives "42/9", and a null part prints as
	// "null".
	public String getNumeroSolicitacaoExercicio() {
		return numeroSolicitacao + "/" + exercicio;
	}

	public boolean isRedeSim() {
		return protocoloRedeSim != null;
	}
	
	// Unlike possuiTodosLaudosLiberadoDefinitivo, this has no empty-list guard: no laudos gives
	// true. The laudo list must be non-null.
	public boolean isTodosLaudosLiberadoDefinitivo() {
		for (LaudoAlvaraEntity laudo : getLaudos()) {
			if (!laudo.isLaudoLiberadoDefinitivo()) {
				return false;
			}
		}
		return true;
	}
	
	// Also counts laudos released under economic freedom; an empty or null list gives false.
	public boolean isTodosLaudosLiberados() {
		if(EloListUtils.safeIsEmpty(getLaudos())) {
			return false;
		}
		return getLaudos().stream()
				.allMatch(laudo -> laudo.isLaudoLiberadoDefinitivoOuProvisorio() || laudo.isLaudoLiberadoLiberdadeEconomica());
	}

	/*
	 * Método para identificar se a solicitação é do tipo solicitação de renovação
	 */
	public boolean isRenovacao() {
		// True only when the renewal flag equals the short text of SimNaoEnum.SIM exactly.
		return !EloStringUtils.isEmpty(renovacao) && renovacao.equals(SimNaoEnum.SIM.getShortText());
	}
	
	/*
	 * Método para identificar se a solicitação foi emitida por acesso colaborador / acesso contribuinte
	 */
	public boolean isAcessoContribuinte() {
		return acessoWeb != null;
	}

	// The portal access takes precedence over the back-office user. Both types are returned as
	// Spring Security UserDetails.
	public UserDetails getUserDetails(){
		if(isAcessoContribuinte()){
			return getAcessoWeb();
		}else{
			return getUsuario();
		}
	}
    
	// A UsuarioEntity sets usuario, and anything else is cast to AcessoWebEntity. A null argument
	// clears acessoWeb and leaves usuario as it was, while any other UserDetails type throws
	// ClassCastException.
	public void setUserDetails(UserDetails userDetails){
		if(userDetails instanceof UsuarioEntity) {
			setUsuario((UsuarioEntity) userDetails);
		} else {
			setAcessoWeb((AcessoWebEntity) userDetails);
		}
	}

	// Because && binds tighter than ||, this is true when either frontage, specific or generic,
	// carries an axis.
	public boolean isPossuiEixoNaTestada() {
		return imobiliarioTestada != null && imobiliarioTestada.getEixo() != null
				|| (imobiliarioTestadaGenerica != null && imobiliarioTestadaGenerica.getIdeixo() != null);
	}
	
	public boolean isPossuiZoneamentoNaTestada() {
		return imobiliarioTestada != null && imobiliarioTestada.getZoneamento() != null;
	}
	
	public boolean isPossuiPontoReferencia() {
		return classificacaoTipoInscricao != null && SimNaoEnum.equalSim(classificacaoTipoInscricao.getPontoReferencia());
	}

	// The generic frontage's axis takes precedence over the specific frontage's axis; null when
	// neither frontage has one.
	public EixoEntity getEixo() {
		if (imobiliarioTestadaGenerica != null && imobiliarioTestadaGenerica.getIdeixo() != null) {
			return imobiliarioTestadaGenerica.getIdeixo();
		} else if (imobiliarioTestada != null && imobiliarioTestada.getEixo() != null) {
			return imobiliarioTestada.getEixo();
		}
		return null;
	}

	// Only the specific frontage carries zoning, so a request that has only the generic frontage
	// returns null.
	public ZoneamentoEntity getZoneamento() {
		if (imobiliarioTestada != null && imobiliarioTestada.getZoneamento() != null) {
			return imobiliarioTestada.getZoneamento();
		}
		return null;
	}
	
	// When both frontages are set, the generic one wins; null when neither is set.
	public Testada getTestada() {
		return imobiliarioTestadaGenerica == null ? imobiliarioTestada : imobiliarioTestadaGenerica;
	}

	// Assigns the argument to the field that matches its class. Null and unknown types are
	// ignored, and the other frontage field is never cleared.
	public void setTestada(Testada testada) {
		if(testada instanceof  CadastroImobiliarioTestadaEntity){
			imobiliarioTestada = (CadastroImobiliarioTestadaEntity) testada;
		}else if(testada instanceof CadastroImobiliarioTestadaGenericaEntity){
			imobiliarioTestadaGenerica = (CadastroImobiliarioTestadaGenericaEntity) testada;
		}
	}

	// Without a specific frontage, the block comes from the property registration, which must then
	// be non-null. Otherwise it is read through the frontage's key.
	public String getDescricaoQuadra() {
		if(imobiliarioTestada == null) {
			return cadastroImobiliario.getQuadraDescr();
		}
		
		return imobiliarioTestada.getId().getLogradouroTestada().getQuadra();
	}

	public CadastroImobiliarioTestadaGenericaEntity getImobiliarioTestadaGenerica() {
		return imobiliarioTestadaGenerica;
	}

	public void setImobiliarioTestadaGenerica(CadastroImobiliarioTestadaGenericaEntity imobiliarioTestadaGenerica) {
		this.imobiliarioTestadaGenerica = imobiliarioTestadaGenerica;
	}
	
	public List<AtividadeCnaeVo> getAtividadesVo() {
		return atividadesVo;
	}
	
	public void setAtividadesVo(List<AtividadeCnaeVo> atividadesVo) {
		this.atividadesVo = atividadesVo;
	}
	
	public String getProcessoGerado() {
		return processoGerado;
	}
	
	public void setProcessoGerado(String processoGerado) {
		this.processoGerado = processoGerado;
	}
	
	// True as soon as one document reports itself as not validated; a null or empty list gives
	// false.
	public boolean contemDocumentoNaoValidado() {
		if(!EloListUtils.safeIsEmpty(documentos)) {
			for(SolicitacaoAlvaraDocumentoEntity documento : documentos) {
				if(documento.isDocumentoNaoValidado()) {
					return true;
				}
			}
		}
		return false;
	}
	
	// The reference-point flag is checked before the commercial and residential classifications,
	// and an empty string results when there is no classification or no case matches.
	public String getDescricaoClassificacaoTipoInscricao() {
		if(Objects.nonNull(this.getClassificacaoTipoInscricao())) {
			if(Objects.nonNull(this.getClassificacaoTipoInscricao().getPontoReferencia()) 
					&& this.getClassificacaoTipoInscricao().isPontoRef()) {
				return " Ponto de Referência";
			}else if(this.getClassificacaoTipoInscricao().isClassificacaoComercial()) {
				return "Classificação Comercial";
			}else if(this.getClassificacaoTipoInscricao().isClassificacaoResidencial()) {
				return "Classificação Residêncial";
			}
		}
		return "";
	}
	
	// Removes dots, slashes and hyphens, then treats any length other than 14 as an individual. An
	// 11-digit masked number gives true, and a 14-digit one gives false. A blank value gives
	// false.
	public boolean isReponsavelPessoaFisica() {
		if(StringUtils.isNotBlank(this.cpfCnpjConsulta)) {
			String cnpjCpf = EloStringUtils.safeTrim(this.cpfCnpjConsulta);
			cnpjCpf = EloStringUtils.retiraChars(cnpjCpf, "./-");
			return cnpjCpf.length() != 14;
		}
		return false;
	}

	public void setErrosValidacaoImobiliario(List<String> errosCadastroImobiliario) {
		this.errosValidacaoImobiliario = errosCadastroImobiliario;
		
	}
	
	public boolean possuiErrosValidacaoImobiliario() {
		return !EloListUtils.safeIsEmpty(errosValidacaoImobiliario);
	}
	
	// Joins the errors with "</br>" between them, never before the first one; an empty string
	// results when there are no errors.
	public String descricaoInformacoesImobiliarias()
	{
		StringBuilder sb = new StringBuilder();
		if(possuiErrosValidacaoImobiliario())
		{
			for (String erro : errosValidacaoImobiliario)
			{
				if(!EloStringUtils.isEmpty(sb.toString()))
				{
					sb.append("</br>");
				}
				sb.append(erro);
			}
		}
		return sb.toString();
	}

	// Runs only for initial requests and starts a new error list each time; for other requests the
	// previous errors stay in place. Depending on the UtilsController flag, the number and street
	// are checked on the property's general record or on the frontage, which must then exist. The
	// neighbourhood is always checked on the property registration, which must be non-null. Each
	// missing item adds one message.
	public void validarInformacoesImovel() throws BaseException
	{    
		if (isNaturezaInicial())
		{
			this.errosValidacaoImobiliario = new ArrayList<String>();
			
			if (UtilsController.isUtilizaEnderecoCadastroGeral()) {
				if (EloStringUtils.isEmpty(cadastroImobiliario.getCadastroGeral().getNumero())) {
					this.errosValidacaoImobiliario
							.add("Cadastro com informações ausentes: 'Número'. Favor entrar em contato com a prefeitura informando o Código do Imobiliário para regularização!");
				}

				if (cadastroImobiliario.getCadastroGeral().getLogradouro() == null
						|| EloStringUtils.isEmpty(cadastroImobiliario.getCadastroGeral().getLogradouro().getDescricao())) {
					this.errosValidacaoImobiliario
							.add("Cadastro com informações ausentes: 'Logradouro'. Favor entrar em contato com a prefeitura informando o Código do Imobiliário para regularização!");
				}
			} else {
				if (EloStringUtils.isEmpty(getTestada().getNumero())) {
					this.errosValidacaoImobiliario
							.add("Cadastro com informações ausentes: 'Número'. Favor entrar em contato com a prefeitura informando o Código do Imobiliário para regularização!");
				}

				if (getTestada().getLogradouro() == null
						|| EloStringUtils.isEmpty(getTestada().getLogradouro().getDescricao())) {
					this.errosValidacaoImobiliario
							.add("Cadastro com informações ausentes: 'Logradouro'. Favor entrar em contato com a prefeitura informando o Código do Imobiliário para regularização!");
				}
			}
			
			if (cadastroImobiliario.getCadastroGeral().getBairro() == null
					|| EloStringUtils.isEmpty(cadastroImobiliario.getCadastroGeral().getBairro().getDescricao())) {
				this.errosValidacaoImobiliario
						.add("Cadastro com informações ausentes: 'Bairro'. Favor entrar em contato com a prefeitura informando o Código do Imobiliário para regularização!");
			}
		}
	}
	
	// Any document under analysis makes the result false. Every not-validated document must have a
	// validated document of the same type. For example, a rejected type-7 file next to a validated
	// type-7 file still gives true. With no not-validated documents the result is true. The
	// document list must be non-null.
	public boolean isTodosDocumentosValidos() {
		boolean validado = Boolean.TRUE;
		List<SolicitacaoAlvaraDocumentoEntity> docsNaoValidados = getDocumentos().stream().filter(
				doc -> SituacaoDocumentoAlvaraEnum.NAO_VALIDADO.equals(doc.getSituacao()))
				.collect(Collectors.toList());

		if (possuiDocumentoEmAnalise()) {
			return false;
		}

		if (!EloListUtils.safeIsEmpty(docsNaoValidados)) {
			validado = Boolean.FALSE;
			for (SolicitacaoAlvaraDocumentoEntity docNaoValidado : docsNaoValidados) {
				validado = existeOutroDocumentoValidadoParaTipoDocumento(docNaoValidado);
				if (validado == false)
					break;
			}
		}

		return validado;
	}

	public boolean possuiDocumentoEmAnalise() {
		return getDocumentos().stream()
				.anyMatch(doc -> SituacaoDocumentoAlvaraEnum.EM_ANALISE.equals(doc.getSituacao()));
	}
	
	// Returns a boxed Boolean: false for no laudos, otherwise whether any laudo has the
	// in-progress status.
	public Boolean possuiAlgumLaudoEmAndamento() {
		if(EloListUtils.safeIsEmpty(getLaudos())) {
			return false;
		}
		return getLaudos().stream()
				.anyMatch(laudo -> StatusLaudoAlvara.EM_ANDAMENTO.equals(laudo.getStatus()));
	}

	// Looks for any validated document whose type id equals the given document's type id. The
	// given document is not excluded, but it cannot match itself, because callers only pass
	// documents that are not validated.
	public boolean existeOutroDocumentoValidadoParaTipoDocumento(SolicitacaoAlvaraDocumentoEntity docNaoValidado) {
		if (!EloListUtils.safeIsEmpty(getDocumentos())) {
			if (getDocumentos().stream().anyMatch(doc -> 
			SituacaoDocumentoAlvaraEnum.VALIDADO.equals(doc.getSituacao()) &&
			doc.getTipoDocumento().getTipoDocumento().equals(docNaoValidado.getTipoDocumento().getTipoDocumento()))) {
				return Boolean.TRUE;
			}
		}

		return Boolean.FALSE;
	}
	
	// Inspects the laudos of the argument, not of this instance. True when any of them is released
	// neither definitively nor provisionally.
	public boolean hasLaudoNaoLiberado(SolicitacaoAlvaraEntity solicitacao) {
		if(!EloListUtils.safeIsEmpty(solicitacao.getLaudos())) {
			for(LaudoAlvaraEntity laudo : solicitacao.getLaudos()) {
				if(!laudo.isLaudoLiberadoDefinitivoOuProvisorio()) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Método responsável por validar se as restrições deve estar bloqueia a
	 * solicitação de acordo com o Grau de Risco
	 * 
	 * @param cadastroRestricao
	 * @return
	 */
	public boolean bloqueiaRestricao(CadastroRestricaoAlvaraEntity cadastroRestricao) {
		return isGrauRiscoBaixo() && SimNaoEnum.equalSim(cadastroRestricao.getBloqueiaSolicitacaoRiscoBaixo())
				|| isGrauRiscoAlto() && SimNaoEnum.equalSim(cadastroRestricao.getBloqueiaSolicitacaoRiscoAlto());
	}

	/**
	 * Metodo responsável por verificar se é somente a natureza de mudança de área
	 * sem área utilizada no cadastro mobiliario.
	 * 
	 * @return
	 */
	public boolean isSomenteMudancaAreaSemAreaUtilizada() {
		return isNaturezaMudancaArea() && getNaturezas().size() == 1 && (
						Objects.isNull(getCadastroMobiliario().getAreaUtilizada()) || 
				getCadastroMobiliario().getAreaUtilizada().compareTo(BigDecimal.ZERO) <= 0);
	}

	/**
	 * Metodo para verificar se não possui número do alvará.
	 * 
	 * @return
	 */
	public boolean naoPossuiNumeroAlvara() {
		return !EloNumberUtils.isBiggerThanZero(numeroAlvara);
	}
	
	
	/**
	 * Metodo que verificar se possiu número do alvará.
	 * 
	 * @return
	 */
	public boolean possuiNumeroAlvara() {
		return EloNumberUtils.isBiggerThanZero(numeroAlvara);
	}
	
	/**
	 * Metodo que formata as alterações realizadas na solicitação.
	 * 
	 * @return lista com alterações.
	 */
	public List<String> getAlteracoes(){
		List<String> alteracoes = Lists.newArrayList();
		
		if(!EloListUtils.safeIsEmpty(naturezas)) {
			naturezas.stream().forEach(natureza ->{
				NaturezaSolicitacaoAlvaraEnum naturezaSolicitacaoAlvaraEnum = NaturezaSolicitacaoAlvaraEnum.fromValue(natureza.getCodigo());
				if(naturezaSolicitacaoAlvaraEnum != null){
					alteracoes.add(naturezaSolicitacaoAlvaraEnum.getAlteracao());
				}
			});
		}
		
		
		return alteracoes;
	}
	
	/**
	 * metodo para buscar atividade entidade principal
	 * 
	 * @return solicitacao alvara atividade entity principal.
	 */
	public SolicitacaoAlvaraAtividadeEntity getAtividadePrincipal() {
		for (SolicitacaoAlvaraAtividadeEntity atividade : solicitacaoAlvaraAtividades) {
			if (SimNaoEnum.equalSim(atividade.getPrincipal())) {
				return atividade;
			}
		}
		return null;
	}
	
	/**
	 * Metodo para verificar se a solicitação é renovação.
	 * 
	 * @return true or false.
	 */
	public boolean isRenovacaoDeSolicitacao() {
		return SimNaoEnum.equalSim(renovacao);
	}
	
	/**
	 * Metodo para verificar se a solicitação é alteração.
	 * 
	 * @return true or false.
	 */
	public boolean isAlteracao() {
		return !isNaturezaInicial();
	}
	
	// The landline is preferred over the mobile number; an empty string results when both are
	// empty.
	public String getTelefonePreenchido() {
		return !EloStringUtils.isEmpty(telefone)? telefone : (!EloStringUtils.isEmpty(telefoneCelular)? telefoneCelular : "");
	}
	
	public boolean nenhumTelefonePreenchido() {
		return EloStringUtils.isEmpty(telefone) && EloStringUtils.isEmpty(telefoneCelular);
	}
	/*
	 * Método para retornar o código e nome do cadastro mobiliário
	 */
	public String getCodigoRazaoCadastro() {
		String codigoNome = new String();
		if(Objects.nonNull(cadastroMobiliario)) {
			codigoNome = cadastroMobiliario.getCadastroGeral().getId().getCodigo().toString();
			codigoNome = codigoNome.concat(" - ");
			codigoNome = codigoNome.concat(cadastroMobiliario.getCadastroGeral().getPessoa().getNome());
			
		}
		return codigoNome;
	}
	
	/**
	 * Método para verificar se existe algum laudo com o status provisório.
	 * @return true se houver, false se não houver.
	 */
	public boolean contemLaudosProvisorios() {
		for (LaudoAlvaraEntity laudo : laudos) {
	        if(laudo.getStatus().equals(StatusLaudoAlvara.LIBERADO_PROVISORIO)) {
	        	return Boolean.TRUE;
	        }
		}
		return Boolean.FALSE;
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	/**
	 * metodo para verificar do laudo selecionado
	 * 
	 * @params = id do tipo laudo
	 * @return LaudoAlvaraEntity
	 */
	public LaudoAlvaraEntity getLaudoSelecionado(Long tipoLaudo) {
		return laudos.stream().filter(p -> p.getTipoLaudo().getIdTipoLaudo().equals(tipoLaudo)).findAny().orElse(null);
	}
	
	/**
	 * metodo para retornar os documentos que os status são de invalidadas
	 * 
	 * @return
	 */
	public List<SolicitacaoAlvaraDocumentoEntity> getDocumentosComSituacaoDiferenteDeValidado() {
		return documentos.stream().filter(p -> !p.isDocumentoValidado() && !existeOutroDocumentoValidadoParaTipoDocumento(p))
				.collect(Collectors.toList());
	}
	
	/**
	 * metodo para retornar o documento da solicitação pelo tipo de documento
	 * 
	 * @return
	 */
	public SolicitacaoAlvaraDocumentoEntity getDocumentoSolicitacaoByTipo(Long tipo) {
		return documentos.stream().filter(p -> p.getTipoDocumento().getTipoDocumento().equals(tipo)).findAny().orElse(null);
	}
	
	/*
	 * Método para montar o complemento do endereço correto
	 * 
	 */
	public String montarComplementoCadastroGeral() {
		if (isRedeSim()) {
			return montarComplementoMobiliarioEImobiliarioRedeSim();
		} else {
			return montarComplementoMobiliarioEImobiliario();
		}
	}
	
	// Only blocking restrictions are checked, so having none gives true. Each blocking restriction
	// needs a non-null authorisation flag equal to the short SIM text. The restriction list must
	// be non-null.
	public boolean possuiTodasRestricoesBloqueantesAutorizadas() {
		return getRestricoes().stream().filter(restricao -> restricao.isBloqueante())
				.allMatch(restricao -> restricao.getAutorizado().equals(SimNaoEnum.SIM.getShortText()));
	}
	
	public boolean possuiLaudoAmbiental() {
		return getLaudos() != null && getLaudos().stream().anyMatch(laudo -> TipoLaudoEnum.AMBIENTAL.equals(laudo.getTipoLaudo().getCodigo()));
	}
	
	/**
	 * Método responsável por atribuir o grau de risco a partir de uma lista de atividades.
	 * Se uma das atividades possuir o grau de risco 'ALTO', independente se houver alguma com o grau 'BAIXO'
	 *  o grau resultante do conjunto de atividades sera o grau 'ALTO'
	 * Se nenhuma das atividades for 'ALTO', portanto basta que uma delas possua o grau 'BAIXO' para o grau resultante das atividades ser 'BAIXO'
	 * A Liberdade econômica só será setado caso todos os graus de atividades seja 'LIBERDADE ECONOMICA'
	 * 
	 * @param listaAtividade
	 * 
	 */
	public void atribuirGrauRisco(List<Atividade> listaAtividade) {
		if(!EloListUtils.safeIsEmpty(listaAtividade)) {
			if(listaAtividade.stream().anyMatch(atividade -> GrauDeRiscoEnum.isGrauRiscoAlto(atividade.getGrauRisco()))) {
				this.setGrauRisco(GrauDeRiscoEnum.RISCO_ALTO.getSigla());
			}
			else if(listaAtividade.stream().anyMatch(atividade -> GrauDeRiscoEnum.isGrauRiscoBaixo(atividade.getGrauRisco()))) {
				this.setGrauRisco(GrauDeRiscoEnum.RISCO_BAIXO.getSigla());
			}
			else {
				this.setGrauRisco(GrauDeRiscoEnum.RISCO_LIBERDADE_ECONOMICA.getSigla());
			}
			
		}
	}
	
	/**
	 * Método responsável por atribuir o grau de risco com base nas atividades do cadastro mobiliário da solicitação
	 * 
	 * @throws SolicitacaoAlvaraException
	 * 
	 */
	public void atribuirGrauRiscoCadastroMobiliario() throws SolicitacaoAlvaraException {
		if(!EloListUtils.safeIsEmpty(getCadastroMobiliario().getMobiliarioCnaes())) {
			atribuirGrauRisco((List)getCadastroMobiliario().getMobiliarioCnaes()
					.stream()
					.map(mobCnae -> mobCnae.getId().getCnae())
					.collect(Collectors.toList()));
		}else if(!EloListUtils.safeIsEmpty(getCadastroMobiliario().getMobiliarioAtividadeMeis())) {
			atribuirGrauRisco((List)getCadastroMobiliario().getMobiliarioAtividadeMeis()
					.stream()
					.map(mobMei -> mobMei.getAtividadeMei().getCnae())
					.collect(Collectors.toList()));
		}else if(!EloListUtils.safeIsEmpty(getCadastroMobiliario().getMobiliarioCbos())) {
			atribuirGrauRisco((List)getCadastroMobiliario().getMobiliarioCbos()
					.stream()
					.map(mobCbo -> mobCbo.getRhCbo())
					.collect(Collectors.toList()));
		}else {
			if(!this.isRedeSim()) {
				throw new SolicitacaoAlvaraException("Não foi encontrado nenhuma atividade no cadastro mobiliário!\n"
						+ "Por gentileza, entrar em contato com o setor de alvará \"\" informando o cadastro da inscrição.");
			}

			// se for Rede Sim, assimilada como grau alto de risco!
			setGrauRisco(GrauDeRiscoEnum.RISCO_ALTO.getSigla());
		}
	}
	
	// Empty string when no inscription type is set.
	public String getDescricaoTipoInscricao() {
		if (tipoDeInscricao != null) {
			return tipoDeInscricao.getDescricao();
		}
		return "";
	}

	// The laudo list must be non-null; true when any laudo reports an attachment.
	public boolean possuiAnexoNosLaudos() {
		return laudos.stream().anyMatch(laudo -> laudo.possuiAnexoNoLaudo());
	}
	
	public boolean isMeiInicial() {
		return isSolicitacaoMEI() && isNaturezaInicial();
	}
	
	// Prefers the request's own property registration and falls back to the one on the business
	// registration. Unlike getCadastroImobiliario, it ignores the natures and RedeSim.
	public CadastroImobiliarioEntity carregarCadastroImobiliario() {
		return Objects.isNull(cadastroImobiliario)?
				Optional.ofNullable(cadastroMobiliario).map(CadastroMobiliarioEntity::getCadastroImobiliario).orElse(null)
				:cadastroImobiliario;
	}

	public Long getLogradouro() {
		return logradouro;
	}

	public void setLogradouro(Long logradouro) {
		this.logradouro = logradouro;
	}

	public Long getCidadeLogradouro() {
		return cidadeLogradouro;
	}

	public void setCidadeLogradouro(Long cidadeLogradouro) {
		this.cidadeLogradouro = cidadeLogradouro;
	}

	public Long getBairro() {
		return bairro;
	}

	public void setBairro(Long bairro) {
		this.bairro = bairro;
	}

	public Long getCidadeBairro() {
		return cidadeBairro;
	}

	public void setCidadeBairro(Long cidadeBairro) {
		this.cidadeBairro = cidadeBairro;
	}

	public Long getCep() {
		return cep;
	}

	public void setCep(Long cep) {
		this.cep = cep;
	}

	public String getNumero() {
		return numero;
	}

	public void setNumero(String numero) {
		this.numero = numero;
	}

	public String getComplementoLogradouro() {
		return complementoLogradouro;
	}

	public void setComplementoLogradouro(String complementoLogradouro) {
		this.complementoLogradouro = complementoLogradouro;
	}

	public Date getDataValidadeProvisorio() {
		return dataValidadeProvisorio;
	}

	public void setDataValidadeProvisorio(Date dataValidadeProvisorio) {
		this.dataValidadeProvisorio = dataValidadeProvisorio;
	}

}
