/*
 * Declares two ways to create a debt. One takes an already built debt together with its
 * installment, revenue and installment-revenue entities. The other builds the debt from a registry
 * entry, taxation entity, revenue, collection guide and due-date id, and only this variant
 * declares BaseException.
 */
package br.com.ralronex.tributacao.service;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAiseEntity;
import br.com.ralronex.tributacao.domain.aise.DebitoEntity;
import br.com.ralronex.tributacao.domain.aise.DebitoParcelaEntity;
import br.com.ralronex.tributacao.domain.aise.DebitoParcelaReceitaEntity;
import br.com.ralronex.tributacao.domain.aise.DebitoReceitaEntity;
import br.com.ralronex.tributacao.domain.aise.EntidadeTributacaoEntity;
import br.com.ralronex.tributacao.domain.aise.GuiaRecolhimentoEntity;
import br.com.ralronex.tributacao.domain.aise.ReceitaEntity;

public interface SrvDebitos {

	/**
	 * Gera um debito novo.
	 */
	DebitoEntity gerarDebitos(DebitoEntity debito, DebitoParcelaEntity debitoParcela, DebitoReceitaEntity debitoReceita,
			DebitoParcelaReceitaEntity debitoParecelaReceita);

	/**
	 * Gera um debito novo para o cadastro informado.
	 */
	DebitoEntity gerarDebitos(CadastroGeralAiseEntity cadastro, EntidadeTributacaoEntity entidadeTributacao,
			ReceitaEntity receita, GuiaRecolhimentoEntity guia, Long idVencimento) throws BaseException;
}
