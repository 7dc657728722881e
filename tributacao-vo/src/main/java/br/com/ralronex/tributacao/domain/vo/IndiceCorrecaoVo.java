/*
 * Holds a correction index with its list of values and finds the value that falls in a given
 * date's year.
 */
package br.com.ralronex.tributacao.domain.vo;

import br.com.ralronex.util.date.EloDateUtils;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class IndiceCorrecaoVo implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private Long id;
	private String descricao;
	private List<ValorIndiceVo> valores;
	
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getDescricao() {
		return descricao;
	}
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
	public List<ValorIndiceVo> getValores() {
		return valores;
	}
	public void setValores(List<ValorIndiceVo> valores) {
		this.valores = valores;
	}

	/**
	 * Returns the first entry in valores for which EloDateUtils.isSameYear holds against data, so
	 * with several entries in one year the list order decides. Throws IllegalStateException naming
	 * the date when none matches, and valores must be set.
	 */
	public ValorIndiceVo indicedoAno(Date data){
		for(ValorIndiceVo vo:valores){
			if(EloDateUtils.isSameYear(data, vo.getData())){
				return vo;
			}
		}
		throw new IllegalStateException(String.format("Não foi encontrado valor indice para %s", EloDateUtils.toDateStringFull(data)));
	}
	
}
