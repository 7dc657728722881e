/*
 * Builds a new neighbourhood entity from its Unico form, copying the id into idUnico along with
 * the description. The city is a fresh CidadeEntity holding only idUnico and description, and it
 * is wrapped in a new BairroPK. A null city on the input throws NullPointerException at
 * getCidade().getId().
 */
package br.com.ralronex.unico.rest.function;

import br.com.ralronex.tributacao.domain.CidadeEntity;
import br.com.ralronex.tributacao.domain.aise.BairroEntity;
import br.com.ralronex.tributacao.domain.aise.BairroPK;
import br.com.ralronex.unico.rest.domain.BairroUnico;

import com.google.common.base.Function;

public class BairroUnicoToBairroEntityFunction implements Function<BairroUnico, BairroEntity> {

	@Override
	public BairroEntity apply(BairroUnico input) {
		BairroEntity bairroEntity = new BairroEntity();
		
		bairroEntity.setIdUnico(input.getId());
		bairroEntity.setDescricao(input.getDescricao());
		
		CidadeEntity cidadeEntity = new CidadeEntity();
		cidadeEntity.setIdUnico(input.getCidade().getId());
		cidadeEntity.setDescricao(input.getCidade().getDescricao());
		
		BairroPK bairroPk = new BairroPK();
		bairroPk.setCidade(cidadeEntity);
		
		bairroEntity.setId(bairroPk);
		
		return bairroEntity;
	}

}
