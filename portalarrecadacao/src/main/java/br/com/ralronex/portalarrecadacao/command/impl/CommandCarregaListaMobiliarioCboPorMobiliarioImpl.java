/*
 * Fetches the CBO records linked to one mobiliário register through RepositoryMobiliarioCbo and
 * holds the list for the caller. The call order is setCodigo, execute, getListaMobiliarioCbo. The
 * result is the repository's list, unfiltered, and stays null if execute never ran.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaListaMobiliarioCboPorMobiliario;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioCboEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryMobiliarioCbo;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandCarregaListaMobiliarioCboPorMobiliario")
@Scope("prototype")
public class CommandCarregaListaMobiliarioCboPorMobiliarioImpl implements CommandCarregaListaMobiliarioCboPorMobiliario {

	private Long codigo;
	
	private List<CadastroMobiliarioCboEntity> listaMobiliarioCbo;
	
	@Resource
	private RepositoryMobiliarioCbo repositoryMobiliarioCbo;

	public void execute() throws BaseException {
		// codigo goes to the repository exactly as set, null included, so any check on it is up to
		// the repository.
		listaMobiliarioCbo = repositoryMobiliarioCbo.carregarListaMobiliarioCboPorMobiliario(codigo);
	}

	@Override
	public List<CadastroMobiliarioCboEntity> getListaMobiliarioCbo() {
		return listaMobiliarioCbo;
	}

	@Override
	public void setCodigo(Long codigo) {
		this.codigo = codigo;
	}

}
