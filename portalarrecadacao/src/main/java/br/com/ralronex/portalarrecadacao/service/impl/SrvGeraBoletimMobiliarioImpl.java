/*
 * Builds the boletim mobiliário entities for an alvará request and saves them.
 * geraBoletimMobiliario loads the configured boletim entries for the request's tipo de inscrição
 * and splits them into two instance lists: entries with a fixed resposta and entries without one.
 * Fixed entries become entities by resolving their modelo resposta and either reusing a stored
 * boletim or creating a new one. Dynamic entries are handed to a taxa service picked by a factory.
 * Because the lists are shared instance state, the split must run before both generators in the
 * same call. Saving is a separate call that takes whatever list it is given.
 */
package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.domain.BoletimMobiliarioAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.portalarrecadacao.factory.SrvConsultaTaxaMobiliariaFactory;
import br.com.ralronex.portalarrecadacao.repository.RepositoryBoletimMobiliarioAlvara;
import br.com.ralronex.portalarrecadacao.repository.RepositoryConfiguracaoAtividadeBoletim;
import br.com.ralronex.portalarrecadacao.service.SrvConsultaTaxaMobiliaria;
import br.com.ralronex.portalarrecadacao.service.SrvGeraBoletimMobiliario;
import br.com.ralronex.tributacao.domain.aise.BoletimMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.BoletimMobiliarioPK;
import br.com.ralronex.tributacao.domain.aise.ModeloRespostaEntity;
import br.com.ralronex.tributacao.domain.aise.ModeloRespostaPK;
import br.com.ralronex.tributacao.repository.aise.RepositoryBoletimMobiliario;
import br.com.ralronex.tributacao.repository.aise.RepositoryCoeficienteCalculo;
import br.com.ralronex.tributacao.repository.aise.RepositoryContratoSocial;
import br.com.ralronex.tributacao.repository.aise.RepositoryEntidadeTributacao;
import br.com.ralronex.tributacao.repository.aise.RepositoryModeloResposta;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

/**
 * Prototype scope keeps the per-call lists below from being shared between concurrent callers.
 */
@EloService(value = "srvGeraBoletimMobiliario")
@Scope(value = "prototype")
public class SrvGeraBoletimMobiliarioImpl extends EloLogger implements SrvGeraBoletimMobiliario {

	/**
	 * Supplies the configured boletim entries, queried by the request's tipo de inscrição.
	 */
	@Resource
	private RepositoryBoletimMobiliarioAlvara repositoryBoletimMobiliarioAlvara;

	@Resource
	private RepositoryModeloResposta repositoryModeloResposta;

	@Resource
	private RepositoryBoletimMobiliario repositoryBoletimMobiliario;

	@Resource
	private RepositoryContratoSocial repositoryContratoSocial;

	@Resource
	private RepositoryConfiguracaoAtividadeBoletim repositoryConfiguracaoAtividadeBoletim;

	@Resource
	private RepositoryCoeficienteCalculo repositoryCoeficienteCalculo;

	@Resource
	private RepositoryEntidadeTributacao repositoryEntidadeTributacao;

	/**
	 * Picks the taxa service for a given request; a null result means the dynamic entries produce
	 * no boletins.
	 */
	@Resource
	private SrvConsultaTaxaMobiliariaFactory srvConsultaTaxaMobiliariaFactory;

	/**
	 * These lists are filled by separarBoletinsValorFixoEDinamico on each call and read by both
	 * generators.
	 */
	private final List<BoletimMobiliarioAlvaraEntity> listaBoletimValorFixo = new ArrayList<>();
	private final List<BoletimMobiliarioAlvaraEntity> listaBoletimValorDinamico = new ArrayList<>();

	/**
	 * Replaces the injected repository; only these three repositories have setters here.
	 */
	public void setRepositoryConfiguracaoAtividadeBoletim(
			final RepositoryConfiguracaoAtividadeBoletim repositoryConfiguracaoAtividadeBoletim) {
		this.repositoryConfiguracaoAtividadeBoletim = repositoryConfiguracaoAtividadeBoletim;
	}

	public void setRepositoryCoeficienteCalculo(final RepositoryCoeficienteCalculo repositoryCoeficienteCalculo) {
		this.repositoryCoeficienteCalculo = repositoryCoeficienteCalculo;
	}

	public void setRepositoryEntidadeTributacao(final RepositoryEntidadeTributacao repositoryEntidadeTributacao) {
		this.repositoryEntidadeTributacao = repositoryEntidadeTributacao;
	}

	@Override
	public List<BoletimMobiliarioEntity> geraBoletimMobiliario(final SolicitacaoAlvaraEntity solicitacaoAlvara)
			throws BaseException {
		final List<BoletimMobiliarioEntity> boletins = new ArrayList<>();

		// This must run before both generators, because they only read the lists it fills.
		separarBoletinsValorFixoEDinamico(solicitacaoAlvara);

		// Fixed boletins come first in the returned list, followed by the dynamic ones.
		boletins.addAll(geraBoletimMobiliarioComValorFixo(solicitacaoAlvara));
		boletins.addAll(geraBoletimMobiliarioComValorDinamico(solicitacaoAlvara));

		return boletins;
	}

