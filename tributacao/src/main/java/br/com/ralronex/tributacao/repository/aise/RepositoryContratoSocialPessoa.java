/*
 * Declares saving, removal and lookups for the participants of a social contract, by contract key,
 * by participant key or by issid.
 */
package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.ContratoSocialPessoaEntity;
import br.com.ralronex.tributacao.domain.aise.ContratoSocialPessoaPK;

import java.util.List;

public interface RepositoryContratoSocialPessoa extends RepositoryDef {

	List<ContratoSocialPessoaEntity> carregaListaParticipantesContratoSocial(Long chave);
	ContratoSocialPessoaEntity saveOrUpdate(ContratoSocialPessoaEntity participante);
	/**
	 * loadByIssId declares BaseException, while findByIssId on the next line declares no checked
	 * exception, so callers pick between the two forms.
	 */
	ContratoSocialPessoaEntity loadByIssId(Long issid) throws BaseException;
	ContratoSocialPessoaEntity findByIssId(Long issid);
	/**
	 * Removal goes either by a Long id or by passing the participant entity on the next line.
	 */
	void removeByPk(Long id);
	void remove(ContratoSocialPessoaEntity participante);
	ContratoSocialPessoaEntity findByContratoSocialPessoa(ContratoSocialPessoaPK chave);
}
