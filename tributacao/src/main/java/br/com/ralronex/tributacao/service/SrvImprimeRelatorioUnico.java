package br.com.ralronex.tributacao.service;

import br.com.ralronex.tributacao.domain.dto.ImprimeRelatorioDto;

public interface SrvImprimeRelatorioUnico {

	/**
	 * Gera um relatório de acordo com a configuracao informada
	 * 
	 * @param config
	 * @throws Exception
	 */
	byte[] imprimeRelatorioUnico(ImprimeRelatorioDto config) throws Exception;
}
