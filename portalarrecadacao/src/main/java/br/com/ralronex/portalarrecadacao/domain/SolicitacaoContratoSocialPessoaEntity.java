/*
 * Holds one partner of a social-contract change request: the person, share of capital, responsible
 * flag and address. It converts from and to the registered partner record
 * ContratoSocialPessoaEntity, and clone gives a shallow copy. Both conversions carry only person,
 * share and flag; id, contract and address are never carried across, so the caller fills them
 * afterwards. The many-to-one link to SolicitacaoContratoSocialEntity is the owning side of that
 * contract's partner list.
 */
package br.com.ralronex.portalarrecadacao.domain;

import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.tributacao.domain.aise.BairroEntity;
import br.com.ralronex.tributacao.domain.aise.ContratoSocialPessoaEntity;
import br.com.ralronex.tributacao.domain.aise.LogradouroEntity;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity(name = "SolicitacaoContratoSocialPessoa")
@Table(name = "tribsolicitacaocontratopessoa")
public class SolicitacaoContratoSocialPessoaEntity implements EntityDef, Cloneable {

	private static final long serialVersionUID = 1L;

	/**
	 * No generator is declared, so setId must be called before saving.
	 */
	@Id
	private Long id;

	/**
	 * Owns the link of SolicitacaoContratoSocialEntity.pessoas.
	 */
	@ManyToOne
	@JoinColumn(name = "idsolicitacaocontrato", referencedColumnName = "id")
	private SolicitacaoContratoSocialEntity contratoSocial;

	/**
	 * Joined by the pessoa column, so one person can be a partner in many requests.
	 */
	@ManyToOne
	@JoinColumn(name = "pessoa", referencedColumnName = "pessoa")
	private PessoaEntity pessoa;

	/**
	 * Both conversions hand over this same BigDecimal reference rather than building a new number.
	 */
	private BigDecimal percentualCapital;

	/**
	 * "S" for the partner responsible for the company.
	 */
	@Column(length = 1)
	private String responsavel;

	/**
	 * The partner address fields below are copied to the partner's main address when the request is granted.
	 */
	@ManyToOne
	@JoinColumns({ @JoinColumn(name = "cidade", referencedColumnName = "cidade"),
			@JoinColumn(name = "bairro", referencedColumnName = "bairro") })
	private BairroEntity bairro;

	/**
	 * Held as a number, so leading zeros are not kept: a CEP written 01310100 is stored as
	 * 1310100.
	 */
	private Long cep;

	/**
	 * The column holds at most 100 characters.
	 */
	@Column(length = 100)
	private String complemento;

	/**
	 * Raw street code. Together with the cidade column written through bairro, it selects
	 * logradouroEndereco.
	 */
	private Long logradouro;

	private String numero;

	private String tipoEndereco;

	/**
	 * Reads the cidade column shared with bairro and the logradouro column written by the
	 * logradouro field. Both join columns are neither insertable nor updatable, so setting this
	 * link alone changes nothing in the row.
	 */
	@ManyToOne
	@JoinColumns({ @JoinColumn(name = "cidade", referencedColumnName = "cidade", insertable = false, updatable = false),
			@JoinColumn(name = "logradouro", referencedColumnName = "logradouro", insertable = false, updatable = false) })
	private LogradouroEntity logradouroEndereco;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setContratoSocial(SolicitacaoContratoSocialEntity contratoSocial) {
		this.contratoSocial = contratoSocial;
	}

	public PessoaEntity getPessoa() {
		return pessoa;
	}

	public void setPessoa(PessoaEntity pessoa) {
		this.pessoa = pessoa;
	}

	public BigDecimal getPercentualCapital() {
		return percentualCapital;
	}

	public void setPercentualCapital(BigDecimal percentualCapital) {
		this.percentualCapital = percentualCapital;
	}

	public String getResponsavel() {
		return responsavel;
	}

	public void setResponsavel(String responsavel) {
		this.responsavel = responsavel;
	}

	public BairroEntity getBairro() {
		return bairro;
	}

	/**
	 * The bairro link also writes the cidade column, which logradouroEndereco reads, so changing
	 * the bairro can change which street that link resolves to.
	 */
	public void setBairro(BairroEntity bairro) {
		this.bairro = bairro;
	}

	public Long getCep() {
		return cep;
	}

	public void setCep(Long cep) {
		this.cep = cep;
	}

	public String getComplemento() {
		return complemento;
	}

	public void setComplemento(String complemento) {
		this.complemento = complemento;
	}

	public Long getLogradouro() {
		return logradouro;
	}

	/**
	 * Changes only the stored code; a logradouroEndereco already loaded is not updated by this
	 * setter.
	 */
	public void setLogradouro(Long logradouro) {
		this.logradouro = logradouro;
	}

	public String getNumero() {
		return numero;
	}

	public void setNumero(String numero) {
		this.numero = numero;
	}

	public String getTipoEndereco() {
		return tipoEndereco;
	}

	public void setTipoEndereco(String tipoEndereco) {
		this.tipoEndereco = tipoEndereco;
	}

	public LogradouroEntity getLogradouroEndereco() {
		return logradouroEndereco;
	}

	public void setLogradouroEndereco(LogradouroEntity logradouroEndereco) {
		this.logradouroEndereco = logradouroEndereco;
	}

	/**
	 * The partner of the request for a registered partner: person, share and responsible flag.
	 */
	public static SolicitacaoContratoSocialPessoaEntity fromContratoSocialPessoal(ContratoSocialPessoaEntity contratoSocialPessoa) {
		SolicitacaoContratoSocialPessoaEntity solicitacaoContratoSocialPessoa = new SolicitacaoContratoSocialPessoaEntity();
		// The person comes from the composite key of the registered partner, so a partner without
		// a key fails here with a NullPointerException. Id, contract and address stay null, and
		// setContratoSocial is needed before saving.
		solicitacaoContratoSocialPessoa.setPessoa(contratoSocialPessoa.getId().getPessoa());
		solicitacaoContratoSocialPessoa.setPercentualCapital(contratoSocialPessoa.getPercentualCapital());
		solicitacaoContratoSocialPessoa.setResponsavel(contratoSocialPessoa.getResponsavel());
		return solicitacaoContratoSocialPessoa;
	}

	/**
	 * The registered partner for this partner of the request, without its key; the caller sets it.
	 */
	public ContratoSocialPessoaEntity toContratoSocialPessoa() {
		// Person, address and contract are not copied, only the share and the flag.
		ContratoSocialPessoaEntity contratoSocialPessoa = new ContratoSocialPessoaEntity();
		contratoSocialPessoa.setPercentualCapital(percentualCapital);
		contratoSocialPessoa.setResponsavel(responsavel);
		return contratoSocialPessoa;
	}

	/**
	 * A shallow copy: the copy shares the person, address and contract of this one.
	 */
	@Override
	public Object clone() {
		// super.clone succeeds because the class implements Cloneable. The catch wraps the checked
		// exception in an unchecked one, so callers need no try block.
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

}
