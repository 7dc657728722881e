package br.com.ralronex.portalarrecadacao.domain;

import br.com.ralronex.domainLayer.EntityDef;
import java.util.Objects;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity(name = "NaturezaSolicitacaoAlvara")
@Table(name = "TribNaturezaSolicitacaoAlvara")
public class NaturezaSolicitacaoAlvaraEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@Id
	private Long naturezaSolicitacao;

	/**
	 * Short code of the nature, the value of NaturezaSolicitacaoAlvaraEnum ("IN" is the initial request).
	 */
	private String codigo;

	private String descricao;

	public Long getNaturezaSolicitacao() {
		return naturezaSolicitacao;
	}

	public String getCodigo() {
		return codigo;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	/**
	 * Two natures are equal when they have the same key, so a nature loaded again is found in a
	 * request's list.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		return Objects.equals(naturezaSolicitacao, ((NaturezaSolicitacaoAlvaraEntity) obj).naturezaSolicitacao);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(naturezaSolicitacao);
	}
}
