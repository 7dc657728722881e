/*
 * Declares queries for DAS records of a register given as a CadastroGeralVo: by competence year,
 * by exercise and month, or over a twelve-month window set by a Calendar date. It also returns the
 * annex number of the register's activity as a Long.
 */
package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.DasUnicoEntity;
import br.com.ralronex.tributacao.domain.vo.CadastroGeralVo;

import java.util.Calendar;
import java.util.List;

public interface RepositoryDasUnico extends RepositoryDef
{
	DasUnicoEntity findByCadastroGeralAndRegistro(CadastroGeralVo cadastroGeral, Integer anoCompetencia);
	DasUnicoEntity find(CadastroGeralVo cadastro, Integer exercicio, Integer mes);
	List<DasUnicoEntity> findAllUnlimited();
	List<DasUnicoEntity> findLast12Month(CadastroGeralVo cadastro, Calendar dataDesejada);
	Long findAnexoDaAtividadeSimplesNacionalByCadastroGeral(CadastroGeralVo cadastroGeral);
}
