/*
 * JPA entity named Proprietario, stored in table tribProprietario. Each row is keyed by the
 * composite ProprietarioPK and has a many-to-one link to VinculoEntity plus plain scalar columns.
 * State is carried by bean getters and setters with no logic, and equals and hashCode take
 * identity from the embedded key alone.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity(name = "Proprietario")
@Table(name = "tribProprietario")
public class ProprietarioEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	/**
	 * Composite primary key whose columns are declared in ProprietarioPK. It is the only field
	 * equals and hashCode read, so two instances with the same key compare equal whatever their
	 * other columns hold.
	 */
	@EmbeddedId
	private ProprietarioPK id;

	private String principal;

	/**
	 * Loaded through the foreign-key column vinculo. Fields without a column annotation, like the
	 * ones below, map to columns that JPA names by default from the field name.
	 */
	@ManyToOne
	@JoinColumn(name = "vinculo")
	private VinculoEntity vinculo;

	private BigDecimal percentual;

	private String coresponsavelPrincipal;

	private Long entidade;

	private Long exercicioProcesso;

	private Long idProcesso;

	private Long exercicioLei;

	private Long numeroLei;

	private String documento;

	private Date dataAnuencia;

	private String deferido;

	public ProprietarioPK getId() {
		return id;
	}

	public void setId(ProprietarioPK id) {
		this.id = id;
	}

	public String getPrincipal() {
		return principal;
	}

	public void setPrincipal(String principal) {
		this.principal = principal;
	}

	public VinculoEntity getVinculo() {
		return vinculo;
	}

	public void setVinculo(VinculoEntity vinculo) {
		this.vinculo = vinculo;
	}

	public BigDecimal getPercentual() {
		return percentual;
	}

	public void setPercentual(BigDecimal percentual) {
		this.percentual = percentual;
	}

	public String getCoresponsavelPrincipal() {
		return coresponsavelPrincipal;
	}

	public void setCoresponsavelPrincipal(String coresponsavelPrincipal) {
		this.coresponsavelPrincipal = coresponsavelPrincipal;
	}

	public Long getEntidade() {
		return entidade;
	}

	public void setEntidade(Long entidade) {
		this.entidade = entidade;
	}

	public Long getExercicioProcesso() {
		return exercicioProcesso;
	}

	public void setExercicioProcesso(Long exercicioProcesso) {
		this.exercicioProcesso = exercicioProcesso;
	}

	public Long getIdProcesso() {
		return idProcesso;
	}

	public void setIdProcesso(Long idProcesso) {
		this.idProcesso = idProcesso;
	}

	public Long getExercicioLei() {
		return exercicioLei;
	}

	public void setExercicioLei(Long exercicioLei) {
		this.exercicioLei = exercicioLei;
	}

	public Long getNumeroLei() {
		return numeroLei;
	}

	public void setNumeroLei(Long numeroLei) {
		this.numeroLei = numeroLei;
	}

	public String getDocumento() {
		return documento;
	}

	public void setDocumento(String documento) {
		this.documento = documento;
	}

	public Date getDataAnuencia() {
		return dataAnuencia;
	}

	public void setDataAnuencia(Date dataAnuencia) {
		this.dataAnuencia = dataAnuencia;
	}

	public String getDeferido() {
		return deferido;
	}

	public void setDeferido(String deferido) {
		this.deferido = deferido;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// With a null id the result is 31 * 1 + 0 = 31; otherwise it is 31 plus the key's own
		// hash, which keeps it in step with equals.
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Because runtime classes are compared, an instance of a subclass is never equal to a
		// plain ProprietarioEntity, even with the same key.
		if (getClass() != obj.getClass())
			return false;
		ProprietarioEntity other = (ProprietarioEntity) obj;
		// Two instances that both have no key yet count as equal here.
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}

}
