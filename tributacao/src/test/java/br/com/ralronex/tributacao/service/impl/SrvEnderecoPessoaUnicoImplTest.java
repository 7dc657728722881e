/*
 * Checks salvarOuAtualizarUnico with both collaborators replaced by JDK dynamic proxies. The
 * proxies are injected into private fields, record every call, and answer according to the method
 * name. For an address with no idUnico, the test expects the service to add it and compare two
 * reads of the person. Before the add the person holds address 1; the person returned by
 * addEndereco holds addresses 1 and 2. The service then loads the address whose id is new, 2. For
 * an address with idUnico 5, the test expects an update that carries id 5.
 */
package br.com.ralronex.tributacao.service.impl;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.springframework.test.util.ReflectionTestUtils;

import br.com.ralronex.tributacao.domain.aise.EnderecoPessoaEntity;
import br.com.ralronex.tributacao.domain.aise.EnderecoPessoaPK;
import br.com.ralronex.tributacao.repository.aise.RepositoryEnderecoPessoa;
import br.com.ralronex.unico.rest.client.PessoaUnicoClient;
import br.com.ralronex.unico.rest.domain.PessoaEnderecoUnico;
import br.com.ralronex.unico.rest.domain.PessoaUnico;

/**
 * salvarOuAtualizarUnico: a new address is added to Unico and the one Unico did not hold before is
 * loaded back; a known address is updated.
 */
public class SrvEnderecoPessoaUnicoImplTest {

	private final SrvEnderecoPessoaUnicoImpl srv = new SrvEnderecoPessoaUnicoImpl();

	/** Calls the stand-ins received, by method name, with their last argument. */
	private final Map<String, Object> chamadas = new HashMap<>();

	/**
	 * Holds addresses 1 and 2, so 2 is the only id missing from the person that get returns.
	 */
	private PessoaUnico salvo;

	@Before
	public void prepara() {
		salvo = pessoa(1L, 2L);
		ReflectionTestUtils.setField(srv, "pessoaUnicoClient", standIn(PessoaUnicoClient.class));
		ReflectionTestUtils.setField(srv, "repositoryEnderecoPessoa", standIn(RepositoryEnderecoPessoa.class));
	}

	@Test
	public void enderecoNovoCarregadoPeloIdQueOUnicoCriou() throws Exception {
		assertEquals(Long.valueOf(2L), srv.salvarOuAtualizarUnico(endereco(null)).getIdUnico());
		// 7 is the person idUnico set in endereco(), recorded as the last argument of the latest
		// refresh call.
		assertEquals(7L, chamadas.get("refresh"));
	}

	@Test
	public void enderecoConhecidoAtualizado() throws Exception {
		assertEquals(Long.valueOf(5L), srv.salvarOuAtualizarUnico(endereco(5L)).getIdUnico());
		assertEquals(Long.valueOf(5L), ((PessoaEnderecoUnico) chamadas.get("updateEndereco")).getId());
	}

	private static EnderecoPessoaEntity endereco(Long idUnico) {
		EnderecoPessoaEntity endereco = new EnderecoPessoaEntity();
		endereco.setId(EnderecoPessoaPK.novaPk(3L, 1L));
		endereco.getId().getPessoa().setIdUnico(7L);
		endereco.setIdUnico(idUnico);
		return endereco;
	}

	private static PessoaUnico pessoa(Long... idsEnderecos) {
		PessoaUnico pessoa = new PessoaUnico();
		List<PessoaEnderecoUnico> enderecos = new ArrayList<>();
		for (Long id : idsEnderecos) {
			PessoaEnderecoUnico e = new PessoaEnderecoUnico();
			e.setId(id);
			enderecos.add(e);
		}
		pessoa.setEnderecos(enderecos);
		return pessoa;
	}

	private <T> T standIn(Class<T> type) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
			// Methods without parameters receive null args, so they are recorded with a null
			// value; a repeated call overwrites the earlier entry.
			Object ultimo = args == null ? null : args[args.length - 1];
			chamadas.put(method.getName(), ultimo);
			switch (method.getName()) {
			case "get":
				return pessoa(1L);
			case "addEndereco":
				return salvo;
			case "loadByIdUnico":
				return endereco((Long) ultimo);
			default:
				return null;
			}
		}));
	}

}
