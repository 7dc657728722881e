package br.com.ralronex.tributacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.tributacao.command.CommandCriaUsuarioAlvara;
import br.com.ralronex.tributacao.domain.EntidadeEntity;
import br.com.ralronex.tributacao.domain.aise.ModuloEntity;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;
import br.com.ralronex.tributacao.domain.aise.SeletorEntity;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntidadeEntity;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntidadePK;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;
import br.com.ralronex.tributacao.domain.aise.UsuarioModuloEntity;
import br.com.ralronex.tributacao.domain.aise.UsuarioModuloPK;
import br.com.ralronex.tributacao.domain.aise.UsuarioSeletorEntity;
import br.com.ralronex.tributacao.domain.aise.UsuarioSeletorPK;
import br.com.ralronex.tributacao.repository.aise.RepositoryModulo;
import br.com.ralronex.tributacao.repository.aise.RepositoryUsuario;
import br.com.ralronex.util.exceptions.HashException;
import br.com.ralronex.util.sql.Modulo;
import br.com.ralronex.util.string.EloHashUtils;
import br.com.ralronex.util.string.GeradorSenha;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

/**
 * Cria um usuario padrao para acesso ao sistema a partir de um POJO do tipo {@link PessoaEntity}
 *
 */
@Scope("prototype")
@EloCommand("commandCriaUsuarioAlvara")
public class CommandCriaUsuarioAlvaraImpl implements CommandCriaUsuarioAlvara{

	private SeletorEntity seletorSolicitacao;
	private SeletorEntity seletorAcompanhamento;
	private PessoaEntity pessoa;
	private static final long NIVELUSUARIO = 1;
	private EntidadeEntity entidade;
	private UsuarioEntity usuario;

	@Resource
	private RepositoryUsuario repositoryUsuario;

	@Resource
	private RepositoryModulo repositoryModulo;
	
	public void execute() throws BaseException{
		UsuarioEntity usuario = criarUsuario(this.pessoa);
		List<UsuarioSeletorEntity> listaUsuarioSeletores = new ArrayList<UsuarioSeletorEntity>();
		List<UsuarioModuloEntity> listaUsuarioModulo = new ArrayList<UsuarioModuloEntity>();
		List<UsuarioEntidadeEntity> listaUsuarioEntidade = new ArrayList<UsuarioEntidadeEntity>();
		UsuarioSeletorEntity usuarioSeletorSolicitacao = criarUsuarioSeletor(usuario, this.seletorSolicitacao);
		UsuarioSeletorEntity usuarioSeletorAcompanhamento = criarUsuarioSeletor(usuario, this.seletorAcompanhamento);
		listaUsuarioSeletores.add(usuarioSeletorSolicitacao);
		listaUsuarioSeletores.add(usuarioSeletorAcompanhamento);
		usuario.setUsuarioSeletores(listaUsuarioSeletores);
		UsuarioModuloEntity usuarioModulo = criarUsuarioModulo(usuario);
		listaUsuarioModulo.add(usuarioModulo);
		usuario.setUsuarioModulos(listaUsuarioModulo);
		UsuarioEntidadeEntity usuarioEntidade = criarUsuarioEntidade(usuario);
		listaUsuarioEntidade.add(usuarioEntidade);
		usuario.setUsuarioEntidades(listaUsuarioEntidade);
		this.usuario = repositoryUsuario.saveOrUpdate(usuario);
	}

	/**
	 * Seletor utilizado
	 */	
	@Override
	public void setSeletorTelaSolicitacaoAlvara(SeletorEntity seletorSolicitacao) {
		this.seletorSolicitacao = seletorSolicitacao;
	}

	@Override
	public void setSeletorTelaAcompanhamento(SeletorEntity seletorAcompanhamento) {
		this.seletorAcompanhamento = seletorAcompanhamento;
	}

