/*
 * Holds one cadastro record as a mutable value object, filled either through its setters or
 * through the nested Builder. The Builder gathers scalar values and de-duplicated lists. Then
 * criar hands them to a private constructor that copies each builder field by reference, so the
 * built object and the builder share the same list instances. Identity rests on cadastroGeralVoPK
 * alone: equals, hashCode and getInscricaoMunicipal all read it. Static helpers pick the principal
 * CNAE entry out of a list, and atribuirRegimeFiscal resolves regimeFiscalVo from a list of
 * periods keyed by the PK id, falling back to a placeholder regime.
 */
package br.com.ralronex.tributacao.domain.vo;

import br.com.ralronex.type.elodate.EloDate;

import java.util.ArrayList;
import java.util.List;

/**
 * Setters accept any value, null included. Only getCnaes, getContratosSociais and
 * getRegimesFiscais replace a null list with a new empty ArrayList; every other list getter can
 * return null when nothing was set.
 */
public class CadastroGeralVo {

	/**
	 * isencao is stored as a plain String and setIsencao accepts any value, so nothing in this
	 * class limits it to these two constants.
	 */
	public static final String ISENTO_IMUNE = "1";

	public static final String NAO_ISENTO_IMUNE = "0";

	/**
	 * This is the only input to equals and hashCode, so changing it while the object sits in a
	 * HashSet or serves as a HashMap key leaves it unreachable there. It stays null after either
	 * public constructor until set.
	 */
	private CadastroGeralVoPK cadastroGeralVoPK;

	private PessoaVo pessoaVo;

	private EloDate dataInclusao;
	private EloDate dataAlteracao;

	private EloDate dataInicioIss;

	private Boolean substitutoTributario;

	private String isencao;

	private String superSimples;

	private EloDate dataAbertura;

	private EloDate dataEncerramento;

	private Boolean exclusaoLogica;

	private Boolean habilitado;

	private String descricaoSituacao;

	private List<EnderecoVo> enderecos;

	private List<CNAENacionalVo> cnaes;

	private List<ListaServicoVo> listaServico;

	private List<ContratoSocialVo> contratosSociais;

	private List<RegimeFiscalPeriodoVo> regimesFiscais;

	/**
	 * The Builder has no field for this, so a built object starts with it null. setRegimeFiscalVo
	 * or atribuirRegimeFiscal fills it, and after atribuirRegimeFiscal returns it is never null.
	 */
	private RegimeFiscalVo regimeFiscalVo;

	private NaturezaJuridicaVo naturezaJuridica;

	private String numeroAlvara;

	private EloDate dataAlvara;

	private EloDate dataValidadeAlvara;

	private ContadorVo contadorVo;

	/**
	 * getEnderecoLocalizacao searches this list; enderecos is a separate list with a different
	 * element type.
	 */
	private List<EnderecoCadastroVo> enderecosCadastroVo;

	private List<RepresentanteLegalVo> representantesLegaisVo;

	private Boolean estabelecido;

	private List<DocumentoVo> listaDocumentosVo;

	private String usuarioAlteracao;

	/**
	 * Define se o período para acesso de um fiscal temporário para um cadastro de
	 * prestador de serviço expirou.
	 */
	private Boolean expirouAcessoTemporario;

	private Boolean visivelNfse;

	public CadastroGeralVo() {
	}

	/**
	 * Only pessoaVo is set, so until a PK is assigned getInscricaoMunicipal returns "" and
	 * hashCode returns 31.
	 */
	public CadastroGeralVo(PessoaVo pessoaVo) {
		this.pessoaVo = pessoaVo;
	}

	public EloDate getDataAbertura() {
		return dataAbertura;
	}

	public void setDataAbertura(EloDate dataAbertura) {
		this.dataAbertura = dataAbertura;
	}

	public List<DocumentoVo> getListaDocumentosVo() {
		return listaDocumentosVo;
	}

	public void setListaDocumentosVo(List<DocumentoVo> listaDocumentosVo) {
		this.listaDocumentosVo = listaDocumentosVo;
	}

	public void setSuperSimples(String superSimples) {
		this.superSimples = superSimples;
	}

