package br.com.ralronex.tributacao.domain.aise;

import java.io.Serializable;

import javax.persistence.Embeddable;

@Embeddable
public class GuiaGrupoVencParcelaPK implements Serializable {

	private static final long serialVersionUID = 1L;

}
