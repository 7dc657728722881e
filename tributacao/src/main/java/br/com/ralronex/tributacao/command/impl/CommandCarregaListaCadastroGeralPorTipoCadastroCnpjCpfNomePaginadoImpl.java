/*
 * Runs a paged search of general registrations by registration type, name and CPF/CNPJ, then reads
 * each result's person contacts and addresses before the page is returned. Callers set the
 * filters, call execute, then read the page, and the getter returns null before execute has run.
 * Prototype scope gives each lookup its own instance, so filter fields are not shared between
 * callers.
 */
package br.com.ralronex.tributacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.domain.Page;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.tributacao.command.CommandCarregaListaCadastroGeralPorTipoCadastroCnpjCpfNomePaginado;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAiseEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryCadastroGeral;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandCarregaListaCadastroGeralPorCnpjCpfNomePaginado")
public class CommandCarregaListaCadastroGeralPorTipoCadastroCnpjCpfNomePaginadoImpl implements CommandCarregaListaCadastroGeralPorTipoCadastroCnpjCpfNomePaginado {

	@Resource
	private RepositoryCadastroGeral repositoryCadastroGeral;

	// params
	private Page<CadastroGeralAiseEntity> listaCadastroGeral;
	private Long tipoCadastro;
	private String nome;
	private String cnpjCpf;
	private Integer pagina;
	private Integer tamanhoPagina;

	/** ============================= Métodos overrides ============================= **/

	public void execute() throws BaseException {

		this.listaCadastroGeral = this.repositoryCadastroGeral.carregaListaCadastroGeralPorTipoCnpjCpfNomePaginado(this.tipoCadastro, this.nome, this.cnpjCpf, this.pagina, this.tamanhoPagina);
		// Calling size() is what reads each collection, so contacts and addresses are touched
		// while the query's results are in hand. Each entry needs a non-null person, or this
		// throws NullPointerException.
		for (CadastroGeralAiseEntity cg : this.listaCadastroGeral.getData()) {
			if (cg.getPessoa().getContatos().size() <= 0) {
				cg.getPessoa().getContatos();
			}
			if (cg.getPessoa().getEnderecos().size() <= 0) {
				cg.getPessoa().getEnderecos();
			}
		}

	}

	@Override
	public Page<CadastroGeralAiseEntity> getListaCadastroGeralPorCnpjCpfNome() {
		return this.listaCadastroGeral;
	}

	@Override
	public void setTipoCadastro(Long tipoCadastro) {
		this.tipoCadastro = tipoCadastro;
	}

	@Override
	public void setNome(String nome) {
		this.nome = nome;
	}

	@Override
	public void setCnpjCpf(String cnpjCpf) {
		// Keeps only digits so formatted input matches, e.g. "1.2/3-4" becomes "1234"; a null
		// argument throws NullPointerException.
		cnpjCpf = cnpjCpf.replaceAll("\\D", "");
		this.cnpjCpf = cnpjCpf;
	}

	@Override
	public void setPagina(Integer pagina) {
		this.pagina = pagina;
	}

	@Override
	public void setTamanhoPagina(Integer tamanhoPagina) {
		this.tamanhoPagina = tamanhoPagina;
	}
}