	public String getSuperSimples() {
		return this.superSimples;
	}

	public void setPessoaVo(PessoaVo pessoaVo) {
		this.pessoaVo = pessoaVo;
	}

	public PessoaVo getPessoaVo() {
		return this.pessoaVo;
	}

	public CadastroGeralVoPK getCadastroGeralVoPK() {
		return this.cadastroGeralVoPK;
	}

	/**
	 * Delegates to the PK and falls back to an empty string rather than null when no PK is set, so
	 * callers can concatenate or compare the result without a null check.
	 */
	public String getInscricaoMunicipal() {
		if (this.getCadastroGeralVoPK() != null) {
			return this.getCadastroGeralVoPK().getInscricaoMunicipal();
		}

		return "";
	}

	public void setCadastroGeralVoPK(CadastroGeralVoPK cadastroGeralVoPK) {
		this.cadastroGeralVoPK = cadastroGeralVoPK;
	}

	public EloDate getDataInicioIss() {
		return dataInicioIss;
	}

	public void setDataInicioIss(EloDate dataInicioIss) {
		this.dataInicioIss = dataInicioIss;
	}

	public Boolean getSubstitutoTributario() {
		return substitutoTributario;
	}

	public void setSubstitutoTributario(Boolean substitutoTributario) {
		this.substitutoTributario = substitutoTributario;
	}

	public String getIsencao() {
		return isencao;
	}

	public void setIsencao(String isencao) {
		this.isencao = isencao;
	}

	public EloDate getDataEncerramento() {
		return dataEncerramento;
	}

	public void setDataEncerramento(EloDate dataEncerramento) {
		this.dataEncerramento = dataEncerramento;
	}

	public Boolean getExclusaoLogica() {
		return exclusaoLogica;
	}

	public void setExclusaoLogica(Boolean exclusaoLogica) {
		this.exclusaoLogica = exclusaoLogica;
	}

	public Boolean getHabilitado() {
		return habilitado;
	}

	public void setHabilitado(Boolean habilitado) {
		this.habilitado = habilitado;
	}

	public String getDescricaoSituacao() {
		return descricaoSituacao;
	}

	public void setDescricaoSituacao(String descricaoSituacao) {
		this.descricaoSituacao = descricaoSituacao;
	}

	public List<EnderecoVo> getEnderecos() {
		return enderecos;
	}

	public void setEnderecos(List<EnderecoVo> enderecos) {
		this.enderecos = enderecos;
	}

	/**
	 * @return the cnaes
	 */
	public List<CNAENacionalVo> getCnaes() {
		// The new list is stored in the field, not just returned, so elements a caller adds to the
		// returned list stay in this object and show up in toString.
		if (cnaes == null) {
			cnaes = new ArrayList<>();
		}
		return cnaes;
	}

	/**
	 * @param cnaes the cnaes to set
	 */
	public void setCnaes(List<CNAENacionalVo> cnaes) {
		this.cnaes = cnaes;
	}

	public List<ListaServicoVo> getListaServico() {
		return listaServico;
	}

	public void setListaServico(List<ListaServicoVo> listaServico) {
		this.listaServico = listaServico;
	}

	public List<ContratoSocialVo> getContratosSociais() {
		// Same lazy creation as getCnaes: the empty list is kept in the field, so additions
		// through the returned reference persist.
		if (contratosSociais == null) {
			contratosSociais = new ArrayList<>();
		}
		return contratosSociais;
	}

	public void setContratosSociais(List<ContratoSocialVo> contratosSociais) {
		this.contratosSociais = contratosSociais;
	}

	public List<RegimeFiscalPeriodoVo> getRegimesFiscais() {
		// Same lazy creation; atribuirRegimeFiscal takes its list as a parameter and does not read
		// this field.
		if (regimesFiscais == null) {
			regimesFiscais = new ArrayList<RegimeFiscalPeriodoVo>();
		}
		return regimesFiscais;
	}

	public void setRegimesFiscais(List<RegimeFiscalPeriodoVo> regimesFiscais) {
		this.regimesFiscais = regimesFiscais;
	}

	public NaturezaJuridicaVo getNaturezaJuridica() {
		return naturezaJuridica;
	}

