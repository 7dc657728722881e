/*
 * JPA entity for one mobiliary registration, keyed by the composite id it shares with the general
 * registration. It maps scalar columns, many-to-one lookups and a set of child collections whose
 * owning side lives in the child entities. The setters of the orphan-removing collections refill
 * the existing list instead of swapping it, because Hibernate tracks that list instance and
 * deletes the rows removed from it. Helper methods derive state from the loaded graph: the current
 * situation, whether more than one principal activity or service is flagged, whether all areas are
 * empty, and the partners of the latest social contract.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.syslog.annotation.EnableSyslog;
import br.com.ralronex.tributacao.domain.vo.CadastroGeralVo;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.util.list.EloListUtils;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.Cascade;

/**
 * Registered under the entity name CadastroMobiliario, so JPQL queries must use that name and not
 * the class name.
 */
@Entity(name="CadastroMobiliario")
@Table(name = "TribCadastroMobiliario")
@EnableSyslog
public class CadastroMobiliarioEntity implements EntityDef {

	/**
	 * Threshold for the possuiMaisDeUm checks: they are true only when the flagged count is
	 * greater than 1, so exactly one principal still passes.
	 */
	private static final int UM_PRINCIPAL = 1;

	private static final long serialVersionUID = 1L;

	/**
	 * equals and hashCode use only this key, so two new instances whose id is still null compare
	 * equal and share a hash code.
	 */
	@EmbeddedId
	private CadastroGeralAisePK id;

	/**
	 * isNaoPossuiArea reads all six area fields, treating null and values at or below zero as
	 * empty.
	 */
	private BigDecimal areaBombeiro;
	private BigDecimal areaPublicidade1;
	private BigDecimal areaPublicidade2;
	private BigDecimal areaUtilizada;
	private BigDecimal areaPatio;
	private BigDecimal areaConstruida;

	/**
	 * Stored as free text up to 4000 characters, separate from the per-activity principal flag in
	 * mobiliarioAtividades.
	 */
	@Column(length = 4000)
	private String atividadePrincipal;

	@ManyToOne
	@JoinColumn(name = "categoriaMobiliario", referencedColumnName = "categoriaMobiliario")
	private CategoriaMobiliarioEntity categoriaMobiliario;

	@ManyToOne
	@JoinColumn(name = "classificacaoMobiliario", referencedColumnName = "classificacaoMobiliario")
	private ClassificacaoMobiliarioEntity classificacaoMobiliario;

	private Date dataAbertura;

	/**
	 * Mapped as DATE, so any time-of-day part is dropped when stored.
	 */
	@Temporal(TemporalType.DATE)
	private Date dataAlvara;

	private Timestamp dataAuditoriaFim;

	private Timestamp dataAuditoriaInicio;

	private Date dataEncerramento;

	private Timestamp dataHomologacao;

	@Temporal(TemporalType.DATE)
	private Date dataUltimaFiscalizacao;

	@Temporal(TemporalType.DATE)
	private Date dataValidadeAlvara;

	private String dispensaNotaFiscal;

	private BigDecimal entidade;

	private Long exercicioAlvara;

	private BigDecimal exercicioLaudo;

	private BigDecimal exercProcessoAbertura;

	private BigDecimal exercProcessoEncerramento;

	private String gerente;

	/**
	 * Fetched eagerly, so the natureza juridica is loaded together with every CadastroMobiliario.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "IDNATUREZAJURIDICA", referencedColumnName = "IDNATUREZAJURIDICA")
	private NaturezaJuridicaEntity naturezaJuridica;
	
	private Long idNotificacaoFiscalizacao;

	private Long idProcessoAbertura;

	private Long idProcessoEncerramento;

	private String inscricaoEstadual;

	private String juntaComercial;

	private BigDecimal laudo;

	private String microEmpresa;

	private Long numeroAlvara;

	private String numeroRegistro;

	private String observacaoAlvara;

	private Long pessoaEmpresa;

	/**
	 * Persisting a new CadastroMobiliario also persists a new PessoaMobiliario set here;
	 * isCadastroAvulso dereferences this field without a null check.
	 */
	@ManyToOne(cascade = CascadeType.PERSIST)
	@JoinColumn(name = "pessoaMobiliario", referencedColumnName = "pessoaMobiliario")
	private PessoaMobiliarioEntity pessoaMobiliario;

