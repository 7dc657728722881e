package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.exception.common.EValueRequired;
import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralImagemEntity;
import br.com.ralronex.tributacao.domain.vo.CadastroGeralImagemVo;

/**
 * Images and files of a cadastro geral. nextSequence supplies the id for a new image.
 * gravarArquivoVo declares the checked EValueRequired, so callers must handle it.
 * removeByIdDocumento deletes by the same document id that findVoById reads.
 */
public interface RepositoryCadastroGeralImagem extends RepositoryDef {
	/**
	 * Salva ou atualiza uma imagem.
	 * 
	 * @param image {@link CadastroGeralImagemEntity}
	 * @return {@link CadastroGeralImagemEntity}
	 */
	public CadastroGeralImagemEntity saveOrUpdate(CadastroGeralImagemEntity image);

	/**
	 * Carrega o próximo valor da sequência
	 * 
	 * @return Long acrescentado de 1
	 */
	public Long nextSequence();

	/**
	 * Salva no sistema um arquivo e sua imagem por {@link CadastroGeralImagemVo}
	 * 
	 * @param arquivoImagem
	 * @return {@link CadastroGeralImagemVo}
	 * @throws EValueRequired
	 */
	public CadastroGeralImagemVo gravarArquivoVo(CadastroGeralImagemVo arquivoImagem) throws EValueRequired;

	/**
	 * Retorno de arquivo por ID documento
	 * @param idDocumento
	 * @return {@link CadastroGeralImagemVo}
	 */
	CadastroGeralImagemVo findVoById(Long idDocumento);
	
	/**
	 * Metodo utilizado para carregar a logomarca do cadastro por id cadastro
	 * 
	 * @param idCadastro
	 * @return {@link CadastroGeralImagemVo}
	 */
	CadastroGeralImagemVo carregarLogomarcaPorIdcadastro(Long idCadastro);
	
	/**
	 * Metodo utilizado para remover um arquivo onde o iddocumento eh igual ao id passado
	 * @param idDocumento
	 */
	public void removeByIdDocumento(Long idDocumento);
}
