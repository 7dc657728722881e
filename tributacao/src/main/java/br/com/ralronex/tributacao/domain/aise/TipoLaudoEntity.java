/*
 * Entity of table tribtipolaudo keyed by idTipoLaudo. Its codigo column is converted to and from
 * TipoLaudoEnum by the ConversorOrmEnum Hibernate type, which is given the enum class as a
 * parameter. It also holds a description, one-character flags and a lazily loaded inverse list of
 * the users linked to it. Equality uses the id only.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.tributacao.enumerator.TipoLaudoEnum;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.ManyToMany;
import javax.persistence.Table;

import org.hibernate.annotations.Parameter;
import org.hibernate.annotations.Type;

/**
 * A type of laudo (inspection report) an alvara may require. The code column holds the
 * two-letter value of TipoLaudoEnum.
 */
@Entity(name = "TipoLaudo")
@Table(name = "tribtipolaudo")
public class TipoLaudoEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@Id
	private Long idTipoLaudo;

	/**
	 * The class parameter tells the converter which enum to map. It is a plain string that the
	 * compiler does not check, so renaming or moving TipoLaudoEnum means changing it here too.
	 */
	@Type(type = "br.com.ralronex.daoLayer.hibernate.ConversorOrmEnum", parameters = {
			@Parameter(name = "class", value = "br.com.ralronex.tributacao.enumerator.TipoLaudoEnum") })
	private TipoLaudoEnum codigo;

	private String descricao;

	@Column(length = 1)
	private String ativo;

	/**
	 * One-character flag returned by getVisualizaDocumento without conversion.
	 */
	@Column(length = 1)
	private String visualizaDocumento;

	/**
	 * The users allowed to give this type's parecer; UsuarioEntity owns the link table.
	 */
	@ManyToMany(mappedBy = "tipoLaudos", fetch = FetchType.LAZY)
	private List<UsuarioEntity> usuarios;

	public Long getIdTipoLaudo() {
		return idTipoLaudo;
	}

	public TipoLaudoEnum getCodigo() {
		return codigo;
	}

	public String getDescricao() {
		return descricao;
	}

	public String getVisualizaDocumento() {
		return visualizaDocumento;
	}

	/**
	 * The list is lazy, so it loads on first access and needs an open persistence context at that
	 * moment; outside one, Hibernate throws LazyInitializationException.
	 */
	public List<UsuarioEntity> getUsuarios() {
		return usuarios;
	}

	/**
	 * Identity is the idTipoLaudo alone.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// A null id hashes to 31, so all unsaved instances share one bucket and also compare equal
		// in equals.
		result = prime * result + ((idTipoLaudo == null) ? 0 : idTipoLaudo.hashCode());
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
		TipoLaudoEntity other = (TipoLaudoEntity) obj;
		if (idTipoLaudo == null) {
			if (other.idTipoLaudo != null)
				return false;
		} else if (!idTipoLaudo.equals(other.idTipoLaudo))
			return false;
		return true;
	}

}