	private Long qtdeFuncionario;

	private Long ramoAtividade;

	private String registroFederal;

	private String substituicaoTributaria;

	private String superSimples;

	private Long superSimplesAnexo;

	private String telefone;

	/**
	 * Lazy and joined through two separate columns, so the imobiliario is fetched only when
	 * accessed; possuiImobiliario checks only whether the reference is set.
	 */
	@ManyToOne(cascade = CascadeType.PERSIST, fetch = FetchType.LAZY)
	@JoinColumns({ 
		@JoinColumn(name = "cadastrogeralimobiliario", referencedColumnName = "cadastrogeral"),
		@JoinColumn(name = "tipocadastroimobiliario", referencedColumnName = "tipocadastro")
		})
	private CadastroImobiliarioEntity cadastroImobiliario;

	/**
	 * Both join columns are read-only here, so changing this reference never changes the stored
	 * key columns, while the Hibernate SAVE_UPDATE cascade still saves or updates the referenced
	 * CadastroGeralAiseEntity.
	 */
	@ManyToOne
	@Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
	@JoinColumns({ 
		@JoinColumn(name = "cadastrogeral", referencedColumnName = "cadastrogeral", insertable = false, updatable = false),
		@JoinColumn(name = "tipocadastro", referencedColumnName = "tipocadastro", insertable = false, updatable = false)
		})
	private CadastroGeralAiseEntity cadastroGeral;
	
	private Long cmcresponsavel;

	/**
	 * mappedBy points into each child's embedded id, so the child owns the link and its id must
	 * reference this entity before flush; orphanRemoval deletes children dropped from the list.
	 */
	@OneToMany(mappedBy = "id.cadastroMobiliario", cascade = CascadeType.ALL, orphanRemoval = true)
	private List<MobiliarioCnaeEntity> mobiliarioCnaes = new ArrayList<>();

	@OneToMany(mappedBy = "id.cadastroMobiliario", cascade = CascadeType.ALL, orphanRemoval = true)
	private List<MobiliarioServicoEntity> mobiliarioServicos = new ArrayList<>();

	@OneToMany(mappedBy = "id.cadastroMobiliario", cascade = CascadeType.ALL, orphanRemoval = true)
	private List<CadastroMobiliarioAtividadeEntity> mobiliarioAtividades = new ArrayList<>();

	/**
	 * Cascades only PERSIST and has no orphan removal, so removing a contract from the list leaves
	 * its row in place; getSocios reads this list.
	 */
	@OneToMany(mappedBy = "id.cadastroMobiliario", cascade = CascadeType.PERSIST)
	private List<ContratoSocialEntity> contratosSociais = new ArrayList<>();

	/**
	 * Cascades every operation but has no orphan removal, so removing a CBO from the list does not
	 * delete its row.
	 */
	@OneToMany(mappedBy = "cadastroMobiliario",	cascade=CascadeType.ALL)
	private List<CadastroMobiliarioCboEntity> mobiliarioCbos =  new ArrayList<>();

	@OneToMany(mappedBy = "cadastroMobiliario",	cascade = CascadeType.ALL, orphanRemoval = true)
	private List<CadastroMobiliarioAtividadeMeiEntity> mobiliarioAtividadeMeis = new ArrayList<>();
	
	@OneToMany(mappedBy = "cadastroMobiliario", cascade = CascadeType.ALL, orphanRemoval = true)
	private List<MobiliarioTipoDespesaEntity> mobiliarioTipoDespesa = new ArrayList<>();

	/**
	 * Its presence alone decides getLancaTaxa; setting it to null lets orphan removal delete the
	 * existing row.
	 */
	@OneToOne(mappedBy="cadastroMobiliario", cascade = CascadeType.ALL, orphanRemoval = true)
	private MobiliarioTaxaEmbarqueEntity mobiliarioTaxaEmbarque;
	
	@OneToMany(mappedBy="cadastroMobiliario",  cascade = CascadeType.ALL, orphanRemoval = true)
	private List<MobiliarioContratoEntity> mobiliarioContrato = new ArrayList<>();

