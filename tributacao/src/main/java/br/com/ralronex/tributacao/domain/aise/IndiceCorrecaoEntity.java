/*
 * JPA entity for table INDICECORRECAO describing a correction index: a description, a period and a
 * calculation form stored through a custom Hibernate enum converter, plus the ValorIndiceEntity
 * rows that reference it. The entity name IndiceCorrecao is the name JPQL queries must use instead
 * of the class name.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.tributacao.enumerator.FormaCalculoIndiceCorrecaoEnum;
import br.com.ralronex.tributacao.enumerator.PeriodoIndiceCorrecaoEnum;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.hibernate.annotations.Parameter;
import org.hibernate.annotations.Type;

@Entity(name = "IndiceCorrecao")
@Table(name = "INDICECORRECAO")
public class IndiceCorrecaoEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	/**
	 * Identifier maps to column INDICECORRECAO with no generator, so it is set by the caller.
	 */
	@Id
	@Column(name = "INDICECORRECAO")
	private Long id;

	private String descricao;

	/**
	 * ConversorOrmEnum receives the enum class through its class parameter, so changing a field's
	 * enum type also requires changing that parameter string.
	 */
	@Type(type = "br.com.ralronex.daoLayer.hibernate.ConversorOrmEnum", parameters = @Parameter(name = "class", value = "br.com.ralronex.tributacao.enumerator.PeriodoIndiceCorrecaoEnum"))
	private PeriodoIndiceCorrecaoEnum periodo;

	@Type(type = "br.com.ralronex.daoLayer.hibernate.ConversorOrmEnum", parameters = @Parameter(name = "class", value = "br.com.ralronex.tributacao.enumerator.FormaCalculoIndiceCorrecaoEnum"))
	private FormaCalculoIndiceCorrecaoEnum formaCalculo;

	/**
	 * Inverse side of the relation: ValorIndiceEntity owns the foreign key through its
	 * indiceCorrecao field, so adding to this list alone does not persist the link. JsonIgnore
	 * keeps serialization from reading this collection, which is lazy by default for OneToMany.
	 */
	@JsonIgnore
	@OneToMany(mappedBy = "indiceCorrecao")
	private List<ValorIndiceEntity> valores;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public PeriodoIndiceCorrecaoEnum getPeriodo() {
		return periodo;
	}

	public void setPeriodo(PeriodoIndiceCorrecaoEnum periodo) {
		this.periodo = periodo;
	}

	public FormaCalculoIndiceCorrecaoEnum getFormaCalculo() {
		return formaCalculo;
	}

	public void setFormaCalculo(FormaCalculoIndiceCorrecaoEnum formaCalculo) {
		this.formaCalculo = formaCalculo;
	}

	public List<ValorIndiceEntity> getValores() {
		return valores;
	}

	public void setValores(List<ValorIndiceEntity> valores) {
		this.valores = valores;
	}
}
