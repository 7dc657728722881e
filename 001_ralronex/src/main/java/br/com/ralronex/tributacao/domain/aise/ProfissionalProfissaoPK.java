package br.com.ralronex.tributacao.domain.aise;

import java.io.Serializable;

import javax.persistence.Embeddable;

@Embeddable
public class ProfissionalProfissaoPK implements Serializable {

	private static final long serialVersionUID = 1L;

}
