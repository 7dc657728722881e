/*
 * Serializable service entry of IncentivoFiscalVo. It holds the linked ListaServicoVo, a
 * calculation type code, a discount percentage and a rate. Only getters are declared, and
 * CalculoEVinculosVoTest fills the fields by reflection.
 */
package br.com.ralronex.tributacao.domain.vo;

import java.io.Serializable;
import java.math.BigDecimal;

public class IncentivoFiscalServicoVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private ListaServicoVo servico;
	private String tipoCalculo;
	private BigDecimal percDesconto;
	private BigDecimal aliquota;

	public ListaServicoVo getServico() {
		return servico;
	}

	public String getTipoCalculo() {
		return tipoCalculo;
	}

	public BigDecimal getPercDesconto() {
		return percDesconto;
	}

	public BigDecimal getAliquota() {
		return aliquota;
	}

}