	/**
	 * No cascade and no initializer, so it can be null on a new instance; addMobiliarioSituacao
	 * and getMobiliarioSituacaoAtual both handle that case.
	 */
	@OneToMany(mappedBy = "cadastroMobiliario")
	private List<MobiliarioSituacaoEntity> mobiliarioSituacao;
	
	/**
	 * Cascades all operations without orphan removal, and its setter replaces the list reference
	 * directly.
	 */
	@OneToMany(mappedBy = "cadastroMobiliario", cascade = CascadeType.ALL)
	private List<MobiliarioHorarioEspecialEntity> mobiliarioHorarioEspecial = new ArrayList<>();

	public List<CadastroMobiliarioCboEntity> getMobiliarioCbos() {
		return mobiliarioCbos;
	}

	/**
	 * Keeps the same list instance when one exists by clearing it and adding the new items. A null
	 * argument then throws from addAll, and passing in this same list leaves it empty because
	 * clear runs first.
	 */
	public void setMobiliarioCbos(List<CadastroMobiliarioCboEntity> mobiliarioCbos) {
		if (this.mobiliarioCbos == null) {
			this.mobiliarioCbos = mobiliarioCbos;
		} else {
			this.mobiliarioCbos.clear();
			this.mobiliarioCbos.addAll(mobiliarioCbos);
		}
	}
	
	public List<CadastroMobiliarioAtividadeMeiEntity> getMobiliarioAtividadeMeis() {
		return mobiliarioAtividadeMeis;
	}
	
	/**
	 * Same in-place refill as setMobiliarioCbos, required here because the collection uses
	 * orphanRemoval.
	 */
	public void setMobiliarioAtividadeMeis(List<CadastroMobiliarioAtividadeMeiEntity> mobiliarioAtividadeMeis) {
		if (this.mobiliarioAtividadeMeis == null) {
			this.mobiliarioAtividadeMeis = mobiliarioAtividadeMeis;
		} else {
			this.mobiliarioAtividadeMeis.clear();
			this.mobiliarioAtividadeMeis.addAll(mobiliarioAtividadeMeis);
		}
	}

	public List<CadastroMobiliarioAtividadeEntity> getMobiliarioAtividades() {
		return mobiliarioAtividades;
	}

	/**
	 * Same in-place refill as setMobiliarioCbos; the new elements must already reference this
	 * entity in their ids.
	 */
	public void setMobiliarioAtividades(List<CadastroMobiliarioAtividadeEntity> mobiliarioAtividades) {
		if (this.mobiliarioAtividades == null) {
			this.mobiliarioAtividades = mobiliarioAtividades;
		} else {
			this.mobiliarioAtividades.clear();
			this.mobiliarioAtividades.addAll(mobiliarioAtividades);
		}
	}

	/**
	 * Skips an element that contains() finds through the child's equals, so duplicates are
	 * ignored; the child's back-reference is not set here.
	 */
	public void addMobiliarioAtividade(CadastroMobiliarioAtividadeEntity mobiliarioAtividade) {
		if (!this.mobiliarioAtividades.contains(mobiliarioAtividade)) {
			this.mobiliarioAtividades.add(mobiliarioAtividade);
		}
	}

	public List<MobiliarioCnaeEntity> getMobiliarioCnaes() {
		return mobiliarioCnaes;
	}

	/**
	 * Same in-place refill as setMobiliarioCbos, needed for orphan removal of CNAE rows.
	 */
	public void setMobiliarioCnaes(List<MobiliarioCnaeEntity> mobiliarioCnaes) {
		if (this.mobiliarioCnaes == null) {
			this.mobiliarioCnaes = mobiliarioCnaes;
		} else {
			this.mobiliarioCnaes.clear();
			this.mobiliarioCnaes.addAll(mobiliarioCnaes);
		}
	}

	public List<MobiliarioServicoEntity> getMobiliarioServicos() {
		return mobiliarioServicos;
	}

	/**
	 * Same in-place refill as setMobiliarioCbos; the helpers below read this list.
	 */
	public void setMobiliarioServicos(List<MobiliarioServicoEntity> mobiliarioServicos) {
		if (this.mobiliarioServicos == null) {
			this.mobiliarioServicos = mobiliarioServicos;
		} else {
			this.mobiliarioServicos.clear();
			this.mobiliarioServicos.addAll(mobiliarioServicos);
		}
	}

