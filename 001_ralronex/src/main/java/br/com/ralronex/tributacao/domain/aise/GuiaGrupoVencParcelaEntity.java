package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import javax.persistence.Entity;
import javax.persistence.Table;

@Entity(name = "GuiaGrupoVencParcela")
@Table(name = "GuiaGrupoVencParcela")
public class GuiaGrupoVencParcelaEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

}
