package br.com.ralronex.unico.rest.function;

import br.com.ralronex.tributacao.domain.CidadeEntity;
import br.com.ralronex.tributacao.domain.aise.LogradouroEntity;
import br.com.ralronex.tributacao.domain.aise.LogradouroPK;
import br.com.ralronex.tributacao.domain.aise.TipoLogradouroEntity;
import br.com.ralronex.unico.rest.domain.LogradouroUnico;

import com.google.common.base.Function;

public class LogradouroUnicoToLogradouroEntityFunction implements Function<LogradouroUnico, LogradouroEntity> {

	@Override
	public LogradouroEntity apply(LogradouroUnico input) {
		// The city and the street type are new instances built here, not loaded records. Each gets
		// only the idUnico and descricao of the street's own city and type.
		LogradouroEntity logradouroEntity = new LogradouroEntity();
		
		logradouroEntity.setIdUnico(input.getId());
		logradouroEntity.setDescricao(input.getDescricao());
		
		CidadeEntity cidadeEntity = new CidadeEntity();
		cidadeEntity.setIdUnico(input.getCidade().getId());
		cidadeEntity.setDescricao(input.getCidade().getDescricao());
		
		LogradouroPK logradouroPK = new LogradouroPK();
		logradouroPK.setCidade(cidadeEntity);
		
		// The key carries only the city.
		logradouroEntity.setId(logradouroPK);
		
		TipoLogradouroEntity tipoLogradouroEntity = new TipoLogradouroEntity();
		tipoLogradouroEntity.setIdUnico(input.getTipoLogradouro().getId());
		tipoLogradouroEntity.setDescricao(input.getTipoLogradouro().getDescricao());
		logradouroEntity.setTipoLogradouro(tipoLogradouroEntity);
		
		return logradouroEntity;
	}

}