	/**
	 * Keeps services whose servico's id has an exercicio equal to the argument, compared with
	 * equals, so the boxed types must match. For example, exercicioAtual 5 keeps only those
	 * entries. A null argument throws.
	 */
	public List<MobiliarioServicoEntity> getMobiliarioServicosExercicioAtual(Long exercicioAtual) {
		List<MobiliarioServicoEntity> mobiliariosServicosExercicio = new ArrayList<>();
		for (MobiliarioServicoEntity mobiliarioServico : mobiliarioServicos) {
			if (exercicioAtual.equals(mobiliarioServico.getId().getServico().getId().getExercicio())) {
				mobiliariosServicosExercicio.add(mobiliarioServico);
			}
		}
		return mobiliariosServicosExercicio;
	}

	public List<ContratoSocialEntity> getContratosSociais() {
		return contratosSociais;
	}

	/**
	 * Replaces the reference directly instead of refilling, which this collection allows because
	 * it has no orphan removal.
	 */
	public void setContratosSociais(List<ContratoSocialEntity> contratosSociais) {
		this.contratosSociais = contratosSociais;
	}
	
	public List<MobiliarioTipoDespesaEntity> getMobiliarioTipoDespesa() {
		return mobiliarioTipoDespesa;
	}

	/**
	 * Same in-place refill as setMobiliarioCbos.
	 */
	public void setMobiliarioTipoDespesa(List<MobiliarioTipoDespesaEntity> mobiliarioTipoDespesa) {
		if (this.mobiliarioTipoDespesa == null) {
			this.mobiliarioTipoDespesa = mobiliarioTipoDespesa;
		} else {
			this.mobiliarioTipoDespesa.clear();
			this.mobiliarioTipoDespesa.addAll(mobiliarioTipoDespesa);
		}
	}

	public MobiliarioTaxaEmbarqueEntity getMobiliarioTaxaEmbarque() {
		return mobiliarioTaxaEmbarque;
	}

	public void setMobiliarioTaxaEmbarque(MobiliarioTaxaEmbarqueEntity mobiliarioTaxaEmbarque) {
		this.mobiliarioTaxaEmbarque = mobiliarioTaxaEmbarque;
	}

	/**
	 * Derived rather than stored: true exactly when a MobiliarioTaxaEmbarqueEntity is attached,
	 * otherwise false.
	 */
	public Boolean getLancaTaxa(){
		if(mobiliarioTaxaEmbarque != null) {
			return true;
		}else {
			return false;
		}
	}
	
	/**
	 * Ignores its argument, so lancaTaxa can change only through setMobiliarioTaxaEmbarque.
	 */
	public void setLancaTaxa(Boolean value) {
	}
	
	public List<MobiliarioContratoEntity> getMobiliarioContrato() {
		return mobiliarioContrato;
	}

	/**
	 * Same in-place refill as setMobiliarioCbos, needed because mobiliarioContrato uses
	 * orphanRemoval.
	 */
	public void setMobiliarioContrato(List<MobiliarioContratoEntity> mobiliarioContrato) {
		if(this.mobiliarioContrato==null) {
			this.mobiliarioContrato = mobiliarioContrato; 
		}else {
			this.mobiliarioContrato.clear();
			this.mobiliarioContrato.addAll(mobiliarioContrato);
		}
	}
	
	public List<MobiliarioSituacaoEntity> getMobiliarioSituacao() {
		return mobiliarioSituacao;
	}

	/**
	 * Replaces the reference; this collection has no cascade, so the new elements are not saved
	 * through this entity.
	 */
	public void setMobiliarioSituacao(List<MobiliarioSituacaoEntity> mobiliarioSituacao) {
		this.mobiliarioSituacao = mobiliarioSituacao;
	}

	public CadastroGeralAisePK getId() {
		return id;
	}

	/**
	 * Changing the id of an instance already stored in a hash-based collection leaves it under its
	 * old hash code.
	 */
	public void setId(CadastroGeralAisePK id) {
		this.id = id;
	}

	public BigDecimal getAreaBombeiro() {
		return areaBombeiro;
	}

	public void setAreaBombeiro(BigDecimal areaBombeiro) {
		this.areaBombeiro = areaBombeiro;
	}

