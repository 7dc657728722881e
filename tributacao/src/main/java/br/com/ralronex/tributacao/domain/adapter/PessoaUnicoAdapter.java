/*
 * Converts a PessoaEntity into the PessoaUnico payload, taking its addresses and contacts through
 * the static address and contact adapters. Callers may call build first to supply the UF placed on
 * the generated RG; without it the RG UF stays null. When the person has a partner with a
 * different CPF/CNPJ, a fresh adapter converts that partner and PessoaSocioUnicoAdapter attaches
 * it. Conversion therefore recurses down the chain of partners.
 */
package br.com.ralronex.tributacao.domain.adapter;

import br.com.ralronex.tributacao.domain.aise.PessoaEntity;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.unico.rest.domain.PessoaSituacaoUnico;
import br.com.ralronex.unico.rest.domain.PessoaUnico;
import br.com.ralronex.unico.rest.domain.RgUnico;
import br.com.ralronex.unico.rest.domain.TipoPessoaUnico;
import br.com.ralronex.unico.rest.domain.UFUnico;
import br.com.ralronex.util.string.EloStringUtils;

import java.util.Objects;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

public class PessoaUnicoAdapter {
	
	/**
	 * Kept across apply calls on the same instance and read only by fillRg.
	 */
	UFUnico ufUnico = null;
	
	public PessoaUnicoAdapter() {
	}
	
	public PessoaUnicoAdapter build( UFUnico ufUnico ){
		this.ufUnico = ufUnico;
		return this;
	}

	public PessoaUnico apply( final PessoaEntity pessoa ) {
		
		final PessoaUnico pessoaUnico = new PessoaUnico();
		pessoaUnico.setId( pessoa.getIdUnico() );
		pessoaUnico.setCodigoAise( pessoa.getId() ); 
		pessoaUnico.setNome( pessoa.getNome() );
		defineTipoPessoa( pessoa, pessoaUnico );
		pessoaUnico.setCnpjCpf( pessoa.getCnpjCpf() );
		pessoaUnico.setRg( fillRg( pessoa ) );
		if( !EloStringUtils.isEmpty( pessoa.getInscricaoEstadual() ) ) {
			pessoaUnico.setInscricaoEstadual( pessoa.getInscricaoEstadual() );
		}
		pessoaUnico.setNomeFantasia( pessoa.getNomeFantasia() );
		// Every converted person gets this fixed text as observacao, whatever the entity holds.
		pessoaUnico.setObservacao( "PessoaUnicoAdapter" );
		// Joda reads a null instant as now. A missing inclusion date therefore becomes today;
		// dataNascimento, dataIssqn and the RG emission date are guarded and stay empty.
		pessoaUnico.setDataInclusao( new LocalDate( pessoa.getDataInclusao() ) ); 
		pessoaUnico.setDataAlteracao( new LocalDateTime( pessoa.getDataAlteracao() ) );
		// dataCadastro is also built from the inclusion date, so both fields carry the same day.
		pessoaUnico.setDataCadastro( new LocalDate( pessoa.getDataInclusao() ) );
		pessoaUnico.setInativo( SimNaoEnum.equalSim( pessoa.getInativo() ) );
		// situacao is always HABILITADO, and contribuinte below is always true, regardless of the
		// entity's inactive flag.
		pessoaUnico.setSituacao( PessoaSituacaoUnico.HABILITADO );
		
		if(	Objects.nonNull( pessoa.getDataNascimento() ) ) {
			pessoaUnico.setDataNascimento( new LocalDate( pessoa.getDataNascimento() ) );
		}								
		pessoaUnico.setDataIssqn( Objects.nonNull( pessoa.getDataIssqn() ) ? new LocalDate( pessoa.getDataIssqn() ) : null );
		pessoaUnico.setNire( pessoa.getNire() );
		pessoaUnico.setCodigoSistemaAnterior( pessoa.getCodigoSistemaAnterior() );
		pessoaUnico.setContribuinte( true );
		// A null pessoal flag yields false; otherwise its string form is checked with
		// SimNaoEnum.equalSim.
		pessoaUnico.setPessoal( pessoa.getPessoal() != null && SimNaoEnum.equalSim( pessoa.getPessoal().toString() ) );
		
		pessoaUnico.setEnderecos( EnderecosUnicoAdapter.apply( pessoa.getEnderecos() ) );
		pessoaUnico.setContatos( ContatosUnicoAdapter.apply( pessoa.getContatos() ) );
		
		// Requires a non-null CnpjCpf on the person. A partner whose CPF/CNPJ matches the
		// person's, ignoring case, is not added, so a person is never listed as its own partner.
		if( Objects.nonNull( pessoa.getPessoaSocio() ) && !pessoa.getCnpjCpf().equalsIgnoreCase( pessoa.getPessoaSocio().getCnpjCpf() ) ) {
			// The fresh adapter has no UF set, so the partner's RG, if any, gets a null UF.
			pessoaUnico.getSocios().add( PessoaSocioUnicoAdapter.apply( new PessoaUnicoAdapter().apply( pessoa.getPessoaSocio() ) ) ); 
		}
		return pessoaUnico;
	}


	/**
	 * Returns null when the person has no RG number; the emission date stays null when absent.
	 */
	private RgUnico fillRg( PessoaEntity pessoa ) {
		if( !EloStringUtils.isEmpty( pessoa.getRg()  )  ) {
			RgUnico rgUnico = new RgUnico();
			rgUnico.setNumero( pessoa.getRg() );
			rgUnico.setDataEmissao( Objects.nonNull( pessoa.getDataEmissao() ) ? new LocalDate( pessoa.getDataEmissao() ) : null );
			rgUnico.setOrgaoEmissor( pessoa.getOrgaoEmissor() );
			rgUnico.setUf( ufUnico );
			return rgUnico;
		}
		return null;
	}
	
	/**
	 * Only an exact match with TipoPessoaUnico.FISICA's value gives FISICA. Every other value,
	 * including unknown codes, becomes JURIDICA, and a null tipoPessoa throws.
	 */
	private void defineTipoPessoa( PessoaEntity pessoa, final PessoaUnico pessoaUnico ) {
		if ( pessoa.getTipoPessoa().equals( TipoPessoaUnico.FISICA.getValue() ) ) {
			pessoaUnico.setTipoPessoa( TipoPessoaUnico.FISICA );
		} else {
			pessoaUnico.setTipoPessoa( TipoPessoaUnico.JURIDICA );
		}
	}	

}
