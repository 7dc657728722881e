/*
 * Builds a Unico street from a street value object, taking only its description. The city and
 * street type come from the constructor and are referenced by their idUnico alone.
 */
package br.com.ralronex.unico.rest.function;

import br.com.ralronex.tributacao.domain.CidadeEntity;
import br.com.ralronex.tributacao.domain.aise.TipoLogradouroEntity;
import br.com.ralronex.tributacao.domain.vo.LogradouroVo;
import br.com.ralronex.unico.rest.domain.CidadeUnico;
import br.com.ralronex.unico.rest.domain.LogradouroUnico;
import br.com.ralronex.unico.rest.domain.TipoLogradouroUnico;

import com.google.common.base.Function;

public class LogradouroVoToLogradouroUnicoFunction implements Function<LogradouroVo, LogradouroUnico> {
	
	/**
	 * Fixed per instance, so every street converted by one instance gets the same city and street
	 * type.
	 */
	private final CidadeEntity cidadeEntity;
	private final TipoLogradouroEntity tipoLogradouroEntity;

	public LogradouroVoToLogradouroUnicoFunction(CidadeEntity cidadeEntity, TipoLogradouroEntity tipoLogradouroEntity) {
		this.cidadeEntity = cidadeEntity;
		this.tipoLogradouroEntity = tipoLogradouroEntity;
	}

	@Override
	public LogradouroUnico apply(LogradouroVo input) {
		// No id is set on the result, so it carries only the description plus the city and type
		// references.
		LogradouroUnico logradouroUnico = new LogradouroUnico();
		logradouroUnico.setDescricao(input.getDescricao());
		CidadeUnico cidadeUnico = new CidadeUnico(); 
		cidadeUnico.setId(cidadeEntity.getIdUnico());
		logradouroUnico.setCidade(cidadeUnico);
		TipoLogradouroUnico tipoLogradouro = new TipoLogradouroUnico();
		tipoLogradouro.setId(tipoLogradouroEntity.getIdUnico());
		logradouroUnico.setTipoLogradouro(tipoLogradouro);
		
		return logradouroUnico;
	}

}
