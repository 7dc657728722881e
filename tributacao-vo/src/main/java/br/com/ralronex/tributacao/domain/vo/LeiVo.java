/*
 * Serializable type that carries nothing but its serialVersionUID.
 */
package br.com.ralronex.tributacao.domain.vo;

import java.io.Serializable;

public class LeiVo implements Serializable {

	private static final long serialVersionUID = 1L;

}
