/*
 * Finds the main generic frontage of a cadastro through the consulta previa service, keyed by the
 * cadastro geral primary key. The caller sets the key with setCadastroGeralAisePK, calls execute,
 * then reads getTestadaPrincipal, which is null until execute runs.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandBuscarTestadaGenericaPrincipal;
import br.com.ralronex.portalarrecadacao.service.SrvConsultaPrevia;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAisePK;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioTestadaGenericaEntity;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

/**
 * @see CommandBuscarTestadaGenericaPrincipal
 */
@EloCommand("commandBuscarTestadaGenericaPrincipal")
@Scope("prototype")
@SuppressWarnings("unused")
public class CommandBuscarTestadaGenericaPrincipalImpl implements CommandBuscarTestadaGenericaPrincipal {

	public void execute() throws BaseException {
		// The key is forwarded unchecked, so a key that was never set arrives at the service as
		// null.
		testadaPrincipal = srvConsultaPrevia.buscarTestadaGenericaPrincipal(cadastroGeralPK);
	}

	@Override
	public void setCadastroGeralAisePK(CadastroGeralAisePK cadastroGeral) {
		// Although the parameter is named cadastroGeral, it holds the primary key object, which is
		// kept in cadastroGeralPK for execute.
		this.cadastroGeralPK = cadastroGeral;
	}

	@Override
	public CadastroImobiliarioTestadaGenericaEntity getTestadaPrincipal() {
		return this.testadaPrincipal;
	}

	/**
	 * @see SrvConsultaPrevia
	 */
	@Resource
	private SrvConsultaPrevia srvConsultaPrevia;

	/**
	 * Testada principal do CE
	 */
	private CadastroImobiliarioTestadaGenericaEntity testadaPrincipal;

	/**
	 * Cadastro geral do Ce
	 */
	private CadastroGeralAisePK cadastroGeralPK;

}
