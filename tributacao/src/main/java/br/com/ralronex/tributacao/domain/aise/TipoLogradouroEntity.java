package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.tributacao.domain.vo.TipoLogradouroVo;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A street type (Rua, Avenida, ...), read by the similarity searches as table tipologradouro.
 */
@Entity(name = "TipoLogradouro")
@Table(name = "TipoLogradouro")
public class TipoLogradouroEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@Id
	private Long tipoLogradouro;

	private String descricao;

	private String sigla;

	/**
	 * Never written on insert or update, as in LogradouroEntity; the value comes from the row.
	 */
	@Column(insertable = false, updatable = false)
	private Long idUnico;

	public Long getTipoLogradouro() {
		return tipoLogradouro;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public String getSigla() {
		return sigla;
	}

	public Long getIdUnico() {
		return idUnico;
	}

	public void setIdUnico(Long idUnico) {
		this.idUnico = idUnico;
	}

	public TipoLogradouroVo toTipoLogradouroVo() {
		return new TipoLogradouroVo();
	}

}
