package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import javax.persistence.Entity;
import javax.persistence.Table;

@Entity(name = "PessoaMobiliario")
@Table(name = "PessoaMobiliario")
public class PessoaMobiliarioEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

}
