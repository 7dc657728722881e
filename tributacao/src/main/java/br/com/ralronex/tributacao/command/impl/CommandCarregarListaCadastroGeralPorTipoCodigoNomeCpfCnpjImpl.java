/*
 * Searches general registrations by registration type, code, name and CPF or CNPJ, and stores the
 * resulting list for the getter. Callers set whichever filters they need, call execute, then read
 * the list. The prototype scope keeps the filters and the result private to each instance.
 */
package br.com.ralronex.tributacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.tributacao.command.CommandCarregarListaCadastroGeralPorTipoCodigoNomeCpfCnpj;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAiseEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryCadastroGeral;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

/**
 * Implementação da classe que busca dados da pessoa de acordo com seu tipo de cadastros.
 *
 */
@EloCommand(value = "commandCarregarListaCadastroGeralPorTipoCodigoNomeCpfCnpj")
@Scope("prototype")
public class CommandCarregarListaCadastroGeralPorTipoCodigoNomeCpfCnpjImpl implements CommandCarregarListaCadastroGeralPorTipoCodigoNomeCpfCnpj{
	
	/**
	 * Null until execute runs.
	 */
	private List<CadastroGeralAiseEntity> listaCadastroGeral;
	
	private Long tipoCadastro;
	private Long cadastroGeral;
	private String nome;
	private String cpfCnpj;
	
	@Resource
	private RepositoryCadastroGeral repositoryCadastroGeral;

	public void execute() throws BaseException {
		// The repository receives the CPF or CNPJ before the name, the reverse of the field order,
		// plus a fixed false as its last argument. Unset filters are passed as null.
		listaCadastroGeral = repositoryCadastroGeral.carregarListaCadastroGeralPorTipoCodigoCnpjCpfNome(tipoCadastro, cadastroGeral, cpfCnpj, nome, false);		
	}

	@Override
	public List<CadastroGeralAiseEntity> getListaCadastroGeral() {
		return listaCadastroGeral;
	}

	@Override
	public void setTipoCadastro(Long tipoCadastro) {
		this.tipoCadastro = tipoCadastro;
	}

	@Override
	public void setCadastroGeral(Long cadastroGeral) {
		this.cadastroGeral = cadastroGeral;
	}

	@Override
	public void setNome(String nome) {
		this.nome = nome;
	}

	@Override
	public void setCpfCnpj(String cpfCnpj) {
		this.cpfCnpj = cpfCnpj;
	}
}
