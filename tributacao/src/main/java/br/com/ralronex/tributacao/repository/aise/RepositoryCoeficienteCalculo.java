/*
 * Declares lookups that return BigDecimal fee and rate values, each keyed by exercise and entity
 * and, for some of them, by an area, a location fee type or an activity code.
 */
package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;

import java.math.BigDecimal;

public interface RepositoryCoeficienteCalculo extends RepositoryDef
{
	/**
	 * Parameter order differs between methods: here area comes first and entity last, while the
	 * rate methods take exercise, then entity, then area. Each call must match its own signature.
	 */
	BigDecimal retornaValorTaxaLocalizacao(BigDecimal area, String taxaLocalizacao,Long exercicio, Long entidade);
	BigDecimal retornaValorLicencaSanitaria(BigDecimal area, Long exercicio, Long entidade);
	/**
	 * The ISSQN code comes first here, while retornaValorAlvaraFixo takes its activity code last.
	 */
	BigDecimal retornaValorTaxaMobiliariaISSQN(Integer codigoISSQN, Long entidade,Long exercicio);
	BigDecimal retornaValorAlvaraFixo(Long exercicio,Long entidade, Integer codigoAtividade);
	BigDecimal retornaValorAlvaraURF(Long exercicio,Long entidade);
	BigDecimal retornaValorAliquotaTaxaLocalizacao(Long exercicio, Long entidade, BigDecimal area);
	BigDecimal retornaValorAliquotaTaxaVigilanciaSanitaria(Long exercicio, Long entidade, BigDecimal area);
}
