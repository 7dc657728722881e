/*
 * Accepts an active/inactive flag only when SimNaoEnum reports it as either its no value or its
 * yes value.
 */
package br.com.ralronex.tributacao.validacao;

import br.com.ralronex.tributacao.enumerator.SimNaoEnum;

import java.io.Serializable;

public class ValidacaoAtivoInativo implements Serializable {

	private static final long serialVersionUID = -7221598505573611293L;

	public static boolean ativoInativoValido(String ativoInativo) {
		return (SimNaoEnum.equalNao(ativoInativo) || SimNaoEnum.equalSim(ativoInativo));
	}

}
