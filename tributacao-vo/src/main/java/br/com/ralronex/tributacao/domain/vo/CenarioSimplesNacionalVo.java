/*
 * Holds two values side by side, an AliquotaSimplesNacionalVo and a BigDecimal rbt12, through
 * plain getters and setters with no checks and nothing derived from them.
 */
package br.com.ralronex.tributacao.domain.vo;

import java.math.BigDecimal;

public class CenarioSimplesNacionalVo {

	private AliquotaSimplesNacionalVo aliquotaSimplesNacionalVo;

	/**
	 * Starts null, and the setter stores any BigDecimal it gets, null included.
	 */
	private BigDecimal rbt12;

	public AliquotaSimplesNacionalVo getAliquotaSimplesNacionalVo() {
		return aliquotaSimplesNacionalVo;
	}

	public void setAliquotaSimplesNacionalVo(AliquotaSimplesNacionalVo aliquotaSimplesNacionalVo) {
		this.aliquotaSimplesNacionalVo = aliquotaSimplesNacionalVo;
	}

	public BigDecimal getRbt12() {
		return rbt12;
	}

	public void setRbt12(BigDecimal rbt12) {
		this.rbt12 = rbt12;
	}

}
