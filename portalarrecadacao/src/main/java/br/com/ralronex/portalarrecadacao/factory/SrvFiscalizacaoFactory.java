/*
 * Returns the inspection-system integration bean named by the INTEGRACAO_FISCALIZACAO_SISTEMA
 * permit parameter, which is read through the request helper. Only a value matching the OSM
 * constant picks the OSM bean; every other value gets the default bean.
 */
package br.com.ralronex.portalarrecadacao.factory;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.SistemaFiscalizacaoEnum;
import br.com.ralronex.portalarrecadacao.service.SrvFiscalizacao;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraHelper;
import br.com.ralronex.spring.SpringContext;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class SrvFiscalizacaoFactory extends EloLogger {

	@Resource
	private SrvSolicitacaoAlvaraHelper srvSolicitacaoAlvaraHelper;

	public SrvFiscalizacao getFiscalizacaoInstance() throws BaseException {

		// The parameter is read again on each call, so a change in its value switches the
		// implementation returned on the next call.
		final String sistemaFiscalizacao = this.srvSolicitacaoAlvaraHelper
				.getParametroAlvara(ParametroAlvaraEnum.INTEGRACAO_FISCALIZACAO_SISTEMA).getValor();

		// Matched against OSM's toString ignoring case. Any other value, including null or empty,
		// falls through to the Ralronex bean.
		if (SistemaFiscalizacaoEnum.OSM.toString().equalsIgnoreCase(sistemaFiscalizacao))
			return this.getBean("srvFiscalizacaoOSm");

		return this.getBean("srvFiscalizacaoRalronex");

	}

	/**
	 * The lookup is by name and by type, so the named bean must implement SrvFiscalizacao.
	 */
	private SrvFiscalizacao getBean(final String beanName) {
		return SpringContext.getBean(beanName, SrvFiscalizacao.class);

	}

}
