/*
 * JPA entity for TRIBTIPOINSCRICAOALVARA rows, each with an id, a sigla, a description and an
 * owned list of TipoDocTipoInscricaoAlvaraEntity children. The is* methods classify a row by
 * comparing its sigla, ignoring case, against the code constants. equals and hashCode depend only
 * on the id, and toString returns the description.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity(name = "TipoInscricaoAlvara")
@Table(name = "TRIBTIPOINSCRICAOALVARA")
public class TipoInscricaoAlvaraEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	/**
	 * Sigla codes; the DESCRICA_ constants hold display text for N, M and C only, and P and MP
	 * have no description constant here.
	 */
	public static final String JURIDICA_NORMAL = "N";
	public static final String DESCRICA_JURIDICA_NORMAL = "Pessoa Jurídica";
	public static final String PRESTADOR_SERVICO = "P";
	public static final String MEI = "M";
	public static final String DESCRICA_MEI = "MEI";
	public static final String CBO = "C";
	public static final String DESCRICA_CBO = "Pessoa Física";
	public static final String MEI_PRESTADOR = "MP";

	@Id
	private Long idTipoInscricaoAlvara;
	/**
	 * Maps the same column as the id but is not insertable or updatable, so JPA writes that column
	 * only through idTipoInscricaoAlvara.
	 */
	@Column(name = "idTipoInscricaoAlvara", insertable = false, updatable = false)
	private Long tipoInscricaoAlvara;
	private String sigla;
	private String descricao;
	
	/**
	 * The children own the relation through their tipoInscricao field; every operation on this
	 * entity cascades to them, and a child removed from the list is deleted.
	 */
	@OneToMany(mappedBy = "tipoInscricao", cascade = CascadeType.ALL, orphanRemoval = true)
	private List<TipoDocTipoInscricaoAlvaraEntity> tiposDocTipoInscricaoAlvara;


	public Long getIdTipoInscricaoAlvara() {
		return idTipoInscricaoAlvara;
	}

	public void setIdTipoInscricaoAlvara(Long idTipoInscricaoAlvara) {
		this.idTipoInscricaoAlvara = idTipoInscricaoAlvara;
	}

	public String getSigla() {
		return sigla;
	}

	public void setSigla(String sigla) {
		this.sigla = sigla;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
	
	public List<TipoDocTipoInscricaoAlvaraEntity> getTiposDocTipoInscricaoAlvara() {
		return tiposDocTipoInscricaoAlvara;
	}

	public void setTiposDocTipoInscricaoAlvara(List<TipoDocTipoInscricaoAlvaraEntity> tiposDocTipoInscricaoAlvara) {
		this.tiposDocTipoInscricaoAlvara = tiposDocTipoInscricaoAlvara;
	}
	
	/**
	 * Hashes only the id, so instances that are not yet saved and have a null id all share hash
	 * 31.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((idTipoInscricaoAlvara == null) ? 0 : idTipoInscricaoAlvara.hashCode());
		return result;
	}

	/**
	 * Compares only the id, so two unsaved instances with null ids are equal to each other.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		TipoInscricaoAlvaraEntity other = (TipoInscricaoAlvaraEntity) obj;
		if (idTipoInscricaoAlvara == null) {
			if (other.idTipoInscricaoAlvara != null)
				return false;
		} else if (!idTipoInscricaoAlvara.equals(other.idTipoInscricaoAlvara))
			return false;
		return true;
	}

	

	@Override
	public String toString() {
		// Returns the description as is, which is null when no description is set.
		return descricao;
	}
	
	/**
	 * True for sigla "M" or "MP" in any case, so an "MP" row answers true to both isMEI and
	 * isMeiPrestador. A null sigla makes every is* method return false.
	 */
	public boolean isMEI() {
		return MEI.equalsIgnoreCase(sigla) || MEI_PRESTADOR.equalsIgnoreCase(sigla);
	}
	
	public boolean isPF() {
		return CBO.equalsIgnoreCase(sigla);
	}
	
	public boolean isPJ() {
		return JURIDICA_NORMAL.equalsIgnoreCase(sigla);
	}
	
	public boolean isPJPrestador() {
		return PRESTADOR_SERVICO.equalsIgnoreCase(sigla);
	}
	
	public boolean isMeiPrestador() {
		return MEI_PRESTADOR.equalsIgnoreCase(sigla);
	}

}
