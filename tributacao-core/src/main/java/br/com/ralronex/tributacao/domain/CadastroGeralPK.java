/*
 * Embeddable key contract pairing a numeric tipo with a generic serializable codigo; the tipo
 * constants are 1, 2 and 4.
 */
package br.com.ralronex.tributacao.domain;

import java.io.Serializable;

import javax.persistence.Embeddable;

@Embeddable
public interface CadastroGeralPK<I extends Serializable> extends Serializable {

	long IMOBILIARIO = 1;
	long MOBILIARIO = 2;
	long CEMITERIO = 4;

	Long getTipo();

	void setTipo(Long tipo);

	I getCodigo();

	void setCodigo(I codigo);
}
