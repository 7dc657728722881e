/*
 * Maps one row of TribAcessoWebPermissao, linking a web user's company access to one permission
 * type through two foreign keys. It has no accessors, so only the persistence provider reads its
 * fields.
 */
package br.com.ralronex.tributacao.domain;

import br.com.ralronex.domainLayer.EntityDef;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * A permission type granted to a web user over one company (AcessoWebEmpresa).
 */
@Entity(name = "AcessoWebPermissao")
@Table(name = "TribAcessoWebPermissao")
public class AcessoWebPermissaoEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	/**
	 * The key is assigned by the application, since no generation strategy is declared.
	 */
	@Id
	@Column(name = "IDAcessoWebPermissao")
	private Long id;

	@ManyToOne
	@JoinColumn(name = "IDAcessoWebEmpresa")
	private AcessoWebEmpresaEntity acessoWebEmpresa;

	@ManyToOne
	@JoinColumn(name = "IDAcessoWebTipoPermissao")
	private AcessoWebTipoPermissaoEntity acessoWebTipoPermissao;

}