	private void separarBoletinsValorFixoEDinamico(final SolicitacaoAlvaraEntity solicitacaoAlvara) {

		// The result is iterated without a null check, so the repository must return a list. An
		// empty list leaves both lists empty and the call returns no boletins.
		final List<BoletimMobiliarioAlvaraEntity> listaTodosBoletins =
				repositoryBoletimMobiliarioAlvara.recuperarBoletimMobiliarioAlvara(solicitacaoAlvara.getTipoDeInscricao());

		// Clearing first drops the entries left by an earlier call on the same instance. Without
		// it, a reused instance would return those boletins again.
		listaBoletimValorDinamico.clear();
		listaBoletimValorFixo.clear();

		for (final BoletimMobiliarioAlvaraEntity boletim : listaTodosBoletins) {
			// An entry with no fixed resposta is dynamic, and its answer comes from the taxa
			// service.
			if (Objects.isNull(boletim.getResposta())) {
				listaBoletimValorDinamico.add(boletim);
			} else {
				listaBoletimValorFixo.add(boletim);
			}
		}
	}

	@SuppressWarnings("null")
	private List<BoletimMobiliarioEntity> geraBoletimMobiliarioComValorFixo(
			final SolicitacaoAlvaraEntity solicitacaoAlvara) throws BaseException {
		final List<BoletimMobiliarioEntity> boletins = new ArrayList<>();

		try {
			BoletimMobiliarioEntity boletim;

			for (final BoletimMobiliarioAlvaraEntity boletimAlvara : listaBoletimValorFixo) {
				// An existing boletim for the same cadastro geral and modelo campo is reused and
				// its resposta replaced. Otherwise a new one is keyed by the cadastro mobiliário.
				boletim = repositoryBoletimMobiliario.findByCadastroGeralAndModelCampo(
						solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral(),
						boletimAlvara.getModeloIdentificacao().getModeloCampo());

				// A probe object carrying only the configured resposta id is resolved against the
				// entry's modelo identificação. The variable is then reassigned to the
				// repository's result.
				ModeloRespostaEntity modeloResposta = new ModeloRespostaEntity();
				ModeloRespostaPK idModeloResposta = new ModeloRespostaPK();

				idModeloResposta.setModeloResposta(boletimAlvara.getResposta());
				modeloResposta.setId(idModeloResposta);

				modeloResposta = repositoryModeloResposta
						.getModeloRespostaPorIdentificacao(boletimAlvara.getModeloIdentificacao(), modeloResposta);

				// A new boletim's key pairs the request's cadastro mobiliário with the resolved
				// resposta. For example, configured resposta B and no stored boletim give a new
				// key of (cadastro, B).
				if (Objects.isNull(boletim)) {
					boletim = new BoletimMobiliarioEntity();

					BoletimMobiliarioPK idBoletim = new BoletimMobiliarioPK();
					idBoletim.setCadastroMobiliario(solicitacaoAlvara.getCadastroMobiliario());
					idBoletim.setModeloResposta(modeloResposta);

					boletim.setId(idBoletim);
				} else {
					// A stored boletim keeps its loaded cadastro and gets only the resolved
					// resposta in its key. For example, a stored boletim holding resposta A with
					// configured B ends up holding B.
					boletim.getId().setModeloResposta(modeloResposta);
				}

				boletins.add(boletim);
			}
		} catch (final Exception e) {
			// The error is logged and rethrown, so a partial list is never returned.
			logger.error("Erro ao gerar boletins com valores fixos - " + e.getMessage(), e);
			// Any exception, including a null from a missing cadastro mobiliário or modelo, is
			// wrapped with the original as its cause.
			throw new SolicitacaoAlvaraException("Erro ao gerar boletins com valores fixos", e);
		}

		return boletins;
	}

	@SuppressWarnings("null")
	private List<BoletimMobiliarioEntity> geraBoletimMobiliarioComValorDinamico(
			final SolicitacaoAlvaraEntity solicitacaoAlvara) throws BaseException {

		final List<BoletimMobiliarioEntity> boletins = new ArrayList<>();

		try {

			SrvConsultaTaxaMobiliaria consultaTaxaMobiliaria =
					srvConsultaTaxaMobiliariaFactory.getConsultaTaxaMobiliariaInstance(solicitacaoAlvara);

			// When the factory yields no service, no dynamic boletins are produced.
			if (Objects.nonNull(consultaTaxaMobiliaria)) {
				for (final BoletimMobiliarioAlvaraEntity boletimAlvara : listaBoletimValorDinamico) {
					// A single dynamic entry can yield zero or more boletins, and they are
					// appended in the order the service returns them.
					boletins.addAll(consultaTaxaMobiliaria.getBoletins(solicitacaoAlvara, boletimAlvara));
				}
			}

		} catch (final Exception e) {
			logger.error("Erro ao gerar boletins com valores dinâmicos - " + e.getMessage(), e);
			// As with fixed values, any failure discards the partial list and is rethrown wrapped,
			// with its cause kept.
			throw new SolicitacaoAlvaraException("Erro ao gerar boletins com valores dinâmicos", e);
		}

		return boletins;
	}

	@Override
	public void salvarBoletinsMobiliario(final List<BoletimMobiliarioEntity> boletinsGerados) {
		// Each boletim is saved or updated, then a single flush writes them all.
		for (final BoletimMobiliarioEntity boletim : boletinsGerados) {
			// Nothing is deduplicated here, so a boletim that appears twice in the list is passed
			// to saveOrUpdate twice.
			repositoryBoletimMobiliario.saveOrUpdate(boletim);
		}
		// The flush runs once, after the loop, even when the list is empty.
		repositoryBoletimMobiliario.flush();
	}


}
