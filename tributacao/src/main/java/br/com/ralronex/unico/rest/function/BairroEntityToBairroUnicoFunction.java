/*
 * Converts a neighbourhood entity into its Unico form. The city is taken from the entity's key and
 * converted with CidadeEntityToCidadeUnicoFunction.
 */
package br.com.ralronex.unico.rest.function;

import br.com.ralronex.tributacao.domain.aise.BairroEntity;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.unico.rest.domain.BairroUnico;

import com.google.common.base.Function;

public class BairroEntityToBairroUnicoFunction implements Function<BairroEntity, BairroUnico> {

	@Override
	public BairroUnico apply(BairroEntity bairroEntity) {		
		BairroUnico bairroUnico = new BairroUnico();
		bairroUnico.setId(bairroEntity.getIdUnico());
		bairroUnico.setCidade(new CidadeEntityToCidadeUnicoFunction().apply(bairroEntity.getId().getCidade()));
		bairroUnico.setDescricao(bairroEntity.getDescricao());
		// Inativo is true only when the entity's flag equals Sim, whereas the city converter
		// negates an ativa flag.
		bairroUnico.setInativo(SimNaoEnum.equalSim(bairroEntity.getInativo()));
		// Records which entity class the data came from.
		bairroUnico.setSourceClass(BairroEntity.class.getName());	
		
		return bairroUnico;
	}

}