	/**
	 * Returns "" instead of null when naturezaJuridica is unset; otherwise the description is
	 * returned as the NaturezaJuridicaVo gives it.
	 */
	public String getNaturezaJuridicaDescricao() {
		if (this.getNaturezaJuridica() != null) {
			return this.getNaturezaJuridica().getDescricao();
		}

		return "";
	}

	public void setNaturezaJuridica(NaturezaJuridicaVo naturezaJuridica) {
		this.naturezaJuridica = naturezaJuridica;
	}

	public String getNumeroAlvara() {
		return numeroAlvara;
	}

	public void setNumeroAlvara(String numeroAlvara) {
		this.numeroAlvara = numeroAlvara;
	}

	public EloDate getDataAlvara() {
		return dataAlvara;
	}

	public void setDataAlvara(EloDate dataAlvara) {
		this.dataAlvara = dataAlvara;
	}

	public EloDate getDataValidadeAlvara() {
		return dataValidadeAlvara;
	}

	public void setDataValidadeAlvara(EloDate dataValidadeAlvara) {
		this.dataValidadeAlvara = dataValidadeAlvara;
	}

	public ContadorVo getContadorVo() {
		return contadorVo;
	}

	public void setContadorVo(ContadorVo contadorVo) {
		this.contadorVo = contadorVo;
	}

	public List<EnderecoCadastroVo> getEnderecosCadastroVo() {
		return enderecosCadastroVo;
	}

	public void setEnderecosCadastroVo(List<EnderecoCadastroVo> enderecosCadastroVo) {
		this.enderecosCadastroVo = enderecosCadastroVo;
	}

	public List<RepresentanteLegalVo> getRepresentantesLegaisVo() {
		return representantesLegaisVo;
	}

	public void setRepresentantesLegaisVo(List<RepresentanteLegalVo> representantesLegaisVo) {
		this.representantesLegaisVo = representantesLegaisVo;
	}

	public Boolean getEstabelecido() {
		return estabelecido;
	}

	public void setEstabelecido(Boolean estabelecido) {
		this.estabelecido = estabelecido;
	}

	public EloDate getDataInclusao() {
		return dataInclusao;
	}

	public void setDataInclusao(EloDate dataInclusao) {
		this.dataInclusao = dataInclusao;
	}

	public EloDate getDataAlteracao() {
		return dataAlteracao;
	}

	public void setDataAlteracao(EloDate dataAlteracao) {
		this.dataAlteracao = dataAlteracao;
	}

	public String getUsuarioAlteracao() {
		return usuarioAlteracao;
	}

	public void setUsuarioAlteracao(String usuarioAlteracao) {
		this.usuarioAlteracao = usuarioAlteracao;
	}

	/**
	 * Walks enderecosCadastroVo in order and returns the first entry whose type id compares equal
	 * to the argument with ==. It returns null when the list was never set or no entry matches.
	 * Each entry must have a non-null getEnderecoTipoVo, since its getId is called without a
	 * check.
	 */
	public EnderecoCadastroVo getEnderecoLocalizacao(Long enderecoTipoLocalizacao) {
		if (enderecosCadastroVo != null) {
			for (EnderecoCadastroVo endereco : enderecosCadastroVo) {
				if (endereco.getEnderecoTipoVo().getId() == enderecoTipoLocalizacao) {
					return endereco;
				}
			}
		}
		return null;
	}

	public RegimeFiscalVo getRegimeFiscalVo() {
		return regimeFiscalVo;
	}

	public void setRegimeFiscalVo(RegimeFiscalVo regimeFiscalVo) {
		this.regimeFiscalVo = regimeFiscalVo;
	}

	public Boolean getExpirouAcessoTemporario() {
		return expirouAcessoTemporario;
	}

	public void setExpirouAcessoTemporario(Boolean expirouAcessoTemporario) {
		this.expirouAcessoTemporario = expirouAcessoTemporario;
	}

	public Boolean getVisivelNfse() {
		return visivelNfse;
	}

	public void setVisivelNfse(Boolean visivelNfse) {
		this.visivelNfse = visivelNfse;
	}

