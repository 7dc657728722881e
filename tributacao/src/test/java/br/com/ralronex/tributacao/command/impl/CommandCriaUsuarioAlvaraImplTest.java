package br.com.ralronex.tributacao.command.impl;

import static org.junit.Assert.assertNotEquals;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.springframework.test.util.ReflectionTestUtils;

import br.com.ralronex.tributacao.domain.aise.ModuloEntity;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryModulo;
import br.com.ralronex.tributacao.repository.aise.RepositoryUsuario;
import br.com.ralronex.util.string.EloHashUtils;

/**
 * The user made for a person (an OAuth sign-in's first): its password is not one that the person's CPF and name give.
 */
public class CommandCriaUsuarioAlvaraImplTest {

	@Test
	public void senhaNaoVemDoCpfENome() throws Exception {
		CommandCriaUsuarioAlvaraImpl command = new CommandCriaUsuarioAlvaraImpl();
		ReflectionTestUtils.setField(command, "repositoryUsuario", standIn(RepositoryUsuario.class, null));
		ReflectionTestUtils.setField(command, "repositoryModulo", standIn(RepositoryModulo.class, new ModuloEntity()));
		PessoaEntity pessoa = new PessoaEntity();
		pessoa.setCnpjCpf("52998224725");
		pessoa.setNome("FULANO DE TAL");
		command.setPessoa(pessoa);

		command.execute();

		assertNotEquals(EloHashUtils.hashMD5("52998224725fulanodetal"), command.getUsuario().getSenha());
	}

	/** A repository that answers load with the given value and saveOrUpdate with what it is given. */
	private static <T> T standIn(Class<T> type, Object carregado) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
				(proxy, method, args) -> method.getName().equals("saveOrUpdate") ? args[0] : carregado));
	}
}
