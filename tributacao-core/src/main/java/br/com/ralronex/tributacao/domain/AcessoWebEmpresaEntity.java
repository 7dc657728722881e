/*
 * JPA entity mapped to TribAcessoWebEmpresa that links a web access record to a cadastro id,
 * records which access released it and when, and owns its permission rows. The cadastro is held
 * both as the persisted idCadastro and as a transient CadastroGeralVo; setting the VO copies its
 * key id into idCadastro. Equality and hashing rest only on id.
 */
package br.com.ralronex.tributacao.domain;

import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.tributacao.domain.vo.CadastroGeralVo;

import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity(name = "AcessoWebEmpresa")
@Table(name = "TribAcessoWebEmpresa")
public class AcessoWebEmpresaEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "IDAcessoWebEmpresa")
	private Long id;

	/**
	 * Loaded lazily, and only refresh cascades, so saving this entity does not save the referenced
	 * access.
	 */
	@ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.REFRESH)
	@JoinColumn(name = "IDAcessoWeb")
	private AcessoWebEntity acessoWeb;

	/**
	 * Eagerly fetched, so the releasing access is loaded with every AcessoWebEmpresaEntity.
	 */
	@ManyToOne(fetch = FetchType.EAGER, cascade = CascadeType.REFRESH)
	@JoinColumn(name = "IDAcessoWebLiberou")
	private AcessoWebEntity acessoWebLiberou;

	/**
	 * The permissions own the foreign key through their acessoWebEmpresa field; cascade ALL
	 * persists, merges and removes them together with this entity.
	 */
	@OneToMany(fetch = FetchType.LAZY, cascade = CascadeType.ALL, mappedBy = "acessoWebEmpresa")
	private List<AcessoWebPermissaoEntity> acessoWebPermissoes;

	/**
	 * Never written by inserts or updates, so setDataLiberacao only changes the in-memory value;
	 * the stored date comes from the database.
	 */
	@Column(insertable = false, updatable = false)
	private Date dataLiberacao;

	private Long idCadastro;

	/**
	 * Not persisted; only idCadastro reaches the table.
	 */
	@Transient
	private CadastroGeralVo cadastroGeralVo;

	public void setCadastroGeralVo(CadastroGeralVo cadastroGeralVo) {
		this.cadastroGeralVo = cadastroGeralVo;
		// A null VO clears only the transient field and leaves idCadastro as it was.
		if (cadastroGeralVo != null) {
			this.idCadastro = cadastroGeralVo.getCadastroGeralVoPK().getId();
		}
	}

	public CadastroGeralVo getCadastroGeralVo() {
		return cadastroGeralVo;
	}

	public Long getIdCadastro() {
		return idCadastro;
	}

	public void setIdCadastro(Long idCadastro) {
		this.idCadastro = idCadastro;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public AcessoWebEntity getAcessoWeb() {
		return acessoWeb;
	}

	public void setAcessoWeb(AcessoWebEntity tribAcessoWeb) {
		this.acessoWeb = tribAcessoWeb;
	}

	public AcessoWebEntity getAcessoWebLiberou() {
		return acessoWebLiberou;
	}

	public void setAcessoWebLiberou(AcessoWebEntity tribAcessoWebLiberou) {
		this.acessoWebLiberou = tribAcessoWebLiberou;
	}

	public List<AcessoWebPermissaoEntity> getAcessoWebPermissoes() {
		return acessoWebPermissoes;
	}

	public void setAcessoWebPermissoes(
			List<AcessoWebPermissaoEntity> tribAcessoWebPermissoes) {
		this.acessoWebPermissoes = tribAcessoWebPermissoes;
	}
	
	public Date getDataLiberacao() {
		return dataLiberacao;
	}
	
	public void setDataLiberacao(Date dataLiberacao) {
		this.dataLiberacao = dataLiberacao;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		// Two instances with a null id compare equal, which matches hashCode, since it also uses
		// only id.
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		AcessoWebEmpresaEntity other = (AcessoWebEmpresaEntity) obj;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}

	@Override
	public String toString() {
		// Appending the lazy acessoWeb and the permission list reads those relations.
		final StringBuilder builder = new StringBuilder();
		builder.append("AcessoWebEmpresaEntity [id=");
		builder.append(id);
		builder.append(", acessoWeb=");
		builder.append(acessoWeb);
		builder.append(", acessoWebLiberou=");
		builder.append(acessoWebLiberou);
		builder.append(", acessoWebPermissoes=");
		builder.append(acessoWebPermissoes);
		builder.append(", idCadastro=");
		builder.append(idCadastro);
		builder.append(", cadastroGeralVo=");
		builder.append(cadastroGeralVo);
		builder.append(", dataLiberacao=");
		builder.append(dataLiberacao);
		builder.append("]");
		return builder.toString();
	}
	
}
