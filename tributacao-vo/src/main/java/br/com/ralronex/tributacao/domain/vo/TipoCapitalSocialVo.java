/*
 * Serializable type with no fields besides its serialVersionUID.
 */
package br.com.ralronex.tributacao.domain.vo;

import java.io.Serializable;

public class TipoCapitalSocialVo implements Serializable {

	private static final long serialVersionUID = 1L;

}
