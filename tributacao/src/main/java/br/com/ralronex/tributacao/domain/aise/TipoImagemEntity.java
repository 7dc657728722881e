package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.tributacao.domain.vo.TipoImagemVo;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The kind of an image attached to a cadastro.
 */
@Entity(name = "TipoImagem")
@Table(name = "TRIBTIPOIMAGEM")
public class TipoImagemEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "IDTIPOIMAGEM")
	private Long idTipoImagem;

	private String descricao;

	/**
	 * The vo's codigo is this row's key, so RepositoryTipoImagem.findByVo loads the row back.
	 */
	public TipoImagemVo toTipoImagemVo() {
		TipoImagemVo tipoImagemVo = new TipoImagemVo();
		tipoImagemVo.setCodigo(this.idTipoImagem);
		tipoImagemVo.setDescricao(this.descricao);
		return tipoImagemVo;
	}

}
