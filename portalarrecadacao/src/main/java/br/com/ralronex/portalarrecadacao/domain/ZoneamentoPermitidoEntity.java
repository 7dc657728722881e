/*
 * JPA entity on table tribzoneamentopermitido that ties one activity configuration to one zoning
 * through two many-to-one joins, carrying an exigeAnexo string and a maximum area. Identity in
 * equals and hashCode comes from that pair of references, not from the id.
 */
package br.com.ralronex.portalarrecadacao.domain;

import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.tributacao.domain.aise.ConfiguracaoAtividadeEntity;
import br.com.ralronex.tributacao.domain.aise.ZoneamentoEntity;

import java.math.BigDecimal;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Entity(name = "ZoneamentoPermitido")
@Table(name = "tribzoneamentopermitido")
@ToString
public class ZoneamentoPermitidoEntity implements EntityDef{

	private static final long serialVersionUID = 1L;

	/**
	 * There is no generated-value annotation, so the id has to be set before the entity is
	 * persisted.
	 */
	@Id
	@Getter
	@Setter
	private Long idZoneamentoPermitido;

	@Getter
	@Setter
	@ManyToOne
	@JoinColumn(name = "idconfiguracaoatividade", referencedColumnName = "idconfiguracaoatividade")
	private ConfiguracaoAtividadeEntity configuracaoAtividade;

	@Getter
	@Setter
	@ManyToOne
	@JoinColumn(name = "idzoneamento", referencedColumnName = "idzoneamento")
	private ZoneamentoEntity zoneamento;

	@Getter
	@Setter
	private String exigeAnexo;
	
	@Getter
	@Setter
	private BigDecimal areaMax;


	/**
	 * Mixes only the two association hashes with prime 31, matching equals; id, exigeAnexo and
	 * areaMax are left out, so two rows with the same configuration and zoning hash alike and
	 * compare equal.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((configuracaoAtividade == null) ? 0 : configuracaoAtividade.hashCode());
		result = prime * result + ((zoneamento == null) ? 0 : zoneamento.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class comparison, so an instance of any subclass is never equal to a plain
		// instance of this class.
		if (getClass() != obj.getClass())
			return false;
		ZoneamentoPermitidoEntity other = (ZoneamentoPermitidoEntity) obj;
		if (configuracaoAtividade == null) {
			if (other.configuracaoAtividade != null)
				return false;
		} else if (!configuracaoAtividade.equals(other.configuracaoAtividade))
			return false;
		if (zoneamento == null) {
			if (other.zoneamento != null)
				return false;
		} else if (!zoneamento.equals(other.zoneamento))
			return false;
		return true;
	}

}