	public BigDecimal getAreaPublicidade1() {
		return areaPublicidade1;
	}

	public void setAreaPublicidade1(BigDecimal areaPublicidade1) {
		this.areaPublicidade1 = areaPublicidade1;
	}

	public BigDecimal getAreaPublicidade2() {
		return areaPublicidade2;
	}

	public void setAreaPublicidade2(BigDecimal areaPublicidade2) {
		this.areaPublicidade2 = areaPublicidade2;
	}

	public BigDecimal getAreaUtilizada() {
		return areaUtilizada;
	}

	public void setAreaUtilizada(BigDecimal areaUtilizada) {
		this.areaUtilizada = areaUtilizada;
	}

	public BigDecimal getAreaPatio() {
		return areaPatio;
	}

	public void setAreaPatio(BigDecimal areaPatio) {
		this.areaPatio = areaPatio;
	}

	public BigDecimal getAreaConstruida() {
		return areaConstruida;
	}

	public void setAreaConstruida(BigDecimal areaConstruida) {
		this.areaConstruida = areaConstruida;
	}

	public String getAtividadePrincipal() {
		return atividadePrincipal;
	}

	public void setAtividadePrincipal(String atividadePrincipal) {
		this.atividadePrincipal = atividadePrincipal;
	}

	public CategoriaMobiliarioEntity getCategoriaMobiliario() {
		return categoriaMobiliario;
	}

	public void setCategoriaMobiliario(CategoriaMobiliarioEntity categoriaMobiliario) {
		this.categoriaMobiliario = categoriaMobiliario;
	}

	public ClassificacaoMobiliarioEntity getClassificacaoMobiliario() {
		return classificacaoMobiliario;
	}

	public void setClassificacaoMobiliario(ClassificacaoMobiliarioEntity classificacaoMobiliario) {
		this.classificacaoMobiliario = classificacaoMobiliario;
	}

	public Date getDataAbertura() {
		return dataAbertura;
	}

	public void setDataAbertura(Date dataAbertura) {
		this.dataAbertura = dataAbertura;
	}

	public Date getDataAlvara() {
		return dataAlvara;
	}

	public void setDataAlvara(Date dataAlvara) {
		this.dataAlvara = dataAlvara;
	}

	public Timestamp getDataAuditoriaFim() {
		return dataAuditoriaFim;
	}

	public void setDataAuditoriaFim(Timestamp dataAuditoriaFim) {
		this.dataAuditoriaFim = dataAuditoriaFim;
	}

	public Timestamp getDataAuditoriaInicio() {
		return dataAuditoriaInicio;
	}

	public void setDataAuditoriaInicio(Timestamp dataAuditoriaInicio) {
		this.dataAuditoriaInicio = dataAuditoriaInicio;
	}

	public Date getDataEncerramento() {
		return dataEncerramento;
	}

	public void setDataEncerramento(Date dataEncerramento) {
		this.dataEncerramento = dataEncerramento;
	}

	public Timestamp getDataHomologacao() {
		return dataHomologacao;
	}

	public void setDataHomologacao(Timestamp dataHomologacao) {
		this.dataHomologacao = dataHomologacao;
	}

	public Date getDataUltimaFiscalizacao() {
		return dataUltimaFiscalizacao;
	}

	public void setDataUltimaFiscalizacao(Date dataUltimaFiscalizacao) {
		this.dataUltimaFiscalizacao = dataUltimaFiscalizacao;
	}

	public Date getDataValidadeAlvara() {
		return dataValidadeAlvara;
	}

	public void setDataValidadeAlvara(Date dataValidadeAlvara) {
		this.dataValidadeAlvara = dataValidadeAlvara;
	}

	public String getDispensaNotaFiscal() {
		return dispensaNotaFiscal;
	}

	public void setDispensaNotaFiscal(String dispensaNotaFiscal) {
		this.dispensaNotaFiscal = dispensaNotaFiscal;
	}

	public BigDecimal getEntidade() {
		return entidade;
	}

	public void setEntidade(BigDecimal entidade) {
		this.entidade = entidade;
	}

	public Long getExercicioAlvara() {
		return exercicioAlvara;
	}

	public void setExercicioAlvara(Long exercicioAlvara) {
		this.exercicioAlvara = exercicioAlvara;
	}

