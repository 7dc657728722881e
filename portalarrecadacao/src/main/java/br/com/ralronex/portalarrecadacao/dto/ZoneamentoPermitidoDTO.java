/*
 * Flattens one allowed-zoning entity and its activity into a DTO. The static factory copies the
 * activity's code and section, plus the entity's maximum area, zone sigla and annex flag. A null
 * entity yields null rather than a DTO.
 */
package br.com.ralronex.portalarrecadacao.dto;

import br.com.ralronex.portalarrecadacao.domain.ZoneamentoPermitidoEntity;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.tributacao.interfaces.Atividade;

import java.math.BigDecimal;
import java.util.Objects;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class ZoneamentoPermitidoDTO {

	private String cnae;

	/**
	 * Starts false, and from replaces it with the SimNaoEnum.equalSim result for the entity's
	 * flag.
	 */
	private Boolean exigeAnexo = Boolean.FALSE;

	private BigDecimal areaMax;

	private String secaoCnae;

	private String siglaZona;

	public static ZoneamentoPermitidoDTO from(final ZoneamentoPermitidoEntity zoneamentoPermitidoEntity, final Atividade atividade) {
		// Only the entity is null-checked, so atividade and the entity's zoneamento must be
		// non-null because they are read without checks.
		if(Objects.isNull(zoneamentoPermitidoEntity)) {
			return null;
		}

		final ZoneamentoPermitidoDTO zoneamentoPermitidoDTO = new ZoneamentoPermitidoDTO();
		zoneamentoPermitidoDTO.setCnae(atividade.getCodigo());
		zoneamentoPermitidoDTO.setSecaoCnae(atividade.getSecao());
		zoneamentoPermitidoDTO.setAreaMax(zoneamentoPermitidoEntity.getAreaMax());
		zoneamentoPermitidoDTO.setSiglaZona(zoneamentoPermitidoEntity.getZoneamento().getSigla());
		zoneamentoPermitidoDTO.setExigeAnexo(SimNaoEnum.equalSim(zoneamentoPermitidoEntity.getExigeAnexo()));

		return zoneamentoPermitidoDTO;
	}
}