	/**
	 * Mutable and not reusable as-is: criar passes the builder's own list instances to the new
	 * object, so calling add methods after criar also changes every object already created from
	 * this builder.
	 */
	public static final class Builder {

		private CadastroGeralVoPK cadastroGeralVoPK;

		private PessoaVo pessoaVo;

		private EloDate dataInicioIss;

		private Boolean substitutoTributario;

		private String isencao;

		private String superSimples;

		private EloDate dataAbertura;

		private EloDate dataEncerramento;

		private Boolean exclusaoLogica;

		private Boolean habilitado;

		private String descricaoSituacao;

		private List<EnderecoVo> enderecos;

		private List<CNAENacionalVo> cnaes;

		private List<ListaServicoVo> listaServico;

		private List<ContratoSocialVo> contratosSociais;

		private List<RegimeFiscalPeriodoVo> regimesFiscais;

		private NaturezaJuridicaVo naturezaJuridica;

		private String numeroAlvara;

		private EloDate dataAlvara;

		private EloDate dataValidadeAlvara;

		private ContadorVo contadorVo;

		private List<EnderecoCadastroVo> enderecosCadastroVo;

		private List<RepresentanteLegalVo> representantesLegaisVo;

		private Boolean estabelecido;

		private List<DocumentoVo> listaDocumentosVo;

		private Boolean visivelNfse;

		/**
		 * A fresh PK is created up front so that id, tipo and inscricao can write into it without
		 * a null check.
		 */
		public Builder() {
			this.cadastroGeralVoPK = new CadastroGeralVoPK();
		}

		/**
		 * Replaces the whole PK, so any id, tipo or inscricao set earlier is discarded. Calls made
		 * afterwards write into the given instance, which the caller still shares, and passing
		 * null makes any later id, tipo or inscricao call throw NullPointerException.
		 */
		public Builder cadastroGeralVoPK(CadastroGeralVoPK cadastroGeralVoPK) {
			this.cadastroGeralVoPK = cadastroGeralVoPK;
			return this;
		}

		/**
		 * Mutates whichever PK the builder currently holds, so the order relative to
		 * cadastroGeralVoPK matters: for example id(5) then cadastroGeralVoPK(pk) loses the 5,
		 * while the reverse order writes 5 into pk.
		 */
		public Builder id(Long id) {
			cadastroGeralVoPK.setId(id);
			return this;
		}

		public Builder tipo(Long tipo) {
			cadastroGeralVoPK.setTipoCadastro(tipo);
			return this;
		}

		public Builder inscricao(Long inscricao) {
			// The Long is handed to the PK's own setter; any conversion to the inscricaoMunicipal
			// value happens there.
			cadastroGeralVoPK.setInscricaoMunicipalAsLong(inscricao);
			return this;
		}

		public Builder pessoaVo(PessoaVo pessoaVo) {
			this.pessoaVo = pessoaVo;
			return this;
		}

		public Builder dataInicioIss(EloDate dataInicioIss) {
			this.dataInicioIss = dataInicioIss;
			return this;
		}

		public Builder substitutoTributario(Boolean substitutoTributario) {
			this.substitutoTributario = substitutoTributario;
			return this;
		}

		public Builder isencao(String isencao) {
			this.isencao = isencao;
			return this;
		}

		public Builder superSimples(String superSimples) {
			this.superSimples = superSimples;
			return this;
		}

		public Builder dataAbertura(EloDate dataAbertura) {
			this.dataAbertura = dataAbertura;
			return this;
		}

		public Builder dataEncerramento(EloDate dataEncerramento) {
			this.dataEncerramento = dataEncerramento;
			return this;
		}

		public Builder exclusaoLogica(Boolean exclusaoLogica) {
			this.exclusaoLogica = exclusaoLogica;
			return this;
		}

		public Builder habilitado(Boolean habilitado) {
			this.habilitado = habilitado;
			return this;
		}

		public Builder descricaoSituacao(String descricaoSituacao) {
			this.descricaoSituacao = descricaoSituacao;
			return this;
		}

