/*
 * Serializable holder of one Date, which has a getter but no setter.
 */
package br.com.ralronex.tributacao.domain.vo;

import java.io.Serializable;
import java.util.Date;

public class ValorIndiceVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private Date data;

	public Date getData() {
		return data;
	}

}
