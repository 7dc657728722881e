package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Entity implementation class for Entity: TipoSegmento
 * 
 */
@Entity(name = "TipoSegmento")
@Table(name = "tribtipoSegmento")
public class TipoSegmentoEntity implements EntityDef {
	private static final long serialVersionUID = 1L;

	@Id
	private Long tipoSegmento;
	private String descricao;
	private Long utilizacao;

	public TipoSegmentoEntity() {
		super();
	}

	/**
	 * @return retorna o(a) tipoSegmento
	 */
	public Long getTipoSegmento() {
		return tipoSegmento;
	}

	/**
	 * Define o(a) tipoSegmento
	 * 
	 * @param tipoSegmento
	 *            Set tipoSegmento
	 */
	public void setTipoSegmento(Long tipoSegmento) {
		this.tipoSegmento = tipoSegmento;
	}

	/**
	 * @return retorna o(a) descricao
	 */
	public String getDescricao() {
		return descricao;
	}

	/**
	 * Define o(a) descricao
	 * 
	 * @param descricao
	 *            Set descricao
	 */
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	/**
	 * @return retorna o(a) utilizacao
	 */
	public Long getUtilizacao() {
		return utilizacao;
	}

	/**
	 * Define o(a) utilizacao
	 * 
	 * @param utilizacao
	 *            Set utilizacao
	 */
	public void setUtilizacao(Long utilizacao) {
		this.utilizacao = utilizacao;
	}
}
