package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.ContatoPessoaEntity;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;
import br.com.ralronex.unico.rest.exception.UnicoClientException;

import java.util.List;

public interface RepositoryContatoPessoa extends RepositoryDef
{
	/**
	 * The sequence is returned per person.
	 */
	Long retornaSequenciaContatoPessoa (PessoaEntity pessoa);
	ContatoPessoaEntity carregarUltimoContato(PessoaEntity pessoa);
	/**
	 * Takes a single Long, while findByIdPessoaIdSequencia needs both the person id and the
	 * sequence.
	 */
	ContatoPessoaEntity loadByIdUnico(Long chave);
	ContatoPessoaEntity findByIdPessoaIdSequencia(Long idPessoa ,Long sequencia);
	ContatoPessoaEntity refresh(ContatoPessoaEntity contato);

	/**
	 * Salva um registro de Contato pessoa no Unico.
	 * 
	 * @param contato contato a ser salvo
	 * @throws UnicoClientException em caso de falha na comunicação com o Unico
	 */
	ContatoPessoaEntity saveOrUpdateUnico(ContatoPessoaEntity contato) throws UnicoClientException;
	/**
	 * Declares no UnicoClientException, unlike saveOrUpdateUnico above.
	 */
	ContatoPessoaEntity saveOrUpdateHibernate(ContatoPessoaEntity contato);

	List<ContatoPessoaEntity> getListaContatoPorPessoa(PessoaEntity pessoa);
}