	public BigDecimal getExercicioLaudo() {
		return exercicioLaudo;
	}

	public void setExercicioLaudo(BigDecimal exercicioLaudo) {
		this.exercicioLaudo = exercicioLaudo;
	}

	public BigDecimal getExercProcessoAbertura() {
		return exercProcessoAbertura;
	}

	public void setExercProcessoAbertura(BigDecimal exercProcessoAbertura) {
		this.exercProcessoAbertura = exercProcessoAbertura;
	}

	public BigDecimal getExercProcessoEncerramento() {
		return exercProcessoEncerramento;
	}

	public void setExercProcessoEncerramento(BigDecimal exercProcessoEncerramento) {
		this.exercProcessoEncerramento = exercProcessoEncerramento;
	}

	public String getGerente() {
		return gerente;
	}

	public void setGerente(String gerente) {
		this.gerente = gerente;
	}

	public Long getIdNotificacaoFiscalizacao() {
		return idNotificacaoFiscalizacao;
	}

	public void setIdNotificacaoFiscalizacao(Long idNotificacaoFiscalizacao) {
		this.idNotificacaoFiscalizacao = idNotificacaoFiscalizacao;
	}

	public Long getIdProcessoAbertura() {
		return idProcessoAbertura;
	}

	public void setIdProcessoAbertura(Long idProcessoAbertura) {
		this.idProcessoAbertura = idProcessoAbertura;
	}

	public Long getIdProcessoEncerramento() {
		return idProcessoEncerramento;
	}

	public void setIdProcessoEncerramento(Long idProcessoEncerramento) {
		this.idProcessoEncerramento = idProcessoEncerramento;
	}

	public String getInscricaoEstadual() {
		return inscricaoEstadual;
	}

	public void setInscricaoEstadual(String inscricaoEstadual) {
		this.inscricaoEstadual = inscricaoEstadual;
	}

	public String getJuntaComercial() {
		return juntaComercial;
	}

	public void setJuntaComercial(String juntaComercial) {
		this.juntaComercial = juntaComercial;
	}

	public BigDecimal getLaudo() {
		return laudo;
	}

	public void setLaudo(BigDecimal laudo) {
		this.laudo = laudo;
	}

	public String getMicroEmpresa() {
		return microEmpresa;
	}

	public void setMicroEmpresa(String microEmpresa) {
		this.microEmpresa = microEmpresa;
	}

	public Long getNumeroAlvara() {
		return numeroAlvara;
	}

	public void setNumeroAlvara(Long numeroAlvara) {
		this.numeroAlvara = numeroAlvara;
	}

	public String getNumeroRegistro() {
		return numeroRegistro;
	}

	public void setNumeroRegistro(String numeroRegistro) {
		this.numeroRegistro = numeroRegistro;
	}

	public String getObservacaoAlvara() {
		return observacaoAlvara;
	}

	public void setObservacaoAlvara(String observacaoAlvara) {
		this.observacaoAlvara = observacaoAlvara;
	}

	public Long getPessoaEmpresa() {
		return pessoaEmpresa;
	}

	public void setPessoaEmpresa(Long pessoaEmpresa) {
		this.pessoaEmpresa = pessoaEmpresa;
	}

	public PessoaMobiliarioEntity getPessoaMobiliario() {
		return pessoaMobiliario;
	}

	public void setPessoaMobiliario(PessoaMobiliarioEntity pessoaMobiliario) {
		this.pessoaMobiliario = pessoaMobiliario;
	}

	public Long getQtdeFuncionario() {
		return qtdeFuncionario;
	}

	public void setQtdeFuncionario(Long qtdeFuncionario) {
		this.qtdeFuncionario = qtdeFuncionario;
	}

	public Long getRamoAtividade() {
		return ramoAtividade;
	}

	public void setRamoAtividade(Long ramoAtividade) {
		this.ramoAtividade = ramoAtividade;
	}

	public String getRegistroFederal() {
		return registroFederal;
	}

	public void setRegistroFederal(String registroFederal) {
		this.registroFederal = registroFederal;
	}

	public String getSubstituicaoTributaria() {
		return substituicaoTributaria;
	}

