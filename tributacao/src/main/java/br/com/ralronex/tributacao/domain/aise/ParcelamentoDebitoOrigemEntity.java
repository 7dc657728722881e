/*
 * Maps the TRIBPARCELAMENTODEBITOORIGEM table, where each row is identified by three Long values
 * together: parcelamento, idDebito and idDebitoNovo. The class has only these key fields with
 * plain accessors, plus a readable string form and value equality built from the same three
 * fields.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity(name = "ParcelamentoDebitoOrigem")
@Table(name = "TRIBPARCELAMENTODEBITOORIGEM")
public class ParcelamentoDebitoOrigemEntity implements EntityDef {

	private static final long serialVersionUID = 4444611557229982343L;

	/**
	 * This field, idDebito and idDebitoNovo form the key together, so a row is found only by all
	 * three values.
	 */
	@Id
	private Long parcelamento;
	
	@Id
	private Long idDebito;
	
	@Id
	private Long idDebitoNovo;

	public Long getParcelamento() {
		return parcelamento;
	}

	public Long getIdDebito() {
		return idDebito;
	}

	public Long getIdDebitoNovo() {
		return idDebitoNovo;
	}

	public void setParcelamento(Long parcelamento) {
		this.parcelamento = parcelamento;
	}

	public void setIdDebito(Long idDebito) {
		this.idDebito = idDebito;
	}

	public void setIdDebitoNovo(Long idDebitoNovo) {
		this.idDebitoNovo = idDebitoNovo;
	}

	@Override
	public String toString() {
		// Null fields print as "null". For example, 5, 7 and null give
		// "ParcelamentoDebitoOrigemEntity [parcelamento=5, idDebito=7, idDebitoNovo=null]".
		StringBuilder builder = new StringBuilder();
		builder.append("ParcelamentoDebitoOrigemEntity [parcelamento=");
		builder.append(parcelamento);
		builder.append(", idDebito=");
		builder.append(idDebito);
		builder.append(", idDebitoNovo=");
		builder.append(idDebitoNovo);
		builder.append("]");
		return builder.toString();
	}

	/**
	 * Hash and equality both cover exactly the three key fields and accept nulls. If the key set
	 * changes, change both methods together.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// A null field adds 0. With all three null, the result is 31 * (31 * (31 * 1)) = 29791.
		result = prime * result + ((idDebito == null) ? 0 : idDebito.hashCode());
		result = prime * result + ((idDebitoNovo == null) ? 0 : idDebitoNovo.hashCode());
		result = prime * result + ((parcelamento == null) ? 0 : parcelamento.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		
		if (obj == null) {
			return false;
		}
		
		// This compares getClass rather than using instanceof, so an instance of a subclass never
		// equals an instance of this class, even with the same key.
		if (getClass() != obj.getClass()) {
			return false;
		}
		
		ParcelamentoDebitoOrigemEntity other = (ParcelamentoDebitoOrigemEntity) obj;
		
		// Two null values count as equal here, and a null never equals a non-null value.
		if (idDebito == null) {
			if (other.idDebito != null) {
				return false;
			}
		} else if (!idDebito.equals(other.idDebito)) {
			return false;
		}
		
		if (idDebitoNovo == null) {
			if (other.idDebitoNovo != null) {
				return false;
			}
		} else if (!idDebitoNovo.equals(other.idDebitoNovo)) {
			return false;
		}
		
		if (parcelamento == null) {
			if (other.parcelamento != null) {
				return false;
			}
		} else if (!parcelamento.equals(other.parcelamento)) {
			return false;
		}
		
		return true;
	}

}
