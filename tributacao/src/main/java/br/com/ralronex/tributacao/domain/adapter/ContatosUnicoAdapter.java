/*
 * Converts a person's contact entities into the contact list sent to the Unico service, one
 * PessoaContatoUnico per entity and in list order. Each entry carries the entity's idUnico, a new
 * ContatoUnico filled from the entity, and a principal flag found by comparing the entity with its
 * owning person's main contact. A null input list yields an empty list.
 */
package br.com.ralronex.tributacao.domain.adapter;

import br.com.ralronex.tributacao.domain.aise.ContatoPessoaEntity;
import br.com.ralronex.unico.rest.domain.ContatoUnico;
import br.com.ralronex.unico.rest.domain.PessoaContatoUnico;
import br.com.ralronex.util.string.EloStringUtils;

import com.google.common.collect.Lists;

import java.util.List;

public class ContatosUnicoAdapter {

	/**
	 * A null element, or a contact whose getId() or getPessoa() is null, stops the loop with a
	 * NullPointerException; no entry is skipped.
	 */
	public static List<PessoaContatoUnico> apply( final List<ContatoPessoaEntity> contatosPessoa ) {
		final List<PessoaContatoUnico> pessoasContatos = Lists.newArrayList();
		
		if ( contatosPessoa != null ) {
			for ( final ContatoPessoaEntity contatoPessoa : contatosPessoa ) {
				final PessoaContatoUnico pessoaContatoUnico = new PessoaContatoUnico();
				pessoaContatoUnico.setId( contatoPessoa.getIdUnico() );
				
				final ContatoUnico contatoUnico = new ContatoUnico();
				// Only a null contact name falls back to the owning person's name; an empty name
				// is kept as it is.
				contatoUnico.setNome( contatoPessoa.getNome() == null ? contatoPessoa.getId().getPessoa().getNome() : contatoPessoa.getNome() );
				
				// Optional fields are copied only when EloStringUtils.isEmpty reports them
				// non-empty, so blank values leave the ContatoUnico fields unset.
				if( !EloStringUtils.isEmpty( contatoPessoa.getEmail() ) ) {
					contatoUnico.setEmail( contatoPessoa.getEmail() );
				}
				
				if( !EloStringUtils.isEmpty( contatoPessoa.getTelefoneResidencial() ) ) {
					contatoUnico.setTelefoneResidencial( contatoPessoa.getTelefoneResidencial() );
				}
				
				if( !EloStringUtils.isEmpty( contatoPessoa.getTelefoneCelular() ) ) {
					contatoUnico.setTelefoneCelular( contatoPessoa.getTelefoneCelular() );
				}
				
				if( !EloStringUtils.isEmpty( contatoPessoa.getTelefoneComercial() ) ) {
					contatoUnico.setTelefoneComercial( contatoPessoa.getTelefoneComercial() );
				}
				
				if( !EloStringUtils.isEmpty( contatoPessoa.getTelefoneFax() ) ) {
					contatoUnico.setTelefoneFax( contatoPessoa.getTelefoneFax() );
				}
				
				if( !EloStringUtils.isEmpty( contatoPessoa.getHomePage() ) ) {
					contatoUnico.setHomePage( contatoPessoa.getHomePage() );
				}
				
				// Both flags are fixed to false for every contact, whatever the entity holds.
				contatoUnico.setRepresentanteLegal(false);
				contatoUnico.setBrasileiro(false);
				
				pessoaContatoUnico.setContato( contatoUnico );
				// True only when ContatoPessoaEntity.equals matches the person's
				// contatoPessoaPrincipal.
				pessoaContatoUnico.setPrincipal( contatoPessoa.equals(contatoPessoa.getId().getPessoa().getContatoPessoaPrincipal()) );
				
				pessoasContatos.add( pessoaContatoUnico );
			}
		}
		return pessoasContatos;
	}
	
}
