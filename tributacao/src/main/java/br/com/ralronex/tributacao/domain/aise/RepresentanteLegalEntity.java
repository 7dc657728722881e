/*
 * Maps a row of tribrepresentantelegal, which ties a person and a representative type to a
 * mobiliary register, along with an authorization date. toRepresentanteLegalVo builds the value
 * object by calling each related entity's own conversion method. equals and hashCode compare all
 * five fields, the related entities included.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.tributacao.domain.vo.RepresentanteLegalVo;
import br.com.ralronex.type.elodate.EloDate;

import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity(name = "RepresentanteLegal")
@Table(name = "tribrepresentantelegal")
public class RepresentanteLegalEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@Id
	private Long idRepresentanteLegal;

	/**
	 * The register is matched on tipoCadastro and cadastroGeral together, never on one column
	 * alone.
	 */
	@ManyToOne
	@JoinColumns({
		@JoinColumn(name = "tipoCadastro", referencedColumnName = "tipoCadastro"),
		@JoinColumn(name = "cadastroGeral", referencedColumnName = "cadastroGeral")
		})
	private CadastroMobiliarioEntity cadastroMobiliario;

	/**
	 * Stored as a timestamp, so the time of day is kept with the date; it becomes dataAutorizacao
	 * in the value object.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date data;
	
	@ManyToOne
	@JoinColumn(name = "pessoa", referencedColumnName = "pessoa")
	private PessoaEntity pessoa;
	
	@ManyToOne
	@JoinColumn(name = "TipoRepresentante", referencedColumnName = "tipoRepresentante")
	private TipoRepresentanteEntity tipoRepresentante;

	public Long getIdRepresentanteLegal() {
		return idRepresentanteLegal;
	}

	public void setIdRepresentanteLegal(Long idRepresentanteLegal) {
		this.idRepresentanteLegal = idRepresentanteLegal;
	}

	public CadastroMobiliarioEntity getCadastroMobiliario() {
		return cadastroMobiliario;
	}
	
	public void setCadastroMobiliario(CadastroMobiliarioEntity cadastroMobiliario) {
		this.cadastroMobiliario = cadastroMobiliario;
	}
	
	public Date getData() {
		return data;
	}

	public void setData(Date data) {
		this.data = data;
	}

	public PessoaEntity getPessoa() {
		return pessoa;
	}

	public void setPessoa(PessoaEntity pessoa) {
		this.pessoa = pessoa;
	}

	public TipoRepresentanteEntity getTipoRepresentante() {
		return tipoRepresentante;
	}

	public void setTipoRepresentante(TipoRepresentanteEntity tipoRepresentante) {
		this.tipoRepresentante = tipoRepresentante;
	}

	
	/**
	 * Because the related entities take part, the hash relies on their own hashCode and changes
	 * whenever an association is replaced.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((cadastroMobiliario == null) ? 0 : cadastroMobiliario.hashCode());
		result = prime * result + ((data == null) ? 0 : data.hashCode());
		result = prime * result + ((idRepresentanteLegal == null) ? 0 : idRepresentanteLegal.hashCode());
		result = prime * result + ((pessoa == null) ? 0 : pessoa.hashCode());
		result = prime * result + ((tipoRepresentante == null) ? 0 : tipoRepresentante.hashCode());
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
		RepresentanteLegalEntity other = (RepresentanteLegalEntity) obj;
		if (cadastroMobiliario == null) {
			if (other.cadastroMobiliario != null)
				return false;
		} else if (!cadastroMobiliario.equals(other.cadastroMobiliario))
			return false;
		if (data == null) {
			if (other.data != null)
				return false;
		} else if (!data.equals(other.data))
			return false;
		if (idRepresentanteLegal == null) {
			if (other.idRepresentanteLegal != null)
				return false;
		} else if (!idRepresentanteLegal.equals(other.idRepresentanteLegal))
			return false;
		if (pessoa == null) {
			if (other.pessoa != null)
				return false;
		} else if (!pessoa.equals(other.pessoa))
			return false;
		if (tipoRepresentante == null) {
			if (other.tipoRepresentante != null)
				return false;
		} else if (!tipoRepresentante.equals(other.tipoRepresentante))
			return false;
		return true;
	}

	/**
	 * Converte esta entity em seu {@link RepresentanteLegalVo} correspondente.
	 * 
	 * @return {@link RepresentanteLegalVo} correspondente a esta entity.
	 */
	public RepresentanteLegalVo toRepresentanteLegalVo() {
		RepresentanteLegalVo representanteLegalVo = new RepresentanteLegalVo();
		// idRepresentanteLegal must be set, since unboxing a null id throws NullPointerException
		// before anything is mapped. The long is widened to BigDecimal, so 42 becomes 42 with
		// scale 0.
		representanteLegalVo.setId(new BigDecimal(this.idRepresentanteLegal.longValue()));

		if (this.tipoRepresentante != null) {
			representanteLegalVo.setTipoRepresentanteVo(this.tipoRepresentante.toTipoRepresentanteVo());
		}
		// The EloDate is created and given this.data whether or not data is set, so
		// dataAutorizacao is assigned on every call.
		EloDate dtAutorizacao = new EloDate();
		dtAutorizacao.fromDate(this.data);

		representanteLegalVo.setDataAutorizacao(dtAutorizacao);
		if (this.pessoa != null) {
			representanteLegalVo.setPessoaVo(this.pessoa.toPessoaVo());
		}

		// In this branch the register's cadastro geral supplies both idCadastro (its idUnico) and
		// the nested value object.
		if (this.cadastroMobiliario != null) {
			representanteLegalVo.setIdCadastro(this.cadastroMobiliario.getCadastroGeral().getIdUnico());
			representanteLegalVo.setCadastroGeralVo(this.cadastroMobiliario.getCadastroGeral().toCadastroGeralVo());
		}

		return representanteLegalVo;
	}

}
