/*
 * Accepts a logical-deletion flag only when SimNaoEnum reports it as either its no value or its
 * yes value.
 */
package br.com.ralronex.tributacao.validacao;

import br.com.ralronex.tributacao.enumerator.SimNaoEnum;

import java.io.Serializable;

public class ValidacaoExclusaoLogica implements Serializable {

	private static final long serialVersionUID = -7221598505573611293L;

	public static boolean exclusaoLogicaValida(String exclusaoLogica) {
		return (SimNaoEnum.equalNao(exclusaoLogica) || SimNaoEnum.equalSim(exclusaoLogica));
	}

}
