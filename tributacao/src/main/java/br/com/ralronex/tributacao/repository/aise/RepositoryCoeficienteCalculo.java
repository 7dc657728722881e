package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;

import java.math.BigDecimal;

public interface RepositoryCoeficienteCalculo extends RepositoryDef
{
	/**
	 * Every lookup returns a BigDecimal. Parameter order varies from method to method, so check
	 * positions when calling.
	 */
	BigDecimal retornaValorTaxaLocalizacao(BigDecimal valor, String tipo,Long exercicio, Long receitaCalculo);
	BigDecimal retornaValorLicencaSanitaria(BigDecimal valor, Long exercicio, Long receitaCalculo);
	/**
	 * The count comes first here but last in retornaValorAlvaraFixo.
	 */
	BigDecimal retornaValorTaxaMobiliariaISSQN(Integer quantidadeProfissional, Long exercicio,Long receitaCalculo);
	BigDecimal retornaValorAlvaraFixo(Long exercicio,Long receitaCalculo, Integer quantidadePessoas);
	BigDecimal retornaValorAlvaraURF(Long exercicio,Long receitaCalculo);
	BigDecimal retornaValorAliquotaTaxaLocalizacao(Long exercicio, Long idReceitaCalculo, BigDecimal metragem);
	BigDecimal retornaValorAliquotaTaxaVigilanciaSanitaria(Long exercicio, Long idReceitaCalculo, BigDecimal valorOrigem);
}
