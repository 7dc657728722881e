/*
 * Holds one row of MODULO, keyed by the string modulo, as plain fields with getters and setters
 * and no logic of its own. Two columns are declared with a length of one character,
 * dataAtualizacao keeps only the date part, and the other fields map to columns of their own
 * names. Unlike a key-only equality, equals and hashCode compare all twelve mapped fields, so two
 * instances with the same modulo but any other differing value are not equal.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity(name = "Modulo")
@Table(name = "MODULO")
public class ModuloEntity implements EntityDef{

	private static final long serialVersionUID = 1L;

	@Id
	private String modulo;

	private String descricao;

	private String path;

	/**
	 * The length of 1 feeds the column definition only; this class does not check it, so a longer
	 * value set here reaches the database as is.
	 */
	@Column(length = 1)
	private String tipo;

	@Column(length = 1)
	private String acessoRelatorio;

	private String versaoBase;

	private BigDecimal versaoAtualizacao;

	/**
	 * TemporalType.DATE stores only the day, so a time of day set here is not kept and a reloaded
	 * value can differ from the one that was set.
	 */
	@Temporal(TemporalType.DATE)
	private Date dataAtualizacao;

	private Date dataVerificacao;

	private String versaoBase_aux;

	private String blockUpdate;

	private String blockUpdateKey;

	public String getModulo() {
		return modulo;
	}

	public void setModulo(String modulo) {
		this.modulo = modulo;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	public String getAcessoRelatorio() {
		return acessoRelatorio;
	}

	public void setAcessoRelatorio(String acessoRelatorio) {
		this.acessoRelatorio = acessoRelatorio;
	}

	public String getVersaoBase() {
		return versaoBase;
	}

	public void setVersaoBase(String versaoBase) {
		this.versaoBase = versaoBase;
	}

	public BigDecimal getVersaoAtualizacao() {
		return versaoAtualizacao;
	}

	public void setVersaoAtualizacao(BigDecimal versaoAtualizacao) {
		this.versaoAtualizacao = versaoAtualizacao;
	}

	public Date getDataAtualizacao() {
		return dataAtualizacao;
	}

	public void setDataAtualizacao(Date dataAtualizacao) {
		this.dataAtualizacao = dataAtualizacao;
	}

	public Date getDataVerificacao() {
		return dataVerificacao;
	}

	public void setDataVerificacao(Date dataVerificacao) {
		this.dataVerificacao = dataVerificacao;
	}

	public String getVersaoBase_aux() {
		return versaoBase_aux;
	}

	public void setVersaoBase_aux(String versaoBase_aux) {
		this.versaoBase_aux = versaoBase_aux;
	}

	public String getBlockUpdate() {
		return blockUpdate;
	}

	public void setBlockUpdate(String blockUpdate) {
		this.blockUpdate = blockUpdate;
	}

	public String getBlockUpdateKey() {
		return blockUpdateKey;
	}

	public void setBlockUpdateKey(String blockUpdateKey) {
		this.blockUpdateKey = blockUpdateKey;
	}

	/**
	 * Mixes every field in a fixed order with prime 31 and 0 for null, so the hash changes after
	 * any setter; an instance must not be changed while it sits in a hash-based collection.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((acessoRelatorio == null) ? 0 : acessoRelatorio.hashCode());
		result = prime * result + ((blockUpdate == null) ? 0 : blockUpdate.hashCode());
		result = prime * result + ((blockUpdateKey == null) ? 0 : blockUpdateKey.hashCode());
		result = prime * result + ((dataAtualizacao == null) ? 0 : dataAtualizacao.hashCode());
		result = prime * result + ((dataVerificacao == null) ? 0 : dataVerificacao.hashCode());
		result = prime * result + ((descricao == null) ? 0 : descricao.hashCode());
		result = prime * result + ((modulo == null) ? 0 : modulo.hashCode());
		result = prime * result + ((path == null) ? 0 : path.hashCode());
		result = prime * result + ((tipo == null) ? 0 : tipo.hashCode());
		result = prime * result + ((versaoAtualizacao == null) ? 0 : versaoAtualizacao.hashCode());
		result = prime * result + ((versaoBase == null) ? 0 : versaoBase.hashCode());
		result = prime * result + ((versaoBase_aux == null) ? 0 : versaoBase_aux.hashCode());
		return result;
	}

	/**
	 * Requires the exact same class, then compares the twelve fields one by one, returning false
	 * at the first mismatch; a field that is null on both sides counts as a match.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ModuloEntity other = (ModuloEntity) obj;
		if (acessoRelatorio == null) {
			if (other.acessoRelatorio != null)
				return false;
		} else if (!acessoRelatorio.equals(other.acessoRelatorio))
			return false;
		if (blockUpdate == null) {
			if (other.blockUpdate != null)
				return false;
		} else if (!blockUpdate.equals(other.blockUpdate))
			return false;
		if (blockUpdateKey == null) {
			if (other.blockUpdateKey != null)
				return false;
		} else if (!blockUpdateKey.equals(other.blockUpdateKey))
			return false;
		// Date.equals compares the millisecond instant, so two values on the same day but at
		// different times are not equal.
		if (dataAtualizacao == null) {
			if (other.dataAtualizacao != null)
				return false;
		} else if (!dataAtualizacao.equals(other.dataAtualizacao))
			return false;
		if (dataVerificacao == null) {
			if (other.dataVerificacao != null)
				return false;
		} else if (!dataVerificacao.equals(other.dataVerificacao))
			return false;
		if (descricao == null) {
			if (other.descricao != null)
				return false;
		} else if (!descricao.equals(other.descricao))
			return false;
		if (modulo == null) {
			if (other.modulo != null)
				return false;
		} else if (!modulo.equals(other.modulo))
			return false;
		if (path == null) {
			if (other.path != null)
				return false;
		} else if (!path.equals(other.path))
			return false;
		if (tipo == null) {
			if (other.tipo != null)
				return false;
		} else if (!tipo.equals(other.tipo))
			return false;
		// BigDecimal.equals also compares scale: 1.0 and 1.00 are unequal here, though compareTo
		// would treat them as the same number.
		if (versaoAtualizacao == null) {
			if (other.versaoAtualizacao != null)
				return false;
		} else if (!versaoAtualizacao.equals(other.versaoAtualizacao))
			return false;
		if (versaoBase == null) {
			if (other.versaoBase != null)
				return false;
		} else if (!versaoBase.equals(other.versaoBase))
			return false;
		if (versaoBase_aux == null) {
			if (other.versaoBase_aux != null)
				return false;
		} else if (!versaoBase_aux.equals(other.versaoBase_aux))
			return false;
		return true;
	}

	/**
	 * Lists all twelve fields in declaration order; null values appear as the text null.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("ModuloEntity [modulo=");
		builder.append(modulo);
		builder.append(", descricao=");
		builder.append(descricao);
		builder.append(", path=");
		builder.append(path);
		builder.append(", tipo=");
		builder.append(tipo);
		builder.append(", acessoRelatorio=");
		builder.append(acessoRelatorio);
		builder.append(", versaoBase=");
		builder.append(versaoBase);
		builder.append(", versaoAtualizacao=");
		builder.append(versaoAtualizacao);
		builder.append(", dataAtualizacao=");
		builder.append(dataAtualizacao);
		builder.append(", dataVerificacao=");
		builder.append(dataVerificacao);
		builder.append(", versaoBase_aux=");
		builder.append(versaoBase_aux);
		builder.append(", blockUpdate=");
		builder.append(blockUpdate);
		builder.append(", blockUpdateKey=");
		builder.append(blockUpdateKey);
		builder.append("]");
		return builder.toString();
	}

	
}