	@Override
	public void setPessoa(PessoaEntity pessoa) {
		this.pessoa = pessoa;
	}

	@Override
	public void setEntidade(EntidadeEntity entidade) {
		this.entidade = entidade;
	}

	@Override
	public UsuarioEntity getUsuario() {
		return this.usuario;
	}

	/**
	 * Cria um usuario no sistema a partir de uma pessoa.
	 * 
	 * @param pessoa - A pessoa do qual terá login criado.
	 * @return {@link UsuarioEntity}
	 * @throws HashException - Exceção em que não é possível realizar um hashing da senha do usuário.
	 */
	private UsuarioEntity criarUsuario(PessoaEntity pessoa) throws HashException {
		UsuarioEntity usuario = new UsuarioEntity();
		usuario.setPessoa(pessoa);
		usuario.setNivelUsuario(NIVELUSUARIO);
		usuario.setAtivo("S");
		usuario.setUsuario(pessoa.getCnpjCpf());
		usuario.setSenha(EloHashUtils.hashMD5(GeradorSenha.gerarSenha(32)));
		usuario.setCpf(pessoa.getCnpjCpf());
		return usuario;
	}

	/**
	 * Cria um usuario seletor para relacionar o usuario com o seletor desejado
	 * 
	 * @param usuario - O usuário a ser relacionado
	 * @param seletor - O seletor desejado
	 * @return {@link UsuarioSeletorEntity}
	 */
	private UsuarioSeletorEntity criarUsuarioSeletor(UsuarioEntity usuario, SeletorEntity seletor) {
		UsuarioSeletorEntity usuarioSeletor = new UsuarioSeletorEntity();
		UsuarioSeletorPK usuarioSeletorPK = new UsuarioSeletorPK();
		usuarioSeletorPK.setEntidade(this.entidade);
		usuarioSeletorPK.setSeletor(seletor);
		usuarioSeletorPK.setUsuario(usuario);
		usuarioSeletor.setId(usuarioSeletorPK);
		usuarioSeletor.setInserir("N");
		usuarioSeletor.setAlterar("N");
		usuarioSeletor.setExcluir("N");
		usuarioSeletor.setFavorito("N");
		usuarioSeletor.setFuncaoEspecial("N");
		return usuarioSeletor;
	}

	/**
	 * Cria um usuario modulo para relacionar o usuario com o módulo desejado
	 * 
	 * @param usuario - O usuário a ser relacionado
	 * @return {@link UsuarioModuloEntity}
	 */
	private UsuarioModuloEntity criarUsuarioModulo(UsuarioEntity usuario) {
		UsuarioModuloPK usuarioModuloPK = new UsuarioModuloPK();
		ModuloEntity modulo = this.repositoryModulo.load(Modulo.ALVARAONLINE.getCodigo());
		usuarioModuloPK.setModulo(modulo);
		usuarioModuloPK.setModulo(modulo);
		usuarioModuloPK.setUsuario(usuario);
		UsuarioModuloEntity usuarioModulo = new UsuarioModuloEntity();
		usuarioModulo.setId(usuarioModuloPK);
		usuarioModulo.setNovidades("N");
		return usuarioModulo;
	}

	/**
	 * Cria um usuario entidade para relacionar o usuario com a entidade desejada.
	 * 
	 * @param usuario - O usuário a ser relacionado.
	 * @return {@link UsuarioEntidadeEntity}
	 */
	private UsuarioEntidadeEntity criarUsuarioEntidade(UsuarioEntity usuario) {
		UsuarioEntidadePK usuarioEntidadePK = new UsuarioEntidadePK();
		usuarioEntidadePK.setEntidade(this.entidade);
		usuarioEntidadePK.setUsuario(usuario);
		UsuarioEntidadeEntity usuarioEntidade = new UsuarioEntidadeEntity();
		usuarioEntidade.setId(usuarioEntidadePK);
		return usuarioEntidade;
	}	

}
