/*
 * Loads the revenues for a payment guide by handing a filter to the licence request service, in
 * the order setFiltro, execute(), getReceitas(). Unlike the repository-based commands, the query
 * logic lives in the service.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaReceitasPorGuia;
import br.com.ralronex.portalarrecadacao.domain.vo.ReceitaVo;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraRedeSim;
import br.com.ralronex.tributacao.filter.GuiaRecolhimentoReceitaFiltro;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandCarregaReceitasPorGuia")
@Scope("prototype")
public class CommandCarregaReceitasPorGuiaImpl implements CommandCarregaReceitasPorGuia {

    @Resource
    private SrvSolicitacaoAlvaraRedeSim srvSolicitacaoAlvaraRedeSim;

    public GuiaRecolhimentoReceitaFiltro filtro;
    public List<ReceitaVo> receitas;

    @Override
    public void setFiltro(GuiaRecolhimentoReceitaFiltro filtro) {
	this.filtro = filtro;
    }

    @Override
    public List<ReceitaVo> getReceitas() {
	return receitas;
    }

    /**
     * Replaces receitas with the service's list; before the first call, getReceitas() returns
     * null.
     */
    public void execute() throws BaseException {
	receitas = srvSolicitacaoAlvaraRedeSim.carregarReceitas(filtro);
    }

}
