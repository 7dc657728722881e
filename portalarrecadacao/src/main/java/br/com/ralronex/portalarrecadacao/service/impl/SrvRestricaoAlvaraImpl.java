/*
 * Records the restrictions raised against a permit request, turning each restriction-catalogue
 * entry in the current list into a persisted restriction row. When the request already has
 * restriction rows, only catalogue entries not yet linked by one of them are inserted; otherwise
 * every current entry is inserted. Rows already present are neither updated nor removed. Any
 * failure is logged and rethrown as a SolicitacaoAlvaraException.
 */
package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.domain.RestricaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.portalarrecadacao.repository.RepositoryRestricaoAlvara;
import br.com.ralronex.portalarrecadacao.service.SrvRestricaoAlvara;
import br.com.ralronex.portalarrecadacao.utils.params.PortalUtils;
import br.com.ralronex.tributacao.domain.aise.CadastroRestricaoAlvaraEntity;
import br.com.ralronex.tributacao.domain.aise.EntidadeTributacaoEntity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service("srvRestricaoAlvara")
public class SrvRestricaoAlvaraImpl extends EloLogger implements SrvRestricaoAlvara {

	@Resource
	private RepositoryRestricaoAlvara repositoryRestricaoAlvara;
	
	/**
	 * Each new row gets the request's property registration, request number, tax entity and the
	 * current time. A null current list fails inside the try and surfaces as
	 * SolicitacaoAlvaraException.
	 */
	@Override
	public void salvarRestricaoAlvara(List<RestricaoAlvaraEntity> listaRestricaoAlvaraExistente, List<CadastroRestricaoAlvaraEntity> listaRestricaoAlvaraAtual,
			SolicitacaoAlvaraEntity solicitacaoAlvara, EntidadeTributacaoEntity entidadeTributacao) throws SolicitacaoAlvaraException {		
		try {
			// A null or empty existing list takes the else branch, which inserts everything
			// without comparing.
			if (listaRestricaoAlvaraExistente != null && !listaRestricaoAlvaraExistente.isEmpty()) {

				// Comparison is done on catalogue entries, not on the restriction rows that wrap
				// them.
				List<CadastroRestricaoAlvaraEntity> listaCadRestricaoExistente = new ArrayList<CadastroRestricaoAlvaraEntity>();
				for (RestricaoAlvaraEntity restricaoExistente : listaRestricaoAlvaraExistente) {
					listaCadRestricaoExistente.add(restricaoExistente.getCadastroRestricaoAlvara());
				}

				List<CadastroRestricaoAlvaraEntity> listaCadInsert = new ArrayList<CadastroRestricaoAlvaraEntity>();

				// Matching relies on CadastroRestricaoAlvaraEntity.equals: existing rows for A and
				// B with current A and C insert only C, and B is kept.
				for (CadastroRestricaoAlvaraEntity cadastroRestricao : listaRestricaoAlvaraAtual) {
					if (!listaCadRestricaoExistente.contains(cadastroRestricao)) {
						listaCadInsert.add(cadastroRestricao);
					}
				}

				for (CadastroRestricaoAlvaraEntity cadastroRestricao : listaCadInsert) {
					RestricaoAlvaraEntity restricaoAlvara = new RestricaoAlvaraEntity();

					restricaoAlvara.setCadastroImobiliario(solicitacaoAlvara.getCadastroImobiliario());

					// The business registration is copied only when both it and its id code are
					// present, so the row's field otherwise stays as the new entity left it.
					if (Objects.nonNull(solicitacaoAlvara.getCadastroMobiliario())
							&& Objects.nonNull(solicitacaoAlvara.getCadastroMobiliario().getId().getCodigo())){
						restricaoAlvara.setCadastroMobiliario(solicitacaoAlvara.getCadastroMobiliario());
					}

					// New restrictions start as not authorized ("N").
					restricaoAlvara.setAutorizado("N");

					restricaoAlvara.setDescricao(cadastroRestricao.getDescricao());

					restricaoAlvara.setData(Calendar.getInstance().getTime());

					restricaoAlvara.setSolicitacaoAlvara(solicitacaoAlvara);
					restricaoAlvara.setExercicio(entidadeTributacao);
					restricaoAlvara.setRestricaoAlvara(solicitacaoAlvara.getNumeroSolicitacao());
					restricaoAlvara.setCadastroRestricaoAlvara(cadastroRestricao);
					
					// The repository sequence is consulted only when the id is still null, before
					// saving.
					if(restricaoAlvara.getIdRestricaoAlvara() == null)
						restricaoAlvara.setIdRestricaoAlvara(repositoryRestricaoAlvara.getSequence());
					
					// When the catalogue id matches the configured code from PortalUtils, the
					// requester's CPF/CNPJ is stored for verification.
					if(restricaoAlvara.getCadastroRestricaoAlvara().getIdRestricao().equals(PortalUtils.getCodRestricaocadPessoaJaExistente())) {
						restricaoAlvara.setCampoVerificacao(solicitacaoAlvara.getCpfCnpj());
					}

					repositoryRestricaoAlvara.saveOrUpdate(restricaoAlvara);
				}
			} else {
				// The business registration is copied here without the null checks of the other
				// branch.
				for (CadastroRestricaoAlvaraEntity cadastro : listaRestricaoAlvaraAtual) {
					RestricaoAlvaraEntity restricaoAlvara = new RestricaoAlvaraEntity();

					restricaoAlvara.setCadastroImobiliario(solicitacaoAlvara.getCadastroImobiliario());
					restricaoAlvara.setCadastroMobiliario(solicitacaoAlvara.getCadastroMobiliario());
					restricaoAlvara.setAutorizado("N");
					restricaoAlvara.setDescricao(cadastro.getDescricao());
					restricaoAlvara.setData(Calendar.getInstance().getTime());
					restricaoAlvara.setSolicitacaoAlvara(solicitacaoAlvara);
					restricaoAlvara.setExercicio(entidadeTributacao);
					restricaoAlvara.setRestricaoAlvara(solicitacaoAlvara.getNumeroSolicitacao());
					restricaoAlvara.setCadastroRestricaoAlvara(cadastro);
					
					if(restricaoAlvara.getIdRestricaoAlvara() == null)
						restricaoAlvara.setIdRestricaoAlvara(repositoryRestricaoAlvara.getSequence());				
					
					if(restricaoAlvara.getCadastroRestricaoAlvara().getIdRestricao().equals(PortalUtils.getCodRestricaocadPessoaJaExistente())) {
						restricaoAlvara.setCampoVerificacao(solicitacaoAlvara.getCpfCnpj());
					}

					repositoryRestricaoAlvara.saveOrUpdate(restricaoAlvara);
				}
			}
		} catch (Exception e) {
			// The full stack trace is also in this log. The exception thrown below carries
			// e as its cause.
			logger.error(e.getMessage(), e);
			// The message is a fixed prefix, and the cause keeps the underlying error.
			throw new SolicitacaoAlvaraException("Falha ao gravar restricao de alvara: ", e);
		}
	}
	
}
