/*
 * Picks the Spring bean that looks up activities for a permit request, chosen by the request's
 * kind and by whether the general parameters report Geo integration. The Geo flag is read on every
 * call, so a change to that parameter affects the next request without restarting anything.
 */
package br.com.ralronex.portalarrecadacao.factory;

import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.service.SrvConsultaAtividade;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.repository.RepositoryParametroGeral;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class SrvConsultaAtividadeFactory extends EloLogger {

	@Resource
	private RepositoryParametroGeral repositoryParametroGeral;

	public SrvConsultaAtividade getConsultaAtividadeInstance(final SolicitacaoAlvaraEntity solicitacao) {

		final boolean usaGeo = this.repositoryParametroGeral.verificaIntegradoGeo();

		if (solicitacao.isSolicitacaoMEI() || solicitacao.isSolicitacaoJuridicaNormal()
				|| solicitacao.isSolicitacaoPrestadorServico()) {
			// MEI, regular legal-entity and service-provider requests all share the CNAE-based
			// pair of beans.
			return this.getBean(usaGeo ? "srvConsultaAtividadeNovoGeoImpl" : "srvConsultaAtividadeCnaeSemGeo");

		} else if (solicitacao.isSolicitacaoCBO()) {
			return this.getBean(usaGeo ? "srvConsultaAtividadeCboGeo" : "srvConsultaAtividadeCboSemGeo");
		}

		// A request of none of these kinds gets null instead of a bean.
		return null;

	}

	private SrvConsultaAtividade getBean(final String beanName) {
		return SpringContext.getBean(beanName, SrvConsultaAtividade.class);

	}

}
