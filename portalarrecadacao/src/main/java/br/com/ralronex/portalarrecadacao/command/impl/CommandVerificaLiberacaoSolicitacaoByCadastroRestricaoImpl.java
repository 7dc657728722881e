/*
 * Command that checks whether a solicitation is released with respect to one specific restriction
 * registration. Both ids go in through their setters, execute passes them together to the
 * restriction repository, and getLiberado returns the stored answer.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandVerificaLiberacaoSolicitacaoByCadastroRestricao;
import br.com.ralronex.portalarrecadacao.repository.RepositoryRestricaoAlvara;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandVerificaLiberacaoSolicitacaoByCadastroRestricao")
public class CommandVerificaLiberacaoSolicitacaoByCadastroRestricaoImpl implements CommandVerificaLiberacaoSolicitacaoByCadastroRestricao {

	private Long idSolicitacao;
	
	private Long idCadastroRestricao;
	
	/**
	 * Primitive flag, false until execute runs.
	 */
	private boolean liberado;

	@Resource
	private RepositoryRestricaoAlvara repositoryRestricaoAlvara;

    @Override
    public void execute() throws BaseException {
        // Argument order matters: the solicitation id goes first and the restriction registration
        // id second, matching the repository method's parameters.
        liberado = repositoryRestricaoAlvara.verificarLiberacaoSolicitacaoByCadRestricao(idSolicitacao, idCadastroRestricao);
    }
	
	@Override
	public void setSolicitacao(Long idSolicitacao) {
		this.idSolicitacao = idSolicitacao;
	}

	@Override
	public void setCadastroRestricao(Long idCadastroRestricao) {
		this.idCadastroRestricao = idCadastroRestricao;
	}

	@Override
	public boolean getLiberado() {
		return liberado;
	}
	
}
