/*
 * Loads the restrictions of a licence request for release and forces their lazy associations, so
 * callers of getRestricaoAlvara() can walk them afterwards. setSolicitacao supplies the request
 * id, execute() queries and initialises, and the getter returns the list.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaRestricaoForLiberacao;
import br.com.ralronex.portalarrecadacao.domain.RestricaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositoryRestricaoAlvara;

import java.util.List;

import javax.annotation.Resource;

import org.hibernate.Hibernate;
import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandCarregaRestricaoForLiberacao")
public class CommandCarregaRestricaoForLiberacaoImpl implements CommandCarregaRestricaoForLiberacao {

	private Long idSolicitacao;

	private List<RestricaoAlvaraEntity> listaRestricaoAlvara;

	@Resource
	private RepositoryRestricaoAlvara repositoryRestricaoAlvara;

	public void execute() throws BaseException {
		listaRestricaoAlvara = repositoryRestricaoAlvara.carregaRestricaoParaLiberacao(idSolicitacao);
		
		// Hibernate.initialize needs the owning session to be open, so this runs inside execute()
		// rather than in the getter. Each restriction gets its observations loaded, along with its
		// request's natures, laudos and restrictions.
		for(RestricaoAlvaraEntity restricaoAlvara :  listaRestricaoAlvara){
			// The restriction registration is optional, so its users are loaded only when a
			// registration is linked.
			if(restricaoAlvara.getCadastroRestricaoAlvara() != null){
				Hibernate.initialize(restricaoAlvara.getCadastroRestricaoAlvara().getUsuarios());
			}
			Hibernate.initialize(restricaoAlvara.getObservacoes());
			Hibernate.initialize(restricaoAlvara.getSolicitacaoAlvara().getNaturezas());
			Hibernate.initialize(restricaoAlvara.getSolicitacaoAlvara().getLaudos());
			Hibernate.initialize(restricaoAlvara.getSolicitacaoAlvara().getRestricoes());
		}
		
	}

	@Override
	public List<RestricaoAlvaraEntity> getRestricaoAlvara() {
		return listaRestricaoAlvara;
	}

	@Override
	public void setSolicitacao(Long idSolicitacao) {
		this.idSolicitacao = idSolicitacao;
	}

}
