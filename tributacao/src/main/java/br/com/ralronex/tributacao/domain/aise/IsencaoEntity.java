/*
 * JPA entity for table tribisencao holding one exemption setup: string flags for tax, fee and
 * contribution exemption and reduction, the reduction amounts, accounting flags, and links to
 * MotivoDescontoEntity and TipoDeducaoEntity. Beyond getters and setters, it defines identity by
 * id alone through equals and hashCode, so two separately loaded instances with the same id
 * compare equal.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "tribisencao")
public class IsencaoEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	/**
	 * Maps to column isencao with no generator, so the id must be assigned before persisting.
	 */
	@Id
	@Column(name = "isencao")
	private Long id;

	/**
	 * Flags are plain strings; nothing in this class restricts which values they may hold.
	 */
	private String isentoImposto;

	private String isentoTaxa;

	private String reducaoImposto;

	/**
	 * The tax reduction amount is a BigDecimal while valorReducaoTaxa below is a String, so the
	 * two amounts need different handling when read or compared.
	 */
	private BigDecimal valorReducaoImposto;

	/**
	 * Only this flag has an explicit column name and a one-character length limit.
	 */
	@Column(name = "REDUCAOTAXA", length = 1)
	private String reducaoTaxa;

	private String valorReducaoTaxa;

	private String tipo;

	/**
	 * The join column carries no nullable constraint, so the mapping allows an exemption without a
	 * discount reason.
	 */
	@ManyToOne
	@JoinColumn(name = "motivodesconto", referencedColumnName = "motivodesconto")
	private MotivoDescontoEntity motivoDesconto;

	private String contabiliza;

	private String contabilizaTaxa;

	private String contabilizaContribuicao;
	
	private String isentoContribuicao;

	private String reducaoContribuicao;
	
	private BigDecimal valorReducaoContribuicao;

	private String novo;

	private String inativo;

	/**
	 * entidade and idAto are raw Long ids, not mapped relations, so no join or referential check
	 * happens through this entity.
	 */
	private Long entidade;

	private Long idAto;

	/**
	 * Joined by column tipodeducao; like motivoDesconto, the mapping allows null.
	 */
	@ManyToOne
	@JoinColumn(name = "tipodeducao", referencedColumnName = "tipodeducao")
	private TipoDeducaoEntity tipoDeducao;

	private String geraAlvara;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getIsentoImposto() {
		return isentoImposto;
	}

	public void setIsentoImposto(String isentoImposto) {
		this.isentoImposto = isentoImposto;
	}

	public String getIsentoTaxa() {
		return isentoTaxa;
	}

	public void setIsentoTaxa(String isentoTaxa) {
		this.isentoTaxa = isentoTaxa;
	}

	public String getReducaoImposto() {
		return reducaoImposto;
	}

	public void setReducaoImposto(String reducaoImposto) {
		this.reducaoImposto = reducaoImposto;
	}

	public BigDecimal getValorReducaoImposto() {
		return valorReducaoImposto;
	}

	public void setValorReducaoImposto(BigDecimal valorReducaoImposto) {
		this.valorReducaoImposto = valorReducaoImposto;
	}

	public String getReducaoTaxa() {
		return reducaoTaxa;
	}

	public void setReducaoTaxa(String reducaoTaxa) {
		this.reducaoTaxa = reducaoTaxa;
	}

	public String getValorReducaoTaxa() {
		return valorReducaoTaxa;
	}

	public void setValorReducaoTaxa(String valorReducaoTaxa) {
		this.valorReducaoTaxa = valorReducaoTaxa;
	}

	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	public MotivoDescontoEntity getMotivoDesconto() {
		return motivoDesconto;
	}

	public void setMotivoDesconto(MotivoDescontoEntity motivoDesconto) {
		this.motivoDesconto = motivoDesconto;
	}

	public String getContabiliza() {
		return contabiliza;
	}

	public void setContabiliza(String contabiliza) {
		this.contabiliza = contabiliza;
	}

	public String getContabilizaTaxa() {
		return contabilizaTaxa;
	}

	public void setContabilizaTaxa(String contabilizaTaxa) {
		this.contabilizaTaxa = contabilizaTaxa;
	}

	public String getContabilizaContribuicao() {
		return contabilizaContribuicao;
	}

	public void setContabilizaContribuicao(String contabilizaContribuicao) {
		this.contabilizaContribuicao = contabilizaContribuicao;
	}

	public String getIsentoContribuicao() {
		return isentoContribuicao;
	}

	public void setIsentoContribuicao(String isentoContribuicao) {
		this.isentoContribuicao = isentoContribuicao;
	}

	public String getReducaoContribuicao() {
		return reducaoContribuicao;
	}

	public void setReducaoContribuicao(String reducaoContribuicao) {
		this.reducaoContribuicao = reducaoContribuicao;
	}

	public BigDecimal getValorReducaoContribuicao() {
		return valorReducaoContribuicao;
	}

	public void setValorReducaoContribuicao(BigDecimal valorReducaoContribuicao) {
		this.valorReducaoContribuicao = valorReducaoContribuicao;
	}

	public String getNovo() {
		return novo;
	}

	public void setNovo(String novo) {
		this.novo = novo;
	}

	public String getInativo() {
		return inativo;
	}

	public void setInativo(String inativo) {
		this.inativo = inativo;
	}

	public Long getEntidade() {
		return entidade;
	}

	public void setEntidade(Long entidade) {
		this.entidade = entidade;
	}

	public Long getIdAto() {
		return idAto;
	}

	public void setIdAto(Long idAto) {
		this.idAto = idAto;
	}

	public TipoDeducaoEntity getTipoDeducao() {
		return tipoDeducao;
	}

	public void setTipoDeducao(TipoDeducaoEntity tipoDeducao) {
		this.tipoDeducao = tipoDeducao;
	}

	public String getGeraAlvara() {
		return geraAlvara;
	}

	public void setGeraAlvara(String geraAlvara) {
		this.geraAlvara = geraAlvara;
	}

	/**
	 * Hash depends only on id: with id null the result is 31 * 1 + 0 = 31, so every unsaved
	 * instance shares one hash. Changing the id after placing the entity in a HashSet leaves it in
	 * the wrong bucket.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

	/**
	 * Consistent with hashCode: equality is decided by id alone.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// getClass comparison means an instance of any subclass never equals a plain
		// IsencaoEntity, even with the same id.
		if (getClass() != obj.getClass()) {
			return false;
		}
		IsencaoEntity other = (IsencaoEntity) obj;
		// Two instances that both have a null id are treated as equal, so distinct unsaved
		// exemptions compare equal.
		if (id == null) {
			if (other.id != null) {
				return false;
			}
		} else if (!id.equals(other.id)) {
			return false;
		}
		return true;
	}

}
