/*
 * Saves a logradouro record either through the Unico remote client or locally through Hibernate,
 * chosen by the total-integration flag. On the remote path the entity is converted, sent to the
 * client, and the local row is then looked up by the Unico id the service returns. On the local
 * path the entity is validated and, if it has no logradouro code yet, given a per-city sequence
 * value before saveOrUpdate.
 */
package br.com.ralronex.tributacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.exception.common.ValidacaoException;
import br.com.ralronex.tributacao.domain.aise.LogradouroEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryLogradouro;
import br.com.ralronex.tributacao.service.SrvLogradouro;
import br.com.ralronex.tributacao.service.SrvUnico;
import br.com.ralronex.unico.rest.client.LogradouroUnicoClient;
import br.com.ralronex.unico.rest.domain.LogradouroUnico;
import br.com.ralronex.unico.rest.exception.UnicoClientException;
import br.com.ralronex.unico.rest.function.LogradouroEntityToLogradouroUnicoFunction;

import javax.annotation.Resource;

@EloService("srvLogradouro")
public class SrvLogradouroImpl implements SrvLogradouro {

	@Resource
	private SrvUnico srvUnico;

	@Resource
	private RepositoryLogradouro repositoryLogradouro;

	@Resource
	private LogradouroUnicoClient logradouroUnicoClient;

	@Override
	public LogradouroEntity salvar(LogradouroEntity logradouro) throws UnicoClientException, ValidacaoException {
		// Only isIntegradoTotal is consulted, so partial integration falls through to the local
		// Hibernate save.
		if (srvUnico.isIntegradoTotal()) {
			return salvarOuAtualizarUnico(logradouro);
		} else {
			return salvarOuAtualizarHibernate(logradouro);
		}
	}

	private LogradouroEntity salvarOuAtualizarUnico(LogradouroEntity logradouro) throws UnicoClientException {
		LogradouroUnico logradouroUnico = new LogradouroEntityToLogradouroUnicoFunction().apply(logradouro);
		logradouroUnico = logradouroUnicoClient.salvarOuAtualizar(logradouroUnico);
		// The argument itself is not returned. The caller gets whatever the repository holds for
		// the Unico id returned by the service.
		return repositoryLogradouro.findByIdUnico(logradouroUnico.getId());
	}

	private LogradouroEntity salvarOuAtualizarHibernate(LogradouroEntity logradouro) throws ValidacaoException {
		// Incomplete data is rejected before any id is drawn, so no sequence lookup happens for
		// invalid input.
		if (logradouro.faltaInformacoes()) {
			throw new ValidacaoException("Informe todos os dados do logradouro!");
		}
		atribuirId(logradouro);
		return repositoryLogradouro.saveOrUpdate(logradouro);
	}

	/*
	 * Nestes casos o banco que decide o ID do logradouro
	 */
	private void atribuirId(LogradouroEntity logradouro) {
		// A lookup happens only when the logradouro code is null, so an update keeps its existing
		// key. The city id is passed as text; for example, city id 4205 is sent as "4205".
		if (logradouro.getId().getLogradouro() == null) {
			String codigoCidade = logradouro.getId().getCidade().getId().toString();
			logradouro.getId().setLogradouro(repositoryLogradouro.getSequencePorCidade(codigoCidade));
		}
	}

}
