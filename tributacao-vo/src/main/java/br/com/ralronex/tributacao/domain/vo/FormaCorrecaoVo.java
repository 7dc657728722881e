/*
 * Holds an id plus four string settings for monetary correction, interest, fine and the
 * calculation date type. An instance is filled either through the public no-argument constructor
 * and setters, or through the nested Builder obtained from novaFormaCorrecao and finished with
 * criar. Identity rests on id alone: equals and hashCode ignore the other four fields, while
 * toString prints all five.
 */
package br.com.ralronex.tributacao.domain.vo;

public class FormaCorrecaoVo {

	private Long id;
	private String baseCorrecaoMonetaria;
	private String baseJuros;
	private String baseMulta;
	private String tipoDataCalculo;

	/**
	 * Leaves every field null, so the setters are then the only way to fill such an instance.
	 */
	public FormaCorrecaoVo() {
	}

	/**
	 * @return the id
	 */
	public Long getId() {
		return id;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * @return the baseCorrecaoMonetaria
	 */
	public String getBaseCorrecaoMonetaria() {
		return baseCorrecaoMonetaria;
	}

	/**
	 * @param baseCorrecaoMonetaria
	 *            the baseCorrecaoMonetaria to set
	 */
	public void setBaseCorrecaoMonetaria(String baseCorrecaoMonetaria) {
		this.baseCorrecaoMonetaria = baseCorrecaoMonetaria;
	}

	/**
	 * @return the baseJuros
	 */
	public String getBaseJuros() {
		return baseJuros;
	}

	/**
	 * @param baseJuros
	 *            the baseJuros to set
	 */
	public void setBaseJuros(String baseJuros) {
		this.baseJuros = baseJuros;
	}

	/**
	 * @return the baseMulta
	 */
	public String getBaseMulta() {
		return baseMulta;
	}

	/**
	 * @param baseMulta
	 *            the baseMulta to set
	 */
	public void setBaseMulta(String baseMulta) {
		this.baseMulta = baseMulta;
	}

	/**
	 * @return the tipoDataCalculo
	 */
	public String getTipoDataCalculo() {
		return tipoDataCalculo;
	}

	/**
	 * @param tipoDataCalculo
	 *            the tipoDataCalculo to set
	 */
	public void setTipoDataCalculo(String tipoDataCalculo) {
		this.tipoDataCalculo = tipoDataCalculo;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("FormaCorrecaoVo [id=");
		builder.append(id);
		builder.append(", baseCorrecaoMonetaria=");
		builder.append(baseCorrecaoMonetaria);
		builder.append(", baseJuros=");
		builder.append(baseJuros);
		builder.append(", baseMulta=");
		builder.append(baseMulta);
		builder.append(", tipoDataCalculo=");
		builder.append(tipoDataCalculo);
		builder.append("]");
		return builder.toString();
	}

	/**
	 * Hashes id only, matching equals; a null id gives 31, and an id of 5 gives 31 * 1 + 5 = 36,
	 * whatever the other fields hold.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

	/**
	 * Two instances are equal when they are of the same class and their ids are equal or both
	 * null, so objects with different bases but the same id compare equal, and a subclass instance
	 * never equals a base instance.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		FormaCorrecaoVo other = (FormaCorrecaoVo) obj;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}

	/**
	 * Collects values without touching any FormaCorrecaoVo; criar copies the builder's current
	 * values into a new instance on each call, so one builder can produce several objects, and
	 * later builder calls do not change objects already created.
	 */
	public static class Builder {

		private Long id;
		private String baseCorrecaoMonetaria;
		private String baseJuros;
		private String baseMulta;
		private String tipoDataCalculo;

		public Builder() {
		}

		public Builder id(Long id) {
			this.id = id;
			return this;
		}

		public Builder baseCorrecaoMonetaria(String baseCorrecaoMonetaria) {
			this.baseCorrecaoMonetaria = baseCorrecaoMonetaria;
			return this;
		}

		public Builder baseJuros(String baseJuros) {
			this.baseJuros = baseJuros;
			return this;
		}

		public Builder baseMulta(String baseMulta) {
			this.baseMulta = baseMulta;
			return this;
		}

		public Builder tipoDataCalculo(String tipoDataCalculo) {
			this.tipoDataCalculo = tipoDataCalculo;
			return this;
		}

		public FormaCorrecaoVo criar() {
			return new FormaCorrecaoVo(this);
		}
	}

	public static Builder novaFormaCorrecao() {
		return new Builder();
	}

	private FormaCorrecaoVo(Builder builder) {
		this.id = builder.id;
		this.baseCorrecaoMonetaria = builder.baseCorrecaoMonetaria;
		this.baseJuros = builder.baseJuros;
		this.baseMulta = builder.baseMulta;
		this.tipoDataCalculo = builder.tipoDataCalculo;
	}

}
