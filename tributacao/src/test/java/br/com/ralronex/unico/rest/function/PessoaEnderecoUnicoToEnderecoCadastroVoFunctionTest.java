/*
 * Converts a PessoaEnderecoUnico whose address holds city 9, Cidade X, plus empty logradouro and
 * bairro objects. It checks that the city id and description reach the VO's CidadeVo field.
 */
package br.com.ralronex.unico.rest.function;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.springframework.test.util.ReflectionTestUtils;

import br.com.ralronex.tributacao.domain.vo.CidadeVo;
import br.com.ralronex.tributacao.domain.vo.EnderecoCadastroVo;
import br.com.ralronex.unico.rest.domain.BairroUnico;
import br.com.ralronex.unico.rest.domain.CidadeUnico;
import br.com.ralronex.unico.rest.domain.EnderecoUnico;
import br.com.ralronex.unico.rest.domain.LogradouroUnico;
import br.com.ralronex.unico.rest.domain.PessoaEnderecoUnico;

public class PessoaEnderecoUnicoToEnderecoCadastroVoFunctionTest {

	@Test
	public void copiaACidadeDoEndereco() {
		CidadeUnico cidade = new CidadeUnico();
		cidade.setId(9L);
		cidade.setDescricao("Cidade X");
		EnderecoUnico endereco = new EnderecoUnico();
		endereco.setCidade(cidade);
		endereco.setLogradouro(new LogradouroUnico());
		endereco.setBairro(new BairroUnico());
		PessoaEnderecoUnico pessoaEndereco = new PessoaEnderecoUnico();
		pessoaEndereco.setEndereco(endereco);

		// The constructor argument 1L is passed as given; nothing asserted here depends on it.
		EnderecoCadastroVo vo = new PessoaEnderecoUnicoToEnderecoCadastroVoFunction(1L).apply(pessoaEndereco);

		// no getter reads the VO's city, nor the city's id
		CidadeVo cidadeVo = (CidadeVo) ReflectionTestUtils.getField(vo, "cidadeVo");
		// getField returns Object, so 9L is boxed to Long, and the stored id must be a Long equal
		// to 9 for equals to hold.
		assertEquals(9L, ReflectionTestUtils.getField(cidadeVo, "id"));
		assertEquals("Cidade X", cidadeVo.getDescricao());
	}

}