	public void setSubstituicaoTributaria(String substituicaoTributaria) {
		this.substituicaoTributaria = substituicaoTributaria;
	}

	public String getSuperSimples() {
		return superSimples;
	}

	public void setSuperSimples(String superSimples) {
		this.superSimples = superSimples;
	}

	public Long getSuperSimplesAnexo() {
		return superSimplesAnexo;
	}

	public void setSuperSimplesAnexo(Long superSimplesAnexo) {
		this.superSimplesAnexo = superSimplesAnexo;
	}

	public String getTelefone() {
		return telefone;
	}

	public void setTelefone(String telefone) {
		this.telefone = telefone;
	}

	public CadastroGeralAiseEntity getCadastroGeral() {
		return cadastroGeral;
	}

	public void setCadastroGeral(CadastroGeralAiseEntity cadastroGeral) {
		this.cadastroGeral = cadastroGeral;
	}

	public CadastroImobiliarioEntity getCadastroImobiliario() {
		return cadastroImobiliario;
	}

	public void setCadastroImobiliario(CadastroImobiliarioEntity cadastroImobiliario) {
		this.cadastroImobiliario = cadastroImobiliario;
	}

	public Long getCmcresponsavel() {
		return cmcresponsavel;
	}

	public void setCmcresponsavel(Long cmcresponsavel) {
		this.cmcresponsavel = cmcresponsavel;
	}

	public NaturezaJuridicaEntity getNaturezaJuridica() {
		return naturezaJuridica;
	}
	
	public void setNaturezaJuridica(NaturezaJuridicaEntity naturezaJuridica) {
		this.naturezaJuridica = naturezaJuridica;
	}
	
	public List<MobiliarioHorarioEspecialEntity> getMobiliarioHorarioEspecial() {
		return mobiliarioHorarioEspecial;
	}

	/**
	 * Replaces the reference, so a list loaded by Hibernate is detached from this entity.
	 */
	public void setMobiliarioHorarioEspecial(List<MobiliarioHorarioEspecialEntity> mobiliarioHorarioEspecial) {
		this.mobiliarioHorarioEspecial = mobiliarioHorarioEspecial;
	}

	/**
	 * If the current list is null or safeIsEmpty reports it empty, a new ArrayList is assigned
	 * before adding; the child's back-reference is not set here.
	 */
	public void addMobiliarioHorarioEspecial(MobiliarioHorarioEspecialEntity mobiliarioHorarioEspecial) {
		if (EloListUtils.safeIsEmpty(this.mobiliarioHorarioEspecial) || this.mobiliarioHorarioEspecial == null) {
			this.mobiliarioHorarioEspecial = new ArrayList<>();
		}
		this.mobiliarioHorarioEspecial.add(mobiliarioHorarioEspecial);
	}
	
	/**
	 * Creates the list on first use and returns the live list, so changes to the result change
	 * this entity.
	 */
	public List<MobiliarioSituacaoEntity> addMobiliarioSituacao(MobiliarioSituacaoEntity mobSituacao) {
		if (this.mobiliarioSituacao == null) {
			this.mobiliarioSituacao = new ArrayList<>();
		}
		this.mobiliarioSituacao.add(mobSituacao);
		return mobiliarioSituacao;
	}
	
	/**
	 * Returns the situation of the first entry whose atual matches the SIM short text, ignoring
	 * case. It returns null when the list is null, empty or has no current entry. Later matches
	 * are ignored.
	 */
	public SituacaoMobiliarioEntity getMobiliarioSituacaoAtual() {
		if (Objects.nonNull(this.mobiliarioSituacao)) {
			for (MobiliarioSituacaoEntity mobiliarioSituacao : this.mobiliarioSituacao) {
				if (SimNaoEnum.SIM.getShortText().equalsIgnoreCase(mobiliarioSituacao.getAtual())) {
					return mobiliarioSituacao.getSituacaoMobiliario();
				}
			}
		}		
		return null;
	}
	
	/**
	 * Compares the linked PessoaMobiliario's own pessoaMobiliario value with 9 and returns false
	 * when that value is null. It throws when no PessoaMobiliarioEntity is linked.
	 */
	public Boolean isCadastroAvulso() {
		if (this.pessoaMobiliario.getPessoaMobiliario() != null) {
			return (this.pessoaMobiliario.getPessoaMobiliario().equals(9L));
		}

		return false;
	}