		/**
		 * The list is created on the first add, and an element already present according to its
		 * equals is skipped. Adding the same address twice therefore yields one entry, and a null
		 * can be added only once.
		 */
		public Builder addEndereco(EnderecoVo endereco) {
			if (this.enderecos == null) {
				this.enderecos = new ArrayList<>();
			}

			if (!this.enderecos.contains(endereco)) {
				this.enderecos.add(endereco);
			}

			return this;
		}

		/**
		 * Same lazy creation and equals-based de-duplication as addEndereco. A cnaes list left
		 * null here makes getCnaes on the built object create an empty one.
		 */
		public Builder AddCnae(CNAENacionalVo cnae) {
			if (this.cnaes == null) {
				this.cnaes = new ArrayList<>();
			}

			if (!this.cnaes.contains(cnae)) {
				this.cnaes.add(cnae);
			}

			return this;
		}

		public Builder addServico(ListaServicoVo listaServico) {
			if (this.listaServico == null) {
				this.listaServico = new ArrayList<>();
			}

			if (!this.listaServico.contains(listaServico)) {
				this.listaServico.add(listaServico);
			}

			return this;
		}

		/**
		 * Same add-once rule as the other add methods; the duplicate check is a linear contains
		 * scan over the list built so far.
		 */
		public Builder addContratosSocial(ContratoSocialVo contratosSocial) {
			if (this.contratosSociais == null) {
				this.contratosSociais = new ArrayList<>();
			}

			if (!this.contratosSociais.contains(contratosSocial)) {
				this.contratosSociais.add(contratosSocial);
			}

			return this;
		}

		public Builder addRegimesFiscal(RegimeFiscalPeriodoVo regimesFiscal) {
			if (this.regimesFiscais == null) {
				this.regimesFiscais = new ArrayList<>();
			}

			if (!this.regimesFiscais.contains(regimesFiscal)) {
				this.regimesFiscais.add(regimesFiscal);
			}

			return this;
		}

		public Builder naturezaJuridica(NaturezaJuridicaVo naturezaJuridica) {
			this.naturezaJuridica = naturezaJuridica;
			return this;
		}

		public Builder numeroAlvara(String numeroAlvara) {
			this.numeroAlvara = numeroAlvara;
			return this;
		}

		public Builder dataAlvara(EloDate dataAlvara) {
			this.dataAlvara = dataAlvara;
			return this;
		}

		public Builder dataValidadeAlvara(EloDate dataValidadeAlvara) {
			this.dataValidadeAlvara = dataValidadeAlvara;
			return this;
		}

		public Builder contadorVo(ContadorVo contadorVo) {
			this.contadorVo = contadorVo;
			return this;
		}

		/**
		 * Entries added here are the ones getEnderecoLocalizacao later searches on the built
		 * object.
		 */
		public Builder addEnderecoCadastro(EnderecoCadastroVo enderecoCadastroVo) {
			if (this.enderecosCadastroVo == null) {
				this.enderecosCadastroVo = new ArrayList<>();
			}

			if (!this.enderecosCadastroVo.contains(enderecoCadastroVo)) {
				this.enderecosCadastroVo.add(enderecoCadastroVo);
			}

			return this;
		}

		public Builder addRepresentanteLegal(RepresentanteLegalVo representanteLegal) {
			if (this.representantesLegaisVo == null) {
				this.representantesLegaisVo = new ArrayList<>();
			}

			if (!this.representantesLegaisVo.contains(representanteLegal)) {
				this.representantesLegaisVo.add(representanteLegal);
			}

			return this;
		}

		public Builder estabelecido(Boolean estabelecido) {
			this.estabelecido = estabelecido;
			return this;
		}

		public Builder addListaDocumento(DocumentoVo documento) {
			if (this.listaDocumentosVo == null) {
				this.listaDocumentosVo = new ArrayList<>();
			}

			if (!this.listaDocumentosVo.contains(documento)) {
				this.listaDocumentosVo.add(documento);
			}

			return this;
		}

		public Builder visivelNfse(Boolean visivelNfse) {
			this.visivelNfse = visivelNfse;
			return this;
		}

		/**
		 * Each call makes a new CadastroGeralVo, but all of them share the same PK and list
		 * references held by this builder.
		 */
		public CadastroGeralVo criar() {
			return new CadastroGeralVo(this);
		}
	}

