/*
 * Loads the answer models that the repository returns for localization fees and keeps them for
 * getTaxasLocalizacao. It takes no input, so execute can run as soon as the instance is obtained;
 * the getter returns null before that.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaCodigoTaxaLocalizacao;
import br.com.ralronex.tributacao.domain.aise.ModeloRespostaEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryModeloResposta;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandCarregaCodigoTaxaLocalizacao")
@Scope("prototype")
public class CommandCarregaCodigoTaxaLocalizacaoImpl implements CommandCarregaCodigoTaxaLocalizacao{

	private List<ModeloRespostaEntity> listaTaxaLocalizao;
	@Resource
	private RepositoryModeloResposta repositoryModeloResposta;
	@Override
	public void execute() throws BaseException {	
		// The query takes no parameters, so each run returns whatever the repository holds at that
		// moment.
		listaTaxaLocalizao = repositoryModeloResposta.getListaModeloRespostaTaxaLocalizacao();
	}

	@Override
	public List<ModeloRespostaEntity> getTaxasLocalizacao() {
		return listaTaxaLocalizao;
	}

}
