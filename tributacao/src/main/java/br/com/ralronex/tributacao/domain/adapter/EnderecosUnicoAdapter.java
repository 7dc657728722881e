/*
 * Converts a person's address entities into PessoaEnderecoUnico entries for the Unico service, one
 * per entity and in list order. apply copies the scalar fields and hands bairro, logradouro and
 * cidade to the fill helpers. Each helper sends only the referenced record's idUnico, not its full
 * data. A null input list gives an empty list.
 */
package br.com.ralronex.tributacao.domain.adapter;

import br.com.ralronex.tributacao.domain.aise.EnderecoPessoaEntity;
import br.com.ralronex.unico.rest.domain.BairroUnico;
import br.com.ralronex.unico.rest.domain.CidadeUnico;
import br.com.ralronex.unico.rest.domain.EnderecoTipoUnico;
import br.com.ralronex.unico.rest.domain.EnderecoUnico;
import br.com.ralronex.unico.rest.domain.LogradouroUnico;
import br.com.ralronex.unico.rest.domain.PessoaEnderecoUnico;
import br.com.ralronex.util.string.EloStringUtils;

import com.google.common.collect.Lists;

import java.util.List;

public class EnderecosUnicoAdapter {

	public static List<PessoaEnderecoUnico> apply( final List<EnderecoPessoaEntity> enderecosPessoa ) {
		final List<PessoaEnderecoUnico> pessoasEnderecos = Lists.newArrayList();
		
		if( enderecosPessoa != null ) {
			// A null element, or an address whose getId() or getPessoa() is null, throws a
			// NullPointerException and ends the conversion.
			for ( EnderecoPessoaEntity enderecoPessoaAise : enderecosPessoa ) {
				final PessoaEnderecoUnico pessoaEnderecoUnico = new PessoaEnderecoUnico();
				pessoaEnderecoUnico.setId( enderecoPessoaAise.getIdUnico() );
				
				final EnderecoUnico enderecoUnico = new EnderecoUnico();
				// CEP is checked only for null, unlike numero and complemento, which are also
				// skipped when empty.
				if(enderecoPessoaAise.getCep() != null) {
					enderecoUnico.setCep( enderecoPessoaAise.getCep() );
				}
				if( !EloStringUtils.isEmpty(enderecoPessoaAise.getNumero() ) ) {
					enderecoUnico.setNumero( enderecoPessoaAise.getNumero() );
				}
				if( !EloStringUtils.isEmpty(enderecoPessoaAise.getComplemento()) ) {
					enderecoUnico.setComplemento( enderecoPessoaAise.getComplemento() );
				}
				
				enderecoUnico.setBairro( fillBairro( enderecoPessoaAise) );
				enderecoUnico.setLogradouro( fillLogradouro( enderecoPessoaAise) );
				enderecoUnico.setCidade( fillCidade( enderecoPessoaAise) );
				
				// The stored type code is turned into a Long and resolved through
				// EnderecoTipoUnico.fromValue; an absent code leaves tipo unset.
				if(enderecoPessoaAise.getTipoEndereco() != null) {
					enderecoUnico.setTipo( EnderecoTipoUnico.fromValue( Long.valueOf( enderecoPessoaAise.getTipoEndereco() ) ) );
				}
				
				pessoaEnderecoUnico.setEndereco( enderecoUnico );

				// principal is only ever set to TRUE, for the address equal to the person's
				// enderecoPessoaPrincipal; other entries keep whatever value a new
				// PessoaEnderecoUnico holds.
				if( enderecoPessoaAise.equals( enderecoPessoaAise.getId().getPessoa().getEnderecoPessoaPrincipal() )  ) {
					pessoaEnderecoUnico.setPrincipal( Boolean.TRUE );
				}

				pessoasEnderecos.add( pessoaEnderecoUnico );
			}
		}
		return pessoasEnderecos;
	}

	/**
	 * Returns null when the address has no bairro, otherwise a BairroUnico holding just the
	 * bairro's idUnico.
	 */
	private static BairroUnico fillBairro(final EnderecoPessoaEntity enderecoPessoaAise) {
		if( enderecoPessoaAise.getBairro() == null ){
			return null;
		}
		final BairroUnico bairroUnico  = new BairroUnico();
		bairroUnico.setId( enderecoPessoaAise.getBairro().getIdUnico() );
		return bairroUnico;
	}

		
	/**
	 * Same pattern as fillBairro, applied to the logradouro reference.
	 */
	private static LogradouroUnico fillLogradouro( final  EnderecoPessoaEntity ep ) {
		if(  ep.getLogradouroEndereco() == null ){
			return null;
		}
		final LogradouroUnico logradouroUnico  = new LogradouroUnico();
		logradouroUnico.setId( ep.getLogradouroEndereco().getIdUnico() );
		return logradouroUnico;
	}
	
	/**
	 * Reads the city through retrieveCidade() for both the null check and the id, calling it
	 * twice.
	 */
	private static CidadeUnico fillCidade( final  EnderecoPessoaEntity ep ) {
		if(  ep.retrieveCidade() == null ){
			return null;
		}
		final CidadeUnico cidadeUnico  = new CidadeUnico();
		cidadeUnico.setId( ep.retrieveCidade().getIdUnico() );
		return cidadeUnico;
	}

}