	/**
	 * Returns a new independent Builder on each call, the same as novoCadastroGeralVo.
	 */
	public static Builder novoCadastroVo() {
		return new Builder();
	}

	/**
	 * Copies builder fields by reference with no defensive copies. dataInclusao, dataAlteracao,
	 * regimeFiscalVo, usuarioAlteracao and expirouAcessoTemporario have no builder counterpart and
	 * stay null.
	 */
	private CadastroGeralVo(Builder builder) {
		this.cadastroGeralVoPK = builder.cadastroGeralVoPK;
		this.pessoaVo = builder.pessoaVo;
		this.dataInicioIss = builder.dataInicioIss;
		this.substitutoTributario = builder.substitutoTributario;
		this.isencao = builder.isencao;
		this.superSimples = builder.superSimples;
		this.dataAbertura = builder.dataAbertura;
		this.dataEncerramento = builder.dataEncerramento;
		this.exclusaoLogica = builder.exclusaoLogica;
		this.habilitado = builder.habilitado;
		this.descricaoSituacao = builder.descricaoSituacao;
		this.enderecos = builder.enderecos;
		this.cnaes = builder.cnaes;
		this.listaServico = builder.listaServico;
		this.contratosSociais = builder.contratosSociais;
		this.regimesFiscais = builder.regimesFiscais;
		this.naturezaJuridica = builder.naturezaJuridica;
		this.numeroAlvara = builder.numeroAlvara;
		this.dataAlvara = builder.dataAlvara;
		this.dataValidadeAlvara = builder.dataValidadeAlvara;
		this.contadorVo = builder.contadorVo;
		this.enderecosCadastroVo = builder.enderecosCadastroVo;
		this.representantesLegaisVo = builder.representantesLegaisVo;
		this.estabelecido = builder.estabelecido;
		this.listaDocumentosVo = builder.listaDocumentosVo;
		this.visivelNfse = builder.visivelNfse;
	}