	/**
	 * The hash uses only the id, so it matches the key-only equals below.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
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
		CadastroMobiliarioEntity other = (CadastroMobiliarioEntity) obj;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}

	/**
	 * Delegates to the linked CadastroGeralAiseEntity and returns null when none is set.
	 */
	public CadastroGeralVo toCadastroGeralVo() throws Exception {
		return this.cadastroGeral != null ? this.cadastroGeral.toCadastroGeralVo() : null;
	}
	
	public boolean possuiImobiliario() {
		return Objects.nonNull(this.cadastroImobiliario);
	}
	
	/**
	 * True only when the general registration is linked and that registration has a logradouro.
	 */
	public boolean possuiLogradouro() {
		return Objects.nonNull(this.cadastroGeral) && Objects.nonNull(this.cadastroGeral.getLogradouro());
	}

	/**
	 * Counts activities whose principal flag equals the SIM short text, with case mattering. For
	 * example, three activities with two flagged give 2 > 1, so the method returns true. With one
	 * flagged or none, it returns false.
	 */
	public boolean possuiMaisDeUmaAtividadePrincipal() {
		return this.mobiliarioAtividades
				.stream()
				.filter(principal -> SimNaoEnum.SIM.getShortText().equals(principal.getAtividadePrincipal()))
				.collect(Collectors.toList())
				.size() > UM_PRINCIPAL;
	}

	/**
	 * Writes the same flag to every activity; passing the SIM short text to a list of two or more
	 * makes possuiMaisDeUmaAtividadePrincipal true.
	 */
	public void addPrincipalEmTodosMobAtividades(String principal) {
		for (CadastroMobiliarioAtividadeEntity mobAtividade : this.mobiliarioAtividades) {
			mobAtividade.setAtividadePrincipal(principal);
		}
	}

	/**
	 * Same counting as possuiMaisDeUmaAtividadePrincipal, applied to the principal flag of
	 * mobiliarioServicos.
	 */
	public boolean possuiMaisDeUmServicoPrincipal() {
		return this.mobiliarioServicos
				.stream()
				.filter(principal -> SimNaoEnum.SIM.getShortText().equals(principal.getPrincipal()))
				.collect(Collectors.toList())
				.size() > UM_PRINCIPAL;
	}

	/**
	 * Overwrites the principal flag of every service with the given value, whatever its exercicio.
	 */
	public void addPrincipalEmTodosMobServicos(String principal) {
		for (MobiliarioServicoEntity mobServico : this.mobiliarioServicos) {
			mobServico.setPrincipal(principal);
		}
	}

	/**
	 * True only when all six areas are empty. For example, areaPatio at 0 with the rest null gives
	 * true, while areaUtilizada at 0.01 gives false.
	 */
	public boolean isNaoPossuiArea() {
		return isAreaMobiliarioVazia(areaBombeiro)
				&& isAreaMobiliarioVazia(areaConstruida)
				&& isAreaMobiliarioVazia(areaPatio)
				&& isAreaMobiliarioVazia(areaPublicidade1)
				&& isAreaMobiliarioVazia(areaPublicidade2)
				&& isAreaMobiliarioVazia(areaUtilizada);
	}
	
	/**
	 * compareTo ignores scale, so 0.00 and negative areas count as empty just like null.
	 */
	private boolean isAreaMobiliarioVazia(BigDecimal area) {
		return Objects.isNull(area) || (area.compareTo(BigDecimal.ZERO) <= 0);
	}
	
	// partners of the contract with the highest sequence
	public List<ContratoSocialPessoaEntity> getSocios() {
		// The comparator takes its arguments as (second, first), which sorts by descending
		// sequencia, so findFirst picks the highest: sequences 1, 3 and 2 pick 3. A null or empty
		// list falls back to a new ContratoSocialEntity and returns its pessoas. A null sequencia
		// throws during the sort.
		return Optional.ofNullable(contratosSociais).orElse(new ArrayList<>())
				.stream()
				.sorted((second, first) -> first
						.getId()
						.getSequencia()
						.compareTo(second.getId().getSequencia()))
				.findFirst()
				.orElse(new ContratoSocialEntity())
				.getPessoas();
	}

}
