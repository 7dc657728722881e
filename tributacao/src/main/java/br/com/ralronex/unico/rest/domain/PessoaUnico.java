/*
 * Carries one person or company record as plain mutable properties for JSON exchange, with no
 * logic beyond the isModuloRH check. Jackson fills it through the setters, skips input properties
 * it has no place for, and writes enum fields such as tipoEmpresa as their numeric codes. The six
 * list fields start empty, and the two final collections have no setter, so callers change those
 * in place through the getters. Single values such as endereco and contato sit beside the lists
 * enderecos and contatos, and nothing here keeps them in step.
 */
package br.com.ralronex.unico.rest.domain;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

/**
 * With ignoreUnknown, JSON properties that match no setter or field are dropped instead of making
 * Jackson fail, which also lets a moduloRH property written from isModuloRH be read back without
 * error.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class PessoaUnico implements Serializable {

	/**
	 * Fixed at 1 so Java serialization uses this UID instead of computing one from the class
	 * shape; adding a field does not by itself make older serialized forms unreadable.
	 */
	private static final long serialVersionUID = 1L;

	private String sourceClass;
	
	private Long id;
	
	private EnderecoUnico endereco;
	
	/**
	 * The codes from the other systems are nullable Long wrappers, so an absent code stays null
	 * rather than 0.
	 */
	private Long codigoAise;
	
	private Long codigoApice;
	
	private Long codigoSiscop;
	
	private Long codigoProtocolo;
	
	private String nome;
	
	private TipoPessoaUnico tipoPessoa;
	
	/**
	 * Kept as a String, so leading zeros and any punctuation stay exactly as sent.
	 */
	private String cnpjCpf;
	
	private RgUnico rg;
	
	/**
	 * Each list starts empty, so a freshly built object returns an empty list from its getter
	 * rather than null; a setter called with null replaces it with null.
	 */
	private List<PessoaEnderecoUnico> enderecos = new ArrayList<>();
	
	private List<PessoaBancoUnico> bancosPessoa = new ArrayList<>();
	
	private List<PessoaContatoUnico> contatos = new ArrayList<>();
	
	private List<PessoaDocumentoUnico> documentos = new ArrayList<>();
	
	private List<PessoaSocioUnico> socios = new ArrayList<>();
	
	private List<PessoaImagemUnico> imagens = new ArrayList<>();
	
	/**
	 * The flags are Boolean wrappers, so null (not sent) stays distinct from false.
	 */
	private Boolean restricaojudicial;
	
	private Boolean responsavelliquidacao;
	
	/**
	 * Held apart from tipoEmpresa; setting one never changes the other, so MICRO_EMPRESA there and
	 * false here can coexist.
	 */
	private Boolean microEmpresa;
	
	private String inscricaoEstadual;
	
	private String nomeFantasia;
	
	private String observacao;
	
	private String observacaoJudicial;
	
	private Long idTcePR;
	
	/**
	 * dataInclusao, dataCadastro and dataAlteracao are separate fields; none is filled
	 * automatically when the object is built or changed.
	 */
	private LocalDate dataInclusao;
	
	/**
	 * The only timestamp with a time of day; the other dates are date-only Joda LocalDate values.
	 */
	private LocalDateTime dataAlteracao;
	
	private LocalDate dataCadastro;
	
	private String pis;
	
	private String inscricaoMunicipal;
	
	private Boolean autonomo;
	
	private Boolean estrangeiro;
	
	private Boolean contribuinte;
	
	private Boolean fornecedor;
	
	private Boolean pessoal;
	
	private Boolean protocolo;
	
	private Boolean inativo;
	
	private GrauInstrucaoUnico escolaridade;
	
	private PessoaSituacaoUnico situacao;
	
	/**
	 * Serialized as the enum's Long code, for example LTDA as 2, and read back through its
	 * fromValue lookup.
	 */
	private PessoaTipoEmpresaUnico tipoEmpresa;
	
	private LocalDate dataNascimento;
	
	private Boolean optanteSimples;
	
	private String audespGenerica;
	
	private String audespEspecial;
	
	private LocalDate inscMunDataRenovacao;
	
	private String cau;
	
	private String crea;
	
	private String oab;
	
	private LocalDate inscMunDataVigencia;
	
	/**
	 * The suspension start and end dates are stored as given; nothing here orders or checks them
	 * against each other.
	 */
	private LocalDate dataFimSuspensao;
	
	private LocalDate dataIniSuspensao;
	
	private String cargo;
	
	private String matricula;
	
	private LocalDate dataAberturaCnpj;
	
	private LocalDate dataIssqn;
	
	private String nire;
	
	private String nit;

	private String codigoSistemaAnterior;
	
	private CnaeUnico cnae;
	
	private ContatoUnico contato;
		
	/**
	 * Final with no setter, so this set is the one instance for the object's lifetime; duplicates
	 * are dropped according to the equals and hashCode of the element type.
	 */
	private final Set<RamoAtividadeUnico> ramoAtividades = new HashSet<>();
	
	/**
	 * Also final without a setter; entries keep insertion order and may repeat.
	 */
	private final List<PessoaAlteraRazaoUnico> alteracoesRazao = new ArrayList<>();

	public String getSourceClass() {
		return sourceClass;
	}

	public void setSourceClass(String sourceClass) {
		this.sourceClass = sourceClass;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getCodigoAise() {
		return codigoAise;
	}

	public void setCodigoAise(Long codigoAise) {
		this.codigoAise = codigoAise;
	}

	public Long getCodigoApice() {
		return codigoApice;
	}

	public void setCodigoApice(Long codigoApice) {
		this.codigoApice = codigoApice;
	}

	public Long getCodigoSiscop() {
		return codigoSiscop;
	}

	public void setCodigoSiscop(Long codigoSiscop) {
		this.codigoSiscop = codigoSiscop;
	}

	public Long getCodigoProtocolo() {
		return codigoProtocolo;
	}

	public void setCodigoProtocolo(Long codigoProtocolo) {
		this.codigoProtocolo = codigoProtocolo;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public TipoPessoaUnico getTipoPessoa() {
		return tipoPessoa;
	}

	public void setTipoPessoa(TipoPessoaUnico tipoPessoa) {
		this.tipoPessoa = tipoPessoa;
	}

	public String getCnpjCpf() {
		return cnpjCpf;
	}

	public void setCnpjCpf(String cnpjCpf) {
		this.cnpjCpf = cnpjCpf;
	}

	public RgUnico getRg() {
		return rg;
	}

	public void setRg(RgUnico rg) {
		this.rg = rg;
	}

	/**
	 * Returns the live list, not a copy, so adding to the result changes this object.
	 */
	public List<PessoaEnderecoUnico> getEnderecos() {
		return enderecos;
	}

	/**
	 * Stores the caller's list reference as is; later changes the caller makes to that list show
	 * through here.
	 */
	public void setEnderecos(List<PessoaEnderecoUnico> enderecos) {
		this.enderecos = enderecos;
	}

	public List<PessoaBancoUnico> getBancosPessoa() {
		return bancosPessoa;
	}

	/**
	 * Like the other list setters, this accepts null, after which getBancosPessoa returns null
	 * instead of an empty list.
	 */
	public void setBancosPessoa(List<PessoaBancoUnico> bancosPessoa) {
		this.bancosPessoa = bancosPessoa;
	}

	public List<PessoaContatoUnico> getContatos() {
		return contatos;
	}

	public void setContatos(List<PessoaContatoUnico> contatos) {
		this.contatos = contatos;
	}

	public List<PessoaDocumentoUnico> getDocumentos() {
		return documentos;
	}

	public void setDocumentos(List<PessoaDocumentoUnico> documentos) {
		this.documentos = documentos;
	}

	public List<PessoaSocioUnico> getSocios() {
		return socios;
	}

	public void setSocios(List<PessoaSocioUnico> socios) {
		this.socios = socios;
	}

	public List<PessoaImagemUnico> getImagens() {
		return imagens;
	}

	public void setImagens(List<PessoaImagemUnico> imagens) {
		this.imagens = imagens;
	}

	/**
	 * Returns the wrapper as stored, so unboxing it into a boolean throws NullPointerException
	 * when the flag was never set.
	 */
	public Boolean getRestricaojudicial() {
		return restricaojudicial;
	}

	public void setRestricaojudicial(Boolean restricaojudicial) {
		this.restricaojudicial = restricaojudicial;
	}

	public Boolean getResponsavelliquidacao() {
		return responsavelliquidacao;
	}

	public void setResponsavelliquidacao(Boolean responsavelliquidacao) {
		this.responsavelliquidacao = responsavelliquidacao;
	}

	public Boolean getMicroEmpresa() {
		return microEmpresa;
	}

	public void setMicroEmpresa(Boolean microEmpresa) {
		this.microEmpresa = microEmpresa;
	}

	public String getInscricaoEstadual() {
		return inscricaoEstadual;
	}

	public void setInscricaoEstadual(String inscricaoEstadual) {
		this.inscricaoEstadual = inscricaoEstadual;
	}

	public String getNomeFantasia() {
		return nomeFantasia;
	}

	public void setNomeFantasia(String nomeFantasia) {
		this.nomeFantasia = nomeFantasia;
	}

	public String getObservacao() {
		return observacao;
	}

	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}

	public String getObservacaoJudicial() {
		return observacaoJudicial;
	}

	public void setObservacaoJudicial(String observacaoJudicial) {
		this.observacaoJudicial = observacaoJudicial;
	}

	public Long getIdTcePR() {
		return idTcePR;
	}

	public void setIdTcePR(Long idTcePR) {
		this.idTcePR = idTcePR;
	}

	public LocalDate getDataInclusao() {
		return dataInclusao;
	}

	public void setDataInclusao(LocalDate dataInclusao) {
		this.dataInclusao = dataInclusao;
	}

	public LocalDateTime getDataAlteracao() {
		return dataAlteracao;
	}

	public void setDataAlteracao(LocalDateTime dataAlteracao) {
		this.dataAlteracao = dataAlteracao;
	}

	public LocalDate getDataCadastro() {
		return dataCadastro;
	}

	public void setDataCadastro(LocalDate dataCadastro) {
		this.dataCadastro = dataCadastro;
	}

	public String getPis() {
		return pis;
	}

	public void setPis(String pis) {
		this.pis = pis;
	}

	public String getInscricaoMunicipal() {
		return inscricaoMunicipal;
	}

	public void setInscricaoMunicipal(String inscricaoMunicipal) {
		this.inscricaoMunicipal = inscricaoMunicipal;
	}

	public Boolean getAutonomo() {
		return autonomo;
	}

	public void setAutonomo(Boolean autonomo) {
		this.autonomo = autonomo;
	}

	public Boolean getEstrangeiro() {
		return estrangeiro;
	}

	public void setEstrangeiro(Boolean estrangeiro) {
		this.estrangeiro = estrangeiro;
	}

	public Boolean getContribuinte() {
		return contribuinte;
	}

	public void setContribuinte(Boolean contribuinte) {
		this.contribuinte = contribuinte;
	}

	public Boolean getFornecedor() {
		return fornecedor;
	}

	public void setFornecedor(Boolean fornecedor) {
		this.fornecedor = fornecedor;
	}

	public Boolean getPessoal() {
		return pessoal;
	}

	public void setPessoal(Boolean pessoal) {
		this.pessoal = pessoal;
	}

	public Boolean getProtocolo() {
		return protocolo;
	}

	public void setProtocolo(Boolean protocolo) {
		this.protocolo = protocolo;
	}

	public Boolean getInativo() {
		return inativo;
	}

	public void setInativo(Boolean inativo) {
		this.inativo = inativo;
	}

	public GrauInstrucaoUnico getEscolaridade() {
		return escolaridade;
	}

	public void setEscolaridade(GrauInstrucaoUnico escolaridade) {
		this.escolaridade = escolaridade;
	}

	public PessoaSituacaoUnico getSituacao() {
		return situacao;
	}

	public void setSituacao(PessoaSituacaoUnico situacao) {
		this.situacao = situacao;
	}

	public PessoaTipoEmpresaUnico getTipoEmpresa() {
		return tipoEmpresa;
	}

	/**
	 * Accepts null, which is what fromValue yields for a code with no matching constant.
	 */
	public void setTipoEmpresa(PessoaTipoEmpresaUnico tipoEmpresa) {
		this.tipoEmpresa = tipoEmpresa;
	}

	public LocalDate getDataNascimento() {
		return dataNascimento;
	}

	public void setDataNascimento(LocalDate dataNascimento) {
		this.dataNascimento = dataNascimento;
	}

	public Boolean getOptanteSimples() {
		return optanteSimples;
	}

	public void setOptanteSimples(Boolean optanteSimples) {
		this.optanteSimples = optanteSimples;
	}

	public String getAudespGenerica() {
		return audespGenerica;
	}

	public void setAudespGenerica(String audespGenerica) {
		this.audespGenerica = audespGenerica;
	}

	public String getAudespEspecial() {
		return audespEspecial;
	}

	public void setAudespEspecial(String audespEspecial) {
		this.audespEspecial = audespEspecial;
	}

	public LocalDate getInscMunDataRenovacao() {
		return inscMunDataRenovacao;
	}

	public void setInscMunDataRenovacao(LocalDate inscMunDataRenovacao) {
		this.inscMunDataRenovacao = inscMunDataRenovacao;
	}

	public String getCau() {
		return cau;
	}

	public void setCau(String cau) {
		this.cau = cau;
	}

	public String getCrea() {
		return crea;
	}

	public void setCrea(String crea) {
		this.crea = crea;
	}

	public String getOab() {
		return oab;
	}

	public void setOab(String oab) {
		this.oab = oab;
	}

	public LocalDate getInscMunDataVigencia() {
		return inscMunDataVigencia;
	}

	public void setInscMunDataVigencia(LocalDate inscMunDataVigencia) {
		this.inscMunDataVigencia = inscMunDataVigencia;
	}

	public LocalDate getDataFimSuspensao() {
		return dataFimSuspensao;
	}

	public void setDataFimSuspensao(LocalDate dataFimSuspensao) {
		this.dataFimSuspensao = dataFimSuspensao;
	}

	public LocalDate getDataIniSuspensao() {
		return dataIniSuspensao;
	}

	public void setDataIniSuspensao(LocalDate dataIniSuspensao) {
		this.dataIniSuspensao = dataIniSuspensao;
	}

	public String getCargo() {
		return cargo;
	}

	public void setCargo(String cargo) {
		this.cargo = cargo;
	}

	public String getMatricula() {
		return matricula;
	}

	public void setMatricula(String matricula) {
		this.matricula = matricula;
	}

	public LocalDate getDataAberturaCnpj() {
		return dataAberturaCnpj;
	}

	public void setDataAberturaCnpj(LocalDate dataAberturaCnpj) {
		this.dataAberturaCnpj = dataAberturaCnpj;
	}

	public LocalDate getDataIssqn() {
		return dataIssqn;
	}

	public void setDataIssqn(LocalDate dataIssqn) {
		this.dataIssqn = dataIssqn;
	}

	public String getNire() {
		return nire;
	}

	public void setNire(String nire) {
		this.nire = nire;
	}

	public String getNit() {
		return nit;
	}

	public void setNit(String nit) {
		this.nit = nit;
	}

	public String getCodigoSistemaAnterior() {
		return codigoSistemaAnterior;
	}

	public void setCodigoSistemaAnterior(String codigoSistemaAnterior) {
		this.codigoSistemaAnterior = codigoSistemaAnterior;
	}

	public CnaeUnico getCnae() {
		return cnae;
	}

	public void setCnae(CnaeUnico cnae) {
		this.cnae = cnae;
	}

	/**
	 * Returns the live set; adding or clearing through it is the only way to change its contents.
	 */
	public Set<RamoAtividadeUnico> getRamoAtividades() {
		return ramoAtividades;
	}

	/**
	 * The same holds for the name-change list: edit it through this returned reference.
	 */
	public List<PessoaAlteraRazaoUnico> getAlteracoesRazao() {
		return alteracoesRazao;
	}

	/**
	 * This single contact is separate from the contatos list; changing one does not update the
	 * other.
	 */
	public ContatoUnico getContato() {
		return contato;
	}

	public void setContato(ContatoUnico contato) {
		this.contato = contato;
	}

	/**
	 * Likewise, this single address is independent of the enderecos list.
	 */
	public EnderecoUnico getEndereco() {
		return endereco;
	}

	public void setEndereco(EnderecoUnico endereco) {
		this.endereco = endereco;
	}

	/**
	 * Unboxes pessoal only after the null check, so null and FALSE both give false and only TRUE
	 * gives true. With Jackson's default detection, this is-getter is also written out as a
	 * moduloRH property.
	 */
	public boolean isModuloRH() {
		return pessoal != null && pessoal;
	}

}