	@Override
	public int hashCode() {
		// Only the PK contributes: a null PK gives 31 * 1 + 0 = 31, and a PK with hash h gives 31
		// + h. This matches equals, which also compares only the PK.
		final int prime = 31;
		int result = 1;
		result = prime * result + (cadastroGeralVoPK == null ? 0 : cadastroGeralVoPK.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Uses exact class comparison, so an instance of a subclass never equals a CadastroGeralVo
		// even when the PKs are equal.
		if (getClass() != obj.getClass()) {
			return false;
		}
		CadastroGeralVo other = (CadastroGeralVo) obj;
		// Two records that both lack a PK count as equal whatever their other fields hold.
		if (cadastroGeralVoPK == null) {
			if (other.cadastroGeralVoPK != null) {
				return false;
			}
		} else if (!cadastroGeralVoPK.equals(other.cadastroGeralVoPK)) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// Lists the fields the Builder sets except visivelNfse. dataInclusao, dataAlteracao,
		// regimeFiscalVo, usuarioAlteracao and expirouAcessoTemporario are not printed either.
		StringBuilder builder = new StringBuilder();
		builder.append("CadastroGeralVo [cadastroGeralVoPK=");
		builder.append(cadastroGeralVoPK);
		builder.append(", pessoaVo=");
		builder.append(pessoaVo);
		builder.append(", dataInicioIss=");
		builder.append(dataInicioIss);
		builder.append(", substitutoTributario=");
		builder.append(substitutoTributario);
		builder.append(", isencao=");
		builder.append(isencao);
		builder.append(", superSimples=");
		builder.append(superSimples);
		builder.append(", dataAbertura=");
		builder.append(dataAbertura);
		builder.append(", dataEncerramento=");
		builder.append(dataEncerramento);
		builder.append(", exclusaoLogica=");
		builder.append(exclusaoLogica);
		builder.append(", habilitado=");
		builder.append(habilitado);
		builder.append(", descricaoSituacao=");
		builder.append(descricaoSituacao);
		builder.append(", enderecos=");
		builder.append(enderecos);
		builder.append(", cnaes=");
		builder.append(cnaes);
		builder.append(", listaServico=");
		builder.append(listaServico);
		builder.append(", contratosSociais=");
		builder.append(contratosSociais);
		builder.append(", regimesFiscais=");
		builder.append(regimesFiscais);
		builder.append(", naturezaJuridica=");
		builder.append(naturezaJuridica);
		builder.append(", numeroAlvara=");
		builder.append(numeroAlvara);
		builder.append(", dataAlvara=");
		builder.append(dataAlvara);
		builder.append(", dataValidadeAlvara=");
		builder.append(dataValidadeAlvara);
		builder.append(", contadorVo=");
		builder.append(contadorVo);
		builder.append(", enderecosCadastroVo=");
		builder.append(enderecosCadastroVo);
		builder.append(", representantesLegaisVo=");
		builder.append(representantesLegaisVo);
		builder.append(", estabelecido=");
		builder.append(estabelecido);
		builder.append(", listaDocumentosVo=");
		builder.append(listaDocumentosVo);
		builder.append("]");
		return builder.toString();
	}

	/**
	 * Same result as novoCadastroVo: a new empty Builder whose PK is already created.
	 */
	public static Builder novoCadastroGeralVo() {
		return new CadastroGeralVo.Builder();
	}

	/**
	 * Takes the regime of the first period whose idCadastroGeralISS equals this record's PK id.
	 * The list must be non-null, and the PK must be set whenever any period has a non-null
	 * idCadastroGeralISS, since getId is then called on it.
	 */
	public void atribuirRegimeFiscal(List<RegimeFiscalPeriodoVo> listaRegimeFiscalPeriodoVo) {
		for (RegimeFiscalPeriodoVo regimeFiscalPeriodoVo : listaRegimeFiscalPeriodoVo) {
			// The null check sits on the left of && so equals is never called on a null id;
			// periods with no id are simply skipped.
			if (regimeFiscalPeriodoVo.getIdCadastroGeralISS() != null && regimeFiscalPeriodoVo.getIdCadastroGeralISS()
					.equals(this.getCadastroGeralVoPK().getId())) {
				this.setRegimeFiscalVo(regimeFiscalPeriodoVo.getRegimeFiscalVo());
				// Stops at the first match, so when several periods carry the same id the earliest
				// in list order wins.
				break;
			}
		}

		// Runs after the loop: with no match, a regime set before the call is kept. Only a
		// still-null value gets the placeholder, whose only field set is its description.
		if (this.getRegimeFiscalVo() == null) {
			RegimeFiscalVo regimeFiscalVo = new RegimeFiscalVo();
			regimeFiscalVo.setDescricao("SEM REGIME FISCAL");
			this.setRegimeFiscalVo(regimeFiscalVo);
		}
	}

	/**
	 * Returns the first element whose principal flag is exactly "S", and null when the list is
	 * null, empty or has no such element. The method is static, so callers pass the list
	 * explicitly, for example getCnaes().
	 */
	public static CNAENacionalVo getCnaePrincipal(List<CNAENacionalVo> cnaes) {
		if (cnaes != null) {
			for (CNAENacionalVo cnae : cnaes) {
				// Calling equals on the literal keeps elements whose getPrincipal is null from
				// throwing; they just don't match.
				if ("S".equals(cnae.getPrincipal())) {
					return cnae;
				}
			}
		}
		return null;
	}

	/**
	 * Formats the principal CNAE as "id - descricao". For example, id 10 with descricao "Abc"
	 * gives "10 - Abc", and a null descricao prints as "10 - null" because %s renders null that
	 * way.
	 */
	public static String getIdDescricaoDoCnaePrincipal(List<CNAENacionalVo> cnaes) {
		StringBuilder cnae = new StringBuilder();
		CNAENacionalVo cnaePrincipalVo = CadastroGeralVo.getCnaePrincipal(cnaes);
		if (cnaePrincipalVo != null) {
			cnae.append(String.format("%s - %s", cnaePrincipalVo.getId(), cnaePrincipalVo.getDescricao()));

		}
		// Yields an empty string, never null, when there is no principal CNAE.
		return cnae.toString();
	}

}
