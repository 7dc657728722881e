package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.vo.CadastroGeralVoPK;
import br.com.ralronex.tributacao.domain.vo.DebitoVO;
import br.com.ralronex.util.exceptions.InvalidArgument;
import br.com.ralronex.util.filter.HashMapEloFilter;

import java.util.List;

/**
 * Repository Debito
 *
 */
public interface RepositoryViewDebito extends RepositoryDef {

	/**
	 * Retorna a lista de débitos da empresa
	 * 
	 * @param empresa
	 * @param filter
	 * @return
	 * @throws InvalidArgument 
	 */
	List<DebitoVO> findByFilter(CadastroGeralVoPK empresa, HashMapEloFilter filter) throws InvalidArgument;
    
}
