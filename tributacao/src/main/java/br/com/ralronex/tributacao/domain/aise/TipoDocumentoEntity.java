package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.Table;

/**
 * A type of document asked for in the alvara requests. The types of inscricao it applies to are
 * read through the rows of TRIBTIPODOCTIPOINSCRICAOALVARA.
 */
@Entity(name = "TipoDocumento")
@Table(name = "tribtipodocumento")
public class TipoDocumentoEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@Id
	private Long tipoDocumento;

	private String descricao;

	/**
	 * "S" or "N"; only "N" rows are offered.
	 */
	@Column(length = 1)
	private String inativo;

	@ManyToMany
	@JoinTable(name = "TRIBTIPODOCTIPOINSCRICAOALVARA",
			joinColumns = @JoinColumn(name = "tipodocumento", referencedColumnName = "tipodocumento"),
			inverseJoinColumns = @JoinColumn(name = "tipoInscricao", referencedColumnName = "idTipoInscricaoAlvara"))
	private List<TipoInscricaoAlvaraEntity> tiposInscricao;

	public Long getTipoDocumento() {
		return tipoDocumento;
	}

	public String getDescricao() {
		return descricao;
	}

	/**
	 * Identity is the tipoDocumento code alone.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((tipoDocumento == null) ? 0 : tipoDocumento.hashCode());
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
		TipoDocumentoEntity other = (TipoDocumentoEntity) obj;
		if (tipoDocumento == null) {
			if (other.tipoDocumento != null)
				return false;
		} else if (!tipoDocumento.equals(other.tipoDocumento))
			return false;
		return true;
	}

}
