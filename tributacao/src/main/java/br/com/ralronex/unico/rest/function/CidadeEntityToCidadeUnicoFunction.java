/*
 * Converts a city entity into its Unico form, with the state converted by
 * UfEntityToUfUnicoFunction.
 */
package br.com.ralronex.unico.rest.function;

import br.com.ralronex.tributacao.domain.CidadeEntity;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.unico.rest.domain.CidadeUnico;

import java.util.function.Function;

public class CidadeEntityToCidadeUnicoFunction implements Function<CidadeEntity, CidadeUnico> {

	@Override
	public CidadeUnico apply(CidadeEntity cidadeEntity) {
		CidadeUnico cidadeUnico = new CidadeUnico();
		
		cidadeUnico.setId(cidadeEntity.getIdUnico());
		cidadeUnico.setDescricao(cidadeEntity.getDescricao());
		// The entity stores whether the city is active, so the flag is negated: ativa equal to Sim
		// gives inativo false, and any other value gives true.
		cidadeUnico.setInativo(!SimNaoEnum.equalSim(cidadeEntity.getAtiva()));
		cidadeUnico.setUf(new UfEntityToUfUnicoFunction().apply(cidadeEntity.getUnidadeFederacao()));
		
		return cidadeUnico;
	}

}
