/*
 * Maps a row of the tribcodigobarras table, describing a bar-code layout by carteira, species,
 * currency, segment and type, to a JPA entity. ModeloBloqueto rows point at it and are reachable
 * through an inverse list. Identity rests only on the id stored in column codigobarra.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import java.math.BigDecimal;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity(name="CodigoBarra")
@Table(name="tribcodigobarras")
public class CodigoBarraEntity implements EntityDef {

	private static final long serialVersionUID = 942725514974938329L;

	/**
	 * Primary key stored in column codigobarra; no generator annotation is present, so the value
	 * must be assigned before persisting.
	 */
	@Id
	@Column(name="codigobarra")
	private Long id; 
	
	private String carteiraDestino;
	
	private String carteiraOrigem;
	
	private String carteiraVariacao;
	
	private String descricao;
	
	private String especieTitulo;
	
	private String moeda;
	
	private String segmento;
	
	/**
	 * Held as BigDecimal, so compare with compareTo: 1 and 1.0 are not equal under equals.
	 */
	private BigDecimal tipoCodigoBarras;
	
	/**
	 * Inverse side: the codigobarra field of ModeloBloquetoEntity owns the foreign key, so adding
	 * to or removing from this list alone changes nothing in the database.
	 */
	@OneToMany(mappedBy="codigobarra")
	private List<ModeloBloquetoEntity> modeloBloquetos;

	
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getCarteiraDestino() {
		return carteiraDestino;
	}

	public void setCarteiraDestino(String carteiraDestino) {
		this.carteiraDestino = carteiraDestino;
	}

	public String getCarteiraOrigem() {
		return carteiraOrigem;
	}

	public void setCarteiraOrigem(String carteiraOrigem) {
		this.carteiraOrigem = carteiraOrigem;
	}

	public String getCarteiraVariacao() {
		return carteiraVariacao;
	}

	public void setCarteiraVariacao(String carteiraVariacao) {
		this.carteiraVariacao = carteiraVariacao;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public String getEspecieTitulo() {
		return especieTitulo;
	}

	public void setEspecieTitulo(String especieTitulo) {
		this.especieTitulo = especieTitulo;
	}

	public String getMoeda() {
		return moeda;
	}

	public void setMoeda(String moeda) {
		this.moeda = moeda;
	}

	public String getSegmento() {
		return segmento;
	}

	public void setSegmento(String segmento) {
		this.segmento = segmento;
	}

	public BigDecimal getTipoCodigoBarras() {
		return tipoCodigoBarras;
	}

	public void setTipoCodigoBarras(BigDecimal tipoCodigoBarras) {
		this.tipoCodigoBarras = tipoCodigoBarras;
	}

	public List<ModeloBloquetoEntity> getModeloBloquetos() {
		return modeloBloquetos;
	}

	public void setModeloBloquetos(List<ModeloBloquetoEntity> modeloBloquetos) {
		this.modeloBloquetos = modeloBloquetos;
	}

	/**
	 * Lists every scalar field but leaves out modeloBloquetos, so printing never touches that
	 * collection.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("CodigoBarraEntity [id=");
		builder.append(id);
		builder.append(", carteiraDestino=");
		builder.append(carteiraDestino);
		builder.append(", carteiraOrigem=");
		builder.append(carteiraOrigem);
		builder.append(", carteiraVariacao=");
		builder.append(carteiraVariacao);
		builder.append(", descricao=");
		builder.append(descricao);
		builder.append(", especieTitulo=");
		builder.append(especieTitulo);
		builder.append(", moeda=");
		builder.append(moeda);
		builder.append(", segmento=");
		builder.append(segmento);
		builder.append(", tipoCodigoBarras=");
		builder.append(tipoCodigoBarras);
		builder.append("]");
		return builder.toString();
	}
	
	/**
	 * Hashes id alone; an unsaved instance with null id hashes to 31.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

	/**
	 * Equal only for the same exact class and equal ids; two instances with null ids compare
	 * equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		CodigoBarraEntity other = (CodigoBarraEntity) obj;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}
	
}
