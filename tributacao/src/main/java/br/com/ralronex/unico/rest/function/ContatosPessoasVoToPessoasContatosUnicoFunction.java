/*
 * Turns a list of contact value objects into person-contact links. Each element gives one link in
 * the same order, and each link wraps a new ContatoUnico.
 */
package br.com.ralronex.unico.rest.function;

import br.com.ralronex.tributacao.domain.vo.ContatoPessoaVo;
import br.com.ralronex.unico.rest.domain.ContatoUnico;
import br.com.ralronex.unico.rest.domain.PessoaContatoUnico;

import com.google.common.base.Function;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Objects;

public class ContatosPessoasVoToPessoasContatosUnicoFunction implements Function<List<ContatoPessoaVo>, List<PessoaContatoUnico>> {

	@Override
	public List<PessoaContatoUnico> apply(List<ContatoPessoaVo> contatosPessoasVo) {		
		List<PessoaContatoUnico> pessoasContatos = Lists.newArrayList();
		
		// A null list throws NullPointerException, and an empty list returns an empty list.
		for (ContatoPessoaVo contatoPessoaVo : contatosPessoasVo) {
			PessoaContatoUnico pessoaContatoUnico = new PessoaContatoUnico();
			pessoaContatoUnico.setPrincipal(contatoPessoaVo.isPrincipal());
			pessoaContatoUnico.setId(contatoPessoaVo.getIdUnico());
			ContatoUnico contatoUnico = new ContatoUnico();
			// A missing name is replaced by the literal placeholder, so every contact sent carries
			// a name.
			contatoUnico.setNome(Objects.nonNull(contatoPessoaVo.getNome()) ? contatoPessoaVo.getNome() : "Não informado");
			contatoUnico.setTelefoneResidencial(contatoPessoaVo.getTelefoneResidencial());
			contatoUnico.setTelefoneComercial(contatoPessoaVo.getTelefoneComercial());
			contatoUnico.setTelefoneFax(contatoPessoaVo.getTelefoneFax());
			contatoUnico.setTelefoneCelular(contatoPessoaVo.getTelefoneCelular());
			contatoUnico.setEmail(contatoPessoaVo.getEmail());
			contatoUnico.setHomePage(contatoPessoaVo.getHomePage());
			// These two flags are not read from the input. Every contact gets false for both.
			contatoUnico.setRepresentanteLegal(false);
			contatoUnico.setBrasileiro(false);
			pessoaContatoUnico.setContato(contatoUnico);
			
			pessoasContatos.add(pessoaContatoUnico);
		}
		
		return pessoasContatos;
	}

}
