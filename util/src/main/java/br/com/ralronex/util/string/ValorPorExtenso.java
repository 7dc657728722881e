package br.com.ralronex.util.string;

public final class ValorPorExtenso{
	
	/**
	 * Valor para ser convertido
	 */
	private Double valorNumerico;
	
	/**
	 * "Nome" normal plural da moeda.
	 * Ex: Reais, Dólares, Euros...
	 */
	private String moedaNomePlural;
	
	/**
	 * "Nome" normal singular da moeda.
	 * Ex: Real, Dólar, Euro...
	 */
	private String moedaNomeSingular;
	
	/**
	 * "Nome" plural da casa decimal.
	 * Ex: Centavos, Cent, Peças...
	 */
	private String moedaCasaDecimalPlural;
	
	/**
	 * "Nome" singular da casa decimal.
	 * Ex: Centavo, Cent, Peça....
	 */
	private String moedaCasaDecimalSingular;
	
	/**
	 * Construtor para instanciar métodos para conversão.
	 */
	private ValorPorExtenso (Double valorNumerico, String moedaNomePlural,
			String moedaNomeSingular, String moedaCasaDecimalPlural,
			String moedaCasaDecimalSingular) throws Exception {
		
		if(valorNumerico == null) {
			throw new NullPointerException("valorNumerico não pode ser nulo");
		}
		this.valorNumerico = valorNumerico;
		
		if(moedaNomePlural == null) {
			throw new NullPointerException("moedaNomePlural não pode ser nulo");
		}
		this.moedaNomePlural = moedaNomePlural;
		
		if(moedaNomeSingular == null) {
			throw new NullPointerException("moedaNomeSingular não pode ser nulo");
		}
		this.moedaNomeSingular = moedaNomeSingular;
		
		if(moedaCasaDecimalPlural == null) {
			throw new NullPointerException("moedaCasaDecimalPlural não pode ser nulo");
		}
		this.moedaCasaDecimalPlural = moedaCasaDecimalPlural;
		
		if(moedaCasaDecimalSingular == null) {
			throw new NullPointerException("moedaCasaDecimalSingular não pode ser nulo");
		}
		this.moedaCasaDecimalSingular = moedaCasaDecimalSingular;
	}

	/**
	 * @return the valorNumerico
	 */
	public Double getValorNumerico() {
		return valorNumerico;
	}

	/**
	 * @param valorNumerico the valorNumerico to set
	 */
	public void setValorNumerico(Double valorNumerico) {
		this.valorNumerico = valorNumerico;
	}

	/**
	 * @return the moedaNomePlural
	 */
	public String getMoedaNomePlural() {
		return moedaNomePlural;
	}

	/**
	 * @param moedaNomePlural the moedaNomePlural to set
	 */
	public void setMoedaNomePlural(String moedaNomePlural) {
		this.moedaNomePlural = moedaNomePlural;
	}

	/**
	 * @return the moedaNomeSingular
	 */
	public String getMoedaNomeSingular() {
		return moedaNomeSingular;
	}

	/**
	 * @param moedaNomeSingular the moedaNomeSingular to set
	 */
	public void setMoedaNomeSingular(String moedaNomeSingular) {
		this.moedaNomeSingular = moedaNomeSingular;
	}

	/**
	 * @return the moedaCasaDecimalPlural
	 */
	public String getMoedaCasaDecimalPlural() {
		return moedaCasaDecimalPlural;
	}

	/**
	 * @param moedaCasaDecimalPlural the moedaCasaDecimalPlural to set
	 */
	public void setMoedaCasaDecimalPlural(String moedaCasaDecimalPlural) {
		this.moedaCasaDecimalPlural = moedaCasaDecimalPlural;
	}

	/**
	 * @return the moedaCasaDecimalSingular
	 */
	public String getMoedaCasaDecimalSingular() {
		return moedaCasaDecimalSingular;
	}

	/**
	 * @param moedaCasaDecimalSingular the moedaCasaDecimalSingular to set
	 */
	public void setMoedaCasaDecimalSingular(String moedaCasaDecimalSingular) {
		this.moedaCasaDecimalSingular = moedaCasaDecimalSingular;
	}
	
	public static ValorPorExtenso valorPorExtensoReais(Double valorNumerico) throws Exception {
		return new ValorPorExtenso(valorNumerico, " Reais", " Real", " Centavos", " Centavo");
	}
	
	public static ValorPorExtenso valorPorExtensoNumerico(Double valorNumerico) throws Exception {
		return new ValorPorExtenso(valorNumerico, "", "", " Decimais", " Decimal");
	}
	
}
