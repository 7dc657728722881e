/*
 * Lists the report records matching a module, code and name. Callers set the three filters, call
 * execute, then read the list from getRelatorio.
 */
package br.com.ralronex.tributacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.tributacao.command.CommandCarregaRelatorio;
import br.com.ralronex.tributacao.repository.aise.RepositoryRelRelatorio;
import br.com.ralronex.unico.domain.RelatorioEntity;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandCarregaRelatorio")
public class CommandCarregaRelatorioImpl implements CommandCarregaRelatorio {

	private String modulo;

	private String nome;

	private Long codigo;

	@Resource
	private RepositoryRelRelatorio repositoryRelRelatorio;

	private List<RelatorioEntity> relatorios;

	public void execute() throws BaseException {
		// The filters are passed in the order module, code, name, which differs from the field
		// order. Any filter never set is passed as null, and the list stays null until this runs.
		relatorios = repositoryRelRelatorio.findByModuloCodigoAndNome(modulo, codigo, nome);
	}

	@Override
	public void setCodigo(Long codigo) {
		this.codigo = codigo;
	}

	@Override
	public void setModulo(String modulo) {
		this.modulo = modulo;
	}

	@Override
	public void setNome(String nome) {
		this.nome = nome;
	}

	@Override
	public List<RelatorioEntity> getRelatorio() {
		return relatorios;
	}

}
