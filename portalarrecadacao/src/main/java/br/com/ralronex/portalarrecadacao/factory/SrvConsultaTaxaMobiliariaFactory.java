/*
 * Finds the tax-lookup service for a permit request by reading a permit parameter whose value is a
 * Spring bean name. The parameter is stored per tax entity, so the entity for the current fiscal
 * year is fetched first and its id is used as the key. Nothing is cached, so each call repeats
 * both queries and a changed parameter takes effect at once.
 */
package br.com.ralronex.portalarrecadacao.factory;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.repository.RepositoryParametroAlvara;
import br.com.ralronex.portalarrecadacao.service.SrvConsultaTaxaMobiliaria;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.domain.aise.EntidadeTributacaoEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryEntidadeTributacao;
import br.com.ralronex.util.date.EloDateUtils;
import br.com.ralronex.util.string.EloStringUtils;

import java.util.Date;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class SrvConsultaTaxaMobiliariaFactory {

	@Resource
	private RepositoryParametroAlvara repositoryParametroAlvara;

	@Resource
	private RepositoryEntidadeTributacao repositoryEntidadeTributacao;

	public SrvConsultaTaxaMobiliaria getConsultaTaxaMobiliariaInstance(SolicitacaoAlvaraEntity solicitacao)
			throws BaseException {

		// The fiscal year comes from the system clock, so any call made during 2024 looks up
		// exercise 2024, whatever the request's own dates are.
		EntidadeTributacaoEntity entidade = this.repositoryEntidadeTributacao
				.getExercicioAtual((long) EloDateUtils.getYear(new Date()));

		ParametroAlvaraEntity parametro = this.repositoryParametroAlvara
				.getParametroAlvara(entidade.getId().getEntidade(), ParametroAlvaraEnum.NOME_DO_SERVICE_CONSULTA_TAXA_MOBILIARIA);

		// A missing or blank parameter means no service is configured, and the caller gets null
		// rather than an exception.
		if (parametro == null || EloStringUtils.isEmpty(parametro.getValor()))
			return null;

		SrvConsultaTaxaMobiliaria srvConsultaTaxaMobiliaria = this.getBean(parametro.getValor());

		return srvConsultaTaxaMobiliaria;

	}

	private SrvConsultaTaxaMobiliaria getBean(final String beanName) {
		return SpringContext.getBean(beanName, SrvConsultaTaxaMobiliaria.class);

	}

}
